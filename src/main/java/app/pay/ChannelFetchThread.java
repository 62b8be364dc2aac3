package app.pay;

import android.os.Looper;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import app.pay.net.api.ApiConfig;
import pay.report.HttpPoster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelFetchThread extends Thread {
    public final DalsaRiaPayActivity activity;

    public ChannelFetchThread(DalsaRiaPayActivity payActivity) {
        super();
        this.activity = payActivity;
    }

    @Override
    public void run() {
        // Gives this worker thread a Looper, so code run here can create a Handler without
        // throwing. prepare() throws if it is called twice on one thread.
        Looper.prepare();

        DalsaRiaPayActivity.x(activity);
        activity.f(1);


        String pChannel = activity.F;
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("channel", pChannel);

        List<Map<String, Object>> dataList = new ArrayList<>();
        // This is a blocking network call. It runs on this worker thread, not the UI thread.
        String mResponseBody = HttpPoster.post(ApiConfig.channelUrl, parmas);
        try {
            Map<String, Object> data = new HashMap<>();
            JSONObject jsonObject = new JSONObject(mResponseBody);
            // An error reply stores only "error", so the code check below fails and serverChannel
            // keeps its old value.
            if (jsonObject.has("error")) {
                data.put("error", jsonObject.opt("error"));
            } else {
                data.put("channel", jsonObject.opt("channel"));
                data.put("code", jsonObject.opt("code"));
                data.put("message", jsonObject.opt("message"));
            }
            dataList.add(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // serverChannel changes only when code is "0". toString() also matches a numeric 0. A parse
        // failure leaves the list empty, and the size check covers that case.
        if (dataList.size() >= 1 && dataList.get(0).get("code") != null && "0".equals(dataList.get(0).get("code").toString())) {
            activity.serverChannel = dataList.get(0).get("channel").toString();
        }
    }
}
