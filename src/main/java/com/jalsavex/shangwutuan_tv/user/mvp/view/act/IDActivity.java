package com.jalsavex.shangwutuan_tv.user.mvp.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalsavex.lib_core.mvp.entity.EventEntity;
import com.jalsavex.shangwutuan.R;

import org.greenrobot.eventbus.EventBus;

import app.ui.listener.PrivacyFocusSelectListener;
import app.ui.listener.ServiceFocusSelectListener;
import app.ui.listener.SwitchAccountFocusListener;
import app.ui.listener.LogoutFocusListener;
import app.update.ConfigPrefs;

/**
 * Account screen of a logged-in user: avatar, name and id, with "switch account" and "log out".
 * Logging out clears the stored login and posts event 1, on which every screen shows the
 * logged-out state (the user centre also tells the server).
 */
public class IDActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate and read by onClick to tell which label was clicked.
     */
    public ViewBinding viewBinding;

    /**
     * The two action labels: switch account and log out.
     */
    public static class ViewBinding {
        public TextView primaryLabel;
        public TextView secondaryLabel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id);
        viewBinding = new ViewBinding();
        viewBinding.primaryLabel = findViewById(R.id.act_id_user_cut_tv);
        viewBinding.secondaryLabel = findViewById(R.id.act_id_user_outLogin_tv);

        ((TextView) findViewById(R.id.act_id_user_name_tv)).setText(ConfigPrefs.getInstance().prefs.getString("user_name", ""));
        ((TextView) findViewById(R.id.act_id_user_id_tv)).setText("乐跳ID： " + ConfigPrefs.getInstance().prefs.getString("user_id_str", ""));
        // The placeholder shows while the head image loads.
        Glide.with(this).load(ConfigPrefs.getInstance().prefs.getString("user_head", "")).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.placeholderOf(R.mipmap.icon_default_user_head)).into((ImageView) findViewById(R.id.act_id_user_head_img));

        viewBinding.primaryLabel.setOnFocusChangeListener(new SwitchAccountFocusListener(this));
        viewBinding.secondaryLabel.setOnFocusChangeListener(new LogoutFocusListener(this));
        findViewById(R.id.act_id_privacy_tv).setOnFocusChangeListener(new PrivacyFocusSelectListener(this));
        findViewById(R.id.act_id_service_tv).setOnFocusChangeListener(new ServiceFocusSelectListener(this));
        viewBinding.primaryLabel.setOnClickListener(this);
        viewBinding.secondaryLabel.setOnClickListener(this);
        // Focus starts on log out, so the remote's first press lands there.
        viewBinding.secondaryLabel.requestFocus();
    }

    /**
     * Both labels share this handler: the login is cleared either way, and only switch account
     * opens the login screen too.
     */
    @Override
    public void onClick(View v) {
        ConfigPrefs prefs = ConfigPrefs.getInstance();
        // These values are written before event 1 is posted, so screens that react to it read the
        // logged-out values.
        prefs.editor.putBoolean("is_login", false);
        prefs.editor.putString("token", "");
        prefs.editor.putInt("is_vip", 0);
        prefs.editor.apply();
        EventBus.getDefault().post(new EventEntity(null, 1));
        // Switching account logs out and opens the login screen at once; event 5 restarts the user
        // centre's poll so it shows the account that logs in there.
        if (v == viewBinding.primaryLabel) {
            // Login is started before finish() so it opens in place of this screen.
            startActivity(new Intent(this, LoginActivity.class));
            EventBus.getDefault().post(new EventEntity(null, 5));
        }
        // Reached by both labels, so the account screen never stays open after a click.
        finish();
    }
}
