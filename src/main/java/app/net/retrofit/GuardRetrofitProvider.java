/*
 * Lazily builds the Retrofit that NetworkManager returns for ordinal 2. It is like the basic
 * client, but puts SafeGuardInterceptor ahead of body logging, and keeps 10 s connect and 20 s
 * read and write timeouts, RxJava 2 adapters and Gson conversion.
 */
package app.net.retrofit;

import com.jalsavex.lib_core.network.interceptor.SafeGuardInterceptor;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

public class GuardRetrofitProvider implements RetrofitProvider {

    /**
     * Created and shared by NetworkManager.getProvider.
     */
    public static GuardRetrofitProvider instance;
    public String baseUrl;
    public Retrofit retrofit;

    /**
     * Returns this for chaining into getRetrofit.
     */
    @Override
    public RetrofitProvider setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    @Override
    public Retrofit getRetrofit() {
        // Built once; the base URL set before this first call is the one that is kept.
        if (retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp runs application interceptors in the order they are added, so the logger
            // below records the request as SafeGuardInterceptor passed it on.
            builder.addInterceptor(new SafeGuardInterceptor());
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
