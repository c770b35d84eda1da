// Stand-in for the Umeng social SDK's platform key registry (com.umeng.socialize.PlatformConfig).
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the app id and secret registered per platform.
 */
public class PlatformConfig {

    static final Map<String, String[]> keys = new HashMap<String, String[]>();

    public static void setWeixin(String appId, String appSecret) {
        keys.put("weixin", new String[]{appId, appSecret});
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
        keys.put("sina", new String[]{appKey, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        keys.put("qzone", new String[]{appId, appKey});
    }

    public static void setPinterest(String appId) {
        keys.put("pinterest", new String[]{appId, null});
    }
}
