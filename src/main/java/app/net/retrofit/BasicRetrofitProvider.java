/*
 * Builds, on first use, one Retrofit for plain calls: an OkHttp client that logs full request and
 * response bodies, with 10 s connect and 20 s read and write timeouts, RxJava 2 call adapters and
 * Gson conversion.
 */
package app.net.retrofit;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

public class BasicRetrofitProvider implements RetrofitProvider {

    /**
     * Filled in by NetworkManager.getProvider, which hands this object out as the shared provider
     * for its type.
     */
    public static BasicRetrofitProvider instance;
    public String baseUrl;
    public Retrofit retrofit;

    /**
     * Returns this so that a caller can chain getRetrofit right after it.
     */
    @Override
    public RetrofitProvider setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    @Override
    public Retrofit getRetrofit() {
        // The base URL is read only here, on the first build; setting it later does not change the
        // cached Retrofit, and building with no URL set makes Retrofit's builder throw.
        if (retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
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
