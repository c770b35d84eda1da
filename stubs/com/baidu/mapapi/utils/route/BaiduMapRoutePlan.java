// Stand-in for the Baidu map SDK's BaiduMapRoutePlan (no Baidu Map app here): hands a route to the app, or throws when it is missing.
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class BaiduMapRoutePlan {

    static final String APP = "com.baidu.BaiduMap";

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        try {
            context.getPackageManager().getPackageInfo(APP, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Baidu Map app is not installed");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?origin="
                + option.startPoint.latitude + "," + option.startPoint.longitude + "&destination=name:"
                + option.endName + "|latlng:" + option.endPoint.latitude + "," + option.endPoint.longitude
                + "&region=" + option.cityName + "&mode=driving"));
        intent.setPackage(APP);
        context.startActivity(intent);
    }
}
