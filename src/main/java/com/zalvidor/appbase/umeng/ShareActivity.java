/*
 * A ready-made share screen that inflates the default share layout and wires its four platform
 * buttons and its cancel view to itself. onClick routes each id to the matching shareTo method
 * inherited from BaseShareActivity, which shares the content loaded from the intent. The cancel
 * view finishes the activity without sharing.
 */
package com.zalvidor.appbase.umeng;

import android.os.Bundle;
import android.view.View;

import com.zalvidor.appbase.R;

/**
 * 分享默认实现
 */

public class ShareActivity extends BaseShareActivity implements View.OnClickListener {

    /**
     * 默认的分享框模值
     * @return
     */
    @Override
    public int getContextViewId() {
        return R.layout.layout_share_dialog_default;
    }


    /**
     * 加载布局控件
     * @param savedInstanceState
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        findViewById(R.id.share_btn_ciclefriend).setOnClickListener(this);
        findViewById(R.id.share_btn_qzone).setOnClickListener(this);
        findViewById(R.id.share_btn_weixin).setOnClickListener(this);
        findViewById(R.id.share_view_cancel).setOnClickListener(this);
        findViewById(R.id.share_btn_sina).setOnClickListener(this);
    }


    /**
     * 触发分享
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Ids other than the five wired ones fall through and do nothing.
        int id = v.getId();
        if (id == R.id.share_btn_ciclefriend) {
            shareToWxCircle();
        } else if (id == R.id.share_btn_weixin) {
            shareToWxFriend();
        } else if (id == R.id.share_btn_qzone) {
            shareToQZone();
        } else if (id == R.id.share_btn_sina) {
            shareToSina();
        } else if(id == R.id.share_view_cancel){
            finish();
        }
    }
}
