/*
 * Fills each row from a Trends item. It shows a rounded image loaded from BaseConfig's resource
 * host plus the item's path, the hotspot name, the intro text, and a publish time trimmed to
 * minutes.
 */
package cn.com.zalvidor.android.xishan.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.beans.Trends;

import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.ui.adapters.BasicAdapter;
import com.zalvidor.appbase.utils.Img.ImageUtils;

public class ConsultListAdapter extends BasicAdapter<Trends> {
	public ConsultListAdapter(Context context) {
		super(context);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = getConvertView(convertView, parent,
				R.layout.layout_consultitem);

		ImageView iv = getViewById(convertView, R.id.imgs);
		TextView tv = getViewById(convertView, R.id.name);
		TextView tv_content = getViewById(convertView, R.id.tv_content);
		TextView tv_day = getViewById(convertView, R.id.times);

		Trends  hotsp = getItem(position);

		ImageUtils.loadImageRound(
				context,
				BaseConfig.getResImgHost()
						+ hotsp.getImg(), iv);
		tv.setText(hotsp.getHotspotName());
		
		// Replacing T with a space and keeping 16 characters turns yyyy-MM-ddTHH:mm:ss into
		// yyyy-MM-dd HH:mm. A null date, or one shorter than 16 characters, throws.
		tv_day.setText(hotsp.getPubDate().replace("T"," ").substring(0,16));
		tv_content.setText(hotsp.getIntro());
		return convertView;
	}

}
