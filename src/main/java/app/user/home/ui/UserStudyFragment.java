/*
 * Drives the user page of the TV app: a profile header with a login/account button, four study
 * totals and three horizontal course rows (learned, collected, bought) moved through with remote
 * focus. initData builds the LoginPresenter, and initView binds the views, installs the focus
 * listeners and registers with EventBus. initListener then shows zero placeholders and requests
 * data, which comes back through the UserView callbacks onUserInfo (header, stats, saved session)
 * and onInit (course rows). The focus indexes and layout managers are public state shared with the
 * four focus listener classes. A Timer re-requests user info every two seconds after the login
 * screen is opened, until user info arrives.
 */
package app.user.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsavex.lib_core.app.AppCore;
import com.jalsavex.lib_core.mvp.entity.EventEntity;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.MainActivity;
import com.jalsavex.shangwutuan_tv.ui.LinearCenterSmoothScroller;
import com.jalsavex.shangwutuan_tv.ui.MyLinerLayoutManager;
import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;
import com.jalsavex.shangwutuan_tv.user.entity.UserInitEntity;
import com.jalsavex.shangwutuan_tv.user.mvp.view.act.IDActivity;
import com.jalsavex.shangwutuan_tv.user.mvp.view.act.LoginActivity;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

import app.adapter.CollectListAdapter;
import app.adapter.LearnListAdapter;
import app.adapter.PayListAdapter;
import app.constants.AppConstants;
import app.stat.ui.BaseMvpFragment;
import app.ui.adapter.FocusChangedListener;
import app.update.ConfigPrefs;
import app.user.contract.UserView;
import app.user.model.UserModel;
import app.user.presenter.InitObserver;
import app.user.presenter.LoginPresenter;
import app.user.presenter.PCodeObserver;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * BaseMvpFragment supplies rootView, presenter and the getLayoutId/initData/initView/initListener
 * hooks; View.OnClickListener serves the login button and UserView receives presenter results.
 */
public class UserStudyFragment extends BaseMvpFragment<LoginPresenter>
        implements View.OnClickListener, UserView {

    /**
     * Last focused row of each list (learned, collected, bought), written by onInit's item focus
     * listeners and read by the matching list focus listener to put focus back; each starts at row
     * 0.
     */
    public int learnFocusIndex = 0;
    public int collectFocusIndex = 0;
    public int buyFocusIndex = 0;
    public TextView todayDateTv, allDateTv, dayDateTv, kDateTv, nameTv, idTv, loginTv;
    public RecyclerView learnRec, collectRec, buyRec;
    /**
     * The list focus listeners copy each RecyclerView's layout manager back into these fields when
     * that list gains focus.
     */
    public MyLinerLayoutManager learnLayoutManager, collectLayoutManager, buyLayoutManager;
    public LearnListAdapter learnAdapter;
    public CollectListAdapter collectAdapter;
    public PayListAdapter buyAdapter;
    /**
     * One builder reused for every stat: each block appends text, sets spans, hands it to a
     * TextView, then clears it for the next stat.
     */
    public SpannableStringBuilder timeSpanText;
    /**
     * Both are non-null only while a user info poll is scheduled; restartTimer and cancelTimers
     * are the only methods that change them.
     */
    public Timer timer;
    public TimerTask timerTask;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    /**
     * Sends the init request with an InitObserver and loads user info; it does nothing while
     * presenter is still null.
     */
    public void requestUserData() {
        if (presenter != null) {
            presenter.model.requestInit(AppConstants.deviceId, new InitObserver(presenter));
            presenter.loadUserInfo();
        }
    }

    @Override
    public void initData() {
        // initListener uses presenter without a null check, so this must run before it.
        presenter = new LoginPresenter(new UserModel(), this);
    }

    @Override
    public void initView(View rootView) {
        todayDateTv = rootView.findViewById(R.id.fra_user_study_today_date_tv);
        allDateTv = rootView.findViewById(R.id.fra_user_study_all_date_tv);
        dayDateTv = rootView.findViewById(R.id.fra_user_study_day_date_tv);
        kDateTv = rootView.findViewById(R.id.fra_user_study_k_date_tv);
        nameTv = rootView.findViewById(R.id.fra_user_name_tv2);
        idTv = rootView.findViewById(R.id.fra_user_id_tv);
        loginTv = rootView.findViewById(R.id.fra_user_login_tv);
        learnRec = rootView.findViewById(R.id.fra_user_study_learn_rec);
        collectRec = rootView.findViewById(R.id.fra_user_study_collect_rec);
        buyRec = rootView.findViewById(R.id.fra_user_study_buy_rec);
        // All three rows scroll horizontally, and reverseLayout false keeps position 0 at the
        // start.
        learnLayoutManager = new MyLinerLayoutManager(getContext(), MyLinerLayoutManager.HORIZONTAL, false);
        collectLayoutManager = new MyLinerLayoutManager(getContext(), MyLinerLayoutManager.HORIZONTAL, false);
        buyLayoutManager = new MyLinerLayoutManager(getContext(), MyLinerLayoutManager.HORIZONTAL, false);
        learnRec.setLayoutManager(learnLayoutManager);
        collectRec.setLayoutManager(collectLayoutManager);
        buyRec.setLayoutManager(buyLayoutManager);
        // Rows start blocked so focus first lands on the RecyclerView itself; its focus listener
        // then unblocks the rows and moves focus to the saved index.
        learnRec.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        collectRec.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        buyRec.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        loginTv.setOnClickListener(this);
        loginTv.setOnFocusChangeListener(new LoginFocusListener(this));
        learnRec.setOnFocusChangeListener(new LearnListFocusListener(this));
        collectRec.setOnFocusChangeListener(new CollectListFocusListener(this));
        buyRec.setOnFocusChangeListener(new BuyListFocusListener(this));
        // Paired with the unregister in onDestroy; onEvent receives the logout and timer events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListener() {
        // Logged-out placeholders: each unit suffix gets a 25 px AbsoluteSizeSpan, while the
        // digits keep the TextView's own size.
        timeSpanText = new SpannableStringBuilder();
        timeSpanText.append("00分钟");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(25);
        // "00分钟" has length 4, so the span covers indices 2 to 4, the two unit characters.
        timeSpanText.setSpan(sizeSpan, timeSpanText.length() - 2, timeSpanText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        todayDateTv.setText(timeSpanText);
        timeSpanText.clear();
        timeSpanText.append("0时00分");
        AbsoluteSizeSpan hourUnitSpan = new AbsoluteSizeSpan(25);
        AbsoluteSizeSpan minuteUnitSpan = new AbsoluteSizeSpan(25);
        // "0时00分" has length 5, so the first span covers index 1 (hour unit) and the second covers
        // index 4 (minute unit).
        timeSpanText.setSpan(hourUnitSpan, timeSpanText.length() - 4, timeSpanText.length() - 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        timeSpanText.setSpan(minuteUnitSpan, timeSpanText.length() - 1, timeSpanText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        allDateTv.setText(timeSpanText);
        timeSpanText.clear();
        timeSpanText.append("00天");
        AbsoluteSizeSpan dayUnitSpan = new AbsoluteSizeSpan(25);
        timeSpanText.setSpan(dayUnitSpan, timeSpanText.length() - 1, timeSpanText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        dayDateTv.setText(timeSpanText);
        timeSpanText.clear();
        timeSpanText.append("00Kcal");
        AbsoluteSizeSpan kcalUnitSpan = new AbsoluteSizeSpan(25);
        // "Kcal" is four characters, so length - 4 starts the span at the K.
        timeSpanText.setSpan(kcalUnitSpan, timeSpanText.length() - 4, timeSpanText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        kDateTv.setText(timeSpanText);
        presenter.loadUserInfo();
        requestUserData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The is_login flag in ConfigPrefs picks the target: a logged-in user goes to
            // IDActivity, anyone else to LoginActivity.
            case R.id.fra_user_login_tv:
                if (ConfigPrefs.getInstance().prefs.getBoolean("is_login", false)) {
                    startActivity(new Intent(getActivity(), IDActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    // User info is then requested every two seconds; onUserInfo stops this once it
                    // receives data.
                    restartTimer();
                }
                break;
        }
    }

    @Override
    public void onUserInfo(UserEntity entity) {
        // A response without data leaves the page and any running poll unchanged.
        if (entity.data == null) return;
        // User data has arrived, so the login poll stops here.
        cancelTimers();
        // The avatar loads through the application context as a circle crop, showing the default
        // head image until it is ready.
        Glide.with(AppCore.getInstance().application)
                .load(entity.data.user_logo)
                .apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_default_user_head))
                .into((ImageView) rootView.findViewById(R.id.fra_user_head_img));
        // Only is_vip == 1 shows the VIP badge and the expiry line; any other value hides both.
        rootView.findViewById(R.id.fra_user_head_vip_img).setVisibility(entity.data.is_vip == 1 ? View.VISIBLE : View.GONE);
        nameTv.setText(entity.data.user_nick_name);
        // Swaps the name views: fra_user_name_tv2 shows the nickname and fra_user_name_tv1 is
        // hidden; onEvent type 1 does the reverse.
        nameTv.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.fra_user_name_tv1).setVisibility(View.GONE);
        idTv.setText("乐跳ID： " + entity.data.swt_user_id);
        loginTv.setText("账号管理");
        rootView.findViewById(R.id.fra_user_vip_time_tv).setVisibility(entity.data.is_vip == 1 ? View.VISIBLE : View.GONE);
        if (entity.data.is_vip == 1) {
            nameTv.setTextColor(Color.parseColor("#fec881"));
            ((TextView) rootView.findViewById(R.id.fra_user_vip_time_tv)).setText(
                    "会员" + entity.data.vip_end_time_str + "到期");
        } else {
            nameTv.setTextColor(Color.parseColor("#ffffff"));
        }
        timeSpanText = new SpannableStringBuilder();
        // today_study_times is divided by 60 with integer division, so 150 becomes "2分钟"; the span
        // still covers the last two characters.
        timeSpanText.append(entity.data.today_study_times / 60 + "分钟");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(25);
        timeSpanText.setSpan(sizeSpan, timeSpanText.length() - 2, timeSpanText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        todayDateTv.setText(timeSpanText);
        timeSpanText.clear();
        String mins = null;
        // Minutes are zero-padded to two digits so the hour unit sits at length - 4 whatever the
        // hour count. For example, study_times 3900 gives 65 minutes, minute 5 and "1时05分".
        int minute = entity.data.study_times / 60 % 60;
        if (minute < 10) {
            mins = "0" + minute;
        } else {
            mins = String.valueOf(minute);
        }
        timeSpanText.append(entity.data.study_times / 60 / 60 + "时" + mins + "分");
        AbsoluteSizeSpan hourUnitSpan = new AbsoluteSizeSpan(25);
        AbsoluteSizeSpan minuteUnitSpan = new AbsoluteSizeSpan(25);
        timeSpanText.setSpan(hourUnitSpan, timeSpanText.length() - 4, timeSpanText.length() - 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        timeSpanText.setSpan(minuteUnitSpan, timeSpanText.length() - 1, timeSpanText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        allDateTv.setText(timeSpanText);
        timeSpanText.clear();
        timeSpanText.append(entity.data.study_days + "天");
        AbsoluteSizeSpan dayUnitSpan = new AbsoluteSizeSpan(25);
        timeSpanText.setSpan(dayUnitSpan, timeSpanText.length() - 1, timeSpanText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        dayDateTv.setText(timeSpanText);
        timeSpanText.clear();
        // cost_kcal_str is used as given, without padding, so the Kcal span depends only on the
        // fixed suffix.
        timeSpanText.append(entity.data.cost_kcal_str + "Kcal");
        AbsoluteSizeSpan kcalUnitSpan = new AbsoluteSizeSpan(25);
        timeSpanText.setSpan(kcalUnitSpan, timeSpanText.length() - 4, timeSpanText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        kDateTv.setText(timeSpanText);

        ConfigPrefs prefs = ConfigPrefs.getInstance();
        // Each value is put and applied separately through the shared ConfigPrefs editor.
        prefs.editor.putInt("is_vip", entity.data.is_vip);
        prefs.editor.apply();
        prefs = ConfigPrefs.getInstance();
        prefs.editor.putString("user_vip_time", entity.data.vip_end_time_str);
        prefs.editor.apply();

        // The type-0 event is posted only on the change from logged out to logged in, because
        // is_login is set to true just below; later refreshes and polls post nothing.
        if (ConfigPrefs.getInstance().prefs.getBoolean("is_login", false) == false) {
            EventBus.getDefault().post(new EventEntity(entity.data.user_nick_name, entity.data.user_logo, 0));
        }
        // 本地保存用户信息
        prefs = ConfigPrefs.getInstance();
        // onClick reads is_login to choose between the account and login screens.
        prefs.editor.putBoolean("is_login", true);
        prefs.editor.apply();
        prefs = ConfigPrefs.getInstance();
        prefs.editor.putString("token", entity.data.token);
        prefs.editor.apply();
        prefs = ConfigPrefs.getInstance();
        prefs.editor.putInt("user_id", entity.data.user_id);
        prefs.editor.apply();
        prefs = ConfigPrefs.getInstance();
        prefs.editor.putString("user_id_str", entity.data.swt_user_id);
        prefs.editor.apply();
        prefs = ConfigPrefs.getInstance();
        prefs.editor.putString("user_head", entity.data.user_logo);
        prefs.editor.apply();
        prefs = ConfigPrefs.getInstance();
        prefs.editor.putString("user_name", entity.data.user_nick_name);
        prefs.editor.apply();
        // Issues the init request again after the session values are stored.
        presenter.model.requestInit(AppConstants.deviceId, new InitObserver(presenter));
    }

    @Override
    public void onDestroy() {
        // Stops any pending poll so the Timer thread does not outlive the fragment, then
        // unregisters from EventBus.
        cancelTimers();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the view updates here may touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity entity) {
        // Type 1 resets the page to the logged-out state: default avatar, login prompt, zero stats
        // and empty lists, followed by a logout request.
        if (entity.getType() == 1) {
            ((ImageView) rootView.findViewById(R.id.fra_user_head_img)).setImageResource(R.mipmap.icon_default_user_head);
            rootView.findViewById(R.id.fra_user_head_vip_img).setVisibility(View.GONE);
            nameTv.setText("");
            nameTv.setVisibility(View.GONE);
            rootView.findViewById(R.id.fra_user_name_tv1).setVisibility(View.VISIBLE);
            idTv.setText("还可查看学习记录、购买与收藏课程");
            loginTv.setText("立即登录");
            timeSpanText = new SpannableStringBuilder();
            timeSpanText.append("00分钟");
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(25);
            timeSpanText.setSpan(sizeSpan, timeSpanText.length() - 2, timeSpanText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            todayDateTv.setText(timeSpanText);
            timeSpanText.clear();
            timeSpanText.append("0时00分");
            AbsoluteSizeSpan hourUnitSpan = new AbsoluteSizeSpan(25);
            AbsoluteSizeSpan minuteUnitSpan = new AbsoluteSizeSpan(25);
            timeSpanText.setSpan(hourUnitSpan, timeSpanText.length() - 4, timeSpanText.length() - 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            timeSpanText.setSpan(minuteUnitSpan, timeSpanText.length() - 1, timeSpanText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            allDateTv.setText(timeSpanText);
            timeSpanText.clear();
            timeSpanText.append("00天");
            AbsoluteSizeSpan dayUnitSpan = new AbsoluteSizeSpan(25);
            timeSpanText.setSpan(dayUnitSpan, timeSpanText.length() - 1, timeSpanText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            dayDateTv.setText(timeSpanText);
            timeSpanText.clear();
            timeSpanText.append("00Kcal");
            AbsoluteSizeSpan kcalUnitSpan = new AbsoluteSizeSpan(25);
            timeSpanText.setSpan(kcalUnitSpan, timeSpanText.length() - 4, timeSpanText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            kDateTv.setText(timeSpanText);
            // Lists are emptied in place rather than detached, so the adapters stay attached and
            // onInit reuses them.
            if (learnAdapter != null && learnAdapter.getData().size() > 0) {
                learnAdapter.getData().clear();
                learnAdapter.notifyDataSetChanged();
            }
            if (collectAdapter != null && collectAdapter.getData().size() > 0) {
                collectAdapter.getData().clear();
                collectAdapter.notifyDataSetChanged();
            }
            if (buyAdapter != null && buyAdapter.getData().size() > 0) {
                buyAdapter.getData().clear();
                buyAdapter.notifyDataSetChanged();
            }
            presenter.model.requestLogout(AppConstants.deviceId, new PCodeObserver(presenter));
            rootView.findViewById(R.id.fra_user_vip_time_tv).setVisibility(View.GONE);
        } else if (entity.getType() == 3) {
            cancelTimers();
        } else if (entity.getType() == 5) {
            restartTimer();
        }
    }

    // 每两秒轮询一次用户信息，直到收到用户信息为止
    public final void restartTimer() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so both are discarded and
        // rebuilt; this also keeps a single poll from these fields.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the main thread.
                presenter.loadUserInfo();
            }
        };
        // The first run comes after 2000 ms, then every 2000 ms until cancelled.
        timer.schedule(timerTask, 2000, 2000);
    }

    /**
     * Does nothing when no poll is scheduled; nulling the fields lets restartTimer build fresh
     * ones.
     */
    public final void cancelTimers() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onInit(UserInitEntity entity) {
        // Any status other than 200 leaves the lists as they are.
        if (entity.status_code != 200) return;
        // When all three lists are null or empty nothing is touched, so rows from an earlier
        // response stay shown.
        if ((entity.data.collect_list == null || entity.data.collect_list.size() <= 0)
                && (entity.data.learn_list == null || entity.data.learn_list.size() <= 0)
                && (entity.data.pay_list == null || entity.data.pay_list.size() <= 0)) {

        } else {
            // The first non-empty response creates and attaches each adapter; later ones replace
            // the contents of the existing adapter.
            if (learnAdapter == null) {
                learnAdapter = new LearnListAdapter(entity.data.learn_list);
                learnRec.setAdapter(learnAdapter);
            } else {
                learnAdapter.getData().clear();
                learnAdapter.getData().addAll(entity.data.learn_list);
                learnAdapter.notifyDataSetChanged();
            }
            if (collectAdapter == null) {
                collectAdapter = new CollectListAdapter(entity.data.collect_list);
                collectRec.setAdapter(collectAdapter);
            } else {
                collectAdapter.notifyDataSetChanged();
                collectAdapter.getData().clear();
                collectAdapter.getData().addAll(entity.data.collect_list);
            }
            if (buyAdapter == null) {
                buyAdapter = new PayListAdapter(entity.data.pay_list);
                buyRec.setAdapter(buyAdapter);
            } else {
                buyAdapter.notifyDataSetChanged();
                buyAdapter.getData().clear();
                buyAdapter.getData().addAll(entity.data.pay_list);
            }
            // Item listeners are set again on every non-empty response. On gaining focus, a row
            // smooth-scrolls its list toward its position and stores that position for the
            // matching list focus listener.
            learnAdapter.setOnItemFocusChangedListener(new FocusChangedListener() {
                @Override
                public void onItemFocusChanged(View itemView, int position, boolean hasFocus) {
                    if (hasFocus) {
                        RecyclerView.SmoothScroller linearSmoothScroller = new LinearCenterSmoothScroller(learnLayoutManager,
                                learnRec.getContext());
                        linearSmoothScroller.setTargetPosition(position);
                        learnLayoutManager.startSmoothScroll(linearSmoothScroller);
                        learnFocusIndex = position;
                        // Blocking buyRec's rows makes the next move into the bought list land on
                        // buyRec, so BuyListFocusListener restores its saved row; the user panel
                        // stays unfocusable until LoginFocusListener enables it again.
                        buyRec.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        ((MainActivity) getActivity()).userPanel.setFocusable(false);
                    }
                }
            });
            collectAdapter.setOnItemFocusChangedListener(new FocusChangedListener() {
                @Override
                public void onItemFocusChanged(View itemView, int position, boolean hasFocus) {
                    if (hasFocus) {
                        RecyclerView.SmoothScroller linearSmoothScroller = new LinearCenterSmoothScroller(collectLayoutManager,
                                collectRec.getContext());
                        linearSmoothScroller.setTargetPosition(position);
                        collectLayoutManager.startSmoothScroll(linearSmoothScroller);
                        collectFocusIndex = position;
                        // A focused collected row blocks only the bought list, leaving the learned
                        // list's rows as they are.
                        buyRec.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    }
                }
            });
            buyAdapter.setOnItemFocusChangedListener(new FocusChangedListener() {
                @Override
                public void onItemFocusChanged(View itemView, int position, boolean hasFocus) {
                    if (hasFocus) {
                        RecyclerView.SmoothScroller linearSmoothScroller = new LinearCenterSmoothScroller(buyLayoutManager,
                                buyRec.getContext());
                        linearSmoothScroller.setTargetPosition(position);
                        buyLayoutManager.startSmoothScroll(linearSmoothScroller);
                        buyFocusIndex = position;
                        // Blocking both other lists means leaving the bought list for either one
                        // goes through that list's focus listener and its saved row.
                        collectRec.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        learnRec.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    }
                }
            });
            // A click opens VideoMsgActivity for the clicked course, passing its course_code as
            // "code" and video_pic as "pic", read by position from the adapter's current data.
            learnAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Intent intent = new Intent(getActivity(), VideoMsgActivity.class);
                    intent.putExtra("code", learnAdapter.getData().get(position).course_code);
                    intent.putExtra("pic", learnAdapter.getData().get(position).video_pic);
                    startActivity(intent);
                }
            });
            collectAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Intent intent = new Intent(getActivity(), VideoMsgActivity.class);
                    intent.putExtra("code", collectAdapter.getData().get(position).course_code);
                    intent.putExtra("pic", collectAdapter.getData().get(position).video_pic);
                    startActivity(intent);
                }
            });
            buyAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    Intent intent = new Intent(getActivity(), VideoMsgActivity.class);
                    intent.putExtra("code", buyAdapter.getData().get(position).course_code);
                    intent.putExtra("pic", buyAdapter.getData().get(position).video_pic);
                    startActivity(intent);
                }
            });
        }
    }

}
