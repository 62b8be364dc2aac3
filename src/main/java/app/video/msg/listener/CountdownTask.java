/*
 * A TimerTask that ticks the rest countdown. Each run splits countdownSeconds into zero-padded
 * minute and second strings on the activity, posts the mm:ss text to restTimeText on the UI thread
 * and then decrements the counter. Once the count is zero or less it calls resumeAfterRest. If
 * isNextChapter is also set, it shows the next chapter's title and plays that chapter on the UI
 * thread.
 */
package app.video.msg.listener;

import android.widget.TextView;

import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    public final VideoMsgActivity activity;

    public CountdownTask(VideoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.restSeconds = activity.countdownSeconds;
        activity.restMinutes = activity.countdownSeconds / 60;
        // For example, countdownSeconds 125 gives restMinutes 2, and restSeconds becomes 125 - 120
        // = 5.
        activity.restSeconds -= activity.restMinutes * 60;
        // Values under 10 get a leading zero, so 2 minutes and 5 seconds display as 02:05.
        if (activity.restMinutes < 10) {
            activity.restMinutesText = "0" + activity.restMinutes;
        } else {
            activity.restMinutesText = String.valueOf(activity.restMinutes);
        }

        if (activity.restSeconds < 10) {
            activity.restSecondsText = "0" + activity.restSeconds;
        } else {
            activity.restSecondsText = String.valueOf(activity.restSeconds);
        }

        // The text is built on the timer thread, but restTimeText is touched only inside
        // runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.restTimeText.setText(activity.restMinutesText + ":" + activity.restSecondsText);
            }
        });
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
        // The decrement comes after the zero check, so the run that displays 00:00 is the same run
        // that resumes playback.
        activity.countdownSeconds--;
    }
}
