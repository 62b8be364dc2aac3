/*
 * Focus handler for MainActivity's user panel. It works on activity fields it shares with
 * MainRecyclerFocusListener. On gaining focus it marks the panel selected, switches the channel
 * and clears the highlight of the title at selectedIndex. It then resets pendingScrollPos to 0,
 * makes the laid-out titles focusable, posts an event and blocks focus from entering the title
 * row's children. On losing focus it only clears the panel's selected state.
 */
package app.tv.listener;

import android.view.View;
import android.view.ViewGroup;

import com.jalsavex.lib_core.mvp.entity.EventEntity;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;
import org.greenrobot.eventbus.EventBus;

/****
 * 焦点变化的监听器
 */
public class MainFocusChangeListener implements View.OnFocusChangeListener {

    public final MainActivity activity;

    public MainFocusChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    /***
     * 当焦点改变时触发
     * @param view View
     * @param hasFocus 是否获取焦点
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.userPanel.setSelected(true);
            //设置焦点状态
            activity.switchChannel(99);
            final View focusView = activity.topTitleLayoutManager.findViewByPosition(activity.selectedIndex);
            if (focusView != null) {
                focusView.setSelected(false);
            }
            activity.pendingScrollPos = 0;
            // A null adapter or an empty data list skips the loop.
            if (activity.channelAdapter != null && activity.channelAdapter.getData().size() > 0) {
                for (int index = 0; index < activity.channelAdapter.getData().size(); index++) {
                    // Only laid-out titles have a view; an index off screen has none.
                    final View titleView = activity.topTitleLayoutManager.findViewByPosition(index);
                    if (titleView != null) {
                        titleView.setFocusable(true);
                    }
                }
            }

            activity.topTitleRecycler.setFocusable(true);
            EventBus.getDefault().post(new EventEntity(null, 7));
            // With its children blocked, focus that reaches topTitleRecycler stops on the recycler
            // itself. A focus handler there, such as MainRecyclerFocusListener, can then unblock
            // it and pick the title at selectedIndex.
            activity.topTitleRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } else {
            activity.userPanel.setSelected(false);
        }
    }
}
