/*
 * Collects a real name and an ID card number, checks both locally, and sends them for real-name
 * verification through the shared AuthenManager, which reports back through ShowData, NoData and
 * Failed. attemptAuthen clears the old errors, validates each field, and shows an error for every
 * field that fails. Only when both fields pass does it show progress and start the request.
 * Results update the form and result panels and are forwarded to the identity-authentication
 * listener taken from the payment singleton at the end of onCreate. Cancelling reports a
 * user-cancel failure to that listener and closes the screen.
 */
package com.lenovo.stv.payment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lenovo.stv.payment.R;
import com.lenovo.stv.payment.datamanager.AuthenManager;
import com.lenovo.stv.payment.lepay.LenovoPayment;
import com.lenovo.stv.payment.models.AuthenData;
import com.lenovo.stv.payment.utils.LenovoPaymentUtil;
import com.lenovo.stv.payment.utils.ToastHelper;
import com.lenovo.stv.payment.view.HoverTextView;

public class RealNameAuthActivity extends Activity implements AuthenManager.DataResultInterface {
    public static final String TAG = RealNameAuthActivity.class.getSimpleName();
    public Context mContext;
    //当且仅当实名认证成功时为true.
    public boolean authenResult = false;
    /**
     * ShowData compares the response code with this value; any other code is handled as a failed
     * verification.
     */
    public static final int AUTHEN_SUCCESS = 0;
    /**
     * Stays 0 when the package lookup in onCreate fails.
     */
    public int versionCode;
    /**
     * Null until the end of onCreate, so every use checks for null first.
     */
    public LenovoPayment.IdentityAuthenListener listener;
    //姓名view.
    public EditText mRealNameView;
    //身份证号码view.
    public EditText mIdCardNumView;
    //姓名错误提示view.
    public TextView mRealNameError;
    //身份证号码错误提示view.
    public TextView mIdCardNumError;
    //确认按钮view.
    public HoverTextView mConfirmBtn;
    //取消按钮view.
    public HoverTextView mCancelBtn;
    //实名认证结果view.
    public TextView mAuthResult;
    //实名认证失败原因头部view.
    public TextView mAuthFail;
    //输入姓名和身份证号码的容器view.
    public View mAuthContainerView;
    //展示实名认证结果容器view.
    public View mAuthResultContainer;
    //实名认证进度view.
    public View mProgressView;
    public AuthenManager authenManager;
    /**
     * Saved from the latest attempt so the success text can repeat the entered name.
     */
    public String realName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_auth);
        mContext = this;
        mRealNameView = (EditText) findViewById(R.id.realname);
        mIdCardNumView = (EditText) findViewById(R.id.id_card_num);
        // Both fields share one key listener, so Enter is consumed in either field.
        mRealNameView.setOnKeyListener(editTextOnKeyListener);
        mIdCardNumView.setOnKeyListener(editTextOnKeyListener);
        mRealNameView.setOnFocusChangeListener(editTextOnFocusChangeListener);
        mIdCardNumView.setOnFocusChangeListener(editTextOnFocusChangeListener);
        mRealNameError = (TextView) findViewById(R.id.realname_error);
        mIdCardNumError = (TextView) findViewById(R.id.id_card_num_error);
        mAuthContainerView = findViewById(R.id.realname_auth_form);
        mAuthResultContainer = findViewById(R.id.auth_result_view);
        mProgressView = findViewById(R.id.auth_progress_container);
        mAuthResult = (TextView) findViewById(R.id.auth_result);
        mAuthFail = (TextView)findViewById(R.id.auth_fail);
        authenManager = AuthenManager.getInstance();
        // Registers this activity on the shared manager, so the result of executeAuthen is
        // delivered to this screen's callbacks.
        authenManager.setDataResultListener(this);
        mConfirmBtn = (HoverTextView)findViewById(R.id.confirm_btn);
        mConfirmBtn.setOnHoverListener(buttonHoverListener);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptAuthen();
            }
        });
        mCancelBtn = (HoverTextView)findViewById(R.id.cancel_btn);
        mCancelBtn.setOnHoverListener(buttonHoverListener);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // Cancelling tells the listener that authentication failed with the
                    // user-cancel message before the screen closes.
                    listener.onFaile(getString(R.string.authen_fail_user_cancel));
                }
                finish();
            }
        });
        PackageManager pm = getPackageManager();
        try {
            // A NameNotFoundException only prints the stack trace and leaves versionCode at 0.
            PackageInfo info = pm.getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        listener = LenovoPayment.getInstance().getIdentityAuthenListener();
    }

    private void attemptAuthen(){
        // Clears errors from the previous attempt; mAuthFail becomes INVISIBLE rather than GONE,
        // so the layout keeps its space.
        mRealNameError.setVisibility(View.GONE);
        mIdCardNumError.setVisibility(View.GONE);
        mAuthFail.setVisibility(View.INVISIBLE);
        boolean cancel = false;
        View focusView = null;
        realName = mRealNameView.getText().toString();
        String idCardNum = mIdCardNumView.getText().toString();
        // Any status not matched below leaves the name error hidden and cancel unchanged.
        int status = LenovoPaymentUtil.isLegalName(realName);
        switch (status) {
            case LenovoPaymentUtil.NAME_IS_NULL:
                mRealNameError.setText(R.string.error_null_realname);
                mRealNameError.setVisibility(View.VISIBLE);
                focusView = mRealNameView;
                cancel = true;
                break;
            case LenovoPaymentUtil.NAME_TOO_LONG:
                mRealNameError.setText(R.string.toolong_realname);
                mRealNameError.setVisibility(View.VISIBLE);
                focusView = mRealNameView;
                cancel = true;
                break;
            case LenovoPaymentUtil.ONLY_SUPPORT_CHINESE:
                mRealNameError.setText(R.string.illegal_realname);
                mRealNameError.setVisibility(View.VISIBLE);
                focusView = mRealNameView;
                cancel = true;
                break;
        }

        // The ID check runs even when the name has already failed, so both errors can show
        // together. Because focusView is overwritten, an empty name and an empty ID show both
        // messages and move focus to the ID field.
        status = LenovoPaymentUtil.isLegalId(idCardNum);
        switch (status) {
            case LenovoPaymentUtil.ID_IS_NULL:
                mIdCardNumError.setText(R.string.id_card_num_is_null);
                mIdCardNumError.setVisibility(View.VISIBLE);
                focusView = mIdCardNumView;
                cancel = true;
                break;
            case LenovoPaymentUtil.ID_LENGTH_NOT_CORRECT:
                mIdCardNumError.setText(R.string.id_card_num_error_length);
                mIdCardNumError.setVisibility(View.VISIBLE);
                focusView = mIdCardNumView;
                cancel = true;
                break;
            case LenovoPaymentUtil.ID_SUPPORT_NUM:
                mIdCardNumError.setText(R.string.id_card_must_be_number);
                mIdCardNumError.setVisibility(View.VISIBLE);
                focusView = mIdCardNumView;
                cancel = true;
                break;
        }
        // Every case that sets cancel also sets focusView, so focusView is non-null whenever the
        // else branch runs.
        if(! cancel){
            showProgress(true);
            authen(realName,idCardNum);
        }else{
            focusView.requestFocus();
        }
    }

    private void authen(String realAccountName, String idNo) {
        // The request goes to a fixed endpoint with the name, ID number and context; its outcome
        // arrives later through ShowData, NoData or Failed.
        authenManager.executeAuthen("https://auth.service.example/lid/realIdentity", realAccountName, idNo, mContext);
    }

    /**
     * Both branches hide the form and show the result panel; the failure branch reads ad.getMsg(),
     * so it needs a non-null ad.
     */
    private void changeView(boolean isSuccess, String message, AuthenData ad) {
        showProgress(false);
        if (isSuccess) {
            mAuthFail.setVisibility(View.INVISIBLE);
            mAuthContainerView.setVisibility(View.GONE);
            mAuthResultContainer.setVisibility(View.VISIBLE);
            // The result line is the entered name followed by the has_authen string.
            mAuthResult.setText(realName + getString(R.string.has_authen));
        } else {
            mAuthFail.setVisibility(View.INVISIBLE);
            mAuthContainerView.setVisibility(View.GONE);
            mAuthResultContainer.setVisibility(View.VISIBLE);
            mAuthResult.setText(ad.getMsg());
        }
    }

    private void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the hidden progress container takes no layout space.
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void ShowData(Object data) {
        AuthenData ad = (AuthenData) data;
        if (ad != null) {
            if (ad.getCode() == AUTHEN_SUCCESS) {//认证成功。
                // Set only here, so authenResult becomes true only after a response with code 0.
                authenResult = true;
                changeView(true, ad.getMsg(), ad);
                if(listener != null){
                    listener.onSuccess();
                }
            } else {
                // A non-zero code keeps the form visible for correction; the server message is
                // shown as a toast and passed to the listener.
                showProgress(false);
                ToastHelper.showToast(this, ad.getMsg());
                if(listener != null){
                    listener.onFaile(ad.getMsg());
                }
            }

        } else {
            // A null response shows the no-data text inline and sends the same text to the
            // listener.
            showProgress(false);
            mAuthFail.setVisibility(View.VISIBLE);
            mAuthFail.setText(getString(R.string.authen_fail_no_data));
            if(listener != null){
                listener.onFaile(getString(R.string.authen_fail_no_data));
            }
        }
    }

    @Override
    public void NoData() {

    }

    @Override
    public void Failed(String error, int responceCode, String type) {
        // The inline error shows the raw error string, while the listener receives the generic
        // no-data message.
        showProgress(false);
        mAuthFail.setVisibility(View.VISIBLE);
        mAuthFail.setText(error);
        if(listener != null){
            listener.onFaile(getString(R.string.authen_fail_no_data));
        }
    }

    /**
     * Mirrors pointer hover into the selected state of the confirm and cancel buttons; returning
     * false leaves normal hover handling in place.
     */
    public View.OnHoverListener buttonHoverListener = new View.OnHoverListener() {
        @Override
        public boolean onHover(View v, MotionEvent event) {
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

    // Consumes the Enter key in the input fields.
    public View.OnKeyListener editTextOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Returns true only for Enter, on key down and on key up, so every other key keeps its
            // default handling.
            return KeyEvent.KEYCODE_ENTER == keyCode;
        }
    };

    public View.OnFocusChangeListener editTextOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean isFocus) {
        }
    };
}
