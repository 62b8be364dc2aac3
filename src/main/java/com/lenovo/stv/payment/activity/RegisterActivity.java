/*
 * Screen where a user registers with a mobile number, password and check code and is then logged
 * in. The send-code button checks the number, asks RegisterManager to send a code, and locks
 * itself behind a 60-second countdown. The register button checks the form, shows a spinner, and
 * hands the fields plus the app's version code to RegisterManager. Replies come back through
 * showData or failed, because onCreate registers this activity as the manager's result listener.
 * On a successful login the reply is stored and broadcast through StvLIDTool and the buyer id is
 * set; the activity then either opens the payment screen or stays on its result view.
 */
package com.lenovo.stv.payment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.stv.payment.R;
import com.lenovo.stv.payment.datamanager.RegisterManager;
import com.lenovo.stv.payment.models.CheckCode;
import com.lenovo.stv.payment.models.LoginData;
import com.lenovo.stv.payment.models.Product;
import com.lenovo.stv.payment.utils.LenovoPaymentUtil;
import com.lenovo.stv.payment.utils.UrlUtil;
import com.lenovo.stv.payment.view.HoverTextView;

public class RegisterActivity extends Activity implements RegisterManager.DataResultInterface {

    public static final String TAG = RegisterActivity.class.getSimpleName();

    public EditText mAccountView;
    public EditText mPasswordView;
    public EditText mCheckCodeView;
    public TextView mAccountError;
    public TextView mPasswordError;
    public TextView mLoginResult;
    public View mProgressView;
    public View mLoginFormView;
    public View mLoginResultView;
    public TextView mRegisterFailView;
    public Context mContext;
    public RegisterManager registerManager;
    /**
     * Sent with the registration request; stays 0 if the package lookup in onCreate fails.
     */
    public int versionCode;
    /**
     * Kept from the last registration attempt so that the success view can show which account was
     * logged in.
     */
    public String accountName;
    public String password;
    public HoverTextView mSendCheckCode;
    public CountDownTimer countDownTimer;
    /**
     * Seconds left on the send-code countdown. Each tick lowers it by one, and the value is put
     * back to 60 when the countdown ends.
     */
    public int time = 60;
    public String accountId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lenovo_register);

        mContext = this;
        mAccountView = (EditText) findViewById(R.id.register_account_ed);
        mPasswordView = (EditText) findViewById(R.id.register_password_ed);
        mCheckCodeView = (EditText) findViewById(R.id.register_check_code_ed);
        mLoginFormView = findViewById(R.id.register_login_form);
        mLoginResultView = findViewById(R.id.login_result_view);
        mProgressView = findViewById(R.id.login_progress);
        mLoginResult = (TextView) findViewById(R.id.login_result);

        mAccountError = (TextView) findViewById(R.id.register_account_error);
        mPasswordError = (TextView) findViewById(R.id.register_password_error);

        mSendCheckCode = (HoverTextView) findViewById(R.id.register_check_code_btn);

        mSendCheckCode.setOnHoverListener(buttonHoverListener);

        mSendCheckCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = mAccountView.getText().toString();
                if (!LenovoPaymentUtil.isMobileNO(userName)) {
                    Toast.makeText(mContext, R.string.error_invalid_account, Toast.LENGTH_LONG).show();
                    return;
                }

                String apiUrl = "https://api.tvaccount.example/lid/lidcloud/sendRegCode";
                // The fixed endpoint is passed through UrlUtil.convertUrl before use, as the
                // registration endpoint is in registerAndLogin.
                apiUrl = UrlUtil.convertUrl(getApplicationContext(), apiUrl);
                // The code request is sent only for a well-formed mobile number, and only then
                // does the countdown start.
                RegisterManager.getInstance().executeCheckCode(apiUrl, userName, mContext);

                // Disable the button and show a countdown until a new code may be requested.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    // CountDownTimer fires its first tick right after start, so the label reads 59
                    // at once and counts down from there. Disabling clicks on every tick keeps the
                    // button locked for the whole minute.
                    @Override
                    public void onTick(long l) {
                        time = time - 1;
                        mSendCheckCode.setText(time + getString(R.string.check_code_timmer));
                        mSendCheckCode.setClickable(false);
                    }

                    @Override
                    public void onFinish() {
                        mSendCheckCode.setText(R.string.send_check_code_text);
                        mSendCheckCode.setClickable(true);
                        mSendCheckCode.clearFocus();
                        // Resetting here lets the next press count down from 60 again.
                        time = 60;
                    }
                };
                countDownTimer.start();

            }
        });

        HoverTextView mRegisterBtn = (HoverTextView) findViewById(R.id.register_btn);
        mRegisterBtn.setOnHoverListener(buttonHoverListener);
        mRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptRegisterLogin();
            }
        });

        mRegisterFailView = (TextView) findViewById(R.id.register_login_fail);
        registerManager = RegisterManager.getInstance();
        // Registers this activity to receive the manager's replies in showData and failed.
        registerManager.setDataResultListener(this);
        PackageInfo packageInfo = null;
        PackageManager packageManager = getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so that no tick updates the button after the activity is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    private void attemptRegisterLogin() {
        // Clears the error labels from a previous attempt before validating again.
        mAccountError.setVisibility(View.GONE);
        mPasswordError.setVisibility(View.GONE);
// Store values at the time of the registration attempt.
        accountName = mAccountView.getText().toString();
        password = mPasswordView.getText().toString();
        // The check code is not validated here; it is passed on as typed.
        String checkCode = mCheckCodeView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid account name.
        if (TextUtils.isEmpty(accountName)) {
            mAccountError.setText(R.string.error_null_account);
            mAccountError.setVisibility(View.VISIBLE);
            focusView = mAccountView;
            cancel = true;
        } else if (!LenovoPaymentUtil.isMobileNO(accountName)) {
            mAccountError.setText(R.string.error_invalid_account);
            mAccountError.setVisibility(View.VISIBLE);
            focusView = mAccountView;
            cancel = true;
        } else if (TextUtils.isEmpty(password) || !isPasswordValid(password)) {
            mPasswordError.setText(R.string.error_invalid_password);
            mPasswordError.setVisibility(View.VISIBLE);
            focusView = mPasswordView;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner and perform the register and login attempt.
            showProgress(true);
            // The spinner stays up until changeView or failed hides it.
            registerAndLogin(accountName, password, checkCode, versionCode, mContext);

        }
    }

    private boolean isPasswordValid(String password) {
        // Needs at least five characters; for example, a four-character password is rejected.
        return password.length() > 4;
    }


    /**
     * Shows or hides the progress UI.
     */
    private void showProgress(final boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public View.OnHoverListener buttonHoverListener = new View.OnHoverListener() {
        @Override
        public boolean onHover(View v, MotionEvent event) {
            // Enter and move both mark the view selected, and move only re-sets the flag if it was
            // lost. Exit clears it. Returning false leaves the event unconsumed, so other hover
            // handling still runs.
            switch (event.getAction()) {
                case MotionEvent.ACTION_HOVER_ENTER:
                    v.setSelected(true);
                    break;
                case MotionEvent.ACTION_HOVER_MOVE:
                    if (!v.isSelected()) {
                        v.setSelected(true);
                    }
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    v.setSelected(false);
                    break;
            }
            return false;
        }
    };

    /**
     * Register user and login action
     */
    private void registerAndLogin(String userName, String passwrod, String checkCode, int versionCode,
                                  Context mContext) {
        String apiUrl = "https://api.tvaccount.example/lid/lidcloud/registerWithPswCode";
        apiUrl = UrlUtil.convertUrl(getApplicationContext(), apiUrl);
        registerManager.executeRegisterAndLogin(apiUrl, userName, passwrod, checkCode, versionCode,
                mContext);
    }

    private void changeView(boolean loginSuc, String dataStr) {
        showProgress(false);
        // On success the form is swapped for the result view, which shows the account name
        // followed by the logged-in text.
        if (loginSuc) {
            mLoginFormView.setVisibility(View.GONE);
            mLoginResultView.setVisibility(View.VISIBLE);
            mLoginResult.setText(accountName + getString(R.string.has_login));
            // Sets the result before any finish call so that the caller receives it.
            finishResultActivity();
            // When the direct-login flag is set, the activity stays open on its result view.
            // Otherwise it opens the payment activity and closes itself.
            if (!LenovoPaymentUtil.IS_DIRECT_LOGIN) {
                Intent intent = new Intent(RegisterActivity.this, LenovoPayActivity.class);
                startActivity(intent);
                RegisterActivity.this.finish();
            }
        } else {
            checkFailMessage(dataStr);
        }
    }

    private void checkFailMessage(String errorMessage) {
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
    }


    @Override
    public void showData(int code, Object data) {
        if (code == RegisterManager.TYPE_CHECK_CODE) {
            CheckCode checkCode = (CheckCode) data;
            // Only a reply with code 200 and status "success" shows the code-sent toast. Any other
            // reply to the code request shows nothing here.
            if (checkCode != null && checkCode.code == 200 && checkCode.status.equals("success")) {
                Toast.makeText(mContext, "验证码已经成功发送，请注意查收", Toast.LENGTH_LONG).show();
            }

        } else if (code == RegisterManager.TYPE_REGISTER_AND_LOGIN_DATA) {
            LoginData loginData = (LoginData) data;
            if (loginData != null) {
                // Success needs code 200, status "success" and a data block. Anything else shows
                // the server's message as a toast.
                if (loginData.code == 200 && loginData.status.equals("success") && loginData.data != null) {

                    // The save runs on a background thread, so the provider may not hold the new
                    // values yet when the next lines run.
                    StvLIDTool.saveLenovoIdValues(mContext, loginData);
                    StvLIDTool.sendSynchAction(mContext, "login");
                    // The static buyer id is taken from the login reply before the view changes.
                    Product.buyer_id = loginData.getData().getUserInfo().getAccountID();
                    changeView(true, loginData.message);
                } else {
                    changeView(false, loginData.message);
                }
            } else {
                // A null reply falls back to a generic unknown-error text.
                changeView(false, getString(R.string.vod_login_unknown_error));
            }

        }
    }

    private void finishResultActivity() {
        Intent intent = new Intent();
        // Result code 4 with an empty intent is delivered to the caller when this activity
        // finishes.
        setResult(4, intent);
    }


    @Override
    public void failed(String errMessage, int resultCode, String data) {
        // Clears the spinner so a failed registration can be retried, then shows the error text as
        // a toast.
        showProgress(false);
        Toast.makeText(mContext, errMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void noData() {

    }
}
