/*
 * Plays the chapter clicked in the chapter list. For a logged-in user it first adds the elapsed
 * play span to watchSeconds. It then hides the need-pay notice, loads the chapter's VIP badge and
 * asks the presenter for the chapter's video URL. Finally it records the chapter id, index, title
 * and video id on the activity.
 */
package app.video.msg.listener;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

import app.update.ConfigPrefs;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ChapterListClickListener implements OnItemClickListener {
    public final VideoMsgActivity activity;

    public ChapterListClickListener(VideoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        boolean flag = ConfigPrefs.getInstance().prefs.getBoolean("is_login", false);
        //记录播放结束
        if (flag) {
            activity.playEndTime = System.currentTimeMillis();
            // Adds the milliseconds since playStartTime and restarts the span at the same instant,
            // so no stretch is counted twice. For example, a start of 1000 and a click at 61000
            // add 60000.
            activity.watchSeconds += activity.playEndTime - activity.playStartTime;
            activity.playStartTime = activity.playEndTime;
        }
        activity.findViewById(R.id.act_video_msg_need_pay).setVisibility(View.GONE);
        Glide.with(activity.getApplicationContext()).load(activity.chapterAdapter.getData().get(position).is_vip_logo).into(activity.vipImage);
        activity.presenter.loadVideoUrl(activity.chapterAdapter.getData().get(position).course_id,
                activity.chapterAdapter.getData().get(position).course_chapter_id);
        activity.chapterId = activity.chapterAdapter.getData().get(position).course_chapter_id;
        // currentIndex is the position that CountdownTask adds one to when it plays the next
        // chapter.
        activity.currentIndex = position;
        ((TextView) activity.findViewById(R.id.layout_title)).setText(activity.chapterAdapter.getData().get(activity.currentIndex).chapter_title);
        // videoId comes from chapterListAdapter, while the other fields come from chapterAdapter,
        // both at the same position.
        activity.videoId = activity.chapterListAdapter.getData().get(position).video_id;
    }
}
