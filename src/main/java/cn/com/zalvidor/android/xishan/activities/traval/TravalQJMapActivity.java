/*
 * Shows a single web page in a WebView. The page address and the title both come from the
 * launching intent's "Bundler" bundle. getContextViewId reads the title, and initViews reads the
 * address into degreemap. onCreate then binds the view, configures the WebView for scripts, DOM
 * storage, zooming and file access, and keeps every navigation inside the same view. degreemap
 * must be filled before onCreate reaches loadUrl, or its empty default is loaded.
 */
package cn.com.zalvidor.android.xishan.activities.traval;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.zalvidor.android.xishan.R;

import com.zalvidor.appbase.ui.activities.BaseActivity;

public class TravalQJMapActivity extends BaseActivity {
	@Bind(R.id.showweb)
	WebView showweb;

    /**
     * Page address, read in initViews from the intent and passed to loadUrl at the end of
     * onCreate.
     */
    String degreemap = "";
	String titlename  = "";
	@Override
	public int getContextViewId() {
		// If the intent carries no "Bundler" extra, getBundleExtra returns null and this chained
		// call throws.
		titlename = getIntent().getBundleExtra("Bundler")
				.getString("travalName");
		return R.layout.layout_qjmap;
	}

	@Override
	public String getTitleText() {
		// Concatenating with "" makes a null title show as the text "null" instead of passing null
		// on.
		return "" + titlename;
	}

	/**
	 * 初始化actionBar
	 */
	public void initActionBar() {
		super.initActionBar();
		this.setActionBarTransparent(R.color.green_s);// 设置透明
		this.resetBackButton();
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		degreemap = getIntent().getBundleExtra("Bundler").getString("degreemap");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before the settings block, because showweb is still null until it is
		// bound.
		ButterKnife.bind(this);
		//全景map
		  WebSettings settings = showweb.getSettings();
		  settings.setJavaScriptEnabled(true);
          settings.setDomStorageEnabled(true);
		  settings.setDefaultTextEncodingName("utf-8");
		  settings.setUseWideViewPort(true);
		  settings.setLoadWithOverviewMode(true);
		  settings.setSupportZoom(true);
		  settings.setBlockNetworkImage(false);
		  settings.setBlockNetworkLoads(false);
		  settings.setAllowFileAccess(true);
		  settings.setAppCacheEnabled(true);
		  // Each load goes to the network instead of reusing cached copies, even though the app
		  // cache flag is on.
		  settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		  settings.setAppCacheEnabled(true);
		  settings.setAllowFileAccess(true);
		  // The client loads the URL itself and returns true, so link clicks stay in this WebView
		  // instead of going to another app.
		  showweb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		if(degreemap.contains("http")){
			showweb.loadUrl(degreemap);
		}else{
			showweb.loadUrl(degreemap);
		}
	}

	
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

}
