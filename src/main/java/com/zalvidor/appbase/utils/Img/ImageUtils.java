/*
 * Loads images into ImageView instances through Glide. Each call caches both the source and the
 * transformed result on disk and shows pic_default while loading and on error. The overloads
 * differ only in the source, a string or a resource id, and in which crop or corner transforms
 * run.
 */
package com.zalvidor.appbase.utils.Img;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zalvidor.appbase.R;

/**
 * Glide加载图片统一管理类
 */

public class ImageUtils {

    /**
     * 加载圆角图片
     *
     * @param context
     * @param thumbImg
     * @param imageView
     */
    public static void loadImageRound(Context context, String thumbImg, ImageView imageView) {
        Glide.with(context).load(thumbImg).diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().transform(new GlideRoundTransform(context))
                .placeholder(R.mipmap.pic_default).error(R.mipmap.pic_default)
                .into(imageView);
    }

    /**
     * 加载普通的图片
     *
     * @param context
     * @param thumbImg
     * @param imageView
     */
    public static void loadImage(Context context, String thumbImg, ImageView imageView) {
        Glide.with(context).load(thumbImg).diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().placeholder(R.mipmap.pic_default).error(R.mipmap.pic_default)
                .into(imageView);
    }

    /**
     * 加载本地的图片
     *
     * @param context
     * @param resId
     * @param imageView
     */
    public static void loadImage(Context context, int resId, ImageView imageView) {
        // No crop transform is applied here, so the resource is drawn according to the view's own
        // scale type.
        Glide.with(context).load(resId).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.pic_default).error(R.mipmap.pic_default)
                .into(imageView);
    }

    /**
     * 加载用户头像图片,圆角
     *
     * @param context
     * @param thumbImg
     * @param imageView
     */
    public static void loadHeadImg(Context context, String thumbImg, ImageView imageView) {
        // Both transforms go in one call and run in order: CenterCrop first fills the view's
        // bounds, then GlideRoundTransform rounds the corners of that cropped bitmap.
        Glide.with(context).load(thumbImg).diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(context), new GlideRoundTransform(context))
                .placeholder(R.mipmap.pic_default).error(R.mipmap.pic_default)
                .into(imageView);
    }
}
