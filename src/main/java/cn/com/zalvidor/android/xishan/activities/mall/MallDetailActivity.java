/*
 * Shows one product passed in as a Hotspot extra: its name, cart count, HTML description, picture
 * and a banner of its larger image. The same Hotspot object is the cart entry: the minus and plus
 * handlers change its count and write it to the local database, creating the row if needed or
 * deleting it at zero. A favourite button posts the product id and the stored member id to the
 * server under action 1003, and onSuccess turns the reply into a toast and a filled icon. initData
 * reads views assigned in initViews, so it relies on initViews having run first.
 */
package cn.com.zalvidor.android.xishan.activities.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.activities.traval.AddCommentActivity;
import cn.com.zalvidor.android.xishan.database.DatabaseHelper;
import cn.com.zalvidor.android.xishan.database.dao.HotspotDao;

import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.beans.Hotspot;
import com.zalvidor.appbase.network.HttpRequestor;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.ui.views.imageswitch.ImageSwitcher;
import com.zalvidor.appbase.utils.Img.ImageUtils;
import com.zalvidor.appbase.utils.Log;
import com.zalvidor.appbase.utils.SPUtils;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品详情界面
 * 
 * 
 */
public class MallDetailActivity extends BaseActivity implements
		View.OnClickListener, RequestorListener {

	private TextView tv_name;
	private TextView tv_goods_count1;
	private ImageView store_icon_jian1;
	private WebView tv_desc;
	private ImageSwitcher imageSwitch;
	private ImageView store_pic;
	private Hotspot hotspot;
	private HotspotDao hotspotDao = null;
	private ImageButton edit_comment;
	ImageView collect_iv;

	/**
	 * The product id as a string, sent both to the comment screen and in the favourite request.
	 */
	String hotspotsId = "";
	/**
	 * Stored member id; empty means no one is signed in, which blocks the favourite request.
	 */
	String USERid = "";

	@Override
	public int getContextViewId() {
		return R.layout.activity_mall_detail;
	}

	@Override
	public void initData(Bundle bundle) {
		super.initData(bundle);
		// The extra must be present, as every following line reads from it.
		hotspot = (Hotspot) getIntent().getSerializableExtra("hotspot");
		tv_name.setText(hotspot.getCommodityName());
		hotspotsId = hotspot.getId() + "";
		// The minus icon and count are shown only when this product is already in the cart.
		if (hotspot.getCount() > 0) {
			store_icon_jian1.setVisibility(View.VISIBLE);
			tv_goods_count1.setText(hotspot.getCount() + "");
		}
		// The intro is HTML, so it is rendered in the WebView with no base URL rather than set as
		// plain text.
		tv_desc.loadDataWithBaseURL(null, hotspot.getIntro(), "text/html", "utf-8", null);
		ImageUtils.loadImage(this, BaseConfig.getResImgHost() + hotspot.getImg(), store_pic);
		List<String> list = new ArrayList<String>();
		// A single-entry list, so the banner has one slide built from the larger image on the
		// resource host.
		list.add(BaseConfig.getResHost() + hotspot.getMiddleImg());
		resetImageSwitcher(list);

		// The DAO is fetched after the views are filled, so a database failure is only logged and
		// the page still shows the product.
		try {
			DatabaseHelper dbHelper = DatabaseHelper.getBaseDBHelper();
			hotspotDao = dbHelper.getHotspotDao();
		} catch (SQLException e) {
			Log.e(e);
		}

	}

	@Override
	public void initViews(Bundle bundle) {
		super.initViews(bundle);
		USERid = SPUtils.get(this, "Id", "") + "";
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_goods_count1 = (TextView) findViewById(R.id.tv_goods_count1);
		store_icon_jian1 = (ImageView) findViewById(R.id.store_icon_jian1);
		imageSwitch = (ImageSwitcher) findViewById(R.id.imageSwitch);
		store_pic = (ImageView) findViewById(R.id.store_pic);
		edit_comment = (ImageButton) findViewById(R.id.edit_comment);
		edit_comment.setOnClickListener(this);
		tv_desc = (WebView) findViewById(R.id.tv_desc);

	}

	private void resetImageSwitcher(List<String> urls) {
		List<View> views = new ArrayList<View>();
		for (String url : urls) {
			ImageView imageView = new ImageView(baseActivity);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			views.add(imageView);
			ImageUtils.loadImage(this, url, imageView);
		}
		imageSwitch.setViewItems(views, 2);
		imageSwitch.startBannerPlay();
	}

	@Override
	public void initActionBar() {
		super.initActionBar();
		View rightBtnsView = LayoutInflater.from(this).inflate(R.layout.layout_custom_share_rightbtns, null);
		resetActionBarView(2, rightBtnsView);
		setActionBarTransparent(true);
		rightBtnsView.findViewById(R.id.share_iv2).setOnClickListener(this);
		collect_iv = (ImageView) rightBtnsView.findViewById(R.id.collect_iv);
		collect_iv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.store_icon_jian1:
			changeCount(-1);
			break;
		case R.id.store_icon_jia1:
			changeCount(1);
			break;
		case R.id.edit_comment:
			Bundle bund = new Bundle();
			bund.putString("hostsID", hotspotsId);
			UIHelper.startActivity(this, AddCommentActivity.class, "Bundler", bund);
			break;
		case R.id.collect_iv:
			// A member id is required; without one the user is asked to log in and nothing is
			// sent.
			if (!USERid.equals("")) {
				// The 1003 passed to post comes back as the action in onSuccess, which is how this
				// reply is recognised.
				HttpRequestor.getInstance(this).setMethed("hotspot!collectTravelSpot")
						.addParam("hotspotId", hotspotsId).addParam("memberId", USERid).addParam("type", "SP")
						.setListener(this).post(1003);
			} else {
				showToast("请先登录");
			}
			break;
		default:
			break;
		}
	}

	public void changeCount(int delta) {
		// E.g. a count of 1 with delta -1 gives 0, so the minus icon hides and the cart row is
		// deleted; from 0, plus gives 1 and the row is written again.
		int count = hotspot.getCount() + delta;
		hotspot.setCount(count);
		tv_goods_count1.setText(count + "");
		try {
			if (count <= 0) {
				store_icon_jian1.setVisibility(View.GONE);
				hotspotDao.deleteById(hotspot.getId());
			} else {
				store_icon_jian1.setVisibility(View.VISIBLE);
				// createOrUpdate, unlike the plain update on the cart screen, also inserts a
				// product that is not yet in the cart.
				hotspotDao.createOrUpdate(hotspot);
			}
		} catch (SQLException e) {
			Log.e(e);
			e.printStackTrace();
		}
	}

	@Override
	public void onRequest() {

	}

	@Override
	public void getCacheDate(String url, String cacheStr) {

	}

	@Override
	public void onSuccess(String result, Map<String, String> headers, String url, int action) {
		// The reply has an outer result field and a data object; the code and message are read
		// from inside the data string.
		ParseUtil parse = new ParseUtil(result);
		String _result = parse.getString("result");
		String data = parse.getString("data");
		switch (action) {
		case 1003:
			// An outer failure shows nothing, while an inner failure only shows the server's
			// message and leaves the icon unchanged.
			if (_result.equals("success")) {
				String resultscode = parse.getString("code", data);
				String message = parse.getString("message", data);
				if (resultscode.equals("success")) {
					showToast("" + message);
					collect_iv.setImageResource(R.mipmap.qxhiden_huangxin);
				} else {
					showToast(message);
				}
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onError(String errorMsg, String url, int action) {

	}
}
