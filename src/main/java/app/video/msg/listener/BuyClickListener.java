package app.video.msg.listener;

import android.view.View;

import com.jalsavex.lib_core.mvp.entity.PostEventEntity;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.SWTBuyActivity;
import com.jalsavex.shangwutuan_tv.video.mvp.view.act.VideoMsgActivity;

import app.constants.AppConstants;
import app.update.ConfigPrefs;
import app.video.pay.DBPayObserver;
import app.video.pay.HPayObserver;
import app.video.pay.LePayObserver;
import app.video.pay.PayPresenter;
import app.video.pay.SofaPayObserver;
import video.contract.CourseModel;

/**
 * Buy button: starts the pay flow for the install channel, then always sends a purchase-click
 * event.
 */
public class BuyClickListener implements View.OnClickListener {
    public final VideoMsgActivity activity;

    public BuyClickListener(VideoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The channel name picks the payment provider; each branch gets its presenter and model
        // from the activity and passes the device id and course id.
        if (ConfigPrefs.getInstance().prefs.getString("channel_name", "").equals("tvhuan")) {
            PayPresenter presenter = (PayPresenter) VideoMsgActivity.getPresenter(activity);
            CourseModel model = (CourseModel) presenter.model;
            int courseId = activity.courseId;
            model.loadHuanPayInfo(AppConstants.deviceId, courseId, new HPayObserver(presenter));
        } else if (ConfigPrefs.getInstance().prefs.getString("channel_name", "").equals("shafa")) {
                PayPresenter presenter = (PayPresenter) VideoMsgActivity.presenterOf(activity);
                CourseModel model = (CourseModel) presenter.model;
                int courseId = activity.courseId;
                model.loadSofaPayInfo(AppConstants.deviceId, courseId, new SofaPayObserver(presenter));
        } else if (ConfigPrefs.getInstance().prefs.getString("channel_name", "").equals("dalsaria")) {
                PayPresenter presenter = (PayPresenter) VideoMsgActivity.currentPresenter(activity);
                CourseModel model = (CourseModel) presenter.model;
                int courseId = activity.courseId;
                model.loadDbPayInfo(AppConstants.deviceId, courseId, new DBPayObserver(presenter));
        } else if (ConfigPrefs.getInstance().prefs.getString("channel_name", "").equals("lenovo")) {
            PayPresenter presenter = (PayPresenter) VideoMsgActivity.activePresenter(activity);
            CourseModel model = (CourseModel) presenter.model;
            int courseId = activity.courseId;
            model.loadLePayInfo(AppConstants.deviceId, courseId, new LePayObserver(presenter));
        } else {
            VideoMsgActivity.openTargetActivity(activity, SWTBuyActivity.class);
            VideoMsgActivity.startProgressTimer(activity);
        }

        // Drops any earlier event before building a new one; the field is cleared again once the
        // event is sent.
        if (activity.pendingEvent != null) {
            activity.pendingEvent = null;
        }

        // Event 30006 records a course purchase click with the course id and a millisecond
        // timestamp.
        activity.pendingEvent = new PostEventEntity.EventsBean();
        activity.pendingEvent.event_id = 30006;
        activity.pendingEvent.event_name = "课程点击购买";
        activity.pendingEvent.goods_video_relation_id = activity.courseId;
        activity.pendingEvent.ts = System.currentTimeMillis();
        activity.presenter.sendEvent(activity.pendingEvent);
        activity.pendingEvent = null;
    }
}
