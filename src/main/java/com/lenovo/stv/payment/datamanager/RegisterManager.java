/*
 * Runs phone-number registration in two requests. executeCheckCode posts the mobile number, and
 * executeRegisterAndLogin posts the number, password, a code and device details. Both results
 * reach the same listener method, showData, tagged with TYPE_CHECK_CODE for a CheckCode or
 * TYPE_REGISTER_AND_LOGIN_DATA for LoginData, so the listener must check the type before casting.
 * Each success also stores its result in checkCodeData or registerAndLoginData, and failures from
 * either request share failed.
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

public class RegisterManager {
    public static final String TAG = "RegisterManager";
    public static RegisterManager instance = null;
    public CheckCode checkCodeData;
    public LoginData registerAndLoginData;
    public DataResultInterface mDataResultListener;

    /**
     * Tags passed as the first argument of showData: 0 means the object is a CheckCode, and 1
     * means it is LoginData.
     */
    public static final int TYPE_CHECK_CODE = 0;
    public static final int TYPE_REGISTER_AND_LOGIN_DATA = 1;

    public static RegisterManager getInstance() {
        if (instance == null) {
            syncInit();
        }
        return instance;
    }

    public static synchronized void syncInit() {
        if (instance == null) {
            instance = new RegisterManager();
        }
    }

    public interface DataResultInterface {
        /**
         * type is one of the TYPE_ constants above and decides the runtime class of object.
         */
        void showData(int type, Object object);

        void noData();

        void failed(String msg, int errorCode, String errorMsg);
    }


    /**
     * Sends only the mobile number as a form-encoded POST. The result comes back asynchronously,
     * so the caller must wait for showData with TYPE_CHECK_CODE rather than read checkCodeData
     * right after this returns.
     */
    public void executeCheckCode(String urlData, String phone, Context context) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        HashMap<String, String> parms = new HashMap<>();
        parms.put("mobile", phone);

        RequestManager requestManager = new RequestManager();

        HttpIntent intent = new HttpIntent(urlData);
        intent.putExtra("method", "POST");
        intent.stringMap = parms;
        intent.header = headers;
        requestManager.execute(intent, new HttpCallback() {
            @Override
            public void onSuccess(RequestManager requestManager) {
                checkCodeData = JsonUtils.fromJson(requestManager.responseBody, CheckCode.class);
                mDataResultListener.showData(TYPE_CHECK_CODE, checkCodeData);
            }

            @Override
            public void onFailed(String msg, int errorCode, String errorMsg) {
                mDataResultListener.failed(msg, errorCode, errorMsg);
            }
        });
    }

    public void executeRegisterAndLogin(String urlData, String user, String passwd, String code, int did, Context context) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        HashMap<String, String> parms = new HashMap<>();
        // Built as in LoginManager: a did of 2 with package com.example.tv gives
        // stv:com.example.tv:2.
        parms.put("source", "stv:" + context.getPackageName() + ":" + did);
        parms.put("mobile", user);
        parms.put("password", passwd);
        parms.put("code", code);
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
                // The listener must be set before the response arrives, as both callbacks use it
                // without a null check.
                registerAndLoginData = JsonUtils.fromJson(requestManager.responseBody, LoginData.class);
                mDataResultListener.showData(TYPE_REGISTER_AND_LOGIN_DATA, registerAndLoginData);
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
