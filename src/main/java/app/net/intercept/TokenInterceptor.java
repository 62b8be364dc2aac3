/*
 * Rewrites each outgoing request as a POST with the original URL, headers and body, then passes it
 * down the chain. It adds a token header when one is stored in ConfigPrefs and two source headers
 * otherwise.
 */
package app.net.intercept;

import app.update.ConfigPrefs;

import okhttp3.Response;
import okhttp3.Interceptor;
import java.io.IOException;
import okhttp3.Request;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain chainReal = chain;
        Request originRequest = chainReal.request();
        Request.Builder builder;
        // With a stored token it is sent; without one (never logged in, or logged out) the source
        // headers are.
        if (!ConfigPrefs.getInstance().prefs.getString("token", "").isEmpty()) {
            builder = originRequest.newBuilder();
            builder.url(originRequest.url());
            builder.headers(originRequest.headers());
            // header() replaces any token header the caller already set instead of adding a second
            // one.
            builder.header("token", ConfigPrefs.getInstance().prefs.getString("token", ""));
            // Forcing POST needs a body: OkHttp rejects a POST built with a null body, so requests
            // sent through this interceptor must carry one.
            builder.method("POST", originRequest.body());
            return chainReal.proceed(builder.build());
        } else {
            builder = originRequest.newBuilder();
            builder.url(originRequest.url());
            builder.headers(originRequest.headers());
            builder.header("source-sys", "2");
            builder.header("source-chl", ConfigPrefs.getInstance().prefs.getString("channel_name", ""));
            builder.method("POST", originRequest.body());
            return chainReal.proceed(builder.build());
        }
    }
}
