/*
 * Lists order items from the local database, reloading them on every onResume: all Hotspot rows
 * whose count is above zero go into MemOrderListAdapter. Pull-to-refresh and load-more finish at
 * once without reading anything. A goComment click shows a PayPopWindow at the bottom of the
 * screen, created once and then reused.
 */
package cn.com.zalvidor.android.xishan.activities.memcenter;

import android.database.SQLException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.activities.popwindow.PayPopWindow;
import cn.com.zalvidor.android.xishan.adapters.MemOrderListAdapter;
import cn.com.zalvidor.android.xishan.database.DatabaseHelper;
import cn.com.zalvidor.android.xishan.database.dao.HotspotDao;

import com.zalvidor.appbase.beans.Hotspot;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;
import com.zalvidor.appbase.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class MemOrdslistActivity extends BaseActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener,View.OnClickListener{

	private XListView listView;
	private MemOrderListAdapter adapter;

	private Button submit;

	private EditText oldpasd;
	private EditText newpasd;
	private EditText aginpasd;

	
	private HotspotDao hotspotDao = null;
	/**
	 * Holds the last query result and starts empty.
	 */
	private List<Hotspot> checkedList = new ArrayList<Hotspot>();
	private PayPopWindow payPop;
	
	@Override
	public String getTitleText() {
		return "我的订单";
	}

	@Override
	public int getContextViewId() {
		return R.layout.layout_listview_common;
	}

	@Override
	public void initActionBar() {
		super.initActionBar();
		setActionBarTransparent(R.color.green_s);
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);

		listView = (XListView) findViewById(R.id.refresh_lv);
		listView.setAutoLoadEnable(true);
		listView.setXListViewListener(this);

		adapter = new MemOrderListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.autoRefresh();
		listView.setDividerHeight(1);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here, rather than once in initViews, picks up rows that changed while the
		// screen was away.
		getDataFromDb();
	}
	public void getDataFromDb() {
		try {
			DatabaseHelper dbHelper = DatabaseHelper.getBaseDBHelper();
			hotspotDao = dbHelper.getHotspotDao();
			// Only rows with a count above zero are listed; on either kind of SQLException the
			// adapter keeps its previous list.
			checkedList = hotspotDao.queryBuilder().where().gt("count", 0).query();
			adapter.resetData(checkedList);
		} catch (SQLException e) {
			Log.e(e);
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public void onRefresh() {
		listView.finishRefreshOrLoad();
	}

	@Override
	public void onLoadMore() {
		listView.finishRefreshOrLoad();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goComment:
			showSortWindow();
			break;

		default:
			break;
		}
	}
	/**
	 * The window is built on first use and then reused, shown at the bottom with a 10-pixel offset
	 * on each axis.
	 */
	private void showSortWindow() {
		if (payPop == null) {
			payPop = new PayPopWindow(this);
		}
		payPop.showAtLocation((View) findViewById(R.id.goComment), Gravity.BOTTOM, 10,
				10);
	}

	public TextWatcher textstatu = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// submit is activated only when all three fields have text; any empty field
			// deactivates it.
			if (TextUtils.isEmpty(oldpasd.getText())) {
				submit.setActivated(false);
			} else if (TextUtils.isEmpty(newpasd.getText())) {
				submit.setActivated(false);
			} else if (TextUtils.isEmpty(aginpasd.getText())) {
				submit.setActivated(false);
			} else {
				submit.setActivated(true);
			}
		}

	};
}
