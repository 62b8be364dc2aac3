/*
 * Shows a teacher's profile page on a TV screen. The teacher id comes from the "teacher_id" extra,
 * and a TeachInfoPresenter with a TeachInfoModelImpl requests the profile. showTeachInfo then
 * fills the name, text fields, background picture and a horizontal list of the teacher's courses.
 * Focusing a course scrolls the list toward it, and clicking one opens VideoMsgActivity with that
 * course's code and closes this page. initListener reads both teacherId and presenter, so it works
 * only after onPageVisible and initData have set them.
 */
package com.jalsavex.shangwutuan_tv.video.mvp.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalsavex.lib_core.mvp.view.BaseActivity;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.ui.MyLinerLayoutManager;
import com.jalsavex.shangwutuan_tv.ui.LinearCenterSmoothScroller;
import com.jalsavex.shangwutuan_tv.video.entity.TeachInfoEntity;

import app.constants.AppConstants;
import app.ui.adapter.FocusChangedListener;
import app.video.list.TeachInfoAdapter;
import app.video.pay.TeachInfoObserver;
import app.video.pay.TeachInfoPresenter;
import video.contract.TeachInfoView;
import video.remote.TeachInfoModelImpl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 老师个人主页
 */
public class AuthorActivity extends BaseActivity<TeachInfoPresenter> implements TeachInfoView {

    public ImageView bgImage;
    public RecyclerView recyclerView;
    public TextView nameText, signText, honorText, skillText;
    public TeachInfoAdapter worksAdapter;
    /**
     * 0 when the extra is missing, since Bundle.getInt falls back to 0.
     */
    public int teacherId;
    /**
     * Kept as a field because the focus listener starts its smooth scrolls through this same
     * manager.
     */
    public MyLinerLayoutManager layoutManager;


    @Override
    public int getLayoutId() {
        return R.layout.activity_author_msg;
    }

    @Override
    public void onPageVisible() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            teacherId = extras.getInt("teacher_id");
        }

        nameText = findViewById(R.id.act_author_msg_name);
        signText = findViewById(R.id.act_author_msg_sign);
        honorText = findViewById(R.id.act_author_msg_honor);
        skillText = findViewById(R.id.act_author_msg_skill);
        bgImage = findViewById(R.id.act_author_msg_bg_img);
        recyclerView = findViewById(R.id.act_author_msg_works_rec);

        layoutManager = new MyLinerLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        presenter = new TeachInfoPresenter(new TeachInfoModelImpl(), this);
    }

    @Override
    public void initListener() {
        // The request goes out with the device id and the teacher id from onPageVisible; a
        // teacherId of 0 is still sent.
        presenter.model.loadTeachInfo(AppConstants.deviceId, teacherId, new TeachInfoObserver(presenter));
    }

    @Override
    public void showTeachInfo(TeachInfoEntity teachInfoEntity) {
        nameText.setText(teachInfoEntity.data.real_name);
        signText.setText(teachInfoEntity.data.teacher_desc);
        honorText.setText(teachInfoEntity.data.teacher_honor);
        skillText.setText(teachInfoEntity.data.teacher_goodat);
        Glide.with(this).load(teachInfoEntity.data.teacher_bg_pic).into(bgImage);
        // The adapter is built once from the first reply's plist; later calls only ask the
        // existing adapter to redraw the data it already holds.
        if (worksAdapter == null) {
            worksAdapter = new TeachInfoAdapter(teachInfoEntity.data.plist);
            recyclerView.setAdapter(worksAdapter);
        } else {
            worksAdapter.notifyDataSetChanged();
        }

        // Both listeners are set again on every showTeachInfo call.
        worksAdapter.setFocusChangedListener(new FocusChangedListener() {
            @Override
            public void onItemFocusChanged(View itemView, int position, boolean hasFocus) {

                if (hasFocus) {
                    // 平滑滚动到获得焦点的条目
                    RecyclerView.SmoothScroller scroller = new LinearCenterSmoothScroller(layoutManager, recyclerView.getContext());
                    scroller.setTargetPosition(position);
                    layoutManager.startSmoothScroll(scroller);
                }
            }
        });

        worksAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(AuthorActivity.this, VideoMsgActivity.class);
                // The clicked entry's course_code goes out as the "code" extra; finish removes
                // this page, so Back from the course page does not return here.
                intent.putExtra("code", worksAdapter.getData().get(position).course_code);
                startActivity(intent);
                finish();
            }
        });
    }
}
