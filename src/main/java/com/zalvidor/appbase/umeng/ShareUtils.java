/*
 * Static helpers for sharing. initShareSDK registers platform app keys with PlatformConfig, and
 * showShareSDKModle starts ShareActivity with the content packed under the KEY_ constants.
 * alwaysFinishAct checks the developer option that destroys activities once they leave the
 * foreground. The KEY_ names are the contract with BaseShareActivity.initData, which reads the
 * same keys back, so renaming one side breaks the other.
 */
package com.zalvidor.appbase.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.zalvidor.appbase.ui.UIHelper;
import com.umeng.socialize.PlatformConfig;

/**
 * shareSDK分享
 */
public class ShareUtils {

    public final static String QZONE_ID = "YOUR_QQZONE_APP_ID";                                                       // QQ空间
    public final static String QZONE_SECRET = "YOUR_QQZONE_APP_SECRET";

    public final static String SINA_ID = "YOUR_SINA_APP_ID";                                                          // 新浪微博
    public final static String SINA_SECRET = "YOUR_SINA_APP_SECRET";

    public final static String WX_ID = "YOUR_WX_APP_ID";                                                              // 微信
    public final static String WX_SECRET = "YOUR_WX_APP_SECRET";
    public static final boolean ACTIONTYPE = true;

    public static final String KEY_TEXT = "shareText";
    public static final String KEY_IMAGE = "shareImage";
    public static final String KEY_URL = "shareUrl";
    public static final String KEY_TITLE = "shareTitle";

    /**
     * 初始化shareSDK
     */
    public static void initShareSDK() {
        // Registers credentials for the WeChat, Sina Weibo and QQ Zone platforms used by the share
        // screen, plus a Pinterest id.
        PlatformConfig.setWeixin(WX_ID, WX_SECRET);                                                                   //微信 appid appsecret
        PlatformConfig.setSinaWeibo(SINA_ID, SINA_SECRET);                                                            //新浪微博
        PlatformConfig.setQQZone(QZONE_ID, QZONE_SECRET);                                                             //QQ
        PlatformConfig.setPinterest("YOUR_PINTEREST_APP_ID");

    }



    /**
     * 打开分享框
     *
     * @param context
     */
    public static void showShareSDKModle(Context context, String shareTitle, String shareText, String shareImage, String shareUrl) {
        // A tap that UIHelper judges a fast double click is ignored, so two quick taps open only
        // one share screen.
        if (!UIHelper.isFastDoubleClick()) {
            // Null arguments are stored as they are; BaseShareActivity substitutes a default only
            // for the image.
            Intent intent = new Intent(context, ShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(KEY_TITLE, shareTitle);
            bundle.putString(KEY_TEXT, shareText);
            bundle.putString(KEY_IMAGE, shareImage);
            bundle.putString(KEY_URL, shareUrl);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * 判断  "不保留活动"选项是否开启，如果开启则提示 到设置中心设置
     *
     * @param context
     * @return true 弹出对话框      false 不弹出对话框
     */
    public static boolean alwaysFinishAct(final Context context) {
        // Starts at 0 so that a failed read, whose exception is only printed, counts as the option
        // being off.
        int alwaysFinishActivity = 0;
        try {
            alwaysFinishActivity = Settings.System.getInt(context.getContentResolver(), Settings.System.ALWAYS_FINISH_ACTIVITIES, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (alwaysFinishActivity == 1) {
            DialogInterface.OnClickListener posListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                    context.startActivity(intent);
                }
            };

            String title = "\"不保留活动\"选项设置";
            String posStr = "现在就去设置";
            String negStr = "下次再说";
            String message = "检测到系统设置中的\"不保留活动\"选项被开启，为保证能用第三方账号快速登录,请您关闭此选项";

            // context is cast to Activity, so it must be an Activity. The positive button opens
            // developer settings, and the negative button has no listener.
            UIHelper.showSimpleDialog((Activity) context, title, posListener, null, posStr, negStr, message);
            // Returns true only when the option is on and the dialog was shown.
            return true;
        }
        return false;
    }
}
