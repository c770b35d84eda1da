/*
 * Registration screen built on the shared guard layout. initViews hides the login, password reset
 * and other sections, shows the sign-up section and relabels the submit button. Clicks either
 * request an SMS code (GET member!newAuthcode, action 1001) or, after local checks, post
 * member!newRegister (action 1002). onSuccess tells the two replies apart by that action id.
 */
package cn.com.zalvidor.android.xishan.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.com.zalvidor.android.xishan.activities.Member.LoginActivity;
import cn.com.zalvidor.android.xishan.utils.CommonUtils;

import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.activities.BaseGuardActivity;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.util.Map;

public class RegistActivity extends BaseGuardActivity implements RequestorListener {
	@Override
	public String getTitleText() {
		return "注册";
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		passwordET.setVisibility(View.GONE);
		submitBTN.setText("立即注册");
		submitBTN.setOnClickListener(this);
		phoneET.setCompoundDrawables(null, null, null, null);
		forgetpas_layout.setVisibility(View.GONE);
		log_lay.setVisibility(View.GONE);
		sign_layout.setVisibility(View.VISIBLE);
		belong_log.setVisibility(View.GONE);
		setActionBarTransparent(true);
	}

	@Override
	public void onClick(View v) {
        // All four fields are read on every click, whichever button was pressed.
        String phonenum = signphone_et.getText().toString();
        String password = signpassword_et.getText().toString();
        String signpasswordt_aginet = signpassword_aginet.getText().toString();
        String vericode = verifiedcodeET.getText().toString();
		if (v.equals(sendmsmBTN)) {
			// An empty or badly formed number sends nothing and shows no message; a valid one
			// starts the button's countdown before the request goes out.
			if (!TextUtils.isEmpty(phonenum)&&CommonUtils.isMobileNO(phonenum)) {
				startCountDownTimer(sendmsmBTN);
				HttpRequestor.getInstance(this).setMethed("member!newAuthcode")
				.addParam("mobile", phonenum)
				.setListener(this)
				.get(1001);
				
			}
		}if (v.equals(submitBTN)) {
            // Checks run in order and stop at the first failure, each with its own toast: phone
            // present, phone format, password, confirmation, match, code. For example, a valid
            // phone with passwords "abc" and "abd" shows the mismatch message and sends no
            // request.
            if (!TextUtils.isEmpty(phonenum)) {
                if (CommonUtils.isMobileNO(phonenum)) {
                    if (!TextUtils.isEmpty(password)) {
                      if (!TextUtils.isEmpty(signpasswordt_aginet)) {
                          if (password.equals(signpasswordt_aginet)) {
                              if (!TextUtils.isEmpty(vericode)) {
                                  // appId is fixed to "139" here, as it is for the password reset
                                  // request.
                                  HttpRequestor.getInstance(this).setMethed("member!newRegister")
                                  .addParam("mobile", phonenum)
                                  .addParam("password", password)
                                  .addParam("appId", "139")
                                  .addParam("authCode", vericode)
                                  .setListener(this)
                                  .post(1002);
                              }else { 
                            	  UIHelper.showToastShort(RegistActivity.this, "验证码不为空");
                                 }
                          }else {
                        	  UIHelper.showToastShort(RegistActivity.this, "两次输入密码不同，请重新输入");
                              }
                      }else { 
                    	  UIHelper.showToastShort(RegistActivity.this, "请确认输入密码不为空");
                         }
                       }else {
                    	   UIHelper.showToastShort(RegistActivity.this, "请确认输入密码不为空");
                           }
                }else { 
                	UIHelper.showToastShort(RegistActivity.this,"请确认手机格式有误");
                   }
                       }else {
                    	   UIHelper.showToastShort(RegistActivity.this,"手机号码不为空");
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
		
		// Both replies nest their fields: "data" is read as a string first, then "resultCode" and
		// "message" are read from inside it.
		ParseUtil<Object> pu = new ParseUtil<Object>(response);
		String data= pu.getString("data");
		switch (actionId) {
		case 1001:
			String resultCode = pu.getString("resultCode",data);
			String message = pu.getString("message",data);
            // Only AUTHCODE_SUCCESS shows the server message; any other code for the SMS request
            // stays silent.
            if (resultCode.equals("AUTHCODE_SUCCESS")) {
            	UIHelper.showToastShort(RegistActivity.this, message);
				}
			break;
		case 1002:
            String resultCodes = pu.getString("resultCode",data);
            String messages = pu.getString("message",data);
		// On REGISTER_SUCCESS the screen opens login and closes itself. The server message is
		// shown long in both outcomes.
		if (resultCodes != null && !resultCodes.equals("") && resultCodes.equals("REGISTER_SUCCESS")) {
			UIHelper.startActivity(RegistActivity.this, LoginActivity.class);
			finish();
		}
		Toast.makeText(getApplication(), messages, Toast.LENGTH_LONG).show();
			break;
		}
	}

	@Override
	public void onError(String errorMsg, String url, int actionId) {
		
	}


}
