// Stand-in for the Baidu map SDK's TileOverlay (no map renderer here): a tile layer on the map.
package com.baidu.mapapi.map;

public class TileOverlay {

    private final BaiduMap map;
    final TileProvider provider;

    TileOverlay(BaiduMap map, TileProvider provider) {
        this.map = map;
        this.provider = provider;
    }

    public void removeTileOverlay() {
        map.removeTileLayer(this);
    }
}
