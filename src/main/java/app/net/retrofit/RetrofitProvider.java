package app.net.retrofit;

import k.o;

/**
 * Supplies a Retrofit instance for a base URL.
 */
public interface RetrofitProvider {
    /**
     * Returns this so a call can be chained into getRetrofit.
     */
    RetrofitProvider setBaseUrl(String baseUrl);

    o getRetrofit();
}
