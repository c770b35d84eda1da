package cn.com.zalvidor.android.xishan.utils;

import android.content.pm.PackageManager;

import com.baidu.mapapi.model.LatLng;
import com.zalvidor.appbase.BaseApplication;

public class CommonUtils {

    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * The great-circle distance between two points, in metres.
     */
    public static double getDistance(LatLng start, LatLng end) {
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(end.longitude - start.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }

    /**
     * A whole page around an HTML fragment, with pictures fitted to the screen's width.
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /**
     * Whether the app with this package name is installed.
     */
    public static boolean isInstallByread(String packageName) {
        try {
            BaseApplication.getBaseAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 18.
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("^1[3-8]\\d{9}$");
    }
}
