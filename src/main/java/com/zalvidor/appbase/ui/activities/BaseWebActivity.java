/*
 * Shows either a remote page or an HTML string in a WebView under a title. loadWeb packs the
 * title, the content and optional request headers into a Bundle under the "Bundle" extra, and init
 * and initData read from that same Bundle, so the activity expects that extra to be present.
 * initData picks URL or HTML loading from the content's prefix, and back presses step through page
 * history before closing the screen.
 */
package com.zalvidor.appbase.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.VolleyLog;
import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.utils.CollectionUtils;
import com.zalvidor.appbase.utils.HttpUtils;

import java.util.HashMap;

public class BaseWebActivity extends BaseActivity {

	protected String title;
	protected String content;
	protected HashMap<String, String> headers;

	protected WebView webView;
	
	public static void loadWeb(Activity activity , String title , String content){
		loadWeb(activity, title, content, null);
	}
	
	/**
	 * The HEADERS key is left out when headers is null, so getSerializable returns null for it in
	 * initData.
	 */
	public static void loadWeb(Activity activity , String title , String content , HashMap<String, String> headers){
		Bundle bundle = new Bundle();
		bundle.putString("TITLE", title);
		bundle.putString("CONTENT", content);
		if (headers != null) {
			bundle.putSerializable("HEADERS", headers);
		}
		UIHelper.startActivity(activity, BaseWebActivity.class, "Bundle", bundle);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// Read before super.init, which sets the title from getTitleText.
		title = getIntent().getBundleExtra("Bundle").getString("TITLE");
		super.init(savedInstanceState);
	}

	@Override
	public String getTitleText() {
		return title;
	}

	@Override
	public int getContextViewId() {
		return R.layout.layout_webview;
	}
	
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		webView = (WebView)findViewById(R.id.content_wv);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		title = getIntent().getBundleExtra("Bundle").getString("TITLE");
		content = getIntent().getBundleExtra("Bundle").getString("CONTENT");
		// The map comes back as a Serializable, hence the unchecked cast to HashMap.
		headers = (HashMap<String, String>) getIntent().getBundleExtra("Bundle").getSerializable("HEADERS");
		
		// Content starting with "http:" or "https:" is loaded as a URL. Anything else is rendered
		// as HTML text.
		if (content.startsWith("http:") || content.startsWith("https:")) {
			webView.setWebViewClient(new WebViewClient());
			WebSettings webSettings = webView.getSettings();
			// Settings for remote pages: the wide viewport with overview mode fits the page to the
			// screen width, zoom is allowed with built-in controls, and JavaScript is enabled.
			webSettings.setDefaultTextEncodingName("utf-8");
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setSupportZoom(true);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setDefaultFontSize(15);
			
			/**
			 * 带消息头方式加载
			 */
			if (CollectionUtils.isNonempty(headers)) {
				// This overload sends the extra headers with the initial request for the URL.
				webView.loadUrl(content,headers);
			} else {
				webView.loadUrl(content);
			}
			
			// The loaded URL is logged only when the application runs in debug mode.
			if (BaseApplication.getBaseAppContext().isDebugMode()) {
				VolleyLog.d("webviewUrl: %s", content);
			}
			
		} else {
			// The HTML branch only sets the font size; the actual loading is delegated to
			// HttpUtils.loadHtmlStr.
			WebSettings webSettings = webView.getSettings();
			webSettings.setDefaultFontSize(15);
			HttpUtils.loadHtmlStr(webView, content);
		}

	}
	
	@Override
	public void onBackPressed() {
		// Goes back inside the page while history holds an earlier entry. Otherwise back closes the
		// activity.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
	
}
