/*
 * Broadcast receiver that handles connectivity-change broadcasts by reading their NetworkInfo
 * extra. When that network is not both connected and available, it shows a short toast saying the
 * network is disconnected.
 */
package com.jalsavex.lib_core.network.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.widget.Toast;

public class NetWorkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
        }
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // The extra can be absent, and then the broadcast is ignored.
            if (networkInfo != null) {
                // A state other than CONNECTED counts as disconnected, and so does a connected
                // network that reports itself unavailable.
                if (NetworkInfo.State.CONNECTED == networkInfo
                        .getState() && networkInfo.isAvailable()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    } else {
                    }
                } else {
                    Toast.makeText(context, "网络断开", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
