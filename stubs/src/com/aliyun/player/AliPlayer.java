// Stands in for the Aliyun player SDK's AliPlayer (a native video renderer). It draws no picture:
// prepare() reads the source's HLS playlist (a VidSts from the VOD host vod.player.example) for the
// clip's duration and reports prepared on the main looper, or an error if the stream can't be read;
// start/pause/seek/speed/mirror change its state, and while playing the position advances on the
// main looper (reported as info code 2, the buffered position as code 1) until it reaches the
// clip's duration, which ends in completion.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

public class AliPlayer implements IPlayer {
    /** Duration in ms given to each clip prepared from now on instead of its stream's; a test may set it. */
    public static long clipDuration = 0;
    /** Interval in ms of the position reports while playing. */
    public static final long TICK = 500;

    public Object source;
    public CacheConfig cacheConfig;
    public SurfaceHolder display;
    public boolean autoPlay, prepared, playing, completed;
    public long duration, position;
    public float speed = 1f;
    public IPlayer.MirrorMode mirrorMode = IPlayer.MirrorMode.MIRROR_MODE_NONE;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnInfoListener infoListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnLoadingStatusListener loadingStatusListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            position = Math.min(duration, position + (long) (TICK * speed));
            info(InfoCode.BufferedPosition, duration);
            info(InfoCode.CurrentPosition, position);
            if (position >= duration) {
                playing = false;
                completed = true;
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            } else if (playing) {
                handler.postDelayed(this, TICK);
            }
        }
    };

    private final Runnable prepare = new Runnable() {
        @Override
        public void run() {
            prepared = true;
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
            if (autoPlay) {
                start();
            }
        }
    };

    private void info(InfoCode code, long value) {
        if (infoListener != null) {
            infoListener.onInfo(new InfoBean(code, value));
        }
    }

    public void setCacheConfig(CacheConfig config) {
        cacheConfig = config;
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
    }

    public void setDataSource(VidSts source) {
        this.source = source;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void prepare() {
        handler.removeCallbacks(prepare);
        position = 0;
        completed = false;
        final Object stream = source;
        if (clipDuration > 0) {
            duration = clipDuration;
            handler.post(prepare);
            return;
        }
        new Thread(() -> {
            long length = streamDuration(stream);
            handler.post(() -> {
                if (source != stream) {
                    return; // reset or given another source meanwhile
                }
                if (length >= 0) {
                    duration = length;
                    prepare.run();
                } else if (errorListener != null) {
                    errorListener.onError(new ErrorInfo());
                }
            });
        }).start();
    }

    /** The length in ms of an HLS stream: the sum of its playlist's segment durations; -1 if it can't be read. */
    private static long streamDuration(Object stream) {
        String url = stream instanceof UrlSource ? ((UrlSource) stream).uri
                : "http://vod.player.example/video/" + ((VidSts) stream).vid + ".m3u8";
        try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(new java.net.URL(url).openStream(), "UTF-8"))) {
            double seconds = 0;
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("#EXTINF:")) {
                    seconds += Double.parseDouble(line.substring(8, line.indexOf(',')));
                }
            }
            return Math.round(seconds * 1000);
        } catch (Exception e) {
            return -1;
        }
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (completed) {
            completed = false;
            position = 0;
        }
        playing = true;
        handler.postDelayed(tick, TICK);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void seekTo(long position) {
        this.position = Math.max(0, Math.min(duration, position));
        completed = false;
    }

    /**
     * This stub ignores the mode; the SDK's player tells accurate seeks from keyframe seeks.
     */
    public void seekTo(long position, IPlayer.SeekMode mode) {
        seekTo(position);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setMirrorMode(IPlayer.MirrorMode mode) {
        mirrorMode = mode;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Once prepared, this stub always reports 1920, whatever the stream; the SDK's player reports
     * the video's own width.
     */
    public int getVideoWidth() {
        return prepared ? 1920 : 0;
    }

    /**
     * Once prepared, this stub always reports 1080, whatever the stream; the SDK's player reports
     * the video's own height.
     */
    public int getVideoHeight() {
        return prepared ? 1080 : 0;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void redraw() {
    }

    public void reset() {
        pause();
        handler.removeCallbacks(prepare);
        prepared = false;
        completed = false;
        source = null;
        duration = 0;
        position = 0;
    }

    public void release() {
        reset();
        display = null;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        loadingStatusListener = listener;
    }
}
