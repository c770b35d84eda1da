/*
 * Empty subclass; all of its behavior comes from WXCallbackActivity.
 */
package cn.com.zalvidor.android.xishan.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
