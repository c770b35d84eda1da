/*
 * Hosts the app's bottom-tab root screen, mapping tab positions 0 to 3 onto fragments A to D
 * through the base class's redirectToShow. Each switch passes one shared Bundle whose
 * "TabPosition" entry is overwritten with the new position. Back presses go through a
 * double-press-to-exit helper. Any child screen that returns RESULT_OK triggers a fragment
 * refresh.
 */
package cn.com.zalvidor.android.xishan.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.zalvidor.android.xishan.fragments.TabItemFragmentA;
import cn.com.zalvidor.android.xishan.fragments.TabItemFragmentB;
import cn.com.zalvidor.android.xishan.fragments.TabItemFragmentC;
import cn.com.zalvidor.android.xishan.fragments.TabItemFragmentD;

import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.activities.BaseBottomTabActivity;

public class RootTabActivity extends BaseBottomTabActivity {

	/**
	 * One Bundle reused for every tab switch. Each switch overwrites only its "TabPosition" key,
	 * so every fragment receives the same object.
	 */
	private Bundle sampleBundle;

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// onTabCheckedChanged writes into this bundle, so it has to exist before the first tab
		// event arrives.
		sampleBundle = new Bundle();
	}

	@Override
	public String getTitleText() {
		return super.getTitleText();
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
	}

	@Override
	protected void onTabCheckedChanged(int tabPosition) {
		super.onTabCheckedChanged(tabPosition);
		sampleBundle.putInt("TabPosition",tabPosition);
		// For example, tabPosition 2 stores TabPosition=2 and shows TabItemFragmentC. A position
		// outside 0 to 3 still updates the bundle but shows no fragment.
		switch (tabPosition){
		case 0:
			redirectToShow(TabItemFragmentA.class, sampleBundle);
			break;
		case 1:
			redirectToShow(TabItemFragmentB.class, sampleBundle);
			break;
		case 2:
			redirectToShow(TabItemFragmentC.class, sampleBundle);
			break;
		case 3:
			redirectToShow(TabItemFragmentD.class, sampleBundle);
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// super is not called, so the default finish-on-back does not run here. Exiting is left to
		// UIHelper.doubleClickToExit.
		UIHelper.doubleClickToExit(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, not requestCode. Any request that comes back with RESULT_OK
		// refreshes the fragment, with an empty bundle and a null second argument.
		switch (resultCode) {
		case Activity.RESULT_OK:
			Bundle bundle = new Bundle();
			doFragmentRefresh(bundle, null);
			break;
		}
	}
}
