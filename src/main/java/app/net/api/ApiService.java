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

import f.a.d_2;

import h.b0;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 获取首页数据
     */
    @POST("home/init")
    d_2<HomeDataEntity> initHome(@Body b0 body);

    /**
     * 初始化 tvhuan 支付
     */
    @POST("pay/tvhuaninit")
    d_2<HVipPayEntity> payTvHuanInit(@Body b0 body);

    /**
     * 获取分类列表
     */
    @POST("home/plist")
    d_2<CategoryEntity> getCategoryList(@Body b0 body);

    /**
     * 获取VIP支付信息
     */
    @POST("vip/init")
    d_2<VipPayEntity> initVip(@Body b0 body);

    /**
     * 初始化 len 支付
     */
    @POST("pay/leninit")
    d_2<LSVipPayEntity> payLenInit(@Body b0 body);

    /**
     * 获取IP信息
     */
    @GET("outGetIpInfo")
    d_2<IpEntity> getIpInfo(@Query("ip") String ip, @Query("accessKey") String accessKey);

    /**
     * 检查更新
     */
    @POST("app/update")
    d_2<AppUpDateEntity> updateApp(@Body b0 body);

    /**
     * 初始化沙发支付
     */
    @POST("pay/sfinit")
    d_2<SofaVipPayEntity> paySofaInit(@Body b0 body);

    /**
     * 初始化 db 支付
     */
    @POST("pay/dbinit")
    d_2<DbVipPayEntity> payDbInit(@Body b0 body);

}
