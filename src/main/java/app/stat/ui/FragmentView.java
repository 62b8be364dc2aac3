/*
 * Setup hooks that BaseMvpFragment calls in order: layout id, views, data, listeners.
 */
package app.stat.ui;

import android.view.View;

public interface FragmentView {

    int getLayoutId();

    void initView(View rootView);

    void initData();

    void initListener();

}
