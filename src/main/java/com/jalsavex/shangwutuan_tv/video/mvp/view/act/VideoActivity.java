/*
 * Plays one course video full-screen, drawing the player's picture into a SurfaceView under an
 * overlay that holds a progress bar, a cover image and a play icon. onPageVisible reads the ids
 * and cover URL from the intent, builds the cached player and the overlay, and initListener then
 * loads the cover and requests the play URL through the presenter that initData creates, so
 * initListener needs both of those to have run first. showPlayUrl prepares the player from the
 * returned URL, starts it and requests a play code, while a buffering listener pauses or resumes
 * it. Remote keys move a local progress value or toggle mirroring, with a 500 ms timer telling
 * short presses from long ones.
 */
package com.jalsavex.shangwutuan_tv.video.mvp.view.act;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.jalsavex.lib_core.mvp.view.BaseActivity;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.ui.MyProgressViewTop;
import com.jalsavex.shangwutuan_tv.video.entity.VideoUrlEntity;

import app.constants.AppConstants;
import app.callback.Callback;
import video.contract.VideoUrlView;
import video.remote.CoursePlayModelImpl;
import app.video.pay.PCodeDialogObserver;
import app.video.pay.PlayPresenter;
import app.video.pay.VideoUrlObserver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Timer;
import java.util.TimerTask;

public class VideoActivity extends BaseActivity<PlayPresenter> implements VideoUrlView, View.OnClickListener, Callback, SurfaceHolder.Callback
{
    /**
     * Filled from the intent extras in onPageVisible; without extras the ids stay 0 and coverUrl
     * stays null.
     */
    public int courseId;
    public int videoId;
    public int chapterId;
    public String coverUrl;
    public SurfaceView playSurface;
    public AliPlayer player;
    public SurfaceHolder surfaceHolder;
    /**
     * Local position stepped by 10 per short left or right press; only the left key clamps it, at
     * 0.
     */
    public int progress = 0;
    /**
     * Set on the timer's thread once a key has been held 500 ms and read back by dispatchKeyEvent.
     */
    public boolean longPressed = false;
    /**
     * Tracks onPause and onResume so the buffering listener does not restart playback while the
     * activity is in the background.
     */
    public boolean paused;
    public boolean mirrored;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void onPageVisible() {
        // Missing keys fall back to Bundle defaults, so chapterId is 0 when "course_chapter_id" is
        // absent.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            this.courseId = data.getInt("course_id");
            this.videoId = data.getInt("video_id");
            this.chapterId = data.getInt("course_chapter_id", 0);
            coverUrl = data.getString("bg_url");
        }
        playSurface = findViewById(R.id.act_video_play);
        this.surfaceHolder = this.playSurface.getHolder();
        // Registering here lets surfaceCreated hand the surface to the player once it exists.
        this.surfaceHolder.addCallback(this);
        this.player = AliPlayerFactory.createAliPlayer(this);
        CacheConfig cacheConfig = new CacheConfig();
        // 开启缓存功能
        cacheConfig.mEnable = true;
        // 能够缓存的单个文件最大时长。超过此长度则不缓存
        cacheConfig.mMaxDurationS = 6000;
        // 缓存目录的位置
        cacheConfig.mDir = getCacheDir().getAbsolutePath() + "/save_cache_path";
        // 缓存目录的最大容量，单位M会覆盖之前的
        cacheConfig.mMaxSizeMB = 1024;
        // 设置缓存config给player
        this.player.setCacheConfig(cacheConfig);
        // FILL_PARENT behaves like MATCH_PARENT, so the overlay covers the whole window above the
        // surface.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        View overlay = LayoutInflater.from(this).inflate(R.layout.layout_video_type_a, null);
        addContentView(overlay, lp);
        // These views come from the overlay layout, so they can only be found after
        // addContentView.
        this.progressView = findViewById(R.id.layout_top_pro);
        this.thumbView = findViewById(R.id.layout_video_thumb);
        this.playIcon = findViewById(R.id.layout_play_img);
        // All three stay hidden until initListener shows the cover and refreshPlayCode shows the
        // progress bar.
        thumbView.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        this.playSurface.setOnClickListener(this);
    }

    /**
     * Puts the progress bar up in place of the cover and icon and asks for a new play code with
     * the same device, course and video ids that onPrepared uses.
     */
    public void refreshPlayCode() {
        progressView.setVisibility(View.VISIBLE);
        thumbView.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
        presenter.model.loadPlayCode(AppConstants.deviceId, courseId, videoId,
                new PCodeDialogObserver(presenter));
    }

    /**
     * Called by the video views once their player has started: the cover and play icon give way
     * to the picture.
     */
    public void onVideoStart() {
        thumbView.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The model inside this presenter serves every later request in this class for play URLs
        // and play codes.
        presenter = new PlayPresenter(new CoursePlayModelImpl(), this);
    }

    @Override
    public void initListener() {
        // The launcher icon fills the cover view while the image loads or when coverUrl is null.
        Glide
                .with(this)
                .load(coverUrl)
                .apply(
                        RequestOptions.placeholderOf(com.lenovo.stv.payment.R.mipmap.ic_launcher)
                )
                .into(this.thumbView);

        // The play URL is requested by chapter, while play codes are requested by video id.
        presenter.model.loadPlayUrl(AppConstants.deviceId, courseId, chapterId, new VideoUrlObserver(presenter));
        thumbView.setVisibility(View.VISIBLE);
    }

    public MyProgressViewTop progressView;
    public ImageView thumbView;
    public ImageView playIcon;
    public Timer longPressTimer;
    public TimerTask longPressTask;

    /**
     * On ACTION_DOWN a 500 ms task is scheduled once per press, because repeated down events while
     * held find the task already set. After longPressed turns true, the next down event cancels
     * the timer. On ACTION_UP a long press is swallowed by returning true; a short press cancels
     * the pending task and acts on the key. Example: tapping right for 200 ms moves progress from
     * 0 to 10, while holding it for 800 ms leaves progress unchanged.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!longPressed) {
                // a key held for 500 ms counts as a long press
                if (longPressTimer == null)
                    longPressTimer = new Timer();
                if (longPressTask == null) {
                    longPressTask = new TimerTask() {
                        @Override
                        public void run() {
                            longPressed = true;
                        }
                    };
                    longPressTimer.schedule(longPressTask, 500);
                }
            } else {
                if (longPressTimer != null) {
                    longPressTimer.cancel();
                    longPressTimer = null;
                    longPressTask.cancel();
                    longPressTask = null;
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (longPressed) {
                longPressed = false;
                if (longPressTimer != null) {
                    longPressTimer.cancel();
                    longPressTimer = null;
                    longPressTask.cancel();
                    longPressTask = null;
                }
                return true;
            } else {
                if (longPressTimer != null) {
                    longPressTimer.cancel();
                    longPressTimer = null;
                    longPressTask.cancel();
                    longPressTask = null;
                }
                longPressed = false;
                switch (event.getKeyCode()){
                    case KeyEvent.KEYCODE_DPAD_LEFT:{
                        progress -= 10;
                        // Example: progress 5 minus 10 gives -5, which is clamped to 0.
                        if (progress <= 0)
                            progress = 0;
                        progressView.setProgress(progress);
                    }break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:{
                        progress += 10;
                        progressView.setProgress(progress);
                    }break;
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_CENTER:{
                        // Each Enter or centre press flips between no mirroring and horizontal
                        // mirroring.
                        if (mirrored) {
                            mirrored = false;
                            player.setMirrorMode(IPlayer.MirrorMode.MIRROR_MODE_NONE);
                        } else {
                            mirrored = true;
                            player.setMirrorMode(IPlayer.MirrorMode.MIRROR_MODE_HORIZONTAL);
                        }
                    }break;
                }
            }
        }
        // Every event not swallowed as a long press still reaches the default handling.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showPlayUrl(VideoUrlEntity entity) {
        UrlSource source = new UrlSource();
        source.setUri(entity.data.playurl);
        // Resetting first drops any earlier source, so a second URL replaces the first rather than
        // adding to it.
        player.reset();
        player.setDataSource(source);
        player.prepare();
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Playback starts as soon as the player is ready, and the play code is requested
                // only then.
                player.start();
                presenter.model.loadPlayCode(AppConstants.deviceId, courseId, videoId, new PCodeDialogObserver(presenter));
            }
        });
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Buffering gates playback on the extra value: below 10000 the player pauses, and
                // at or above it the player resumes, unless the activity is paused, and the
                // overlay is hidden. Example: 8000 pauses, then 12000 starts playback again.
                if (infoBean.getCode() == InfoCode.BufferedPosition) {
                    if (infoBean.getExtraValue() < 10000) {
                        player.pause();
                    }
                    if (infoBean.getExtraValue() >= 10000) {
                        if (paused)
                            player.pause();
                        else player.start();
                        progressView.setVisibility(View.GONE);
                        thumbView.setVisibility(View.GONE);
                        playIcon.setVisibility(View.GONE);
                    }
                }
            }
        });
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Reaching the end of the video closes the screen.
                VideoActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.act_video_play:
            break;
        }
    }

    public Timer pollTimer;
    public TimerTask pollTask;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player's resources and cancels the poll timer and task so neither outlives
        // the activity.
        player.release();
        playSurface = null;
        if (pollTimer != null)
        {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (pollTask != null)
        {
            pollTask.cancel();
            pollTask = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        player.pause();
        // Setting the flag keeps the buffering listener from calling start while the activity is
        // paused.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        player.start();
        paused = false;
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        // Repaints the current frame whenever the surface changes size or format.
        player.redraw();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Detaching keeps the player from drawing into a surface that no longer exists.
        player.setDisplay(null);
    }
}
