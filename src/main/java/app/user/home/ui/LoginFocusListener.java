/*
 * Handles focus on the login/account button of the user page. On gaining focus it marks the button
 * selected and changes what the remote can reach in MainActivity: the top title bar and its
 * laid-out title rows become unfocusable, and the user panel becomes focusable. It also blocks the
 * learned list's rows, so the next move into that list goes through LearnListFocusListener. Losing
 * focus only clears the selected state.
 */
package app.user.home.ui;

import android.view.View;
import android.view.ViewGroup;

import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;

public class LoginFocusListener implements View.OnFocusChangeListener {

    public final UserStudyFragment fragment;

    public LoginFocusListener(UserStudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // getActivity() must be a MainActivity here, since every cast below would throw
            // otherwise.
            fragment.loginTv.setSelected(true);
            ((MainActivity) fragment.getActivity()).topTitleRecycler.setFocusable(false);
            if (((MainActivity) fragment.getActivity()).channelAdapter != null && ((MainActivity) fragment.getActivity()).channelAdapter.getData().size() > 0) {
                // The loop runs over every channel index, but only rows currently laid out return
                // a view and are made unfocusable.
                for (int i = 0; i < ((MainActivity) fragment.getActivity()).channelAdapter.getData().size(); i++) {
                    View titleView = ((MainActivity) fragment.getActivity()).topTitleLayoutManager.findViewByPosition(i);
                    if (titleView != null) {
                        titleView.setFocusable(false);
                    }
                }
            }
            ((MainActivity) fragment.getActivity()).userPanel.setFocusable(true);
            fragment.learnRec.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } else {
            fragment.loginTv.setSelected(false);
        }
    }

}
