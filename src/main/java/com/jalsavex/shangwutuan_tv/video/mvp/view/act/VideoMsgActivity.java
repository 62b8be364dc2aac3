/*
 * Shows one course on a TV screen: it loads the course details through the presenter, fills the
 * detail page, plays the course video with an AliPlayer on a SurfaceView, and can grow the player
 * to full screen with a D-pad menu for the chapter and action lists, speed, mirror and loop.
 * Control runs from onPageVisible, which reads the course code and builds the views, to
 * initListener, which asks for the course. onVideoMsgLoaded then fills the page and asks for a
 * video URL, and onVideoUrlLoaded sets the source and installs the player listeners for that
 * video. During playback, position callbacks pause at action break points and start a rest
 * countdown. The pay callbacks hand over to payment SDKs or pay activities, and each success asks
 * loadPayHeart, whose answer reloads the course.
 */
package com.jalsavex.shangwutuan_tv.video.mvp.view.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;
import com.lenovo.stv.payment.lepay.LenovoPayment;
import com.jalsavex.lib_core.mvp.entity.EventEntity;
import com.jalsavex.lib_core.mvp.entity.PostEventEntity;
import com.jalsavex.lib_core.mvp.view.BaseActivity;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.HPayActivity;
import com.jalsavex.shangwutuan_tv.ui.LinearCenterSmoothScroller;
import com.jalsavex.shangwutuan_tv.ui.MyLinerLayoutManager;
import com.jalsavex.shangwutuan_tv.ui.MyProgressViewTop;
import com.jalsavex.shangwutuan_tv.user.mvp.view.act.LoginActivity;
import com.jalsavex.shangwutuan_tv.video.entity.DBPayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.HPayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.LePayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.PayHeartEntity;
import com.jalsavex.shangwutuan_tv.video.entity.SofaPayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.VideoMsgEntity;
import com.jalsavex.shangwutuan_tv.video.entity.VideoUrlEntity;
import com.xmxgame.pay.PayInfo;
import com.xmxgame.pay.TVPayment;

import app.constants.AppConstants;
import app.stat.mvp.BasePresenter;
import app.update.ConfigPrefs;
import app.callback.LoadingDialog;
import app.ui.adapter.FocusChangedListener;
import app.video.list.ActionAdapter;
import app.video.list.TopAdapter;
import app.video.list.VideoChapterAdapter;
import app.video.list.VideoItemAdapter;
import video.contract.CourseCallback;
import video.remote.CourseModelImpl;
import app.video.pay.PCodeStatusObserver;
import app.video.pay.PayPresenter;
import app.video.pay.PCodeInfoObserver;
import app.video.pay.PCodeMessageObserver;
import app.video.pay.UploadObserver;
import app.video.msg.listener.BuyClickListener;
import app.video.msg.listener.ChapterListClickListener;
import app.video.msg.listener.ChapterScrollListener;
import app.video.msg.listener.CountdownTask;
import app.video.msg.listener.CourseCodeClickListener;
import app.video.msg.listener.CourseItemClickListener;
import app.video.msg.listener.ChapterListFocusListener;
import app.video.msg.listener.HideOverlayTask;
import app.video.msg.listener.SpeedFocusListener;
import app.module.tv.video.mvp.view.listener.ItemFocusListener;
import app.video.msg.listener.ContinueFocusListener;
import app.video.msg.listener.PlanScrollListener;
import app.video.msg.listener.PayStatusCallback;
import app.video.msg.listener.PayTextFocusListener;
import app.video.msg.listener.ProgressReportTask;
import app.video.msg.listener.MoreListFocusListener;
import app.video.msg.listener.ChapterListScrollListener;
import app.video.msg.listener.ResetFocusListener;
import app.video.msg.listener.ActionListFocusListener;
import app.video.msg.listener.MenuFocusListener;
import app.video.msg.listener.VipClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own surface callback, click listener and presenter callback. Its state sits
 * in public fields, and the timer helpers are static methods that take the activity as an
 * argument. The listener and task objects used below are each built with this activity.
 */
public class VideoMsgActivity extends BaseActivity<PayPresenter> implements CourseCallback, View.OnClickListener, SurfaceHolder.Callback {
    /**
     * Created once in onPageVisible and released in onDestroy; every chapter reuses it through
     * reset, setDataSource and prepare in onVideoUrlLoaded.
     */
    public AliPlayer player;
    public TextView titleText, videoLengthText, teachLengthText, studyCountText, detailText, moreTitle, authorNameText, oldPriceText, priceText, buyButtonText, nextActionText, restTimeText, restContinueText, restResetText;
    public RecyclerView chapterListRecycler, moreRecycler, actionRecycler;
    public TopAdapter chapterListAdapter;
    public VideoChapterAdapter chapterAdapter;
    public VideoItemAdapter planAdapter;
    public ActionAdapter actionAdapter;
    public MyLinerLayoutManager chapterLayoutManager, actionLayoutManager, moreLayoutManager;
    public RelativeLayout videoLayout, startLayout, authorNameLayout, listRel, speedRel, mirrorRel, cycleRel, speed050Rel, speed075Rel, speed100Rel, speed125Rel, speed150Rel, speed200Rel, collectLayout;
    public ImageView startImage, bgImage, vipImage, authorImage, typeImage, levelImage, labelImage;
    public ProgressBar progressBar, loadingBar;
    public MyProgressViewTop progressView;
    /**
     * All three hold milliseconds and are rebuilt for each video. breakPoints has the end time of
     * every action except the last, and actionBeginTimes has the start of every action. Three
     * actions of 0–30 s, 30–60 s and 60–90 s give breakPoints [30000, 60000] and actionBeginTimes
     * [0, 30000, 60000]. breakOutPoints collects the break points that playback has already
     * passed, for drawing on the progress view.
     */
    public List<Integer> breakPoints, breakOutPoints, actionBeginTimes;
    public View typePanel, restPanel;
    /**
     * isSeeking and isSeekingByUser each let one break point crossing pass without a rest pause.
     * isNextChapter is set while the rest panel waits between chapters, and onPrepared clears it.
     * isRestMode is set while the rest panel shows. hasActions, isActionFocus, hasSpeedFocus and
     * isSpeedFocus record which row of the full-screen menu holds focus, and the D-pad handling
     * reads them.
     */
    public boolean isFullScreen, hasActions, isActionFocus, hasSpeedFocus, isMirror, isLoop, isSeeking, isSeekingByUser, isNextChapter, isLoopMode, isRestMode;
    /**
     * Set by a key timer 500 ms after a key goes down and cleared on key up; while it is set,
     * repeated left or right presses seek.
     */
    public boolean isKeyHeld = false;
    public LinearLayout menuListLayout, playListLayout;
    /**
     * Each timer is paired with the task of the same role. The helpers cancel both and make new
     * ones, since a cancelled java.util.Timer cannot schedule again.
     */
    public Timer actionTimer, hideOverlayTimer, keyTimer, restTimer;
    public TimerTask actionTimerTask, keyTimerTask, hideOverlayTask, restTimerTask;
    /**
     * currentPosition is the last playback position from the info callback, and long-press seeks
     * move it. playStartTime is only set when the user is logged in, so 0 means no watch span is
     * being measured; onResume and onStop both test for that.
     */
    public long currentPosition = 0L, playStartTime = 0L, playEndTime = 0L;
    /**
     * watchSeconds adds up the difference between two System.currentTimeMillis readings for each
     * watched span. onStop uploads it and sets it back to 0. countdownSeconds is seeded by
     * startRestCountdown for the CountdownTask.
     */
    public int watchSeconds = 0, countdownSeconds;
    /**
     * Captured from the video layout in onPageVisible, before any full-screen change, so that
     * resetPlayerLayout can put the small player back exactly.
     */
    public int originalWidth, originalHeight, originalMarginLeft, originalMarginTop, originalMarginRight, originalMarginBottom;
    public int originalPaddingLeft, originalPaddingTop, originalPaddingRight, originalPaddingBottom;
    /**
     * currentIndex -1 means no list item has been played yet and the course's own video is
     * playing; playNextVideo then moves to item 0. currentActionIndex indexes the action list,
     * breakPoints and actionBeginTimes together.
     */
    public int currentIndex = -1, currentActionIndex = 0;

    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;

    /**
     * Drawn on each position callback as 0 to 9, and only 8 or 9 send a stat report, so roughly 2
     * callbacks in 10 report.
     */
    public int randomValue;

    /**
     * Order matters: ItemFocusListener gets each view's index, upFocusIndex points into this list,
     * and resetPlayerLayout focuses entry 0. It starts as video area, start button, collect
     * button, author row.
     */
    public List<View> focusableViews;
    public boolean isSpeedFocus;
    public int restMinutes;
    /**
     * chapterIndex, actionListIndex, menuFocusIndex and speedFocusIndex are the positions last
     * focused in each menu row; dispatchKeyEvent compares them with 0 and size - 1 to keep focus
     * at the row ends.
     */
    public int chapterIndex = 0;
    public int actionListIndex = 0;
    public int restSeconds;
    public int downFocusIndex = -1;
    public int upFocusIndex = 0;
    public int menuFocusIndex = 0, speedFocusIndex = 0;
    /**
     * menuViews is ordered list, speed, mirror, cycle; speedViews is ordered 0.5x, 0.75x, 1x,
     * 1.25x, 1.5x, 2x. The focus listeners get these indexes.
     */
    public List<View> menuViews, speedViews;
    /**
     * Appended once from the launch data and passed on as "shop_img" when SWTBuyActivity is
     * opened.
     */
    public StringBuffer picUrl = new StringBuffer();
    public String restMinutesText;
    public String courseCode;
    /**
     * Holds one analytics event only while it is built and sent; each send sets it back to null.
     */
    public PostEventEntity.EventsBean pendingEvent = null;

    /**
     * True when the current video's answer says it costs and is not paid. Playback then pauses at
     * the free-time limit, and onResume does not restart the player.
     */
    public boolean needPay;

    public Intent pendingIntent;
    public String restSecondsText;
    /**
     * These ids come from the course detail. playNextVideo and a history resume change videoId and
     * chapterId to the video being played. resumeMarginTime is a seek target that onPrepared uses
     * once and sets back to 0.
     */
    public int teacherId, courseId, videoId, chapterId, resumeMarginTime;
    public String ossUrl;
    public String bgUrl;
    /**
     * historyType comes from the "type" extra. A value of 2 with a saved history video makes
     * onVideoMsgLoaded resume that video, and it is then set to 0 so later reloads start from
     * chapter 0. msgType 1 selects the chapter list with actions; other values use the plan list.
     */
    public int historyType, msgType;
    public String courseTitle;
    public String priceStr, oldPriceStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_msg;
    }

    @Override
    public void onPageVisible() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        Uri uri = intent.getData();
        if (extras != null) {
            courseCode = extras.getString("code");
            picUrl.append(extras.getString("pic"));
            historyType = extras.getInt("type");
        } else if (uri != null) {
            courseCode = uri.getQueryParameter("code");
            picUrl.append(uri.getQueryParameter("pic"));
        }
        surfaceView = findViewById(R.id.act_video_msg_videoView);

        progressBar = findViewById(R.id.act_video_msg_pro);
        loadingBar = findViewById(R.id.act_video_msg_loading);
        startImage = findViewById(R.id.act_video_msg_start_img);
        videoLayout = findViewById(R.id.act_video_msg_videoView_rel);
        authorNameLayout = findViewById(R.id.act_video_msg_author_name_rel);
        collectLayout = findViewById(R.id.act_author_msg_get_rel);
        startLayout = findViewById(R.id.act_video_msg_start_rel);
        titleText = findViewById(R.id.act_video_msg_title_tv);
        typeImage = findViewById(R.id.act_video_msg_type);
        levelImage = findViewById(R.id.act_video_msg_lv);
        videoLengthText = findViewById(R.id.act_video_msg_video_length);
        teachLengthText = findViewById(R.id.act_video_msg_teach_length);
        detailText = findViewById(R.id.act_video_msg_detail);
        moreTitle = findViewById(R.id.act_video_msg_more_title);
        authorNameText = findViewById(R.id.act_video_msg_author_name);
        studyCountText = findViewById(R.id.act_video_msg_study_count);
        priceText = findViewById(R.id.act_video_msg_price_tv);
        oldPriceText = findViewById(R.id.act_video_msg_price_old_tv);
        buyButtonText = findViewById(R.id.act_video_msg_btn_tv);
        // setFlags replaces every paint flag, so anti-aliasing is set again along with the
        // strike-through for the old price.
        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        authorImage = findViewById(R.id.act_video_msg_author_img);
        bgImage = findViewById(R.id.act_video_msg_bg_img);
        vipImage = findViewById(R.id.act_video_msg_video_vip);
        labelImage = findViewById(R.id.act_video_msg_label_img);

        surfaceHolder = surfaceView.getHolder();
        // Registering the callback lets surfaceCreated hand the surface to the player; before that
        // the player has no display.
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);
        // The application context keeps the player from holding this activity's context.
        player = AliPlayerFactory.createAliPlayer(getApplicationContext());
        //缓存
        CacheConfig cacheConfig = new CacheConfig();
        //开启缓存功能
        cacheConfig.mEnable = true;
        //能够缓存的单个文件最大时长。超过此长度则不缓存
        cacheConfig.mMaxDurationS = 6000;
        //缓存路径
        cacheConfig.mDir = getCacheDir().getAbsolutePath() + "/save_cache_path";
        //缓存大小，单位MB
        cacheConfig.mMaxSizeMB = 300;
        // With mMaxDurationS at 6000, a video up to 100 minutes long can be cached, and all cached
        // files share the 300 MB limit.
        player.setCacheConfig(cacheConfig);

        moreRecycler = findViewById(R.id.act_video_msg_more_rec);
        moreLayoutManager = new MyLinerLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        moreRecycler.setLayoutManager(moreLayoutManager);
        // Blocking descendants lets the recycler take focus as one view. The UP key handler in
        // dispatchKeyEvent sets it back to blocking.
        moreRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        typePanel = LayoutInflater.from(this).inflate(R.layout.layout_video_type_a, null);
        restPanel = LayoutInflater.from(this).inflate(R.layout.layout_video_rest, null);
        // Both panels are inflated without a parent and laid over the whole content at
        // MATCH_PARENT. typePanel is shown only in full screen, and restPanel only during a rest
        // countdown.
        addContentView(typePanel, layoutParams);
        addContentView(restPanel, layoutParams);
        typePanel.setVisibility(View.GONE);
        restPanel.setVisibility(View.GONE);

        menuListLayout = findViewById(R.id.layout_menu_list);
        playListLayout = findViewById(R.id.layout_play_list);
        listRel = findViewById(R.id.layout_video_list_rel);
        speedRel = findViewById(R.id.layout_video_speed_rel);
        mirrorRel = findViewById(R.id.layout_video_mirror_rel);
        cycleRel = findViewById(R.id.layout_video_cycle_rel);
        // The four menu entries and the two rest buttons share onClick, which switches on the view
        // id.
        listRel.setOnClickListener(this);
        speedRel.setOnClickListener(this);
        mirrorRel.setOnClickListener(this);
        cycleRel.setOnClickListener(this);
        menuViews = new ArrayList<>();
        menuViews.add(listRel);
        menuViews.add(speedRel);
        menuViews.add(mirrorRel);
        menuViews.add(cycleRel);
        speed050Rel = findViewById(R.id.layout_speed_050X_rel);
        speed075Rel = findViewById(R.id.layout_speed_075X_rel);
        speed100Rel = findViewById(R.id.layout_speed_100X_rel);
        speed125Rel = findViewById(R.id.layout_speed_125X_rel);
        speed150Rel = findViewById(R.id.layout_speed_150X_rel);
        speed200Rel = findViewById(R.id.layout_speed_200X_rel);
        speedViews = new ArrayList<>();
        speedViews.add(speed050Rel);
        speedViews.add(speed075Rel);
        speedViews.add(speed100Rel);
        speedViews.add(speed125Rel);
        speedViews.add(speed150Rel);
        speedViews.add(speed200Rel);

        chapterListRecycler = findViewById(R.id.layout_video_list_rec);
        actionRecycler = findViewById(R.id.layout_video_action_rec);
        chapterLayoutManager = new MyLinerLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        actionLayoutManager = new MyLinerLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        chapterListRecycler.setLayoutManager(chapterLayoutManager);
        actionRecycler.setLayoutManager(actionLayoutManager);
        chapterListRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        actionRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        progressView = findViewById(R.id.layout_top_pro);

        restTimeText = findViewById(R.id.layout_video_rest_time_tv);
        restContinueText = findViewById(R.id.layout_video_rest_continue_tv);
        restResetText = findViewById(R.id.layout_video_rest_reset_tv);
        nextActionText = findViewById(R.id.layout_video_rest_next_action_tv);
        restContinueText.setOnClickListener(this);
        restResetText.setOnClickListener(this);

        breakPoints = new ArrayList<>();
        breakOutPoints = new ArrayList<>();
        actionBeginTimes = new ArrayList<>();

        focusableViews = new ArrayList<>();
        focusableViews.add(videoLayout);
        focusableViews.add(startLayout);
        focusableViews.add(collectLayout);
        focusableViews.add(authorNameLayout);

        // The cast needs a parent layout that gives MarginLayoutParams; any other kind throws
        // ClassCastException here.
        ViewGroup.LayoutParams videoLayoutParams = videoLayout.getLayoutParams();
        originalWidth = videoLayoutParams.width;
        originalHeight = videoLayoutParams.height;

        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) videoLayout.getLayoutParams();
        originalMarginLeft = marginParams.leftMargin;
        originalMarginTop = marginParams.topMargin;
        originalMarginRight = marginParams.rightMargin;
        originalMarginBottom = marginParams.bottomMargin;

        originalPaddingLeft = videoLayout.getPaddingLeft();
        originalPaddingTop = videoLayout.getPaddingTop();
        originalPaddingRight = videoLayout.getPaddingRight();
        originalPaddingBottom = videoLayout.getPaddingBottom();
        // Registered so onEvent can receive EventEntity posts on the main thread; onDestroy
        // unregisters it.
        EventBus.getDefault().register(VideoMsgActivity.this);
    }

    /**
     * Replaces any running progress timer with a new ProgressReportTask that first runs after 2000
     * ms and then every 2000 ms. java.util.Timer runs it on the timer's own thread, not the UI
     * thread. stopTimers cancels the same pair.
     */
    public static void startProgressTimer(VideoMsgActivity activity) {
        if (activity.actionTimer != null) {
            activity.actionTimer.cancel();
            activity.actionTimer = null;
        }
        activity.actionTimer = new Timer();
        if (activity.actionTimerTask != null) {
            activity.actionTimerTask.cancel();
            activity.actionTimerTask = null;
        }
        activity.actionTimerTask = new ProgressReportTask(activity);
        activity.actionTimer.schedule(activity.actionTimerTask, 2000, 2000);
    }

    /**
     * Starts a rest countdown for duration seconds. It hides the menu background first, stores
     * duration in countdownSeconds, replaces any old rest timer, and runs a CountdownTask at once
     * and then every 1000 ms. The break point handler passes the action's rest_time, and chapter
     * completion passes 120. resumeAfterRest stops it.
     */
    public static void startRestCountdown(VideoMsgActivity activity, int duration) {
        if (activity.findViewById(R.id.layout_bg).getVisibility() == View.VISIBLE) {
            activity.findViewById(R.id.layout_bg).setVisibility(View.GONE);
        }
        activity.countdownSeconds = duration;
        if (activity.restTimer != null) {
            activity.restTimer.cancel();
            activity.restTimer = null;
        }
        activity.restTimer = new Timer();
        if (activity.restTimerTask != null) {
            activity.restTimerTask.cancel();
            activity.restTimerTask = null;
        }
        activity.restTimerTask = new CountdownTask(activity);
        activity.restTimer.schedule(activity.restTimerTask, 0, 1000);
    }

    /**
     * Gives callers outside this class the activity's presenter, typed as BasePresenter.
     */
    public static BasePresenter presenterFor(VideoMsgActivity activity) {
        return activity.presenter;
    }

    @Override
    public void onSofaPayLoaded(SofaPayEntity sofaPayEntity) {
        PayInfo payInfo = new PayInfo();
        JSONObject customData = new JSONObject();
        try {
            customData.put("name", sofaPayEntity.data.customData.appSerialNo);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        payInfo.setCustomData(customData);
        payInfo.setName(sofaPayEntity.data.name);
        payInfo.setQuantity(Integer.parseInt(sofaPayEntity.data.quantity));
        payInfo.setPrice(Double.parseDouble(sofaPayEntity.data.price));
        payInfo.setNotifyUrl(sofaPayEntity.data.notice_url);
        payInfo.setExtras("收款信息：" + sofaPayEntity.data.info,
                "QQ群：" + sofaPayEntity.data.qqInfo,
                "电话：" + sofaPayEntity.data.tel);
        TVPayment.create(payInfo, new PayStatusCallback(this, payInfo));
    }

    @Override
    public void onPayHeartLoaded(PayHeartEntity payHeartEntity) {
        if (payHeartEntity.data != null) {
            if (payHeartEntity.data.isPay.equals("1")) {
                EventBus.getDefault().post(new EventEntity(null, 2));
                presenter.loadVideoMsg(courseCode);
                stopTimers();
                findViewById(R.id.act_video_msg_need_pay).setVisibility(View.GONE);
                showToast("支付成功!");
            }
        }
    }

    @Override
    public void onVideoMsgLoaded(VideoMsgEntity courseDetailEntity) {
        if (courseDetailEntity == null||courseDetailEntity.data==null||courseDetailEntity.data.detail==null||courseDetailEntity.data.detail.course_title==null){
            return;
        }
        titleText.setText(courseDetailEntity.data.detail.course_title);
        videoLengthText.setText(courseDetailEntity.data.detail.video_time_str);
        teachLengthText.setText(courseDetailEntity.data.detail.total_time_str);
        detailText.setText(courseDetailEntity.data.detail.course_desc);
        //0未付
        if (courseDetailEntity.data.detail.is_need_cost == 1 && courseDetailEntity.data.detail.is_pay == 0) {
            buyButtonText.setVisibility(View.GONE);
            priceText.setText(courseDetailEntity.data.detail.course_price_str + "元");
            oldPriceText.setText("原价" + courseDetailEntity.data.detail.course_total_price_str + "元");
            priceText.setVisibility(View.VISIBLE);
            oldPriceText.setVisibility(View.VISIBLE);
            findViewById(R.id.act_video_msg_btn_pay_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.act_video_msg_start_or_buy_lin).setBackgroundResource(R.drawable.bg_video_msg_buy_select_shape);
        } else {
            buyButtonText.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.GONE);
            oldPriceText.setVisibility(View.GONE);
            findViewById(R.id.act_video_msg_btn_pay_tv).setVisibility(View.GONE);
            findViewById(R.id.act_video_msg_start_or_buy_lin).setBackgroundResource(R.drawable.bg_video_msg_select_shape);
        }
        // Without a teacher name, the author row is hidden and leaves the focus list, so it cannot
        // be reached by D-pad. With a name, the contains checks put the video area and author row
        // back without adding duplicates. The focus listeners are attached again further down with
        // the new indexes.
        if (courseDetailEntity.data.detail.nick_name == null) {
            authorNameLayout.setVisibility(View.GONE);
            focusableViews.remove(authorNameLayout);
        } else {
            authorNameLayout.setVisibility(View.VISIBLE);
            authorNameText.setText(courseDetailEntity.data.detail.nick_name);
            Glide.with(this).load(courseDetailEntity.data.detail.teacher_logo).apply(RequestOptions.circleCropTransform()).into(authorImage);
            if (!focusableViews.contains(videoLayout)) {
                focusableViews.add(videoLayout);
            }
            if (!focusableViews.contains(authorNameLayout)) {
                focusableViews.add(authorNameLayout);
            }
        }
        if (courseDetailEntity.data.detail.is_collect == 1) {
            ((ImageView) findViewById(R.id.act_video_msg_get_img)).setImageResource(R.mipmap.icon_is_collection);
        } else {
            ((ImageView) findViewById(R.id.act_video_msg_get_img)).setImageResource(R.mipmap.icon_get);
        }
        studyCountText.setText(courseDetailEntity.data.detail.study_count_str);
        teacherId = courseDetailEntity.data.detail.teacher_id;
        courseId = courseDetailEntity.data.detail.course_id;
        videoId = courseDetailEntity.data.detail.video_id;
        priceStr = courseDetailEntity.data.detail.course_price_str;
        oldPriceStr = courseDetailEntity.data.detail.course_total_price_str;
        courseTitle = courseDetailEntity.data.detail.course_title;
        // Reset to chapter 0 for every load; a history resume below overwrites it with the saved
        // chapter.
        chapterId = 0;
        ossUrl = courseDetailEntity.data.detail.video_oss_url;
        bgUrl = courseDetailEntity.data.detail.course_bg_pic;
        moreTitle.setText(courseDetailEntity.data.msg.msg);
        Glide.with(this).load(courseDetailEntity.data.detail.course_bg_pic).into(bgImage);
        Glide.with(this).load(courseDetailEntity.data.detail.is_vip_logo).into(vipImage);
        Glide.with(this).load(courseDetailEntity.data.detail.course_type_logo).into(typeImage);
        Glide.with(this).load(courseDetailEntity.data.detail.course_level_logo).into(levelImage);
        // An empty string hides the label image; the value must not be null, since equals is
        // called on it.
        if (courseDetailEntity.data.detail.is_original_logo.equals("")) {
            labelImage.setVisibility(View.GONE);
        } else {
            labelImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(courseDetailEntity.data.detail.is_original_logo).into(labelImage);
        }
        // The course loads chapter 0, unless a history resume below asks for the saved chapter
        // instead (two answers in flight could arrive in either order).
        if (historyType != 2 || courseDetailEntity.data.history.video_id == 0) {
            presenter.loadVideoUrl(courseDetailEntity.data.detail.course_id, 0);
        }
        msgType = courseDetailEntity.data.msg.type;
        if (msgType == 1) {
            // The loop keeps the last chapter whose video_id matches the history. If none matches,
            // currentIndex keeps its earlier value. The saved margin_time becomes the seek target
            // that onPrepared uses after the saved chapter loads.
            if (historyType == 2&&courseDetailEntity.data.history.video_id!=0) {
                for (int i = 0; i < courseDetailEntity.data.clist.size(); i++) {
                    if (courseDetailEntity.data.clist.get(i).video_id == courseDetailEntity.data.history.video_id) {
                        currentIndex = i;
                    }
                }
                resumeMarginTime = courseDetailEntity.data.history.margin_time;
                presenter.loadVideoUrl(courseDetailEntity.data.history.course_id, courseDetailEntity.data.history.course_chapter_id);
                chapterId = courseDetailEntity.data.history.course_chapter_id;
                videoId = courseDetailEntity.data.history.video_id;
                historyType = 0;
            }
            if (chapterAdapter == null) {
                chapterAdapter = new VideoChapterAdapter(courseDetailEntity.data.clist);
                moreRecycler.setAdapter(chapterAdapter);
            } else {
                chapterAdapter.notifyDataSetChanged();
            }
            if (chapterListAdapter == null) {
                // The top list adapter is refilled in place on later loads, so the full-screen
                // chapter list follows the newest clist.
                chapterListAdapter = new TopAdapter(courseDetailEntity.data.clist);
                chapterListRecycler.setAdapter(chapterListAdapter);
            } else {
                chapterListAdapter.getData().clear();
                chapterListAdapter.getData().addAll(courseDetailEntity.data.clist);
                chapterListAdapter.notifyDataSetChanged();
            }
        } else {
            // Plan courses resume the saved video too, but no list position is looked up, so
            // currentIndex stays as it was.
            if (historyType == 2 && courseDetailEntity.data.history.video_id != 0) {
                resumeMarginTime = courseDetailEntity.data.history.margin_time;
                presenter.loadVideoUrl(courseDetailEntity.data.history.course_id, courseDetailEntity.data.history.course_chapter_id);
                historyType = 0;
            }
            if (planAdapter == null) {
                planAdapter = new VideoItemAdapter(courseDetailEntity.data.plist);
                moreRecycler.setAdapter(planAdapter);
            } else {
                planAdapter.notifyDataSetChanged();
            }
        }
        if (pendingEvent != null) {
            pendingEvent = null;
        }
        // The "visit detail page" event is 30003. goods_id carries chapterId, which is 0 at this
        // point unless a saved chapter is resumed.
        pendingEvent = new PostEventEntity.EventsBean();
        pendingEvent.event_id = 30003;
        pendingEvent.event_name = "访问详情页";
        pendingEvent.goods_video_relation_id = courseId;
        pendingEvent.video_id = videoId;
        pendingEvent.goods_id = chapterId;
        pendingEvent.ts = System.currentTimeMillis();
        presenter.sendEvent(pendingEvent);
        pendingEvent = null;

        // Listeners are attached again on every load; a view holds one focus listener, so each
        // call replaces the one from the previous load.
        for (int i = 0; i < focusableViews.size(); i++) {
            focusableViews.get(i).setOnFocusChangeListener(new ItemFocusListener(this, i));
        }
        // Replaces the ItemFocusListener the loop just gave the start button, so that view has the
        // pay text behaviour instead.
        startLayout.setOnFocusChangeListener(new PayTextFocusListener(this));
        for (int i = 0; i < menuViews.size(); i++) {
            menuViews.get(i).setOnFocusChangeListener(new MenuFocusListener(this, i));
        }
        for (int i = 0; i < speedViews.size(); i++) {
            speedViews.get(i).setOnFocusChangeListener(new SpeedFocusListener(this, i));
            speedViews.get(i).setOnClickListener(this);
        }

        moreRecycler.setOnFocusChangeListener(new MoreListFocusListener(this));
        chapterListRecycler.setOnFocusChangeListener(new ChapterListFocusListener(this));
        actionRecycler.setOnFocusChangeListener(new ActionListFocusListener(this));
        // Only msgType 1 and 2 get item listeners; any other value shows the plan list without
        // click or focus handling.
        if (msgType == 1) {
            chapterAdapter.setOnItemClickListener(new CourseItemClickListener(this));
            chapterAdapter.setFocusChangedListener(new ChapterScrollListener(this));
            chapterListAdapter.setOnItemClickListener(new ChapterListClickListener(this));
            chapterListAdapter.setFocusChangedListener(new ChapterListScrollListener(this));
        } else if (msgType == 2) {
            planAdapter.setOnItemClickListener(new CourseCodeClickListener(this));
            planAdapter.setFocusChangedListener(new PlanScrollListener(this));
        }
        restContinueText.setOnFocusChangeListener(new ContinueFocusListener(this));
        restResetText.setOnFocusChangeListener(new ResetFocusListener(this));
    }

    /**
     * Opens targetClass with the extras that page needs: the teacher id for the author page, the
     * ids, URL and background for the video page, image, title, prices and course id for
     * SWTBuyActivity, and type 1 for login. Any other class is opened with no extras.
     */
    public final void startTargetActivity(Class targetClass) {
        if (pendingIntent != null) {
            pendingIntent = null;
        }
        pendingIntent = new Intent(this, targetClass);
        if (targetClass.equals(AuthorActivity.class)) {
            pendingIntent.putExtra("teacher_id", teacherId);
        } else if (targetClass.equals(VideoActivity.class)) {
            pendingIntent.putExtra("course_id", courseId);
            pendingIntent.putExtra("video_id", videoId);
            pendingIntent.putExtra("video_oss_url", ossUrl);
            pendingIntent.putExtra("course_chapter_id", chapterId);
            pendingIntent.putExtra("bg_url", bgUrl);
        } else if (targetClass.equals(SWTBuyActivity.class)) {
            pendingIntent.putExtra("shop_img", picUrl.toString());
            pendingIntent.putExtra("shop_title", courseTitle);
            pendingIntent.putExtra("shop_price", priceStr);
            pendingIntent.putExtra("shop_old_price", oldPriceStr);
            pendingIntent.putExtra("courseid", String.valueOf(courseId));
        } else if (targetClass.equals(LoginActivity.class)) {
            pendingIntent.putExtra("type", 1);
        }
        startActivity(pendingIntent);
    }

    /**
     * Replaces any pending HideOverlayTask with one that runs once after delaySeconds * 1000 ms,
     * so 10 gives 10000 ms. Each call restarts the wait; the action list calls it on every focus
     * change, so moving through the list keeps pushing the hide back.
     */
    public static void scheduleDelayedTask(VideoMsgActivity activity, int delaySeconds) {
        if (activity.hideOverlayTimer != null) {
            activity.hideOverlayTimer.cancel();
            activity.hideOverlayTimer = null;
        }
        activity.hideOverlayTimer = new Timer();
        if (activity.hideOverlayTask != null) {
            activity.hideOverlayTask.cancel();
            activity.hideOverlayTask = null;
        }
        activity.hideOverlayTask = new HideOverlayTask(activity);
        activity.hideOverlayTimer.schedule(activity.hideOverlayTask, delaySeconds * 1000);
    }

    /**
     * Moves to the item after currentIndex and asks for its URL. The index only advances when a
     * next item exists. With three chapters, -1 goes to 0; at index 2 the test 3 <= 2 fails and
     * full screen is left instead. Chapter items carry their own chapter id, while plan items are
     * separate courses, so they load chapter 0 and also refresh the title, lengths, description
     * and collect icon.
     */
    public final void playNextVideo() {
        if (msgType == 1) {
            if (currentIndex + 1 <= chapterListAdapter.getData().size() - 1) {
                Glide.with(getApplicationContext()).load(chapterAdapter.getData().get(currentIndex + 1).is_vip_logo).into(vipImage);
                presenter.loadVideoUrl(chapterAdapter.getData().get(currentIndex + 1).course_id, chapterAdapter.getData().get(currentIndex + 1).course_chapter_id);
                chapterId = chapterAdapter.getData().get(currentIndex + 1).course_chapter_id;
                videoId = chapterAdapter.getData().get(currentIndex + 1).video_id;
                currentIndex = currentIndex + 1;
            } else {
                if (isFullScreen) {
                    resetPlayerLayout();
                }
            }
        } else {
            if (currentIndex + 1 <= planAdapter.getData().size() - 1) {
                Glide.with(getApplicationContext()).load(planAdapter.getData().get(currentIndex + 1).is_vip_logo).into(vipImage);
                presenter.loadVideoUrl(planAdapter.getData().get(currentIndex + 1).course_id, 0);
                videoId = planAdapter.getData().get(currentIndex + 1).video_id;
                titleText.setText(planAdapter.getData().get(currentIndex + 1).course_title);
                videoLengthText.setText(planAdapter.getData().get(currentIndex + 1).video_time_str);
                teachLengthText.setText(planAdapter.getData().get(currentIndex + 1).total_time_str);
                detailText.setText(planAdapter.getData().get(currentIndex + 1).course_desc);
                if (planAdapter.getData().get(currentIndex + 1).is_collect == 1) {
                    ((ImageView) findViewById(R.id.act_video_msg_get_img)).setImageResource(R.mipmap.icon_is_collection);
                } else {
                    ((ImageView) findViewById(R.id.act_video_msg_get_img)).setImageResource(R.mipmap.icon_get);
                }
                currentIndex = currentIndex + 1;
            } else {
                if (isFullScreen) {
                    resetPlayerLayout();
                }
            }
        }
    }

    /**
     * Undoes the full-screen change from onClick: original size, margins and padding, detail views
     * and their focus back, and focus on entry 0. Only one list adapter is refreshed, with the
     * plan adapter checked first. The chapter adapter gets its focusable flag back for msgType 1.
     */
    public final void resetPlayerLayout() {
        ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
        layoutParams.width = originalWidth;
        layoutParams.height = originalHeight;
        videoLayout.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) videoLayout.getLayoutParams();
        marginParams.leftMargin = originalMarginLeft;
        marginParams.topMargin = originalMarginTop;
        marginParams.rightMargin = originalMarginRight;
        marginParams.bottomMargin = originalMarginBottom;
        videoLayout.setLayoutParams(marginParams);

        videoLayout.setPadding(originalPaddingLeft, originalPaddingTop, originalPaddingRight, originalPaddingBottom);

        if (planAdapter != null) {
            planAdapter.notifyDataSetChanged();
        } else if (chapterAdapter != null) {
            chapterAdapter.notifyDataSetChanged();
        }

        isFullScreen = false;
        typePanel.setVisibility(View.GONE);
        vipImage.setVisibility(View.VISIBLE);
        studyCountText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        for (int i = 0; i < focusableViews.size(); i++) {
            focusableViews.get(i).setFocusable(true);
        }
        focusableViews.get(0).requestFocus();
        moreRecycler.setFocusable(true);
        if (msgType == 1) {
            chapterAdapter.focusable = true;
            chapterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the player speed and shows a label such as "1.5X" in the corner; for 1.0 the label is
     * hidden, so normal speed shows nothing.
     */
    public final void setPlaySpeed(float playSpeedRate) {
        player.setSpeed(playSpeedRate);
        ((TextView) findViewById(R.id.layout_speed_tv)).setText(playSpeedRate+"X");
        if (playSpeedRate==1.0){
            findViewById(R.id.layout_speed_tv).setVisibility(View.GONE);
        }else {
            findViewById(R.id.layout_speed_tv).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVideoUrlLoaded(VideoUrlEntity videoUrlEntity) {
        VidSts vidSts = new VidSts();
        vidSts.setVid(videoUrlEntity.data.vid);
        vidSts.setAccessKeyId(videoUrlEntity.data.akId);
        vidSts.setAccessKeySecret(videoUrlEntity.data.akSecret);
        vidSts.setSecurityToken(videoUrlEntity.data.securityToken);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrlEntity.data.playurl);

        if (msgType == 1) {
            if (actionAdapter == null) {
                actionAdapter = new ActionAdapter(videoUrlEntity.data.action);
                actionRecycler.setAdapter(actionAdapter);
            } else {
                actionAdapter.getData().clear();
                actionAdapter.getData().addAll(videoUrlEntity.data.action);
                actionAdapter.notifyDataSetChanged();
            }
            // A new video starts at its first action; the header shows that action's name, or
            // nothing when the list is empty.
            currentActionIndex = 0;
            if (actionAdapter != null && actionAdapter.getData().size() > 0 && currentActionIndex < actionAdapter.getData().size()) {
                ((TextView) findViewById(R.id.layout_action_title)).setText("| " + actionAdapter.getData().get(currentActionIndex).action_name);
            } else {
                ((TextView) findViewById(R.id.layout_action_title)).setText("");
            }
        }
        breakPoints.clear();
        breakOutPoints.clear();
        actionBeginTimes.clear();
        // Stops one short of the last action, so three actions give two break points; the last
        // action ends with the video, and completion handles it. With no actions, size() - 1 is -1
        // and the loop does nothing.
        for (int i = 0; i < videoUrlEntity.data.action.size() - 1; i++) {
            breakPoints.add(videoUrlEntity.data.action.get(i).action_end_time * 1000);
        }
        for (int i = 0; i < videoUrlEntity.data.action.size(); i++) {
            actionBeginTimes.add(videoUrlEntity.data.action.get(i).action_begin_time * 1000);
        }
        // With no actions the loop entry is hidden; the RIGHT key handling then treats mirror as
        // the last menu entry.
        if (videoUrlEntity.data.action.size() == 0) {
            cycleRel.setVisibility(View.GONE);
        } else {
            cycleRel.setVisibility(View.VISIBLE);
        }
        if (videoUrlEntity.data.isNeedCost.equals("1") && videoUrlEntity.data.isPay.equals("0")) {
            needPay = true;
        } else {
            needPay = false;
        }
        // reset drops the old video before the new source is set. prepare only starts loading, and
        // playback begins in onPrepared.
        player.reset();
        //重新设置播放源
        player.setDataSource(vidSts);
        player.prepare();
        loadingBar.setVisibility(View.VISIBLE);
        //prepare完成回调
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // isSeeking is set with the resume seek so the first break point passed by that
                // jump does not start a rest. The progress maximum is videoTime seconds times
                // 1000, so "300" gives 300000. The start time for watch tracking is only taken
                // when logged in. Event 30004, start of playback, is sent for each prepared video.
                isNextChapter = false;
                currentActionIndex = 0;
                player.start();
                if (resumeMarginTime != 0) {
                    player.seekTo(resumeMarginTime);
                    isSeeking = true;
                    resumeMarginTime = 0;
                }
                loadingBar.setVisibility(View.GONE);
                surfaceView.setKeepScreenOn(true);
                startImage.setVisibility(View.GONE);
                progressBar.setMax(Integer.valueOf(videoUrlEntity.data.videoTime) * 1000);
                progressView.setMax(Integer.valueOf(videoUrlEntity.data.videoTime) * 1000);
                progressView.setBreakPoint(breakPoints);
                progressView.setBreakOutPoint(breakOutPoints);
                // Tells the server that playback of this course video began; PCodeInfoObserver
                // receives the answer.
                presenter.model.initPlayback(AppConstants.deviceId, courseId, videoId, new PCodeInfoObserver(presenter));
                if (ConfigPrefs.getInstance().prefs.getBoolean("is_login", false)) {
                    playStartTime = System.currentTimeMillis();
                }
                if (pendingEvent != null) {
                    pendingEvent = null;
                }
                pendingEvent = new PostEventEntity.EventsBean();
                pendingEvent.event_id = 30004;
                pendingEvent.event_name = "开始播放";
                pendingEvent.goods_video_relation_id = courseId;
                pendingEvent.video_id = videoId;
                pendingEvent.goods_id = chapterId;
                pendingEvent.ts = System.currentTimeMillis();
                presenter.sendEvent(pendingEvent);
                pendingEvent = null;
            }

        });
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                // Shows the spinner while the player buffers and hides it when buffering ends.
                loadingBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {

            }

            @Override
            public void onLoadingEnd() {
                loadingBar.setVisibility(View.GONE);
            }
        });
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // The extra value is used as a position in milliseconds: it is compared with
                // videoFreeTime * 1000, stored in currentPosition and set as progress. With
                // videoFreeTime "60", a video that still needs paying pauses at 60000 ms and shows
                // the pay overlay.
                if (infoBean.getCode().getValue() == 2) {
                    // free preview ends: pause until the course is paid
                    if ((int) infoBean.getExtraValue() >= Integer.parseInt(videoUrlEntity.data.videoFreeTime) * 1000) {
                        if (needPay) {
                            player.pause();
                            findViewById(R.id.act_video_msg_need_pay).setVisibility(View.VISIBLE);
                        }
                    }
                    randomValue = (int) (Math.random() * 10);
                    if (randomValue > 7) {
                        // Reports the position with type 2 on about one callback in five, through
                        // PCodeMessageObserver.
                        presenter.model.reportStatWithType(AppConstants.deviceId, courseId, chapterId, videoId, (int) infoBean.getExtraValue(), 2, new PCodeMessageObserver(presenter));
                    }
                    currentPosition = infoBean.getExtraValue();
                    progressBar.setProgress((int) infoBean.getExtraValue());
                    progressView.setProgress((int) infoBean.getExtraValue());
                    // Scans the break points from the current action onward. Each one at or before
                    // the position is marked as passed for the progress view. Outside full screen,
                    // the action index simply moves on. In full screen, a pending seek flag lets
                    // one crossing through, loop mode jumps back, and otherwise playback pauses
                    // for a rest. For example, with breakPoints [30000, 60000], index 0 and
                    // position 30120, break 30000 is marked, the rest countdown uses action 0's
                    // rest_time, action 1 is named next, and the index becomes 1.
                    for (int i = currentActionIndex; i < breakPoints.size(); i++) {
                        if (infoBean.getExtraValue() >= breakPoints.get(i)) {
                            if (!breakOutPoints.contains(breakPoints.get(i))) {
                                breakOutPoints.add(breakPoints.get(i));
                                progressView.setBreakOutPoint(breakOutPoints);
                            }
                            if (isSeeking) {
                                isSeeking = false;
                                // Returning here skips the index increment, so this break point is
                                // checked again on the next callback.
                                return;
                            }
                            if (isFullScreen) {
                                if (isSeekingByUser) {
                                    isSeekingByUser = false;
                                    return;
                                }
                                if (isLoopMode) {
                                    // In loop mode the current action plays again from its start;
                                    // the return keeps currentActionIndex on that action.
                                    player.seekTo(actionBeginTimes.get(currentActionIndex), IPlayer.SeekMode.Accurate);
                                    return;
                                }
                                // Entering a rest hides every menu row and clears the menu focus
                                // flags, so the rest buttons are the only focus target until
                                // resumeAfterRest.
                                restContinueText.requestFocus();
                                restContinueText.setSelected(true);
                                player.pause();
                                restPanel.setVisibility(View.VISIBLE);
                                menuListLayout.setVisibility(View.GONE);
                                playListLayout.setVisibility(View.GONE);
                                findViewById(R.id.layout_play_speed_list).setVisibility(View.GONE);
                                isSpeedFocus = false;
                                isActionFocus = false;
                                hasActions = false;
                                hasSpeedFocus = false;
                                startRestCountdown(VideoMsgActivity.this, videoUrlEntity.data.action.get(currentActionIndex).rest_time);
                                // currentActionIndex + 1 exists here, because break points stop
                                // one short of the last action.
                                nextActionText.setText("下一个动作：" + videoUrlEntity.data.action.get(currentActionIndex + 1).action_name);
                                isRestMode = true;
                            }
                            currentActionIndex++;
                        }
                    }
                }
            }
        });
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Both branches first add the finished span to the watch time and restart the span
                // when logged in. The test currentIndex <= size - 1 also passes for -1, the
                // course's own video.
                if (msgType == 1) {
                    if (ConfigPrefs.getInstance().prefs.getBoolean("is_login", false)) {
                        playEndTime = System.currentTimeMillis();
                        watchSeconds = (int) (watchSeconds + (playEndTime - playStartTime));
                        playStartTime = playEndTime;
                    }
                    if (currentIndex <= chapterAdapter.getData().size() - 1) {
                        if (isFullScreen) {
                            // In loop mode a video without actions restarts from 0, and one with
                            // actions jumps back to the current action's start.
                            if (isLoopMode) {
                                if (actionBeginTimes.size() == 0) {
                                    player.seekTo(0, IPlayer.SeekMode.Accurate);
                                    player.start();
                                } else {
                                    player.seekTo(actionBeginTimes.get(currentActionIndex), IPlayer.SeekMode.Accurate);
                                }
                            } else {
                                // Between chapters in full screen, a 120-second rest is shown
                                // before the next lesson, whose title appears as its name.
                                // isNextChapter makes Continue load that chapter and makes Reset
                                // replay this one.
                                if (currentIndex + 1 <= chapterListAdapter.getData().size() - 1) {
                                    isRestMode = true;
                                    isNextChapter = true;
                                    restContinueText.requestFocus();
                                    restContinueText.setSelected(true);
                                    restPanel.setVisibility(View.VISIBLE);
                                    menuListLayout.setVisibility(View.GONE);
                                    playListLayout.setVisibility(View.GONE);
                                    findViewById(R.id.layout_play_speed_list).setVisibility(View.GONE);
                                    isSpeedFocus = false;
                                    isActionFocus = false;
                                    hasActions = false;
                                    hasSpeedFocus = false;
                                    startRestCountdown(VideoMsgActivity.this, 120);
                                    nextActionText.setText("下一节课程：" + chapterListAdapter.getData().get(currentIndex + 1).chapter_title);
                                    currentActionIndex = 0;
                                }
                            }
                        } else {
                            // Outside full screen the next chapter plays at once, unless a
                            // between-chapter rest is still pending.
                            if (!isNextChapter) {
                                playNextVideo();
                            }
                        }
                    }
                } else {
                    if (ConfigPrefs.getInstance().prefs.getBoolean("is_login", false)) {
                        playEndTime = System.currentTimeMillis();
                        watchSeconds = (int) (watchSeconds + (playEndTime - playStartTime));
                        playStartTime = playEndTime;
                    }
                    if (currentIndex <= planAdapter.getData().size() - 1) {
                        playNextVideo();
                    }
                }
            }
        });
        // 设置错误监听
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            public int retries;

            @Override
            public void onError(ErrorInfo error) {
                // An error retries the same source by preparing it again, at most 3 times a source.
                if (retries++ < 3) {
                    player.setDataSource(vidSts);
                    player.prepare();
                }
            }
        });
        if (msgType == 1) {
            actionAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Jumps to the chosen action. isSeekingByUser lets one full-screen break
                    // crossing pass without a rest, and every break point before it is marked
                    // passed. For position 2, break points 0 and 1 are marked. position is at most
                    // size - 1 and the loop stops below it, so it stays inside breakPoints.
                    currentActionIndex = position;
                    player.seekTo(actionBeginTimes.get(currentActionIndex), IPlayer.SeekMode.Accurate);
                    isSeekingByUser = true;
                    for (int i = 0; i < currentActionIndex; i++) {
                        if (!breakOutPoints.contains(breakPoints.get(i))) {
                            breakOutPoints.add(breakPoints.get(i));
                            progressView.setBreakOutPoint(breakOutPoints);
                        }
                    }
                    ((TextView) findViewById(R.id.layout_action_title)).setText("| " + actionAdapter.getData().get(currentActionIndex).action_name);
                }
            });
            actionAdapter.setFocusChangedListener(new FocusChangedListener() {
                @Override
                public void onItemFocusChanged(View view, int position, boolean hasFocus) {
                    // Focusing an action restarts the 10-second hide timer and centres the item.
                    // It records the index and marks the action row as the focused menu row for
                    // the D-pad handling.
                    if (hasFocus) {
                        scheduleDelayedTask(VideoMsgActivity.this, 10);
                        RecyclerView.SmoothScroller scroller = new LinearCenterSmoothScroller(actionLayoutManager, actionRecycler.getContext());
                        scroller.setTargetPosition(position);
                        actionLayoutManager.startSmoothScroll(scroller);
                        actionListIndex = position;
                        hasActions = false;
                        isActionFocus = true;
                        isSpeedFocus = false;
                    }
                }
            });
        }
    }

    @Override
    public void onCodeReceived(int responseCode) {
        // Only response code 200 shows the "collected" toast; other codes are silent.
        if (responseCode == 200) {
            showToast("收藏成功");
        }
    }

    @Override
    public void onLePayLoaded(LePayEntity lePayEntity) {
        if (lePayEntity != null) {
            if (lePayEntity.data != null) {
                final LenovoPayment payment = LenovoPayment.getInstance();
                payment.init(this);
                payment.pay(lePayEntity.data.trade_no, lePayEntity.data.subject, lePayEntity.data.total_fee, lePayEntity.data.body, lePayEntity.data.notify_url, lePayEntity.data.third_app_id);
                payment.registerPayCallBack(new LenovoPayment.PayCallBack() {
                    @Override
                    public void onPaySuccess(String result) {
                        payment.unRegisterPayCallBack();
                        presenter.loadPayHeart(courseId);
                    }
        
                    @Override
                    public void onPayFail(int errorCode, String reason) {
                        payment.unRegisterPayCallBack();
                    }
                });
            }
        }
    }

    @Override
    public void onHuanPayLoaded(HPayEntity hPayEntity) {
        Intent intent = new Intent(VideoMsgActivity.this,HPayActivity.class);
        intent.putExtra("appSerialNo",hPayEntity.data.appSerialNo);
        intent.putExtra("appPayKey",hPayEntity.data.appPayKey);
        intent.putExtra("productName",hPayEntity.data.productName);
        intent.putExtra("productCount",hPayEntity.data.productCount);
        intent.putExtra("productPrice",hPayEntity.data.productPrice);
        intent.putExtra("noticeUrl",hPayEntity.data.noticeUrl);
        intent.putExtra("huan",1);
        intent.putExtra("validateType",hPayEntity.data.validateType);
        intent.putExtra("accountID",hPayEntity.data.accountID);
        startActivityForResult(intent,0);
    }

    @Override
    public void initData() {
        presenter = new PayPresenter(new CourseModelImpl(), this);
    }

    @Override
    public void initListener() {
        presenter.loadVideoMsg(courseCode);
        videoLayout.requestFocus();
        videoLayout.setOnClickListener(this);
        authorNameLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        startLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_video_msg_videoView_rel:
            case R.id.act_video_msg_start_rel:
                if (ConfigPrefs.getInstance().prefs.getBoolean("is_login", false)) {
                    if (priceText.getVisibility() == View.VISIBLE) {
                        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_buy, null);
                        TextView dialogTitleTv = dialogView.findViewById(R.id.layout_dialog_pay_title_tv);
                        TextView dialogBuyTv = dialogView.findViewById(R.id.layout_dialog_pay_to_buy_tv);
                        TextView dialogOpenVip = dialogView.findViewById(R.id.layout_dialog_pay_open_vip_tv);

                        dialogTitleTv.setText(courseTitle + "课程购买");
                        dialogBuyTv.setText(priceStr + "元直接购买");
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("开通会员免费看");
                        // Colours characters 2 to 5 of the seven-character text;
                        // SPAN_EXCLUSIVE_INCLUSIVE also extends the colour to text typed at its
                        // end.
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC081")), 2, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        dialogOpenVip.setText(builder);

                        dialogBuyTv.setOnClickListener(new BuyClickListener(this));
                        dialogOpenVip.setOnClickListener(new VipClickListener(this));

                        // LoadingDialog is a shared single instance. resetDialog prepares it for
                        // this activity before the buy layout replaces its content. onDestroy and
                        // onEvent types 4 and 8 dismiss it.
                        LoadingDialog.getInstance().resetDialog(this);
                        LoadingDialog.getInstance().dialog.setContentView(dialogView);
                        LoadingDialog.getInstance().dialog.setCanceledOnTouchOutside(true);
                        LoadingDialog.getInstance().dialog.show();
                    } else {
                        if (!isFullScreen) {
                            // Full screen is made by stretching the video layout to MATCH_PARENT
                            // with no margins or padding. Removing focus from the detail views and
                            // lists keeps D-pad focus in the player, where dispatchKeyEvent
                            // handles the keys.
                            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            videoLayout.setLayoutParams(layoutParams);

                            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) videoLayout.getLayoutParams();
                            marginParams.leftMargin = 0;
                            marginParams.topMargin = 0;
                            marginParams.rightMargin = 0;
                            marginParams.bottomMargin = 0;
                            videoLayout.setLayoutParams(marginParams);

                            videoLayout.setPadding(0, 0, 0, 0);

                            isFullScreen = true;
                            typePanel.setVisibility(View.VISIBLE);
                            vipImage.setVisibility(View.GONE);
                            studyCountText.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);

                            for (int i = 0; i < focusableViews.size(); i++) {
                                focusableViews.get(i).setFocusable(false);
                            }
                            moreRecycler.setFocusable(false);

                            if (msgType == 1) {
                                chapterAdapter.focusable = false;
                                chapterAdapter.notifyDataSetChanged();
                                // currentIndex below 0 means the course's own video is playing, so
                                // the course title is shown instead of a chapter title.
                                if (currentIndex < 0) {
                                    ((TextView) findViewById(R.id.layout_title)).setText(courseTitle);
                                } else {
                                    ((TextView) findViewById(R.id.layout_title)).setText(chapterAdapter.getData().get(currentIndex).chapter_title);
                                }
                                if (actionAdapter != null && actionAdapter.getData().size() > 0) {
                                    ((TextView) findViewById(R.id.layout_action_title)).setText("| " + actionAdapter.getData().get(currentActionIndex).action_name);
                                }
                            }
                        }
                    }
                } else {
                    showToast("请先登录");
                    startTargetActivity(LoginActivity.class);
                }
                break;
            case R.id.act_author_msg_get_rel:
                if (ConfigPrefs.getInstance().prefs.getBoolean("is_login", false)) {
                    // The collect icon changes before the server answers, and onCodeReceived only
                    // adds a toast. Event 30005 records the collect.
                    presenter.model.collectCourse(AppConstants.deviceId, courseId, new PCodeStatusObserver(presenter));
                    ((ImageView) findViewById(R.id.act_video_msg_get_img)).setImageResource(R.mipmap.icon_is_collection);
                    if (pendingEvent != null) {
                        pendingEvent = null;
                    }
                    pendingEvent = new PostEventEntity.EventsBean();
                    pendingEvent.event_id = 30005;
                    pendingEvent.event_name = "收藏";
                    pendingEvent.goods_video_relation_id = courseId;
                    pendingEvent.video_id = videoId;
                    pendingEvent.goods_id = chapterId;
                    pendingEvent.ts = System.currentTimeMillis();
                    presenter.sendEvent(pendingEvent);
                    pendingEvent = null;
                } else {
                    startTargetActivity(LoginActivity.class);
                }
                break;
            case R.id.act_video_msg_author_name_rel:
                // Playback is paused before the author page opens; onResume starts it again on
                // return unless the video needs paying.
                player.pause();
                startTargetActivity(AuthorActivity.class);
                break;
            case R.id.layout_video_cycle_rel:
                // isLoop drives the icon and isLoopMode drives playback; the two always change
                // together.
                if (isLoop) {
                    isLoop = false;
                    Glide.with(this).load(R.mipmap.icon_unchoose).into((ImageView) findViewById(R.id.layout_video_cycle_img));
                    findViewById(R.id.layout_loop_img).setVisibility(View.GONE);
                    isLoopMode = false;
                } else {
                    isLoop = true;
                    Glide.with(this).load(R.mipmap.icon_choose).into((ImageView) findViewById(R.id.layout_video_cycle_img));
                    findViewById(R.id.layout_loop_img).setVisibility(View.VISIBLE);
                    isLoopMode = true;
                }
                break;
            case R.id.layout_video_mirror_rel:
                if (isMirror) {
                    isMirror = false;
                    player.setMirrorMode(IPlayer.MirrorMode.MIRROR_MODE_NONE);
                    Glide.with(this).load(R.mipmap.icon_unchoose).into((ImageView) findViewById(R.id.layout_video_mirror_img));
                    findViewById(R.id.layout_mirror_img).setVisibility(View.GONE);
                } else {
                    isMirror = true;
                    // Horizontal mirroring flips the picture left to right; the corner icon shows
                    // while it is on.
                    player.setMirrorMode(IPlayer.MirrorMode.MIRROR_MODE_HORIZONTAL);
                    Glide.with(this).load(R.mipmap.icon_choose).into((ImageView) findViewById(R.id.layout_video_mirror_img));
                    findViewById(R.id.layout_mirror_img).setVisibility(View.VISIBLE);
                }
                break;
            case R.id.layout_speed_050X_rel:
                // Each speed case sets the rate and shows only its own check mark, so exactly one
                // of the six marks is visible.
                setPlaySpeed(0.5f);
                findViewById(R.id.layout_speed_050X_img).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_speed_075X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_100X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_125X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_150X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_200X_img).setVisibility(View.GONE);
                break;
            case R.id.layout_speed_075X_rel:
                setPlaySpeed(0.75f);
                findViewById(R.id.layout_speed_050X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_075X_img).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_speed_100X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_125X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_150X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_200X_img).setVisibility(View.GONE);
                break;
            case R.id.layout_speed_100X_rel:
                setPlaySpeed(1f);
                findViewById(R.id.layout_speed_050X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_075X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_100X_img).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_speed_125X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_150X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_200X_img).setVisibility(View.GONE);
                break;
            case R.id.layout_speed_125X_rel:
                setPlaySpeed(1.25f);
                findViewById(R.id.layout_speed_050X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_075X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_100X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_125X_img).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_speed_150X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_200X_img).setVisibility(View.GONE);
                break;
            case R.id.layout_speed_150X_rel:
                setPlaySpeed(1.5f);
                findViewById(R.id.layout_speed_050X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_075X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_100X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_125X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_150X_img).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_speed_200X_img).setVisibility(View.GONE);
                break;
            case R.id.layout_speed_200X_rel:
                setPlaySpeed(2f);
                findViewById(R.id.layout_speed_050X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_075X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_100X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_125X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_150X_img).setVisibility(View.GONE);
                findViewById(R.id.layout_speed_200X_img).setVisibility(View.VISIBLE);
                break;
            case R.id.layout_video_rest_continue_tv:
                // Continue ends the rest. After a chapter ends, the title moves to the next
                // chapter and that chapter loads; resumeAfterRest left the player stopped for it.
                resumeAfterRest();
                if (currentIndex < 0) {
                    ((TextView) findViewById(R.id.layout_title)).setText(courseTitle);
                } else {
                    ((TextView) findViewById(R.id.layout_title)).setText(chapterAdapter.getData().get(currentIndex).chapter_title);
                }
                if (isNextChapter) {
                    ((TextView) findViewById(R.id.layout_title)).setText(chapterAdapter.getData().get(currentIndex + 1).chapter_title);
                    playNextVideo();
                }
                break;
            case R.id.layout_video_rest_reset_tv:
                // After a chapter ends, Reset replays it from 0. After an action, the index was
                // already moved past it at the break, so minus 1 picks the action just finished;
                // index 2 becomes 1 and playback seeks to actionBeginTimes[1].
                if (isNextChapter) {
                    currentActionIndex = 0;
                    player.seekTo(0, IPlayer.SeekMode.Accurate);
                    player.start();
                    isNextChapter = false;
                } else {
                    currentActionIndex = currentActionIndex - 1;
                    player.seekTo(actionBeginTimes.get(currentActionIndex), IPlayer.SeekMode.Accurate);
                }
                resumeAfterRest();
                break;
            default:
                break;
        }
    }

    /**
     * Stops the rest countdown, hides the rest panel and shows the current action's name again.
     * runOnUiThread lets a caller on a timer thread use it; on the UI thread it runs at once. The
     * player only restarts when no chapter change is pending.
     */
    public final void resumeAfterRest() {
        if (restTimer != null) {
            restTimer.cancel();
            restTimer = null;
        }
        if (restTimerTask != null) {
            restTimerTask.cancel();
            restTimerTask = null;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                restPanel.setVisibility(View.GONE);
            }
        });
        if (!isNextChapter) {
            player.start();
        }
        isRestMode = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (actionAdapter != null && actionAdapter.getData().size() > 0 && currentActionIndex < actionAdapter.getData().size()) {
                    ((TextView) findViewById(R.id.layout_action_title)).setText("| " + actionAdapter.getData().get(currentActionIndex).action_name);
                } else {
                    ((TextView) findViewById(R.id.layout_action_title)).setText("");
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                // Held branch: the key timer is no longer needed. Outside full screen a held key
                // behaves normally, for example to scroll lists.
                if (isKeyHeld) {
                    if (keyTimer != null) {
                        keyTimer.cancel();
                        keyTimer = null;
                        keyTimerTask.cancel();
                        keyTimerTask = null;
                    }
                    if (!isFullScreen) {
                        return super.dispatchKeyEvent(event);
                    }
                    // long press left/right seeks in steps of 500 ms
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (!isNextChapter) {
                                // Seeking stops short of the ends: at position 10000 right moves
                                // to 10500, but right is ignored when 500 more would reach the
                                // maximum, and left is ignored at 400 because 400 - 500 is not
                                // above 0.
                                if (currentPosition + 500 < progressBar.getMax()) {
                                    currentPosition = currentPosition + 500;
                                    player.seekTo(currentPosition);
                                    isSeeking = true;
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (!isNextChapter) {
                                if (currentPosition - 500 > 0) {
                                    currentPosition = currentPosition - 500;
                                    player.seekTo(currentPosition);
                                    isSeeking = true;
                                }
                            }
                            break;
                        default:
                            handled = super.dispatchKeyEvent(event);
                            break;
                    }
                    return handled;
                }
                // First press: starts the timer that marks the key as held, then falls through to
                // the default dispatch, which also calls onKeyDown.
                if (keyTimer == null) {
                    keyTimer = new Timer();
                }
                if (keyTimerTask == null) {
                    // a key still down after 500 ms counts as held
                    keyTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            isKeyHeld = true;
                        }
                    };
                    keyTimer.schedule(keyTimerTask, 500);
                }
                break;
            case KeyEvent.ACTION_UP:
                // Releasing a held key is consumed here, so the default key-up handling, such as a
                // click, does not run. A held right at the end of the action row keeps focus on
                // the last action and makes the menu entries focusable again.
                if (isKeyHeld) {
                    isKeyHeld = false;
                    if (keyTimer != null) {
                        keyTimer.cancel();
                        keyTimer = null;
                        keyTimerTask.cancel();
                        keyTimerTask = null;
                    }
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (actionAdapter != null && actionAdapter.getData().size() > 0) {
                                if (actionListIndex >= actionAdapter.getData().size() - 1) {
                                    if (isActionFocus && !hasActions && !isSpeedFocus) {
                                        actionListIndex = actionAdapter.getData().size() - 1;
                                        View item = actionLayoutManager.findViewByPosition(actionListIndex);
                                        if (item != null) {
                                            item.requestFocus();
                                        }
                                        for (int i = 0; i < menuViews.size(); i++) {
                                            menuViews.get(i).setFocusable(true);
                                        }
                                    }
                                }
                            }
                            break;
                    }
                    return true;
                }
                // A short press clears the pending held timer, so the next press starts a new 500
                // ms wait.
                if (keyTimer != null) {
                    keyTimer.cancel();
                    keyTimer = null;
                    keyTimerTask.cancel();
                    keyTimerTask = null;
                }
                isKeyHeld = false;
                if (!isFullScreen) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            moreRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                            // The target is made focusable before requestFocus, which fails on a
                            // view that cannot take focus.
                            focusableViews.get(upFocusIndex).setFocusable(true);
                            for (int i = 0; i < focusableViews.size(); i++) {
                                if (i == upFocusIndex) {
                                    focusableViews.get(i).requestFocus();
                                } else {
                                    focusableViews.get(i).setFocusable(true);
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // Releasing DOWN on the detail page takes focus ability away from the
                            // top views; downFocusIndex becomes 0 the first time.
                            for (int i = 0; i < focusableViews.size(); i++) {
                                focusableViews.get(i).setFocusable(false);
                            }
                            if (downFocusIndex == -1) {
                                downFocusIndex = 0;
                            }
                            break;
                    }
                    return super.dispatchKeyEvent(event);
                } else {
                    switch (event.getKeyCode()) {
                        // In full screen, BACK never reaches the default handling, so the activity
                        // does not close. It ends a rest as Continue does, closes an open menu and
                        // clears its focus flags, or leaves full screen.
                        case KeyEvent.KEYCODE_BACK:
                            if (isRestMode) {
                                resumeAfterRest();
                                if (currentIndex < 0) {
                                    ((TextView) findViewById(R.id.layout_title)).setText(courseTitle);
                                } else {
                                    ((TextView) findViewById(R.id.layout_title)).setText(chapterAdapter.getData().get(currentIndex).chapter_title);
                                }
                                if (isNextChapter) {
                                    ((TextView) findViewById(R.id.layout_title)).setText(chapterAdapter.getData().get(currentIndex + 1).chapter_title);
                                    playNextVideo();
                                }
                            } else {
                                if (menuListLayout.getVisibility() == View.VISIBLE) {
                                    menuListLayout.setVisibility(View.GONE);
                                    playListLayout.setVisibility(View.GONE);
                                    findViewById(R.id.layout_play_speed_list).setVisibility(View.GONE);
                                    findViewById(R.id.layout_bg).setVisibility(View.GONE);
                                    isSpeedFocus = false;
                                    isActionFocus = false;
                                    hasActions = false;
                                    hasSpeedFocus = false;
                                } else {
                                    resetPlayerLayout();
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // During a rest, DOWN and UP do nothing, so focus stays on the rest
                            // buttons.
                            if (isRestMode) {
                            } else {
                                // DOWN with the menu hidden opens it, with the chapter and action
                                // lists only for msgType 1, and focuses the list entry. With the
                                // menu open, it moves focus down from the speed row or action row
                                // to the next row.
                                if (menuListLayout.getVisibility() == View.GONE) {
                                    findViewById(R.id.layout_bg).setVisibility(View.VISIBLE);
                                    menuListLayout.setVisibility(View.VISIBLE);
                                    if (msgType == 1) {
                                        playListLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        playListLayout.setVisibility(View.GONE);
                                    }
                                    listRel.requestFocus();
                                } else {
                                    if (speedFocusIndex == speedViews.size() - 1) {
                                        speedRel.requestFocus();
                                    }
                                    if (hasActions) {
                                        List<VideoUrlEntity.DataBean.ActionBean> actions = actionAdapter.getData();
                                        if (actions != null && actions.size() > 0) {
                                            actionRecycler.requestFocus();
                                        } else {
                                            menuViews.get(menuFocusIndex).requestFocus();
                                        }
                                    }
                                    if (isSpeedFocus) {
                                        menuViews.get(menuFocusIndex).requestFocus();
                                    }
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (isRestMode) {
                            } else {
                                // UP with the lists showing moves focus up from the action row to
                                // the chapter row, or from the menu to the action row when it has
                                // actions and to the chapter row otherwise. With the menu hidden,
                                // it opens the menu as DOWN does.
                                if (playListLayout.getVisibility() == View.VISIBLE) {
                                    if (menuFocusIndex == 0 && (chapterListAdapter == null || chapterListAdapter.getData().size() <= 0) && (actionAdapter == null || actionAdapter.getData().size() <= 0)) {
                                        listRel.requestFocus();
                                    } else {
                                        if (hasActions || isActionFocus) {
                                            if (isActionFocus && !hasActions) {
                                                chapterListRecycler.requestFocus();
                                            }
                                        } else {
                                            if (actionAdapter != null && actionAdapter.getData() != null && actionAdapter.getData().size() > 0) {
                                                actionRecycler.requestFocus();
                                            } else {
                                                chapterListRecycler.requestFocus();
                                            }
                                        }
                                    }
                                }
                                if (menuListLayout.getVisibility() == View.GONE) {
                                    menuListLayout.setVisibility(View.VISIBLE);
                                    findViewById(R.id.layout_bg).setVisibility(View.VISIBLE);
                                    if (msgType == 1) {
                                        playListLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        playListLayout.setVisibility(View.GONE);
                                    }
                                    listRel.requestFocus();
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // LEFT during a rest selects Continue.
                            if (isRestMode) {
                                restContinueText.requestFocus();
                                restContinueText.setSelected(true);
                                restResetText.setSelected(false);
                            } else {
                                if (menuListLayout.getVisibility() == View.VISIBLE) {
                                    // With the menu open, LEFT at the first item of a row focuses
                                    // that item again, so focus cannot leave the row to the left.
                                    if (menuFocusIndex == 0 && isSpeedFocus && !hasActions && !isActionFocus) {
                                        menuViews.get(menuFocusIndex).requestFocus();
                                    } else if (chapterIndex == 0 && hasActions && !isActionFocus && !isSpeedFocus) {
                                        View item = chapterLayoutManager.findViewByPosition(chapterIndex);
                                        if (item != null) {
                                            item.requestFocus();
                                        }
                                    } else if (actionListIndex == 0 && isActionFocus && !hasActions && !isSpeedFocus) {
                                        View item = actionLayoutManager.findViewByPosition(actionListIndex);
                                        if (item != null) {
                                            item.requestFocus();
                                        }
                                    }
                                    if (hasSpeedFocus && speedFocusIndex == 0) {
                                        speed050Rel.requestFocus();
                                    }
                                } else {
                                    // With the menu hidden, LEFT jumps to the previous action's
                                    // start. From index 2 it seeks to actionBeginTimes[1] and sets
                                    // the index to 1. isSeeking keeps the jump from starting a
                                    // rest.
                                    if (currentActionIndex - 1 >= 0) {
                                        isSeeking = true;
                                        player.seekTo(actionBeginTimes.get(currentActionIndex - 1), IPlayer.SeekMode.Accurate);
                                        currentActionIndex = currentActionIndex - 1;
                                        ((TextView) findViewById(R.id.layout_action_title)).setText("| " + actionAdapter.getData().get(currentActionIndex).action_name);
                                    }
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (isRestMode) {
                                // RIGHT during a rest selects Reset.
                                restResetText.requestFocus();
                                restResetText.setSelected(true);
                                restContinueText.setSelected(false);
                            } else {
                                if (menuListLayout.getVisibility() == View.VISIBLE) {
                                    if (hasSpeedFocus && speedFocusIndex == speedViews.size() - 1) {
                                        speedViews.get(speedFocusIndex).requestFocus();
                                    }

                                    // Keeps focus on the last visible menu entry. With the loop
                                    // entry hidden, that is mirror at index 2, since
                                    // menuViews.size() - 2 is 2.
                                    if (cycleRel.getVisibility() == View.VISIBLE && menuFocusIndex == menuViews.size() - 1) {
                                        menuViews.get(menuFocusIndex).requestFocus();
                                    } else if (cycleRel.getVisibility() == View.GONE && menuFocusIndex == menuViews.size() - 2) {
                                        menuViews.get(menuFocusIndex).requestFocus();
                                    } else if (chapterListAdapter != null && chapterListAdapter.getData().size() > 0
                                            && chapterIndex >= chapterListAdapter.getData().size() - 1
                                            && hasActions && !isActionFocus && !isSpeedFocus) {
                                        chapterIndex = chapterListAdapter.getData().size() - 1;
                                        View item = chapterLayoutManager.findViewByPosition(chapterIndex);
                                        if (item != null) {
                                            item.requestFocus();
                                        }
                                    } else if (actionAdapter != null && actionAdapter.getData().size() > 0
                                            && actionListIndex >= actionAdapter.getData().size() - 1
                                            && isActionFocus && !hasActions && !isSpeedFocus) {
                                        actionListIndex = actionAdapter.getData().size() - 1;
                                        View item = actionLayoutManager.findViewByPosition(actionListIndex);
                                        if (item != null) {
                                            item.requestFocus();
                                        }
                                        for (int i = 0; i < menuViews.size(); i++) {
                                            menuViews.get(i).setFocusable(true);
                                        }
                                    }
                                } else {
                                    // With the menu hidden, RIGHT skips to the next action. The
                                    // current break point is marked passed and playback seeks 200
                                    // ms before the next action's start. With actionBeginTimes [0,
                                    // 30000, 60000] and index 0, it seeks to 29800 and the index
                                    // becomes 1.
                                    if (currentActionIndex + 1 <= actionBeginTimes.size() - 1) {
                                        isSeeking = true;
                                        breakOutPoints.add(breakPoints.get(currentActionIndex));
                                        progressView.setBreakOutPoint(breakOutPoints);
                                        player.seekTo(actionBeginTimes.get(currentActionIndex + 1) - 200, IPlayer.SeekMode.Accurate);
                                        currentActionIndex = currentActionIndex + 1;
                                        ((TextView) findViewById(R.id.layout_action_title)).setText("| " + actionAdapter.getData().get(currentActionIndex).action_name);
                                    }
                                }
                            }
                            break;
                        default:
                            handled = super.dispatchKeyEvent(event);
                            break;
                    }
                }
                return handled;
        }
        // Key actions other than down and up, and a first key down, go through the default
        // dispatch.
        return super.dispatchKeyEvent(event);
    }


    /**
     * Cancels only the progress report timer and its task; the rest, hide and key timers have
     * their own handling.
     */
    public final void stopTimers() {
        if (actionTimer != null) {
            actionTimer.cancel();
            actionTimer = null;
        }
        if (actionTimerTask != null) {
            actionTimerTask.cancel();
            actionTimerTask = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
        surfaceView = null;
        LoadingDialog.getInstance().dismissDialog();
        stopTimers();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity eventEntity) {
        if (eventEntity.getType() == 4) {
            stopTimers();
            LoadingDialog.getInstance().dismissDialog();
        } else if (eventEntity.getType() == 0) {
            presenter.loadVideoMsg(courseCode);
        } else if (eventEntity.getType()==8) {
            presenter.loadVideoMsg(courseCode);
            findViewById(R.id.act_video_msg_need_pay).setVisibility(View.GONE);
            LoadingDialog.getInstance().dismissDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (actionAdapter != null && actionAdapter.getData().size() > 0) {
                    if (actionListIndex >= actionAdapter.getData().size() - 1) {
                        if (isActionFocus && !hasActions && !isSpeedFocus) {
                            actionListIndex = actionAdapter.getData().size() - 1;
                            View item = actionLayoutManager.findViewByPosition(actionListIndex);
                            if (item != null) {
                                item.requestFocus();
                            }
                            for (int i = 0; i < menuViews.size(); i++) {
                                menuViews.get(i).setFocusable(false);
                            }
                        }
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops playback whenever the activity leaves the screen, including when a
        // pay or author page opens on top.
        player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The watch time counts again from here, not across the time the screen was away.
        if (playStartTime != 0) {
            playStartTime = System.currentTimeMillis();
        }
        if (!needPay) {
            // Playback resumes on return unless the current video needs paying.
            player.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs only when logged in and a watch span was started. It closes the span, uploads the
        // total with the current ids, clears the total and posts EventEntity type 9.
        if (ConfigPrefs.getInstance().prefs.getBoolean("is_login", false) && playStartTime != 0) {
            playEndTime = System.currentTimeMillis();
            watchSeconds = (int) (watchSeconds + (playEndTime - playStartTime));
            presenter.model.reportWatchProgress(AppConstants.deviceId, courseId, chapterId, videoId, watchSeconds, new UploadObserver(presenter));
            watchSeconds = 0;
            EventBus.getDefault().post(new EventEntity(null, 9));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 0 comes from HPayActivity and 1 from DalsaRiaPayActivity. Only RESULT_OK
        // asks the server to confirm payment. For code 1 the player is also started again.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                presenter.loadPayHeart(courseId);
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = intent.getExtras();
                bundle.getInt("back");
                bundle.getString("Out_trade_no");
                presenter.loadPayHeart(courseId);

                if (player != null) {
                    player.start();
                }
            }
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        // After a size or format change the player redraws onto the same surface.
        player.redraw();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // The player draws on the surface from here, and on destroy it is given null so it stops
        // drawing to a surface that is gone.
        player.setDisplay(holder);
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        player.setDisplay(null);
    }

    @Override
    public void onDbPayLoaded(DBPayEntity dBPayEntity) {
        Intent intent = new Intent(VideoMsgActivity.this, DalsaRiaPayActivity.class);
        intent.putExtra("PID", dBPayEntity.data.PID);
        intent.putExtra("Pname", dBPayEntity.data.Pname);
        intent.putExtra("Pprice", dBPayEntity.data.Pprice);
        intent.putExtra("Pdesc", dBPayEntity.data.Pdesc);
        intent.putExtra("Pchannel", dBPayEntity.data.Pchannel);
        intent.putExtra("order", dBPayEntity.data.order);
        intent.putExtra("extra", dBPayEntity.data.extra);
        intent.putExtra("isContract", dBPayEntity.data.isContract);
        startActivityForResult(intent, 1);
    }

}
