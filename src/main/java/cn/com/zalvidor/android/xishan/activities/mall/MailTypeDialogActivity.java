/*
 * Offers a wheel picker of shipping options on a dialog-style screen and returns the chosen one to
 * the caller. The wheel index drives currType, which starts at the first option so confirming
 * without scrolling still returns a value. Confirm returns the option under the "mail" extra with
 * RESULT_OK; the shadow and cancel views close without setting a result.
 */
package cn.com.zalvidor.android.xishan.activities.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.zalvidor.android.xishan.R;

import com.zalvidor.appbase.wheel.adapters.ArrayWheelAdapter;
import com.zalvidor.appbase.wheel.widget.OnWheelChangedListener;
import com.zalvidor.appbase.wheel.widget.WheelView;

public class MailTypeDialogActivity extends Activity implements View.OnClickListener, OnWheelChangedListener {

	private View shadow;
	private View btn_cancle;
	/**
	 * 滚轮
	 */
	private WheelView mViewMailType;
	/**
	 * 确定按钮
	 */
	private View mBtnConfirm;
	/**
	 * 所有快递方式
	 */
	private String mMailTypeDatas[] = { "顺风快递￥10.00", "其他快递包邮" };
	/**
	 * 当前选中的快递方式
	 */
	private String currType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mail_type_dialog);

		setUpViews();

		setUpListener();

		setUpData();
	}

	/**
	 * 初始化布局
	 */
	private void setUpViews() {

		mViewMailType = (WheelView) findViewById(R.id.id_province);
		mBtnConfirm = findViewById(R.id.btn_confirm);
		shadow = findViewById(R.id.shadow);
		btn_cancle = findViewById(R.id.btn_cancle);
	}

	/**
	 * 初始化监听器
	 */
	private void setUpListener() {

		mViewMailType.addChangingListener(this);

		mBtnConfirm.setOnClickListener(this);
		btn_cancle.setOnClickListener(this);
		shadow.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void setUpData() {

		mViewMailType.setViewAdapter(new ArrayWheelAdapter<String>(this, mMailTypeDatas));
		mViewMailType.setVisibleItems(7);
		// Set here because onChanged only runs once the wheel is moved.
		currType = mMailTypeDatas[0];
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// newValue is the wheel index, used directly as an index into mMailTypeDatas.
		currType = mMailTypeDatas[newValue];
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_confirm) {
			Intent intent = new Intent();
			intent.putExtra("mail", currType);
			setResult(RESULT_OK, intent);
			finish();
		} else if (v.getId() == R.id.shadow || v.getId() == R.id.btn_cancle) {
			finish();
		}

	}

}
