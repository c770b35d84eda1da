/*
 * Shows an order form for the cart: getDataFromDb loads each stored entry with a count above 0
 * into the adapter and sums average price times count into priceCount. The address and mail-type
 * rows open dialog activities for a result, and onActivityResult writes the picked area or mail
 * type back, showing the total with or without 10 of postage. initData uses warpListView, which
 * initViews assigns, so initViews must run first.
 */
package cn.com.zalvidor.android.xishan.activities.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.adapters.OrderGoodsAdapter;
import cn.com.zalvidor.android.xishan.database.DatabaseHelper;
import cn.com.zalvidor.android.xishan.database.dao.HotspotDao;
import cn.com.zalvidor.android.xishan.ui.WarpListView;

import com.zalvidor.appbase.beans.Hotspot;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.utils.Log;

import java.sql.SQLException;
import java.util.List;

public class OrderActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_mail_type;
	private EditText et_address_detail;
	private TextView tv_address1, Count_mesg, tv_total_pice;
	private WarpListView warpListView;
	private OrderGoodsAdapter adapter;
	/**
	 * Running total kept as text. It stays "" until the first cart item is added (or, for an
	 * empty cart, a mail type is picked).
	 */
	String priceCount = "";

	@Override
	public String getTitleText() {
		return "填写订单";
	}

	@Override
	public int getContextViewId() {
		return R.layout.activity_order;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		adapter = new OrderGoodsAdapter(this);
		warpListView.setAdapter(adapter);
		getDataFromDb();

	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		et_address_detail = (EditText) findViewById(R.id.et_address_detail);
		tv_mail_type = (TextView) findViewById(R.id.tv_mail_type);
		tv_address1 = (TextView) findViewById(R.id.tv_address1);
		Count_mesg = (TextView) findViewById(R.id.Count_mesg);
		tv_total_pice = (TextView) findViewById(R.id.tv_total_pice);
		// The label reads as excluding postage until a mail type is picked.
		Count_mesg.setText("(不含运费)");
		tv_address1.setOnClickListener(this);
		et_address_detail.setMaxLines(2);
		warpListView = (WarpListView) findViewById(R.id.warpListView);
	}

	@Override
	public void initActionBar() {
		super.initActionBar();
		setActionBarTransparent(R.color.cyan_blue);
		resetBackButton();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_mail_type:
			Intent it = new Intent(this, MailTypeDialogActivity.class);
			startActivityForResult(it, 1002);
			break;
		case R.id.tv_address1:
			Intent intent = new Intent(this, AreaDiaLogActivity.class);
			startActivityForResult(intent, 1001);
			break;
		case R.id.btn_gotolist:
			finish();
			break;
		}
	}

	/**
	 * Example: entries priced "2.5" with count 2 and "4" with count 1 take priceCount from "0" to
	 * "5.0" to "9.0", parsing the string back into a Double at each step. With no entries
	 * priceCount stays "" and the total text is empty.
	 */
	public void getDataFromDb() {
		try {
			DatabaseHelper dbHelper = DatabaseHelper.getBaseDBHelper();
			HotspotDao hotspotDao = dbHelper.getHotspotDao();

			List<Hotspot> checkedList = hotspotDao.queryBuilder().where()
					.gt("count", 0).query();
			int length = checkedList.size();
			for (int i = 0; i < length; i++) {
				String price = checkedList.get(i).getAvePrice();

				// The first entry seeds the total with "0" whether or not it has a price, so
				// afterwards priceCount is never empty.
				if (priceCount.equals("")) {
					priceCount = "0";
					if (price != null && !price.equals("")) {
						priceCount = ""
								+ (Double.valueOf(priceCount) + Double
										.valueOf(checkedList.get(i)
												.getAvePrice())
										* checkedList.get(i).getCount());
					} else {
						// A row without an average price adds nothing.
						priceCount = "" + Double.valueOf(priceCount);
					}
				} else if (price != null && !price.equals("")) {
					priceCount = ""
							+ (Double.valueOf(priceCount) + Double
									.valueOf(checkedList.get(i).getAvePrice())
									* checkedList.get(i).getCount());
				}
			}
			tv_total_pice.setText(priceCount);
			adapter.resetData(checkedList);
		} catch (SQLException e) {
			Log.e(e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1001 is the area dialog and 1002 the mail-type dialog, the codes passed by onClick.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1001) {
				tv_address1.setText(data.getStringExtra("area"));
			} else if (1002 == requestCode) {
				String mailType = data.getStringExtra("mail");
				// An empty cart has no total yet: the postage is added to 0.
				if (priceCount.equals("")) priceCount = "0";
				tv_mail_type.setText(data.getStringExtra("mail"));
				// Only this exact label adds 10 to the shown total. priceCount itself keeps the
				// base total, so picking another type shows it again.
				if (mailType.equals("顺风快递￥10.00")) {
					Count_mesg.setText("（含运费10元）");
					// Example: a base total of "9.0" is shown as "19.0".
					tv_total_pice.setText(""
							+ (Double.valueOf(priceCount) + 10));
				} else {
					Count_mesg.setText("（不含运费）");
					tv_total_pice.setText("" + Double.valueOf(priceCount));
				}
			}
		}
	}
}
