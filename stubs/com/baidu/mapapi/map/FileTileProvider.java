// Stand-in for the Baidu map SDK's FileTileProvider (no map renderer here): tiles read by the app, per zoom range.
package com.baidu.mapapi.map;

public abstract class FileTileProvider implements TileProvider {

    public abstract Tile getTile(int x, int y, int z);

    public abstract int getMaxDisLevel();

    public abstract int getMinDisLevel();
}
