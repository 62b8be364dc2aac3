/*
 * Wraps one event in a device and app envelope and posts it as JSON to the stat log endpoint. Each
 * call refills the shared PostEventEntity from ConfigPrefs, AppConstants and the clock, appends
 * the event to the list and serializes everything with the shared Gson. It subscribes the request
 * on the IO scheduler, with results delivered on the Android main thread, and then empties the
 * list.
 */
package app.stat.report;

import com.google.gson.Gson;
import com.jalsavex.lib_core.app.AppCore;
import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import com.jalsavex.lib_core.mvp.entity.PostEventEntity;
import com.jalsavex.lib_core.network.factory.NetType;

import app.util.AppUtils;

import app.constants.AppConstants;
import app.net.NetworkManager;
import app.stat.StatApi;
import app.update.ConfigPrefs;
import app.update.GsonHolder;

import com.jalsavex.shangwutuan_tv.app.util.ServiceCreator;

import io.reactivex.Observer;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

public class EventReporterImpl implements EventReporter {
    public PostEventEntity postEvent = new PostEventEntity();
    public Gson gson;

    public List<PostEventEntity.EventsBean> events = new ArrayList<>();

    public EventReporterImpl() {
        gson = GsonHolder.gson;
    }

    @Override
    public void reportEvent(PostEventEntity.EventsBean logInfo, Observer<PCodeEntity> observer) {
        postEvent.app_version = AppUtils.getVersionName(AppCore.getInstance().application);
        postEvent.app_channel = ConfigPrefs.getInstance().prefs.getString("channel_name", "");
        postEvent.os = "tv";
        // A missing user id is stored as 0 and sent as the string "0".
        postEvent.user_id = String.valueOf(ConfigPrefs.getInstance().prefs.getInt("user_id", 0));
        postEvent.uuid = ConfigPrefs.getInstance().prefs.getString("uuid", "");
        postEvent.dev_id = AppConstants.deviceId;
        // Milliseconds since the epoch at the time of the call, as a string.
        postEvent.cli_ts = String.valueOf(System.currentTimeMillis());
        postEvent.device_ip = ConfigPrefs.getInstance().prefs.getString("device_ip", "");
        postEvent.ip_country = ConfigPrefs.getInstance().prefs.getString("ip_country", "");
        postEvent.ip_city = ConfigPrefs.getInstance().prefs.getString("ip_city", "");
        postEvent.ip_region = ConfigPrefs.getInstance().prefs.getString("ip_region", "");
        postEvent.ip_area = ConfigPrefs.getInstance().prefs.getString("ip_area", "");
        postEvent.ip_county = ConfigPrefs.getInstance().prefs.getString("ip_county", "");
        postEvent.ip_isp = ConfigPrefs.getInstance().prefs.getString("ip_isp", "");
        events.add(logInfo);
        // postEvent.events is the same list object as events, so the two clears below empty one
        // list.
        postEvent.events = events;
        String info = gson.toJson(postEvent);
        // The JSON is fixed in this string before the list is cleared, so clearing cannot change
        // the sent body; the media type names no charset, so OkHttp encodes the string as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), info);
        ServiceCreator.create(NetworkManager.getInstance(), NetType.POST_EVENTS, "https://stat.example/", StatApi.class)
                .postLog(body)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
        events.clear();
        postEvent.events.clear();
    }

    @Override
    public void release() {
    }

}
