/*
 * Payment screen that asks LepayManager for two QR-code orders and shows the returned QR pages in
 * two WebViews. Both orders are built from the static Product fields, with qrPayMode "16" or "4"
 * and width "1000". The manager calls back showDataWechat or showDataAli, which load the page and
 * attach QrcodeWebViewClient. That client waits for a navigation to the notify URL carrying
 * tradeStatus=TRADE_SUCCESS, rearranges the layout around the paid side, records the result, and
 * posts a delayed message. mHandler then reports to LenovoPayment's callback and finishes; Back
 * reports at once and removes the pending message.
 */
package com.lenovo.stv.payment.activity;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lenovo.stv.payment.R;
import com.lenovo.stv.payment.datamanager.LepayManager;
import com.lenovo.stv.payment.lepay.LePayUrl;
import com.lenovo.stv.payment.lepay.LenovoPayment;
import com.lenovo.stv.payment.lepay.MD5Sign;
import com.lenovo.stv.payment.models.LepayCmsData;
import com.lenovo.stv.payment.models.Product;
import com.lenovo.stv.payment.utils.UrlUtil;

import java.util.HashMap;

public class LenovoPayActivity extends Activity implements LepayManager.DataResultInterface{

    public final static int MSG_PAY_SUCESS = 1;
    public final static int MSG_PAY_FAIL = 2;
    /**
     * Delay of 3 * 1000 = 3000 ms between detecting a paid order and reporting it, so the
     * rearranged result layout stays on screen that long before finish().
     */
    public static final int DELAY_TIME = 3 * 1000;
    /**
     * Re-read from the LenovoPayment singleton just before each use, so it holds whatever callback
     * was registered most recently.
     */
    public LenovoPayment.PayCallBack payCallBack;
    public static final String TAG = LenovoPayActivity.class.getSimpleName();
    public LepayManager dataManager;
    public WebView mWeixinQrcode,mAliQrcode;
    public ProgressBar mWeixinProgress,mAliProgress;
    public View mWeixinParent,mAliParent;
    public View mWeixinQrcodeContainer,mAliQrcodeContainer;
    /**
     * Set to true only by QrcodeWebViewClient on a success redirect; onBackPressed uses it to
     * choose which result to report.
     */
    public boolean isPaySuccess = false;
    /**
     * Becomes "weixin" or "ali" from the paying WebView's tag; stays empty until success or when
     * the tag matches neither.
     */
    public String paymentWay = "";

    /**
     * msg.obj carries the payment way, and a null obj becomes an empty string. A success message
     * calls onPaySuccess(way); a fail message calls onPayFail(2, way). Both finish the activity,
     * with or without a callback.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String payWay = "";
            if(msg.obj != null){
                payWay = (String)msg.obj;
            }

            payCallBack = LenovoPayment.getInstance().getPayCallBack();
            switch (msg.what){
                case MSG_PAY_SUCESS:
                    if(payCallBack != null){
                        payCallBack.onPaySuccess(payWay);
                    }
                    finish();
                    break;
                case MSG_PAY_FAIL:
                    if(payCallBack != null){
                        payCallBack.onPayFail(2, payWay);
                    }
                    finish();
                    break;
            }
        }
    };

    /**
     * super.onBackPressed() finishes the activity first, then the result is reported right away.
     * The pending message of the same kind is removed so the handler does not report a second
     * time. For example, pressing Back 1 s after a success redirect gives one onPaySuccess from
     * here, and the queued message is dropped. An unpaid exit uses failure code 1, unlike the
     * handler's 2.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        payCallBack = LenovoPayment.getInstance().getPayCallBack();

        if(!isPaySuccess){
            mHandler.removeMessages(MSG_PAY_FAIL);
            if(payCallBack != null){
                payCallBack.onPayFail(1 , "It hasn't been paid yet.");
            }
        }else{
            mHandler.removeMessages(MSG_PAY_SUCESS);
            if(payCallBack != null){
                payCallBack.onPaySuccess(paymentWay);
            }
        }
    }

    /**
     * The listener is registered with the shared LepayManager before the two requests start, so
     * their results come back to this activity. Both progress bars stay visible until
     * onPageFinished hides the matching one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lenovo_pay);
        dataManager = LepayManager.getInstance();
        dataManager.setDataResultListener(this);
        mWeixinQrcode =(WebView)findViewById(R.id.weixin_qrcode);
        mAliQrcode = (WebView)findViewById(R.id.ali_qrcode);
        mWeixinProgress = (ProgressBar)findViewById(R.id.weixin_progress);
        mAliProgress = (ProgressBar)findViewById(R.id.ali_progress);
        mWeixinParent = findViewById(R.id.weixin_qrcode_container_parent);
        mAliParent = findViewById(R.id.ali_qrcode_container_parent);
        mWeixinQrcodeContainer = findViewById(R.id.weixin_qrcode_container);
        mAliQrcodeContainer= findViewById(R.id.ali_qrcode_container);

        setWebView(mWeixinQrcode);
        setWebView(mAliQrcode);
        mAliProgress.setVisibility(View.VISIBLE);
        mWeixinProgress.setVisibility(View.VISIBLE);
        // Both requests go out at once, and each result arrives independently through its own show
        // method.
        createPayQrcodeWechat("16", "1000");
        createPayQrcodeAli("4", "1000");
    }

    /**
     * The later setUseWideViewPort(true) overrides the earlier false, so the wide viewport ends up
     * enabled.
     */
    private void setWebView(WebView web){
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setAllowFileAccess(true);
        web.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setSupportZoom(false);
        web.getSettings().setBuiltInZoomControls(false);
        web.getSettings().setUseWideViewPort(false);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setAppCacheEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        web.getSettings().setUseWideViewPort(true);
        // setMixedContentMode exists only from API 21, so older releases skip the call.
        if(Build.VERSION.SDK_INT >= 21){
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        web.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swallow move events so the QR code page cannot be scrolled
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                // Returning false for every other action lets taps and key-driven focus still
                // reach the WebView.
                return false;
            }
        });
    }
    /**
     * Builds the order parameters from the static Product fields plus the mode and width
     * arguments. It signs them with MD5Sign and hands the map to LepayManager, whose result
     * arrives in showDataWechat. Product.buyer_id is filled in by the login screen before this
     * activity starts.
     */
    private void createPayQrcodeWechat(String qrPayMode, String qrcodeWidth) {
        // The same UrlUtil conversion of this notify URL is repeated in shouldOverrideUrlLoading;
        // success is detected only when the two results match by prefix.
        String returnUrl = UrlUtil.convertUrl(getApplicationContext() , "https://api.tvservice.example/stv-payment/notify/sync_cms") ;
        String partnerMemberId = Product.partnerID;
        String outTradeNo = Product.out_trade_no;
        String subject = Product.subject;
        String totalFee = Product.total_fee;
        String body = Product.body;
        String buyerId = Product.buyer_id;
        String notifyUrl = Product.notify_url;

        /**
         * 创建时将所有的参数值都加入集合中
         */
        HashMap<String, String> sParaTemp = new HashMap<String, String>();
        sParaTemp.put("partner", partnerMemberId);
        sParaTemp.put("qrPayMode", qrPayMode);
        sParaTemp.put("qrcodeWidth", qrcodeWidth);
        sParaTemp.put("notifyUrl", notifyUrl);
        sParaTemp.put("returnUrl", returnUrl);

        sParaTemp.put("buyerId", buyerId);
        sParaTemp.put("outTradeNo", outTradeNo);
        sParaTemp.put("subject", subject);
        sParaTemp.put("totalFee", totalFee);

        sParaTemp.put("body", body);
        // The signature covers exactly the nine entries above, and sign is added only afterwards,
        // so it is not part of its own input. Any parameter put after this line would go out
        // unsigned.
        String sign = MD5Sign.buildRequestMysign(sParaTemp);
        sParaTemp.put("sign", sign);

        //build QR url
        String url = LePayUrl.buildRequestUrl(sParaTemp);
        UrlUtil.convertUrl(getApplicationContext() , url);
        //show qrcode
        dataManager.executeDataWechat("https://pay.vendor.example/lepay/createOrder" , sParaTemp);

    }
    /**
     * Same parameter building and signing as the Wechat variant; only the manager call differs,
     * and its result arrives in showDataAli.
     */
    private void createPayQrcodeAli(String qrPayMode, String qrcodeWidth)
    {
        String returnUrl = UrlUtil.convertUrl(getApplicationContext() , "https://api.tvservice.example/stv-payment/notify/sync_cms") ;
        String partnerMemberId = Product.partnerID;
        String outTradeNo = Product.out_trade_no;
        String subject = Product.subject;
        String totalFee = Product.total_fee;
        String body = Product.body;
        String buyerId = Product.buyer_id;
        String notifyUrl = Product.notify_url;

        /**
         * 创建时将所有的参数值都加入集合中
         */
        HashMap<String, String> sParaTemp = new HashMap<String, String>();
        sParaTemp.put("partner", partnerMemberId);
        sParaTemp.put("qrPayMode", qrPayMode);
        sParaTemp.put("qrcodeWidth", qrcodeWidth);
        sParaTemp.put("notifyUrl", notifyUrl);
        sParaTemp.put("returnUrl", returnUrl);

        sParaTemp.put("buyerId", buyerId);
        sParaTemp.put("outTradeNo", outTradeNo);
        sParaTemp.put("subject", subject);
        sParaTemp.put("totalFee", totalFee);

        sParaTemp.put("body", body);
        String sign = MD5Sign.buildRequestMysign(sParaTemp);
        sParaTemp.put("sign", sign);

        //build QR url
        String url = LePayUrl.buildRequestUrl(sParaTemp);
        UrlUtil.convertUrl(getApplicationContext() , url);
        //show qrcode
        dataManager.executeDataAli("https://pay.vendor.example/lepay/createOrder" , sParaTemp);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void cancelRequest(){
        if(dataManager != null){
            dataManager.cancelRequest();
        }
    }


    /**
     * One instance is attached to each QR WebView. It tells the two apart only by the view tag
     * "weixin" or "ali", compared with equals after a null check. With any other tag, the progress
     * bar is not hidden. A success is still reported, but paymentWay keeps its previous value.
     */
    public class QrcodeWebViewClient extends android.webkit.WebViewClient {
        private QrcodeWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(view.getTag() != null && view.getTag().equals("weixin")) {
                mWeixinProgress.setVisibility(View.INVISIBLE);
            }else if (view.getTag() != null && view.getTag().equals("ali")) {
                mAliProgress.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of proceeding, so a page with a certificate
            // problem never displays.
            handler.cancel();
        }

        /**
         * This method returns false on every path, so the WebView always loads the URL itself;
         * success detection is only a side effect. For example, a URL that starts with the
         * converted notify URL and contains tradeStatus=TRADE_SUCCESS triggers the result layout
         * and a delayed MSG_PAY_SUCESS.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String notifyUrl = UrlUtil.convertUrl(getApplicationContext() , "https://api.tvservice.example/stv-payment/notify/sync_cms") ;
            if (url != null && url.startsWith(notifyUrl) && url.contains("tradeStatus=TRADE_SUCCESS")) {
                Message msg = Message.obtain();
                msg.what = MSG_PAY_SUCESS;
                isPaySuccess = true;
                if(view.getTag() != null && view.getTag().equals("weixin")){
                    paymentWay = "weixin";
                    // Hides the other provider's QR panel and recolours the paid container.
                    // Context.getColor(int) exists only from API 23, so older releases go through
                    // Resources.getColor.
                    mAliParent.setVisibility(View.INVISIBLE);
                    if(android.os.Build.VERSION.SDK_INT>=23){
                        mWeixinQrcodeContainer.setBackgroundColor(getColor(R.color.pay_result_qrcode_container_bg));
                    }else{
                        mWeixinQrcodeContainer.setBackgroundColor(getResources().getColor(R.color.pay_result_qrcode_container_bg));
                    }
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mWeixinParent.getLayoutParams();
                    // The paid WeChat panel is centred horizontally, while the paid Ali panel is
                    // shifted by a 400 px right margin instead.
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    mWeixinParent.setLayoutParams(params);
                }else if(view.getTag() != null && view.getTag().equals("ali")){
                    paymentWay = "ali";
                    mWeixinParent.setVisibility(View.INVISIBLE);
                    if(android.os.Build.VERSION.SDK_INT>=23){
                        mAliQrcodeContainer.setBackgroundColor(getColor(R.color.pay_result_qrcode_container_bg));
                    }else{
                        mAliQrcodeContainer.setBackgroundColor(getResources().getColor(R.color.pay_result_qrcode_container_bg));
                    }
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mAliParent.getLayoutParams();
                    params.rightMargin = 400;
                    mAliParent.setLayoutParams(params);
                }
                msg.obj = paymentWay;
                // The message stays queued for DELAY_TIME. onBackPressed removes it if Back comes
                // first, and onDestroy clears every queued message.
                mHandler.sendMessageDelayed(msg, DELAY_TIME);
            }
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        // The manager is a shared singleton, so requests are cancelled and the listener is cleared
        // only while this activity is still the registered listener. A listener registered later
        // is left untouched.
        if(dataManager.mDataResultListener == this){
            cancelRequest();
            dataManager.setDataResultListener(null);
        }
    }


    /**
     * Expects obj to be a LepayCmsData and loads its qrCode URL into the WeChat WebView. It then
     * attaches the client that hides the progress bar and watches for the success redirect.
     */
    @Override
    public void showDataWechat(Object obj) {
        LepayCmsData data = (LepayCmsData)obj;
        String url = data.qrCode;
        mWeixinQrcode.loadUrl(url);
        mWeixinQrcode.setWebViewClient(new QrcodeWebViewClient());
    }

    @Override
    public void showDataAli(Object obj) {
        LepayCmsData data = (LepayCmsData)obj;
        String url = data.qrCode;
        mAliQrcode.loadUrl(url);
        mAliQrcode.setWebViewClient(new QrcodeWebViewClient());
    }

    /**
     * Failures and empty results are ignored, so the progress bars remain visible and no callback
     * is made.
     */
    @Override
    public void failed(String msg, int errorNo, String where) {

    }

    @Override
    public void noData() {

    }
}
