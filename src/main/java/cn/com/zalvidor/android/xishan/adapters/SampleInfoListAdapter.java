/*
 * Fills list rows with a sample's rounded thumbnail and its name; BasicAdapter supplies the row
 * view for the layout, the child view lookup and the item at each position.
 */
package cn.com.zalvidor.android.xishan.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.beans.SampleInfo;

import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.ui.adapters.BasicAdapter;
import com.zalvidor.appbase.utils.Img.ImageUtils;

public class SampleInfoListAdapter extends BasicAdapter<SampleInfo>{
	

	public SampleInfoListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		View itemView = getConvertView(convertView, parent, R.layout.item_listview_sample);
		ImageView iv=getViewById(itemView, R.id.list_item_iv);
		TextView tv=getViewById(itemView, R.id.list_item_tv);
		
		// The thumbnail URL is the image host followed by getThumbImg, and the name goes into the
		// text view beside it.
		SampleInfo sampleInfo=getItem(position);
		//显示圆角图片

		ImageUtils.loadImageRound(context, BaseConfig.getImgHost()+sampleInfo.getThumbImg(), iv);
		tv.setText(sampleInfo.getName());
		
		
		return itemView;
	}
	
	
	
	

}
