package app.api;

import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;
import com.jalsavex.shangwutuan_tv.user.entity.UserInitEntity;

import f.a.d_2;

import h.b0;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * User endpoints; each one is a POST of a JSON body, and the paths resolve against the base URL
 * given when the service is created.
 */
public interface UserApi {
    @POST("home/lginit")
    d_2<UserInitEntity> loadInit(@Body b0 body);

    @POST("swtuser/getUserInfo")
    d_2<UserEntity> getUserInfo(@Body b0 body);

    @POST("swtuser/loginout")
    d_2<PCodeEntity> logout(@Body b0 body);
}
