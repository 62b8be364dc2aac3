/*
 * Base fragment that inflates its layout and runs the subclass setup hooks in a fixed order. When
 * destroyed, it detaches any presenter that a subclass has assigned.
 */
package app.stat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.stat.mvp.BasePresenter;

public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements FragmentView, MessageView {
    public P presenter;
    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout attributes on the root element are not applied.
        rootView = inflater.inflate(getLayoutId(), null);
        // Views are bound before data loads and listeners attach, so initData and initListener can
        // use them.
        initView(rootView);
        initData();
        initListener();
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
            presenter = null;
            System.gc();
        }
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {

    }
}
