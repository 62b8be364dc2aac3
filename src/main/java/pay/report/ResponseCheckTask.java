/*
 * Runs on a background thread after a non-200 reply. It passes the URL's host to
 * DeviceInfoUtils.checkHost, then, while retryCount is below three and an activity exists, logs
 * the URL followed by the HTTP response message.
 */
package pay.report;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import common.util.DeviceInfoUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;

/**
 * url访问异常的处理线程
 */
public final class ResponseCheckTask implements Runnable
{
    public final String url;
    public final DalsaRiaPayActivity activity;
    public final HttpURLConnection connection;
    public ResponseCheckTask(String url, DalsaRiaPayActivity activity, HttpURLConnection connection)
    {
        this.url = url;
        this.activity = activity;
        this.connection = connection;
    }
    @Override
    public void run() {
        try {
            DeviceInfoUtils.checkHost(URI.create(this.url).getHost());
            if ((this.activity != null && PayReporter.retryCount < 3)) {
                // getResponseMessage can throw IOException, and the catch below then drops the log
                // entirely.
                PayReporter.sendCommLog(this.activity.getApplicationContext(), this.activity.channel, this.url + this.connection.getResponseMessage());
            }
        } catch (IOException e) {
            // the response message could not be read: nothing is reported
        }
    }
}
