/*
 * onResponse passes each Weibo share response straight to WBShareCallBackActivity and adds no
 * handling of its own.
 */
package com.zalvidor.appbase;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博分享的回掉Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {

    @Override
    public void onResponse(BaseResponse baseResponse) {
        super.onResponse(baseResponse);
    }
}
