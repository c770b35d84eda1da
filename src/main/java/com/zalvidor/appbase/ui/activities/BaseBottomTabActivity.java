/*
 * Bottom-tab host: its layout holds a RadioGroup of tabs and a fragment_container. initViews finds
 * the group, registers this activity as listener and checks tab checkedIndex. That fires
 * onCheckedChanged, which turns the checked button id into a position 0–3 for onTabCheckedChanged.
 * From that hook a subclass can call redirectToShow to show a fragment in the shared container.
 */
package com.zalvidor.appbase.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalvidor.appbase.R;

public class BaseBottomTabActivity extends BaseTabActivity implements android.widget.RadioGroup.OnCheckedChangeListener {
	
	protected RadioGroup bottomRG;
	
	protected final int DEFAULT_CHECKEDINDEX = 0;
	/**
	 * Read once in initViews, so a subclass must change it before then to start on another tab.
	 */
	protected int checkedIndex = DEFAULT_CHECKEDINDEX;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int getContextViewId() {
		return R.layout.activity_base_bottomtab;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		bottomRG = (RadioGroup)findViewById(R.id.bottom_menu_layout);
		// Registered before checkTab so the initial check already reaches onTabCheckedChanged.
		bottomRG.setOnCheckedChangeListener(this);
		checkTab(checkedIndex);
	}
	
	protected void redirectToShow(Class<? extends Fragment> clas) {
		redirectToShow(clas, null);
	}
	
	protected void redirectToShow(Class<? extends Fragment> clas, Bundle bundle) {
		// Always targets fragment_container from this layout.
		redirectToShow(clas, R.id.fragment_container, bundle);
	}
	
	public void checkDefaultTab() {
		checkTab(DEFAULT_CHECKEDINDEX);
	}
	
	/**
	 * index is the child position in the group; that child must be a RadioButton, and checking it
	 * fires onCheckedChanged.
	 */
	public void checkTab(int index) {
		((RadioButton)bottomRG.getChildAt(index)).setChecked(true);
	}
	
	public void hideTabAt(int index) {
		// Only hides the button; a hidden tab can still be checked through checkTab.
		bottomRG.getChildAt(index).setVisibility(View.GONE);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// Four known ids map to 0–3; any other id, including -1 from a cleared group, falls back
		// to position 0.
		if(checkedId == R.id.tab_first) {
			onTabCheckedChanged(0);
		} else if(checkedId == R.id.tab_second) {
			onTabCheckedChanged(1);
		} else if(checkedId == R.id.tab_third) {
			onTabCheckedChanged(2);
		} else if(checkedId == R.id.tab_fourth) {
			onTabCheckedChanged(3);
		} else {
			onTabCheckedChanged(0);
		}
	}
	
	protected void onTabCheckedChanged(int tabPosition) {
		
	}
}
