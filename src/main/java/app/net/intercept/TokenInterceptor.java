package app.net.intercept;

import app.update.ConfigPrefs;

import h.c0;
import h.g0.f.f_2;
import h.t;
import h.y;

/**
 * Adds auth or source headers to each request and rebuilds it as a POST.
 */
public class TokenInterceptor implements t {

    @Override
    public c0 a(t.a chain) {
        f_2 chainReal = (f_2) chain;
        y originRequest = chainReal.f;
        y.a builder;
        // getString with a non-null default never returns null here, so the token branch is always
        // taken, even when the token is empty.
        if (ConfigPrefs.getInstance().prefs.getString("token", "") != null) {
            builder = new y.a(originRequest);
            builder.e(originRequest.a_4);
            builder.c(originRequest.c);
            builder.b("token", ConfigPrefs.getInstance().prefs.getString("token", ""));
            // Every request leaves as a POST with the original body, whatever its original method.
            builder.d("POST", originRequest.d_4);
            // Continues the chain with the same connection objects.
            return chainReal.b(builder.a(), chainReal.b, chainReal.c, chainReal.d);
        } else {
            builder = new y.a(originRequest);
            builder.e(originRequest.a_4);
            builder.c(originRequest.c);
            builder.b("source-sys", "2");
            builder.b("source-chl", ConfigPrefs.getInstance().prefs.getString("channel_name", ""));
            builder.d("POST", originRequest.d_4);
            return chainReal.b(builder.a(), chainReal.b, chainReal.c, chainReal.d);
        }
    }
}
