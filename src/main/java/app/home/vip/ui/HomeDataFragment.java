/*
 * Shows one channel's home grid. The presenter loads data for channelType, and showHomeData loads
 * the background, fills or refills a six-column grid, and wires item click and focus handlers.
 * initData creates the presenter that initListener and later reloads use. Events of type 0 or 9
 * and each hideHomeLoading call reload the same channel. initView registers with EventBus and
 * onDestroy unregisters it. On channel 2, when the data marks VIP as open and a stored flag is
 * set, a dialog is shown once and the flag is cleared.
 */
package app.home.vip.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.LoadingDialog;
import app.ui.adapter.FocusChangedListener;
import app.ui.adapter.HomeAdapter;
import app.contract.HomeView;
import app.presenter.HomePresenterImpl;
import app.tv.presenter.HomeDataPresenter;
import app.stat.ui.BaseMvpFragment;
import app.update.ConfigPrefs;

import com.jalsavex.lib_core.mvp.entity.EventEntity;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.entity.HomeDataEntity;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;
import com.jalsavex.shangwutuan_tv.ui.MyGridLayoutManager;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class HomeDataFragment extends BaseMvpFragment<HomeDataPresenter> implements HomeView {
    public RecyclerView recyclerView;

    public HomeAdapter adapter;
    /**
     * Sent with every loadHomeData call; the value 2 also gates the VIP dialog in showHomeData.
     */
    public int channelType;
    public ImageView backgroundImage;
    public MyGridLayoutManager layoutManager;
    /**
     * Set to the position of the last grid item to gain focus; this class only writes it.
     */
    public int focusedPosition;

    public HomeDataFragment(int type) {
        this.channelType = type;
    }

    @Override
    public void hideHomeLoading() {
       // Each hideHomeLoading call triggers a fresh load for the same channel.
       presenter.loadHomeData(channelType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        // initListener and onEvent both call into this presenter, so it has to exist before they
        // run; onEvent checks for null.
        presenter = new HomeDataPresenter(new HomePresenterImpl(), this);
    }

    @Override
    public void initListener() {
        presenter.loadHomeData(channelType);
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.fra_home_data_rec);
        layoutManager = new MyGridLayoutManager(getContext(), 6);
        recyclerView.setLayoutManager(layoutManager);
        backgroundImage = rootView.findViewById(R.id.fra_home_bg_img);
        // Paired with the unregister in onDestroy, so this fragment receives EventEntity posts
        // only between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showHomeData(HomeDataEntity entity) {
        Glide.with(getContext()).load(entity.bg_url).into(backgroundImage);
        // The first load creates the adapter; later loads replace its list in place and notify, so
        // the RecyclerView keeps the same adapter.
        if(adapter == null) {
            adapter = new HomeAdapter(entity.data);
            recyclerView.setAdapter(adapter);
        }else {
            adapter.getData().clear();
            adapter.getData().addAll(entity.data);
            adapter.notifyDataSetChanged();
        }

        // Both listeners are set again after each load, replacing the previous ones; they read the
        // adapter's current data when the event fires.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Type 1 items ignore clicks. Other items open VideoMsgActivity with their course
                // code and picture. A nonzero learn_time adds type 2, while learn_time 0 sends no
                // type extra at all.
                if(HomeDataFragment.this.adapter.getData().get(position).type == 1){
                    return;
                }else  {
                    Intent intent = new Intent(getActivity(), VideoMsgActivity.class);
                    intent.putExtra("code",  HomeDataFragment.this.adapter.getData().get(position).course_code);
                    intent.putExtra("pic",  HomeDataFragment.this.adapter.getData().get(position).pic_url);
                    if(HomeDataFragment.this.adapter.getData().get(position).learn_time != 0){
                        intent.putExtra("type", 2);
                    }
                    startActivity(intent);
                }
            }
        });

        adapter.setFocusChangedListener(new FocusChangedListener() {
            @Override
            public void onItemFocusChanged(View view, int position, boolean hasFocus) {
                // Only gaining focus does anything; losing focus is ignored.
                if(hasFocus){
                    focusedPosition = position;
                    // Scrolls so the newly focused item comes into view.
                    layoutManager.smoothScrollToPosition(recyclerView, null, position);
                    ((MainActivity)getActivity()).userPanel.setFocusable(false);
                    ((MainActivity)getActivity()).topTitleRecycler.setFocusable(true);

                    // Makes each top title view that is currently laid out focusable again;
                    // findViewByPosition returns null for positions not attached, and those are
                    // skipped.
                    if(((MainActivity)getActivity()).channelAdapter != null && ((MainActivity)getActivity()).channelAdapter.getData().size() > 0){
                        for(int i = 0; i < ((MainActivity)getActivity()).channelAdapter.getData().size(); i++){
                            View titleView = ((MainActivity)getActivity()).topTitleLayoutManager.findViewByPosition(i);
                            if(titleView != null){
                                titleView.setFocusable(true);
                            }
                        }
                    }
                    ((MainActivity)getActivity()).topTitleRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    ((MainActivity)getActivity()).updateSelectedTab();
                }
            }
        });


        // The dialog appears only on channel 2, when the loaded data has is_open_vip equal to 1.
        if (entity.is_open_vip == 1 && channelType == 2) {
            boolean showDialog = ConfigPrefs.getInstance().prefs.getBoolean("is_show_dialog", false);
            if (showDialog) {
                View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_action, null);
                LoadingDialog loadingDialog = LoadingDialog.getInstance();
                loadingDialog.resetDialog(getContext());
                loadingDialog.setContent(dialogView);
                loadingDialog.dialog.show();
                ConfigPrefs configPrefs = ConfigPrefs.getInstance();
                // Clearing the flag means later loads skip the dialog until something stores true
                // again.
                configPrefs.editor.putBoolean("is_show_dialog", false);
                configPrefs.editor.apply();

                // Center or enter on this dialog opens the VIP pay screen; see
                // VipDialogKeyListener.
                LoadingDialog.getInstance().getDialog(getContext()).setOnKeyListener(new VipDialogKeyListener(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity entity) {
        // Types 0 and 9 both reload the same channel, and other types are ignored.
        if (entity.getType() == 0) {
            if (presenter != null) {
                presenter.loadHomeData(channelType);
            }
        }else if(entity.getType() == 9){
            if (presenter != null) {
                presenter.loadHomeData(channelType);
            }
        }
    }
}
