// Stand-in for the Baidu search SDK's PoiIndoorResult (no search server here); the app asks for no indoor places.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
