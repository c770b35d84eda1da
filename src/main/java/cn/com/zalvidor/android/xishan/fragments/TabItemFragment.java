/*
 * Base for tab pages: init reads the zero-based "TabPosition" argument, and getTitleText turns it
 * into a 1-based title. initActionBar swaps in a custom action bar layout and keeps its four views
 * in protected fields for subclasses to fill.
 */
package cn.com.zalvidor.android.xishan.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;

import com.zalvidor.appbase.ui.fragments.BaseFragment;

public class TabItemFragment extends BaseFragment {
	protected TextView leftTV;
	protected TextView middleTV;
	protected TextView rightTV;
	protected EditText middleET;

	private int tabPosition;

	@Override
	protected void init(Bundle savedInstanceState) throws Exception {
		super.init(savedInstanceState);

		// The argument bundle must exist before init runs; a missing key gives position 0, so the
		// title is 第1页.
		tabPosition = getArguments().getInt("TabPosition");
	}

	@Override
	public String getTitleText() {
		return "第" + (tabPosition + 1) + "页";
	}

	@Override
	public void initActionBar() {
		super.initActionBar();

		View rootCustLayout = baseActivity.resetActionBarView(R.layout.layout_custom_ab_root);

		leftTV = (TextView) rootCustLayout.findViewById(R.id.left_tv);
		middleTV = (TextView) rootCustLayout.findViewById(R.id.middle_tv);
		rightTV = (TextView) rootCustLayout.findViewById(R.id.right_tv);
		middleET = (EditText) rootCustLayout.findViewById(R.id.middle_et);
	}
}
