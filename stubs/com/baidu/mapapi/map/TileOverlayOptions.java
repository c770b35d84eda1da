// Stand-in for the Baidu map SDK's TileOverlayOptions (no map renderer here): describes a tile layer.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class TileOverlayOptions {

    TileProvider provider;
    private LatLngBounds bounds;

    public TileOverlayOptions tileProvider(TileProvider provider) {
        this.provider = provider;
        return this;
    }

    public TileOverlayOptions setPositionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }
}
