/*
 * Declares the Retrofit endpoints for the user screens. Each one posts a caller-built request body
 * and returns an RxJava Observable of the parsed response, which UserModel subscribes to on the IO
 * scheduler.
 */
package app.api;

import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;
import com.jalsavex.shangwutuan_tv.user.entity.UserInitEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi {
    @POST("home/lginit")
    Observable<UserInitEntity> loadInit(@Body RequestBody body);

    @POST("swtuser/getUserInfo")
    Observable<UserEntity> getUserInfo(@Body RequestBody body);

    @POST("swtuser/loginout")
    Observable<PCodeEntity> logout(@Body RequestBody body);
}
