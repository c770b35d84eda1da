/*
 * Lighter AppCompat version of the base activity. It registers with BaseStackManager, inflates
 * getContextViewId when it is non-zero, runs init and then foundation.onCreate, and passes each
 * later lifecycle callback to foundation after super. It has no custom action bar, translucent
 * status bar or broadcast receiver.
 */
package com.zalvidor.appbase.ui.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.zalvidor.appbase.BaseStackManager;
import com.zalvidor.appbase.ui.Foundation;
import com.zalvidor.appbase.ui.UIFoundation;
import com.zalvidor.appbase.ui.UIFounder;

public class BaseAppCompatActivity extends AppCompatActivity implements UIFounder {
	
	protected Foundation foundation = new UIFoundation(this);
	
	public ActionBar actionBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseStackManager.getManagement().addActivity(this);
		// Zero means the subclass sets no layout here.
		if(getContextViewId() != 0) {
			setContentView(getContextViewId());
		}
		// init runs before foundation.onCreate; by default it sets the title to getTitleText,
		// which is empty unless overridden.
		init(savedInstanceState);
		foundation.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		foundation.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		foundation.onPause();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		foundation.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onResume() {
		super.onResume();
		foundation.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		foundation.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Mirrors the registration in onCreate so the stack manager drops this instance.
		BaseStackManager.getManagement().removeActivity(this);	
		foundation.onDestroy();
	}

	/*
	 *　初始化数据、属性、组件
	 */
	protected void init(Bundle savedInstanceState) {
		setTitle(getTitleText());
	}

	/*
	 * 获得标题名称
	 */
	@Override
	public String getTitleText() {
		return "";
	}

	/*
	 * 获得<<Activity>>上显示界面的id
	 */
	@Override
	public int getContextViewId() {
		return 0;
	}

	/*
	 * 公共的操作条初始化
	 */
	@Override
	public void initActionBar() {
		// getSupportActionBar returns null when the theme supplies no action bar.
		actionBar = getSupportActionBar();
	}	

	/*
	 * 初始化界面组件
	 */
	@Override
	public void initViews(Bundle savedInstanceState) {
		
	}

	/*
	 * 加载数据
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		
	}

	/*
	 * 重置数据
	 */
	@Override
	public void resetData() {
		
	}

}
