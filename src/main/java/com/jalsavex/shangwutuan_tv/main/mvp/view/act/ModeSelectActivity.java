/*
 * Lets the viewer choose between two modes, a human mode and a child mode, using the remote's left
 * and right keys and a click, then opens MainActivity. The highlighted option starts from the
 * stored user_mode preference; onKeyUp only moves the highlight, while onClick saves the choice as
 * 1 or 2. updateModeView does all the visual switching for both options, so the views looked up in
 * onPageVisible must exist before any key or click handler runs.
 */
package com.jalsavex.shangwutuan_tv.main.mvp.view.act;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsavex.lib_core.mvp.view.BaseActivity;
import com.jalsavex.shangwutuan.R;

import app.update.ConfigPrefs;

public class ModeSelectActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout childLayout;
    public RelativeLayout humanLayout;
    public ImageView childImage;
    public ImageView humanImage;
    public TextView childText;
    public TextView humanText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mode;
    }

    @Override
    public void onPageVisible() {
        childLayout = findViewById(R.id.act_mode_rel_child);
        humanLayout = findViewById(R.id.act_mode_rel_human);
        childImage = findViewById(R.id.act_mode_img_child);
        humanImage = findViewById(R.id.act_mode_img_human);
        childText = findViewById(R.id.act_mode_tv_child);
        humanText = findViewById(R.id.act_mode_tv_human);

        // A stored user_mode of 1, or 0 when nothing has been saved yet, highlights the human
        // option; any other value, such as the 2 written by onClick, highlights the child option.
        if (ConfigPrefs.getInstance().prefs.getInt("user_mode", 0) == 1 || ConfigPrefs.getInstance().prefs.getInt("user_mode", 0) == 0) {
            updateModeView(humanLayout, true);
            updateModeView(childLayout, false);
        } else {
            updateModeView(childLayout, true);
            updateModeView(humanLayout, false);
        }
    }

    /**
     * Switches one option between its highlighted look and its dimmed look. Highlighted means the
     * full-colour image, white text and a visible marker image; dimmed means the grey image, grey
     * text and a removed marker. Callers always pass one layout as true and the other as false, so
     * exactly one option looks selected.
     */
    public void updateModeView(View view, boolean focused) {
        // Any view other than the two option layouts matches no case and changes nothing.
        switch (view.getId()){
            case R.id.act_mode_rel_child :
                if (focused) {
                    com.bumptech.glide.Glide.with(this)
                            .load(R.mipmap.kid)
                            .into(childImage);
                    childText.setTextColor(Color.parseColor("#ffffff"));
                    findViewById(R.id.act_mode_img_child_c).setVisibility(View.VISIBLE);
                } else {
                    com.bumptech.glide.Glide.with(this)
                            .load(R.mipmap.kid_not)
                            .into(childImage);
                    childText.setTextColor(Color.parseColor("#aaaaaa"));
                    findViewById(R.id.act_mode_img_child_c).setVisibility(View.GONE);
                }
                break;
            case R.id.act_mode_rel_human :
                if (focused) {
                    com.bumptech.glide.Glide.with(this)
                            .load(R.mipmap.human)
                            .into(humanImage);
                    humanText.setTextColor(Color.parseColor("#ffffff"));
                    findViewById(R.id.act_mode_img_human_c).setVisibility(View.VISIBLE);
                } else {
                    com.bumptech.glide.Glide.with(this)
                            .load(R.mipmap.human_not)
                            .into(humanImage);
                    humanText.setTextColor(Color.parseColor("#aaaaaa"));
                    findViewById(R.id.act_mode_img_human_c).setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void initListener() {
        // Both layouts are dereferenced here, so this relies on onPageVisible having assigned them
        // first.
        humanLayout.setOnClickListener(this);
        childLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_mode_rel_child:
                // The child choice is saved as 2 and the human choice below as 1; these are the
                // values onPageVisible reads back to pick the highlighted option next time.
                ConfigPrefs.getInstance().editor.putInt("user_mode", 2).apply();
                Intent intent = new Intent(ModeSelectActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                // Called right after finish() so the two slide animations replace the default
                // activity transition.
                overridePendingTransition(R.anim.translate_to_main,R.anim.translate_form_mode);
                break;
            case R.id.act_mode_rel_human:
                ConfigPrefs.getInstance().editor.putInt("user_mode", 1).apply();
                startActivity(new Intent(ModeSelectActivity.this, MainActivity.class));
                finish();
                overridePendingTransition(R.anim.translate_to_main,R.anim.translate_form_mode);
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Left highlights the human option and right highlights the child option, returning true
        // to consume the key. Any other key goes to the default handling. Nothing is saved here; a
        // mode is saved only in onClick.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                updateModeView(humanLayout, true);
                updateModeView(childLayout, false);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                updateModeView(childLayout, true);
                updateModeView(humanLayout, false);
                return true;

        }
        return super.onKeyUp(keyCode, event);
    }
}
