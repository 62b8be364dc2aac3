/*
 * Drives the payment SDK's account screens as LenovoPayment.pay and identityAuthen start them: QR
 * login, password login, registration and the real-name check. ServerControl plays the other side,
 * scanning a code or handing out a register code. Screens that pay() and identityAuthen start are
 * read from the application's start queue by open(). Screens that a screen starts are read from
 * that activity's queue by next(), which polls with await from LenovoPaymentTest because they
 * start after a server reply. Every test registers the account provider and inits the payment
 * object first.
 */
package com.lenovo.stv.payment;

import static com.lenovo.stv.payment.LenovoPaymentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lenovo.stv.lenovoid.LenovoIdProvider;
import com.lenovo.stv.payment.activity.LenovoPayActivity;
import com.lenovo.stv.payment.activity.NormalLoginActivity;
import com.lenovo.stv.payment.activity.QrcodeLoginActivity;
import com.lenovo.stv.payment.activity.RealNameAuthActivity;
import com.lenovo.stv.payment.activity.RegisterActivity;
import com.lenovo.stv.payment.activity.StvLIDTool;
import com.lenovo.stv.payment.lepay.LenovoPayment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ServerControl;

/** QR login, password login, register and the real-name check, as pay() and the screens start them. */
@RunWith(RobolectricTestRunner.class)
public class LenovoAccountTest {
    private Application app;
    private LenovoPayment payment;

    @Before
    public void setUp() {
        // The account provider from which StvLIDTool and the payment object read the logged-in
        // account.
        Robolectric.setupContentProvider(LenovoIdProvider.class, LenovoIdProvider.AUTHORITY);
        app = RuntimeEnvironment.getApplication();
        payment = LenovoPayment.getInstance();
        payment.init(app);
    }

    /**
     * Takes the next intent started on the application, checks its target class and builds that
     * activity from it.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Polls with peek so the intent stays queued until the get takes it.
     */
    private static Intent next(Activity activity) throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Registers the number through the register screen the password login opens; returns that login screen. */
    private NormalLoginActivity register(String mobile, String password) throws InterruptedException {
        // With no account yet, pay starts QR login, which leads to password login and then to
        // registration.
        payment.pay("T300", "课程", "1.00", "简介", "https://notify.example/n", "P1");
        QrcodeLoginActivity qr = open(QrcodeLoginActivity.class);
        qr.findViewById(R.id.normal_login_btn).performClick();
        NormalLoginActivity login = Robolectric.buildActivity(NormalLoginActivity.class, next(qr)).setup().get();
        login.findViewById(R.id.register_btn).performClick();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next(login)).setup().get();
        type(reg, R.id.register_account_ed, mobile);
        reg.findViewById(R.id.register_check_code_btn).performClick();
        await(() -> "验证码已经成功发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(reg, R.id.register_password_ed, password);
        // A wrong code first, to see the error toast; then the real code, read from the server.
        type(reg, R.id.register_check_code_ed, "x");
        reg.findViewById(R.id.register_btn).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(reg, R.id.register_check_code_ed, ServerControl.call("lenovo/regcode?mobile=" + mobile));
        reg.findViewById(R.id.register_btn).performClick();
        // Success starts the pay screen, sets result code 4 and stores the account, after which
        // getUserName is no longer null.
        assertEquals(LenovoPayActivity.class.getName(), next(reg).getComponent().getClassName());
        assertEquals(4, shadowOf(reg).getResultCode());
        await(() -> StvLIDTool.getUserName(app) != null);
        // The password login screen is still open, so callers go on to log in on it.
        return login;
    }

    @Test
    public void qrLoginWaitsForTheScanThenOpensThePayScreen() throws Exception {
        payment.pay("T301", "课程", "1.00", "简介", "https://notify.example/n", "P1");
        QrcodeLoginActivity qr = open(QrcodeLoginActivity.class);
        // On opening, the password-login button text is white.
        assertEquals(Color.WHITE, ((TextView) qr.findViewById(R.id.normal_login_btn)).getCurrentTextColor());
        // Lets 3.5 s of wall time pass with no scan; the result view must still be hidden.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, qr.findViewById(R.id.login_result_view).getVisibility());

        // Scans for this device's serial with a number; the returned account id must end up stored
        // once the screen opens the pay screen.
        String accountId = ServerControl.call("lenovo/scan?sn=" + Build.SERIAL + "&mobile=13900000002");
        assertEquals(LenovoPayActivity.class.getName(), next(qr).getComponent().getClassName());
        await(() -> accountId.equals(StvLIDTool.getAccountId(app)));
        assertTrue(payment.isLenovoIdLogin());
        assertEquals("13900000002", payment.getLenovoUserName());
    }

    @Test
    public void registeredNumberLogsInWithItsPasswordOnly() throws Exception {
        NormalLoginActivity login = register("13800000003", "secret1");
        TextView accountError = login.findViewById(R.id.account_error);
        // "12345" is not a valid account, so the error appears under the field.
        type(login, R.id.lenovo_account, "12345");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(app.getString(R.string.error_invalid_account), accountError.getText().toString());

        type(login, R.id.lenovo_account, "13800000003");
        // A wrong password brings a toast; the right one opens the pay screen and shows the number
        // followed by has_login.
        type(login, R.id.password, "secret2");
        login.findViewById(R.id.login_btn).performClick();
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.password, "secret1");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(LenovoPayActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("13800000003" + app.getString(R.string.has_login), ((TextView) login.findViewById(R.id.login_result)).getText().toString());
    }

    @Test
    public void realNameIsCheckedOnTheDeviceThenByTheServer() throws Exception {
        register("13800000004", "secret1");
        List<String> results = new ArrayList<>();
        // Records "ok" or the failure message, in order, so the two attempts below can be checked
        // together.
        payment.identityAuthen(new LenovoPayment.IdentityAuthenListener() {
            public void onSuccess() { results.add("ok"); }
            public void onFaile(String msg) { results.add(msg); }
        });
        RealNameAuthActivity auth = open(RealNameAuthActivity.class);
        // A Latin name and a five-digit number fail on the device, with the name error and the
        // length error.
        type(auth, R.id.realname, "Zhang");
        type(auth, R.id.id_card_num, "12345");
        auth.findViewById(R.id.confirm_btn).performClick();
        assertEquals(app.getString(R.string.illegal_realname), ((TextView) auth.findViewById(R.id.realname_error)).getText().toString());
        assertEquals(app.getString(R.string.id_card_num_error_length), ((TextView) auth.findViewById(R.id.id_card_num_error)).getText().toString());

        type(auth, R.id.realname, "张三");
        // Two 18-character numbers: the first gets a check-failure message and the second
        // succeeds, as the results list shows.
        type(auth, R.id.id_card_num, "110105194912310021");
        auth.findViewById(R.id.confirm_btn).performClick();
        await(() -> results.size() == 1);
        type(auth, R.id.id_card_num, "11010519491231002X");
        auth.findViewById(R.id.confirm_btn).performClick();
        await(() -> results.size() == 2);
        assertEquals("[身份证号码校验失败, ok]", results.toString());
        assertEquals("张三" + app.getString(R.string.has_authen), ((TextView) auth.findViewById(R.id.auth_result)).getText().toString());
    }
}
