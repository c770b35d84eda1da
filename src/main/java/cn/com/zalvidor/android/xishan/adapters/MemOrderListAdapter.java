/*
 * Fills order-list rows from Hotspot items. It shows the image from BaseConfig's resource host,
 * loaded with a default image resource, the description and price parsed as HTML, and the count as
 * text. Row views come from getConvertView, and items come from the base adapter's getItem.
 */
package cn.com.zalvidor.android.xishan.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;

import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.beans.Hotspot;
import com.zalvidor.appbase.ui.adapters.BasicAdapter;
import com.zalvidor.appbase.utils.Img.ImageLoad;

public class MemOrderListAdapter extends BasicAdapter<Hotspot> {
	
	private ImageLoad imageLoad = new ImageLoad(R.mipmap.pic_default);
	
	public MemOrderListAdapter(Context context) {
		super(context);
	}


    public View getView(int position, View convertView, ViewGroup parent){
        convertView = getConvertView(convertView, parent, R.layout.layout_myorderitem);

        ImageView imgView = getViewById(convertView, R.id.ordpic);
        TextView item_name = getViewById(convertView, R.id.aname);
        TextView tv_price1 = getViewById(convertView, R.id.pay_money);
        TextView tv_goods_count1 = getViewById(convertView, R.id.num);

        Hotspot hotspot = getItem(position);

        // The path is joined to the host by concatenation, so a null image path yields a URL
        // ending in "null".
        imageLoad.displayImage(BaseConfig.getResImgHost()+hotspot.getImg(), imgView);
        // The description is parsed as markup, so any tags in it render as formatting rather than
        // showing literally.
        item_name.setText(Html.fromHtml(hotspot.getDescription()));
        tv_price1.setText(Html.fromHtml(hotspot.getPrice()));
        // The "" prefix turns the int count into text instead of a resource id lookup.
        tv_goods_count1.setText(""+hotspot.getCount());

        return convertView;
    }

}
