/*
 * OkHttp interceptor that passes the request on unchanged. Anything thrown further down the chain,
 * runtime exceptions included, is turned into an IOException whose message carries the request
 * URL.
 */
package com.jalsavex.lib_core.network.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class SafeGuardInterceptor implements Interceptor {

    public SafeGuardInterceptor() {
        super();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Request request = chain.request();
            return chain.proceed(request);
        } catch (Throwable e) {
            throw new IOExceptionWrapper("SafeGuarded when requesting " + chain.request().url(), e);
        }
    }

    public class IOExceptionWrapper extends IOException {
        public IOExceptionWrapper(String message, Throwable e) {
            super(message, e);
        }
    }
}
