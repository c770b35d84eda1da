/*
 * Shows a feedback form with suggestion, name and phone fields, plus a button that opens a call
 * dialog for a fixed hotline. On entry it warns by toast if the user is not logged in and opens
 * the call dialog once. submit checks the fields in order, then sends a GET request tagged with
 * action id 1001. onSuccess reads that response: it clears the form on a nested success code,
 * otherwise it shows the server message.
 */
package cn.com.zalvidor.android.xishan.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.zalvidor.android.xishan.R;

import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.utils.DialogUtil;
import com.zalvidor.appbase.utils.Log;
import com.zalvidor.appbase.utils.SPUtils;
import com.zalvidor.appbase.utils.StringUtils;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.util.Map;

public class SuggestionActivity extends BaseActivity implements View.OnClickListener ,RequestorListener{

	public EditText et_mem_suggestion, et_mem_name,et_mem_phone;
	private Button btn_call;
	/**
	 * Hotline number, used both for the button label and for the call dialog.
	 */
	private String suggestionPhone = "0571-96123";

	@Override
	public int getContextViewId() {
		return R.layout.activity_suggestion;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		resetBackButton();
		if (!SPUtils.isLogin(this)) {
			showToast("登陆后可提交建议！");
		}

		et_mem_suggestion = (EditText) findViewById(R.id.et_mem_suggestion);
		et_mem_name = (EditText) findViewById(R.id.et_mem_name);
		et_mem_phone = (EditText) findViewById(R.id.et_mem_phone);

		
		btn_call = (Button) findViewById(R.id.btn_call);
		btn_call.setOnClickListener(this);
		// The HTML puts a small label on the first line and the number on a second line (via
		// <br>). Html.fromHtml turns it into styled text for the button.
		String callStr = "<small>咨询投诉电话</small><br>"+suggestionPhone;
		btn_call.setText(Html.fromHtml(callStr));
		// The call dialog is shown once as soon as the screen opens, not only when btn_call is
		// clicked.
		DialogUtil.showCallDialog(this,suggestionPhone);
		setActionBarTransparent(R.color.green_s);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_call:{
			DialogUtil.showCallDialog(this,suggestionPhone);
		}break;
		case R.id.btn_submit:{
			submit();
		}break;
		default:
			break;
		}
	}
	/**
	 * Checks run in order and stop at the first failure, each with its own toast. The checks are:
	 * login id present, suggestion, name, phone non-empty, then phone passes StringUtils.isMobile.
	 * The request is sent only when all of them pass.
	 */
	private void submit(){
		String suggestion = et_mem_suggestion.getText().toString();
		String memName = et_mem_name.getText().toString();
		String memPhone = et_mem_phone.getText().toString();
		// The stored "Id" defaults to "" and is string-concatenated. An empty result is treated as
		// not logged in.
		String USERid = SPUtils.get(SuggestionActivity.this, "Id", "")+"";
		if(USERid.equals("")){
			showLongToast("请你先登录！");
		}else if(TextUtils.isEmpty(suggestion)){
			showToast("请输入您的宝贵建议！");
		}else if(TextUtils.isEmpty(memName)){
			showToast("请输入您的称呼！");
		}else if(TextUtils.isEmpty(memPhone)){
			showToast("请输入您的联系电话！");
		}else if(!StringUtils.isMobile(memPhone)){
			showToast("请输入正确的电话号码！");
		}else{
			// Sends content, memberId, contact and nickName to "feedback!save". Action id 1001
			// routes the reply to the matching case in onSuccess.
			HttpRequestor.getInstance(this).setMethed("feedback!save")
			.addParam("content", suggestion)
			.addParam("memberId", USERid)
			.addParam("contact", memPhone)
			.addParam("nickName", memName).setListener(this).get(1001);
		}
	}
	
	
	@Override
	public void resetData() {
		super.resetData();
	}

	@Override
	public void getCacheDate(String cacheKey, String cachedResponse) {
		// Only the "CacheHotspotList" key is handled, and only by logging the cached text.
		if(cacheKey.equals("CacheHotspotList")){
			Log.w("CacheHotspotList："+cachedResponse);
			
		}
	}

	@Override
	public void onRequest() {
		
	}

	@Override
	public void onSuccess(String response, Map<String, String> map,
			String url, int actionId) {
		// Success needs two checks: the outer "result" must be "success", and "result" inside
		// "data" must be "1". If the outer result is anything else, nothing is shown.
		switch (actionId) {
		case 1001:
			ParseUtil jo = new ParseUtil(response);
			if (jo.getString("result").equals("success")) {
				String data = jo.getString("data");
				if (jo.getString("result",data).equals("1")) {
					UIHelper.showToastLong(this,"保存成功,感谢你的建议，我们会尽快处理！");
					et_mem_suggestion.setText("");
					et_mem_name.setText("");
					et_mem_phone.setText("");
				}else{
					// When the inner result is not "1", the "message" field from inside data is
					// shown.
					showToast(""+jo.getString("message",data));
				}
			}
			break;
		}
	}

	@Override
	public void onError(String errorMsg, String url, int actionId) {
		// Every request error, whatever its actionId, shows the same network-exception string.
		UIHelper.showToastShort(baseActivity,getString(R.string.network_exception));
	}

	@Override
	public String getTitleText() {
		return "咨询投诉";
	}

}
