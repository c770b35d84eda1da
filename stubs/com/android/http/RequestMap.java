// Stand-in for the RequestMap of the android-volley-manager library (com.android.http): request params and file parts.
package com.android.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Text params and file parts of one request, in insertion order. With file parts the request is
 * sent as multipart/form-data.
 */
public class RequestMap {

	final Map<String, String> params = new LinkedHashMap<String, String>();
	final Map<String, File> files = new LinkedHashMap<String, File>();

	public void put(String key, String value) {
		params.put(key, value);
	}

	public void put(String key, File file) {
		files.put(key, file);
	}
}
