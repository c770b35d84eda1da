/*
 * Shows the shopping cart: each stored Hotspot row with a count above zero, loaded from the local
 * database on every resume into a pull-to-refresh list. The cart list and the running total sum
 * are shared by the load, the minus and plus handlers and the clear-cart dialog, and each of them
 * writes the total into the title as 购物车(n). Clicks on the minus and plus icons, matched by id in
 * onClick, change one item's count and either save it or delete the row when it reaches zero.
 * Tapping a row opens its detail screen.
 */
package cn.com.zalvidor.android.xishan.activities.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.adapters.CartAdapter;
import cn.com.zalvidor.android.xishan.database.DatabaseHelper;
import cn.com.zalvidor.android.xishan.database.dao.HotspotDao;

import com.zalvidor.appbase.beans.Hotspot;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.ui.dialogs.IosDialog;
import com.zalvidor.appbase.ui.views.pullrefresh.XListView;
import com.zalvidor.appbase.utils.DialogUtil;
import com.zalvidor.appbase.utils.Log;
import com.zalvidor.appbase.utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车界面
 *
 */
public class CartListActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener, AdapterView.OnItemClickListener {
	private XListView listView;
	private CartAdapter hotelAdapter;
	/**
	 * Total quantity across the cart, not the number of rows; e.g. two items with counts 2 and 3
	 * give 5.
	 */
	private int sum = 0;
	/**
	 * Cart rows in adapter order; each database load replaces the list and changeCount edits it in
	 * place, so its indices must match the adapter's.
	 */
	private List<Hotspot> checkedList = new ArrayList<Hotspot>();
	private View layout_no_goods;
	/**
	 * Assigned in getDataFromDb and stays null until a load succeeds.
	 */
	private HotspotDao hotspotDao = null;

	@Override
	public int getContextViewId() {
		return R.layout.activity_cart;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		layout_no_goods = findViewById(R.id.layout_no_goods);
		listView = (XListView) findViewById(R.id.refresh_lv);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setRefreshTime(StringUtils.getTime("MM-dd HH:mm"));
		listView.setDividerHeight(1);
		hotelAdapter = new CartAdapter(this);
		listView.setAdapter(hotelAdapter);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reset before reloading because getDataFromDb adds onto sum, so without it the title
		// total would grow on every resume.
		sum = 0;
		getDataFromDb();
	}

	@Override
	public void initActionBar() {
		super.initActionBar();
		setActionBarTransparent(R.color.cyan_blue);
		ImageView imgView = new ImageView(this);
		imgView.setImageResource(R.mipmap.store_icon_lajitong);
		resetActionBarView(2, imgView);
		resetBackButton();
		imgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IosDialog.Builder ibuilder = DialogUtil
						.getIosDialog(baseActivity);
				ibuilder.setTitle("清空购物车");
				ibuilder.setMessage("确定清空购物车?");
				ibuilder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								try {
									// Deletes the rows currently shown; the list is then emptied
									// and the adapter refreshed so the screen matches the
									// database.
									hotspotDao.delete(checkedList);
									titleTV.setText("购物车(0)");
								} catch (SQLException e) {
									e.printStackTrace();
								}
								checkedList.clear();
								hotelAdapter.resetData(checkedList);
								showToast("清空购物车成功！");
								layout_no_goods.setVisibility(View.VISIBLE);
							}
						});
				ibuilder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
				ibuilder.create().show();
			}
		});
	}

	@Override
	public void onRefresh() {
		// Nothing is fetched here; the header is only closed, because data is loaded in onResume.
		listView.finishRefreshOrLoad();
	}

	@Override
	public void onLoadMore() {
		listView.finishRefreshOrLoad();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_order:
			startActivity(new Intent(this, OrderActivity.class));
			break;
		case R.id.btn_gotolist: {
			finish();
		}
			break;
		case R.id.store_icon_jian1:
			changeCount(v, -1);
			break;
		case R.id.store_icon_jia1:
			changeCount(v, 1);
			break;
		case R.id.img_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 改变商品数量
	 * 
	 * @param v
	 *            控件view
	 * @param delta
	 *            数量变化
	 */
	public void changeCount(View v, int delta) {
		// The offset of one maps the list's position to the adapter's index, e.g. list position 3
		// gives item 2.
		int postition = listView.getPositionForView(v) - 1;
		Hotspot hotspot = hotelAdapter.getItem(postition);
		int count = hotspot.getCount() + delta;
		hotspot.setCount(count);
		checkedList.set(postition, hotspot);

		sum += delta;
		String title = "购物车(" + sum + ")";
		titleTV.setText(title);
		try {
			// At zero or below the item leaves both the list and the database; e.g. pressing minus
			// on a count of 1 gives 0, so the row is removed and a cart total of 4 becomes 3.
			if (count <= 0) {
				checkedList.remove(postition);
				hotspotDao.deleteById(hotspot.getId());
			} else {
				hotspotDao.update(hotspot);
			}
		} catch (SQLException e) {
			Log.e(e);
			e.printStackTrace();
		}
		hotelAdapter.resetData(checkedList);
		// sum counts units, so the empty view appears only once every unit is gone.
		if (sum <= 0) {
			layout_no_goods.setVisibility(View.VISIBLE);
		}
	}

	public void getDataFromDb() {
		try {
			DatabaseHelper dbHelper = DatabaseHelper
					.getBaseDBHelper();
			hotspotDao = dbHelper.getHotspotDao();
			// Only rows with a positive count are cart contents.
			checkedList = hotspotDao.queryBuilder().where()
					.gt("count", 0).query();
			hotelAdapter.resetData(checkedList);
			for (Hotspot hotspot : checkedList) {
				sum += hotspot.getCount();
			}
			String title = "购物车(" + sum + ")";
			titleTV.setText(title);
			if (sum <= 0) {
				layout_no_goods.setVisibility(View.VISIBLE);
			}
		} catch (SQLException e) {
			// On failure the list and title keep whatever they showed before.
			Log.e(e);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Read through the parent with the raw position, unlike changeCount, which subtracts one
		// before asking the adapter.
		Hotspot hotspot = (Hotspot) parent.getItemAtPosition(position);
		Intent it = new Intent(this, MallDetailActivity.class);
		it.putExtra("hotspot", hotspot);
		startActivity(it);
	}

}
