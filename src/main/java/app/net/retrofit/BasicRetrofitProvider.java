package app.net.retrofit;

import h.w;

import java.util.List;
import java.util.concurrent.TimeUnit;

import k.o;
import k.q;
import k.r.a.g_2;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Plain client: body logging, 10 s and 20 s timeouts, no extra interceptor.
 */
public class BasicRetrofitProvider implements RetrofitProvider {

    public static BasicRetrofitProvider instance;
    public String baseUrl;
    public o retrofit;

    @Override
    public RetrofitProvider setBaseUrl(String baseUrl) {
        // Has no effect once the Retrofit instance exists; the first base URL stays.
        this.baseUrl = baseUrl;
        return this;
    }

    @Override
    public o getRetrofit() {
        // Built lazily and only once; later base URL changes are ignored.
        if (retrofit == null) {
            o.b retrofitBuilder = new o.b();
            w.b builder = new w.b();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs full request and response bodies.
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
