/*
 * Declares the event log endpoint: a POST to stat/log with a raw request body, answered as an
 * observable PCodeEntity.
 */
package app.stat;

import com.jalsavex.lib_core.mvp.entity.PCodeEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StatApi {
    @POST("stat/log")
    Observable<PCodeEntity> postLog(@Body RequestBody logInfo);
}
