/*
 * Fluent contract for composing one request: each setter returns a Requestor so calls can be
 * chained. get or post ends the chain and sends the request with a caller-chosen id.
 */
package com.zalvidor.appbase.network;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface Requestor {

	public Requestor setUrl(String url);
	public Requestor setMethed(String method);
	public Requestor setCacheKey(String cacheKey);
	public Requestor setCacheKey(String cacheKey, Integer userId);

	public Requestor addParam(String key, String value);
	public Requestor addParam(String key, File value);

	public Requestor addFiles(String key, List<File> mFileParts);

	public Requestor addDefaultParams(Map<String, String> defaultParams);
	public Requestor addDefaultHeaders(Map<String, String> defaultHeaders);
	public Requestor addHeader(String key, String value);

	public Requestor setPostJson(String postJson);

	public Requestor setListener(RequestorListener listener);

	public void get(int requestId);
	public void post(int requestId);	
}
