/*
 * Implements the player's completion callback with an empty onCompletion, so finished playback
 * triggers no action here.
 */
package app.callback;

import com.aliyun.player.IPlayer;
import com.jalsavex.shangwutuan_tv.ui.MyAliVideoView;

public class VideoCompletionListener implements IPlayer.OnCompletionListener {
    public VideoCompletionListener(MyAliVideoView videoView) {
    }

    @Override
    public void onCompletion() {
    }
}
