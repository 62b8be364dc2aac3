/*
 * Shows a QR code that encodes a login page address with the device serial and model, then polls a
 * scan-status endpoint while the activity is in the foreground. Polling starts in onResume and is
 * disposed in onPause and again on success, and QrcodeManager delivers each response back through
 * showData. A success response swaps the QR panel for a result message and posts message 1 to
 * mHandler. The handler stores the login data and buyer id, then either opens the pay activity or
 * closes after two seconds, depending on the IS_DIRECT_LOGIN flag. A button opens a separate
 * normal-login screen instead.
 */
package com.lenovo.stv.payment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.stv.payment.R;
import com.lenovo.stv.payment.datamanager.QrcodeManager;
import com.lenovo.stv.payment.lepay.LenovoPayment;
import com.lenovo.stv.payment.models.LoginData;
import com.lenovo.stv.payment.models.Product;
import com.lenovo.stv.payment.utils.LenovoPaymentUtil;
import com.lenovo.stv.payment.utils.QRCodeEncoder;
import com.lenovo.stv.payment.utils.UrlUtil;
import com.lenovo.stv.payment.view.HoverTextView;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class QrcodeLoginActivity extends Activity implements QrcodeManager.DataResultInterface{
    public static final String TAG = QrcodeLoginActivity.class.getSimpleName();
    public Context mContext;
    public QrcodeManager qrcodeManager;
    public ImageView qrcodeView;
    public View mLoginContainerView, mLoginResultContainer;
    public HoverTextView normalLoginButton;
    public TextView mLoginResult;
    /**
     * Filled from the success response in showData before changeView posts to the handler, so
     * accountId is already set when case 1 copies it into Product.buyer_id.
     */
    public String accountId, accountName;

    public LenovoPayment.PayCallBack payCallBack;
    /**
     * Created during activity construction on the main thread, so it binds to the main looper and
     * every login step below runs on the UI thread.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LoginData loginData = (LoginData) msg.obj;
                    StvLIDTool.saveLenovoIdValues(mContext, loginData);
                    StvLIDTool.sendSynchAction(mContext, "login");
                    // Product.buyer_id is a static field, so the scanned account id stays visible
                    // to any code that reads Product after this activity closes.
                    Product.buyer_id = accountId;
                    if (!LenovoPaymentUtil.IS_DIRECT_LOGIN) {
                        Intent payIntent = new Intent(QrcodeLoginActivity.this, LenovoPayActivity.class);
                        startActivity(payIntent);
                        finish();
                    }else{
                        // In direct-login mode the success text stays on screen for 2000 ms, then
                        // message 2 closes the activity.
                        mHandler.sendEmptyMessageDelayed(2,2000);
                    }
                    break;
                case 2:
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lenovo_qrcode);
        mContext = this;
        qrcodeView = (ImageView)findViewById(R.id.qrcode_login_img);
        mLoginContainerView = findViewById(R.id.qrcode_login_parent);
        mLoginResultContainer = findViewById(R.id.login_result_view);
        mLoginResult = (TextView) findViewById(R.id.login_result);

        String url = UrlUtil.convertUrl(getApplicationContext(), "https://login.service.example/lid/qrcode/mobile/login.html?")+"sn=";
        // The base URL already ends in "sn=", so the serial follows directly, then "&model=" and
        // the model name, and the whole string is encoded as a QR bitmap with size argument 225.
        Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode(new StringBuilder(url).append(Build.SERIAL+"&model="+Build.MODEL).toString(),225);
        qrcodeView.setImageBitmap(qrCode);
        qrcodeManager = QrcodeManager.getInstance();
        // Registers this activity on the shared manager, so every later executeData response is
        // delivered to showData, noData or failed here.
        qrcodeManager.setDataResultListener(this);
        normalLoginButton = (HoverTextView)findViewById(R.id.normal_login_btn);
        normalLoginButton.setOnHoverListener(buttonHoverListener);
        normalLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(QrcodeLoginActivity.this, NormalLoginActivity.class);
                // Request code 1 is matched in onActivityResult.
                startActivityForResult(mIntent,1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 for request 1 also closes this screen; any other result returns the
        // user to the QR code, and polling restarts in onResume.
        if(requestCode == 1 && resultCode == 2){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling whenever the screen leaves the foreground; onResume subscribes again, so
        // at most one poll stream is active at a time.
        disposeQrcodeCheck();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The callback is fetched at back-press time and told the payment failed with code 1.
        payCallBack = LenovoPayment.getInstance().getPayCallBack();
        if (payCallBack != null) {
            payCallBack.onPayFail(1, "It hasn't been paid yet.");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        checkQrcodeStatus();
    }

    @Override
    public void showData(Object data) {
        LoginData loginData = (LoginData) data;
        // Only a response whose status is "success" and whose data is non-null counts as a login;
        // anything else is ignored and polling continues.
        if (loginData != null && loginData.getStatus() != null && loginData.getStatus().equals("success") && loginData.getData() != null) {
            accountId = loginData.getData().getUserInfo().getAccountID();
            accountName = loginData.getData().getUserInfo().getUserName();
            changeView(true, loginData.getMessage(),loginData);
        }
    }

    @Override
    public void noData() {

    }

    @Override
    public void failed(String error, int responceCode, String type) {

    }

    private void changeView(boolean isSuccess, String message, LoginData loginData) {
        if (isSuccess) {
            // Polling stops first so a later tick cannot deliver the success response a second
            // time.
            disposeQrcodeCheck();
            mLoginContainerView.setVisibility(View.GONE);
            mLoginResultContainer.setVisibility(View.VISIBLE);
            mLoginResult.setText(accountName+getString(R.string.has_login));
            Message msg = Message.obtain();
            msg.obj = loginData;
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
    }

    // Polls the server every 3 seconds for the scan-login status of this device.
    private void checkQrcodeStatus(){
        // The first tick fires 3 seconds after subscribing and then every 3 seconds, and ticks
        // arrive off the main thread, so executeData runs in the background.
        qrcodeCheck = Observable.interval(3, 3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long tick) {
                        String url = UrlUtil.convertUrl(getApplicationContext(), "https://login.service.example/lid/lidcloud/checkeScanLoginStatus");
                        StringBuilder urlBuilder = new StringBuilder(url);
                        urlBuilder.append("?sn=");
                        urlBuilder.append(Build.SERIAL);
                        urlBuilder.append("&_t=");
                        // The current time in milliseconds is added as _t, so each request URL is
                        // unique; for example, two ticks 3 seconds apart differ by about 3000.
                        urlBuilder.append(System.currentTimeMillis());
                        qrcodeManager.executeData(urlBuilder.toString());
                    }
                });
    }

    /**
     * Holds the current poll subscription; each onResume replaces it.
     */
    public Disposable qrcodeCheck;

    private void disposeQrcodeCheck(){
        // Guards against a call made before checkQrcodeStatus has ever subscribed.
        if(qrcodeCheck != null){
            qrcodeCheck.dispose();
        }
    }

    /**
     * Mirrors pointer hover into the view's selected state so its selected styling follows the
     * pointer; returning false leaves normal hover handling in place.
     */
    public View.OnHoverListener buttonHoverListener = new View.OnHoverListener() {
        @Override
        public boolean onHover(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_HOVER_ENTER:
                    v.setSelected(true);
                    break;
                case MotionEvent.ACTION_HOVER_MOVE:
                    // Re-selects on move in case the selection was cleared while the pointer was
                    // still inside the view.
                    if (!v.isSelected()) {
                        v.setSelected(true);
                    }
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    v.setSelected(false);
                    break;
            }
            return false;
        }
    };
}
