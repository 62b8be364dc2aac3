/*
 * A TimerTask that, on each run, casts the activity's presenter to PayPresenter and calls
 * loadPayHeart for the current course.
 */
package app.video.msg.listener;

import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

import java.util.TimerTask;

import app.video.pay.PayPresenter;

public class ProgressReportTask extends TimerTask {
    public final VideoMsgActivity activity;

    public ProgressReportTask(VideoMsgActivity activity) {
        this.activity = activity;
    }

    /**
     * This runs on the timer thread, and the cast throws if presenterFor returns a presenter of
     * another type.
     */
    @Override
    public void run() {
        ((PayPresenter) VideoMsgActivity.presenterFor(activity)).loadPayHeart(activity.courseId);
    }
}
