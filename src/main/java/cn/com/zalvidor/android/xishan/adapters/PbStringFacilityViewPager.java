/*
 * Pages a ViewPager through a list of image path strings, one inflated page per string, each
 * showing an image loaded through Volley's NetworkImageView from the resource host plus that path.
 * instantiateItem inflates the page, points its image view at the full URL and attaches the page
 * to the container. destroyItem detaches that same view, and isViewFromObject matches them because
 * the page view itself is returned as the key object. Every instance shares one static image
 * cache, while each page gets its loader from getImageLoader.
 */
package cn.com.zalvidor.android.xishan.adapters;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.utils.NetworkImageCache;

import com.android.http.RequestManager;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zalvidor.appbase.BaseConfig;

import java.util.List;

public class PbStringFacilityViewPager extends PagerAdapter {
	private List<String> lists;
	private Activity activity;
	/**
	 * Static, so bitmaps cached while one adapter shows a page are reused by every other instance
	 * and outlive any single adapter.
	 */
	private static final NetworkImageCache imageCacheMap = new NetworkImageCache();
	private ImageLoader sImageLoader = null;

	public PbStringFacilityViewPager(List<String> lists, Activity activity) {
		this.lists = lists;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the inflated page view itself as the key object.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
			final String impress = lists.get(position);
		
			String path = BaseConfig.getResImgHost() + impress;
			ViewGroup convertView = (ViewGroup) LayoutInflater.from(activity)
					.inflate(R.layout.activity_impress_item, null);
			NetworkImageView iv_grid_item = (NetworkImageView) convertView
					.findViewById(R.id.impress_item_iv);
			TextView name=(TextView)convertView.findViewById(R.id.name);
			name.setVisibility(View.VISIBLE);
			// The default image shows while loading and also replaces a failed load, so a page
			// never stays blank.
			if (path != null && !path.equals("")){
				iv_grid_item.setDefaultImageResId(R.mipmap.pic_default);
				iv_grid_item.setErrorImageResId(R.mipmap.pic_default);
				iv_grid_item.setImageUrl(path,getImageLoader());
				iv_grid_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}	
		((ViewPager) container).addView(convertView);
		return convertView;
	}

        /**
         * Each call replaces sImageLoader with a new loader over the shared request queue and the
         * static cache, so cached images still carry across loaders.
         */
        ImageLoader getImageLoader() {
                        sImageLoader = new ImageLoader(
                                RequestManager.getInstance().getRequestQueue(),imageCacheMap);
                        return sImageLoader;
                }
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view that instantiateItem added and returned as the key.
		container.removeView((View) object);
	}
}
