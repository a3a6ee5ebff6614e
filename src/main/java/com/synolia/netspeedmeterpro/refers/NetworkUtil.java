/*
 * Describes the active network as a three-item list of status, type name and extra info;
 * getConnectivityStatusString returns just the status.
 */
package com.synolia.netspeedmeterpro.refers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class NetworkUtil {

    public static String getConnectivityStatusString(Context context) {
        return getConnectivityInfo(context).get(0);
    }

    /**
     * Returns [status, network type name, extra info]; status is wifi_enabled, mobile_enabled or
     * not_connected.
     */
    public static List<String> getConnectivityInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        List<String> info = new ArrayList<>();
        // A network that is not connected still fills all three slots, so callers can read any
        // index.
        if (network == null || !network.isConnected()) {
            info.add("not_connected");
            info.add("");
            info.add("");
            return info;
        }
        if (network.getType() == ConnectivityManager.TYPE_WIFI) {
            info.add("wifi_enabled");
        } else if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
            info.add("mobile_enabled");
        } else {
            // A connected network other than Wi-Fi or mobile reports other_connected.
            info.add("other_connected");
        }
        info.add(network.getTypeName());
        // Null extra info becomes an empty string, so the list never holds null.
        info.add(network.getExtraInfo() == null ? "" : network.getExtraInfo());
        return info;
    }
}
