/*
 * Drives a membership purchase screen that shows either a login QR code or a pay QR code, chosen
 * by stored login state and channel name. It polls the backend on java.util.Timer threads until
 * login or payment is confirmed. Presenter results come back through the PayView methods:
 * showVipPay fills the plan list and redraws, the channel pay methods launch an SDK or activity
 * and then poll the order, showUser ends login polling and showPayHeart ends payment polling.
 * Login and membership state live in ConfigPrefs, which refreshPayView reads, so each write there
 * is followed by a redraw. The presenter must exist, via initData, before loading or polling, and
 * both timers are cancelled when the fragment is hidden or destroyed.
 */
package app.home.vip.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;
import com.lenovo.stv.payment.lepay.LenovoPayment;
import com.jalsavex.lib_core.mvp.entity.EventEntity;
import com.jalsavex.lib_core.mvp.entity.PostEventEntity;
import com.jalsavex.shangwutuan.R;
import com.jalsavex.shangwutuan_tv.main.entity.DbVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.HVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.LSVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.SofaVipPayEntity;
import com.jalsavex.shangwutuan_tv.main.entity.VipPayEntity;
import com.jalsavex.shangwutuan_tv.main.mvp.view.act.HPayActivity;
import com.jalsavex.shangwutuan_tv.user.entity.UserEntity;
import com.jalsavex.shangwutuan_tv.video.entity.PayHeartEntity;
import com.xmxgame.pay.PayInfo;
import com.xmxgame.pay.TVPayment;

import app.constants.AppConstants;
import app.stat.ui.BaseMvpFragment;
import app.update.ConfigPrefs;
import app.ui.adapter.VipPayAdapter;
import app.contract.PayView;
import app.presenter.PayPresenterImpl;
import app.tv.presenter.PayHeartCallback;
import app.tv.presenter.VipPayPresenter;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class VipPayFragment extends BaseMvpFragment<VipPayPresenter> implements PayView{

    public TextView vipTimeView;
    public TextView priceView;
    public TextView qrHintView;
    public LinearLayout serviceLayout;
    public RecyclerView configRecycler;
    public VipPayAdapter configAdapter;
    public RelativeLayout qrLayout;
    public ImageView qrImage;
    /**
     * Timer for the login QR poll, null whenever no login poll runs; each start builds a new one
     * because a cancelled Timer cannot be scheduled again.
     */
    public Timer qrTimer;
    public TimerTask qrTask;//二维码轮询，手机登录之后停止轮询
    /**
     * Supplies the random suffix of generated order ids; initView creates it before refreshPayView
     * first calls nextInt.
     */
    public Random random;
    public Timer pollTimer;//支付订单轮询
    public TimerTask pollTask;
    /**
     * Set only while reportPurchaseEvent builds and sends an event, and reset to null right after
     * sending.
     */
    public PostEventEntity.EventsBean eventBean = null;
    public int focusedPlanIndex;

    // 供LoginQrPollTask访问presenter
    public static VipPayPresenter presenterOfPoll(VipPayFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Sends one click-to-buy event through the presenter, using purchaseType as the event type and
     * the current epoch millis as its timestamp.
     */
    public final void reportPurchaseEvent(int purchaseType) {
        if (eventBean != null) {
            eventBean = null;
        }
        eventBean = new PostEventEntity.EventsBean();
        eventBean.event_id = 30007;
        eventBean.event_name= "会员点击购买";
        eventBean.type = purchaseType;
        eventBean.ts = System.currentTimeMillis();
        presenter.sendEvent(eventBean);
        eventBean = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling both timers keeps poll ticks and EventBus posts from
        // reaching the fragment after it is gone.
        EventBus.getDefault().unregister(this);
        stopQrPolling();
        stopPolling();
    }

    //-----------------------------------------------------界面初始化-----------------------------------------------------------//
    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_pay;
    }

    @Override
    public void initView(View rootView) {
        vipTimeView = rootView.findViewById(R.id.fra_vip_time_tv);
        priceView = rootView.findViewById(R.id.fra_vip_buy_qr_price_tv);
        qrHintView = rootView.findViewById(R.id.fra_vip_buy_qr_config_tv);//二维码上方提示信息（未登录时提示微信扫码登录，已登录时提示微信扫码支付）
        serviceLayout = rootView.findViewById(R.id.fra_vip_service_lin);
        qrLayout = rootView.findViewById(R.id.fra_vip_qr_rel);
        qrImage = rootView.findViewById(R.id.fra_vip_qr_img);
        configRecycler = rootView.findViewById(R.id.fra_vip_rec);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        configRecycler.setLayoutManager(layoutManager);
        // Descendants cannot take focus directly, so the recycler itself holds focus and its focus
        // listener handles plan changes.
        configRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Must come before refreshPayView below, which calls random.nextInt on the pay QR path.
        random = new SecureRandom();
        // Registration lets onEvent receive EventEntity posts, including the one showUser posts;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        // configAdapter is still null here, so a logged-in user on a QR channel sees the QR area
        // without an image until showVipPay creates the adapter and redraws.
        refreshPayView();//刷新界面
    }

    @Override
    public void initData() {
        presenter = new VipPayPresenter(new PayPresenterImpl(),this);
    }

    @Override
    public void initListener() {
        presenter.loadVipPay();// 进入界面直接获取会员信息
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before initData creates the presenter, so nothing happens until then.
        if(presenter == null) return;
        if(isVisibleToUser){
            presenter.loadVipPay();// 进入界面直接获取会员信息
        }else{
            // Hiding the page stops both polls; showing it again reloads membership data instead.
            stopQrPolling();
            stopPolling();//关闭支付轮询
        }
    }

    public final void stopPolling(){
        if(pollTimer != null){
            // Timer.cancel ends the timer thread and drops its scheduled tasks; nulling the fields
            // lets later calls see that no poll is running.
            pollTimer.cancel();
            pollTimer = null;
        }
        if(pollTask != null){
            pollTask.cancel();
            pollTask = null;
        }
    }

    public final void startPolling(String orderId, int payType) {
        if(pollTimer != null){
            pollTimer.cancel();
            pollTimer = null;
        }
        // A fresh Timer is needed each time because a cancelled Timer rejects further schedule
        // calls.
        pollTimer = new Timer();
        if(pollTask != null){
            pollTask.cancel();
            pollTask = null;
        }

        pollTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, not the UI thread, and reads the
                // presenter field on every tick.
                VipPayPresenter payPresenter = presenter;
                payPresenter.model.loadPayHeart(orderId, payType, new PayHeartCallback(payPresenter));
            }
        };
        // First query after 2000 ms, then every 2000 ms, until stopPolling or the next
        // startPolling cancels it.
        pollTimer.schedule(pollTask,2000,2000);
    }

    //----------------------------------------------------轮询登陆二维码接口-------------------------------------------------------//
    public final void stopQrPolling(){
        if(qrTimer != null){
            qrTimer.cancel();
            qrTimer = null;
        }
        if(qrTask != null){
            qrTask.cancel();
            qrTask = null;
        }
    }

    private void startQrPolling(){
        if(qrTimer != null){
            qrTimer.cancel();
            qrTimer = null;
        }
        qrTimer = new Timer();
        if(qrTask != null){
            qrTask.cancel();
            qrTask = null;
        }
        // Each tick asks the presenter model for the user bound to this device; showUser stops the
        // poll once a token arrives.
        qrTask = new LoginQrPollTask(this);
        qrTimer.schedule(qrTask,2000,2000);// 2s轮询

    }

    //---------------------------------------------------会员信息ui---------------------------------------------------------//

    /**
     * 设置VIP相关会员信息与购买
     */
    public final void refreshPayView() {
        // A stored is_vip of 1 shows the expiry line; any other value, or none, hides it.
        vipTimeView.setVisibility(ConfigPrefs.getInstance().prefs.getInt("is_vip",0) == 1 ? View.VISIBLE : View.GONE);

        if(ConfigPrefs.getInstance().prefs.getBoolean("is_login",false)){ // 提前获取配置信息状态，刷新界面ui，判断是手机登陆还是支付获取二维码
            String orderId;
            String channelName = ConfigPrefs.getInstance().prefs.getString("channel_name","");
            boolean canPay;
            // Only the four listed channel names pay through their own SDK or activity, so the QR
            // area is hidden for them; every other name, including the empty default, gets the
            // scan-to-pay QR.
            switch (channelName){
                case "tvhuan":canPay = true;break;
                case "shafa": canPay = true;break;
                case "lenovo": canPay = true;break;
                case "dalsaria": canPay = true;break;
                default:canPay = false;break;
            }

            if(canPay){
                qrLayout.setVisibility(View.GONE);
            }else{
                qrLayout.setVisibility(View.VISIBLE);
                qrHintView.setText("微信扫码支付");
                priceView.setVisibility(View.VISIBLE);
                // Order id is epoch millis, an underscore and 10000 plus a value below 99999, so
                // the suffix runs 10000 to 109998; millis 1234567890123 and nextInt 42 give
                // 1234567890123_10042. Each redraw makes a new id.
                orderId = System.currentTimeMillis()+"_"+(10000+random.nextInt(99999));
                // The QR and price use the first plan in the list, so nothing loads until
                // showVipPay has created the adapter with at least one plan.
                if(configAdapter != null){
                    if(configAdapter.getData().size() > 0){
                        // The image URL carries the device id, the stored user_id (0 if absent),
                        // the first plan's vip_config_id and the order id, the same id the poll
                        // below queries.
                        Glide.with(getContext()).load(new StringBuilder().append("http://pay.web.example/pay/code/").append(AppConstants.deviceId)
                                .append("/").append(ConfigPrefs.getInstance().prefs.getInt("user_id",0))
                                .append("/").append(configAdapter.getData().get(0).vip_config_id)
                                .append("/").append("payvip_").append(orderId)
                                .append(".png").toString()).into(qrImage);
                        priceView.setText(new StringBuilder().append("￥").append(configAdapter.getData().get(0).vip_price_str).toString());
                        // Polls this QR order with pay type 3, while the channel pay paths poll
                        // with type 2.
                        startPolling(orderId,3);// 轮询以时间戳生成的订单号
                    }
                }
            }

        }else{
            qrLayout.setVisibility(View.VISIBLE);
            qrHintView.setText("微信扫码登录");
            priceView.setVisibility(View.GONE);
            long now = System.currentTimeMillis();
            // The t parameter is local time formatted yyyyMMddHHmmss, so the image URL differs
            // between redraws in different seconds.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            String time = formatter.format(now);
            Glide.with(this).load(new StringBuilder().append("http://user.web.example/user/getNewQrCode?deviceId=")
                    .append(AppConstants.deviceId).append("&")
                    .append("t=").append(time).toString()).into(qrImage);
            // Login polling runs until showUser gets a token or the page is hidden or destroyed.
            startQrPolling();// 2s轮询登陆接口，手机登陆成功自动关闭轮询，刷新ui

        }
    }

    // 显示会员信息并轮询获取支付二维码
    @Override
    public void showVipPay(VipPayEntity data) {

        // A non-null nickname counts as a logged-in user, and the user fields are copied into
        // ConfigPrefs before refreshPayView reads them.
        if(data.data.vip_info.user_nick_name != null){
            ConfigPrefs.getInstance().editor.putBoolean("is_login",true).apply();
            ConfigPrefs.getInstance().editor.putInt("user_id",data.data.vip_info.user_id).apply();
            ConfigPrefs.getInstance().editor.putString("user_id_str",data.data.vip_info.swt_user_id).apply();
            ConfigPrefs.getInstance().editor.putString("user_head", data.data.vip_info.user_logo).apply();
            ConfigPrefs.getInstance().editor.putString("user_name",data.data.vip_info.user_nick_name).apply();
            ConfigPrefs.getInstance().editor.putInt("is_vip",data.data.vip_info.is_vip).apply();
            ConfigPrefs.getInstance().editor.putString("user_vip_time", data.data.vip_info.vip_end_time_str).apply();
        }
        // 会员信息
        vipTimeView.setVisibility(data.data.vip_info.is_vip == 1 ? View.VISIBLE : View.GONE);
        if(data.data.vip_info.vip_end_time_str != null){
            vipTimeView.setText(new StringBuilder().append("会员有效期至： ").append(data.data.vip_info.vip_end_time_str).toString());
        }
        // The adapter is built once from the first response; later calls keep it along with its
        // first plan list.
        if(configAdapter == null){
            configAdapter = new VipPayAdapter(data.data.config_info);
            configRecycler.setAdapter(configAdapter);// 适配器
        }

        String orderId;
        orderId = System.currentTimeMillis()+"_"+(10000+random.nextInt(99999));

        // 刷新界面
        refreshPayView();


        // Listeners are set again on every response, each replacing the previous one, and all are
        // handed this fragment.
        configRecycler.setOnFocusChangeListener(new RecyclerFocusListener(this));//会员配置焦点变化

        configAdapter.setItemFocusChangedListener(new VipItemFocusListener(this));// item焦点变化

        configAdapter.setOnItemClickListener(new VipItemClickListener(this));// item点击

        serviceLayout.setOnFocusChangeListener(new ContentFocusListener(this));//在线客服焦点变化

        serviceLayout.setOnClickListener(new ServiceDialogClickListener(this));//在线客服点击

    }

    @Override
    public void showLsVipPay(LSVipPayEntity data) {
        // A null response or null data does nothing.
        if(data != null && data.data != null){
            LSVipPayEntity.DataBean dataBean = data.data;
            LenovoPayment payment = LenovoPayment.getInstance();
            // Payment starts before the callback is registered; the callback unregisters itself on
            // either outcome, so each purchase needs its own registration.
            payment.init(getContext());
            payment.pay(dataBean.trade_no, dataBean.subject, dataBean.total_fee, dataBean.body, dataBean.notify_url, dataBean.third_app_id);//联想拉起支付框
            payment.registerPayCallBack(new LenovoPayment.PayCallBack() {
                @Override
                public void onPaySuccess(String s) {// 监听支付结果
                    payment.unRegisterPayCallBack();// 注销支付回调
                    // Only a reported success starts the backend order poll; a failure leaves
                    // polling off.
                    startPolling(dataBean.swt_order_id,2);// 轮询订单
                }

                @Override
                public void onPayFail(int i, String s) {
                    payment.unRegisterPayCallBack();
                }
            });
        }
    }

    @Override
    public void showHVipPay(HVipPayEntity data) {
        Intent intent = new Intent(getContext(),HPayActivity.class);

        intent.putExtra("appSerialNo",data.data.appSerialNo);// 订单号
        intent.putExtra("appPayKey",data.data.appPayKey);// 商户ID
        intent.putExtra("productName",data.data.productName);// 产品名称
        intent.putExtra("productCount",data.data.productCount);// 产品数量
        intent.putExtra("productPrice",data.data.productPrice);// 产品单价
        intent.putExtra("noticeUrl",data.data.noticeUrl);// 服务器通知地址
        intent.putExtra("huan",1);
        intent.putExtra("validateType",data.data.validateType);
        intent.putExtra("accountID",data.data.accountID);


        // Polling starts right after the pay activity is launched, without waiting for its result,
        // so the backend order is checked while the user pays.
        startActivityForResult(intent,0);
        startPolling(data.data.swt_order_id,2);// 轮询订单
    }

    @Override
    public void showSofaVipPay(SofaVipPayEntity data) {
        PayInfo payInfo = new PayInfo();
        JSONObject json = new JSONObject();
        try {
            json.put("name",data.data.customData.appSerialNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        payInfo.setCustomData(json);
        payInfo.setName(data.data.name);
        // Quantity and price arrive as strings; a non-numeric value makes parseInt or parseDouble
        // throw before any payment is created.
        payInfo.setQuantity(Integer.parseInt(data.data.quantity));
        payInfo.setPrice(Double.parseDouble(data.data.price));
        payInfo.setNotifyUrl(data.data.notice_url);
        payInfo.setExtras("收款信息："+data.data.info,"QQ群："+data.data.qqInfo,"电话："+data.data.tel);

        TVPayment.create(payInfo, new TVPayment.Callback() {
            @Override
            public void onStatusChanged(int status, PayInfo info) {
                // Only status 11 starts the order poll and status 2 shows an error toast; the
                // other statuses just read the callback order id.
                switch (status) {
                    case -1://库初始化中
                        payInfo.getCallbackOrderID();
                        break;
                    case 1://扫描到二维码
                        payInfo.getCallbackOrderID();
                        break;
                    case 2://请求订单号出错
                        payInfo.getCallbackOrderID();
                        Toast.makeText(getActivity(), "订单信息请求出错", Toast.LENGTH_SHORT).show();
                        break;
                    case 11://支付成功
                        payInfo.getCallbackOrderID();
                        startPolling(data.data.swt_order_id,2);// 轮询订单
                        break;
                    case 12://支付失败
                        payInfo.getCallbackOrderID();
                        break;
                }
            }
        });
    }

    @Override
    public void showDbVipPay(DbVipPayEntity data) {
        Intent intent = new Intent(getContext(),DalsaRiaPayActivity.class);

        intent.putExtra("PID",data.data.PID);
        intent.putExtra("Pname",data.data.Pname);
        intent.putExtra("Pprice",data.data.Pprice);
        intent.putExtra("Pdesc",data.data.Pdesc);
        intent.putExtra("Pchannel",data.data.Pchannel);
        intent.putExtra("order",data.data.order);
        intent.putExtra("extra",data.data.extra);
        intent.putExtra("isContract",data.data.isContract);

        // Uses request code 1, where the other activity path uses 0; as there, the order poll
        // starts at once.
        startActivityForResult(intent,1);
        startPolling(data.data.swt_order_id,2);// 轮询订单
    }

    //----------------------------------------------------登录与支付结果后续操作---------------------------

    @Override
    public void showUser(UserEntity data) {//轮询登陆二维码后续操作
        // Either null check means the phone has not logged in yet, and login polling keeps running
        // for the next tick.
        if(data.data == null){
            return;
        }
        if(data.data.token == null){// token为空返回二维码未登陆
            return;
        }
//------------------------------------------------------------------------------手机登陆后续-----------------------------------------------------
        ConfigPrefs.getInstance().editor.putBoolean("is_login",true).apply();
        // The token and user fields are saved first because refreshPayView and other screens read
        // them from ConfigPrefs.
        ConfigPrefs.getInstance().editor.putString("token",data.data.token).apply();
        ConfigPrefs.getInstance().editor.putInt("user_id",data.data.user_id).apply();
        ConfigPrefs.getInstance().editor.putString("user_id_str",data.data.swt_user_id).apply();
        ConfigPrefs.getInstance().editor.putString("user_head",data.data.user_logo).apply();
        ConfigPrefs.getInstance().editor.putString("user_name",data.data.user_nick_name).apply();
        ConfigPrefs.getInstance().editor.putInt("is_vip",data.data.is_vip).apply();
        ConfigPrefs.getInstance().editor.putString("user_vip_time",data.data.vip_end_time_str).apply();
        // 发送eventbus刷新ui
        EventBus.getDefault().post(new EventEntity(data.data.user_nick_name, data.data.user_logo, 0));
        // With is_login now true, refreshPayView takes the logged-in branch; the type 0
        // EventEntity posted above also reaches this fragment's onEvent and redraws again.
        refreshPayView();// 刷新界面
        presenter.loadVipPay();// 重新刷新信息

        // The logged-in branch never starts login polling, so this stops the poll that delivered
        // the token.
        stopQrPolling();//手机登陆之后关闭轮询
    }

    @Override
    public void showPayHeart(PayHeartEntity data) {
        // Only a 200 status with isPay "1" counts as paid; anything else leaves the poll running
        // for the next tick.
        if(data.status_code == 200) {
            String result = data.data.isPay;
            if (result.equals("1")) {

                    // Storing is_vip as 1 means later redraws show the expiry line without waiting
                    // for fresh server data.
                    ConfigPrefs.getInstance().editor.putInt("is_vip",1).apply();// 成功之后，直接显示为会员
                    // This fragment's onEvent ignores type 8, so only other subscribers act on it.
                    EventBus.getDefault().post(new EventEntity(null, 8));// 通知其他界面刷新
                    stopPolling();

                    Toast toast = new Toast(getContext());
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    View view = inflater.inflate(R.layout.layout_pop_toast, null);
                    toast.setView(view);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                    presenter.loadVipPay();// 重新刷新信息
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity eventEntity) {
        // Types 0 and 1 both redraw and other types are ignored; delivery on the main thread lets
        // refreshPayView touch views here.
        if (eventEntity.getType() == 1) {
            refreshPayView();
        }else if (eventEntity.getType() == 0) {
            refreshPayView();
        }
    }
}
