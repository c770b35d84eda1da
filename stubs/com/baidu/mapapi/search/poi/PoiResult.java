// Stand-in for the Baidu search SDK's PoiResult (no search server here): one page of places found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    private final List<PoiInfo> page;
    private final int total;
    private final int pages;

    PoiResult(List<PoiInfo> page, int total, int pages) {
        this.page = page;
        this.total = total;
        this.pages = pages;
        if (page.isEmpty()) {
            error = ERRORNO.RESULT_NOT_FOUND;
        }
    }

    public List<PoiInfo> getAllPoi() {
        return page;
    }

    public int getTotalPoiNum() {
        return total;
    }

    public int getTotalPageNum() {
        return pages;
    }
}
