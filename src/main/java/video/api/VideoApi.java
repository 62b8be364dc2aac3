package video.api;

import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import com.jalsavex.shangwutuan_tv.video.entity.DBPayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.HPayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.LePayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.PayHeartEntity;
import com.jalsavex.shangwutuan_tv.video.entity.SofaPayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.TeachInfoEntity;
import com.jalsavex.shangwutuan_tv.video.entity.VideoMsgEntity;
import com.jalsavex.shangwutuan_tv.video.entity.VideoUrlEntity;

import f.a.d_2;

import h.b0;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VideoApi {

    /**
     * 获取付费信息
     *
     */
    @POST("pay/info")
    d_2<PayHeartEntity> getPayInfo(@Body b0 body);

    /**
     * 获取DB付费信息
     *
     */
    @POST("pay/dbinit")
    d_2<DBPayEntity> getDbPayInfo(@Body b0 body);

    /**
     * 获取视频播放地址
     *
     */
    @POST("player/init")
    d_2<VideoUrlEntity> getPlayerInit(@Body b0 body);

    /**
     * 获取视频信息
     *
     */
    @POST("detail/info")
    d_2<VideoMsgEntity> getDetailInfo(@Body b0 body);

    /**
     * 收藏课程
     *
     */
    @POST("detail/collect")
    d_2<PCodeEntity> collectCourse(@Body b0 body);

    /**
     * 课程学习进度统计
     *
     */
    @POST("stat/log")
    d_2<PCodeEntity> reportStat(@Body b0 body);

    /**
     * 获取老师信息
     *
     */
    @POST("detail/tinfo")
    d_2<TeachInfoEntity> getTeachInfo(@Body b0 body);


    /**
     * 获取LePay付费信息
     *
     */
    @POST("pay/leninit")
    d_2<LePayEntity> getLePayInfo(@Body b0 body);

    /**
     * 课程播放初始化
     *
     */
    @POST("detail/playInit")
    d_2<PCodeEntity> getPlayDetailInit(@Body b0 body);

    /**
     * 获取HPay支付信息
     *
     */
    @POST("pay/tvhuaninit")
    d_2<HPayEntity> getHuanPayInfo(@Body b0 body);

    /**
     * 获取Sofa支付信息
     *
     */
    @POST("pay/sfinit")
    d_2<SofaPayEntity> getSofaPayInfo(@Body b0 body);

}
