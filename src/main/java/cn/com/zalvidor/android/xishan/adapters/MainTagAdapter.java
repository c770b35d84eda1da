/*
 * Renders each Tag as one HTML-styled line: grey text, the tag name in green, then the tag's type
 * message in grey. The tag's icon is attached to the TextView as its view tag.
 */
package cn.com.zalvidor.android.xishan.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.beans.Tag;

import com.zalvidor.appbase.ui.adapters.BasicAdapter;

public class MainTagAdapter extends BasicAdapter<Tag> {
	
	public MainTagAdapter(Context context) {
		super(context);
	}



    public View getView(int position, View convertView, ViewGroup parent){
        convertView = getConvertView(convertView, parent, R.layout.item_tag_maintextview);

        TextView tv_tag_name = getViewById(convertView, R.id.tv_tag_name);
		// A null name prints as "null", but a null type message throws, because toString is called
		// on it.
		tv_tag_name.setText(Html.fromHtml("<font color='#939393'> 与 </font><font color='#02CF9B'>"+this.getItem(position).getName()+" </font><font color='#939393'> "+this.getItem(position).getTypetagmes().toString()+" </font>"));
		tv_tag_name.setTag(this.getItem(position).getIcon());
		return convertView;
    }

}
