/*
 * Video view built on SurfaceView around one Aliyun AliPlayer. Each constructor calls initPlayer,
 * which creates the player with a completion listener and an on-disk cache. onMeasure records the
 * view's height, and setDataPath later reads it. setDataPath resets the player, sets a VidSts
 * source built from the entity's credentials and prepares with auto-play. When preparation
 * finishes, the view widens itself to keep the video's aspect ratio at that height, starts
 * playback, keeps the screen on and posts onVideoStart to the registered listener.
 */
package com.jalsavex.shangwutuan_tv.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.VidSts;
import com.jalsavex.lib_core.app.AppCore;
import com.jalsavex.shangwutuan_tv.video.entity.VideoUrlEntity;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoActivity;

import app.callback.Callback;
import app.callback.VideoCompletionListener;

/**
 * @功能: 自定义视频播放器[阿里云播放器]
 */
public class MyAliVideoView extends SurfaceView implements SurfaceHolder.Callback {
    //播放器
    public AliPlayer player;
    //测量高
    public int measuredHeight;
    //播放宽
    public int scaledWidth;

    /**
     * 第一步:初始化
     */
    public MyAliVideoView(@NonNull Context context) {
        super(context);
        //初始化
        initPlayer();
    }


    public MyAliVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //初始化
        initPlayer();
    }

    public MyAliVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化
        initPlayer();
    }

    /**
     * 初始化播放器
     */
    public final void initPlayer() {

        // The null check means only the first call creates a player; later calls keep it, along
        // with the cache settings applied here.
        if (player == null) {
            //创建播放器
            player = AliPlayerFactory.createAliPlayer(AppCore.getInstance().application);
            //设置播放完成监听
            player.setOnCompletionListener(new VideoCompletionListener(this));

            /**
             * 设置缓存
             */
            CacheConfig cacheConfig = new CacheConfig();
            //开启缓存功能
            cacheConfig.mEnable = true;
            //能够缓存的单个文件最大时长。超过此长度则不缓存
            cacheConfig.mMaxDurationS = 50000;
            //设置缓存路径
            cacheConfig.mDir = getContext().getCacheDir().getAbsolutePath();
            //缓存大小，单位MB
            cacheConfig.mMaxSizeMB = 500;
            // A single video longer than 50000 seconds is not cached, and the cache in the app's
            // cache directory is capped at 500 MB.
            player.setCacheConfig(cacheConfig);

        }
    }


    /**
     * 获取总时长（秒）
     */
    public int getDuration() {

        //判断播放器是否为空
        if (player != null) {

            //返回 播放器获取的总时长
            return (int) (player.getDuration() / 1000);
        }
        // AliPlayer reports milliseconds, and the integer cast truncates: 125900 ms becomes 125 s.
        // With no player this returns 0.
        return 0;
    }

    /**
     * 获取播放器
     */
    public AliPlayer getPlayer() {
        //播放器
        if (player != null) {
            //返回 播放器
            return player;
        }
        return null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measuredHeight is refreshed on every measure pass; the prepared callback divides it by
        // the video height to size the width, so a view not yet measured gets width 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取测量后的高度
        measuredHeight = getMeasuredHeight();
    }

    /********************
     *第二步:设置视频源
     ********************/
    public void setDataPath(VideoUrlEntity urlEntity) {

        //重置播放
        player.reset();

        //try/catch - try{} 尝试，指可能会发生错误的代码   catch{} 捕捉，当try块返回了异常时的处理区域
        try {

            /**
             * 设置播放源
             */
            VidSts sts = new VidSts();
            // urlEntity.data must not be null; the NullPointerException would fall into the catch
            // below, which only prints it and leaves the player reset with no source.
            sts.setVid(urlEntity.data.vid);
            sts.setAccessKeyId(urlEntity.data.akId);
            sts.setAccessKeySecret(urlEntity.data.akSecret);
            sts.setSecurityToken(urlEntity.data.securityToken);
            //设置视频源
            player.setDataSource(sts);
            //自动播放设置
            player.setAutoPlay(true);
            //准备-播放准备工作
            player.prepare();

            //设置 播放监听 - onPrepared:准备时
            player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                // Runs once the source is prepared; this is the only place that starts playback,
                // and it also resizes the view.
                @Override
                public void onPrepared() {

                    //获取视频宽/高
                    int containerWidth = player.getVideoWidth();
                    // Example: measured height 720 and a 1920x1080 video give 720 / 1080 * 1920 =
                    // 1280 px of width.
                    int containerHeight = player.getVideoHeight();

                    //宽=[测量高/视频高] * 视频宽
                    scaledWidth = (int) (((float) measuredHeight / containerHeight) * containerWidth);
                    //获取布局参数
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    //重设布局参数 - 新的宽
                    layoutParams.width = scaledWidth;
                    //重设布局参数 - 新的 自己
                    setLayoutParams(layoutParams);

                    //开启播放
                    player.start();

                    //-发送播放成功
                    post(new Runnable() {
                        // post moves the notification onto the UI thread. The listener is cast to
                        // VideoActivity, so any other Callback type throws ClassCastException
                        // here.
                        @Override
                        public void run() {
                            // With no listener registered, playback still starts and only the
                            // notification is skipped.
                            if (startListener != null) {
                                ((VideoActivity) startListener).onVideoStart();
                            }
                        }
                    });
                    //3.保持屏幕唤醒
                    setKeepScreenOn(true);
                }
            });
        } catch (Exception e) {
            //打印错误
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
    }

    //设置变量
    public Callback startListener;

    /**
     * 设置监听
     */
    public void setOnVideoStartListener(Callback callback) {
        // Replaces any earlier listener; passing null turns the start notification off.
        startListener = callback;
    }

}
