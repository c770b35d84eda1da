/*
 * Shows each Tag's name in item_tag_maintextview, with the typeID given at construction deciding
 * visibility: 1 shows the name and keeps the icon on the view's tag, and any other value hides the
 * text view.
 */
package cn.com.zalvidor.android.xishan.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.beans.Tag;

import com.zalvidor.appbase.ui.adapters.BasicAdapter;

public class Tag2Adapter extends BasicAdapter<Tag> {
	int typeID;
	public Tag2Adapter(Context context,int typeID) {
		super(context);
		// Fixed for the adapter's life; getView reads it for every row.
		this.typeID=typeID;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = getConvertView(convertView, parent,
				R.layout.item_tag_maintextview);
		TextView tv_tag_name = getViewById(itemView,
				R.id.tv_tag_name2);

		
		tv_tag_name.setText(getItem(position).getName());
		tv_tag_name.setTag(getItem(position).getIcon());
		if (typeID==1) {
			tv_tag_name.setText(getItem(position).getName());
			tv_tag_name.setTag(getItem(position).getIcon());
		}else {
			// GONE collapses the view so the row takes no space for the name.
			tv_tag_name.setVisibility(View.GONE);
		}

		return itemView;
	}
}
