/*
 * Receives a request's start, its success or error tagged with the caller's id, and the cached
 * copy read before sending.
 */
package com.zalvidor.appbase.network;

import java.util.Map;

public interface RequestorListener {
	void onRequest();
	void onSuccess(String data, Map<String, String> headers, String url, int id);
	void onError(String error, String url, int id);
	void getCacheDate(String cacheKey, String cachedData);
}
