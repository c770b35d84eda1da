// Stand-in for the RequestMap of the android-volley-manager library (com.android.http): request params and file parts.
package com.android.http;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Text params and file parts of one request, in insertion order. With file parts the request is
 * sent as multipart/form-data; a key may hold several files, each sent as its own part.
 */
public class RequestMap {

	final Map<String, String> params = new LinkedHashMap<String, String>();
	final List<Map.Entry<String, File>> files = new ArrayList<Map.Entry<String, File>>();

	public void put(String key, String value) {
		params.put(key, value);
	}

	public void put(String key, File file) {
		files.add(new AbstractMap.SimpleEntry<String, File>(key, file));
	}
}
