/*
 * Logs a user in with a mobile number and password, and passes the parsed LoginData to one shared
 * listener. The posted form fields also identify the device and the calling app. Callers get the
 * instance, set a DataResultInterface, then call executeLogin. The asynchronous success callback
 * stores the result in loginData before calling showData, and failures go to failed with the
 * request's message and codes.
 */
package com.lenovo.stv.payment.datamanager;

import android.content.Context;
import android.os.Build;

import com.baseproject.network.HttpIntent;
import com.lenovo.stv.payment.models.CheckCode;
import com.lenovo.stv.payment.models.LoginData;

import common.json.util.JsonUtils;
import common.net.request.HttpCallback;
import common.net.request.RequestManager;

import java.util.HashMap;

public class LoginManager {
    public static final String TAG = "LoginManager";
    public static final int TYPE_CHECK_CODE = 0;
    public static final int TYPE_LOGIN_DATA = 1;
    public static LoginManager instance = null;
    public CheckCode checkCodeData;
    public LoginData loginData;
    public DataResultInterface mDataResultListener;

    /**
     * The outer check avoids locking after creation; syncInit checks again under the class lock,
     * so only one instance is made.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            syncInit();
        }
        return instance;
    }

    public static synchronized void syncInit() {
        if (instance == null) {
            instance = new LoginManager();
        }
    }

    public interface DataResultInterface {
        void showData(Object loginData);

        void noData();

        void failed(String msg, int errorCode, String errorMsg);
    }

    public void executeLogin(String urlData, String user, String passwd, int did, Context context) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        HashMap<String, String> parms = new HashMap<>();
        // Joins a fixed prefix, the app's package name and did with colons; for example, package
        // com.example.tv and did 5 give stv:com.example.tv:5.
        parms.put("source", "stv:" + context.getPackageName() + ":" + did);
        parms.put("mobile", user);
        parms.put("password", passwd);
        // Device serial, model and Android release are read from android.os.Build on each call and
        // sent alongside the credentials.
        parms.put("deviceid", Build.SERIAL);
        parms.put("devicemodel", Build.MODEL);
        parms.put("osversion", Build.VERSION.RELEASE);

        RequestManager requestManager = new RequestManager();
        HttpIntent intent = new HttpIntent(urlData);
        intent.putExtra("method", "POST");
        intent.stringMap = parms;
        intent.header = headers;
        requestManager.execute(intent, new HttpCallback() {

            @Override
            public void onSuccess(RequestManager requestManager) {
                // Each success overwrites loginData. The listener must already be set, as it is
                // called without a null check.
                loginData = JsonUtils.fromJson(requestManager.responseBody, LoginData.class);
                mDataResultListener.showData(loginData);
            }

            @Override
            public void onFailed(String msg, int errorCode, String errorMsg) {
                mDataResultListener.failed(msg, errorCode, errorMsg);
            }
        });

    }


    public void setDataResultListener(DataResultInterface mDataResultListener) {
        this.mDataResultListener = mDataResultListener;
    }

}
