/*
 * Abstract base for screens built on one layout with phone, password and verification-code fields.
 * initViews looks up the views and makes this activity the click listener of three buttons,
 * leaving onClick to subclasses. verifyPhone and verifyAll only check that fields are non-empty,
 * showing the given message as a toast otherwise. startCountDownTimer disables a send button and
 * relabels it every second for 60 s. onFinish then re-enables it, and onDestroy cancels the timer.
 */
package com.zalvidor.appbase.ui.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.views.LoadingDialog;

public abstract class BaseGuardActivity extends BaseActivity implements View.OnClickListener {
	
	protected Button submitforget_btn, sendmsmBTN, submitBTN, sendmsm_Btn2,regist_btn;
	
	protected EditText phoneET, passwordET, verifiedcodeET, resetpasswordET1, resetpasswordET2,
	resetpassword_edt,resetpassword_edt2,signphone_et,signpassword_et,signpassword_aginet,verifiedcode_et;
	protected View forgetpas_layout,log_lay,sign_layout,belong_log,entire_lay;
	protected View sendmsmLayout;
	protected ImageView delet_img;
	protected TextView forgetpswTo_tv;
	protected LoadingDialog loadingDialog; //加载提示框
	protected ImageView log_qq,log_weibo; 
	
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		loadingDialog = new LoadingDialog(this);
	}
	
	@Override
	public int getContextViewId() {
		return R.layout.activity_base_guard_default;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		loadingDialog = new LoadingDialog(this);
		phoneET = (EditText) findViewById(R.id.phone_et);
		passwordET = (EditText) findViewById(R.id.password_et);
		forgetpas_layout=findViewById(R.id.forgetpas_layout);
		log_lay=findViewById(R.id.log_lay);
		sign_layout=findViewById(R.id.sign_layout);
		belong_log=findViewById(R.id.belong_log);
		entire_lay=findViewById(R.id.entire_lay);
		delet_img=(ImageView) findViewById(R.id.delet_img);
		
		forgetpswTo_tv=(TextView) findViewById(R.id.forgetpswTo_tv);
		
		regist_btn = (Button) findViewById(R.id.regist_btn);
		
		submitforget_btn = (Button) findViewById(R.id.submitforget_btn);
		// Only submitforget_btn, sendmsmBTN and sendmsm_Btn2 get this listener here; regist_btn
		// and submitBTN are looked up without one.
		submitforget_btn.setOnClickListener(this);
		
		sendmsmBTN = (Button) findViewById(R.id.sendmsm_btn);
		sendmsmBTN.setOnClickListener(this);
		
		sendmsm_Btn2 = (Button) findViewById(R.id.sendmsm_btn2);
		sendmsm_Btn2.setOnClickListener(this);
		
		submitBTN = (Button) findViewById(R.id.submit_btn);
		
		sendmsmLayout = findViewById(R.id.verifiedcode_layout);
		
		verifiedcodeET = (EditText) findViewById(R.id.verifiedcode_et);
		
		resetpasswordET1 = (EditText) findViewById(R.id.resetpassword_et1);

		resetpasswordET2 = (EditText) findViewById(R.id.resetpassword_et2);
		
		resetpassword_edt = (EditText) findViewById(R.id.resetpassword_edt);

		resetpassword_edt2 = (EditText) findViewById(R.id.resetpassword_edt2);
		
		signphone_et = (EditText) findViewById(R.id.signphone_et);
		
		signpassword_et = (EditText) findViewById(R.id.signpassword_et);

		signpassword_aginet = (EditText) findViewById(R.id.signpassword_aginet);
		
		verifiedcode_et = (EditText) findViewById(R.id.verifiedcode_et);
	}
	
	@Override
	public abstract void onClick(View v);
	
	/**
	 * Returns false silently when phoneET was not found, false with a toast when it is empty, true
	 * otherwise; the number's format is not checked.
	 */
	protected boolean verifyPhone(String msg) {
		boolean result = false;
		if(phoneET != null) {
			String phone = phoneET.getText().toString();
			if(TextUtils.isEmpty(phone)) {
				UIHelper.showToastShort(this, msg);
			} else {
				result = true;
			}
		}
		return result;
	}
	
	protected boolean verifyAll(String msg) {
		boolean result = false;
		// If any of the four views is missing, this returns false without a toast.
		if(phoneET != null && verifiedcodeET != null && 
				resetpasswordET1 != null && resetpasswordET2 != null) {
			String phone = phoneET.getText().toString();
			String verifiedcode = verifiedcodeET.getText().toString();
			String passwd1 = resetpasswordET1.getText().toString();
			String passwd2 = resetpasswordET2.getText().toString();
			// Only emptiness is tested; the two passwords are not compared, and a single toast
			// covers any empty field.
			if(!TextUtils.isEmpty(phone) && 
					!TextUtils.isEmpty(verifiedcode) && 
					!TextUtils.isEmpty(passwd1) && 
					!TextUtils.isEmpty(passwd2)) {
				result = true;
			} else {
				UIHelper.showToastShort(this, msg);
			}
		}
		
		return result;
	}
	
	/**
	 * 60000 ms in total, ticking every 1000 ms; the label shows whole seconds left, e.g. 59000 ms
	 * gives text starting "59s".
	 */
	private CountDownTimer timer = new CountDownTimer(60000, 1000) {
		
		@Override
		public void onTick(long millisUntilFinished) {
			// sendbtn is null when startCountDownTimer got null; the subclass hook still runs
			// every tick.
			if(sendbtn != null) {
				sendbtn.setText(millisUntilFinished / 1000 + "s后重发");
			}
			onCountDownTick(millisUntilFinished);
		}

		@Override
		public void onFinish() {
			if(sendbtn != null) {
				sendbtn.setText("获取验证码");
				// Clicks are re-enabled here, while the background is restored separately in
				// onCountDownFinish.
				sendbtn.setClickable(true);
			}
			onCountDownFinish();
		}
		
	};
	
	/**
	 * Set by startCountDownTimer and read by the timer callbacks.
	 */
	protected Button sendbtn;
	/**
	 * 开始倒计时
	 * @param sendbtn
	 */
	protected void startCountDownTimer(Button sendbtn) {
		this.sendbtn = sendbtn;
		timer.start();
		if(sendbtn != null) {
			// Disabled and greyed at once, so repeat taps cannot restart the count until onFinish.
			sendbtn.setClickable(false);
			sendbtn.setBackgroundColor(getResources().getColor(R.color.common_button_negative_on));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelled so no tick or finish callback touches views after destruction.
		timer.cancel();
	}

	protected void onCountDownTick(long millisUntilFinished) {
		
	}
	
	protected void onCountDownFinish() {
		// Needs sendbtn to be non-null; subclasses that override this take over restoring the
		// button's look.
		sendbtn.setBackgroundResource(R.drawable.selector_btn_neutral);
	}
	
}
