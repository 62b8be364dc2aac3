/*
 * Declares the Retrofit endpoints for course detail, playback, payment and statistics calls. Each
 * method POSTs a caller-built RequestBody to a relative path and returns an RxJava Observable that
 * emits the response parsed into the named entity type. Paths resolve against whatever base URL
 * the service was created with, so every model class that builds this interface shares the same
 * endpoint set. Both statistics methods in the models reuse stat/log, and both playback models
 * reuse detail/playInit and player/init.
 */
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

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every method takes the whole request as one body, so the JSON field names are chosen by the
 * caller that builds it rather than by parameter annotations here.
 */
public interface VideoApi {

    /**
     * 获取付费信息
     *
     */
    @POST("pay/info")
    Observable<PayHeartEntity> getPayInfo(@Body RequestBody body);

    /**
     * 获取DB付费信息
     *
     */
    @POST("pay/dbinit")
    Observable<DBPayEntity> getDbPayInfo(@Body RequestBody body);

    /**
     * 获取视频播放地址
     *
     */
    @POST("player/init")
    Observable<VideoUrlEntity> getPlayerInit(@Body RequestBody body);

    /**
     * 获取视频信息
     *
     */
    @POST("detail/info")
    Observable<VideoMsgEntity> getDetailInfo(@Body RequestBody body);

    /**
     * 收藏课程
     *
     */
    @POST("detail/collect")
    Observable<PCodeEntity> collectCourse(@Body RequestBody body);

    /**
     * 课程学习进度统计
     *
     */
    @POST("stat/log")
    Observable<PCodeEntity> reportStat(@Body RequestBody body);

    /**
     * 获取老师信息
     *
     */
    @POST("detail/tinfo")
    Observable<TeachInfoEntity> getTeachInfo(@Body RequestBody body);


    /**
     * 获取LePay付费信息
     *
     */
    @POST("pay/leninit")
    Observable<LePayEntity> getLePayInfo(@Body RequestBody body);

    /**
     * 课程播放初始化
     *
     */
    @POST("detail/playInit")
    Observable<PCodeEntity> getPlayDetailInit(@Body RequestBody body);

    /**
     * 获取HPay支付信息
     *
     */
    @POST("pay/tvhuaninit")
    Observable<HPayEntity> getHuanPayInfo(@Body RequestBody body);

    /**
     * 获取Sofa支付信息
     *
     */
    @POST("pay/sfinit")
    Observable<SofaPayEntity> getSofaPayInfo(@Body RequestBody body);

}
