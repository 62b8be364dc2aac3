/*
 * Drives the app's network models against the test server behind ServerControl and checks the
 * parsed entity that reaches each observer or view. setUp gives every test a fresh ConfigPrefs, a
 * device id of its own, and fixed channel and user id prefs; later checks read these back from
 * request headers and logged events. ServerControl calls change server state between requests:
 * they log a device in, fail a path, mark an order paid or list the logged events. Results are
 * collected through await and idleUntil. These alternate between running the Robolectric main
 * looper and short sleeps, for about ten seconds at most.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalsavex.lib_core.app.AppCore;
import com.jalsavex.lib_core.mvp.entity.PCodeEntity;
import com.jalsavex.lib_core.mvp.entity.PostEventEntity;
import com.jalsavex.shangwutuan_tv.main.entity.AppUpDateEntity;
import com.jalsavex.shangwutuan_tv.main.entity.CategoryEntity;
import com.jalsavex.shangwutuan_tv.main.entity.DbVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.HVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.HomeDataEntity;
import com.jalsavex.shangwutuan_tv.main.entity.IpEntity;
import com.jalsavex.shangwutuan_tv.main.entity.LSVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.SofaVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.VipPayEntity;
import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;
import com.jalsavex.shangwutuan_tv.user.entity.UserInitEntity;
import com.jalsavex.shangwutuan_tv.video.entity.DBPayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.HPayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.LePayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.PayHeartEntity;
import com.jalsavex.shangwutuan_tv.video.entity.SofaPayEntity;
import com.jalsavex.shangwutuan_tv.video.entity.TeachInfoEntity;
import com.jalsavex.shangwutuan_tv.video.entity.VideoMsgEntity;
import com.jalsavex.shangwutuan_tv.video.entity.VideoUrlEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.constants.AppConstants;
import app.contract.InfoView;
import app.stat.mvp.BasePresenter;
import app.stat.ui.MessageView;
import app.tv.presenter.IpCallback;
import app.tv.presenter.MainPresenter;
import app.update.ConfigPrefs;
import app.user.model.UserModel;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import standin.ServerControl;
import video.remote.CourseModelImpl;
import video.remote.CoursePlayModelImpl;
import video.remote.TeachInfoModelImpl;

/** Each model's requests reach the stand-in server and its parsed answer reaches the observer. */
@RunWith(RobolectricTestRunner.class)
public class ModelRequestsTest {
    /**
     * Unique per test, so that logins, orders and logged events kept by the server under this id
     * do not leak between tests.
     */
    private String device;

    @Before
    public void setUp() {
        // Points AppCore at this test's Robolectric application, so code reaching the context
        // through AppCore gets a live one.
        AppCore.getInstance().application = RuntimeEnvironment.getApplication();
        // Dropping the singleton makes the next getInstance build new prefs bound to the current
        // application, not to the one from an earlier test.
        ConfigPrefs.instance = null;
        // nanoTime gives a value that differs from one run of setUp to the next, e.g.
        // "models-123456789".
        device = "models-" + System.nanoTime();
        AppConstants.deviceId = device;
        // commit writes synchronously, so the channel "swt" and user id 7 are stored before any
        // request reads them. sentEventArrivesAtStatLog and the token test later assert these
        // exact values.
        ConfigPrefs.getInstance().editor.putString("channel_name", "swt").putInt("user_id", 7).commit();
    }

    /** The IP lookup's answer reaches the view through the callback MainActivity gives it. */
    @Test
    public void ipLookupAnswerReachesItsCallback() throws Exception {
        AtomicReference<IpEntity> shown = new AtomicReference<>();
        // Only showIpInfo records anything; the other view methods are empty, so only the IP
        // answer is observed.
        MainPresenter presenter = new MainPresenter(new InfoPresenterImpl(), new InfoView() {
            @Override
            public void showIpInfo(IpEntity data) {
                shown.set(data);
            }

            @Override
            public void showCategories(CategoryEntity data) {
            }

            @Override
            public void showAppUpdate(AppUpDateEntity data) {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showMessage(String message) {
            }
        });
        // IpCallback wraps the presenter, so the model's answer reaches the InfoView above through
        // the presenter and not directly.
        presenter.model.loadIpInfo(new IpCallback(presenter));
        // The answer is delivered on the main looper, which only runs while idleUntil idles it.
        idleUntil(() -> shown.get() != null);
        assertEquals(0, shown.get().code);
        assertEquals("myip", shown.get().data.queryIp);
        // The test expects the server to report a loopback address as the client's IP.
        assertTrue(shown.get().data.ip.startsWith("127."));
        assertEquals("内网IP", shown.get().data.city);
    }

    /** The error path: a server error reaches the callback's onError, which shows the message. */
    @Test
    public void serverErrorReachesOnError() throws Exception {
        AtomicReference<String> message = new AtomicReference<>();
        MainPresenter presenter = new MainPresenter(new InfoPresenterImpl(), new InfoView() {
            @Override
            public void showIpInfo(IpEntity data) {
            }

            @Override
            public void showCategories(CategoryEntity data) {
            }

            @Override
            public void showAppUpdate(AppUpDateEntity data) {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showMessage(String text) {
                message.set(text);
            }
        });
        // Arms the server to fail requests to the IP lookup path before the request is sent. The
        // test expects the resulting error text to carry the HTTP status 500.
        ServerControl.call("fail?path=/outGetIpInfo");
        presenter.model.loadIpInfo(new IpCallback(presenter));
        idleUntil(() -> message.get() != null);
        // Passing the message as the assertion text shows what was actually displayed if the check
        // fails.
        assertTrue(message.get(), message.get().contains("500"));
    }

    /** The event a presenter sends reaches stat/log with the fields EventReporterImpl fills. */
    @Test
    public void sentEventArrivesAtStatLog() throws Exception {
        // The event is expected to copy this city from the prefs into its ip_city field (checked
        // at the end).
        ConfigPrefs.getInstance().editor.putString("ip_city", "上海").commit();
        PostEventEntity.EventsBean event = new PostEventEntity.EventsBean();
        event.event_id = 30001;
        event.event_name = "打开App";
        // A no-op MessageView is enough, because the result is read from the server's event log
        // and not from the view.
        new BasePresenter<InfoPresenterImpl, MessageView>(new InfoPresenterImpl(), message -> { }).sendEvent(event);
        JsonArray events = new JsonArray();
        // Polls the server's event log for this device every 20 ms, up to 250 times (about five
        // seconds). It stops once at least one entry has arrived.
        for (int i = 0; i < 250 && events.size() == 0; i++) {
            Thread.sleep(20);
            events = JsonParser.parseString(ServerControl.call("events?device_id=" + device)).getAsJsonArray();
        }
        // If nothing arrived in time, the array is still empty and this get fails the test.
        JsonObject got = events.get(0).getAsJsonObject();
        assertEquals("1.0.0", got.get("app_version").getAsString());
        assertEquals("swt", got.get("app_channel").getAsString());
        assertEquals("tv", got.get("os").getAsString());
        // The user id was stored as the int 7 in setUp, but the logged event carries it as the
        // string "7".
        assertEquals("7", got.get("user_id").getAsString());
        assertEquals("上海", got.get("ip_city").getAsString());
        assertEquals(30001, got.getAsJsonArray("events").get(0).getAsJsonObject().get("event_id").getAsInt());
    }

    /** Requests leave with the token once logged in, and with the source headers before. */
    @Test
    public void tokenInterceptorSendsSourceHeadersWithoutAToken() throws Exception {
        java.util.List<okhttp3.Request> sent = new java.util.ArrayList<>();
        // OkHttp runs application interceptors in the order they are added. The recording
        // interceptor therefore sees each request after TokenInterceptor has rewritten its
        // headers.
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient.Builder()
                .addInterceptor(new app.net.intercept.TokenInterceptor())
                .addInterceptor(chain -> { sent.add(chain.request()); return chain.proceed(chain.request()); }).build();
        okhttp3.Request request = new okhttp3.Request.Builder().url("http://main.service.example/home/plist")
                .post(okhttp3.RequestBody.create(null, "{}")).build();
        // First call is made while no token is stored, so sent.get(0) shows the headers used
        // before login.
        client.newCall(request).execute().close();
        // Storing the token between the two calls is what makes the second recorded request differ
        // from the first.
        ConfigPrefs.getInstance().editor.putString("token", "tk1").commit();
        client.newCall(request).execute().close();
        assertNull(sent.get(0).header("token"));
        // The source headers come from a constant "2" and the "swt" channel stored in setUp.
        assertEquals("2", sent.get(0).header("source-sys"));
        assertEquals("swt", sent.get(0).header("source-chl"));
        assertEquals("tk1", sent.get(1).header("token"));
    }

    @Test
    public void infoAndHomeModels() throws Exception {
        // Each await passes a fresh observer to the model call and blocks until a value or an
        // error reaches it.
        CategoryEntity channels = await(o -> new InfoPresenterImpl().loadCategories(o));
        assertEquals(4, channels.data.size());
        assertEquals(5, channels.data.get(0).swt_app_channel_id);
        AppUpDateEntity update = await(o -> new InfoPresenterImpl().loadAppUpdate(o));
        assertEquals("1.0.1", update.data.channel_version);
        assertTrue(update.data.channel_url.endsWith("shangwutuan_swt_1.0.1.apk"));
        HomeDataEntity home = await(o -> new HomePresenterImpl().loadHomeData(device, 0, 4, o));
        assertEquals(3, home.data.size());
        assertEquals("c1002", home.data.get(1).course_code);
    }

    @Test
    public void payModel() throws Exception {
        // Logs this device in on the server with the nickname "pay", so loadUser returns a user
        // instead of empty data.
        ServerControl.call("login?nick=pay&device_id=" + device);
        PayPresenterImpl model = new PayPresenterImpl();
        UserEntity user = await(o -> model.loadUser(device, o));
        assertEquals("pay", user.data.user_nick_name);
        VipPayEntity vip = await(o -> model.loadVipPay(o));
        assertEquals(3, vip.data.config_info.size());
        HVipPayEntity huan = await(o -> model.loadHVipPay(1, 2, o));
        DbVipPayEntity db = await(o -> model.loadDbVipPay(2, 2, o));
        assertEquals("vip_2", db.data.PID);
        SofaVipPayEntity sofa = await(o -> model.loadSofaVipPay(3, 2, o));
        assertEquals("VIP会员年卡", sofa.data.name);
        LSVipPayEntity lenovo = await(o -> model.loadLsVipPay(1, 2, o));
        assertEquals("VIP会员月卡", lenovo.data.subject);
        // The order id produced by the first VIP pay request is reused to poll its payment state.
        PayHeartEntity heart = await(o -> model.loadPayHeart(huan.data.swt_order_id, 2, o));
        assertEquals("0", heart.data.isPay);
        // Marks that order paid on the server. The same heartbeat request then flips isPay from
        // "0" to "1".
        ServerControl.call("pay?order=" + huan.data.swt_order_id);
        heart = await(o -> model.loadPayHeart(huan.data.swt_order_id, 2, o));
        assertEquals("1", heart.data.isPay);
    }

    @Test
    public void userModel() throws Exception {
        UserModel model = new UserModel();
        UserEntity user = await(o -> model.requestUserInfo(device, o));
        // Before any login the server answers with a null data field, not an error.
        assertNull(user.data);
        ServerControl.call("login?nick=user&device_id=" + device);
        user = await(o -> model.requestUserInfo(device, o));
        assertEquals("user", user.data.user_nick_name);
        UserInitEntity lists = await(o -> model.requestInit(device, o));
        assertEquals(200, lists.status_code);
        assertEquals(0, lists.data.learn_list.size());
        PCodeEntity logout = await(o -> model.requestLogout(device, o));
        assertEquals(200, logout.status_code);
        // After requestLogout the same device id reads as logged out again.
        user = await(o -> model.requestUserInfo(device, o));
        assertNull(user.data);
    }

    @Test
    public void courseModel() throws Exception {
        // Logs in without a nickname; the course calls below only need a logged-in device.
        ServerControl.call("login?device_id=" + device);
        CourseModelImpl model = new CourseModelImpl();
        VideoMsgEntity detail = await(o -> model.loadVideoDetail(device, "c1001", o));
        assertEquals(3, detail.data.clist.size());
        VideoUrlEntity url = await(o -> model.loadPlayUrl(device, 1001, 2002, o));
        assertEquals("vid-3002", url.data.vid);
        PCodeEntity code = await(o -> model.initPlayback(device, 1001, 3001, o));
        assertEquals(200, code.status_code);
        code = await(o -> model.reportStatWithType(device, 1001, 2002, 3002, 30, 2, o));
        assertEquals(200, code.status_code);
        // Reloading the detail after reportStatWithType shows the reported chapter 2002 as the
        // course's watch history.
        detail = await(o -> model.loadVideoDetail(device, "c1001", o));
        assertEquals(2002, detail.data.history.course_chapter_id);
        code = await(o -> model.reportWatchProgress(device, 1001, 2002, 3002, 60000, o));
        assertEquals(200, code.status_code);
        code = await(o -> model.collectCourse(device, 1001, o));
        assertEquals("收藏成功", code.message);
        // Course 1002 has not been paid for this device, so its pay state reads "0".
        PayHeartEntity heart = await(o -> model.loadPayInfo(device, 1002, o));
        assertEquals("0", heart.data.isPay);
        HPayEntity huan = await(o -> model.loadHuanPayInfo(device, 1002, o));
        assertTrue(huan.data.appSerialNo.startsWith("SWT"));
        DBPayEntity db = await(o -> model.loadDbPayInfo(device, 1002, o));
        assertEquals("swt", db.data.Pchannel);
        LePayEntity lenovo = await(o -> model.loadLePayInfo(device, 1005, o));
        assertEquals("49.00", lenovo.data.total_fee);
        SofaPayEntity sofa = await(o -> model.loadSofaPayInfo(device, 1002, o));
        assertEquals("销售谈判实战", sofa.data.name);
    }

    @Test
    public void coursePlayAndTeacherModels() throws Exception {
        PCodeEntity code = await(o -> new CoursePlayModelImpl().loadPlayCode(device, 1002, 3011, o));
        assertEquals(200, code.status_code);
        VideoUrlEntity url = await(o -> new CoursePlayModelImpl().loadPlayUrl(device, 1002, 0, o));
        assertEquals("vid-3010", url.data.vid); // chapter 0: the course's own video
        assertEquals("0", url.data.isPay);
        TeachInfoEntity teacher = await(o -> new TeachInfoModelImpl().loadTeachInfo(device, 2, o));
        assertEquals("李华", teacher.data.real_name);
    }

    /** Runs a model call and returns what reached its observer, idling the main looper that RxAndroid posts to. */
    @SuppressWarnings("unchecked")
    static <T> T await(Consumer<Observer<T>> call) throws Exception {
        // One slot of type Object holds either the emitted value or the Throwable. The check below
        // can then tell the two outcomes apart.
        AtomicReference<Object> got = new AtomicReference<>();
        call.accept(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T value) {
                // If the model emits more than once, the last value wins.
                got.set(value);
            }

            @Override
            public void onError(Throwable e) {
                got.set(e);
            }

            @Override
            public void onComplete() {
            }
        });
        // If neither a value nor an error arrives within idleUntil's limit, got stays null and
        // await returns null. The caller's first field access then fails.
        idleUntil(() -> got.get() != null);
        // Wrapping the error in an AssertionError fails the test with the model's exception as the
        // cause.
        if (got.get() instanceof Throwable) throw new AssertionError((Throwable) got.get());
        return (T) got.get();
    }

    /**
     * Each round first runs every task queued on the main looper, then sleeps 20 ms so background
     * threads can post more work. It stops when done reports true, or after 500 rounds (about ten
     * seconds). It returns silently on timeout, and the caller's assertion decides the failure.
     */
    static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
