/*
 * Lists the goods of an order, one row per Hotspot. Each row shows the store name, the quantity
 * prefixed with x, and the price parsed as HTML.
 */
package cn.com.zalvidor.android.xishan.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;

import com.zalvidor.appbase.beans.Hotspot;
import com.zalvidor.appbase.ui.adapters.BasicAdapter;
import com.zalvidor.appbase.utils.Img.ImageLoad;

public class OrderGoodsAdapter extends BasicAdapter<Hotspot> {
	private ImageLoad imageLoad = new ImageLoad(R.mipmap.pic_default);

	public OrderGoodsAdapter(Context context) {
		super(context);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = getConvertView(convertView, parent, R.layout.item_order_goodes);

		TextView tv_goods_name = getViewById(convertView, R.id.tv_goods_name);
		TextView tv_goods_price =  getViewById(convertView, R.id.tv_goods_price);
		TextView tv_goods_count = getViewById(convertView, R.id.tv_goods_count);
		Hotspot hotspot = getItem(position);

		tv_goods_name.setText(hotspot.getStoreName());
		// A count of 2 shows as "x2". The "x" prefix also keeps the int from being taken as a
		// resource id.
		String countstr="x"+hotspot.getCount();
		tv_goods_count.setText(countstr);
		// Concatenating with "" turns a null price into the text "null" before it is parsed, so
		// fromHtml never receives null.
		tv_goods_price.setText(Html.fromHtml("" + hotspot.getPrice()));
		return convertView;
	}
}
