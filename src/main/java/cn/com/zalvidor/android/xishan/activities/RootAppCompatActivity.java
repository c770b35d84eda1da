/*
 * Base activity for screens that use the activity_base layout; apart from getContextViewId, every
 * override only calls its super method, so all other behaviour comes from BaseAppCompatActivity.
 */
package cn.com.zalvidor.android.xishan.activities;

import android.os.Bundle;

import cn.com.zalvidor.android.xishan.R;

import com.zalvidor.appbase.ui.activities.BaseAppCompatActivity;

public class RootAppCompatActivity extends BaseAppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Subclasses that do not override this get activity_base as their content view.
	 */
	@Override
	public int getContextViewId() {
		return R.layout.activity_base;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
	}

	@Override
	public String getTitleText() {
		return super.getTitleText();
	}

	@Override
	public void initActionBar() {
		super.initActionBar();
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
	}
}
