// Stand-in for the "baseproject" HTTP library's request runner (no registry serves it): sends the
// HttpIntent as a GET or a form POST with its headers through Volley, which delivers the answer on
// the main thread.
package common.net.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.baseproject.network.HttpIntent;

import common.net.http.HttpConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class RequestManager {
    private static RequestQueue queue;
    private static Context queueContext;

    public String responseBody;
    public Request<?> request;

    private static synchronized RequestQueue queue() {
        if (queue == null || queueContext != HttpConfig.context) {
            if (queue != null) {
                queue.stop();
            }
            queueContext = HttpConfig.context;
            queue = new RequestQueue(new DiskBasedCache(new File(queueContext.getCacheDir(), "volley")),
                    new BasicNetwork(HttpConfig.settings.client != null ? HttpConfig.settings.client : new HurlStack()));
            queue.start();
        }
        return queue;
    }

    public void execute(final HttpIntent intent, final HttpCallback callback) {
        int method = "POST".equals(intent.extras.get("method")) ? Request.Method.POST : Request.Method.GET;
        StringRequest stringRequest = new StringRequest(method, intent.url, body -> {
            responseBody = body;
            callback.onSuccess(this);
        }, error -> callback.onFailed(message(error), error.networkResponse == null ? -1 : error.networkResponse.statusCode,
                error.networkResponse == null ? "" : new String(error.networkResponse.data, StandardCharsets.UTF_8))) {
            @Override
            protected Map<String, String> getParams() {
                return intent.stringMap;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                if (HttpConfig.userAgent != null) {
                    headers.put("User-Agent", HttpConfig.userAgent);
                }
                if (intent.header != null) {
                    headers.putAll(intent.header);
                }
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(HttpConfig.settings.timeoutMs, 0, 1f));
        request = stringRequest;
        queue().add(stringRequest);
    }

    private static String message(VolleyError error) {
        return error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
    }
}
