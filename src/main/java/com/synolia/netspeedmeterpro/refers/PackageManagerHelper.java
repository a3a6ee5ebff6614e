package com.synolia.netspeedmeterpro.refers;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageManagerHelper {

    /**
     * The uid of an installed package, or -1 when it is not installed.
     */
    public static int getPackageUid(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).uid;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
