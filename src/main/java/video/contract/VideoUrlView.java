/*
 * View callback that receives a loaded play URL entity to show.
 */
package video.contract;

import com.jalsavex.shangwutuan_tv.video.entity.VideoUrlEntity;

import app.stat.ui.MessageView;

public interface VideoUrlView extends MessageView {
    void showPlayUrl(VideoUrlEntity data);
}
