/*
 * Binds a CoursePlayModel to a VideoUrlView; VideoUrlObserver and PCodeDialogObserver read its
 * view and set its disposable.
 */
package app.video.pay;

import app.stat.mvp.BasePresenter;
import video.contract.CoursePlayModel;
import video.contract.VideoUrlView;

public class PlayPresenter extends BasePresenter<CoursePlayModel, VideoUrlView> {
    public PlayPresenter(CoursePlayModel model, VideoUrlView view) {
        super(model, view);
    }
}
