/*
 * Wraps the shared Universal Image Loader instance with one set of display options, chosen at
 * construction, and adds static helpers that shoot, pick, crop and save pictures. Each constructor
 * builds the options once, and every displayImage call reuses them, building a plain cached set
 * first if none exists. The camera, gallery and crop helpers start activities with the request
 * codes below, so the caller's onActivityResult tells the flows apart by code. ImgLoadingListener
 * ties a progress bar and an optional hint view to a single load.
 */
package com.zalvidor.appbase.utils.Img;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.utils.FilesUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageLoad {
    /**
     * Shared library singleton; it must already have been configured with init elsewhere, or the
     * display calls below throw.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Options for every display call from this instance; it stays null when the two-argument
     * constructor gets an unknown type, and displayImage then fills it lazily.
     */
    private DisplayImageOptions options;

    /**
     * Request codes passed to startActivityForResult; they come back in onActivityResult so the
     * caller can tell which flow finished.
     */
    public static final int REQUEST_CAMERA = 1; /* 拍照 */
    public static final int REQUEST_FILTER = 5;
    public static final int REQUEST_ALBUM = 2; /* 从相册选择 */
    public static final int REQUEST_CROP = 3; /* 裁剪图片 */
    public static final int REQUEST_SINGLE_PIC = 4;/* 非裁剪图片 */

    /**
     * One default image stands in while loading, for an empty URI and on failure. RGB_565 uses 2
     * bytes per pixel instead of 4 and keeps no alpha, which halves bitmap memory.
     */
    public ImageLoad(int defaultImg) {
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImg) // 载入过程中黄显示的图片
                .showImageForEmptyUri(defaultImg)// 图片路径为空时显示的图片
                .showImageOnFail(defaultImg) // 加载失败时显示的图片
                .cacheOnDisk(true) // 本地缓存
                .cacheInMemory(true)// 内存缓存
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public ImageLoad(int defaultImg, int type) {
        // Type 0 gives the same options as the one-argument constructor, 1 adds 8-pixel rounded
        // corners and power-of-two downsampling, and 2 uses CircleBitmapDisplayer. Any other value
        // leaves options null until the first displayImage call.
        switch (type) {
            case 0:
                options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(defaultImg) // 载入过程中黄显示的图片
                        .showImageForEmptyUri(defaultImg)// 图片路径为空时显示的图片
                        .showImageOnFail(defaultImg) // 加载失败时显示的图片
                        .cacheOnDisk(true) // 本地缓存
                        .cacheInMemory(true)// 内存缓存
                        .bitmapConfig(Bitmap.Config.RGB_565).build();
                break;
            case 1:
                options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(defaultImg) // 载入过程中黄显示的图片
                        .showImageForEmptyUri(defaultImg)// 图片路径为空时显示的图片
                        .displayer(new RoundedBitmapDisplayer(8))
                        .showImageOnFail(defaultImg) // 加载失败时显示的图片
                        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                        .cacheOnDisk(true) // 本地缓存
                        .cacheInMemory(true)// 内存缓存
                        .bitmapConfig(Bitmap.Config.RGB_565).build();
                break;
            case 2:
                options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(defaultImg) // 载入过程中黄显示的图片
                        .showImageForEmptyUri(defaultImg)// 图片路径为空时显示的图片
                        .displayer(new CircleBitmapDisplayer())
                        .showImageOnFail(defaultImg) // 加载失败时显示的图片
                        .cacheOnDisk(true) // 本地缓存
                        .cacheInMemory(true)// 内存缓存
                        .bitmapConfig(Bitmap.Config.RGB_565).build();
                break;
        }

    }

    public ImageLoad() {
        options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true) // 本地缓存
                .cacheInMemory(true)// 内存缓存
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public void displayImage(String imgPath, ImageView imgView,
                             ImageLoadingListener listener) {
        // Lazy fallback for an unknown constructor type, using the same defaults as the
        // no-argument constructor.
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true) // 本地缓存
                    .cacheInMemory(true)// 内存缓存
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        imageLoader.displayImage(imgPath, imgView, options, listener);
    }

    /**
     * A null literal fits both three-argument overloads. Java picks the most specific one,
     * ImgLoadingListener, because it implements ImageLoadingListener, so this call reaches the
     * overload below, which then loads without any listener.
     */
    public void displayImage(String imgPath, ImageView imgView) {
        displayImage(imgPath, imgView, null);
    }

    public void displayImage(String imgPath, ImageView imgView, ImgLoadingListener listener) {
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true) // 本地缓存
                    .cacheInMemory(true)// 内存缓存
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        // A listener is passed twice: once for start, finish, failure and cancel events, and once
        // for byte progress.
        if (listener == null) {
            imageLoader.displayImage(imgPath, imgView, options);
        } else {
            imageLoader.displayImage(imgPath, imgView, options, listener, listener);
        }
    }

    /**
     * Inserts an empty MediaStore image row to get a content Uri and passes it as EXTRA_OUTPUT, so
     * the camera writes the photo there. The caller must keep the returned Uri to read the picture
     * once REQUEST_CAMERA comes back.
     */
    public static Uri takePhoto(Activity activity) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();

        Uri takePicUri = activity.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, takePicUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        return takePicUri;
    }

    /**
     * 从相册获取图片
     *
     * @param activity
     */
    public static void chosePhoto(Activity activity) {
        // ACTION_PICK over the external images collection lets the user choose one existing image;
        // the result arrives with REQUEST_SINGLE_PIC.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        activity.startActivityForResult(intent, REQUEST_SINGLE_PIC);
    }

    /**
     * 裁剪拍照或从相册选择的照片
     *
     * @param activity
     * @param uri      拍摄或图片Uri
     */

    public static void cropPhoto(Activity activity, Uri uri) {
        // A null Uri starts nothing, so no REQUEST_CROP result will arrive.
        if (uri != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // 设置裁剪
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 2);
            // Equal aspect values give a square crop box.
            intent.putExtra("aspectY", 2);
            // outputX,outputY 是剪裁图片的宽高
            intent.putExtra("outputX", 200);
            // Output size in pixels; 200 by 200 keeps the 2:2 ratio above.
            intent.putExtra("outputY", 200);
            intent.putExtra("scale", true);
            // Asks the crop activity to put the cropped bitmap in the result Intent's extras.
            intent.putExtra("return-data", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection
            activity.startActivityForResult(intent, REQUEST_CROP);
        }
    }

    /**
     * 存储方法
     *
     * @param name   图片名称
     * @param bitmap 图片位图
     * @param quality 保存等级100~0，100最高
     */
    public static File saveImage(String name, Bitmap bitmap, int quality) {
        // Recycles the bitmap after saving, so callers must not draw or reuse it afterwards.
        return saveImage(name, bitmap, quality, true);
    }

    public static File saveImage(String name, Bitmap bitmap, int quality, boolean isRecycle) {
        // Ensures the image directory exists. When createPath returns 2, the method returns null
        // before the bitmap is checked or recycled.
        if (FilesUtils.createPath(BaseConfig.IMAGEPATH) == 2) {
            return null;
        }

        if (bitmap == null) {
            return null;
        }
        FileOutputStream out = null;
        File file = null;
        try {
            // The name is appended straight to IMAGEPATH with no separator, so "avatar" gives
            // IMAGEPATH + "avatar.jpg" and IMAGEPATH must already end with one. An existing file
            // of that name is overwritten.
            file = new File(BaseConfig.IMAGEPATH + name + ".jpg");
            file.createNewFile();
            out = new FileOutputStream(file);
            // quality is the JPEG quality, from 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // The stream is flushed here and closed in finally, after the return value has already
            // been chosen.
            out.flush();
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // This runs on success and on exceptions alike, so with isRecycle the bitmap is freed
            // even when nothing was written.
            if (isRecycle) {
                bitmap.recycle();
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inner rather than static, so it is created through an ImageLoad instance, for example
     * imageLoad.new ImgLoadingListener(bar). The progress bar must not be null because every
     * callback uses it. The hint view is optional, is hidden at start and is shown whenever a load
     * ends.
     */
    public class ImgLoadingListener implements ImageLoadingListener, ImageLoadingProgressListener {

        private ProgressBar progressBarView;
        private View hintView;

        public ImgLoadingListener(ProgressBar progressBar) {
            this.progressBarView = progressBar;
        }

        public ImgLoadingListener(ProgressBar progressBar, View hintView) {
            this.progressBarView = progressBar;
            this.hintView = hintView;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            // Resetting to 0 first keeps a reused bar from briefly showing the previous load's
            // value.
            progressBarView.setProgress(0);
            progressBarView.setVisibility(View.VISIBLE);
            if (hintView != null) {
                hintView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view,
                                    FailReason failReason) {
            progressBarView.setProgress(100);
            progressBarView.setVisibility(View.GONE);
            if (hintView != null) {
                hintView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            progressBarView.setVisibility(View.GONE);
            if (hintView != null) {
                hintView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            progressBarView.setVisibility(View.GONE);
            if (hintView != null) {
                hintView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onProgressUpdate(String imageUri, View view, int current,
                                     int total) {
            // Scales bytes read to a percentage; 512 of 2048 gives round(25.0) = 25. Because the
            // arithmetic is in float, a total of 0 does not throw, and a current of 0 then gives
            // NaN, which rounds to 0.
            int progress = Math.round(100.0f * current / total);
            progressBarView.setProgress(progress);
        }

    }
}
