/*
 * Full-screen browser that pages through a list of image URLs, opening at a given index. Callers
 * start it through startPictureBrowsing, which packs the position, the URLs and optional titles
 * into a Bundle. onCreate unpacks them, initViews finds the pager and the counter text, and
 * initData builds one page per URL and keeps the "n/total" counter and the title in step with the
 * selected page.
 */
package com.zalvidor.appbase.ui.views.imagebrowse;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.utils.CollectionUtils;

import java.util.ArrayList;

/**
 * <pre>
 * 嵌套多图片组件，使用说明：
 * 
 *      // 调用装配方法,添加显示图片链接
 *      PictureViewActivity.startPictureBrowsing(this, position, listStringExtra);
 *
 * </pre>
 **/
public class PictureViewActivity extends BaseActivity {
	private TextView tv_index;
	private ViewPager viewPager;

	private ArrayList<String> imageUrls;
	private ArrayList<String> titles;
	public int currentItem;

	/**
	 * 方法描述：启动组件方法
	 * 
	 * @return void
	 **/
	public static void startPictureBrowsing(Activity activity, int position, ArrayList<String> imageUrls, ArrayList<String> titles) {
		Bundle bundle = new Bundle();
		bundle.putInt("POSITION", position);
		bundle.putStringArrayList("IMAGE_URLS", imageUrls);
		bundle.putStringArrayList("IMAGE_TITLES", titles);
		UIHelper.startActivity(activity, PictureViewActivity.class, "Bundle", bundle);
	}

    /**
     * 方法描述：启动组件方法
     *
     * @return void
     **/
    public static void startPictureBrowsing(Activity activity, int position, ArrayList<String> imageUrls) {
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION", position);
        bundle.putStringArrayList("IMAGE_URLS", imageUrls);
        UIHelper.startActivity(activity, PictureViewActivity.class, "Bundle", bundle);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requires a "Bundle" extra built as in startPictureBrowsing; the fields are filled before
		// super.onCreate so they are already set for any setup the base class runs from there.
		Bundle bundle = this.getIntent().getBundleExtra("Bundle");
		currentItem = bundle.getInt("POSITION");
		imageUrls = bundle.getStringArrayList("IMAGE_URLS");
		titles = bundle.getStringArrayList("IMAGE_TITLES");
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getContextViewId() {
		return R.layout.layout_image_browser;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tv_index = (TextView) findViewById(R.id.tv_index);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);

		// With a null or empty URL list the pager gets no adapter and the counter text is never
		// set.
		if (CollectionUtils.isNonempty(imageUrls)) {
			PictureViewAdapter adapter = new PictureViewAdapter(getSupportFragmentManager(), imageUrls);
			// A limit equal to the image count keeps every page's fragment alive; with 5 images no
			// page is destroyed while swiping, at the cost of holding all loaded images at once.
			viewPager.setOffscreenPageLimit(imageUrls.size());

			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(currentItem);
			// Positions are 0-based, so opening at index 0 of 3 images shows "1/3".
			tv_index.setText((currentItem + 1) + "/" + imageUrls.size());
            if(titles != null){
                titleTV.setText(titles.get(currentItem));
            }
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					tv_index.setText((position + 1) + "/" + imageUrls.size());
                    if(titles != null){
                        titleTV.setText(titles.get(position));
                    }
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		}
	}

	@Override
	public void initActionBar() {
		super.initActionBar();
	}
}
