package com.synolia.netspeedmeterpro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: the device's Wi-Fi and mobile networks, named as a phone names them. */
public final class TestNetworks {

    /** Connects the network of the given ConnectivityManager type (-1: none) and makes it active. */
    public static void connect(int type) {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.setActiveNetworkInfo(null);
        for (int t : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(t == type ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, t, 0, true, t == type);
            ReflectionHelpers.setField(info, "mTypeName", t == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            cm.setNetworkInfo(t, info);
            if (t == type) {
                cm.setActiveNetworkInfo(info);
            }
        }
    }
}
