/*
 * Fills one cart row per Hotspot. The image is fetched from BaseConfig's resource host joined with
 * the item's path. The description and price are parsed as HTML, and the count is shown as plain
 * text. Row views come from the base adapter's getConvertView, and the items come from its
 * getItem.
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

public class CartAdapter extends BasicAdapter<Hotspot> {
	
	/**
	 * One loader serves every row. It is built with pic_default as its default image resource.
	 */
	private ImageLoad imageLoad = new ImageLoad(R.mipmap.pic_default);
	
	public CartAdapter(Context context) {
		super(context);
	}


    public View getView(int position, View convertView, ViewGroup parent){
        convertView = getConvertView(convertView, parent, R.layout.item_cart);

        ImageView imgView = getViewById(convertView, R.id.imgView);
        TextView item_name = getViewById(convertView, R.id.item_name);
        TextView tv_price1 = getViewById(convertView, R.id.tv_price1);
        TextView tv_goods_count1 = getViewById(convertView, R.id.tv_goods_count1);

        Hotspot hotspot = getItem(position);

        // The path is appended to the host by plain concatenation, so a null image path gives a
        // URL ending in "null".
        imageLoad.displayImage(BaseConfig.getResImgHost()+hotspot.getImg(), imgView);
        item_name.setText(Html.fromHtml(hotspot.getDescription()));
        tv_price1.setText(Html.fromHtml(hotspot.getPrice()));
        // Prefixing "" turns the int count into text; passing the int itself to setText would be
        // read as a string resource id.
        tv_goods_count1.setText(""+hotspot.getCount());

        return convertView;
    }

}
