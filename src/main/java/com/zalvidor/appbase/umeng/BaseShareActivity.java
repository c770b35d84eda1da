/*
 * An activity that holds share content taken from its launching intent and posts it to one of four
 * social platforms through the share library. initData fills the title, text, image and URL fields
 * from extras written by ShareUtils.showShareSDKModle. The shareTo methods read those fields, so
 * they must run after initData. Each share reports back through umShareListener, and
 * onActivityResult forwards results to UMShareAPI so those callbacks can fire for platforms that
 * return through an activity result.
 */
package com.zalvidor.appbase.umeng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.utils.Log;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享BaseActivity
 */


public class BaseShareActivity extends BaseActivity {

    protected Activity activity;
    public String shareTitle = "";
    public String shareText = "";
    public String shareUrl;
    protected UMImage shareImage;


    /**
     * 初始化配置
     * @param savedInstanceState
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        activity = this;

    }

    /**
     * 获取数据
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Expects extras under the ShareUtils keys; a missing key yields null for that field.
        Bundle bundle = getIntent().getExtras();
        shareTitle = bundle.getString(ShareUtils.KEY_TITLE);
        shareText = bundle.getString(ShareUtils.KEY_TEXT);
        String imgUrl = bundle.getString(ShareUtils.KEY_IMAGE);
        // An empty or missing image URL falls back to a fixed default, so UMImage always gets a
        // value.
        if (TextUtils.isEmpty(imgUrl)){
            imgUrl = "http://logo.png";
        }
        shareUrl = bundle.getString(ShareUtils.KEY_URL);
        // Config.OpenEditor is a static library setting, so this affects every later share in the
        // process.
        Config.OpenEditor = true;   //开启分享界面
        shareImage = new UMImage(this,imgUrl);



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void shareToSina(){
        // Unlike the other three, this share passes no target URL; the URL is appended to the text
        // instead.
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .withText(shareText + shareUrl)
                .withTitle(shareTitle)
                .withMedia(shareImage)
                .share();
    }

    public void shareToQZone() {
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .withText(shareText)
                .withTitle(shareTitle)
                .withTargetUrl(shareUrl)
                .withMedia(shareImage)
                .share();
    }

    public void shareToWxCircle(){
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .withText(shareText)
                .withTitle(shareTitle)
                .withTargetUrl(shareUrl)
                .withMedia(shareImage)
                .share();
    }

    public void shareToWxFriend(){
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withText(shareText)
                .withTitle(shareTitle)
                .withTargetUrl(shareUrl)
                .withMedia(shareImage)
                .share();
    }

    /**
     * Each outcome shows a toast naming the platform; only a cancel is also written to the log.
     */
    private UMShareListener umShareListener = new UMShareListener(){

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast(share_media + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast(share_media + " 分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast(share_media + " 分享取消了");
            Log.e(share_media + " 分享取消了");
        }
    };



}
