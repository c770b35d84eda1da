/*
 * One page of the picture browser: it shows a single image loaded from a URL, lets the user
 * pinch-zoom it, and closes the browser on a tap. Its arguments come from
 * getBundleImageUrlAtPosition, and it must be hosted by PictureViewActivity, whose currentItem it
 * copies in init.
 */
package com.zalvidor.appbase.ui.views.imagebrowse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.fragments.BaseFragment;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * <pre>
 * 嵌套多图片组件手势Fragment，使用说明：
 * 1.布局添加多图片显示容器：ViewPager
 * 2.添加代码
 * 
 * </pre>
 **/
public class ScaleImageFragment extends BaseFragment {

	protected PictureViewActivity activity;
	private ImageView imageView;

	private String imgUrl;
	private int position;
    private int currentItem;
	PhotoViewAttacher mAttacher;
    private ProgressBar loadingBar;

	/**
	 * 方法描述：生成包含图片链接和位置的参数
	 * 
	 * @return Bundle 生成的Fragment参数
	 **/
	public static Bundle getBundleImageUrlAtPosition(String imgUrl, int position) {
		Bundle bundle = new Bundle();
		bundle.putString("IMAGE_URL", imgUrl);
		bundle.putInt("POSITION", position);
		return bundle;
	}

	@Override
	protected void init(Bundle savedInstanceState) throws Exception {
		super.init(savedInstanceState);
        // The cast fails if the fragment is hosted by any other activity.
        activity = (PictureViewActivity) getActivity();

		imgUrl = getArguments().getString("IMAGE_URL");
		position = getArguments().getInt("POSITION");

        currentItem = activity.currentItem;

	}

	@Override
	public int getContextViewId() {
		return R.layout.layout_image_progress_view;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);

        imageView = (ImageView) findViewById(R.id.image);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                // A tap on the image goes back, which leaves the browser.
                getActivity().onBackPressed();
			}
		});

        loadingBar = (ProgressBar) findViewById(R.id.loading);

        Glide.with(baseActivity)
                .load(imgUrl)
                .fitCenter()
                .placeholder(R.mipmap.pic_default)
                .error(R.mipmap.pic_default)
                .into(imageView);

        // Glide loads asynchronously, so the bar is hidden as soon as the request is made, not
        // when the image arrives; the placeholder covers the wait and any failed load.
        loadingBar.setVisibility(View.GONE);
	}

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Zoom handling is attached to the ImageView found in initViews, so that view must already
        // exist when this runs.
        mAttacher = new PhotoViewAttacher(imageView);
    }

	@Override
	public void resetData() {
		super.resetData();

	}
}
