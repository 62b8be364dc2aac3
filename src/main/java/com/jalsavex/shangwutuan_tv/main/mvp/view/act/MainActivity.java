/*
 * Runs the main TV screen: a horizontal channel bar, a user info panel and a fragment container
 * that keeps one cached fragment per channel id, created on first use and shown or hidden as focus
 * moves along the bar. onPageVisible binds the views, restores the logged-in display from
 * preferences and registers for EventBus. initListener then records the daily date flag, sends the
 * open-app event and starts the IP, update and category requests. dispatchKeyEvent uses a 500 ms
 * timer to tell long presses from short ones and routes short releases to dialog dismissal, the
 * user-center back action or handleNavigationKey. The fragments map, selectedIndex and the
 * isChannel99Shown and isChannel5Shown flags are the state that switchChannel, the key handling
 * and the EventBus handler share.
 */
package com.jalsavex.shangwutuan_tv.main.mvp.view.act;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsavex.lib_core.mvp.entity.EventEntity;
import com.jalsavex.lib_core.mvp.entity.PostEventEntity;
import com.jalsavex.lib_core.mvp.view.BaseActivity;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.entity.AppUpDateEntity;
import com.jalsavex.shangwutuan_tv.main.entity.CategoryEntity;
import com.jalsavex.shangwutuan_tv.main.entity.IpEntity;
import com.jalsavex.shangwutuan_tv.ui.MyLinerLayoutManager;
import com.jalsavex.shangwutuan_tv.ui.LinearCenterSmoothScroller;

import androidx.fragment.app.FragmentManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import androidx.fragment.app.FragmentTransaction;
import app.util.AppUtils;

import app.stat.ui.BaseMvpFragment;
import app.update.ConfigPrefs;
import app.callback.LoadingDialog;
import app.ui.adapter.CategoryAdapter;
import app.ui.adapter.FocusChangedListener;
import app.contract.InfoView;
import app.presenter.InfoPresenterImpl;
import app.tv.presenter.AppUpdateCallback;
import app.tv.presenter.CategoryCallback;
import app.tv.presenter.IpCallback;
import app.tv.presenter.MainPresenter;
import app.home.vip.ui.HomeDataFragment;
import app.home.vip.ui.VipPayFragment;
import app.tv.listener.DialogDismissListener;
import app.tv.listener.MainFocusChangeListener;
import app.tv.listener.MainRecyclerFocusListener;
import app.tv.listener.PermissionDownloadListener;
import app.user.home.ui.UserStudyFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Despriction:软件主Act层
 **/
public class MainActivity extends BaseActivity<MainPresenter> implements InfoView {

    /**
     * Holds an outgoing analytics event only while it is being filled in; it is set back to null
     * right after presenter.sendEvent.
     */
    public PostEventEntity.EventsBean pendingEvent = null;
    public CategoryAdapter channelAdapter; //顶部频道Rec的adapter
    /**
     * Position in channelAdapter's current list, not a channel id; dispatchKeyEvent and
     * updateSelectedTab index the list with it.
     */
    public int selectedIndex = 0; //设置界面默认选中的索引位置
    public MyLinerLayoutManager topTitleLayoutManager; //记录软件主页面的manager
    public FragmentManager fragmentManager; //记录软件主页的FM
    /**
     * Keyed by swt_app_channel_id, with 99 for the user center and 5 for the VIP page. It is
     * created in onPageVisible, so switchChannel and dispatchKeyEvent need that method to have run
     * first.
     */
    public Map<Integer, BaseMvpFragment> fragments; //用于记录Fragment实体
    public RecyclerView topTitleRecycler; //用于展示首页频道信息的Rec
    public RelativeLayout userPanel; //顶部用户信息区域
    public ImageView userHeadView; //用户头像View
    public TextView modeChooseText; //模式选择
    public TextView userNameText; //用户名称信息
    /**
     * Colon separators let initListener split a stored or current date into year, month and day
     * numbers.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd"); //用于记录日期
    /**
     * Set only by switchChannel, which never leaves this flag and isChannel5Shown both true.
     */
    public boolean isChannel99Shown = false; //监听用户中心的显示
    public boolean atLastChannel = false; //是否处于最后一个频道
    /**
     * Written from the Timer's background thread after 500 ms and from dispatchKeyEvent on the
     * main thread.
     */
    public boolean keyHeld = false; //标记是否存在长按行为
    public Timer keyTimer; //按键按下时的计时器
    public TimerTask keyTimerTask; //按键按下时的异步任务
    public boolean isChannel5Shown = false; //当前展示的是频道5的界面
    public int pendingScrollPos = 0;
    public RxPermissions rxPermissions;
    /**
     * Both times feed the 3000 ms double-back exit window in handleNavigationKey.
     */
    public long lastKeyDownTime = 0; //记录本次按下返回键的时间
    public long lastBackPressTime = 0; //记录上次二次返回键按下的时间
    /**
     * Keeps the login-success event to one send per login; the logout event clears it.
     */
    public boolean loginReported = false; //标记为登录成功有没有上报过。

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // initListener and hideLoading call presenter.sendEvent and presenter.model, so they rely
        // on this presenter already existing.
        presenter = new MainPresenter(new InfoPresenterImpl(), this);
    }

    @Override
    public void onPageVisible() {
        // On API 23 and above, the storage permissions are requested at runtime with request code
        // 101.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
        }
        topTitleRecycler = findViewById(R.id.act_main_top_title_rec); //顶部频道信息Rec，横向
        topTitleLayoutManager = new MyLinerLayoutManager(this, RecyclerView.HORIZONTAL, false);
        topTitleRecycler.setLayoutManager(topTitleLayoutManager);
        // The channel bar and the user panel stay unfocusable until showCategories has a non-empty
        // list.
        topTitleRecycler.setFocusable(false); //开始失焦不得到焦点
        topTitleRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        userPanel = findViewById(R.id.act_main_top_user_rel);
        userPanel.setFocusable(false);
        userNameText = findViewById(R.id.act_main_top_user_name_tv);
        userHeadView = findViewById(R.id.act_main_top_user_head_img);
        modeChooseText = findViewById(R.id.act_main_mode_choose);
        rxPermissions = new RxPermissions(this);

        fragmentManager = getSupportFragmentManager();


        // Rebuilds the logged-in header from stored preferences. onEvent type 0 later updates the
        // same views with live data.
        if (ConfigPrefs.getInstance().prefs.getBoolean("is_login", false)) {
            //登陆成功
            userNameText.setText(ConfigPrefs.getInstance().prefs.getString("user_name", ""));
            com.bumptech.glide.Glide.with(this).load(ConfigPrefs.getInstance().prefs.getString("user_head", "")).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.icon_default_user_head)).into(userHeadView);
            // The VIP badge is visible only when the stored is_vip value equals 1.
            findViewById(R.id.act_main_top_user_head_vip_img).setVisibility(ConfigPrefs.getInstance().prefs.getInt("is_vip", 0) == 1 ? View.VISIBLE : View.GONE);
        }

        //基础信息初始化
        fragments = new HashMap<>();

        //注册EventBus的通信框架：
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

    }

    @Override
    public void initListener() {
        // The date is formatted with dateFormat, so it has the same shape as the stored value it
        // is compared with.
        Date date = new Date();
        String current = dateFormat.format(date);
        String last = ConfigPrefs.getInstance().prefs.getString("date", "");
        // On the first run there is no stored date, so today's date is saved and is_show_dialog is
        // set to true.
        if (last.equals("")) {
            ConfigPrefs datePrefs = ConfigPrefs.getInstance();
            datePrefs.editor.putString("date", current);
            datePrefs.editor.apply();
            ConfigPrefs dialogPrefs = ConfigPrefs.getInstance();
            dialogPrefs.editor.putBoolean("is_show_dialog", true);
            dialogPrefs.editor.apply();
        } else {
            //不是第一次
            String[] lastFields = last.split(":");
            String[] currentFields = current.split(":");
            // Compares year, then month, then day. Each field of today that is greater than the
            // stored field saves today's date again and sets is_show_dialog. When every field is
            // equal, preferences are left untouched.
            for (int i = 0; i < lastFields.length; i++) {
                if (Integer.parseInt(currentFields[i]) > Integer.parseInt(lastFields[i])) {
                    ConfigPrefs datePrefs = ConfigPrefs.getInstance();
                    datePrefs.editor.putString("date", current);
                    datePrefs.editor.apply();
                    ConfigPrefs dialogPrefs = ConfigPrefs.getInstance();
                    dialogPrefs.editor.putBoolean("is_show_dialog", true);
                    dialogPrefs.editor.apply();
                }
            }
        }

        //打开App上报
        if (pendingEvent != null) {
            pendingEvent = null;

        }
        // Fires the open-app event (30001) once for every initListener() call; the field is cleared
        // immediately after sending.
        pendingEvent = new PostEventEntity.EventsBean();
        pendingEvent.event_id = 30001;
        pendingEvent.event_name = "打开App";
        pendingEvent.ts = System.currentTimeMillis();

        // sendEvent gets the filled bean. The field is cleared on the next line, so no later code
        // sees this event.
        presenter.sendEvent(pendingEvent);
        pendingEvent = null;

        //请求IP信息
        presenter.model.loadIpInfo(new IpCallback(presenter));
        //检测更新
        presenter.model.loadAppUpdate(new AppUpdateCallback(presenter));
        //顶部导航
        presenter.model.loadCategories(new CategoryCallback(presenter));
        // Both focus listeners get this activity and so can reach its shared fields.
        userPanel.setOnFocusChangeListener(new MainFocusChangeListener(this));
        topTitleRecycler.setOnFocusChangeListener(new MainRecyclerFocusListener(this));

    }


    /**
     * @description 导航键与控制事件
     */
    public boolean handleNavigationKey(KeyEvent event) {
        // Called only from dispatchKeyEvent for a short key release. A true result means the
        // release is consumed and does not reach the default dispatch.
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            // An up-key release is consumed and does nothing.
            case KeyEvent.KEYCODE_DPAD_UP:
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // 判断是否在频道的最后一项
                if (atLastChannel) {
                    // 已在最后一项再按右键，焦点移到用户信息区域
                    userPanel.requestFocus();
                } else if (channelAdapter != null) {
                    // Reaching the last channel only arms the flag; the next right release moves
                    // focus to the user panel. For example, with 4 channels and selectedIndex 3,
                    // the first release sets atLastChannel and the second calls
                    // userPanel.requestFocus().
                    if (selectedIndex == channelAdapter.getData().size() - 1) {
                        // 到最后一个频道了
                        atLastChannel = true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // Worked example: on the first release lastBackPressTime is 0, so the difference
                // is large and a toast is shown. A second release 2000 ms later is under 3000, so
                // the activity finishes. A release 3500 ms later shows the toast again and starts
                // a new window.
                lastKeyDownTime = System.currentTimeMillis();
                if (lastKeyDownTime - lastBackPressTime < 3000) {
                    finish();
                } else {
                    lastBackPressTime = lastKeyDownTime;
                    showToast("再按一次退出应用");
                }
                return true;
            default:
                // Any other key is passed straight to the default dispatch.
                return super.dispatchKeyEvent(event);
        }
        return true;
    }


    /**
     * @description 软件模式的按键分发逻辑：
     * 按下超过半秒视为长按，长按的抬起直接消费；
     * 短按抬起时先交给当前界面处理返回键，未处理的交由导航逻辑
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Down events always end in the default dispatch, so focus movement still happens there.
        // Only releases are intercepted below.
        int action = event.getAction();
        switch (action) {
            case KeyEvent.ACTION_DOWN:
                // While a key is held, the repeated down events that arrive after the timer fired
                // cancel it. From then on, only the upcoming release is affected.
                if (keyHeld) {
                    //代表处于长按状态
                    if (keyTimer != null) {
                        keyTimer.cancel();
                        keyTimer = null;
                        keyTimerTask.cancel();
                        keyTimerTask = null;
                    }
                    if (isChannel99Shown) {

                    }
                } else {
                    // Repeated down events within the first 500 ms find the task already set, so
                    // only one task is scheduled per press.
                    if (keyTimer == null) {
                        keyTimer = new Timer();
                    }
                    if (keyTimerTask == null) {
                        keyTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                keyHeld = true; // 设置为长按状态
                            }
                        };
                        // The task runs once on the Timer's thread. If the key is released first,
                        // the release cancels it and keyHeld stays false.
                        keyTimer.schedule(keyTimerTask, 500); //半秒钟认定为是长按
                    }
                }
                break;
            case KeyEvent.ACTION_UP:
                // A release after a long hold is swallowed whole. Neither handleNavigationKey nor
                // the default dispatch sees it.
                if (keyHeld) {
                    //长按的抬起
                    keyHeld = false; // 重置长按状态
                    if (keyTimer != null) {
                        keyTimer.cancel();
                        keyTimer = null;
                        keyTimerTask.cancel();
                        keyTimerTask = null;
                    }
                    return true;
                } else {
                    //短按状态
                    if (keyTimer != null) {
                        // The pending task is cancelled here so it cannot mark the next press as
                        // held.
                        keyTimer.cancel();
                        keyTimer = null;
                        keyTimerTask.cancel();
                        keyTimerTask = null;
                    }
                    keyHeld = false; // 重置长按状态
                    //普通频道状态
                    if (!isChannel99Shown && !isChannel5Shown) {
                        // Before categories arrive, or with an empty list, a short release falls
                        // through to the default dispatch.
                        if (channelAdapter != null) {
                            if (channelAdapter.getData().size() != 0) {
                                // selectedIndex must be a valid position in channelAdapter's data; it
                                // is set only from focus callbacks and type-6 events.
                                if (fragments.get(channelAdapter.getData().get(selectedIndex).swt_app_channel_id) != null) {
                                    // Entries under ids other than 5 and 99 are created as
                                    // HomeDataFragment in switchChannel.
                                    Fragment temp = (HomeDataFragment) fragments.get(channelAdapter.getData().get(selectedIndex).swt_app_channel_id);
                                    boolean use = false;
                                    //返回键优先关闭弹窗
                                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && LoadingDialog.getInstance().getDialog(temp.getContext()).isShowing()) {
                                        // When a back release dismisses the dialog, it still
                                        // reaches the default dispatch through the break below,
                                        // not handleNavigationKey.
                                        LoadingDialog.getInstance().dismissDialog();
                                        use = true;
                                    }
                                    if (!use) {
                                        // When no dialog was closed, the release goes to the
                                        // channel navigation rules.
                                        return handleNavigationKey(event);
                                    }
                                } else {
                                    return handleNavigationKey(event);
                                }
                            }
                        }
                    }
                    else {
                        // In the user center, back is consumed and turned into a type 6 event. Any
                        // other key goes to handleNavigationKey.
                        if (isChannel99Shown) {
                            boolean use = false;
                            //用户中心按返回键时回到频道2
                            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                                // Posting from the main thread to a MAIN-mode subscriber means
                                // onEvent switches to channel 2 before post returns.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new EventEntity(null, 6));
                                use = true;
                            }
                            if (use) {
                                return true;
                            } else {
                                return handleNavigationKey(event);
                            }
                        } else if (isChannel5Shown) {
                            // Same dialog-first back handling as the plain channel case, but the
                            // cached entry for channel 5 is a VipPayFragment.
                            if (fragments.get(channelAdapter.getData().get(selectedIndex).swt_app_channel_id) != null) {
                                Fragment temp = (VipPayFragment) fragments.get(channelAdapter.getData().get(selectedIndex).swt_app_channel_id);
                                // use starts true and is cleared unless a showing dialog was
                                // dismissed. The result matches the plain channel branch.
                                boolean use = true;
                                //返回键优先关闭弹窗
                                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && LoadingDialog.getInstance().getDialog(temp.getContext()).isShowing()) {
                                    LoadingDialog.getInstance().dismissDialog();
                                } else {
                                    use = false;
                                }
                                if (!use) {
                                    return handleNavigationKey(event);
                                }
                            } else {
                                return handleNavigationKey(event);
                            }
                        }
                    }
                }
                break;
        }
        // Reached for every down event and for short releases that none of the branches above
        // returned from.
        return super.dispatchKeyEvent(event);
    }


    /**
     * =====核心=======
     * 监听按钮事件，切换Fragment的展示
     * =====核心=======
     */
    public void switchChannel(int typeId) {
        // One transaction per switch: it adds the target fragment if it is new, shows it, hides
        // every other cached fragment and is committed at the end.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Id 99 maps to UserStudyFragment, id 5 to VipPayFragment and any other id to
        // HomeDataFragment(typeId). All three branches follow the same show/hide pattern.
        if (typeId == 99) {
            //我的界面
            if (fragments.containsKey(typeId)) {
                //用户中心存在
                for (Integer key : fragments.keySet()) {
                    // key is an Integer and typeId an int, so key is unboxed and the values are
                    // compared, not object identity.
                    if (key == typeId) {
                        transaction.show(fragments.get(key));
                        fragments.get(key).setUserVisibleHint(true);
                    } else {
                        transaction.hide(fragments.get(key));
                        fragments.get(key).setUserVisibleHint(false);
                    }
                }
            } else {
                // The new fragment is put into the map before the loop, so the loop shows it and
                // hides every older entry in the same transaction.
                UserStudyFragment userStudyFragment = new UserStudyFragment();
                fragments.put(typeId, userStudyFragment);
                transaction.add(R.id.act_main_fra, userStudyFragment);
                for (Integer key : fragments.keySet()) {
                    if (key == typeId) {
                        transaction.show(fragments.get(key));
                        fragments.get(key).setUserVisibleHint(true);
                    } else {
                        if (fragments.containsKey(key)) {
                            transaction.hide(fragments.get(key));
                            fragments.get(key).setUserVisibleHint(false);
                        }
                    }
                }
            }
            ((UserStudyFragment) fragments.get(typeId)).requestUserData();
            // These flags choose which branch dispatchKeyEvent uses for short releases. The user
            // center's data is requested again on every switch to id 99, whether the fragment is
            // new or cached.
            isChannel99Shown = true;
            isChannel5Shown = false;
        } else if (typeId == 5) {
            if (fragments.containsKey(typeId)) {
                for (Integer key : fragments.keySet()) {
                    if (key == typeId) {
                        transaction.show(fragments.get(key));
                        fragments.get(key).setUserVisibleHint(true);
                    } else {
                        transaction.hide(fragments.get(key));
                        fragments.get(key).setUserVisibleHint(false);
                    }
                }
            } else {
                // The VIP page is created once and reused on later switches to id 5.
                VipPayFragment vipPayFragment = new VipPayFragment();
                fragments.put(typeId, vipPayFragment);
                transaction.add(R.id.act_main_fra, vipPayFragment);
                for (Integer key : fragments.keySet()) {
                    if (key == typeId) {
                        transaction.show(fragments.get(key));
                        fragments.get(key).setUserVisibleHint(true);
                    } else {
                        if (fragments.containsKey(key)) {
                            transaction.hide(fragments.get(key));
                            fragments.get(key).setUserVisibleHint(false);
                        }
                    }
                }
            }
            // Only the VIP flag stays set, so back releases take the channel-5 branch of
            // dispatchKeyEvent.
            isChannel99Shown = false;
            isChannel5Shown = true;
        } else {
            //普通点击
            if (fragments.containsKey(typeId)) {
                //如果该Fragment已存在就直接展示
                for (Integer key : fragments.keySet()) {
                    //展示目标Fragment，隐藏其余的Fragment
                    if (key == typeId) {
                        transaction.show(fragments.get(key));
                        //如果该Fragment存在，就使用旧的那个
                        fragments.get(key).setUserVisibleHint(true);
                    } else {
                        transaction.hide(fragments.get(key));
                        fragments.get(key).setUserVisibleHint(false);
                    }
                }
            } else {
                //如果Fragment不存在，就新创一个加上去
                HomeDataFragment fragment = new HomeDataFragment(typeId);
                // A HomeDataFragment is created with its channel id and is the only fragment
                // cached under that id.
                fragments.put(typeId, fragment);
                transaction.add(R.id.act_main_fra, fragment);
                for (Integer key : fragments.keySet()) {
                    //展示目标Fragment，隐藏其余的Fragment
                    if (key == typeId) {
                        transaction.show(fragments.get(key));
                        fragments.get(key).setUserVisibleHint(true);
                    } else {
                        if (fragments.containsKey(key)) {
                            transaction.hide(fragments.get(key));
                            fragments.get(key).setUserVisibleHint(false);
                        }
                    }
                }
            }
            // Both flags are cleared, so short releases go through the plain channel key rules.
            isChannel99Shown = false;
            isChannel5Shown = false;
        }
        // Saved fragment state is dropped on re-creation (BaseActivity), so a switch after the
        // state was saved still applies rather than failing.
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onPageVisible, so the destroyed activity gets no further
        // events.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Each call asks for the categories again. showCategories then keeps the existing adapter and
     * swaps in the new list.
     */
    @Override
    public void hideLoading() {
        //获取频道Title信息
        presenter.model.loadCategories(new CategoryCallback(presenter));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity entity) {
        // With ThreadMode.MAIN, every branch runs on the main thread and may touch views directly.
        if (entity.getType() == 0) {
            //登陆成功，更新用户信息
            userNameText.setText(entity.getMsg());
            com.bumptech.glide.Glide.with(this).load(entity.getMsg2()).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.mipmap.icon_default_user_head)).into(userHeadView);
            findViewById(R.id.act_main_top_user_head_vip_img).setVisibility(ConfigPrefs.getInstance().prefs.getInt("is_vip", 0) == 1 ? View.VISIBLE : View.GONE);

            // Only the first login-success event after start or after a logout is reported as
            // event 30002.
            if (!loginReported) {
                //登录成功上报
                if (pendingEvent != null) {
                    pendingEvent = null;

                }
                pendingEvent = new PostEventEntity.EventsBean();
                pendingEvent.event_id = 30002;
                pendingEvent.event_name = "登录成功";
                pendingEvent.ts = System.currentTimeMillis();

                presenter.sendEvent(pendingEvent);
                pendingEvent = null;
                loginReported = true;
            }


        } else if (entity.getType() == 1) {
            //退出登录
            userNameText.setText("登录");
            // The header goes back to the default avatar with no VIP badge, matching the
            // logged-out state that onPageVisible leaves.
            userHeadView.setImageResource(R.mipmap.icon_default_user_head);
            findViewById(R.id.act_main_top_user_head_vip_img).setVisibility(View.GONE);
            // Clearing the flag lets the next login be reported again.
            loginReported = false;
        } else if (entity.getType() == 6) {
            //换台
            switchChannel(2);
            // Relies on showCategories having created channelAdapter. With no break, the last
            // channel whose id is 2 wins. If none matches, selectedIndex is unchanged.
            for (int i = 0; i < channelAdapter.getData().size(); i++) {
                if (channelAdapter.getData().get(i).swt_app_channel_id == 2) {
                    selectedIndex = i;
                }
            }
            // Focus goes back to the channel bar after the user center is left.
            topTitleRecycler.requestFocus();
        } else if (entity.getType() == 8) {
            //vip状态改变
            findViewById(R.id.act_main_top_user_head_vip_img).setVisibility(ConfigPrefs.getInstance().prefs.getInt("is_vip", 0) == 1 ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void updateSelectedTab() {
        // findViewByPosition returns null for an item that is not laid out, and then only the mode
        // text is hidden.
        View itemView = topTitleLayoutManager.findViewByPosition(selectedIndex);
        if (itemView != null) {
            itemView.setSelected(true);
            // For items with type_id 1, the first child of the item's RelativeLayout is treated as
            // the title TextView and gets the VIP colour and icon.
            if (channelAdapter.getData().get(selectedIndex).type_id == 1) {
                RelativeLayout layout = (RelativeLayout) itemView;
                ((TextView) layout.getChildAt(0)).setTextColor(Color.parseColor("#893204"));
                Drawable select = getResources().getDrawable(R.mipmap.vip_select);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first.
                select.setBounds(0, 0, select.getMinimumWidth(), select.getMinimumHeight());
                ((TextView) layout.getChildAt(0)).setCompoundDrawables(select, null, null, null);
            }
        }
        // The mode selector text is hidden whether or not the item view was found.
        modeChooseText.setVisibility(View.GONE);
    }

    /**
     * @param data
     * @description 保存IP结果
     */
    @Override
    public void showIpInfo(IpEntity data) {
        data.toString();
        // Stores seven fields of data.data in preferences under device_ip, ip_country, ip_city,
        // ip_region, ip_area, ip_county and ip_isp. Each apply() writes asynchronously.
        ConfigPrefs ipPrefs = ConfigPrefs.getInstance();
        ipPrefs.editor.putString("device_ip", data.data.ip);
        ipPrefs.editor.apply();
        ConfigPrefs countryPrefs = ConfigPrefs.getInstance();
        countryPrefs.editor.putString("ip_country", data.data.country);
        countryPrefs.editor.apply();
        ConfigPrefs cityPrefs = ConfigPrefs.getInstance();
        cityPrefs.editor.putString("ip_city", data.data.city);
        cityPrefs.editor.apply();
        ConfigPrefs regionPrefs = ConfigPrefs.getInstance();
        regionPrefs.editor.putString("ip_region", data.data.region);
        regionPrefs.editor.apply();
        ConfigPrefs areaPrefs = ConfigPrefs.getInstance();
        areaPrefs.editor.putString("ip_area", data.data.area);
        areaPrefs.editor.apply();
        ConfigPrefs countyPrefs = ConfigPrefs.getInstance();
        countyPrefs.editor.putString("ip_county", data.data.county);
        countyPrefs.editor.apply();
        ConfigPrefs ispPrefs = ConfigPrefs.getInstance();
        ispPrefs.editor.putString("ip_isp", data.data.isp);
        ispPrefs.editor.apply();

    }

    /**
     * @param data
     * @description 显示检测更新
     */
    @Override
    public void showAppUpdate(AppUpDateEntity data) {
        // A response without data shows no dialog.
        if (data.data == null) {
            return;
        }
        //获取APP当前版本
        String oldVersion = AppUtils.getVersionName(getApplicationContext());
        String newVersion = data.data.channel_version;
        // Only a new version made of dot-separated digit groups is compared. Anything else,
        // including null, is ignored.
        if (newVersion != null && newVersion.matches("\\d+(\\.\\d+)*")) {
            String[] newFields = newVersion.split("\\.");
            String[] oldFields = oldVersion.split("\\.");

            // Versions are compared field by field across the length of the new version; the major
            // and minor fields abort the update when they are lower. A field the current version
            // lacks counts as 0; a new version that is not dot-separated numbers is not compared.
            for (int i = 0; i < newFields.length; i++) {
                if (i == 0 || i == 1) {
                    // Worked example: new fields 3,1,0 against current 3,0,7. At i = 0 the fields
                    // are equal. At i = 1, 1 > 0, so the dialog opens. Against current 3,2, i = 1
                    // finds 1 < 2 and returns first. From index 2 on, only a higher field has an
                    // effect.
                    if (Integer.parseInt(newFields[i]) < Integer.parseInt(i < oldFields.length ? oldFields[i] : "0")) {
                        return;
                    }
                }

                // The first higher field opens the dialog once and ends the comparison.
                if (Integer.parseInt(newFields[i]) > Integer.parseInt(i < oldFields.length ? oldFields[i] : "0")) {
                    //需要更新
                    String downUrl = data.data.channel_url;
                    String updateTip = data.data.channel_remark;
                    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_update_dialog, null, false);
                    LoadingDialog loadingDialog = LoadingDialog.getInstance();
                    // Uses the same LoadingDialog instance that dispatchKeyEvent queries on a back
                    // release, reset and given the update layout before getDialog.
                    loadingDialog.resetDialog(this);
                    loadingDialog.setContent(view);
                    Dialog update = loadingDialog.getDialog(MainActivity.this);
                    //基础控件初始化
                    Button cancel = view.findViewById(R.id.view_dialog_cancel);
                    Button ok = view.findViewById(R.id.view_dialog_ok);
                    TextView content = view.findViewById(R.id.view_up_data_content);
                    content.setText(updateTip);
                    // The confirm button starts in the selected state.
                    ok.setSelected(true);

                    //添加点击事件
                    cancel.setOnClickListener(new DialogDismissListener(MainActivity.this,update));
                    // Both listeners get the dialog so they can close it. The confirm listener
                    // also gets the download address from the response.
                    ok.setOnClickListener(new PermissionDownloadListener(this,downUrl, update));
                    update.show();
                    // Returning here stops the comparison, so one response opens at most one
                    // dialog.
                    return;
                }
            }
        }

    }

    /**
     * @param data
     * @description 展示软件主页的导航页面
     */
    @Override
    public void showCategories(CategoryEntity data) {
        // A null or empty list shows the network error toast and leaves the current adapter and
        // focus state as they are.
        if (data.data != null) {
            if (data.data.size() > 0) {
                // The adapter is created once; later responses hand it their new list, which the
                // focus listener below reads as well.
                if (channelAdapter == null) {
                    channelAdapter = new CategoryAdapter(data.data);
                    topTitleRecycler.setAdapter(channelAdapter);
                } else {
                    channelAdapter.setList(data.data);
                }
                // The listener is replaced on every response. It captures this response's data, so
                // position indexes the newest list.
                channelAdapter.setFocusChangedListener(new FocusChangedListener() {
                    @Override
                    public void onItemFocusChanged(View itemView, int position, boolean hasFocus) {
                        if (hasFocus) {
                            //切换界面
                            switchChannel(data.data.get(position).swt_app_channel_id);
                            // Smooth-scrolls the bar with LinearCenterSmoothScroller to the
                            // focused item's position.
                            LinearCenterSmoothScroller scroller = new LinearCenterSmoothScroller(topTitleLayoutManager, topTitleRecycler.getContext());
                            scroller.setTargetPosition(position); // 设置目标滚动位置为当前选中项
                            topTitleLayoutManager.startSmoothScroll(scroller);
                            // selectedIndex is updated after switchChannel, which does not read
                            // it. The key handling then reads the new position.
                            selectedIndex = position;
                            modeChooseText.setVisibility(View.GONE);
                            pendingScrollPos = 0;
                            //结构重置
                            if (selectedIndex < channelAdapter.getData().size() - 1) {
                                // Focus landing on any earlier item clears the arming that
                                // handleNavigationKey set at the last item.
                                atLastChannel = false;
                            }
                        }
                    }
                });
                // Focus is enabled only once categories exist; before that, onPageVisible() keeps the recycler
                // and the user panel unfocusable.
                topTitleRecycler.setFocusable(true);
                // Focus moves to the channel bar as soon as the list is shown.
                topTitleRecycler.requestFocus();
                userPanel.setFocusable(true);
            } else {
                // An empty list gets the same toast as a missing one.
                showToast("网络错误");
            }
        } else {
            showToast("网络错误");
        }
    }


}
