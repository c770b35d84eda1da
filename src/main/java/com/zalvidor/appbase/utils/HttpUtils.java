/*
 * Loads an HTML string into a WebView as UTF-8 text/html with no base URL.
 */
package com.zalvidor.appbase.utils;

import android.webkit.WebView;

public class HttpUtils {

	public static void loadHtmlStr(WebView webView, String html) {
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}
}
