package com.zennorio.visionary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connection state shared by Connection_service's receiver and HomeNew.
 */
public class ConnectionHelper {

    /**
     * When the last lost connection was reported; -1 while none has been.
     */
    public static long lastNoConnectionTs = -1;
    public static boolean isOnline = true;

    public static boolean isConnectedOrConnecting(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
