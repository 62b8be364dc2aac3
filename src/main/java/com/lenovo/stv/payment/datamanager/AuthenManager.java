/*
 * Sends a real-name verification request and hands the parsed result to one shared listener. A
 * caller gets the shared instance, sets a DataResultInterface, then calls executeAuthen. The
 * asynchronous success callback parses the response body into AuthenData, stores it in authenData
 * and passes it to ShowData; a failure passes its message and codes to Failed.
 */
package com.lenovo.stv.payment.datamanager;

import android.content.Context;

import com.baseproject.network.HttpIntent;
import com.lenovo.stv.payment.activity.StvLIDTool;
import com.lenovo.stv.payment.models.AuthenData;

import common.json.util.JsonUtils;
import common.net.request.HttpCallback;
import common.net.request.RequestManager;

import java.util.HashMap;

public class AuthenManager {
    public static final String TAG = "AuthenManager";
    public static AuthenManager instance = null;
    /**
     * Holds the most recent successful result; each success overwrites it.
     */
    public AuthenData authenData;
    public DataResultInterface mDataResultListener;

    /**
     * The unlocked null check skips synchronization once the instance exists; syncInit checks
     * again under the class lock, so two first callers still create only one instance.
     */
    public static AuthenManager getInstance() {
        if (instance == null) {
            syncInit();
        }
        return instance;
    }

    public static synchronized void syncInit() {
        if (instance == null) {
            instance = new AuthenManager();
        }
    }

    public interface DataResultInterface {
        void ShowData(Object authenData);

        void NoData();

        void Failed(String msg, int errorCode, String errorMsg);
    }

    /**
     * Builds a form-encoded POST from the account id read through StvLIDTool plus the given name
     * and id number, starts it and returns at once. The listener must be set before the response
     * arrives, since both callbacks call it without a null check.
     */
    public void executeAuthen(String url, String realname, String idnumber, Context context) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        HashMap<String, String> parms = new HashMap<>();
        parms.put("lenovoId", StvLIDTool.getAccountId(context));
        parms.put("realname", realname);
        parms.put("idnumber", idnumber);

        RequestManager requestManager = new RequestManager();
        HttpIntent intent = new HttpIntent(url);
        intent.putExtra("method", "POST");
        intent.stringMap = parms;
        intent.header = headers;
        requestManager.execute(intent, new HttpCallback() {
            @Override
            public void onSuccess(RequestManager requestManager) {
                authenData = JsonUtils.fromJson(requestManager.responseBody, AuthenData.class);
                mDataResultListener.ShowData(authenData);
            }

            @Override
            public void onFailed(String msg, int errorCode, String errorMsg) {
                mDataResultListener.Failed(msg, errorCode, errorMsg);
            }
        });
    }

    public void setDataResultListener(DataResultInterface mDataResultListener) {
        this.mDataResultListener = mDataResultListener;
    }
}
