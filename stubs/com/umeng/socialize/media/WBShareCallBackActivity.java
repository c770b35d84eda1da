// Stand-in for the Umeng social SDK's Weibo share callback screen (com.umeng.socialize.media.WBShareCallBackActivity).
package com.umeng.socialize.media;

import android.app.Activity;

import com.sina.weibo.sdk.api.share.BaseResponse;

public class WBShareCallBackActivity extends Activity {

    /** The Weibo app's answer to a share; the screen has done its part and closes. */
    public void onResponse(BaseResponse baseResponse) {
        finish();
    }
}
