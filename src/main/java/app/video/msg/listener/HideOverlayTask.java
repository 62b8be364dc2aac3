/*
 * A TimerTask that closes the player overlay. On the UI thread it hides the menu, play list, speed
 * list and background layers and clears the four focus flags. As a result, MenuFocusListener's
 * next focus takes its final branch and focuses the entry itself.
 */
package app.video.msg.listener;

import android.view.View;

import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

import java.util.TimerTask;

public class HideOverlayTask extends TimerTask {
    public final VideoMsgActivity activity;

    public HideOverlayTask(VideoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Timer tasks run on the timer's own thread, so the view changes are posted through
        // runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.menuListLayout.setVisibility(View.GONE);
                activity.playListLayout.setVisibility(View.GONE);
                activity.findViewById(R.id.layout_play_speed_list).setVisibility(View.GONE);
                activity.findViewById(R.id.layout_bg).setVisibility(View.GONE);
                activity.isSpeedFocus = false;
                activity.isActionFocus = false;
                activity.hasActions = false;
                activity.hasSpeedFocus = false;
            }
        });
    }
}
