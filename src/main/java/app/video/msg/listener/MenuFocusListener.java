/*
 * Routes focus among the overlay's menu entries, each listener built with its own index. When an
 * entry gains focus, it restarts the delayed task and reads the flags left by the speed, chapter
 * and action listeners. Those flags decide whether focus goes back to speedRel, into the action
 * list, to listRel, or onto this entry, which then shows its own panel. Losing focus only
 * deselects the entry.
 */
package app.video.msg.listener;

import android.view.View;
import android.view.ViewGroup;

import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

public class MenuFocusListener implements View.OnFocusChangeListener {
    public final VideoMsgActivity activity;
    public final int index;

    public MenuFocusListener(VideoMsgActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            VideoMsgActivity.scheduleDelayedTask(activity, 10);
            // SpeedFocusListener leaves speedRel selected and hasSpeedFocus set. Focus leaving the
            // speed list therefore lands back on speedRel, and the flag is used up.
            if (activity.speedRel.isSelected() && activity.hasSpeedFocus) {
                activity.isSpeedFocus = true;
                activity.hasSpeedFocus = false;
                activity.speedRel.requestFocus();
            } else if (activity.isActionFocus) {
                activity.listRel.setSelected(true);
                activity.isSpeedFocus = true;
                activity.hasActions = false;
                activity.isActionFocus = false;
                activity.listRel.requestFocus();
                activity.actionRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            } else if (activity.hasActions && activity.actionAdapter.getData() != null && activity.actionAdapter.getData().size() > 0) {
                activity.actionRecycler.requestFocus();
                activity.hasActions = false;
                activity.chapterListRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            } else if (activity.hasActions) {
                activity.listRel.setSelected(true);
                activity.isSpeedFocus = true;
                activity.hasActions = false;
                activity.isActionFocus = false;
                activity.listRel.requestFocus();
                activity.chapterListRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            } else {
                v.setSelected(true); //自身focus状态
                activity.menuFocusIndex = index;
                activity.isSpeedFocus = true;
                activity.hasSpeedFocus = false;
                activity.hasActions = false;
                activity.isActionFocus = false;
                // Only the list entry and the speed entry have panels, and any other entry hides
                // both.
                if (v.getId() == R.id.layout_video_list_rel) {
                    activity.playListLayout.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.layout_play_speed_list).setVisibility(View.GONE);
                } else if (v.getId() == R.id.layout_video_speed_rel) {
                    activity.findViewById(R.id.layout_play_speed_list).setVisibility(View.VISIBLE);
                    activity.playListLayout.setVisibility(View.GONE);
                } else {
                    activity.playListLayout.setVisibility(View.GONE);
                    activity.findViewById(R.id.layout_play_speed_list).setVisibility(View.GONE);
                }

                activity.chapterListRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                activity.actionRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                // speedRel is deselected unless it is this entry, so its highlight clears once
                // focus settles on another entry.
                if (v.getId() != R.id.layout_video_speed_rel) {
                    activity.speedRel.setSelected(false);
                }
            }
        } else {
            v.setSelected(false);
        }
    }
}
