/*
 * Shows each Tag's name in one of two text views of item_tag_textview, chosen by the typeID given
 * at construction. A typeID of 1 fills tv_tag_name and hides tv_tag_paix; any other value hides
 * tv_tag_name and puts the name, with the icon as view tag, on tv_tag_paix.
 */
package cn.com.zalvidor.android.xishan.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.beans.Tag;

import com.zalvidor.appbase.ui.adapters.BasicAdapter;

public class TagAdapter extends BasicAdapter<Tag> {
	int typeID;
	public TagAdapter(Context context,int typeID) {
		super(context);
		this.typeID=typeID;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = getConvertView(convertView, parent,
				R.layout.item_tag_textview);
		TextView tv_tag_name = getViewById(itemView,
				R.id.tv_tag_name);
		TextView tv_tag_paix = getViewById(itemView,
				R.id.tv_tag_paix);
		
		// Default fill before the branch; the typeID 1 branch writes the same values again.
		tv_tag_name.setText(getItem(position).getName());
		tv_tag_name.setTag(getItem(position).getIcon());
		if (typeID==1) {
			tv_tag_paix.setVisibility(View.GONE);
			tv_tag_name.setText(getItem(position).getName());
			tv_tag_name.setTag(getItem(position).getIcon());
		}else {
			// GONE rather than INVISIBLE, so the unused view takes no room in the row.
			tv_tag_name.setVisibility(View.GONE);
			tv_tag_paix.setText(getItem(position).getName());
			tv_tag_paix.setTag(getItem(position).getIcon());
		}

		return itemView;
	}
}
