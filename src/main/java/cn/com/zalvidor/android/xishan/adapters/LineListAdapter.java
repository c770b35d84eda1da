/*
 * Fills each row with a TravelSpotList's image, loaded from BaseConfig's resource host plus its
 * path, and its name. It adds a line-type label that is mapped from the item's category code
 * through a fixed switch.
 */
package cn.com.zalvidor.android.xishan.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.beans.TravelSpotList;

import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.ui.adapters.BasicAdapter;
import com.zalvidor.appbase.utils.Img.ImageUtils;

public class LineListAdapter extends BasicAdapter<TravelSpotList> {
	public LineListAdapter(Context context) {
		super(context);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = getConvertView(convertView, parent,R.layout.layout_linelist);
		ImageView iv = getViewById(convertView, R.id.pic);
		TextView tv = getViewById(convertView, R.id.line_name);
		TextView tvtype = getViewById(convertView, R.id.onedayType2);

		TravelSpotList travelLine = getItem(position);

		ImageUtils.loadImage(context,BaseConfig.getResImgHost()+ travelLine.getImg(), iv);
		
		tv.setText(travelLine.getHotspotName());
		// Calling toString on a null category code throws NullPointerException.
		String cate_type=travelLine.getCategoryCode().toString();
		String lineType= "";
		// A String switch compares with equals, so matching is exact and case-sensitive. For
		// example, "JD" gives 经典. Any code other than the four listed leaves lineType empty, so
		// the label shows blank.
		switch(cate_type) {
					case "XX":lineType="休闲";
					  break; 
					case "JD":lineType="经典";
					  break; 
					case "MX":lineType="冒险";
					  break;
					case "QZ":lineType="亲子游";
					  break;
		}
		tvtype.setText(lineType);

		return convertView;
	}

}
