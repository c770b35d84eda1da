/*
 * Shows the signed-in member's collected items in three tabs, scenic spots ("JD"), travel lines
 * ("XL") and specialty goods ("SP"), each with its own adapter and its own flat list of rows.
 * Choosing a tab, pulling to refresh or loading more sends "hotspot!collectList" for the type held
 * in sort_Type, and onSuccess uses the action id to decide whether to replace (1001) or extend
 * (1002) the rows. Tapping a cancel icon remembers the tapped item and sends
 * "hotspot!cancelCollect" (1003). A successful cancel removes that item from the flat list and
 * rebuilds the adapter. Rows are grouped two per list entry for a two-column layout, and a tap's
 * left or right cell picks the item inside the pair.
 */
package cn.com.zalvidor.android.xishan.activities.memcenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.activities.intructline.TLineDetailActivity;
import cn.com.zalvidor.android.xishan.activities.mall.MallDetailActivity;
import cn.com.zalvidor.android.xishan.activities.traval.TravalDetailActivity;
import cn.com.zalvidor.android.xishan.adapters.CollectMallAdapter;
import cn.com.zalvidor.android.xishan.adapters.TravalAdapter;
import cn.com.zalvidor.android.xishan.adapters.TravalLineAdapter;
import cn.com.zalvidor.android.xishan.beans.TravelSpotList;

import com.zalvidor.appbase.beans.Hotspot;
import com.zalvidor.appbase.beans.TravelSpot;
import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.ui.adapters.BasicAdapter;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;
import com.zalvidor.appbase.utils.SPUtils;
import com.zalvidor.appbase.utils.StringUtils;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MemCollectActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, RequestorListener, XListView.IXListViewListener {

	private RadioGroup topRG;
	private final int DEFAULT_CHECKEDINDEX = 0;
	/**
	 * Starts on the first tab, and initViews passes it to checkTab to select that tab.
	 */
	private int checkedIndex = DEFAULT_CHECKEDINDEX;
	TravalAdapter hotelAdapter;
	TravalLineAdapter travallineAdapter;
	CollectMallAdapter mallAdapter;

	private ImageView iv_cursor;
	/**
	 * The tab the cursor now sits under: the start point of the next slide animation, and the tab
	 * that onError re-checks.
	 */
	private int currentIndex = 0;// 当前页卡编号
	/**
	 * Horizontal distance between neighbouring tab positions, set in initAnimateCursor.
	 */
	private int one;// 单个水平动画位移量
	private XListView listView;
	private EditText oldpasd, newpasd, aginpasd;
	/**
	 * sort_Type picks the branch in onLoadMore, onSuccess, gotoDetail and postQXCollect, so it
	 * must match the adapter set on the list; a value other than the three codes runs none of the
	 * branches.
	 */
	String sort_Type = "JD", USERid;// 分别来判断,景点收藏,线路收藏,特产收藏
	private Button submit;
	// 设置分页数据
	List<TravelSpot> getAlllist = null;
	List<TravelSpotList> getLineList = null;
	List<Hotspot> getMallLists = null;

	@Override
	public String getTitleText() {
		return "我的收藏";
	}

	@Override
	public int getContextViewId() {
		return R.layout.layout_myhiden;
	}

	@Override
	public void initActionBar() {
		super.initActionBar();
		setActionBarTransparent(R.color.green_s);
	}

	@Override
	public void initViews(Bundle savedInstanceState) {

		super.initViews(savedInstanceState);
		initAnimateCursor();
		topRG = (RadioGroup) findViewById(R.id.hiden_menu);
		// The stored "Id" preference, or "" when absent, made into text and sent as memberId with
		// every request.
		USERid = "" + SPUtils.get(this, "Id", "");

		listView = (XListView) findViewById(R.id.refresh_lv);
		// With auto load on, the list can ask for the next page through onLoadMore without a pull
		// gesture.
		listView.setAutoLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setRefreshTime(StringUtils.getTime("MM-dd HH:mm"));
		listView.setDividerHeight(1);

		// The first tab's adapter is attached before any reply, so the list has an adapter while
		// the first request is running.
		hotelAdapter = new TravalAdapter(MemCollectActivity.this, 1);
		listView.setAdapter(hotelAdapter);

		topRG.setOnCheckedChangeListener(this);
		checkTab(checkedIndex, false);

	}

	private void initAnimateCursor() {
		iv_cursor = (ImageView) findViewById(R.id.iv_cursor);
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.mipmap.tools_iconbg);// 选中页卡背景图片
		int bmpW = bmp.getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// The cursor image is centred in one third of the screen; e.g. screenW 1080 and bmpW 120
		// give offset (360 - 120) / 2 = 120 and one = 240 + 120 = 360, i.e. one third of the
		// width.
		int offset = (screenW / 3 - bmpW) / 2;// 计算偏移量
		one = offset * 2 + bmpW;// 单个水平动画位移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		// The matrix only places the image at its first-tab offset; later moves are animations
		// relative to this position.
		iv_cursor.setImageMatrix(matrix);// 设置动画初始位置
	}

	/**
	 * This checks the given tab and sets the enabled state of tabs 1 and 2. initViews passes
	 * false, so the other tabs stay disabled until a reply (onSuccess or onError) enables them.
	 */
	private void checkTab(int checkedIndex, boolean enabled) {
		((RadioButton) topRG.getChildAt(checkedIndex))
				.setChecked(true);
		((RadioButton) topRG.getChildAt(1)).setEnabled(enabled);
		((RadioButton) topRG.getChildAt(2)).setEnabled(enabled);
	}

	/**
	 * Switching tabs always requests page 0 with 10 rows, under action 1001, with load-more on again
	 * for the new tab. sort_Type is stored so that refresh and load-more ask for the same type.
	 */
	private void postHidenlist(String type) {
		sort_Type = "" + type;
		listView.setPullLoadEnable(true);
		HttpRequestor.getInstance(baseActivity).setMethed("hotspot!collectList")
				.addParam("memberId", USERid).addParam("type", type)
				.addParam("page", "0").addParam("rows", "10")
				.setListener(this).post(1001);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Each branch installs a fresh adapter, so rows of the previous type are dropped before
		// the new request replies.
		if (checkedId == R.id.tab_first) {
			sort_Type = "JD";
			hotelAdapter = new TravalAdapter(MemCollectActivity.this, 1);
			listView.setAdapter(hotelAdapter);
			// Slides from the current tab's position to this tab's; e.g. with one = 360, moving
			// from tab 2 gives fromX 720 and toX 0.
			Animation animation = new TranslateAnimation(one * currentIndex, one
					* 0, 0, 0);
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(200);
			iv_cursor.startAnimation(animation);
			currentIndex = 0;
			postHidenlist("JD");
		} else if (checkedId == R.id.tab_second) {
			sort_Type = "XL";
			travallineAdapter = new TravalLineAdapter(
					MemCollectActivity.this, 1);
			listView.setAdapter(travallineAdapter);
			Animation animation = new TranslateAnimation(one * currentIndex, one
					* 1, 0, 0);
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(200);
			iv_cursor.startAnimation(animation);
			currentIndex = 1;
			postHidenlist("XL");
		} else if (checkedId == R.id.tab_third) {
			sort_Type = "SP";
			mallAdapter = new CollectMallAdapter(MemCollectActivity.this, 1);
			listView.setAdapter(mallAdapter);
			Animation animation = new TranslateAnimation(one * currentIndex, one
					* 2, 0, 0);
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(200);
			iv_cursor.startAnimation(animation);
			currentIndex = 2;
			postHidenlist("SP");
		}

	}

	// 下拉刷新监听
	@Override
	public void onRefresh() {
		// Load-more is switched back on because a short page of earlier data may have turned it
		// off; page 0 goes out under 1001 so the reply replaces the rows instead of appending.
		listView.setPullLoadEnable(true);
		HttpRequestor.getInstance(baseActivity).setMethed("hotspot!collectList")
				.addParam("memberId", USERid).addParam("type", sort_Type)
				.addParam("page", "0")
				.addParam("rows", "10").setListener(this).post(1001);
	}

	@Override
	public void onLoadMore() {
		// The next page number comes from the page index of the selected tab's adapter.
		BasicAdapter<?> adapter = sort_Type.equals("XL") ? travallineAdapter
				: sort_Type.equals("SP") ? mallAdapter : hotelAdapter;
		// The adapter's page index plus one is requested; e.g. index 0 asks for page 1.
		int currentpage = adapter.getPageIndex() + 1;
		HttpRequestor.getInstance(baseActivity).setMethed("hotspot!collectList")
				.addParam("memberId", USERid).addParam("type", sort_Type)
				.addParam("page", currentpage + "").addParam("rows", "10")
				.setListener(this).post(1002);
	}

	@Override
	public void getCacheDate(String cacheKey, String cachedResponse) {

	}

	@Override
	public void onRequest() {

	}

	@Override
	public void onSuccess(String response, Map<String, String> headers, String url,
			int actionId) {
		ParseUtil parse = new ParseUtil(response);
		String data_jsonstr = parse.getString("data");
		// The reply carries a "result" flag and a "data" object whose "collectList" field holds
		// the rows.
		String result = parse.getString("result");

		switch (actionId) {
		case 1001:
			if (sort_Type.equals("JD")) {
				List<TravelSpot> list = null;
				if (result.equals("success")) {
					list = parse.getListFromJson(
							parse.getString("collectList", data_jsonstr),
							TravelSpot.class);
					// Fewer than 10 rows means this is the last page, so load-more is turned off;
					// e.g. 7 rows turn it off, while exactly 10 keep it on.
					if (list.size() < 10) {
						listView.setPullLoadEnable(false);
						Date d = new Date();
						DateFormat format = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String date = format.format(d);
						listView.finishRefreshOrLoad(date);
					
					}
					getAlllist = list;
				} else {
					// On a non-success result, list stays null, so the branch below shows the
					// empty message and clears the adapter.
					getAlllist = new ArrayList<TravelSpot>();
				}		
				if (list != null && list.size() > 0) {
					// The adapter gets the rows in pairs, one pair per list row.
					hotelAdapter.resetData(cast2List(list));
				} else {
					showToast("暂无数据");
					listView.stopRefresh();
					// Clearing stops rows from an earlier reply staying on screen when this reply
					// has none.
					hotelAdapter.clear();
				}
			} else if (sort_Type.equals("XL")) {
				List<TravelSpotList> list = null;
				if (result.equals("success")) {
					list = parse.getListFromJson(
							parse.getString("collectList", data_jsonstr),
							TravelSpotList.class);
					if (list.size() < 10) {
						listView.setPullLoadEnable(false);
						Date d = new Date();
						DateFormat format = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String date = format.format(d);
						listView.finishRefreshOrLoad(date);
						
					}
					getLineList = list;
				} else {
					getLineList = new ArrayList<TravelSpotList>();
				}			
				if (list != null && list.size() > 0) {
					travallineAdapter.resetData(cast2LineList(list));

				} else {
					showToast("暂无数据");
					listView.stopRefresh();
					travallineAdapter.clear();
				}
			} else if (sort_Type.equals("SP")) {
				List<Hotspot> list = null;
				if (result.equals("success")) {
					list = parse.getListFromJson(
							parse.getString("collectList", data_jsonstr),
							Hotspot.class);
					if (list.size() < 10) {
						listView.setPullLoadEnable(false);
						Date d = new Date();
						DateFormat format = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String date = format.format(d);
						listView.finishRefreshOrLoad(date);
						
					}
					getMallLists = list;
				} else {
					getMallLists = new ArrayList<Hotspot>();
				}				
				if (list != null && list.size() > 0) {
					mallAdapter.resetData(cast2MallList(list));
				} else {
					showToast("暂无数据");
					listView.stopRefresh();
					mallAdapter.clear();
				}
			}
			// Every page-0 reply ends the refresh, full pages too.
			listView.finishRefreshOrLoad();
			break;

		case 1002:
			// The next page of the selected tab's type goes after the rows shown, and into the
			// list that a cancel rebuilds from.
			if (sort_Type.equals("JD")) {
				List<TravelSpot> page = nextPage(parse, result, data_jsonstr, TravelSpot.class);
				getAlllist.addAll(page);
				hotelAdapter.addData(cast2List(page));
			} else if (sort_Type.equals("XL")) {
				List<TravelSpotList> page = nextPage(parse, result, data_jsonstr, TravelSpotList.class);
				getLineList.addAll(page);
				travallineAdapter.addData(cast2LineList(page));
			} else if (sort_Type.equals("SP")) {
				List<Hotspot> page = nextPage(parse, result, data_jsonstr, Hotspot.class);
				getMallLists.addAll(page);
				mallAdapter.addData(cast2MallList(page));
			}
			break;

		case 1003:

			// Nothing is removed unless the server reports success; then only the branch for the
			// current tab's type runs.
			if (result.equals("success")) {
				if (sort_Type.equals("JD")) {

					// spotToCancel was set by postQXCollect before the cancel request was sent. contains
					// and remove compare with equals, and the adapter is rebuilt from the
					// remaining items.
					if (getAlllist.contains(spotToCancel)) {
						getAlllist.remove(spotToCancel);
						hotelAdapter.resetData(cast2List(getAlllist));
					}

				} else if (sort_Type.equals("XL")) {

					if (getLineList.contains(lineToCancel)) {
						getLineList.remove(lineToCancel);
						travallineAdapter.resetData(cast2LineList(getLineList));
					}

				} else if (sort_Type.equals("SP")) {

					if (getMallLists.contains(goodsToCancel)) {
						getMallLists.remove(goodsToCancel);
						mallAdapter.resetData(cast2MallList(getMallLists));
					}
				}
				// Shown after every successful cancel, including when the remembered item was not
				// found in the flat list.
				showToast("取消收藏成功");
			}
			break;

		}

		// 切换的时候重新设为可点--特殊地方
		topRG.getChildAt(1).setEnabled(true);
		// This runs after every reply, whatever its action id, so tabs left disabled by
		// checkTab(..., false) become usable once the first reply arrives.
		topRG.getChildAt(2).setEnabled(true);

	}

	/**
	 * The page that a load-more brought, empty when none came. A page with fewer than 10 rows is
	 * the last one, so load-more is turned off.
	 */
	private <T> List<T> nextPage(ParseUtil parse, String result, String data_jsonstr, Class<T> type) {
		// Starts empty so that a failed result hands back an empty page, and the caller's addAll
		// and addData then add nothing.
		List<T> page = new ArrayList<T>();
		if (result.equals("success")) {
			page = parse.getListFromJson(parse.getString("collectList", data_jsonstr), type);
			if (page.size() < 10) {
				listView.setPullLoadEnable(false);
				// Unlike the page-0 path, this shows the time through setRefreshTime and then ends
				// loading with the no-argument finishRefreshOrLoad below.
				listView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			}
		}
		if (page.isEmpty()) {
			showToast("暂无更多数据");
		}
		listView.finishRefreshOrLoad();
		return page;
	}

	@Override
	public void onError(String errorMsg, String url, int actionId) {
		showToast(getString(R.string.network_exception));
		// Ends any running refresh or load, then re-checks the current tab and enables the other
		// two.
		listView.finishRefreshOrLoad();
		checkTab(currentIndex, true);
	}

	// 每两个一组,用于双列显示
	private List<List<TravelSpot>> cast2List(List<TravelSpot> allList) {
		// Starts a new inner list at each even index, so 5 rows give [[a, b], [c, d], [e]] and an
		// empty input gives an empty result; the first list made here is replaced before it is
		// used.
		List<TravelSpot> list = new ArrayList<TravelSpot>();
		List<List<TravelSpot>> twoList = new ArrayList<List<TravelSpot>>();
		for (int i = 0; i < allList.size(); i++) {
			TravelSpot hotspot = allList.get(i);
			if (i % 2 == 0) {
				list = new ArrayList<TravelSpot>();
				twoList.add(list);
			}
			list.add(hotspot);
		}
		return twoList;
	}

	/**
	 * Groups the rows in pairs the same way cast2List does: at each even index it starts a new
	 * inner list.
	 */
	private List<List<TravelSpotList>> cast2LineList(
			List<TravelSpotList> allList) {
		List<TravelSpotList> list = new ArrayList<TravelSpotList>();
		List<List<TravelSpotList>> twoList = new ArrayList<List<TravelSpotList>>();
		for (int i = 0; i < allList.size(); i++) {
			TravelSpotList hotspot = allList.get(i);
			if (i % 2 == 0) {
				list = new ArrayList<TravelSpotList>();
				twoList.add(list);
			}
			list.add(hotspot);
		}
		return twoList;
	}

	/**
	 * Groups the rows in pairs the same way cast2List does: at each even index it starts a new
	 * inner list.
	 */
	private List<List<Hotspot>> cast2MallList(List<Hotspot> allList) {
		List<Hotspot> list = new ArrayList<Hotspot>();
		List<List<Hotspot>> twoList = new ArrayList<List<Hotspot>>();
		for (int i = 0; i < allList.size(); i++) {
			Hotspot hotspot = allList.get(i);
			if (i % 2 == 0) {
				list = new ArrayList<Hotspot>();
				twoList.add(list);
			}
			list.add(hotspot);
		}
		return twoList;
	}

	/**
	 * layout_item1 and img_qxCollect belong to the left cell of a row and pass 0; layout_item2 and
	 * img_qxCollect2 belong to the right cell and pass 1, the index into the row's pair.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_item1:
			gotoDetail(v, 0);
			break;
		case R.id.layout_item2:
			gotoDetail(v, 1);
			break;
		case R.id.img_qxCollect:
			postQXCollect(v, 0);
			break;
		case R.id.img_qxCollect2:
			postQXCollect(v, 1);
			break;
		}
	}

	private void gotoDetail(View v, int i) {
		// Finds the list row that holds the tapped view; the item at that row is one of the pairs
		// made by the cast2 methods.
		int postion = listView.getPositionForView(v);
		if (sort_Type.equals("JD")) {
			List<TravelSpot> hotspots = (List<TravelSpot>) listView
					.getItemAtPosition(postion);
			Intent it = new Intent(this, TravalDetailActivity.class);
			it.putExtra("hotspotId", hotspots.get(i).getHotspotId() + "");
			startActivity(it);
		} else if (sort_Type.equals("XL")) {// 线路
			List<TravelSpotList> hotspots = (List<TravelSpotList>) listView
					.getItemAtPosition(postion);
			String line_val = hotspots.get(i).getHotspotId() + "";
			// Before the line is handed on, its id is overwritten with its hotspotId parsed as an
			// int, so the detail screen gets the hotspot id in the id field.
			hotspots.get(i).setId(Integer.parseInt(line_val));

			Bundle bundle = new Bundle();
			bundle.putSerializable("travelline", hotspots.get(i));
			// The line travels as a Serializable in a Bundle stored under the "Bundler" key.
			UIHelper.startActivity(MemCollectActivity.this,
					TLineDetailActivity.class, "Bundler", bundle);
		} else if (sort_Type.equals("SP")) {
			List<Hotspot> hotspots = (List<Hotspot>) listView
					.getItemAtPosition(postion);
			Intent it = new Intent(this, MallDetailActivity.class);
			it.putExtra("hotspot", hotspots.get(i));
			startActivity(it);
		}
	}

	/**
	 * The tapped item is stored in a field before the request because the 1003 reply does not say
	 * which item was cancelled.
	 */
	private void postQXCollect(View v, int i) {
		int postion = listView.getPositionForView(v);
		String hotspotId = "";
		if (sort_Type.equals("JD")) {
			List<TravelSpot> hotspots = (List<TravelSpot>) listView
					.getItemAtPosition(postion);
			hotspotId = hotspots.get(i).getHotspotId() + "";
			spotToCancel=hotspots.get(i);
		} else if (sort_Type.equals("XL")) {
			List<TravelSpotList> hotspots = (List<TravelSpotList>) listView
					.getItemAtPosition(postion);
			hotspotId = hotspots.get(i).getHotspotId() + "";
			lineToCancel=hotspots.get(i);
		} else if (sort_Type.equals("SP")) {
			List<Hotspot> hotspotsall = (List<Hotspot>) listView
					.getItemAtPosition(postion);
			hotspotId = hotspotsall.get(i).getHotspotId() + "";
			this.goodsToCancel=hotspotsall.get(i);
		}
		// This goes out as a GET, unlike the list requests, with action 1003 so that onSuccess
		// routes it to the cancel branch.
		HttpRequestor.getInstance(this)
				.setMethed("hotspot!cancelCollect")
				.addParam("memberId", USERid).addParam("type", sort_Type)
				.addParam("hotspotId", hotspotId)
				.setListener(this).get(1003);
	}
	   /**
	    * Each field holds only the item from the latest postQXCollect of its type; a second cancel
	    * sent before the first reply replaces it.
	    */
	   TravelSpotList lineToCancel;
	   Hotspot goodsToCancel;
	   TravelSpot spotToCancel;

}
