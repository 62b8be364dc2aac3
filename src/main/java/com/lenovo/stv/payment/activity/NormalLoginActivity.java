/*
 * Login screen that checks the account with LenovoPaymentUtil.isMobileNO and requires a password
 * longer than four characters. It sends both, with the app's versionCode, through the shared
 * LoginManager, whose callbacks return to showData or failed. On a success status with data, it
 * shows the result view, sets result code 2 and posts message 1 to mHandler. The handler saves the
 * login via StvLIDTool, broadcasts the "login" sync action and copies the account id into
 * Product.buyer_id. It then opens LenovoPayActivity, or in direct-login mode finishes two seconds
 * later. Register opens RegisterActivity with request code 3, and a reply of 4 closes this screen
 * too.
 */
package com.lenovo.stv.payment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.stv.payment.R;
import com.lenovo.stv.payment.datamanager.LoginManager;
import com.lenovo.stv.payment.models.LoginData;
import com.lenovo.stv.payment.models.Product;
import com.lenovo.stv.payment.utils.LenovoPaymentUtil;
import com.lenovo.stv.payment.utils.UrlUtil;
import com.lenovo.stv.payment.view.HoverTextView;

public class NormalLoginActivity extends Activity implements LoginManager.DataResultInterface {
    public static final String TAG = NormalLoginActivity.class.getSimpleName();
    public TextView mAccountError , mPasswordError , mLoginResult, mLoginFail;
    public EditText mAccountView , mPasswordView;
    public View mProgressView , mLoginContainerView, mLoginResultContainer;
    public Context mContext;
    public HoverTextView mRegisterbtn, mLoginBtn;
    public int versionCode;
    public String accountName,accountId;
    public LoginManager loginManager;

    //hover view for TV
    public View.OnHoverListener buttonHoverListener = new View.OnHoverListener() {
        // Mirrors pointer hover into the view's selected state, so selected styling follows the
        // cursor. It returns false so the hover event still reaches the view's own handling.
        @Override
        public boolean onHover(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()){
                case MotionEvent.ACTION_HOVER_ENTER :
                    view.setSelected(true);
                    break;
                case MotionEvent.ACTION_HOVER_MOVE :
                    // Re-selects only when not already selected, avoiding a setSelected call on
                    // every move event.
                    if(!view.isSelected()) {
                        view.setSelected(true);
                    }
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    view.setSelected(false);
                    break;
            }

            return false;
        }
    };

    public View.OnKeyListener editTextOnKeyListener = new View.OnKeyListener() {
        // Enter is consumed for both key down and key up in the two fields, so it never reaches
        // the EditText; every other key passes through.
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (KeyEvent.KEYCODE_ENTER == keyCode) {
                return true;
            }
            return false;
        }
    };
    public View.OnFocusChangeListener editTextOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
        }
    };

    /**
     * Request 3 is the register screen. When it replies with 4, this activity sets its own result
     * to 2 and closes, so both screens leave together.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 3) && (resultCode == 4)) {
            finishResultActivity();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lenovo_login);

        mContext = this;
        mAccountView = (EditText) findViewById(R.id.lenovo_account);
        mPasswordView = (EditText) findViewById(R.id.password);
        mAccountView.setOnKeyListener(editTextOnKeyListener);
        mPasswordView.setOnKeyListener(editTextOnKeyListener);
        mAccountView.setOnFocusChangeListener(editTextOnFocusChangeListener);
        mPasswordView.setOnFocusChangeListener(editTextOnFocusChangeListener);
        mAccountError = (TextView)findViewById(R.id.account_error);
        mPasswordError = (TextView)findViewById(R.id.password_error);
        mLoginContainerView = findViewById(R.id.normal_login_form);
        mLoginResultContainer = findViewById(R.id.login_result_view);
        mProgressView = findViewById(R.id.login_progress_container);
        mLoginResult = (TextView)findViewById(R.id.login_result);
        mRegisterbtn = (HoverTextView)findViewById(R.id.register_btn);
        mLoginFail = (TextView)findViewById(R.id.login_fail);
        loginManager = LoginManager.getInstance();
        // Registering with the shared LoginManager routes the login callbacks to this instance.
        loginManager.setDataResultListener(this);

        mLoginBtn = (HoverTextView)findViewById(R.id.login_btn);
        mLoginBtn.setOnHoverListener(buttonHoverListener);
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });

        mRegisterbtn.setOnHoverListener(buttonHoverListener);
        mRegisterbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //if register
                Intent intent = new Intent(NormalLoginActivity.this , RegisterActivity.class);
                startActivityForResult(intent, 3);
            }
        });
        // versionCode is sent with the login request; if the package lookup fails, it stays at its
        // default of 0.
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
    /**
     * Only the first failing check is shown. For example, an empty account gives
     * error_null_account, a non-mobile account gives error_invalid_account, and a valid account
     * with password "1234" gives error_invalid_password because four characters are not enough. In
     * each case, focus moves to the offending field and no request is sent.
     */
    private void attemptLogin() {

        // Reset errors.
        mAccountError.setVisibility(View.GONE);
        mPasswordError.setVisibility(View.GONE);

        // Store values at the time of the login attempt.
        accountName = mAccountView.getText().toString();
        String password = mPasswordView.getText().toString();

        boolean cancel = false;
        View view = null;

        // Check the account first, then the password.
        if (TextUtils.isEmpty(accountName)) {
            mAccountError.setText(R.string.error_null_account);
            mAccountError.setVisibility(View.VISIBLE);
            view = mAccountView;
            cancel = true;
        } else if (!LenovoPaymentUtil.isMobileNO(accountName)) {
            mAccountError.setText(R.string.error_invalid_account);
            mAccountError.setVisibility(View.VISIBLE);
            view = mAccountView;
            cancel = true;
        } else if (TextUtils.isEmpty(password) || !isPasswordValid(password)) {
            mPasswordError.setText(R.string.error_invalid_password);
            mPasswordError.setVisibility(View.VISIBLE);
            view = mPasswordView;
            cancel = true;
        }

        if (cancel) {
            // view is never null here, because every branch that sets cancel also sets view.
            view.requestFocus();
        } else {
            // Show a progress spinner and start the login request.
            showProgress(true);
            Login(accountName, password);
        }
    }

    @Override
    public void failed(String msg, int errorNo, String where) {
        showProgress(false);
        Toast.makeText(mContext , msg , Toast.LENGTH_LONG).show();
    }

    @Override
    public void noData() {

    }

    @Override
    public void showData(Object obj) {
        LoginData data = (LoginData)obj;
        if (data != null){
            if ("success".equals(data.getStatus()) && data.getData() != null){
                accountId = data.getData().getUserInfo().getAccountID();
                changeView(true, data.getMessage(), data);
            }else{
                changeView(false, data.getMessage(), data);
            }
        }else{
            showProgress(false);
            Toast.makeText(mContext , R.string.vod_login_unknown_error, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The spinner is hidden on both paths. On success the result code is set before the login form
     * is swapped for the result view, whose text is the account name followed by the has_login
     * string.
     */
    private void changeView(boolean isLoginSucess, String msg , LoginData data) {
        showProgress(false);
        if(isLoginSucess){
            finishResultActivity();
            //hide the login view and show the result view
            mLoginContainerView.setVisibility(View.GONE);
            mLoginResultContainer.setVisibility(View.VISIBLE);
            mLoginResult.setText(accountName + getString(R.string.has_login));

            // The rest of the success handling runs later through mHandler as message 1, with the
            // LoginData as its obj.
            Message msgLogin = Message.obtain();
            msgLogin.obj = data;
            msgLogin.what = 1;
            mHandler.sendMessage(msgLogin);
        }else {
            checkFailMessage(msg);
        }


    }
    private void checkFailMessage(String msg){
        Toast.makeText(mContext , msg , Toast.LENGTH_LONG).show();
    }

    /**
     * Message 1 persists and broadcasts the login, then continues the flow. Message 2 only
     * finishes the activity.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1:
                    LoginData loginData = (LoginData)msg.obj;
                    StvLIDTool.saveLenovoIdValues(mContext,loginData);
                    StvLIDTool.sendSynchAction(mContext, "login");
                    // LenovoPayActivity reads Product.buyer_id when building its orders, so this
                    // must be set before that activity starts.
                    Product.buyer_id = accountId;
                    if(!LenovoPaymentUtil.IS_DIRECT_LOGIN){
                        Intent intent = new Intent(NormalLoginActivity.this, LenovoPayActivity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        // In direct-login mode, the screen stays 2 * 1000 = 2000 ms showing the
                        // result, then finishes through message 2.
                        mHandler.sendEmptyMessageDelayed(2 , 2 * 1000);
                    }
                    break;
                case 2:
                    finish();
                    break;
            }

        }
    };
    private void showProgress(final boolean show) {
        // GONE rather than INVISIBLE, so the hidden spinner takes no layout space.
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    private boolean isPasswordValid(String password) {
        // Strictly greater than 4, so the minimum accepted length is 5 characters.
        return password.length() > 4;
    }
    private void Login(String phoneNumber, String password) {
        // The endpoint goes through the same UrlUtil conversion as the payment URLs before the
        // manager posts the credentials.
        String url = UrlUtil.convertUrl(getApplicationContext() , "https://api.tvservice.example/lid/lidcloud/loginByPsw");
        loginManager.executeLogin(url, phoneNumber, password, versionCode, mContext);
    }

    /**
     * Only sets result code 2 with an empty Intent. Callers finish the activity themselves, either
     * right away after registration or through mHandler after login.
     */
    private void finishResultActivity(){
        Intent intent=new Intent();
        setResult(2, intent);
    }
}
