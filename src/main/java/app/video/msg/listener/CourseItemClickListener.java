package app.video.msg.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

import app.update.ConfigPrefs;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Click on a chapter item: closes the watch-time span of the current video, then loads the clicked
 * chapter's video.
 */
public class CourseItemClickListener implements OnItemClickListener {
    public final VideoMsgActivity activity;

    public CourseItemClickListener(VideoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Watch time is only counted for logged-in users.
        boolean flag = ConfigPrefs.getInstance().prefs.getBoolean("is_login", false);
        //记录播放结束
        if (flag) {
            activity.playEndTime = System.currentTimeMillis();
            // Adds the span since playStartTime (set when the previous video started, or when the
            // last span was added), and the next span starts here.
            activity.watchSeconds += activity.playEndTime - activity.playStartTime;
            activity.playStartTime = activity.playEndTime;
        }
        // The pay-required overlay is hidden before the new URL loads.
        activity.findViewById(R.id.act_video_msg_need_pay).setVisibility(View.GONE);
        Glide.with(activity.getApplicationContext()).load(activity.chapterAdapter.getData().get(position).is_vip_logo).into(activity.vipImage);
        activity.presenter.loadVideoUrl(activity.chapterAdapter.getData().get(position).course_id,
                activity.chapterAdapter.getData().get(position).course_chapter_id);
        // Chapter id, index and video id come from the same clicked entry, so they stay
        // consistent.
        activity.chapterId = activity.chapterAdapter.getData().get(position).course_chapter_id;
        activity.currentIndex = position;
        activity.videoId = activity.chapterAdapter.getData().get(position).video_id;
    }
}
