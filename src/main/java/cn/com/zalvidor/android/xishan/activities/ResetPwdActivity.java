/*
 * Password reset screen on the shared guard layout: it shows the forgot-password section on a grey
 * background and hides the rest. A text watcher on the four reset fields keeps the submit button's
 * activated look in step with whether all of them are filled. onClick either requests an SMS code
 * (action 1001) or, after its own checks, posts member!resetPwd (action 1002). onSuccess opens
 * login and closes this screen on RESET_PWD_SUCCESS, and shows the server message for every reset
 * reply.
 */
package cn.com.zalvidor.android.xishan.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.activities.Member.LoginActivity;
import cn.com.zalvidor.android.xishan.utils.CommonUtils;

import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.activities.BaseGuardActivity;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.util.Map;

public class ResetPwdActivity extends BaseGuardActivity implements
        RequestorListener {

    @Override
    public String getTitleText() {
        return "忘记密码";
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        passwordET.setVisibility(View.GONE);
        submitBTN.setText("确认提交");
        forgetpas_layout.setVisibility(View.VISIBLE);
        log_lay.setVisibility(View.GONE);
        sign_layout.setVisibility(View.GONE);
        belong_log.setVisibility(View.GONE);
        entire_lay.setBackgroundColor(Color.parseColor("#ececec"));
        setActionBarTransparent(R.color.green_s);
        // The same watcher is attached to all four fields, so a change in any one re-checks all
        // four; textlis is a field initializer, so it already exists when initViews runs even
        // though it is declared below.
        resetpasswordET1.addTextChangedListener(textlis);
        resetpasswordET2.addTextChangedListener(textlis);
        resetpassword_edt.addTextChangedListener(textlis);
        resetpassword_edt2.addTextChangedListener(textlis);
    }

    /**
     * Phone text from the most recent click, overwritten at the start of each onClick.
     */
    String phonenum;

    TextWatcher textlis = new TextWatcher() {
        
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        
        // Activated only when phone, code, new password and confirmation are all non-empty; for
        // example, with three filled and the confirmation blank it stays off. Activation only
        // changes the look, so onClick repeats its own checks.
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(resetpasswordET1.getText())) {
                submitforget_btn.setActivated(false);
            } else if (TextUtils.isEmpty(resetpasswordET2.getText())) {
                submitforget_btn.setActivated(false);
            } else if (TextUtils.isEmpty(resetpassword_edt.getText())) {
                submitforget_btn.setActivated(false);
            } else if (TextUtils.isEmpty(resetpassword_edt2.getText())) {
                submitforget_btn.setActivated(false);
            }else{
                submitforget_btn.setActivated(true);
            }
        }
    };

    @Override
    public void onClick(View v) {
        phonenum = resetpasswordET1.getText().toString();
        String vericode = resetpasswordET2.getText().toString();
        String pasd = resetpassword_edt.getText().toString();
        String pasdagin = resetpassword_edt2.getText().toString();
        if (v.equals(sendmsm_Btn2)) {
            // An empty number does nothing silently, while a malformed one gets a toast; only a
            // valid number starts the countdown and the GET request.
            if (!TextUtils.isEmpty(phonenum)) {
                if (CommonUtils.isMobileNO(phonenum)) {
                    startCountDownTimer(sendmsm_Btn2);
                    HttpRequestor.getInstance(this)
                            .setMethed("member!newAuthcode")
                            .addParam("mobile", phonenum).setListener(this)
                            .get(1001);
                } else {
                    UIHelper.showToastShort(ResetPwdActivity.this,
                            "不是有效的手机号");
                }
            }
        }
        if (v.equals(submitforget_btn)) {
            // Checks stop at the first failure with one toast each: phone present, format, new
            // password, confirmation, match, code; only when all pass is the reset posted, with
            // the new password sent as newPwd.
            if (!TextUtils.isEmpty(phonenum)) {
                if (CommonUtils.isMobileNO(phonenum)) {
                    if (!TextUtils.isEmpty(pasd)) {
                        if (!TextUtils.isEmpty(pasdagin)) {
                            if (pasd.equals(pasdagin)) {
                                if (!TextUtils.isEmpty(vericode)) {
                                    HttpRequestor
                                            .getInstance(this)
                                            .setMethed("member!resetPwd")
                                            .addParam("mobile", phonenum)
                                            .addParam("newPwd", pasd)
                                            .addParam("appId", "139")
                                            .addParam("authCode", vericode)
                                            .setListener(this)
                                            .post(1002);
                                } else {
                                    UIHelper.showToastShort(
                                            ResetPwdActivity.this, "验证码不为空");
                                }
                            } else {
                                UIHelper.showToastShort(
                                        ResetPwdActivity.this,
                                        "两次输入密码不一致，请重新输入");
                            }
                        } else {
                            UIHelper.showToastShort(ResetPwdActivity.this,
                                    "请确认输入密码不为空");
                        }
                    } else {
                        UIHelper.showToastShort(ResetPwdActivity.this,
                                "请确认输入密码不为空");
                    }
                } else {
                    UIHelper.showToastShort(ResetPwdActivity.this, "请确认手机格式有误");
                }
            } else {
                UIHelper.showToastShort(ResetPwdActivity.this, "手机号码不为空");
            }
        }
    }

    @Override
    public void getCacheDate(String cacheKey, String cachedResponse) {

    }

    @Override
    public void onRequest() {

    }

    @Override
    public void onSuccess(String response, Map<String, String> headers,
            String url, int actionId) {
        // "data" is read as a string, then "resultCode" and "message" are read from inside it, for
        // both action ids.
        ParseUtil<Object> pu = new ParseUtil<Object>(response);
        String data = pu.getString("data");
        switch (actionId) {
        case 1001:
            String resultCode = pu.getString("resultCode", data);
            String message = pu.getString("message", data);
            // Only AUTHCODE_SUCCESS shows the message for the code request; other codes stay
            // silent.
            if (resultCode.equals("AUTHCODE_SUCCESS")) {
                UIHelper.showToastShort(ResetPwdActivity.this, message);
            }
            break;
        case 1002:
            String resultCodes = pu.getString("resultCode", data);
            String messages = pu.getString("message", data);
            // On RESET_PWD_SUCCESS login opens and this screen finishes; the long toast below runs
            // for every reset reply, success or not.
            if (resultCodes.equals("RESET_PWD_SUCCESS")) {
                UIHelper.startActivity(ResetPwdActivity.this,
                        LoginActivity.class);
                this.finish();
            }
            Toast.makeText(getApplication(), messages, Toast.LENGTH_LONG)
                    .show();
            break;
        }
    }

    @Override
    public void onError(String errorMsg, String url, int actionId) {

    }

}
