package app.stat;

import com.jalsavex.lib_core.mvp.entity.PCodeEntity;

import f.a.d_2;

import h.b0;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for posting statistics logs.
 */
public interface StatApi {
    /**
     * Path is resolved against the base URL given to the provider.
     */
    @POST("stat/log")
    d_2<PCodeEntity> postLog(@Body b0 logInfo);
}
