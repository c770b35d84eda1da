/*
 * Shows the member's favourites under three tabs, each posting a collectList request for one type
 * (JD, XL or SP) for page 0 with 10 rows. Checking a tab slides the cursor image under it and
 * sends that request. The reply either fills TravalAdapter with the spots grouped in pairs or
 * clears it with a notice. currentIndex tracks the tab shown, and both success and error recheck
 * it while enabling all tabs. Pull-to-refresh and load-more finish at once without fetching.
 */
package cn.com.zalvidor.android.xishan.activities.memcenter;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.adapters.TravalAdapter;

import com.zalvidor.appbase.beans.TravelSpot;
import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;
import com.zalvidor.appbase.utils.SPUtils;
import com.zalvidor.appbase.utils.StringUtils;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemHidenActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener, RequestorListener,XListView.IXListViewListener {

	private XListView listView;
	TravalAdapter hotelAdapter;
	
	private RadioGroup topRG;
	private ImageView iv_cursor;

	/**
	 * one is the distance the cursor moves per tab, set in initAnimateCursor.
	 */
	private int one;

	private Button submit;
	String USERid;
	private EditText oldpasd;
	private EditText newpasd;
	private EditText aginpasd;

	private final int DEFAULT_CHECKEDINDEX = 0;
	private int checkedIndex = DEFAULT_CHECKEDINDEX;
	private int currentIndex = 0;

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
		USERid = ("" + SPUtils.get(this, "Id", ""));
		listView = (XListView) findViewById(R.id.refresh_lv);
		listView.setAutoLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setRefreshTime(StringUtils.getTime("MM-dd HH:mm"));
		listView.setDividerHeight(1);
		hotelAdapter = new TravalAdapter(this, 1);
		listView.setAdapter(hotelAdapter);
		listView.autoRefresh();
		topRG.setOnCheckedChangeListener(this);
		// Runs after the listener is attached, so checking tab 0 can trigger the first JD request.
		// Tabs 1 and 2 stay disabled until the reply (onSuccess or onError) re-enables them.
		checkTab(checkedIndex, false);
	}

	private void initAnimateCursor() {
		iv_cursor = (ImageView) findViewById(R.id.iv_cursor);
		int bmpW = BitmapFactory.decodeResource(getResources(),
				R.mipmap.tools_iconbg).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;

		// Centres the cursor in the first third of the screen and makes one a full third. For a
		// 1080-pixel screen and a 120-pixel image, offset is (360 - 120) / 2 = 120 and one is 2 *
		// 120 + 120 = 360.
		int offset = (screenW / 3 - bmpW) / 2;
		one = offset * 2 + bmpW;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		iv_cursor.setImageMatrix(matrix);
	}

	/**
	 * Checks the given tab and sets whether the second and third tabs can be chosen; the first tab
	 * stays enabled. Checking a button that is already checked fires no onCheckedChanged, so
	 * rechecking the current tab sends no request.
	 */
	private void checkTab(int checkedIndex, boolean enabled) {
		((RadioButton) topRG.getChildAt(checkedIndex)).setChecked(true);
		((RadioButton) topRG.getChildAt(1)).setEnabled(enabled);
		((RadioButton) topRG.getChildAt(2)).setEnabled(enabled);
	}

	/**
	 * Every tab asks only for the first page of 10 rows, and the reply comes back to onSuccess as
	 * action 1001.
	 */
	private  void postHidenlist(String type){
		HttpRequestor
				.getInstance(baseActivity)
				.setMethed("hotspot!collectList")
				.addParam("memberId", USERid)
				.addParam("type", type)
				.addParam("page", "0").addParam("rows", "10")
				.setListener(this).post(1001);
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.tab_first) {
			// The cursor slides from the current tab to the chosen one, and fillAfter keeps it
			// there. For example, with one = 360, going from tab 2 to tab 0 runs from 720 to 0.
			Animation animation = new TranslateAnimation(currentIndex * one, one
					* 0, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(200);
			iv_cursor.startAnimation(animation);
			currentIndex = 0;
			postHidenlist("JD");
		} else if (checkedId == R.id.tab_second) {

			Animation animation = new TranslateAnimation(currentIndex * one, one
					* 1, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(200);
			iv_cursor.startAnimation(animation);
			currentIndex = 1;
			postHidenlist("XL");
		} else if (checkedId == R.id.tab_third) {
			Animation animation = new TranslateAnimation(currentIndex * one, one
					* 2, 0, 0);
			animation.setFillAfter(true);
			animation.setDuration(200);
			iv_cursor.startAnimation(animation);
			currentIndex = 2;
			postHidenlist("SP");
		}

	}
	
	@Override
	public void onRefresh() {
		// Refresh and load-more close at once without fetching; the list is loaded only by tab
		// changes.
		listView.finishRefreshOrLoad();
	}

	@Override
	public void onLoadMore() {
		listView.finishRefreshOrLoad();
	}
	
	@Override
	public void getCacheDate(String cacheKey, String response) {

	}

	@Override
	public void onRequest() {

	}


	@Override
	public void onSuccess(String response, Map<String, String> responseHeaders,
			String initUrl, int actionId) {
		List<TravelSpot> list = null;
		switch (actionId) {
		case 1001:
			ParseUtil parse = new ParseUtil(response);
			String data = parse.getString("data");
			String result = parse.getString("result");
			// result is read from the top of the response, but collectList is read from inside
			// data. A failed result and an empty list both clear the adapter.
			if (result.equals("success")) {
				list = parse.getListFromJson(parse.getString("collectList", data),
						TravelSpot.class);
			}
			if (list != null && list.size() > 0) {
				hotelAdapter.resetData(cast2List(list));
			} else {
				showToast("暂无数据");
				hotelAdapter.clear();
			}

			break;

		}
		// Runs after every successful response, whatever its actionId. The tab shown stays checked.
		checkTab(currentIndex, true);
	}

	@Override
	public void onError(String errorMsg, String initUrl, int actionId) {
		showToast(getString(R.string.network_exception));
		checkTab(currentIndex, true);
	}
	
	// Groups the spots into rows of two
	private List<List<TravelSpot>> cast2List(List<TravelSpot> allList)
	{
		List<TravelSpot> list = new ArrayList<TravelSpot>();
		List<List<TravelSpot>> twoList = new ArrayList<List<TravelSpot>>();
		for(int i = 0 ; i < allList.size();i++)
		{
			TravelSpot hotspot = allList.get(i);
			
				// Each even index opens a new row, so five spots give [s0, s1], [s2, s3], [s4],
				// and no spots give an empty list.
				if(i%2 == 0)
				{
					list = new ArrayList<TravelSpot>();
					twoList.add(list);
				}
				list.add(hotspot);
			
		}
		return twoList;
		
		
	}
}
