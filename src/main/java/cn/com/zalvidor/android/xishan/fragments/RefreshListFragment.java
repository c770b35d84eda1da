/*
 * Pull-to-refresh list of items loaded page by page from the server. initViews makes this fragment
 * the list's refresh, load-more and item-click listener, initData attaches the adapter, and
 * resetData starts a refresh. onRefresh asks for page 0 under action id 1001 with a cache key, and
 * onLoadMore asks for the next page under 1002. onSuccess and getCacheDate parse the JSON with
 * getBlogInfos and either replace or append adapter data.
 */
package cn.com.zalvidor.android.xishan.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.activities.DetailActivity;
import cn.com.zalvidor.android.xishan.activities.DetailTransActivity;
import cn.com.zalvidor.android.xishan.adapters.SampleInfoListAdapter;
import cn.com.zalvidor.android.xishan.beans.SampleInfo;

import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.fragments.BaseFragment;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;
import com.zalvidor.appbase.utils.CollectionUtils;
import com.zalvidor.appbase.utils.StringUtils;
import com.zalvidor.appbase.utils.parse.ParseUtil;
import com.zalvidor.appbase.utils.parse.Parser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 下拉刷新Fragment，作为模板类
 *
 */
public class RefreshListFragment extends BaseFragment implements XListView.IXListViewListener, RequestorListener, AdapterView.OnItemClickListener
{
	private XListView listView;
	private SampleInfoListAdapter adapter;

	@Override
	protected void init(Bundle savedInstanceState) throws Exception
	{
		super.init(savedInstanceState);
		// The refresher shows a toast naming the "Filtration" value from the bundle it receives.
		setFragmentRefresher(new onFragmentRefresher()
		{
			@Override
			public void onFragmentRefresh(Bundle bundle, Object obj)
			{
				UIHelper.showToastShort(baseActivity, "选择了" + bundle.getString("Filtration"));
			}
		});
	}

	@Override
	public String getTitleText()
	{
		return "下拉刷新";
	}

	@Override
	public int getContextViewId()
	{
		return R.layout.layout_listview_common;
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		super.initViews(savedInstanceState);
		listView = (XListView) findViewById(R.id.refresh_lv);
		listView.setAutoLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setRefreshTime(StringUtils.getTime("MM-dd HH:mm"));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState)
	{
		super.initData(savedInstanceState);
		adapter = new SampleInfoListAdapter(baseActivity);
		// initData must run after initViews, because it gives the adapter to the listView created
		// there; onLoadMore later reads the page index from this adapter.
		listView.setAdapter(adapter);
	}

	@Override
	public void resetData()
	{
		super.resetData();
		listView.autoRefresh();
	}

	@Override
	public void onRefresh()
	{
		// The first page is always page "0" with 10 items, and the cache key lets getCacheDate
		// redraw this page from a stored response.
		HttpRequestor.getInstance(baseActivity).setMethed("hotspot!list").addParam("page", "0").addParam("projectTypeId", "2").addParam("pageSize", "10").setListener(this).setCacheKey("CacheHotspotList").get(1001);
	}

	@Override
	public void onLoadMore()
	{
		// The next page is one past the adapter's current index, so index 2 requests "3"; no cache
		// key is set here, so only the first page is cached.
		String pageIndex = String.valueOf(adapter.getPageIndex() + 1);
		HttpRequestor.getInstance(baseActivity).setMethed("hotspot!list").addParam("projectTypeId", "2").addParam("page", pageIndex).addParam("pageSize", "10").setListener(this).get(1002);
	}

	@Override
	public void getCacheDate(String cacheKey, String cacheResult)
	{
		if (cacheKey.equals("CacheHotspotList"))
		{
			adapter.resetData(getBlogInfos(cacheResult));
		}
	}

	@Override
	public void onRequest()
	{

	}

	@Override
	public void onSuccess(String responseEntity, Map<String, String> responseHeader, String url, int actionId)
	{
		switch (actionId)
		{
			case 1001:
			{
				List<SampleInfo> sampleInfoList = getBlogInfos(responseEntity);
				// An empty or null parse shows the no-data text and turns off load-more, so
				// pulling up cannot ask for a second page.
				if (!CollectionUtils.isNonempty(sampleInfoList))
				{
					//没有数据
					findViewById(R.id.nodata_tv).setVisibility(View.VISIBLE);
					listView.setPullLoadEnable(false);
				}
				else
				{
					findViewById(R.id.nodata_tv).setVisibility(View.GONE);
					listView.setPullLoadEnable(true);
				}

				adapter.resetData(getBlogInfos(responseEntity));
				// Only the refresh branch passes the current "MM-dd HH:mm" time to
				// finishRefreshOrLoad; the 1002 branch calls it without one.
				listView.finishRefreshOrLoad(StringUtils.getTime("MM-dd HH:mm"));
			}
			break;
			case 1002:
				adapter.addData(getBlogInfos(responseEntity));
				listView.finishRefreshOrLoad();
				break;
		}
	}

	@Override
	public void onError(String errorEntity, String url, int actionId)
	{
		UIHelper.showToastShort(baseActivity, getString(R.string.network_exception));
		listView.finishRefreshOrLoad();
	}

	private List<SampleInfo> getBlogInfos(String s)
	{
		// Only a "result" of "success" leads on to the "hotspotList" array inside "data", which is
		// parsed into SampleInfo objects; any other result returns null for a non-null input.
		List<SampleInfo> sampleInfoList = null;
		ParseUtil pu = new ParseUtil<List<SampleInfo>>(s);
		String result = pu.getString("result");
		if (result.equals("success"))
		{
			String data = pu.getString("data");
			String regist = pu.getString("hotspotList", data);
			Parser<SampleInfo> p = new Parser<SampleInfo>();
			sampleInfoList = p.parseListFromJson(regist, SampleInfo.class);
		}
		return null == s ? new ArrayList<SampleInfo>() : sampleInfoList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id)
	{
		// Even positions open DetailActivity and odd ones open DetailTransActivity; both get the
		// item name under "SampleInfoName" in a bundle passed as "Bundle".
		SampleInfo sampleInfo = (SampleInfo) parent.getItemAtPosition(position);
		if (null != sampleInfo)
		{
			Bundle bundle = new Bundle();
			bundle.putString("SampleInfoName", sampleInfo.getName());
			if (position % 2 == 0)
			{
				UIHelper.startActivity(baseActivity, DetailActivity.class, "Bundle", bundle);
			}
			else
			{
				UIHelper.startActivity(baseActivity, DetailTransActivity.class, "Bundle", bundle);
			}
		}
	}
}
