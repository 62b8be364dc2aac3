/*
 * Runs the VIP purchase screen: it loads the plan list through VipPayPresenter and shows a login
 * QR code or a payment QR code. For several channel names it hides the QR code and hands payment
 * to that channel's payment SDK or pay activity. The show… callbacks receive presenter results,
 * write user and VIP state into ConfigPrefs, and call refreshPayView to redraw. Two Timer pairs
 * poll in the background: one for a scanned login and one for order payment status. Each pair is
 * always replaced before restarting and is cancelled when its result arrives or in onDestroy. The
 * activity is also registered on EventBus while it is alive.
 */
package com.jalsavex.shangwutuan_tv.main.mvp.view.act;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;
import com.lenovo.stv.payment.lepay.LenovoPayment;
import com.jalsavex.lib_core.mvp.entity.EventEntity;
import com.jalsavex.lib_core.mvp.entity.PostEventEntity;
import com.jalsavex.lib_core.mvp.view.BaseActivity;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.entity.DbVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.HVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.LSVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.SofaVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.VipPayEntity;
import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;
import com.jalsavex.shangwutuan_tv.video.entity.PayHeartEntity;
import com.xmxgame.pay.PayInfo;
import com.xmxgame.pay.TVPayment;

import app.ui.adapter.VipPayAdapter;
import app.contract.PayView;
import app.presenter.PayPresenterImpl;
import app.tv.presenter.PayHeartCallback;
import app.tv.presenter.VipPayPresenter;
import app.tv.listener.BackToMainClickListener;
import app.tv.listener.ServiceDialogClickListener;
import app.tv.listener.VipPayBlockFocusListener;
import app.tv.listener.VipPayItemClickListener;
import app.tv.listener.VipPayItemSelectListener;
import app.tv.listener.VipPayListFocusListener;
import app.tv.listener.VipPayLoginPollTask;
import app.callback.LoadingDialog;
import app.constants.AppConstants;
import app.stat.mvp.BasePresenter;
import app.update.ConfigPrefs;

import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class VipPayActivity extends BaseActivity<VipPayPresenter> implements PayView {
    public TextView vipTimeText;
    public TextView priceText;
    public TextView qrHintText;
    public LinearLayout serviceLayout;
    public LinearLayout homeLayout;
    public RelativeLayout qrLayout;
    public RecyclerView recyclerView;
    /**
     * Holds the purchase event only while postPurchaseEvent builds and sends it; it is null at all
     * other times.
     */
    public PostEventEntity.EventsBean event = null;
    public VipPayAdapter adapter;
    public Random random;
    public int focusedPlanIndex;
    public ImageView qrImage;
    /**
     * The qr pair polls the payment status of an order and the login pair polls for a scanned
     * login; each pair is torn down before it is replaced.
     */
    public Timer qrPollTimer;
    public TimerTask qrPollTask;
    public Timer loginPollTimer;
    public TimerTask loginPollTask;

    /**
     * Both static accessors return the same presenter field, so code that holds only the activity
     * can reach its presenter; pollPayStatus likewise just forwards to startQrPolling.
     */
    public static BasePresenter getPresenter(VipPayActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter presenterOf(VipPayActivity activity) {
        return activity.presenter;
    }

    public static void pollPayStatus(VipPayActivity activity, String orderNo, int payType) {
        activity.startQrPolling(orderNo, payType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_pay;
    }

    @Override
    public void onPageVisible() {
        vipTimeText = findViewById(R.id.fra_vip_time_tv);
        priceText = findViewById(R.id.fra_vip_buy_qr_price_tv);
        qrHintText = findViewById(R.id.fra_vip_buy_qr_config_tv);
        serviceLayout = findViewById(R.id.fra_vip_service_lin);
        homeLayout = findViewById(R.id.fra_vip_home_lin);
        qrLayout = findViewById(R.id.fra_vip_qr_rel);
        qrImage = findViewById(R.id.fra_vip_qr_img);

        recyclerView = findViewById(R.id.fra_vip_rec);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        random = new Random();

        // From here until onDestroy unregisters, onEvent receives every EventEntity posted on the
        // default bus.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // On this first call the adapter is still null, so a logged-in user gets no QR code yet;
        // showVipPay calls this again once the plans have arrived.
        refreshPayView();
    }

    /**
     * Restarts payment-status polling for one order. Any previous timer and task are cancelled
     * first, so at most one payment poll runs at a time, and a new order always replaces the old
     * one.
     */
    public final void startQrPolling(String orderNo, int payType){
        if (qrPollTimer != null) {
            qrPollTimer.cancel();
            qrPollTimer = null;
        }
        qrPollTimer = new Timer();
        if (null != qrPollTask) {
            qrPollTask.cancel();
            qrPollTask = null;
        }
        qrPollTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread. It reads the presenter on each tick and asks its model
                // for this order's pay status, passing a PayHeartCallback built on that presenter.
                VipPayPresenter payPresenter = presenter;
                payPresenter.model
                        .loadPayHeart(orderNo, payType, new PayHeartCallback(payPresenter));
            }
        };
        // The first poll runs after 2000 ms and then repeats every 2000 ms until showPayHeart or
        // onDestroy cancels it.
        qrPollTimer.schedule(qrPollTask, 2000, 2000);
    }

    /**
     * Redraws the QR panel from the stored preferences. A user who is not logged in gets a login
     * QR code and a login poll. A logged-in user on one of the four known channels gets no QR
     * panel. Any other logged-in user gets a WeChat payment code for the first plan and starts a
     * payment poll for it.
     */
    public final void refreshPayView() {
        vipTimeText.setVisibility(ConfigPrefs.getInstance().prefs.getInt("is_vip", 0) == 1 ? View.VISIBLE : View.GONE);
        // 已登录
        if (ConfigPrefs.getInstance().prefs.getBoolean("is_login", false)) {
            // Each of the four known channel names maps to a value from 0 to 3. Any other name,
            // including the empty default, leaves -1 and falls through to the QR path.
            int channel = -1;
            switch (ConfigPrefs.getInstance().prefs.getString("channel_name","")) {
                case "lenovo" :
                    channel = 3;
                    break;
                case "shafa" :
                    channel = 1;
                    break;
                case "tvhuan" :
                    channel = 0;
                    break;
                case "dalsaria" :
                    channel = 2;
                    break;
            }
            if (channel == 0 || channel == 1 || channel == 2 || channel == 3) {
                qrLayout.setVisibility(View.GONE);
            } else {
                qrLayout.setVisibility(View.VISIBLE);
                qrHintText.setText("微信扫码支付");
                priceText.setVisibility(View.VISIBLE);
                long currentTimeMillis = System.currentTimeMillis();
                // The order number is the current millis, an underscore and a random number from
                // 10000 to 109998. For example, a time T with a draw of 5 gives "T_10005".
                String orderNo = currentTimeMillis + "_" + (random.nextInt(99999) + 10000);
                // The image URL needs the first plan's config id, so nothing is drawn and no poll
                // starts until the adapter holds at least one plan.
                if (null != adapter && adapter.getData().size() > 0) {
                    com.bumptech.glide.Glide.with(getApplicationContext())
                            .load("http://swt.web.tvapp.example/" + "pay/code/" + AppConstants.deviceId + "/" + ConfigPrefs.getInstance().prefs.getInt("user_id", 0) + "/" + adapter.getData().get(0).vip_config_id + "/payvip_" + orderNo + ".png")
                            .into(qrImage);
                    priceText.setText("￥"+adapter.getData().get(0).vip_price_str);
                    // The QR flow polls with payType 3, while the SDK flows below poll with 2.
                    startQrPolling(orderNo, 3);
                }
            }
        } else {
            // 登录机器码
            qrLayout.setVisibility(View.VISIBLE);
            qrHintText.setText("微信扫码登录");
            priceText.setVisibility(View.GONE);

            long time = System.currentTimeMillis();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            // A 14-digit timestamp at second resolution changes the URL on each refresh, so
            // Glide's URL-keyed cache does not hand back an earlier code.
            String timeStr = dateFormat.format(time);
            com.bumptech.glide.Glide.with(this)
                    .load("http://user.web.tvapp.example/" + "swtuser/getNewQrCode?deviceId=" + AppConstants.deviceId + "&t=" + timeStr)
                    .into(qrImage);

            // An earlier login poll is cancelled first, so repeated refreshes never leave two
            // login polls running.
            if (loginPollTimer != null) {
                loginPollTimer.cancel();
                loginPollTimer = null;
            }
            loginPollTimer = new Timer();
            if (null != loginPollTask) {
                loginPollTask.cancel();
                loginPollTask = null;
            }
            loginPollTask = new VipPayLoginPollTask(VipPayActivity.this);
            // The login task is built with this activity and, like the payment poll, first runs
            // after 2000 ms and then every 2000 ms.
            loginPollTimer.schedule(loginPollTask, 2000, 2000);
        }
    }

    /**
     * Builds a purchase-click event with id 30007, the given type and the current time, sends it
     * through the presenter, then clears the field again.
     */
    public final void postPurchaseEvent(int type) {
        if (null != event) {
            event = null;
        }
        event = new PostEventEntity.EventsBean();
        event.event_id = 30007;
        event.event_name = "会员点击购买";
        event.type = type;
        event.ts = System.currentTimeMillis();
        presenter.sendEvent(event);
        event = null;
    }

    @Override
    public void initData() {
        // initListener calls loadVipPay on this presenter, so it relies on initData running first.
        presenter = new VipPayPresenter(new PayPresenterImpl(), this);
    }

    @Override
    public void initListener() {
        presenter.loadVipPay();
    }

    @Override
    public void showUser(UserEntity entity) {
        // A reply without data or without a token changes nothing, so login polling keeps running.
        if (null == entity.data) {
            return;
        }
        if (null == entity.data.token) {
            return;
        }
        // The whole profile is written to preferences before refreshPayView, which reads is_login
        // and user_id from them.
        ConfigPrefs.getInstance().editor.putBoolean("is_login", true).apply();
        ConfigPrefs.getInstance().editor.putString("token", entity.data.token).apply();
        ConfigPrefs.getInstance().editor.putInt("user_id", entity.data.user_id).apply();
        ConfigPrefs.getInstance().editor.putString("user_id_str", entity.data.swt_user_id).apply();
        ConfigPrefs.getInstance().editor.putString("user_head", entity.data.user_logo).apply();
        ConfigPrefs.getInstance().editor.putString("user_name", entity.data.user_nick_name).apply();
        ConfigPrefs.getInstance().editor.putInt("is_vip", entity.data.is_vip).apply();
        ConfigPrefs.getInstance().editor.putString("user_vip_time", entity.data.vip_end_time_str).apply();
        // This activity is registered on the same bus, so its own onEvent receives this post as
        // well.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventEntity(entity.data.user_nick_name, entity.data.user_logo, 0));
        refreshPayView();
        presenter.loadVipPay();
        // 关闭用户登录轮询
        if (loginPollTimer != null) {
            loginPollTimer.cancel();
            loginPollTimer = null;
        }
        if (null != loginPollTask) {
            loginPollTask.cancel();
            loginPollTask = null;
        }
    }

    @Override
    public void showPayHeart(PayHeartEntity entity) {
        // Only a 200 status together with isPay equal to "1" counts as paid; any other reply
        // leaves polling running for the next tick.
        if (entity.status_code == 200 && entity.data.isPay.equals("1")) {
            // 写入本地
            ConfigPrefs.getInstance().editor.putInt("is_vip", 1).apply();
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventEntity(null, 8));
            // 轮询计时器，支付状态检测计时器关闭
            if (qrPollTimer != null) {
                qrPollTimer.cancel();
                qrPollTimer = null;
            }

            if (null != qrPollTask) {
                qrPollTask.cancel();
                qrPollTask = null;
            }

            // A Toast with a custom inflated layout, centred on screen, serves as the
            // payment-success message.
            Toast toast = new Toast(this);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_toast, null);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // The plans are reloaded so showVipPay refreshes the VIP expiry text from the server.
            presenter.loadVipPay();
        }
    }

    @Override
    public void showVipPay(VipPayEntity entity) {

        // A non-null nickname is taken as a logged-in user, and the profile is copied into
        // preferences; the token is not part of this reply.
        if (entity.data.vip_info.user_nick_name != null) {
            ConfigPrefs.getInstance().editor.putBoolean("is_login", true).apply();
            ConfigPrefs.getInstance().editor.putInt("user_id", entity.data.vip_info.user_id).apply();
            ConfigPrefs.getInstance().editor.putString("user_id_str", entity.data.vip_info.swt_user_id).apply();
            ConfigPrefs.getInstance().editor.putString("user_head", entity.data.vip_info.user_logo).apply();
            ConfigPrefs.getInstance().editor.putString("user_name", entity.data.vip_info.user_nick_name).apply();
            ConfigPrefs.getInstance().editor.putInt("is_vip", entity.data.vip_info.is_vip).apply();
            ConfigPrefs.getInstance().editor.putString("user_vip_time", entity.data.vip_info.vip_end_time_str).apply();
        }
        vipTimeText.setVisibility(entity.data.vip_info.is_vip == 1 ? View.VISIBLE : View.GONE);
        if (entity.data.vip_info.vip_end_time_str != null) {
            vipTimeText.setText("会员有效期至： " + entity.data.vip_info.vip_end_time_str);
        }

        // The adapter is built only once, from the first reply's plan list; later replies keep the
        // existing adapter and its data.
        if (adapter == null) {
            adapter = new VipPayAdapter(entity.data.config_info);
            recyclerView.setAdapter(adapter);
        }
        long currentTimeMillis = System.currentTimeMillis();
        String orderNo = currentTimeMillis + "_" + (random.nextInt(99999) + 10000);
        // This runs after the adapter exists, so the QR code for the first plan can now be drawn.
        refreshPayView();
        // These listeners are set again on every reply, and each one replaces the listener set
        // before it.
        recyclerView.setOnFocusChangeListener(new VipPayListFocusListener(VipPayActivity.this));
        adapter.setItemFocusChangedListener(new VipPayItemSelectListener(VipPayActivity.this));
        adapter.setOnItemClickListener(new VipPayItemClickListener(VipPayActivity.this));
        serviceLayout.setOnFocusChangeListener(new VipPayBlockFocusListener(VipPayActivity.this));
        serviceLayout.setOnClickListener(new ServiceDialogClickListener(VipPayActivity.this));
        homeLayout.setOnClickListener(new BackToMainClickListener(VipPayActivity.this));
    }

    @Override
    public void showLsVipPay(LSVipPayEntity vipPayEntity) {
        if (vipPayEntity != null) {
            if (vipPayEntity.data != null) {
                // The SDK is initialised and pay() is called before the result callback is
                // registered.
                final LenovoPayment payment = LenovoPayment.getInstance();
                payment.init(this);
                LSVipPayEntity.DataBean dataBean = vipPayEntity.data;

                payment.pay(dataBean.trade_no, dataBean.subject, dataBean.total_fee, dataBean.body, dataBean.notify_url, dataBean.third_app_id);

                payment.registerPayCallBack(new LenovoPayment.PayCallBack() {
                    @Override
                    public void onPayFail(int i, String s) {
                        // Both outcomes unregister the callback; only success starts polling,
                        // using the server order id and payType 2.
                        payment.unRegisterPayCallBack();
                    }

                    @Override
                    public void onPaySuccess(String s) {
                        payment.unRegisterPayCallBack();
                        startQrPolling(dataBean.swt_order_id, 2);
                    }
                });

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling all four timer objects stops the background polls and bus
        // events from reaching a destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (qrPollTimer != null) {
            qrPollTimer.cancel();
            qrPollTimer = null;
        }

        if (null != qrPollTask) {
            qrPollTask.cancel();
            qrPollTask = null;
        }

        if (loginPollTimer != null) {
            loginPollTimer.cancel();
            loginPollTimer = null;
        }

        if (null != loginPollTask) {
            loginPollTask.cancel();
            loginPollTask = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity event) {
        // Types 1 and 0 both redraw the pay view; any other type is ignored here.
        if (event.getType() == 1) {
            refreshPayView();
        } else {
            if (event.getType() == 0) {
                refreshPayView();
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // While the loading dialog is showing, Back only dismisses it and consumes the
                // key; otherwise the default Back handling applies.
                boolean dialogShowing = LoadingDialog.getInstance().getDialog(VipPayActivity.this).isShowing();
                if (dialogShowing){
                    LoadingDialog.getInstance().dismissDialog();
                    return true;
                }
                break;

        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void showHVipPay(HVipPayEntity entity) {
        // Opens the pay screen with request code 0 and starts polling the server order at once,
        // without waiting for that screen's result.
        Intent intent = new Intent(this, HPayActivity.class);
        intent.putExtra("appSerialNo", entity.data.appSerialNo);
        intent.putExtra("appPayKey", entity.data.appPayKey);
        intent.putExtra("productName", entity.data.productName);
        intent.putExtra("productCount", entity.data.productCount);
        intent.putExtra("productPrice", entity.data.productPrice);
        intent.putExtra("noticeUrl", entity.data.noticeUrl);
        intent.putExtra("huan", 1);
        intent.putExtra("validateType", entity.data.validateType);
        intent.putExtra("accountID", entity.data.accountID);
        startActivityForResult(intent, 0);
        startQrPolling(entity.data.swt_order_id, 2);
    }

    @Override
    public void showSofaVipPay(SofaVipPayEntity sofaVipPayEntity) {
        // The result arrives through onStatusChanged. Quantity and price are parsed from strings,
        // so a non-numeric value throws NumberFormatException before the order is created.
        PayInfo payInfo = new PayInfo();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", sofaVipPayEntity.data.customData.appSerialNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        payInfo.setCustomData(jsonObject);
        payInfo.setName(sofaVipPayEntity.data.name);
        payInfo.setQuantity(Integer.parseInt(sofaVipPayEntity.data.quantity));
        payInfo.setPrice(Double.parseDouble(sofaVipPayEntity.data.price));
        payInfo.setNotifyUrl(sofaVipPayEntity.data.notice_url);
        payInfo.setExtras("收款信息："+sofaVipPayEntity.data.info, "QQ群："+sofaVipPayEntity.data.qqInfo, "电话："+sofaVipPayEntity.data.tel);
        TVPayment.create(payInfo, new TVPayment.Callback() {
            @Override
            public void onStatusChanged(int code, PayInfo info) {
                // Only code 11 starts polling and only code 2 shows an error toast; the other
                // listed codes, and any unlisted code, change nothing visible.
                switch (code) {
                    case -1:
                        payInfo.getCallbackOrderID();
                        break;
                    case 1:
                        payInfo.getCallbackOrderID();
                        break;
                    case 11:
                        payInfo.getCallbackOrderID();
                        startQrPolling(sofaVipPayEntity.data.swt_order_id, 2);
                        break;
                    case 2:
                        payInfo.getCallbackOrderID();
                        Toast.makeText(VipPayActivity.this, "订单信息请求出错", Toast.LENGTH_SHORT).show();
                        break;
                    case 12:
                        payInfo.getCallbackOrderID();
                        break;
                }
            }

        });
    }

    @Override
    public void showDbVipPay(DbVipPayEntity dbVipPayEntity) {
        // Works like showHVipPay but with request code 1: the pay activity opens and polling of
        // the server order starts immediately.
        Intent intent = new Intent(this, DalsaRiaPayActivity.class);
        intent.putExtra("PID", dbVipPayEntity.data.PID);
        intent.putExtra("Pname", dbVipPayEntity.data.Pname);
        intent.putExtra("Pprice", dbVipPayEntity.data.Pprice);
        intent.putExtra("Pdesc", dbVipPayEntity.data.Pdesc);
        intent.putExtra("Pchannel", dbVipPayEntity.data.Pchannel);
        intent.putExtra("order", dbVipPayEntity.data.order);
        intent.putExtra("extra", dbVipPayEntity.data.extra);
        intent.putExtra("isContract", dbVipPayEntity.data.isContract);
        startActivityForResult(intent, 1);
        startQrPolling(dbVipPayEntity.data.swt_order_id, 2);
    }
}
