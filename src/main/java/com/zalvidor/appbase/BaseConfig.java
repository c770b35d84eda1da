/*
 * Central configuration for the app: API and image base addresses, storage paths under the
 * external storage directory, and switching between test and real hosts. isReal picks the
 * environment from the app's debug mode and a HostFlag preference. setHost stores the chosen API
 * host, getHost reads it back, and getImgHost picks an image host on each call. In debug builds,
 * setDebugTool lets a long press flip HostFlag or clear the public preferences, then reboots the
 * app. host lets the system property xishan.host redirect the debug and real addresses while
 * keeping their paths.
 */
package com.zalvidor.appbase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

public class BaseConfig {

    /**
     * Read once when the class is first loaded; CONF_APPKEY and every storage path below are
     * computed from it at that moment, so they don't change later in the process.
     */
    private static BaseApplication app = BaseApplication.getBaseAppContext();

    public static final String APPCODE = "YOUR_APP_CODE";

    public static final String BASEURL = "http://192.168.10.174:8080/api/v2/";	//测试region环境


    public static final String BASEURL_img=" http://192.168.10.174:8080/";//信息里面的图片服务器地址
    private static final String BASE_HOST = "http://192.168.10.174:8080/api/v3/"; //测试region环境

    /**
     * Debug环境地址
     */
    private static final String BASE_HOST_DEBUG = host("http://203.0.113.5/api/v1/");

    //开发和测试环境下图片服务器地址
    private static final String IMAGE_HOST_DEBUG = host("http://images.example/api/");

    private static final String URL_SUFFIX = ".action";

    public static final String CONF_APPKEY = app.getAppName();

    /**
     * Example: with app name X the root is <external storage>/X/, and DATAPATH becomes <external
     * storage>/X/data/.
     */
    public static final String CONF_SDSTORE_DIR = Environment
            .getExternalStorageDirectory() + File.separator + CONF_APPKEY
            + File.separator;

    public static final String DATAPATH = CONF_SDSTORE_DIR
            + "data" + File.separator;
    public static final String IMAGEPATH = CONF_SDSTORE_DIR
            + "image" + File.separator;
    public static final String VOICEPATH = CONF_SDSTORE_DIR
            + "voice" + File.separator;
    public static final String DOWNLOADPATH = CONF_SDSTORE_DIR
            + "download" + File.separator;

    public static final int NETTYPE_WIFI = 0x01;
    public static final int NETTYPE_CMWAP = 0x02;
    public static final int NETTYPE_CMNET = 0x03;

    /**
     * Only assigned at its declaration in this class, so needSign returns false.
     */
    private static boolean mustSign = false;


    /**
     * Outside debug mode (a release build) always true; in debug mode true only with HostFlag
     * stored as true.
     */
    public static boolean isReal(){
        boolean isreal = true;
        if(app.isDebugMode()){
            isreal = hasRealHostFlag();
        }
        return isreal;
    }

    public static boolean hasRealHostFlag(){
        return app.getPublicPreference().getBoolean("HostFlag", false);
    }

    public static void putRealHostFlag(){
        app.getPublicPreference().edit().putBoolean("HostFlag", true).apply();
    }

    public static void removeRealHostFlag(){
        app.getPublicPreference().edit().remove("HostFlag").apply();
    }


    /**
     * 保存接口服务器地址
     */
    public static void setHost() {
        SharedPreferences.Editor editor = app.getHostInfoPreference().edit();
        // The environment is chosen at the moment of this call; the stored Host does not follow
        // later changes to HostFlag.
        if(isReal()){
            editor.putString("Host", getBaseHost());
        }else{
            editor.putString("Host", getBaseHostDebug());
        }
        editor.apply();
    }

    //获取接口服务器地址
    public static String getHost() {
        String host = app.getHostInfoPreference().getString("Host", "");
        // A stored host is returned as is; one is computed through setHost only when the stored
        // value is missing or empty.
        if(TextUtils.isEmpty(host)){
            setHost();
            // apply updates the in-memory preferences at once, so this read sees the value setHost
            // just wrote; the default is only a fallback.
            host = app.getHostInfoPreference().getString("Host", getBaseHost());
        }
        return host;
    }

    public static String getImgHost() {
        String imgHost;
        // Unlike getHost, nothing is stored here; the image host is recomputed from isReal on
        // every call.
        if(isReal()){
            imgHost = getResHost();
        }else{
            imgHost = getImageHostDebug();
        }
        return imgHost;
    }

    //隐藏的调试菜单
    public static void setDebugTool(View view, final Activity activity){
        // Outside debug mode no listener is attached, so the menu cannot be opened.
        if(app.isDebugMode()){
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The radio list pre-selects index 1 (RealHost) when the flag is set,
                    // otherwise index 0 (TestHost).
                    boolean hostisreal = hasRealHostFlag();
                    new AlertDialog.Builder(activity).setTitle("DebugTool")
                            .setSingleChoiceItems(new String[] { "TestHost", "RealHost", "ClearDataCache"},hostisreal?1:0 , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each choice changes preferences and then reboots. Clearing the
                            // public preferences also removes HostFlag, which turns isReal back to
                            // false in debug mode.
                            switch (which) {
                                case 0:
                                    removeRealHostFlag();
                                    app.reboot();
                                    break;
                                case 1:
                                    putRealHostFlag();
                                    app.reboot();
                                    break;

                                case 2:
                                    app.getPublicPreference().edit().clear().apply();
                                    app.reboot();
                                    break;

                                default:
                                    break;
                            }
                        }
                    }).create().show();
                    // Returning true consumes the long press so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    public final static int appId = 139;

    /**
     * Returns RES_HOST, the same value that getResHost returns.
     */
    public static String getBaseHost() {
        return RES_HOST;
    }

    public static String getResHost() {
        return RES_HOST;
    }
    public static String getBaseHostDebug() {
        return BASE_HOST_DEBUG;
    }

    public static String getImageHostDebug() {
        return IMAGE_HOST_DEBUG;
    }
    public static String getUrlSuffix() {
        return URL_SUFFIX;
    }

    public static boolean needSign(){
        return mustSign;
    }

    /**
     * 真实环境下图片服务器地址
     */
    private static final String RES_HOST = host("http://res.example/api/v2/");
    /**
     * 真实环境下HOST地址
     */
    private static final String RES_IMG_HOST = host("http://res.example/");

    /**
     * The system property xishan.host (scheme, host and port, e.g. http://127.0.0.1:8080), when
     * set, replaces those of the given address; the path stays.
     */
    private static String host(String address) {
        // A null or empty property leaves the address unchanged.
        String setting = System.getProperty("xishan.host");
        if (TextUtils.isEmpty(setting)) {
            return address;
        }
        // Skips past the scheme's "//" and finds the first '/' after the host, so the address must
        // contain a path; every address passed here in this class does.
        int path = address.indexOf('/', address.indexOf("//") + 2);
        // Trailing slashes on the setting are stripped so the join does not double them. For
        // example, a setting ending in ":8080/" and the path "/api/v2/" give the setting's scheme
        // and host, then ":8080", then "/api/v2/".
        return setting.replaceAll("/+$", "") + address.substring(path);
    }

    public static String getResImgHost() {
        return RES_IMG_HOST;
    }
}
