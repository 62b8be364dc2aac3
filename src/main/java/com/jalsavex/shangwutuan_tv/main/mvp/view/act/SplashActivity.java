/*
 * Shows a splash screen by playing the bundled raw "splash" video on a SurfaceView, then opens
 * MainActivity when playback completes. onPageVisible creates the MediaPlayer and registers this
 * class as the surface callback. initListener then prepares the video synchronously, sets the
 * completion handler and schedules a one-shot timer that may add a channel badge near the end.
 * surfaceCreated attaches the player's output once the surface exists. onDestroy releases the
 * player, which is shared state for all of these steps.
 */
package com.jalsavex.shangwutuan_tv.main.mvp.view.act;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jalsavex.lib_core.mvp.view.BaseActivity;
import com.jalsavex.shangwutuan.R;

import app.update.ConfigPrefs;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.internal.CancelAdapt;

public class SplashActivity extends BaseActivity implements CancelAdapt, SurfaceHolder.Callback {
    public SurfaceView videoView;
    public SurfaceHolder surfaceHolder;
    public MediaPlayer mediaPlayer;
    public Intent nextIntent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onPageVisible() {
        // The holder comes from the SurfaceView; output can only be attached to it after
        // surfaceCreated fires.
        videoView = findViewById(R.id.act_splash_video);
        surfaceHolder = videoView.getHolder();
        // 添加回调
        surfaceHolder.addCallback(this);
        // 设置常亮
        surfaceHolder.setKeepScreenOn(true);
        // 实例化mediaPlayer
        mediaPlayer = new MediaPlayer();
        // 设置音频管理类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // 设置准备完成监听
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // Playback starts as soon as preparation finishes.
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 开启视频或者播放
                mediaPlayer.start();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // prepare() blocks until the raw resource is ready. On IOException the stack trace is
        // printed and setup continues with the listener and timer anyway.
        try {
            // 指定播放资源位置
            mediaPlayer.setDataSource(SplashActivity.this,  Uri.parse("android.resource://"+ getPackageName() + "/raw/splash"));
            // 初始化资源
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The splash finishes right after starting MainActivity, so Back from the main
                // screen does not return to the video.
                nextIntent = new Intent(SplashActivity.this,MainActivity.class);
                startActivity(nextIntent);
                SplashActivity.this.finish();
            }
        });

        // The badge task is timed against the video length. For example, a 5000 ms video shows the
        // "dalsaria" logo at 3000 ms. getDuration is read right after prepare() returns, so the
        // value is known at this point.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread, so the image load is posted to the UI thread. Any
                // channel other than "dalsaria" shows no badge.
                switch (ConfigPrefs.getInstance().prefs.getString("channel_name", "")) {
                    case "dalsaria":
                        // 当贝加角标
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                com.bumptech.glide.Glide.with(getApplicationContext())
                                        .load(R.mipmap.logo_dalsaria)
                                        .into((ImageView) findViewById(R.id.act_start_shopName));
                            }
                        });
                        break;
                }
                // The timer cancels itself from inside its own task, so its thread ends after this
                // single run whatever the channel.
                timer.cancel();
            }
        };
        timer.schedule(task, mediaPlayer.getDuration() - 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after the base teardown so the player's native resources do not outlive the
        // activity.
        mediaPlayer.release();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // 设置显示
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

    }
}
