/*
 * Broadcast receiver that acts only when a host has been set. If AppUtils reports no network
 * connection, it sets the hosting pay activity's status to 6 and shows a short toast.
 */
package com.dalsaria.dangbeipaysdknew.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import common.util.AppUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public PayHost host;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != host) {
            // The cast requires that every PayHost assigned to host is a DalsaRiaPayActivity; any
            // other implementation throws ClassCastException here.
            DalsaRiaPayActivity activity = (DalsaRiaPayActivity) host;
            if (!AppUtils.isNetworkConnected(activity)) {
                activity.updatePayStatus(6);
                Toast.makeText(activity, "\u7f51\u7edc\u65ad\u5f00\uff0c\u8bf7\u91cd\u65b0\u652f\u4ed8", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public interface PayHost {

    }
}
