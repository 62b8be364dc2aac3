package com.jalsavex.shangwutuan_tv.user.mvp.view.act;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jalsavex.shangwutuan.R;

import java.text.SimpleDateFormat;
import java.util.Timer;

import app.constants.AppConstants;
import app.ui.listener.ExplainPageClickListener;
import app.ui.listener.ExplainSwtPageClickListener;
import app.ui.listener.LoginPollTask;
import app.user.model.UserModel;
import app.user.presenter.LoginContext;

/**
 * Login screen: shows the login QR code for this device and polls the user info every 2 s until
 * LoginObserver stores the login and closes the screen.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Its view is cleared in onDestroy.
     */
    public LoginContext presenter;
    public Timer pollTimer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        presenter = new LoginContext(new UserModel(), this);

        // The timestamp makes every opening ask for a fresh code image.
        String timeStr = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
        Glide.with(this)
                .load("http://user.web.tvapp.example/" + "swtuser/getNewQrCode?deviceId=" + AppConstants.deviceId + "&t=" + timeStr)
                .into((ImageView) findViewById(R.id.act_login_qr_img));
        findViewById(R.id.act_login_web_privacy_tv).setOnClickListener(new ExplainPageClickListener(this));
        findViewById(R.id.act_login_web_service_tv).setOnClickListener(new ExplainSwtPageClickListener(this));

        pollTimer = new Timer();
        // First poll after 2 s, then every 2 s. Timer tasks run on the timer's own thread, not the
        // UI thread.
        pollTimer.schedule(new LoginPollTask(this), 2000, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel() stops later polls; a poll already running still finishes.
        pollTimer.cancel();
        // A reply arriving after this finds no view and stores nothing.
        presenter.view = null;
    }
}
