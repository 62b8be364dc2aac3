/*
 * View callback that receives loaded teacher details to show.
 */
package video.contract;

import com.jalsavex.shangwutuan_tv.video.entity.TeachInfoEntity;

import app.stat.ui.MessageView;

public interface TeachInfoView extends MessageView {
    void showTeachInfo(TeachInfoEntity data);
}
