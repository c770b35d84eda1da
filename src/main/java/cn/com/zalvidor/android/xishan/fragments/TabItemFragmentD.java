/*
 * Shows three tabs in a view pager, each a PagerTabItemFragment, with the titles and fragments
 * arrays set in init matched by index. getPagerItem stamps each page with its index before passing
 * it on. initActionBar puts this tab's own title in a custom action bar.
 */
package cn.com.zalvidor.android.xishan.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;

import com.zalvidor.appbase.ui.fragments.BaseViewPagerFragment;

/**
 * 展示
 *
 */
public class TabItemFragmentD extends BaseViewPagerFragment
{
	@Override
	protected void init(Bundle savedInstanceState) throws Exception
	{
		super.init(savedInstanceState);
		titles =  new String[] { "全部", "已完成", "未完成" };
		fragments = new Fragment[] { new PagerTabItemFragment(), new PagerTabItemFragment(), new PagerTabItemFragment() };
	}

	@Override
	public String getTitleText()
	{
		return "展示";
	}

	@Override
	public void initActionBar()
	{
		super.initActionBar();
		View rootCustLayout = baseActivity.resetActionBarView(R.layout.layout_custom_ab_root);

		TextView middleTV = (TextView) rootCustLayout.findViewById(R.id.middle_tv);
		middleTV.setText(getTitleText());
	}
	
	@Override
	protected Fragment getPagerItem(int position, Fragment fragment)
	{
		Bundle bundle = new Bundle();
		// Position 1 gives TabPosition 1, which PagerTabItemFragment shows as 这是第2页.
		bundle.putInt("TabPosition", position);
		fragment.setArguments(bundle);
		return super.getPagerItem(position, fragment);
	}
}
