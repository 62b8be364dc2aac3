package app.net.retrofit;

import com.jalsavex.lib_core.network.interceptor.SafeGuardInterceptor;

import h.w;

import java.util.List;
import java.util.concurrent.TimeUnit;

import k.o;
import k.q;
import k.r.a.g_2;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Like the basic provider, with SafeGuardInterceptor added before logging.
 */
public class GuardRetrofitProvider implements RetrofitProvider {

    public static GuardRetrofitProvider instance;
    public String baseUrl;
    public o retrofit;

    @Override
    public RetrofitProvider setBaseUrl(String baseUrl) {
        // Ignored after the first getRetrofit call.
        this.baseUrl = baseUrl;
        return this;
    }

    @Override
    public o getRetrofit() {
        if (retrofit == null) {
            o.b retrofitBuilder = new o.b();
            w.b builder = new w.b();
            // Added before the logger, so it runs first.
            builder.a(new SafeGuardInterceptor());
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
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
