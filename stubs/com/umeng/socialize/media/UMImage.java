// Stand-in for the Umeng social SDK's shared image (com.umeng.socialize.media.UMImage), given by url.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
