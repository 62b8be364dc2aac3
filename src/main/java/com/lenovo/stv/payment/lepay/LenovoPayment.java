/*
 * Acts as the single entry point the host app uses for payment, account login and real-name
 * checks. getInstance gives the shared instance, and init must run first, because it stores the
 * Context that every later call uses to start activities and it sets up the HTTP client, timeouts,
 * user agent and caches. pay validates six order fields, copies them into static Product fields
 * and then opens either the pay screen or the QR login screen, depending on the account login
 * state. Results are meant to reach the caller through the registered PayCallBack or
 * IdentityAuthenListener, which are exposed through getters.
 */
package com.lenovo.stv.payment.lepay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.stv.payment.BuildConfig;
import com.lenovo.stv.payment.activity.LenovoPayActivity;
import com.lenovo.stv.payment.activity.QrcodeLoginActivity;
import com.lenovo.stv.payment.activity.RealNameAuthActivity;
import com.lenovo.stv.payment.activity.StvLIDTool;
import com.lenovo.stv.payment.models.Product;
import com.lenovo.stv.payment.utils.LenovoPaymentUtil;

import util.cache.CacheUtil;

import common.net.env.DeviceEnv;
import common.net.http.HttpConfig;
import common.net.util.ClientFactory;
import common.net.util.LogUtil;

public class LenovoPayment {
    public static final String TAG = LenovoPayment.class.getSimpleName();
    /**
     * Set as a side effect of checkLoginStatus and copied into Product.buyer_id by pay.
     */
    public String userId;
    /**
     * The Context passed to init, not its application context; all startActivity calls go through
     * it, so init must come first.
     */
    public Context mContext;
    public PayCallBack payCallBack;
    public IdentityAuthenListener identityAuthenListener;
    //调用方需要实现的支付状态回调接口
    public interface PayCallBack {
        public void onPaySuccess(String paymentWay);
        public void onPayFail(int statusCode, String resultInfo);
    }

    /**
     * Receives the outcome of the real-name check started by identityAuthen.
     */
    public interface IdentityAuthenListener {
        public void onSuccess();
        public void onFaile(String message);
    }

    public static LenovoPayment instance;

    /**
     * The unlocked null check skips synchronization once the instance exists, and syncInit checks
     * again under the lock so two racing threads still create only one instance.
     */
    public static LenovoPayment getInstance() {
        if (instance == null) {
            syncInit();
        }
        return instance;
    }

    public static synchronized void syncInit() {
        if (instance == null) {
            instance = new LenovoPayment();
        }
    }

    public void init(Context context) {
        mContext = context;
        // Only the HTTP setup receives the application context; mContext keeps the one passed in.
        context = context.getApplicationContext();
        initVolley(context, true);
        // Debug builds get level 5, so isDebug becomes true; release builds get 0, so isDebug
        // becomes false.
        if (BuildConfig.DEBUG) {// log开关
            LogUtil.logLevel = 5;
        } else {
            LogUtil.logLevel = 0;
        }
        LogUtil.isDebug = LogUtil.logLevel > 3;
    }

    public void registerPayCallBack(PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public void unRegisterPayCallBack () {
        this.payCallBack = null;
    }

    /**
     *拉起乐付，进行实名认证
     */
    public void identityAuthen(IdentityAuthenListener identityAuthenListener) {
        // The listener is stored before the activity starts, so it is already set when
        // getIdentityAuthenListener is called afterwards.
        this.identityAuthenListener = identityAuthenListener;
        Intent intent = new Intent(mContext, RealNameAuthActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context that
        // is not an Activity, such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public IdentityAuthenListener getIdentityAuthenListener() {
        return identityAuthenListener;
    }

    private void initVolley(Context cxt, boolean isTV) {
        LogUtil.d(TAG, "initVolley");
        DeviceEnv.isTV = isTV;
        HttpConfig.settings.client = ClientFactory.create();
        // 1000 * 60 * 10 = 600000 ms, so a request may run up to ten minutes, while connecting
        // gets 5 seconds.
        HttpConfig.settings.timeoutMs = 1000 * 60 * 10;
        HttpConfig.Timeouts.connectTimeoutMs = 5000;
        String userAgent = getUserAgent();
        LogUtil.d(TAG, "getUserAgent :" + userAgent);
        if (TextUtils.isEmpty("strCache")) {
            throw new IllegalArgumentException("The string cache path should not empty!");
        }
        if (TextUtils.isEmpty("imageCache")) {
            throw new IllegalArgumentException("The image cache path should not empty!");
        }
        HttpConfig.userAgent = userAgent;
        HttpConfig.context = cxt;
        // Caches are opened only with a non-null Context; the string cache gets 5 * 1024 * 1024 =
        // 5242880 and the image cache ten times that.
        if (cxt != null) {
            HttpConfig.stringCache = CacheUtil.openCache(cxt, "strCache", 5 * 1024 * 1024, 1, 2, 0);
            HttpConfig.imageCache = CacheUtil.openCache(cxt, "imageCache", 50 * 1024 * 1024, 1, 3, 0);
        }
        HttpConfig.verbose = false;
    }

    private String getUserAgent() {
        StringBuffer sbUserAgent = new StringBuffer();
        String model = android.os.Build.MODEL;
        String buildId = android.os.Build.ID;
        String serialnumber = android.os.Build.SERIAL;//获取设备序列号
        // Spaces in model and build id become underscores and the serial is uppercased; model "Box
        // One", build "AB 12" and serial "x1" give "Box_One/AB_12 X1".
        sbUserAgent.append(model.replace(" ", "_")).append("/").append(buildId.replace(" ", "_")).append(" ").append(serialnumber.toUpperCase());
        return sbUserAgent.toString();
    }

    /**
     * 拉取联想帐号登陆页面
     */
    public void loginLenovoId() {
        // Marks the login as started from here; pay sets the same shared flag back to false.
        LenovoPaymentUtil.IS_DIRECT_LOGIN = true;
        Intent intent = new Intent(mContext, QrcodeLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public String getLenovoUserName() {
        return StvLIDTool.getUserName(mContext);
    }

    /**
     * 查询联想帐号是否登陆
     */
    public boolean isLenovoIdLogin() {
        int loginStatus = StvLIDTool.getLoginState(mContext);
        String accountID = StvLIDTool.getAccountId(mContext);
        // A user counts as logged in only when the login state is 2 and a non-empty account id
        // exists.
        return (2 == loginStatus && !TextUtils.isEmpty(accountID));
    }

    private boolean checkLoginStatus() {
        boolean isLogin = false;
        int loginStatus = StvLIDTool.getLoginState(mContext);
        // Unlike isLenovoIdLogin, this also stores the account id in userId, which pay then uses
        // as the buyer id.
        userId = StvLIDTool.getAccountId(mContext);
        if (2 == loginStatus && !TextUtils.isEmpty(userId)) {
            isLogin = true;
        }
        return isLogin;
    }

    /**
     * 支付调用:商品名、描述、价格、返回地址、商户编号
     * @param subject 产品名称
     * @param body 产品简介
     * @param total_fee 产品价格
     * @param notify_url 返回地址
     * @param partnerID 商户编号
     */
    public void pay(final String out_trade_no, String subject, String total_fee, String body, String notify_url, String partnerID) {
        LenovoPaymentUtil.IS_DIRECT_LOGIN = false;
        StringBuffer sb = new StringBuffer();
        boolean isSafe = true;

        // Every field is checked rather than stopping at the first, so one toast lists all missing
        // labels; whitespace-only values count as empty.
        if(out_trade_no == null || "".equals(out_trade_no.trim())) {
            sb.append("商品订单号 ");
            isSafe = false;
        }
        if(subject == null || "".equals(subject.trim())) {
            sb.append("商品名称 ");
            isSafe =  false;
        }
        if(total_fee == null || "".equals(total_fee.trim())) {
            sb.append("交易金额 ");
            isSafe =  false;
        }
        if(body == null || "".equals(body.trim())) {
            sb.append("商品描述 ");
            isSafe =  false;
        }
        if(notify_url == null || "".equals(notify_url.trim())) {
            sb.append("支付状态异步通知 ");
            isSafe =  false;
        }
        if(partnerID == null || "".equals(partnerID.trim())) {
            sb.append("商户ID ");
            isSafe =  false;
        }
        // Nothing is stored and no screen opens when any field is blank.
        if (!isSafe) {
            Toast.makeText(mContext, sb + "不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Order data is handed on through static Product fields, all set before either activity
        // starts.
        Product.out_trade_no = out_trade_no;
        Product.subject = subject;
        Product.total_fee = total_fee;
        Product.body = body;
        Product.notify_url = notify_url;
        Product.partnerID = partnerID;
        if (checkLoginStatus()){
            Product.buyer_id = userId;
            Intent intent = new Intent(mContext, LenovoPayActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            // buyer_id is cleared so an earlier order's buyer id is not left behind while the
            // login screen is shown.
            Product.buyer_id = "";
            Intent intent = new Intent(mContext, QrcodeLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    public PayCallBack getPayCallBack() {
        return payCallBack;
    }
}
