/*
 * Common contract: set a base URL, then get the lazily built Retrofit.
 */
package app.net.retrofit;

import retrofit2.Retrofit;

public interface RetrofitProvider {
    RetrofitProvider setBaseUrl(String baseUrl);

    Retrofit getRetrofit();
}
