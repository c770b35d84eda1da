// Stand-in for the Baidu map SDK's TileProvider (no map renderer here): a source of tiles.
package com.baidu.mapapi.map;

public interface TileProvider {
}
