// Stand-in for the Baidu POI search (no search server here): answers nearby searches from its own few places near Xishan.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private static final int PAGE_CAPACITY = 10;
    /** name, address, latitude, longitude (bd09ll). */
    private static final Object[][] PLACES = {
            {"西山南门公厕", "西山景区南门东侧", 30.2186, 120.0291},
            {"龙门溪公厕", "龙门溪步道入口", 30.2201, 120.0262},
            {"茶园公厕", "西山茶园停车场", 30.2063, 120.0208},
            {"西山南门停车场", "西山景区南门", 30.2183, 120.0296},
            {"游客服务中心", "西山景区南门", 30.2224, 120.0299},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: no result reaches the listener any more. */
    public void destroy() {
        listener = null;
    }

    /** The places whose name holds the keyword within the radius, a page of them, to the listener on the main looper; false without a location. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option.location == null) {
            // a search it can't run: no result reaches the listener
            return false;
        }
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (Object[] p : PLACES) {
            LatLng at = new LatLng((Double) p[2], (Double) p[3]);
            if (((String) p[0]).contains(option.keyword) && metres(option.location, at) <= option.radius) {
                PoiInfo info = new PoiInfo();
                info.name = (String) p[0];
                info.address = (String) p[1];
                info.location = at;
                found.add(info);
            }
        }
        int from = Math.min(option.pageNum * PAGE_CAPACITY, found.size());
        final PoiResult result = new PoiResult(new ArrayList<PoiInfo>(found.subList(from,
                Math.min(from + PAGE_CAPACITY, found.size()))), found.size(),
                (found.size() + PAGE_CAPACITY - 1) / PAGE_CAPACITY);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    private static double metres(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6378137.0 * Math.asin(Math.sqrt(h));
    }
}
