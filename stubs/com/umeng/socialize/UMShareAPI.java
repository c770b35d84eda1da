// Stand-in for the Umeng social SDK's entry point (com.umeng.socialize.UMShareAPI).
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Hands a platform app's answer to the pending share. No platform app runs on this machine,
     * so no share is ever pending and there is nothing to hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
