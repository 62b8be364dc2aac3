/*
 * Returns the extra info of the active network when that network is ethernet, through a lazily
 * created shared instance.
 */
package com.lenovo.stv.payment.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DevicesUtil {
    public ConnectivityManager mConnectivityManager;
    public static DevicesUtil mInstance;
    public static DevicesUtil getInstance(){
        if (mInstance == null){
            mInstance = new DevicesUtil();
        }
        return mInstance;
    }

    public String getEthernetMacAddress(Context context)
    {
        String macAddress = "";
        mConnectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
            // Gives an empty string when no network is active or the active one is not ethernet;
            // getExtraInfo itself may return null.
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                macAddress = networkInfo.getExtraInfo();
            }

            // Any exception from the lookup leads to null instead of the empty string.
            return macAddress;
        } catch (Exception e) {
            // a failed lookup gives null
        }
        return null;
    }
}
