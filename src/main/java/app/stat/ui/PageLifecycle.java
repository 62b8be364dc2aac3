/*
 * Page setup hooks plus a callback for when the page becomes visible.
 */
package app.stat.ui;

public interface PageLifecycle {

    int getLayoutId();

    void initData();

    void initListener();

    void onPageVisible();

}
