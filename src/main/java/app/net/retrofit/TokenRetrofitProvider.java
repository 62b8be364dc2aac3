/*
 * Lazily builds the Retrofit that NetworkManager returns for ordinal 1. Its client matches the
 * token-guard one: TokenInterceptor first, then logging of request and response lines, 10 s
 * connect and 20 s read and write timeouts, RxJava 2 adapters and Gson conversion.
 */
package app.net.retrofit;

import app.net.intercept.TokenInterceptor;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

public class TokenRetrofitProvider implements RetrofitProvider {
    /**
     * Set by NetworkManager.getProvider and then shared by every caller of this type.
     */
    public static TokenRetrofitProvider instance;
    public String baseUrl;
    public Retrofit retrofit;

    /**
     * Returns this so that getRetrofit can follow in the same expression.
     */
    @Override
    public RetrofitProvider setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    @Override
    public Retrofit getRetrofit() {
        // Built once; the base URL must be set before the first call, because later changes are
        // not read.
        if (retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Runs before the logger, so the logged request already has the header chosen by
            // TokenInterceptor.
            builder.addInterceptor(new TokenInterceptor());
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Headers are not logged, as they carry the token.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            builder.addInterceptor(loggingInterceptor);
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.writeTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            OkHttpClient okHttpClient = builder.build();
            retrofitBuilder.client(okHttpClient);
            retrofitBuilder.baseUrl(baseUrl);
            RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
            retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
            retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create();
            retrofitBuilder.addConverterFactory(converterFactory);
            retrofit = retrofitBuilder.build();
        }
        return retrofit;
    }
}
