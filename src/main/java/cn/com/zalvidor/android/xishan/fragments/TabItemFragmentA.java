/*
 * Home tab: a pull-to-refresh list topped by an image banner, both filled from one server
 * response. initViews builds the list and adds the banner as a header, initData attaches the
 * adapter, and resetData starts a refresh. The reply to that refresh (action id 1001) goes through
 * getRecoms into both the adapter and resetImageSwitcher. A cached copy of the reply, delivered to
 * getCacheDate, updates only the banner.
 */
package cn.com.zalvidor.android.xishan.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.activities.RefreshListActivity;
import cn.com.zalvidor.android.xishan.adapters.SampleInfoListAdapter;
import cn.com.zalvidor.android.xishan.beans.SampleInfo;

import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.views.imagebrowse.PictureViewActivity;
import com.zalvidor.appbase.ui.views.imageswitch.ImageSwitcher;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;
import com.zalvidor.appbase.utils.CollectionUtils;
import com.zalvidor.appbase.utils.Img.ImageUtils;
import com.zalvidor.appbase.utils.StringUtils;
import com.zalvidor.appbase.utils.parse.ParseUtil;
import com.zalvidor.appbase.utils.parse.Parser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页
 *
 */
public class TabItemFragmentA extends TabItemFragment implements XListView.IXListViewListener, View.OnClickListener,RequestorListener
{
	private XListView listView;
	private ImageSwitcher imageSwitcher;
	private SampleInfoListAdapter adapter;

	@Override
	public String getTitleText()
	{
		return "首页";
	}

	@Override
	public int getContextViewId()
	{
		return R.layout.layout_listview_common;
	}

	@Override
	protected void init(Bundle savedInstanceState) throws Exception
	{
		super.init(savedInstanceState);
	}

	@Override
	public void initActionBar()
	{
		super.initActionBar();

		// leftTV and its siblings are non-null only after super.initActionBar has inflated the
		// custom layout, so this order must stay.
		leftTV.setText("城市");
		leftTV.setOnClickListener(this);

		middleTV.setText(getTitleText());

		rightTV.setText("更多");
		rightTV.setOnClickListener(this);
	}

	// 通过查找View的id，来获得响应的View，也就是方便获得实例，方便操作
	@Override
	public void initViews(Bundle savedInstanceState)
	{
		super.initViews(savedInstanceState);
		listView = (XListView) findViewById(R.id.refresh_lv);
		listView.setDivider(null);
		// Load-more stays off, which matches the empty onLoadMore: only one request, with no page
		// parameter, is ever made.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setRefreshTime(StringUtils.getTime("MM-dd HH:mm"));

		// 宽与屏幕一样，高为屏幕宽度的64分之33
		int height = UIHelper.displayMetrics(baseActivity).widthPixels * 33 / 64;
		// With a 1080-pixel-wide screen this gives 1080 * 33 / 64 = 556 pixels, because integer
		// division drops the fraction; AbsListView params are used because the banner becomes a
		// list row.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
		imageSwitcher = new ImageSwitcher(baseActivity, params);
		// The header is added here, before initData calls setAdapter, since older Android versions
		// reject addHeaderView once an adapter is set.
		listView.addHeaderView(imageSwitcher);
	}

	@Override
	public void initData(Bundle savedInstanceState)
	{
		super.initData(savedInstanceState);
		adapter = new SampleInfoListAdapter(baseActivity);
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
		// The request carries no page parameters and caches under "CacheChannelList", the only key
		// getCacheDate acts on.
		HttpRequestor.getInstance(baseActivity)
				.setMethed("artcle!list")
				.addParam("projectTypeId", "72")
				.setCacheKey("CacheChannelList")
				.setListener(this)
				.get(1001);
	}

	@Override
	public void onLoadMore()
	{
		
	}

	@Override
	public void getCacheDate(String cacheKey, String cacheResult)
	{
        if (cacheKey.equals("CacheChannelList"))
        {
        	// Cached data refreshes only the banner; the adapter is filled only from a live reply
        	// in onSuccess.
        	List<SampleInfo> sampleInfoList = getRecoms(cacheResult);
    		resetImageSwitcher(sampleInfoList);
        }
		
	}

	@Override
	public void onRequest()
	{
		
	}

	@Override
	public void onSuccess(String responseEntity,Map<String, String> responseHeader, String url, int actionId)
	{
		switch (actionId)
		{
			case 1001:
            {
            	// The response is parsed once and shared, so list rows and banner slides come from
            	// the same items in the same order.
            	List<SampleInfo> sampleInfoList = getRecoms(responseEntity);
            	adapter.resetData(sampleInfoList);
            	resetImageSwitcher(sampleInfoList);
            	listView.finishRefreshOrLoad(StringUtils.getTime("MM-dd HH:mm"));
    		}
			break;
		}
	}

	@Override
	public void onError(String errorEntity, String url, int actionId)
	{
		UIHelper.showToastShort(baseActivity, getString(R.string.network_exception));
		listView.finishRefreshOrLoad();
	}

	private List<SampleInfo> getRecoms(String s)
	{
		// Parses the same way as RefreshListFragment's getBlogInfos but reads the "rtcle" key
		// inside "data"; a non-success result returns null for a non-null input.
		List<SampleInfo> sampleInfoList = null;
		ParseUtil pu = new ParseUtil<List<SampleInfo>>(s);
		String result = pu.getString("result");
		if (result.equals("success"))
		{
			String data = pu.getString("data");
			String regist = pu.getString("rtcle", data);
			Parser<SampleInfo> p = new Parser<SampleInfo>();
			sampleInfoList = p.parseListFromJson(regist, SampleInfo.class);
		}
		return null == s ? new ArrayList<SampleInfo>() : sampleInfoList;
	}
	
	private void resetImageSwitcher(final List<SampleInfo> recomSampleInfos)
	{
		// 替换图片
		if (CollectionUtils.isNonempty(recomSampleInfos))
		{
			// views and imageUrls are filled in the same loop, so index i in both refers to
			// recomSampleInfos item i; the click listener depends on this when it hands the tapped
			// position to the picture browser.
			List<View> views = new ArrayList<View>();
			final ArrayList<String> imageUrls = new ArrayList<String>();
			for (SampleInfo sampleInfo : recomSampleInfos)
			{
				ImageView imageView = new ImageView(baseActivity);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				views.add(imageView);
				// 加载图片
				ImageUtils.loadImageRound(baseActivity, BaseConfig.getImgHost() + sampleInfo.getZoomImg(), imageView);
				imageUrls.add(BaseConfig.getImgHost() + sampleInfo.getZoomImg());
			}
			imageSwitcher.setViewItems(views);
			imageSwitcher.setOnViewItemClickListener(new ImageSwitcher.OnViewItemClickListener()
			{
				@Override
				public void onViewItemClick(int position, View view)
				{
					SampleInfo sampleInfo = recomSampleInfos.get(position);
					PictureViewActivity.startPictureBrowsing(baseActivity, position, imageUrls);
				}
			});
			imageSwitcher.startBannerPlay();
		}
		else
		{
			// With no items the banner is hidden rather than kept as an empty header row.
			imageSwitcher.setVisibilityGone();
		}
	}

	@Override
	public void onClick(View v)
	{
		// Only the right text has a case here; clicks on the left text fall to default.
		switch (v.getId())
		{
		case R.id.right_tv:
		{
			UIHelper.startActivity(baseActivity, RefreshListActivity.class);
			break;
		}

		default:
			break;
		}

	}
}
