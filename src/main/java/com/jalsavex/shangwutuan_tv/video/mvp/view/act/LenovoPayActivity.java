/*
 * Runs one payment through LenovoPayment. onCreate reads six String extras, initialises the
 * payment singleton, registers this activity as its callback and passes the values to pay. Either
 * callback puts a "msg" text extra, returns RESULT_OK and finishes, so the caller tells success
 * from failure only by that text.
 */
package com.jalsavex.shangwutuan_tv.video.mvp.view.act;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lenovo.stv.payment.lepay.LenovoPayment;
import com.jalsavex.shangwutuan.R;

public class LenovoPayActivity extends AppCompatActivity implements LenovoPayment.PayCallBack {

    public LenovoPayment payment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lenovo_pay);

        // A missing extra reads as null and is passed to pay unchanged.
        String tradeNo = getIntent().getStringExtra("trade_no");
        String subject = getIntent().getStringExtra("subject");
        String totalFee = getIntent().getStringExtra("total_fee");
        String body = getIntent().getStringExtra("body");
        String notifyUrl = getIntent().getStringExtra("notify_url");
        String thirdAppId = getIntent().getStringExtra("third_app_id");

        payment = LenovoPayment.getInstance();
        // init and registerPayCallBack run before pay, so this activity is registered before the
        // payment starts.
        payment.init(this);
        payment.registerPayCallBack(this);
        payment.pay(tradeNo, subject, totalFee, body, notifyUrl, thirdAppId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        payment.unRegisterPayCallBack();
    }

    @Override
    public void onPaySuccess(String outTradeNo) {
        Intent intent = new Intent();
        intent.putExtra("msg", "Success: " + outTradeNo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPayFail(int statusCode, String resultInfo) {
        Intent intent = new Intent();
        // Unlike the success text, there is no separator before resultInfo, and the status code is
        // not included.
        intent.putExtra("msg", "Fail" + resultInfo);
        setResult(RESULT_OK, intent);
        finish();
    }
}
