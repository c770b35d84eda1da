/*
 * Lets a signed-in member change the password. Three text fields share one watcher that toggles
 * the submit button's activated state. A click posts the old password, the new password and the
 * stored user id through HttpRequestor under action id 1001. The activity is its own
 * RequestorListener, so onSuccess uses that same id to pick the handler: a success code shows a
 * toast and opens MemCenterActivity, and any other code shows the server's message.
 */
package cn.com.zalvidor.android.xishan.activities.memcenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.zalvidor.android.xishan.R;

import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.utils.SPUtils;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.util.Map;

public class MemResetpasdActivity extends BaseActivity implements View.OnClickListener,RequestorListener {

	private EditText oldpasd,newpasd,aginpasd;
	private Button submit;
	/**
	 * Filled once in initViews from the "Id" preference and sent as the id parameter; prefixing
	 * with an empty string turns whatever SPUtils returns into a String.
	 */
	private String USERid="";
	@Override
	public String getTitleText() {
		return "修改密码";
	}

	@Override
	public int getContextViewId() {
		return R.layout.layout_resetpasd;
	}
	@Override
	public void initActionBar() {
		super.initActionBar();
		setActionBarTransparent(R.color.green_s);
	}
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		oldpasd=(EditText) findViewById(R.id.resetpassword_etold);
		newpasd=(EditText) findViewById(R.id.resetpassword_edt);
		aginpasd=(EditText) findViewById(R.id.resetpassword_edt2);
		submit=(Button)findViewById(R.id.submit_btn);
		USERid=""+SPUtils.get(MemResetpasdActivity.this, "Id","");
		oldpasd.addTextChangedListener(textstatu);
		newpasd.addTextChangedListener(textstatu);
		aginpasd.addTextChangedListener(textstatu);
		submit.setOnClickListener(this);
	}
	/**
	 * One watcher is attached to all three fields, so an edit in any field re-checks every field,
	 * not just the one that changed.
	 */
	public TextWatcher textstatu=new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// The submit button is only active when all three fields are filled
			if (TextUtils.isEmpty(oldpasd.getText())) {
				submit.setActivated(false);
			} else if(TextUtils.isEmpty(newpasd.getText())) {
				submit.setActivated(false);
			} else if(TextUtils.isEmpty(aginpasd.getText())) {
				submit.setActivated(false);
			}else { 
				submit.setActivated(true);
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
		String oldpasdt=oldpasd.getText().toString();
		String newpasdt=newpasd.getText().toString();
		String aginpasdt=aginpasd.getText().toString();
		// The button's activated state is only visual; this click handler repeats the emptiness
		// check itself, and when the new password and its confirmation differ, nothing is sent.
		if(!oldpasdt.equals("")&&!newpasdt.equals("")&&!aginpasdt.equals("")){
			if(newpasdt.equals(aginpasdt)){
				// The action id 1001 must match the case in onSuccess, or the reply falls into the
				// default branch and is ignored.
				HttpRequestor.getInstance(this).setMethed("member!newChangePwd").addParam("id", USERid).addParam("newPassword", newpasdt).addParam("password", oldpasdt).setListener(this).post(1001);
				
			}
		}
			break;
		default:
			break;
		}
		
	}

	@Override
	public void getCacheDate(String cacheKey, String response) {

		
	}

	@Override
	public void onRequest() {
		
	}

	@Override
	public void onSuccess(String response, Map<String, String> resH, String url, int actionId) {
		switch (actionId) {
		case 1001:
			ParseUtil par = new ParseUtil(response);
			String data =par.getString("data");
			String resultcode=par.getString("resultCode", data);
			// Only the exact code PWD_CHANGE_SUCCESS counts as success; any other value, including
			// the same word in a different case, goes to the message branch.
			if(resultcode.equals("PWD_CHANGE_SUCCESS")){
				UIHelper.showToastShort(MemResetpasdActivity.this, "密码修改成功");
				UIHelper.startActivity(MemResetpasdActivity.this, MemCenterActivity.class);
			}else {
				String mesg=par.getString("message", data);
				UIHelper.showToastShort(MemResetpasdActivity.this, ""+mesg);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onError(String error, String url, int actionId) {
		// The error text passed in is not shown; every failure, whatever the action id, gets the
		// same network_exception string.
		UIHelper.showToastShort(MemResetpasdActivity.this, getString(R.string.network_exception));
	}

}
