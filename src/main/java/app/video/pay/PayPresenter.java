/*
 * Asks a CourseModel for pay info, a chapter's play URL and video details, always passing
 * AppConstants.deviceId first, and hands each result to the matching CourseCallback method.
 * Failures from any request reach the view as showMessage text. Each load method supplies an
 * inline Observer whose onSubscribe writes the shared disposable field, which the separate
 * observers in this package also set. The field therefore holds the most recently started request.
 */
package app.video.pay;

import app.constants.AppConstants;
import app.stat.mvp.BasePresenter;
import com.jalsavex.shangwutuan_tv.video.entity.PayHeartEntity;
import com.jalsavex.shangwutuan_tv.video.entity.VideoMsgEntity;
import com.jalsavex.shangwutuan_tv.video.entity.VideoUrlEntity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import video.contract.CourseCallback;
import video.contract.CourseModel;

public class PayPresenter extends BasePresenter<CourseModel, CourseCallback> {
    public PayPresenter(CourseModel model, CourseCallback view) {
        super(model, view);
    }

    /**
     * Requests pay info for the given id; the result arrives in onPayHeartLoaded.
     */
    public void loadPayHeart(int id) {
        model.loadPayInfo(AppConstants.deviceId, id, new Observer<PayHeartEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Qualified with PayPresenter.this because inside the anonymous Observer a bare
                // disposable names the callback parameter, and the assignment would do nothing.
                PayPresenter.this.disposable = disposable;
            }

            @Override
            public void onNext(PayHeartEntity payHeartEntity) {
                // Results arriving after the view is cleared are dropped here.
                if (view != null) {
                    view.onPayHeartLoaded(payHeartEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Fetches the play URL for one chapter of a course; both ids go to the model in that order
     * after the device id.
     */
    public void loadVideoUrl(int courseId, int chapterId) {
        model.loadPlayUrl(AppConstants.deviceId, courseId, chapterId, new Observer<VideoUrlEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                PayPresenter.this.disposable = disposable;
            }

            @Override
            public void onNext(VideoUrlEntity videoUrlEntity) {
                if (view != null) {
                    view.onVideoUrlLoaded(videoUrlEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads video details by course code; the string is passed to the model as given.
     */
    public void loadVideoMsg(String courseCode) {
        model.loadVideoDetail(AppConstants.deviceId, courseCode, new Observer<VideoMsgEntity>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                PayPresenter.this.disposable = disposable;
            }

            @Override
            public void onNext(VideoMsgEntity videoMsgEntity) {
                if (view != null) {
                    view.onVideoMsgLoaded(videoMsgEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }
}
