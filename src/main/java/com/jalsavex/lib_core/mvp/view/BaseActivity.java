/*
 * Base screen that owns a presenter and one reusable toast. onCreate drops saved fragment state,
 * sets the layout from getLayoutId and keeps the screen on. It then calls onPageVisible, initData
 * and initListener in that order, so those hooks can already find views. onDestroy detaches and
 * clears the presenter.
 */
package com.jalsavex.lib_core.mvp.view;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.stat.mvp.BasePresenter;
import app.stat.ui.MessageView;
import app.stat.ui.PageLifecycle;

public abstract class BaseActivity
        <P extends BasePresenter>
        extends AppCompatActivity
        implements PageLifecycle, MessageView
{

    public Toast toast;

    public P presenter;

    /**
     * Cancelling the previous toast lets rapid calls replace the shown message instead of queueing
     * behind it.
     */
    public void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Removing this key before super.onCreate stops the fragment manager from restoring old
        // fragments after recreation, so each screen builds its fragments afresh.
        if (savedInstanceState != null) {
            // 移除保存的Fragment状态
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        onPageVisible();
        initData();
        initListener();
    }

    @Override
    public void onDestroy() {
        // Clearing the field after detach means a second onDestroy pass skips detach, and
        // System.gc only requests a collection.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
            System.gc();
        }
        super.onDestroy();
    }
}
