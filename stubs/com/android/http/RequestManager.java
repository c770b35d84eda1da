// Stand-in for the RequestManager of the android-volley-manager library (com.android.http): hands each request on to Volley.
package com.android.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One Volley queue for the whole app; init(Context) must run before the first request.
 */
public class RequestManager {

	private static final String UTF8 = "UTF-8";
	private static final RequestManager INSTANCE = new RequestManager();

	private RequestQueue requestQueue;

	public interface RequestListener {
		void onRequest();

		void onSuccess(String response, Map<String, String> headers, String url, int actionId);

		void onError(String errorMsg, String url, int actionId);
	}

	public static RequestManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		requestQueue = Volley.newRequestQueue(context.getApplicationContext());
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}

	/**
	 * data is a RequestMap (GET: into the query; POST: a form, or multipart when it holds files)
	 * or a String sent as the POST body. Callbacks come on the main thread; onRequest comes at once.
	 */
	public void request(int method, String url, Object data, Map<String, String> headers, RequestListener listener,
			boolean shouldCache, int timeoutMs, int retries, int actionId) {
		if (method == Request.Method.GET && data instanceof RequestMap) {
			String query = encode(((RequestMap) data).params);
			if (query.length() > 0) {
				url += (url.contains("?") ? "&" : "?") + query;
			}
			data = null;
		}
		HttpRequest request = new HttpRequest(method, url, data, headers, listener, actionId);
		request.setShouldCache(shouldCache);
		request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, retries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		if (listener != null) {
			listener.onRequest();
		}
		requestQueue.add(request);
	}

	/** "a=1&b=x+y" with keys and values URL-encoded as UTF-8; a null value is sent empty. */
	static String encode(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				String value = e.getValue() == null ? "" : e.getValue();
				sb.append(URLEncoder.encode(e.getKey(), UTF8)).append('=').append(URLEncoder.encode(value, UTF8));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	private static class HttpRequest extends Request<String> {

		private final Object data;
		private final Map<String, String> headers;
		private final RequestListener listener;
		private final int actionId;
		private final String boundary = "----RequestMap" + UUID.randomUUID().toString().replace("-", "");
		// Set on the network thread, read on the main thread after Volley's hand-over.
		private volatile Map<String, String> responseHeaders;

		HttpRequest(int method, String url, Object data, Map<String, String> headers, RequestListener listener, int actionId) {
			super(method, url, null);
			this.data = data;
			this.headers = headers == null ? new HashMap<String, String>() : new HashMap<String, String>(headers);
			this.listener = listener;
			this.actionId = actionId;
		}

		private boolean isMultipart() {
			return data instanceof RequestMap && !((RequestMap) data).files.isEmpty();
		}

		@Override
		public Map<String, String> getHeaders() throws AuthFailureError {
			return headers;
		}

		@Override
		public String getBodyContentType() {
			if (data instanceof String) {
				return "application/json; charset=UTF-8";
			}
			if (isMultipart()) {
				return "multipart/form-data; boundary=" + boundary;
			}
			return "application/x-www-form-urlencoded; charset=UTF-8";
		}

		@Override
		public byte[] getBody() throws AuthFailureError {
			try {
				if (data instanceof String) {
					return ((String) data).getBytes(UTF8);
				}
				if (!(data instanceof RequestMap)) {
					return null;
				}
				RequestMap map = (RequestMap) data;
				if (!isMultipart()) {
					return encode(map.params).getBytes(UTF8);
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				for (Map.Entry<String, String> e : map.params.entrySet()) {
					String value = e.getValue() == null ? "" : e.getValue();
					write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n"
							+ "Content-Type: text/plain; charset=UTF-8\r\n\r\n" + value + "\r\n");
				}
				for (Map.Entry<String, File> e : map.files) {
					File file = e.getValue();
					String type = URLConnection.guessContentTypeFromName(file.getName());
					write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
							+ "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
							+ (type == null ? "application/octet-stream" : type) + "\r\n\r\n");
					InputStream in = new FileInputStream(file);
					try {
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
						}
					} finally {
						in.close();
					}
					write(out, "\r\n");
				}
				write(out, "--" + boundary + "--\r\n");
				return out.toByteArray();
			} catch (IOException e) {
				throw new AuthFailureError("cannot build request body: " + e);
			}
		}

		private static void write(ByteArrayOutputStream out, String s) throws IOException {
			out.write(s.getBytes(UTF8));
		}

		@Override
		protected Response<String> parseNetworkResponse(NetworkResponse response) {
			try {
				String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, UTF8));
				responseHeaders = response.headers;
				return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
			} catch (UnsupportedEncodingException e) {
				return Response.error(new ParseError(e));
			}
		}

		@Override
		protected void deliverResponse(String response) {
			if (listener != null) {
				listener.onSuccess(response, responseHeaders, getUrl(), actionId);
			}
		}

		@Override
		public void deliverError(VolleyError error) {
			if (listener != null) {
				String msg = error.getMessage();
				if (msg == null) {
					msg = error.networkResponse != null ? "HTTP " + error.networkResponse.statusCode
							: error.getClass().getSimpleName();
				}
				listener.onError(msg, getUrl(), actionId);
			}
		}
	}
}
