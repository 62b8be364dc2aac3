/*
 * Restores focus inside the learned-courses list. When the list gains focus, its rows may take
 * focus again and focus jumps to the row at learnFocusIndex, the position last recorded by
 * onInit's item focus listener.
 */
package app.user.home.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsavex.shangwutuan_tv.ui.MyLinerLayoutManager;

public class LearnListFocusListener implements View.OnFocusChangeListener {

    public final UserStudyFragment fragment;

    public LearnListFocusListener(UserStudyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ((RecyclerView) v).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            fragment.learnLayoutManager = (MyLinerLayoutManager) ((RecyclerView) v).getLayoutManager();
            // A row that is not currently laid out gives null here, so focus is left on the
            // RecyclerView.
            View rowView = fragment.learnLayoutManager.findViewByPosition(fragment.learnFocusIndex);
            if (rowView != null) {
                rowView.requestFocus();
            }
        }
    }

}
