// Stand-in for the Baidu location SDK's BDLocationListener (the SDK is not available here): receives fixes.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
