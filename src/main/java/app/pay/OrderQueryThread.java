/*
 * Sends one order query on a background thread and reports the outcome to the activity's handler
 * D0. The request parameters come from activity fields A, G, Z, w_2, u, v and F, plus a fixed
 * sdkversion, and the JSON reply is flattened into a single map. Status "1" sends 1007. Any other
 * status sends 1002 with the info text, or with the error text when info is empty. A reply that is
 * not valid JSON sends a bare 1002.
 */
package app.pay;

import android.os.Message;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import app.pay.net.api.ApiConfig;
import pay.report.HttpPoster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderQueryThread extends Thread {
    public final DalsaRiaPayActivity activity;

    public OrderQueryThread(DalsaRiaPayActivity payActivity) {
        super();
        this.activity = payActivity;
    }

    @Override
    public void run() {
        String appKey = activity.A;
        String order_no = activity.G;
        String mMobile = activity.Z;
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", appKey);
        params.put("order", order_no);
        params.put("mobile", mMobile);
        params.put("user_no", activity.w_2);
        params.put("dbkey", String.valueOf(activity.u));
        params.put("appidkey", String.valueOf(activity.v));
        params.put("pchannel", activity.F);

        params.put("sdkversion",  "1.9.2");

        List<Map<String, Object>> dataList = new ArrayList<>();

        String mResponseBody = HttpPoster.post(ApiConfig.orderUrl, params);
        try {
            Map<String, Object> data = new HashMap<>();
            JSONObject jsonObject = new JSONObject(mResponseBody);
            // The error branch stores an empty zt and an empty info, so the check below sees a
            // status other than "1" and the message carries the error text.
            if (jsonObject.has("error")) {
                data.put("error", jsonObject.opt("error"));
                data.put("zt", "");
                data.put("info", "");
            } else {
                data.put("DingDanHao", jsonObject.opt("order_no"));
                data.put("zt", jsonObject.opt("status"));
                data.put("info", jsonObject.opt("info"));
                data.put("error", "");
            }
            dataList.add(data);
        } catch (JSONException e2) {
            e2.printStackTrace();
            activity.D0.sendEmptyMessage(1002);
            return;
        }
        if ("1".equals(dataList.get(0).get("zt").toString())) {
            activity.D0.sendEmptyMessage(1007);
        } else {
            Message msg = new Message();
            msg.what = 1002;
            // Example: info "" with error "bad order" gives obj "bad order". A non-empty info is
            // always used over error.
            msg.obj = (!dataList.get(0).get("info").toString().equals("") ? dataList.get(0).get("info") : dataList.get(0).get("error")).toString();
            activity.D0.sendMessage(msg);
        }
    }
}
