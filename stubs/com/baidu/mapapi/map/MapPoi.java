// Stand-in for the Baidu map SDK's MapPoi (no map renderer here): a place of the base map that was tapped.
package com.baidu.mapapi.map;

public class MapPoi {
}
