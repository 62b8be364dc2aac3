/*
 * Retrofit endpoint declarations in which each method returns a cold RxJava Observable, so the
 * HTTP call runs only when something subscribes. POST methods take a prebuilt JSON RequestBody,
 * which means field names and values are assembled by callers such as the presenters rather than
 * here. Relative paths resolve against whatever base URL the service is created with.
 */
package app.net.api;

import com.jalsavex.shangwutuan_tv.main.entity.AppUpDateEntity;
import com.jalsavex.shangwutuan_tv.main.entity.CategoryEntity;
import com.jalsavex.shangwutuan_tv.main.entity.DbVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.HVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.HomeDataEntity;
import com.jalsavex.shangwutuan_tv.main.entity.IpEntity;
import com.jalsavex.shangwutuan_tv.main.entity.LSVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.SofaVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.VipPayEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * One interface serves two base URLs: the presenters create it for the IP host only to call
 * getIpInfo, a GET with query parameters, while every other method is a POST with a JSON body sent
 * to the main host.
 */
public interface ApiService {

    /**
     * 获取首页数据
     */
    @POST("home/init")
    Observable<HomeDataEntity> initHome(@Body RequestBody body);

    /**
     * 初始化 tvhuan 支付
     */
    @POST("pay/tvhuaninit")
    Observable<HVipPayEntity> payTvHuanInit(@Body RequestBody body);

    /**
     * 获取分类列表
     */
    @POST("home/plist")
    Observable<CategoryEntity> getCategoryList(@Body RequestBody body);

    /**
     * 获取VIP支付信息
     */
    @POST("vip/init")
    Observable<VipPayEntity> initVip(@Body RequestBody body);

    /**
     * 初始化 len 支付
     */
    @POST("pay/leninit")
    Observable<LSVipPayEntity> payLenInit(@Body RequestBody body);

    /**
     * 获取IP信息
     */
    @GET("outGetIpInfo")
    Observable<IpEntity> getIpInfo(@Query("ip") String ip, @Query("accessKey") String accessKey);

    /**
     * 检查更新
     */
    @POST("app/update")
    Observable<AppUpDateEntity> updateApp(@Body RequestBody body);

    /**
     * 初始化沙发支付
     */
    @POST("pay/sfinit")
    Observable<SofaVipPayEntity> paySofaInit(@Body RequestBody body);

    /**
     * 初始化 db 支付
     */
    @POST("pay/dbinit")
    Observable<DbVipPayEntity> payDbInit(@Body RequestBody body);

}
