package com.jalsavex.shangwutuan_tv.main.mvp.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalsavex.shangwutuan.R;

/**
 * Huan TV (tvhuan) pay screen: shows the product and its price from the order extras. The Huan
 * pay service is not part of this build, so the screen answers unpaid (RESULT_CANCELED) when it
 * closes; the caller's own pay/info poll decides the order.
 */
public class HPayActivity extends AppCompatActivity {
    /** The result the screen answers; only tests set another one. */
    public static int payResult = RESULT_CANCELED;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huan_pay);
        // A missing extra shows as the text "null", because string concatenation prints null that
        // way.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.act_huan_pay_name)).setText(intent.getStringExtra("productName")
                + " x " + intent.getStringExtra("productCount"));
        ((TextView) findViewById(R.id.act_huan_pay_price)).setText("￥" + intent.getStringExtra("productPrice"));
        // The result is set at creation, so it holds however the screen closes, back key included.
        setResult(payResult);
    }
}
