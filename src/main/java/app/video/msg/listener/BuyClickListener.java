/*
 * Handles a buy click by choosing a payment flow from the stored channel_name preference. Four
 * channel names each start their own pay-info request, and its observer reports back to the
 * presenter. Any other value opens SWTBuyActivity and starts the progress timer. Every click then
 * sends a purchase-click event with id 30006 for the current course through the presenter.
 */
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
import app.video.pay.SofaPayObserver;

public class BuyClickListener implements View.OnClickListener {
    public final VideoMsgActivity activity;

    public BuyClickListener(VideoMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // channel_name is read again for each comparison. A value matching none of the four names
        // takes the final else branch.
        if (ConfigPrefs.getInstance().prefs.getString("channel_name", "").equals("tvhuan")) {
            activity.presenter.model.loadHuanPayInfo(AppConstants.deviceId, activity.courseId, new HPayObserver(activity.presenter));
        } else if (ConfigPrefs.getInstance().prefs.getString("channel_name", "").equals("shafa")) {
            activity.presenter.model.loadSofaPayInfo(AppConstants.deviceId, activity.courseId, new SofaPayObserver(activity.presenter));
        } else if (ConfigPrefs.getInstance().prefs.getString("channel_name", "").equals("dalsaria")) {
            activity.presenter.model.loadDbPayInfo(AppConstants.deviceId, activity.courseId, new DBPayObserver(activity.presenter));
        } else if (ConfigPrefs.getInstance().prefs.getString("channel_name", "").equals("lenovo")) {
            activity.presenter.model.loadLePayInfo(AppConstants.deviceId, activity.courseId, new LePayObserver(activity.presenter));
        } else {
            // Only the fallback branch opens the in-app buy screen and starts the progress timer.
            // The channel branches leave both to their observers.
            activity.startTargetActivity(SWTBuyActivity.class);
            VideoMsgActivity.startProgressTimer(activity);
        }

        if (activity.pendingEvent != null) {
            activity.pendingEvent = null;
        }

        // The event is built in pendingEvent, sent and then cleared, so pendingEvent is null again
        // when onClick returns.
        activity.pendingEvent = new PostEventEntity.EventsBean();
        activity.pendingEvent.event_id = 30006;
        activity.pendingEvent.event_name = "课程点击购买";
        activity.pendingEvent.goods_video_relation_id = activity.courseId;
        // ts is wall-clock milliseconds from System.currentTimeMillis.
        activity.pendingEvent.ts = System.currentTimeMillis();
        activity.presenter.sendEvent(activity.pendingEvent);
        activity.pendingEvent = null;
    }
}
