/*
 * Shows an about page with the travel survey layout and a transparent action bar, hides the
 * rel_tag row when launched with stat "1", and loads about.html from the resource host into a
 * WebView. A network result with action id 1001 instead fills the WebView with the first travel
 * line's description as HTML and loads that line's picture into surveyPic.
 */
package cn.com.zalvidor.android.xishan.activities.memcenter;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.beans.TravelLineList;
import cn.com.zalvidor.android.xishan.utils.CommonUtils;

import com.google.android.gms.common.api.GoogleApiClient;
import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.network.RequestorListener;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.utils.Img.ImageLoad;
import com.zalvidor.appbase.utils.parse.ParseUtil;

import java.util.List;
import java.util.Map;

public class AboutUsActivity extends BaseActivity implements RequestorListener,
		View.OnClickListener {
	WebView webcontent;
	/**
	 * Text of the "stat" extra; MemCenterActivity passes "1" when it opens this page.
	 */
	String getStat;
	RelativeLayout rel_tag;
	private GoogleApiClient client;
	@Bind(R.id.survey_pic)
	ImageView surveyPic;
	ScrollView srcll_lay;

	@Override
	public int getContextViewId() {
		return R.layout.layout_travalsurvey;
	}

	@Override
	public void getCacheDate(String cacheKey, String cachedResponse) {

	}

	@Override
	public void initActionBar() {
		super.initActionBar();
		setActionBarTransparent(true);
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);

		// Requires the launching intent to carry a bundle under "Bundler" holding "stat"; the
		// value is read through toString, so it is compared as text whatever its type.
		getStat = getIntent().getBundleExtra("Bundler").get("stat").toString();
		rel_tag = (RelativeLayout) findViewById(R.id.rel_tag);
		webcontent = (WebView) findViewById(R.id.webcontent);
		srcll_lay = (ScrollView) findViewById(R.id.scrll_id);

		if (getStat.equals("1")) {
			// GONE also frees the row's space in the layout.
			rel_tag.setVisibility(View.GONE);
		}

	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// Fills surveyPic through AboutUsActivity$$ViewBinder; onCreate binds it as well.
		ButterKnife.bind(this);

		webcontent.loadUrl(BaseConfig.getResImgHost() + "about.html");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void onRequest() {

	}

	@Override
	public void onSuccess(String response, Map<String, String> headers,
			String targetUrl, int actionId) {
		switch (actionId) {
		case 1001:
			ParseUtil parse = new ParseUtil<TravelLineList>(response);
			String data = parse.getString("data");
			String travellist = parse.getString("travelLineList",
					data);

			List<TravelLineList> traval = parse.getListFromJson(
					travellist, TravelLineList.class);
			// Only the first travel line is used; if its image is null, surveyPic is left as it
			// is.
			String descript = traval.get(0).getDescription().toString();
			if (traval.get(0).getImg() != null) {
				String img = traval.get(0).getImg();
				ImageLoad imageLoad = new ImageLoad(R.mipmap.pic_default);
				imageLoad.displayImage(BaseConfig.getResImgHost() + img,
						surveyPic);
			}

			// The HTML built by CommonUtils.getHtmlData replaces the about.html page loaded in
			// initData.
			webcontent.loadDataWithBaseURL(null,
					CommonUtils.getHtmlData(descript), "text/html", "utf-8",
					null);

			break;

		default:
			break;
		}
	}

	@Override
	public void onError(String errorMsg, String targetUrl, int actionId) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
}
