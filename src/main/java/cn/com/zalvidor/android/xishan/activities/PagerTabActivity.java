/*
 * Record screen with three pager tabs, each a separate PagerTabItemFragment that is told its own
 * index, plus a count badge per tab. init fills the titles and fragments arrays with three entries
 * each. getPagerItem tags each fragment with "TabPosition" before handing it to the base class.
 * resetData writes fixed counts to the three tabs and then redraws them.
 */
package cn.com.zalvidor.android.xishan.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.zalvidor.android.xishan.fragments.PagerTabItemFragment;

import com.zalvidor.appbase.ui.activities.BaseViewPagerActivity;

public class PagerTabActivity extends  BaseViewPagerActivity {

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		titles = new String[]{"全部","已完成","未完成"};
		fragments = new Fragment[]{new PagerTabItemFragment(),new PagerTabItemFragment(),new PagerTabItemFragment()};
	}
	
	@Override
	public String getTitleText() {
		return "记录";
	}

	@Override
	protected Fragment getPagerItem(int position, Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("TabPosition", position);
        fragment.setArguments(bundle);
        return super.getPagerItem(position, fragment);
    }
	
	@Override
	public void resetData() {
		super.resetData();
		// Tabs 0, 1 and 2 get the counts -2, 6 and 8; refreshNums afterwards applies all three at
		// once.
		numLayout.setNumAt(0, -2);
		numLayout.setNumAt(1, 6);
		numLayout.setNumAt(2, 8);
		numLayout.refreshNums();
	}
	
	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		numLayout.resetNum(position);
	}
}
