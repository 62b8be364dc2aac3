/*
 * Callback contract for the course screen: one method per response type the course model loads,
 * plus the message methods inherited from MessageView.
 */
package video.contract;

import com.jalsavex.shangwutuan_tv.video.entity.DBPayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.HPayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.LePayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.PayHeartEntity;
import com.jalsavex.shangwutuan_tv.video.entity.SofaPayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.VideoMsgEntity;
import com.jalsavex.shangwutuan_tv.video.entity.VideoUrlEntity;

import app.stat.ui.MessageView;

public interface CourseCallback extends MessageView {
    /**
     * Takes only a bare int status code, unlike the other methods, each of which receives one
     * loaded entity.
     */
    void onCodeReceived(int statusCode);

    void onPayHeartLoaded(PayHeartEntity data);

    void onVideoUrlLoaded(VideoUrlEntity data);

    void onHuanPayLoaded(HPayEntity data);

    void onVideoMsgLoaded(VideoMsgEntity videoMsgEntity);

    void onDbPayLoaded(DBPayEntity data);

    void onLePayLoaded(LePayEntity data);

    void onSofaPayLoaded(SofaPayEntity data);
}
