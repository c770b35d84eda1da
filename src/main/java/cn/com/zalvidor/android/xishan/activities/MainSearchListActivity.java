/*
 * Shows a list of travel lines handed in by the launching screen, and opens a detail screen for
 * the one tapped. initData reads the list from the "Bundler" bundle extra under "list" and gives
 * it to the adapter. onItemClick wraps the tapped item in a new bundle under the same "Bundler"
 * extra key for TLineDetailActivity. A category filter path also exists: doFliter posts a travel
 * line request tagged 1001, and onSuccess turns the reply into a list through getHotspotList,
 * replacing the adapter data for 1001 and appending it for 1002.
 */
package cn.com.zalvidor.android.xishan.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.activities.intructline.TLineDetailActivity;
import cn.com.zalvidor.android.xishan.activities.popwindow.LineTypePopuWindow;
import cn.com.zalvidor.android.xishan.adapters.LineListAdapter;
import cn.com.zalvidor.android.xishan.beans.TravelSpotList;

import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainSearchListActivity extends BaseActivity implements RequestorListener, View.OnClickListener, AdapterView.OnItemClickListener, XListView.IXListViewListener {

	LineListAdapter adapter;
	XListView refresh_lv;
	/**
	 * Filter label that doFliter last marked activated, kept so the next pick can clear its
	 * highlight.
	 */
	TextView tmpTagTv;
	/**
	 * Category popup, built on the first showSortWindow call and reused afterwards; doFliter
	 * closes it after a pick.
	 */
	LineTypePopuWindow typePopuWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	
	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
	}

	@Override
	public String getTitleText() {
		return "搜索列表";
	}

	@Override
	public int getContextViewId() {
		return R.layout.layout_listview_common;
	}
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setActionBarTransparent(R.color.green_s);
		refresh_lv = (XListView) findViewById(R.id.refresh_lv);
		refresh_lv.setAutoLoadEnable(false);
		refresh_lv.setPullLoadEnable(true);
		refresh_lv.setXListViewListener(this);
		// The adapter is created here, so initViews must run before initData or any reply touches
		// it.
		adapter = new LineListAdapter(this);
		refresh_lv.setAdapter(adapter);
		refresh_lv.setOnItemClickListener(this);
	}
	@Override
	public void initActionBar() {
		super.initActionBar();
		resetBackButton();
	}
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// The launching screen must put a bundle under "Bundler" holding a serializable list under
		// "list"; the cast is unchecked, so a wrong element type only fails where an element is
		// first used as TravelSpotList.
		Bundle data=getIntent().getBundleExtra("Bundler");
		@SuppressWarnings("unchecked")
		List<TravelSpotList> hotspot=(List<TravelSpotList>) data.getSerializable("list");
		adapter.resetData(hotspot);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	private void doFliter(final TextView view) {
		view.setActivated(true);
		// The view tag carries the category number as text, for example "2", which selects "MX"
		// below; a tag that is not an integer throws NumberFormatException here.
		int projectTypeId = Integer.parseInt(view.getTag().toString());
		List<TravelSpotList> cityList = new ArrayList<TravelSpotList>();
		switch (projectTypeId) {
		// -1 requests every category with an empty code and an explicit first page of 10 rows; the
		// other cases send only the code. A number outside -1 to 3 sends nothing, but the
		// highlight still moves and the popup still closes.
		case -1:
			HttpRequestor.getInstance(this)
			.setMethed("travel_line!travelLineList")
			.addParam("categoryCode", "")
			.addParam("page", "0")
			.addParam("rows", "10")
			.setListener(this)
			.post(1001);
			break;
		case 0:
			HttpRequestor.getInstance(this)
			.setMethed("travel_line!travelLineList")
			.addParam("categoryCode", "XX")
			.setListener(this)
			.post(1001);
			break;
		case 1:
			HttpRequestor.getInstance(this)
			.setMethed("travel_line!travelLineList")
			.addParam("categoryCode", "JD")
			.setListener(this)
			.post(1001);
			break;
		case 2:
			HttpRequestor.getInstance(this)
			.setMethed("travel_line!travelLineList")
			.addParam("categoryCode", "MX")
			.setListener(this)
			.post(1001);
			break;
		case 3:
			HttpRequestor.getInstance(this)
			.setMethed("travel_line!travelLineList")
			.addParam("categoryCode", "QZ")
			.setListener(this)
			.post(1001);
			break;
		}
		if (tmpTagTv != null)
			tmpTagTv.setActivated(false);
		tmpTagTv = view;
		if(typePopuWindow!=null&&typePopuWindow.isShowing()){
			typePopuWindow.dismiss();
		}
	}

	private void showSortWindow() {
		if (typePopuWindow == null) {
			typePopuWindow = new LineTypePopuWindow(this);
		}
		typePopuWindow.showAsDropDown(findViewById(R.id.menu), 2);
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh and load-more only end the list's loading state and make no request, so
		// the rows change only through initData or a reply.
		refresh_lv.finishRefreshOrLoad();
	}

	@Override
	public void onLoadMore() {
		refresh_lv.finishRefreshOrLoad();
	}

	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The item is read from the list view and sent whole as a serializable extra under
		// "travelline".
		TravelSpotList samp = (TravelSpotList) parent.getItemAtPosition(position);
		Bundle b=new Bundle();
		b.putSerializable("travelline", samp);
		UIHelper.startActivity(this, TLineDetailActivity.class,"Bundler",b);
	}

	@Override
	public void getCacheDate(String cacheKey, String cachedResponse) {
		
	}

	@Override
	public void onRequest() {
		
	}

	@Override
	public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
		// Action 1001 replaces the rows and 1002 appends to them; other ids are ignored, and since
		// onError is empty a failed request leaves the list as it was.
		switch (actionId){
		case 1001:
			List<TravelSpotList> tarvelLinelist = getHotspotList(response);
			adapter.resetData(tarvelLinelist);
			break;
		case 1002: 
			List<TravelSpotList> tarvelLinelists= getHotspotList(response);
			adapter.addData(tarvelLinelists);
			break;
			
		}
		
	}

	@Override
	public void onError(String errorMsg, String url, int actionId) {
		
	}

	
	
	/**
	 * Expects a reply whose "result" is "success", then reads "data" and, inside it,
	 * "travelLineList" as a JSON array of TravelSpotList; any other result returns null, and that
	 * null is passed on to the adapter.
	 */
	private List<TravelSpotList> getHotspotList(String response) {
		List<TravelSpotList> travelSpotList = null;
		ParseUtil<TravelSpotList> parseUtil = new ParseUtil<TravelSpotList>(response);
		String result = parseUtil.getString("result");
		if (result.equals("success")) {
			String data = parseUtil.getString("data");
			String travellist = parseUtil.getString("travelLineList", data);
			travelSpotList = parseUtil.getListFromJson(travellist, TravelSpotList.class);
		}
		return travelSpotList;
	}
	
	
}
