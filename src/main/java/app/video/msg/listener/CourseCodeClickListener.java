package app.video.msg.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

import app.video.pay.PayPresenter;

/**
 * Click on a plan: loads the course for its code and stores its cover and video id for later use.
 */
public class CourseCodeClickListener implements e.e.a.c.a.d.d_2 {
    public final VideoMsgActivity activity;

    public CourseCodeClickListener(VideoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull e.e.a.c.a.a<?, ?> adapter, @NonNull View view, int position) {
        ((PayPresenter) VideoMsgActivity.getSpeedPresenter(activity)).loadVideoMsg(activity.planAdapter.data.get(position).course_code);
        // picUrl's contents are overwritten so holders of the same object see the new cover.
        activity.picUrl.replace(0, activity.picUrl.length(), activity.planAdapter.data.get(position).video_pic);
        activity.videoId = activity.planAdapter.data.get(position).video_id;
    }
}
