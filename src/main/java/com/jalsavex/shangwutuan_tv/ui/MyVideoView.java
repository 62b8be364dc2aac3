/*
 * Video view built on TextureView around an Android MediaPlayer. initPlayer registers the view as
 * its own SurfaceTextureListener and creates the player only when none exists. When the texture
 * becomes available, it is wrapped in a Surface and attached to the player. When the texture is
 * destroyed, the Surface and the player are released and set to null, so the next initPlayer call
 * creates a fresh player. setDataPath resets the player, sets the URI and prepares asynchronously.
 * Once prepared, the view widens itself to keep the aspect ratio at its measured height and starts
 * playback on a worker thread. The start shares the lock on this view with
 * onSurfaceTextureDestroyed.
 */
package com.jalsavex.shangwutuan_tv.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoActivity;

import app.callback.Callback;

/**
 * @功能: 自定义视频播放器
 */
public class MyVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    //播放器
    public MediaPlayer mediaPlayer;
    //活动窗体
    public Surface surface;
    //测量高/播放宽
    public int measuredHeight, scaledWidth;

    /**
     * 第一步:初始化
     */
    public MyVideoView(@NonNull Context context) {
        super(context);
        //初始化
        initPlayer();
    }


    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //初始化
        initPlayer();
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化
        initPlayer();
    }

    /**
     * Can be called again at any time; a new MediaPlayer is created only when the field is null,
     * which is the case after onSurfaceTextureDestroyed.
     */
    public final void initPlayer() {
        //1.设置SurfaceTextureListener - 表示有播放界面
        setSurfaceTextureListener(this);
        //2.创建播放器
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

    }

    /**
     * 获取当前的秒值
     */
    public int getCurrentPosition() {
        //判断播放器是否为空[播放器不为空，且播放器正在播放]
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {

            //返回 播放器/1000
            return mediaPlayer.getCurrentPosition() / 1000;
        }
        // Returns 0 while paused, even mid-video, because of the isPlaying check; otherwise
        // milliseconds are truncated to whole seconds.
        return 0;
    }

    /**
     * 获取总时长（秒）
     */
    public int getDuration() {

        //判断播放器是否为空[播放器不为空，且播放器正在播放]
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {

            //返回 播放器获取的总时长
            return mediaPlayer.getDuration() / 1000;
        }
        // Also returns 0 whenever the player is not playing, for example during preparation or
        // while paused.
        return 0;
    }

    /**
     * 获取播放器
     */
    public MediaPlayer getPlayer() {
        //播放器
        if (mediaPlayer != null) {
            //返回 播放器
            return mediaPlayer;
        }
        return null;
    }

    /**
     * 获取当前进度（百分比）
     */
    public int getProgress() {
        //播放器
        if (mediaPlayer != null) {
            //进度
            int duration = mediaPlayer.getDuration();
            // The percentage is truncated: 45000 ms played of 180000 ms gives 45000 / 180000 * 100
            // = 25. Unlike the getters above, this has no isPlaying check.
            return (int) ((float) mediaPlayer.getCurrentPosition() / (float) duration * 100);
        }
        return 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measuredHeight is refreshed on every measure pass; the prepared callback uses it to
        // compute the new width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取测量后的高度
        measuredHeight = getMeasuredHeight();
    }

    /********************
     *第二步:创建SurfaceTexture
     ********************/
    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        //1.需要 - 活动窗口，否则播不出东西
        surface = new Surface(surfaceTexture);
        // Recreates the player if a previous texture destruction released it, so setSurface always
        // has a player to call.
        initPlayer();
        //2.设置活动窗口
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public synchronized boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        // This method is synchronized on the view, the same lock the start thread holds, so
        // release cannot run in the middle of a start call.
        surface.release();
        surface = null;
        mediaPlayer.stop();
        mediaPlayer.release();
        // Setting the field to null makes the start thread's identity check fail for a player
        // prepared before this release.
        mediaPlayer = null;
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

    }

    /********************
     *第三步:设置视频源
     ********************/
    public void setDataPath(String uri) {

        //重置播放
        initPlayer();
        // reset returns the player to the idle state, where MediaPlayer accepts setDataSource;
        // this allows a new URI on a player that was already used.
        mediaPlayer.reset();

        //try/catch - try{} 尝试，指可能会发生错误的代码   catch{} 捕捉，当try块返回了异常时的处理区域
        try {
            //1.设置视频路径
            mediaPlayer.setDataSource(uri);
            //播放音频流类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //准备异步，子线程准备
            mediaPlayer.prepareAsync();

            //2.设置 播放监听 - onPrepared:准备时
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {

                    //获取视频宽/高
                    int containerWidth = mediaPlayer.getVideoWidth();
                    // Example: measured height 720 and a 1280x720 video give 720 / 720 * 1280 =
                    // 1280 px of width.
                    int containerHeight = mediaPlayer.getVideoHeight();

                    //宽=[测量高/视频高] * 视频宽
                    scaledWidth = (int) (((float) measuredHeight / containerHeight) * containerWidth);
                    //获取布局参数
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    //重设布局参数 - 新的宽
                    layoutParams.width = scaledWidth;
                    //重设布局参数 - 新的 自己
                    setLayoutParams(layoutParams);

                    //在子线程中开始播放
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //1.开启播放
                            synchronized (MyVideoView.this) {
                                // If the view's player was released or replaced after this one was
                                // prepared, the thread returns without starting, posting the
                                // callback or setting the error listener.
                                if (mediaPlayer != player) {
                                    return;
                                }
                                // Starting while holding the lock keeps this call ordered against
                                // release in onSurfaceTextureDestroyed.
                                mediaPlayer.start();
                            }

                            //-发送播放成功
                            post(new Runnable() {
                                // The notification is posted back to the UI thread, and the
                                // listener is cast to VideoActivity, so any other Callback type
                                // throws ClassCastException.
                                @Override
                                public void run() {
                                    if (startListener != null) {
                                        ((VideoActivity) startListener).onVideoStart();
                                    }
                                }
                            });

                            //2.设置错误监听
                            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                // Returning true marks the error as handled, so MediaPlayer does
                                // not go on to call an OnCompletionListener for it.
                                @Override
                                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                                    //what - 错误类型
                                    //extra - 附加错误代码
                                    //返回true - 表示错误已处理
                                    return true;
                                }
                            });
                        }
                    }).start();

                    //3.保持屏幕唤醒
                    setKeepScreenOn(true);
                }
            });
        } catch (Exception e) {
            //打印错误
            e.printStackTrace();
        }

    }

    /********************
     * 点击暂停/继续播放
     ********************/
    public void setPlayOrStop() {
        //判断播放器是否为空
        if (mediaPlayer != null) {
            // Toggles the state: a playing video pauses, and any other state calls start, which
            // resumes a paused video.
            if (mediaPlayer.isPlaying()) {
                //从当前位置暂停播放。
                mediaPlayer.pause();
            } else {
                //开始或恢复播放
                mediaPlayer.start();
            }
        }
    }

    /******************************
     * 设置镜像 setMirrorRotation
     ******************************/
    public void setMirrorRotation(boolean mirrored) {
        //获取矩阵
        Matrix matrix = getMatrix();
        //镜像判断
        if (mirrored) {
            // Scales x by -1 around the horizontal center; with width 1280 the pivot is 640, so x
            // 0 maps to 1280 and the picture is flipped left to right.
            matrix.setScale(-1f, 1f, getWidth() / 2, 0);
        } else {
            // A scale of 1 with the same pivot is the identity, which undoes an earlier mirror.
            matrix.setScale(1f, 1f, getWidth() / 2, 0);
        }
        //设置
        setTransform(matrix);
    }

    //设置变量
    public Callback startListener;

    /**
     * 设置监听
     */
    public void setOnVideoStartListener(Callback callback) {
        // Replaces any earlier listener; null turns the start notification off.
        startListener = callback;
    }
}
