/*
 * Shows each Tag's name in one text view per row of item_tag_maintextview, keeping the tag's icon
 * on that view as its tag so a click handler can read it without going back to the list.
 */
package cn.com.zalvidor.android.xishan.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.beans.Tag;

import com.zalvidor.appbase.ui.adapters.BasicAdapter;

public class SortTagAdapter extends BasicAdapter<Tag> {
	int typeID;

	public SortTagAdapter(Context context) {
		super(context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = getConvertView(convertView, parent,
				R.layout.item_tag_maintextview);
		TextView tv_tag_name = getViewById(itemView,
				R.id.tv_tag_name2);

		tv_tag_name.setText(getItem(position).getName());
		// The icon value is stored on the view only, not displayed.
		tv_tag_name.setTag(getItem(position).getIcon());

		return itemView;
	}
}
