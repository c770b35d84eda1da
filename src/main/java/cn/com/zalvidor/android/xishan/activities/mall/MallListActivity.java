/*
 * Lists shop commodities from the commodity!commodityList request in a pull-to-refresh list, two
 * per row, and lets the user change cart counts from the list. Cart entries live in the database
 * through HotspotDao; onResume reloads them into checkedList, and cast2List swaps in the stored
 * cart object for any item with a matching id so its count shows. The field sum is the cart total
 * shown in tv_goods_count: refreshes rebuild it from the parsed pages, and changeCount moves it by
 * each +1 or -1. Request code 1001 (first page, refresh or search) replaces the adapter data, and
 * 1002 (next page) appends to it.
 */
package cn.com.zalvidor.android.xishan.activities.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.adapters.MallAdapter;
import cn.com.zalvidor.android.xishan.database.DatabaseHelper;
import cn.com.zalvidor.android.xishan.database.dao.HotspotDao;

import com.alibaba.fastjson.JSON;
import com.zalvidor.appbase.beans.Hotspot;
import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;
import com.zalvidor.appbase.utils.Log;
import com.zalvidor.appbase.utils.StringUtils;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MallListActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener, RequestorListener {

	/**
	 * Holds rows that are lists of one or two Hotspot items, and gives the page index that
	 * onLoadMore counts on from.
	 */
	private MallAdapter hotelAdapter;
	private XListView listView;
	private String firstResp;
	private List<List<Hotspot>> allList;
	private int sum = 0;
	/**
	 * Cart entries with a count above 0, reloaded by getDataFromDb and kept in step with the
	 * database by changeCount.
	 */
	private List<Hotspot> checkedList = new ArrayList<Hotspot>();
	private HotspotDao hotspotDao = null;
	private EditText edt_search;
	private TextView tv_goods_count;
	/**
	 * Sent as commodityName by every list request and left set after a search, so later refreshes
	 * and load-more keep the same filter.
	 */
	private String GWName = "";
	private String isedtfresh = "N";

	@Override
	public int getContextViewId() {
		return R.layout.activity_mall_list;
	}

	/**
	 * Uses edt_search, which initActionBar assigns, so the action bar must be set up before this
	 * runs.
	 */
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		tv_goods_count = (TextView) findViewById(R.id.tv_goods_count);
		listView = (XListView) findViewById(R.id.refresh_lv);
		listView.setAutoLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setRefreshTime(StringUtils.getTime("MM-dd HH:mm"));
		listView.setDividerHeight(1);
		hotelAdapter = new MallAdapter(this);
		listView.setAdapter(hotelAdapter);
		listView.autoRefresh();
		edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			// 响应搜索按钮
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// 隐藏软键盘
					InputMethodManager imm = (InputMethodManager) edt_search
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

					GWName = edt_search.getText().toString();
					// With "Y", cast2List stops adding cart counts to sum for refreshed pages,
					// until onResume sets it back to "N".
					isedtfresh = "Y";
					// The same first-page request as onRefresh, so through code 1001 the search
					// result replaces the whole list.
					HttpRequestor
							.getInstance(baseActivity)
							.setMethed("commodity!commodityList")
							.addParam("commodityName", GWName)
							.addParam("page", "0")
							.addParam("rows", "11")
							.setListener(MallListActivity.this)
							.get(1001);

					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void initActionBar() {
		super.initActionBar();
		setActionBarTransparent(R.color.cyan_blue);
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_search_actionbar, null);
		edt_search = (EditText) view.findViewById(R.id.et_search);
		view.findViewById(R.id.img_left).setOnClickListener(this);
		ImageView img1 = (ImageView) view.findViewById(R.id.typesort_img);
		img1.setVisibility(View.GONE);
		ImageView img2 = (ImageView) view.findViewById(R.id.sort_img);
		img2.setVisibility(View.GONE);
		resetActionBarView(-1, view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getDataFromDb();
		// sum is rebuilt from scratch: getDataFromDb has just reloaded checkedList, and the
		// refresh adds the counts of cart items found on the first page, after a search too.
		sum = 0;
		isedtfresh = "N";
		listView.autoRefresh();
	}

	@Override
	public void onRefresh() {
		// A refresh counts the cart again, so the old total goes first (a search refresh keeps it).
		if (isedtfresh.equals("N")) sum = 0;
		HttpRequestor.getInstance(baseActivity)
				.setMethed("commodity!commodityList")
				.addParam("commodityName", GWName).addParam("page", "0")
				.addParam("rows", "11").setListener(this)
				.get(1001);

	}

	@Override
	public void onLoadMore() {
		// Pages start at 0 with 11 items each; code 1002 makes onSuccess append the result instead
		// of replacing the list.
		int pagenext = hotelAdapter.getPageIndex() + 1;
		HttpRequestor.getInstance(baseActivity)
				.setMethed("commodity!commodityList")
				.addParam("commodityName", GWName)
				.addParam("page", pagenext + "").addParam("rows", "11")
				.setListener(this).get(1002);

	}

	@Override
	public void getCacheDate(String url, String content) {

	}

	@Override
	public void onRequest() {

	}

	@Override
	public void onSuccess(String response, Map<String, String> head,
			String params, int reqCode) {

		switch (reqCode) {
		case 1001:
			this.firstResp = response;
			getHotspotList(response);
			hotelAdapter.resetData(allList);
			listView.finishRefreshOrLoad();

			break;
		case 1002:
			getHotspotList(response);
			hotelAdapter.addData(allList);
			Log.e(response);
			listView.finishRefreshOrLoad();
			break;
		}
	}

	/**
	 * The response has a data object whose commodityList field is the JSON array of Hotspot items;
	 * the paired rows are left in allList, which onSuccess reads straight after.
	 */
	private void getHotspotList(String response) {
		ParseUtil parseUtil = new ParseUtil<String>(response);
		String root = parseUtil.getString("data");
		String listStr = parseUtil.getString("commodityList", root);
		allList = cast2List(JSON.parseArray(listStr, Hotspot.class));

	}

	/**
	 * Example: 11 items give rows (0,1), (2,3), (4,5), (6,7), (8,9), (10), so the last of the six
	 * rows holds one item. With isedtfresh "N", a cart entry with id 5 and count 3 found on the
	 * page adds 3 to sum. The inner loop does not stop at a match, so several cart entries with
	 * one id each add their counts and the last one is shown.
	 */
	private List<List<Hotspot>> cast2List(List<Hotspot> all) {

		List<Hotspot> list = new ArrayList<Hotspot>();
		List<List<Hotspot>> twoList = new ArrayList<List<Hotspot>>();
		for (int i = 0; i < all.size(); i++) {
			Hotspot hotspot = all.get(i);
			if (i % 2 == 0) {
				list = new ArrayList<Hotspot>();
				twoList.add(list);
			}
			for (Hotspot hsp : checkedList) {
				if (hsp.getId() == hotspot.getId()) {
					hotspot = hsp;
					if (isedtfresh.equals("N")) {

						sum += hsp.getCount();
					} else {
						sum = sum;
					}
				}
			}
			// Written once per item, so an empty page leaves the shown count as it was.
			tv_goods_count.setText(String.valueOf(sum));
			list.add(hotspot);
		}
		return twoList;
	}

	@Override
	public void onError(String error, String params, int reqCode) {
		// Only stops the refresh or load indicator; the rows already shown stay.
		listView.finishRefreshOrLoad();

	}

	@Override
	public void onClick(View v) {
		// Ids ending in 1 act on the first item of a row (index 0) and ids ending in 2 on the
		// second (index 1).
		switch (v.getId()) {
		case R.id.store_icon_jian1:
			changeCount(v, -1, 0);
			break;
		case R.id.store_icon_jia1:
			changeCount(v, 1, 0);
			break;
		case R.id.store_icon_gwc:
			startActivity(new Intent(this, CartListActivity.class));
			break;
		case R.id.layout_item1:
			gotoDetail(v, 0);
			break;
		case R.id.layout_item2:
			gotoDetail(v, 1);
			break;
		case R.id.store_icon_jian2:
			changeCount(v, -1, 1);
			break;
		case R.id.store_icon_jia2:
			changeCount(v, 1, 1);
			break;
		case R.id.img_left:
			finish();
			break;
		}

	}

	private void gotoDetail(View v, int i) {
		int position = listView.getPositionForView(v);
		List<Hotspot> hotspots = (List<Hotspot>) listView
				.getItemAtPosition(position);
		Intent it = new Intent(this, MallDetailActivity.class);
		it.putExtra("hotspot", hotspots.get(i));
		startActivity(it);
	}

	/**
	 * delta is the change (+1 or -1). Any cart entry with the same id is removed from memory and the
	 * database, then stored again only if the new count is not 0.
	 */
	public void changeCount(View v, int delta, int innerPosition) {
		// The list-view position is one ahead of the adapter index, so 1 is taken off before
		// hotelAdapter.getItem; gotoDetail instead passes the position to getItemAtPosition
		// unchanged.
		int postition = listView.getPositionForView(v) - 1;
		List<Hotspot> list = hotelAdapter.getItem(postition);
		Hotspot hotspot = list.get(innerPosition);
		int count = hotspot.getCount() + delta;

		// The row item may be the very object held in checkedList, since cast2List swaps it in, so
		// this new count reaches the cart entry as well.
		hotspot.setCount(count);
		list.set(innerPosition, hotspot);
		hotelAdapter.notifyDataSetChanged();
		sum += delta;
		tv_goods_count.setText("" + sum);
		for (int j = 0; j < checkedList.size(); j++) {
			if (checkedList.get(j).getId() == hotspot.getId()) {
				checkedList.remove(j);
				try {
					hotspotDao.deleteById(hotspot.getId());

				} catch (SQLException e) {
					Log.e(e);
					e.printStackTrace();
				}
				break;
			}
		}
		// Example: count 1 with delta -1 gives 0, so the entry is deleted and not stored again;
		// count 1 with delta +1 gives 2, so it is deleted and then written back.
		if (count != 0) {
			checkedList.add(hotspot);
			try {
				hotspotDao.createOrUpdate(hotspot);
			} catch (SQLException e) {
				Log.e(e);
				e.printStackTrace();
			}
		}

	}

	/**
	 * Also assigns hotspotDao, which changeCount needs, so it must run first (onResume calls it).
	 * On SQLException, checkedList and hotspotDao keep their earlier values.
	 */
	public void getDataFromDb() {
		try {
			DatabaseHelper dbHelper = DatabaseHelper.getBaseDBHelper();

			hotspotDao = dbHelper.getHotspotDao();
			checkedList = hotspotDao.queryBuilder().where().gt("count", 0)
					.query();
		} catch (SQLException e) {
			Log.e(e);
		}
	}

}
