/*
 * Opens the course clicked in the plan list. It asks the presenter to load that course's details
 * by course_code and records its picture URL and video id on the activity.
 */
package app.video.msg.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class CourseCodeClickListener implements OnItemClickListener {
    public final VideoMsgActivity activity;

    public CourseCodeClickListener(VideoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        activity.presenter.loadVideoMsg(activity.planAdapter.getData().get(position).course_code);
        // picUrl is rewritten in place with its whole content replaced, so anything holding the
        // same object sees the new URL.
        activity.picUrl.replace(0, activity.picUrl.length(), activity.planAdapter.getData().get(position).video_pic);
        activity.videoId = activity.planAdapter.getData().get(position).video_id;
    }
}
