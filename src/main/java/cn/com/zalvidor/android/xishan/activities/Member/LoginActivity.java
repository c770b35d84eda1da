/*
 * Signs a member in with a phone number and a password. Clicks on the guard layout's views all
 * land in onClick. It either opens the reset or registration screen, clears the phone field, or
 * checks both fields and posts member!newLogin with action id 1001. The reply comes back through
 * onSuccess. On LOGIN_SUCCESS it stores the member's id, picture, nickname, sex and type, then
 * replaces this screen with the member center; any other result shows the server's message.
 */
package cn.com.zalvidor.android.xishan.activities.Member;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.zalvidor.android.xishan.activities.RegistActivity;
import cn.com.zalvidor.android.xishan.activities.ResetPwdActivity;
import cn.com.zalvidor.android.xishan.activities.memcenter.MemCenterActivity;

import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.activities.BaseGuardActivity;
import com.zalvidor.appbase.utils.SPUtils;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.util.Map;

/**
 * Login screen on the shared guard layout as laid out: phone and password, the login button, and
 * the links to password reset and registration.
 */
public class LoginActivity extends BaseGuardActivity implements RequestorListener {
	@Override
	public String getTitleText() {
		return "登录";
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		// The shared layout's submit button is relabelled here, and this activity is the click
		// listener for all four views, so onClick tells them apart by identity.
		submitBTN.setText("登录");
		submitBTN.setOnClickListener(this);
		forgetpswTo_tv.setOnClickListener(this);
		regist_btn.setOnClickListener(this);
		delet_img.setOnClickListener(this);
		setActionBarTransparent(true);
	}

	@Override
	public void onClick(View v) {
		// Both fields are read on every click, even for the links; only the submit branch uses
		// them.
		String phonenum = phoneET.getText().toString();
		String password = passwordET.getText().toString();
		if (v.equals(forgetpswTo_tv)) {
			UIHelper.startActivity(LoginActivity.this, ResetPwdActivity.class);
		} else if (v.equals(regist_btn)) {
			UIHelper.startActivity(LoginActivity.this, RegistActivity.class);
		} else if (v.equals(delet_img)) {
			phoneET.setText("");
		} else if (v.equals(submitBTN)) {
			// The phone is checked before the password, so with both empty only the phone message
			// shows; the number's format is not checked here.
			if (TextUtils.isEmpty(phonenum)) {
				UIHelper.showToastShort(LoginActivity.this, "手机号码不为空");
			} else if (TextUtils.isEmpty(password)) {
				UIHelper.showToastShort(LoginActivity.this, "请确认输入密码不为空");
			} else {
				// 1001 is the only action this screen posts, so onSuccess does not look at
				// actionId.
				HttpRequestor.getInstance(this).setMethed("member!newLogin")
				.addParam("mobile", phonenum)
				.addParam("password", password)
				.setListener(this)
				.post(1001);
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
		// resultCode, message and member sit inside the "data" object.
		ParseUtil<Object> pu = new ParseUtil<Object>(response);
		String data = pu.getString("data");
		String resultCode = pu.getString("resultCode", data);
		// Any other result code, including a missing one, falls to the message toast.
		if ("LOGIN_SUCCESS".equals(resultCode)) {
			String member = pu.getString("member", data);
			SPUtils.put(this, "Id", pu.getString("id", member));
			// The stored picture is the image host followed by the member's thumbImg path.
			SPUtils.put(this, "headpic", BaseConfig.getResImgHost() + pu.getString("thumbImg", member));
			SPUtils.put(this, "nickname", pu.getString("nickName", member));
			SPUtils.put(this, "gender", pu.getString("sex", member));
			SPUtils.put(this, "type", pu.getString("type", member));
			UIHelper.startActivity(LoginActivity.this, MemCenterActivity.class);
			// Finishing after opening the member center keeps Back from returning to the login
			// form.
			finish();
		} else {
			UIHelper.showToastShort(LoginActivity.this, pu.getString("message", data));
		}
	}

	@Override
	public void onError(String errorMsg, String url, int actionId) {

	}

}
