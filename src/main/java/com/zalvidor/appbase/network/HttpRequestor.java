/*
 * Builds and sends one HTTP request through the Volley-based RequestManager. getInstance makes a
 * fresh builder for an Activity. Chained setters fill in the url, method name, headers, params, an
 * optional JSON body and a cache key. get or post then turns these into a final URL and body. Both
 * send paths first hand the listener any cached response for cacheKey, then show the loading
 * dialog and fire the request with the fixed arguments false, 10000 and 1. RequestManager calls
 * back into onRequest, onSuccess and onError, and the success and error paths dismiss the dialog
 * before passing the result on.
 */
package com.zalvidor.appbase.network;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.http.RequestManager;
import com.android.http.RequestMap;
import com.android.volley.Request.Method;
import com.android.volley.VolleyLog;
import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.ui.views.LoadingDialog;
import com.zalvidor.appbase.utils.DialogUtil;
import com.zalvidor.appbase.utils.Log;
import com.zalvidor.appbase.utils.NetUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builder over RequestManager. headers, params and loadingDialog belong to the instance, so each
 * request sends its own params and headers and dismisses the dialog that it showed.
 */
public class HttpRequestor implements Requestor, RequestManager.RequestListener {
	
	/**
	 * Base address from BaseConfig until setUrl replaces it; getUrl and getPostUrl append the
	 * method name and suffix to a local copy, never to this field.
	 */
	private String url;
	private BaseApplication app;
	private RequestorListener listener;
	/**
	 * Key for reading the cached copy before each send and for storing each successful response;
	 * it only has effect once setCacheKey has also chosen sharedPreferences.
	 */
	private String cacheKey;
	/**
	 * Path segment appended to url; while it is empty, no signing params are added and the url is
	 * used unchanged.
	 */
	private String method;
	/**
	 * Stays null unless setCacheKey got a non-null key; get, post and onSuccess use its non-null
	 * state as the switch for caching.
	 */
	private SharedPreferences sharedPreferences;
	private Map<String, String> headers;
	/**
	 * Null until setPostJson; post sends this string instead of a form body once it is set.
	 */
	private String postJson;
	/**
	 * Values are String, File or List of File, and getRequestMap and getUrl branch on those types.
	 */
	private Map<String, Object> params;
	protected LoadingDialog loadingDialog;
	private final Requestor requestor = this;

	/**
	 * Private, so instances come only from getInstance, which also creates headers, params and the
	 * dialog; without that step those fields would be null.
	 */
	private HttpRequestor() {
		app = BaseApplication.getBaseAppContext();
		url = BaseConfig.getBaseHost();
	}

	public static Requestor getInstance(Activity context) {
		// 判断当前网络是否可用
		boolean isConnected = NetUtils.isConnected(context);
		// A missing network only shows the info dialog; the builder is still returned, and a later
		// send still goes out.
		if (!isConnected) {
			DialogUtil.showNetInfo(context);
		}
		// Every setter returns the instance that it was called on.
		HttpRequestor requestor = new HttpRequestor();

		requestor.headers = new HashMap<String, String>();
		requestor.params = new HashMap<String, Object>();
		// The dialog takes the Activity as its context, so get and post show it over that screen.
		requestor.loadingDialog = new LoadingDialog(context);

		return requestor;
	}

	public Requestor setUrl(String url) {
		this.url = url;
		return requestor;
	}

	public Requestor addDefaultHeaders(Map<String, String> defaultHeaders) {
		headers.putAll(defaultHeaders);
		return requestor;
	}

	public Requestor addHeader(String key, String value) {
		try {
			// Values are percent-encoded as UTF-8 before they are stored, e.g. "a b" becomes
			// "a+b"; if encoding fails, the raw value is stored. A repeated key overwrites the
			// earlier value.
			value = URLEncoder.encode(value, "utf-8");
		} catch (UnsupportedEncodingException e) {
			VolleyLog.e("addHeaderException: %s", e.toString());
		}
		headers.put(key, value);
		return requestor;
	}

	@Override
	public Requestor addDefaultParams(Map<String, String> defaultParams) {
		// Keys already in params are overwritten, so defaults added after specific params replace
		// them.
		params.putAll(defaultParams);
		return requestor;
	}

	public Requestor addParam(String key, String value) {
		params.put(key, value);
		return requestor;
	}

	public Requestor addParam(String key, File value) {
		params.put(key, value);
		return requestor;
	}

	public Requestor setMethed(String method) {
		// A null or empty name is ignored and keeps any method set earlier.
		if (!TextUtils.isEmpty(method)) {
			this.method = method;
		}
		return requestor;
	}

	public Requestor addFiles(String key, List<File> mFileParts) {
		// Null or empty lists are dropped, so getRequestMap never gets an empty list for a key.
		if (mFileParts != null && !mFileParts.isEmpty()) {
			params.put(key, mFileParts);
		}
		return requestor;
	}

	/**
	 * The JSON is URL-encoded; once set, post sends this string as the body and the params in the
	 * query, as get does.
	 */
	@Override
	public Requestor setPostJson(String postJson) {
		try {
			postJson = URLEncoder.encode(postJson, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// If encoding fails, the JSON is kept unencoded.
			VolleyLog.e("setPostJsonException: %s", e.toString());
		}
		this.postJson = postJson;
		return requestor;
	}

	/**
	 * The url built here is only logged. Example: params a=1, b=2 log "url?a=1&b=2&" in map order.
	 * Strings and Files go in as they are, each file of a list as a part under the list's key;
	 * anything else goes in as toString.
	 */
	public RequestMap getRequestMap(String url) {
		RequestMap requestMap = new RequestMap();
		// Changes only this local copy of the string passed in.
		url += "?";
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			if (value instanceof String) {
				url = TextUtils.concat(url, key, "=", (String) value, "&").toString();
				requestMap.put(key, value.toString());
			} else if (entry.getValue() instanceof File) {
				requestMap.put(key, (File) value);
			} else if (value instanceof List) {
				// Each element is added as its own part under the same key, so several files share
				// one field name.
				for (File file : (List<File>) value) {
					requestMap.put(key, file);
				}
			} else {
				requestMap.put(key, value.toString());
			}
		}
		Log.e(url);
		return requestMap;
	}

	public String getUrl() {

		// Seconds since the epoch; the same value goes into the timestamp param and into the
		// signature.
		long sT = System.currentTimeMillis() / 1000;
		String pm = "";
		String url;
		// 处理method
		if (!TextUtils.isEmpty(method)) {
			url = this.url + method + BaseConfig.getUrlSuffix();

			// These go into the shared params map, so they also appear in the query below; a
			// second call overwrites them with fresh values.
			addParam("appId", "YOUR_APP_ID");
			addParam("timestamp", "" + sT);// 当前的时间戳Unix 时间（从1970 年1 月1 日（UTC/GMT的午夜）开始所经过的秒数）
			StringBuffer sb = new StringBuffer();
			if (BaseConfig.needSign()) {
				// signature = MD5(app id + method upper-cased with underscores removed +
				// MD5(secret + timestamp)), both in lowercase hex; e.g. method "get_user"
				// contributes "GETUSER".
				sb.append("YOUR_APP_ID").append(method.toUpperCase().replace("_", "")).append(getMD5Str("YOUR_SIGN_SECRET" + sT));
				String signature = getMD5Str(sb.toString());
				addParam("signature", signature);
			}
		} else {
			url = this.url;
		}
		// 处理参数
		if (params.size() > 0) {
			pm = "?";
			int index = 0;
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (entry.getValue() instanceof String) {
					try {
						pm += entry.getKey() + "=" + URLEncoder.encode((String) entry.getValue(), "utf-8");
					} catch (UnsupportedEncodingException e) {
						Log.e(e);
					}
				}
				if (index < params.size() - 1) {
					pm += "&";
				}
				index += 1;
			}
		}
		url += pm;
		Log.e(url);
		return url;
	}

	/**
	 * Like getUrl, this appends the method to a copy of the url field, so a second post goes to the
	 * same address. The signing params go into params and reach the body through getRequestMap.
	 */
	public String getPostUrl() {

		long sT = System.currentTimeMillis() / 1000;
		String url = this.url;
		// 处理method
		if (!TextUtils.isEmpty(method)) {
			url += method + BaseConfig.getUrlSuffix();

			addParam("appId", "YOUR_APP_ID");
			addParam("timestamp", "" + sT);// 当前的时间戳Unix 时间（从1970 年1 月1 日（UTC/GMT的午夜）开始所经过的秒数）
			StringBuffer sb = new StringBuffer();
			if (BaseConfig.needSign()) {
				Log.e(method.toUpperCase());
				sb.append("YOUR_APP_ID").append(method.toUpperCase().replace("_", "")).append(getMD5Str("YOUR_SIGN_SECRET" + sT));
				String signature = getMD5Str(sb.toString());
				addParam("signature", signature);
			}
		}
		// When method is empty, this is the base url itself, with no signing params added.
		return url;
	}

	public Requestor setListener(RequestorListener listener) {
		this.listener = listener;
		return requestor;
	}

	public Requestor setCacheKey(String cacheKey) {
		return setCacheKey(cacheKey, null);
	}

	public Requestor setCacheKey(String cacheKey, Integer userId) {
		this.cacheKey = cacheKey;
		// With a user id, that user's private preferences are used; otherwise the public ones. A
		// null key leaves any earlier sharedPreferences in place.
		if (cacheKey != null && userId != null)
			sharedPreferences = app.getPrivatePreference(userId);
		else if (cacheKey != null)
			sharedPreferences = app.getPublicPreference();
		return requestor;
	}

	public void get(int actionId) {
		// The cached copy reaches the listener before the network call, and is an empty string
		// when nothing was stored. A listener exception here is logged and does not stop the
		// request.
		if (listener != null && sharedPreferences != null) {
			try {
				printCacheInfo();
				listener.getCacheDate(cacheKey, sharedPreferences.getString(cacheKey, ""));
			} catch (Exception e) {
				Log.e(e);
			}
		}
		String fullUrl = getUrl();
		loadingDialog.show();
		// The params are already in fullUrl, so the body argument is null.
		RequestManager.getInstance().request(Method.GET, fullUrl, null, headers, this, false, 10000, 1, actionId);
	}

	public void post(int actionId) {
		// Same cache-first step as get, with the same handling of a throwing listener.
		if (listener != null && sharedPreferences != null) {
			try {
				printCacheInfo();
				listener.getCacheDate(cacheKey, sharedPreferences.getString(cacheKey, ""));
			} catch (Exception e) {
				Log.e(e);
			}
		}
		// Must run before getRequestMap so the signing params are already in the map. With a JSON
		// body they go in the query.
		String fullUrl = postJson == null ? getPostUrl() : getUrl();
		Object body = postJson == null ? getRequestMap(fullUrl) : postJson;
		loadingDialog.show();
		RequestManager.getInstance().request(Method.POST, fullUrl, body, headers, this, false, 10000, 1, actionId);

	}

	@Override
	public void onRequest() {
		if (listener != null) {
			listener.onRequest();
		}
	}

	@Override
	public void onSuccess(String response, Map<String, String> responseHeaders, String url, int actionId) {
		// Dismissed first, so the dialog closes even when no listener is set.
		loadingDialog.dismiss();
		if (listener != null) {
			try {
				if (sharedPreferences != null) {
					// The response is cached only when a listener exists, and before the listener
					// runs, so a throwing listener still leaves the cache updated.
					sharedPreferences.edit().putString(cacheKey, response).apply();
				}
				Log.w(actionId + ":" + response);
				listener.onSuccess(response, responseHeaders, url, actionId);
			} catch (Exception e) {
				Log.e(e);
			}
		}
	}

	@Override
	public void onError(String errorMsg, String url, int actionId) {
		// Errors never write to the cache, so the last good response stays available to the next
		// get or post.
		loadingDialog.dismiss();
		if (listener != null) {
			try {
				Log.w(actionId + ":" + errorMsg);
				listener.onError(errorMsg, url, actionId);
			} catch (Exception e) {
				Log.e(e);
			}
		}
	}

	/**
	 * Called only after get or post have checked sharedPreferences, so it reads it without a null
	 * check.
	 */
	private void printCacheInfo() {
		if (app.isDebugMode()) {
			VolleyLog.d("cacheInfo: %s=%s", cacheKey, sharedPreferences.getString(cacheKey, ""));
		}
	}

	private void printResponseInfo(int id, String response) {
		if (app.isDebugMode()) {
			Log.w(id + ":" + response);
		}
	}

	private void printResponseErrorInfo(int id, String error) {
		if (app.isDebugMode()) {
			Log.w(id + ":" + error);
		}
	}

	public String getMD5Str(String str) {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.reset();
			messageDigest.update(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Each digest byte becomes two lowercase hex characters, with values below 0x10 padded by
		// a leading zero, e.g. 0x0a gives "0a", so an MD5 digest gives 32 characters.
		byte[] byteArray = messageDigest.digest();
		StringBuffer md5StrBuff = new StringBuffer();
		for (int i = 0; i < byteArray.length; i++) {
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
				md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
			} else {
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
			}
		}
		return md5StrBuff.toString();
	}
}
