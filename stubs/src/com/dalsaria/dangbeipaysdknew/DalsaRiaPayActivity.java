// Stand-in for the Dangbei pay SDK's pay screen (com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity),
// which no registry serves. It carries the members the app's pay pieces (app/pay, pay/report,
// network/NetworkChangeReceiver) use, under the names they use, and runs them as the pay screen
// does: channel lookup, the two pay-status polls with their timeout, the order query, the timing
// report, the network receiver while it shows, and the result (extras back, Out_trade_no). Its
// pay service is the stand-in server, where an order stays unpaid unless the host side pays it.
package com.dalsaria.dangbeipaysdknew;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaria.dangbeipaysdknew.network.NetworkChangeReceiver;

import app.pay.AltPayPollThread;
import app.pay.ChannelFetchThread;
import app.pay.OrderQueryThread;
import app.pay.PayPollThread;
import app.pay.PayResultTask;
import app.pay.PaymentSubmitTask;
import app.pay.TabClickListener;
import common.util.DeviceInfoUtils;
import pay.report.HttpPoster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DalsaRiaPayActivity extends Activity implements NetworkChangeReceiver.PayHost {
    static final String STATUS_URL = "http://pay.service.example/api/pay/status.php";

    /** The pay screen that is running; HttpPoster reports failures for it. */
    public static DalsaRiaPayActivity currentActivity;

    /** Channel name sent with the error logs. */
    public String channel;
    /** pid, order, mobile, user number, dbkey, appidkey, pay channel, server channel. */
    public String A, G, Z = "", w_2 = "", u = "", v = "", F, serverChannel;
    /** Stop flags of the two polls, their "started" flags, and "timeout shown". */
    public boolean X, W, b_3, a_4, w0;
    /** The last pay status: back, ZhiFuZhuangTai, DingDanHao. */
    public List<Map<String, Object>> S = new ArrayList<>();
    /** Polls made by both polls together, and the result's back value. */
    public int v0, b0;
    public View tab0, tab1, tab2;
    TextView statusView;
    NetworkChangeReceiver receiver = new NetworkChangeReceiver();
    long queryStart;

    public final Handler D0 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    statusView.setText("正在获取支付信息");
                    break;
                case 1001:
                    // a poll saw the payment: the order server confirms it (once, for both polls)
                    X = true;
                    W = true;
                    if (queryStart == 0) {
                        queryStart = System.currentTimeMillis();
                        new OrderQueryThread(DalsaRiaPayActivity.this).start();
                    }
                    break;
                case 1007:
                    sendTiming();
                    b0 = 1;
                    post(new PayResultTask(DalsaRiaPayActivity.this));
                    break;
                case 1002:
                    if (queryStart != 0) {
                        sendTiming();
                    }
                    statusView.setText(msg.obj == null ? "支付失败" : "支付失败：" + msg.obj);
                    b0 = 0;
                    post(new PayResultTask(DalsaRiaPayActivity.this));
                    break;
                case 1003:
                    b0 = 0;
                    post(new PayResultTask(DalsaRiaPayActivity.this));
                    break;
                case 1006:
                    updatePayStatus(6);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        A = intent.getStringExtra("PID");
        G = intent.getStringExtra("order");
        F = intent.getStringExtra("Pchannel");
        channel = F;
        w_2 = DeviceInfoUtils.getDevId(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView product = new TextView(this);
        product.setText(intent.getStringExtra("Pname") + "  ￥" + intent.getStringExtra("Pprice"));
        root.addView(product);
        tab0 = tab("微信支付", 0);
        tab1 = tab("支付宝", 1);
        tab2 = tab("其他方式", 2);
        root.addView(tab0);
        root.addView(tab1);
        root.addView(tab2);
        statusView = new TextView(this);
        root.addView(statusView);
        setContentView(root);
        selectTab(tab0);

        new ChannelFetchThread(this).start();
        new PayPollThread(this).start();
        new AltPayPollThread(this).start();
    }

    private View tab(String text, int index) {
        TextView tab = new TextView(this);
        tab.setText(text);
        tab.setFocusable(true);
        tab.setOnClickListener(new TabClickListener(this, index));
        return tab;
    }

    @Override
    protected void onResume() {
        super.onResume();
        receiver.host = this;
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
        receiver.host = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        X = true;
        W = true;
        if (currentActivity == this) {
            currentActivity = null;
        }
    }

    /** Called first on the channel lookup thread: this screen becomes the one errors are reported for. */
    public static void x(DalsaRiaPayActivity activity) {
        currentActivity = activity;
    }

    /** Status changes from the worker threads go to the screen's handler. */
    public void f(int code) {
        D0.sendEmptyMessage(code);
    }

    /** Asks the pay service for the order's status; mode 0 answers in words, mode 1 in numbers. */
    public static List<Map<String, Object>> e(DalsaRiaPayActivity activity, String userNo, int mode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_no", userNo);
        params.put("order", activity.G);
        params.put("mode", String.valueOf(mode));
        List<Map<String, Object>> list = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(HttpPoster.post(STATUS_URL, params));
            Map<String, Object> status = new HashMap<>();
            status.put("back", json.optString("back", "null"));
            status.put("ZhiFuZhuangTai", json.optString("status"));
            status.put("DingDanHao", json.optString("order_no"));
            list.add(status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** Ends the screen with its result: back 1 is paid (RESULT_OK), anything else is not. */
    public void p(final int back) {
        X = true;
        W = true;
        final Intent data = new Intent().putExtra("back", back).putExtra("Out_trade_no", G);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(back == 1 ? RESULT_OK : RESULT_CANCELED, data);
                finish();
            }
        });
    }

    public void updatePayStatus(int status) {
        if (status == 6) {
            statusView.setText("网络已断开");
        }
    }

    /** Selects a tab. */
    public void selectTab(View tab) {
        tab.setSelected(true);
        tab.requestFocus();
    }

    /** Deselects a tab. */
    public static void deselectTab(DalsaRiaPayActivity activity, View tab) {
        tab.setSelected(false);
    }

    private void sendTiming() {
        String sent = String.valueOf(queryStart);
        String answered = String.valueOf(System.currentTimeMillis());
        new Thread(new PaymentSubmitTask(this, A, w_2, sent, new JSONArray().put(sent).put(answered), answered)).start();
    }
}
