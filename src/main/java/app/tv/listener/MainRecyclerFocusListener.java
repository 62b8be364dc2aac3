/*
 * Focus handler for the title RecyclerView. When the view gains focus, focus can pass to its items
 * again and its layout manager is stored in MainActivity.topTitleLayoutManager. Focus then moves
 * to the item at selectedIndex, and the user panel becomes focusable. Losing focus does nothing.
 */
package app.tv.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;
import com.jalsavex.shangwutuan_tv.ui.MyLinerLayoutManager;

/***
 * 主页面内recycle的focus事件监听
 */
public class MainRecyclerFocusListener implements View.OnFocusChangeListener {

    public final MainActivity activity;

    public MainRecyclerFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        //获取到焦点时
        if (hasFocus) {
            // Both casts require a RecyclerView whose layout manager is a MyLinerLayoutManager;
            // any other view throws ClassCastException.
            RecyclerView recyclerView = (RecyclerView) view;
            //设置子类焦点属性
            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            activity.topTitleLayoutManager = (MyLinerLayoutManager) recyclerView.getLayoutManager();
            //获取焦点item位置对应的View对象
            View focusView = activity.topTitleLayoutManager.findViewByPosition(activity.selectedIndex);
            if (focusView != null) {
                //设置获取焦点
                focusView.requestFocus();
            }

            activity.userPanel.setFocusable(true);
        }
    }
}
