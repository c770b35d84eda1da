// Stand-in for the Baidu map SDK's BitmapDescriptor (no map renderer here): names the image of a marker.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Stand-in control: the drawable resource the image comes from. */
    public int getResourceId() {
        return resourceId;
    }
}
