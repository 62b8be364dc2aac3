package app.net.retrofit;

import app.net.intercept.TokenInterceptor;

import h.w;

import java.util.List;
import java.util.concurrent.TimeUnit;

import k.o;
import k.q;
import k.r.a.g_2;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Token client used for NetType ordinal 3, built the same way as TokenRetrofitProvider.
 */
public class TokenGuardRetrofitProvider implements RetrofitProvider {
    public static TokenGuardRetrofitProvider instance;
    public String baseUrl;
    public o retrofit;

    @Override
    public RetrofitProvider setBaseUrl(String baseUrl) {
        // Ignored once the Retrofit instance has been built.
        this.baseUrl = baseUrl;
        return this;
    }

    @Override
    public o getRetrofit() {
        if (retrofit == null) {
            o.b retrofitBuilder = new o.b();
            w.b builder = new w.b();
            // Runs before the logger, so added headers are in place when logging happens.
            builder.a(new TokenInterceptor());
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Headers are not logged, as they carry the token.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.a(loggingInterceptor);
            builder.b(10, TimeUnit.SECONDS);
            builder.d(20, TimeUnit.SECONDS);
            builder.c(20, TimeUnit.SECONDS);
            w okHttpClient = new w(builder);
            retrofitBuilder.c(okHttpClient);
            // baseUrl must be set before the first call.
            retrofitBuilder.a(baseUrl);
            g_2 callAdapterFactory = g_2.b();
            List<k.c.a> callAdapterFactories = retrofitBuilder.e_4;
            q.b(callAdapterFactory, "factory == null");
            callAdapterFactories.add(callAdapterFactory);
            k.s.a.a converterFactory = k.s.a.a.c();
            List<k.e_2.a> converterFactories = retrofitBuilder.d;
            q.b(converterFactory, "factory == null");
            converterFactories.add(converterFactory);
            retrofit = retrofitBuilder.b();
        }
        return retrofit;
    }
}
