/*
 * Requests payment data for the Wechat and Ali channels from caller-supplied URLs and parameters,
 * and delivers each parsed LepayCmsData to one shared listener. Each channel has its own
 * RequestManager field, so both requests can be in flight together and cancelRequest can reach
 * them. Results go to showDataWechat or showDataAli, but failures from either channel arrive at
 * the same failed method, so that call alone does not say which channel failed. The listener must
 * be set before a request is started.
 */
package com.lenovo.stv.payment.datamanager;

import com.baseproject.network.HttpIntent;
import com.lenovo.stv.payment.models.LepayCmsData;

import common.json.util.JsonUtils;
import common.net.request.HttpCallback;
import common.net.request.RequestManager;

import java.util.Map;

public class LepayManager {
    public static final String TAG = "LepayManager";
    public static LepayManager instance = null;
    public DataResultInterface mDataResultListener;
    /**
     * Latest parsed result per channel, overwritten by each successful response for that channel.
     */
    public LepayCmsData mLepayDataWechat;
    public LepayCmsData mLepayDataAli;
    /**
     * Kept as fields, unlike the local RequestManager in the other managers, so cancelRequest can
     * reach them; each execute call replaces the previous one, so only the newest request per
     * channel can be canceled.
     */
    public RequestManager requestManagerWechat;
    public RequestManager requestManagerAli;

    public static LepayManager getInstance() {
        if (instance == null) {
            syncInit();
        }
        return instance;
    }

    public static synchronized void syncInit() {
        if (instance == null) {
            instance = new LepayManager();
        }
    }

    public interface DataResultInterface {
        void showDataWechat(Object object);

        void showDataAli(Object object);

        void noData();

        void failed(String msg, int errorCode, String errorMsg);
    }

    public void executeDataWechat(String urlWechat, Map<String, String> paraMapWechat) {
        requestManagerWechat = new RequestManager();
        HttpIntent httpIntentWechat = new HttpIntent(urlWechat);
        httpIntentWechat.putExtra("method", "POST");
        httpIntentWechat.stringMap = paraMapWechat;
        requestManagerWechat.execute(httpIntentWechat, new HttpCallback() {

            @Override
            public void onSuccess(RequestManager requestManager) {
                try {
                    mLepayDataWechat = JsonUtils.fromJson(requestManager.responseBody, LepayCmsData.class);
                    // The listener call sits inside the try, so an exception thrown by
                    // showDataWechat is swallowed along with a parse error.
                    mDataResultListener.showDataWechat(mLepayDataWechat);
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

    public void executeDataAli(String urlAli, Map<String, String> parasMapAli) {
        requestManagerAli = new RequestManager();
        HttpIntent httpIntentAli = new HttpIntent(urlAli);
        httpIntentAli.putExtra("method", "POST");
        httpIntentAli.stringMap = parasMapAli;
        requestManagerAli.execute(httpIntentAli, new HttpCallback() {
            @Override
            public void onSuccess(RequestManager requestManager) {
                try {
                    mLepayDataAli = JsonUtils.fromJson(requestManager.responseBody, LepayCmsData.class);
                    mDataResultListener.showDataAli(mLepayDataAli);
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

    /**
     * Checks each channel for a null manager, a null request or an already canceled request before
     * cancelling, so it can be called before any request was started.
     */
    public void cancelRequest() {
        if (requestManagerWechat != null && requestManagerWechat.request != null && !requestManagerWechat.request.isCanceled()) {
            requestManagerWechat.request.cancel();
        }

        if (requestManagerAli != null && requestManagerAli.request != null && !requestManagerAli.request.isCanceled()) {
            requestManagerAli.request.cancel();
        }
    }
}
