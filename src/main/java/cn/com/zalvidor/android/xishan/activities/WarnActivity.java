/*
 * Shows the static warnfac layout under a fixed title. It sets a transparent green action bar and
 * a back button, and does no data loading or click handling.
 */
package cn.com.zalvidor.android.xishan.activities;

import android.os.Bundle;

import cn.com.zalvidor.android.xishan.R;

import com.zalvidor.appbase.ui.activities.BaseActivity;

public class WarnActivity extends BaseActivity{

	@Override
	public int getContextViewId() {
		return R.layout.warnfac;
	}

	@Override
	public String getTitleText() {
		return "在线商城";
	}
	
	@Override
	public void initActionBar() {
		super.initActionBar();
		setActionBarTransparent(R.color.green_s);
		resetBackButton();
	}
	
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
	}

}
