/*
 * Reports client errors and request timings to remote log endpoints through HttpPoster.post.
 * sendCommLog gathers channel, brand, model, package, version, several device identifiers and the
 * message into one form and increments retryCount. HttpPoster and ResponseCheckTask check that
 * counter before logging, and HttpPoster resets it on success.
 */
package pay.report;

import android.content.Context;

import common.util.DeviceInfoUtils;

import device.id.DeviceIdUtil;

import pay.config.ApiConfig;

import java.util.HashMap;

/**
 * 日志上报的工具类
 */
public class PayReporter
{
    /**
     * Counts error logs sent since the last 200 reply; logging from the HTTP failure paths stops
     * once it reaches 3.
     */
    public static int retryCount = 0;

    public static void sendCommLog(final Context context, final String chanel,
                                   final String msg)
    {
        try
        {
            //retryCount 递增
            retryCount += 1;

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("chanel", chanel);

            String getBrand = android.os.Build.BRAND;
            // A null or empty brand is sent as an empty string rather than left out.
            if (getBrand != null && getBrand.length() > 0)
            {
                params.put("brandname", getBrand);
            } else
            {
                params.put("brandname", "");
            }

            String nmac = DeviceInfoUtils.getNetMac();
            params.put("nmac", nmac);
            String iduuid = DeviceInfoUtils.getDevId(context);
            params.put("devid", iduuid);
            String packageName = context.getPackageName();
            params.put("packagename", packageName);
            String versionName = DeviceInfoUtils.getVersionName(context);
            params.put("vname", versionName);
            params.put("msg", msg);
            // May read or write the stored device ID and run the CPU-info command on the calling
            // thread.
            String deviceEid = DeviceIdUtil.getDeviceId(context);
            params.put("deviceEid", deviceEid);
            String cdn = DeviceInfoUtils.cdn;
            params.put("cdn", cdn);
            String mMac = DeviceInfoUtils.getMmac(context);
            params.put("mmac", mMac);
            String getModel = android.os.Build.MODEL;
            if (getModel != null && getModel.length() > 0)
            {
                params.put("devicename", getModel);
            } else
            {
                params.put("devicename", "");
            }

            HttpPoster.post("https://api.paylog.example/api/down/pay_comlogs.php", params);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 上报一次接口请求各阶段的耗时
     */
    public static void sendTimingLog(String appIdkey, String pid, String userNo,
                                     String request_time, String requestSent,
                                     String waitingStart, String waitingEnd,
                                     String responseTime)
    {
        // Unlike sendCommLog, this method catches no exceptions and leaves retryCount untouched.
        HashMap<String, String> params = new HashMap<>();
        params.put("appidkey", appIdkey);
        params.put("usre_no", userNo);
        params.put("pid", pid);
        params.put("request_time", request_time);
        params.put("request_sent", requestSent);
        params.put("waiting_start", waitingStart);
        params.put("waiting_end", waitingEnd);
        params.put("response_time", responseTime);

        HttpPoster.post(ApiConfig.timingUrl, params);
    }

}
