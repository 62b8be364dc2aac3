/*
 * Shows a purchase card for one course from intent extras and loads an image from a server path
 * built from the device id, the stored user id and the course id. The activity registers with the
 * default EventBus, closes itself on an event of type 2, and on destroy posts type 4 before
 * unregistering.
 */
package com.jalsavex.shangwutuan_tv.video.mvp.view.act;

import android.graphics.Paint;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jalsavex.lib_core.mvp.entity.EventEntity;

import app.constants.AppConstants;
import app.update.ConfigPrefs;
import app.ui.binding.ItemRoundTextCardBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SWTBuyActivity extends AppCompatActivity{
    public ItemRoundTextCardBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ItemRoundTextCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            Glide.with(this).load(bundle.getString("shop_img")).into(binding.badgeImage);
            binding.titleText.setText(bundle.getString("shop_title"));
            // shop_price fills both this field and, after a ￥ sign, labelText.
            binding.timeText.setText(bundle.getString("shop_price"));
            binding.priceText.setText("原价"
                    + bundle.getString("shop_old_price")
                    + "元");
            // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
            // strike-through.
            binding.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.labelText.setText("￥"
                    + bundle.getString("shop_price"));

            // Falls back to 0 when no user id is stored; a missing courseid is concatenated as the
            // text "null".
            int userid = ConfigPrefs.getInstance().prefs.getInt("user_id",0);
            String courseid = bundle.getString("courseid");
            Glide.with(this).load("http://api.example/" + "pay/code/"
                    + AppConstants.deviceId + "/"
                    + userid + "/"
                    + courseid + "/.png").into(binding.coverImage);
        }
        // Registers even when there are no extras, so an event of type 2 still closes the page.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This activity's own onEvent ignores type 4, since its switch handles only 2.
        EventBus.getDefault().post(new EventEntity(null,4));
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity entity){
        switch (entity.getType()){
            case 2:
                finish();
                break;
        }
    }
}
