package app.video.msg.listener;

import android.widget.TextView;

import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

import java.util.TimerTask;

/**
 * Timer tick, once per second, for the rest countdown: shows mm:ss and resumes playback when it
 * reaches zero.
 */
public class CountdownTask extends TimerTask {
    public final VideoMsgActivity activity;

    public CountdownTask(VideoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Splits the seconds into minutes and seconds, e.g. 125 gives 02 and 05.
        activity.lastFocusIndex = activity.countdownSeconds;
        activity.listIndex = activity.countdownSeconds / 60;
        activity.lastFocusIndex -= activity.listIndex * 60;
        // Pads to two digits so the display keeps a fixed width.
        if (activity.listIndex < 10) {
            activity.tempText = "0" + activity.listIndex;
        } else {
            activity.tempText = String.valueOf(activity.listIndex);
        }

        if (activity.lastFocusIndex < 10) {
            activity.tempName = "0" + activity.lastFocusIndex;
        } else {
            activity.tempName = String.valueOf(activity.lastFocusIndex);
        }

        // The timer runs on a background thread; view updates are posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pauseTitleText.setText(activity.tempText + ":" + activity.tempName);
            }
        });
        // At zero playback resumes; the counter then drops below zero, so later ticks also meet
        // this condition.
        if (activity.countdownSeconds <= 0) {
            activity.resumeAfterRest();

            // Reads index currentIndex + 1, so a next chapter must exist when
            // isNextChapter is set.
            if (activity.isNextChapter) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((TextView) activity.findViewById(R.id.layout_title)).setText(activity.chapterAdapter.getData().get(activity.currentIndex + 1).chapter_title);
                        activity.playNextVideo();
                    }
                });
            }
        }
        activity.countdownSeconds--;
    }
}
