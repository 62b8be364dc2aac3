/*
 * Fetches data from a given URL, parses the body as LoginData and hands it to one shared listener
 * through showData, or forwards failures to failed. Callers set the listener first and then call
 * executeData. The parsed result is also kept in mLoginData until the next success.
 */
package com.lenovo.stv.payment.datamanager;

import com.baseproject.network.HttpIntent;
import com.lenovo.stv.payment.models.LoginData;

import common.json.util.JsonUtils;
import common.net.request.HttpCallback;
import common.net.request.RequestManager;

public class QrcodeManager {
    public static final String TAG = "QrcodeManager";
    public static QrcodeManager instance = null;
    public DataResultInterface mDataResultListener;
    public LoginData mLoginData;

    public static QrcodeManager getInstance() {
        if (instance == null) {
            syncInit();
        }
        return instance;
    }

    public static synchronized void syncInit() {
        if (instance == null) {
            instance = new QrcodeManager();
        }
    }

    public interface DataResultInterface {
        void showData(Object qrObject);

        void noData();

        void failed(String msg, int errorCode, String errorMsg);
    }

    public void executeData(String url) {
        RequestManager requestManager = new RequestManager();
        // No method, header or parameters are set on this HttpIntent, unlike the POST requests
        // elsewhere in this package, so only the URL and the HttpIntent defaults shape the
        // request.
        HttpIntent httpIntent = new HttpIntent(url);
        requestManager.execute(httpIntent, new HttpCallback() {

            @Override
            public void onSuccess(RequestManager requestManager) {
                try {
                    mLoginData = JsonUtils.fromJson(requestManager.responseBody, LoginData.class);
                    // Because this call is inside the try, an exception thrown by the listener's
                    // showData is swallowed too.
                    mDataResultListener.showData(mLoginData);
                } catch (Exception e) {
                    // failures while handling the response are ignored
                }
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
