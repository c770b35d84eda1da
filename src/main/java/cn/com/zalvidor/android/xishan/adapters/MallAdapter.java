/*
 * Each item is a group of one or two Hotspot goods shown side by side in a row. Each cell shows
 * the image, the commodity name, an HTML price with a currency sign and a 起 suffix, and the
 * quantity. When a count is 0, the quantity text is blanked and that cell's minus button is
 * hidden; any other count shows the number and the button. The second cell's views are looked up
 * and filled only when the group has more than one entry. The second cell is made visible or
 * invisible on every bind.
 */
package cn.com.zalvidor.android.xishan.adapters;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;

import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.beans.Hotspot;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.ui.adapters.BasicAdapter;
import com.zalvidor.appbase.utils.Img.ImageUtils;

import java.util.List;

public class MallAdapter extends BasicAdapter<List<Hotspot>> {

	public MallAdapter(BaseActivity context) {
		super(context);
	}



    public View getView(int position, View convertView, ViewGroup parent){
        convertView = getConvertView(convertView, parent, R.layout.item_mallr);
        ImageView imgView1 = getViewById(convertView, R.id.imgView1);
        ImageButton store_icon_jian1 = getViewById(convertView, R.id.store_icon_jian1);
        TextView tv_goods_count1 = getViewById(convertView, R.id.tv_goods_count1);
        TextView tv_title1 = getViewById(convertView, R.id.tv_title1);
        TextView tv_price1 = getViewById(convertView, R.id.tv_price1);

        List<Hotspot> hotspots = getItem(position);

        // The group must hold at least one Hotspot, or this get throws IndexOutOfBoundsException.
        Hotspot hotspot = hotspots.get(0);
        ImageUtils.loadImage(context, BaseConfig.getResImgHost()+hotspot.getImg(), imgView1);
        tv_title1.setText(hotspot.getCommodityName());

        // Calling toString here throws on a null price. The second cell concatenates the price
        // directly, so a null there shows "null".
        tv_price1.setText(Html.fromHtml("<font color='#FE6263'＂><small>￥</small><big>"+hotspot.getPrice().toString()+"</big><small>起</small></font>"));
        String count1="";
        if(hotspot.getCount() == 0){
            count1 = "";
        }else{
            count1 = hotspot.getCount()+"";
        }
        tv_goods_count1.setText(count1);
        // This block decides the final text and also toggles the button. For example, a count of 3
        // shows "3" with the minus button visible, and a count of 0 shows empty text with the
        // button hidden.
        int countnumber=hotspot.getCount();
        if(countnumber==0){
            tv_goods_count1.setText("");
            store_icon_jian1.setVisibility(View.INVISIBLE);
        }else{
            store_icon_jian1.setVisibility(View.VISIBLE);
            tv_goods_count1.setText(countnumber+"");
        }


        if(hotspots.size()>1){

            final Hotspot hotspot2 = hotspots.get(1);
            ImageView imgView2 = getViewById(convertView, R.id.imgView2);
            TextView tv_title2 = getViewById(convertView, R.id.tv_title2);
            TextView tv_price2 = getViewById(convertView, R.id.tv_price2);
            TextView tv_goods_count2 = getViewById(convertView, R.id.tv_goods_count2);
            ImageButton	store_icon_jian2 = getViewById(convertView, R.id.store_icon_jian2);



            ImageUtils.loadImage(context, BaseConfig.getResImgHost()+hotspot2.getImg(), imgView2);
            tv_title2.setText(hotspot2.getCommodityName());
            tv_price2.setText(Html.fromHtml("<font color='#FE6263'＂><small>￥</small><big>"+hotspot2.getPrice()+"</big><small>起</small></font>"));
            int countnumber2=hotspot2.getCount();
            if(countnumber2==0){
                tv_goods_count2.setText("");
                store_icon_jian2.setVisibility(View.INVISIBLE);
            }else{
                store_icon_jian2.setVisibility(View.VISIBLE);
                tv_goods_count2.setText(countnumber2+"");
            }

            // Setting visibility in both branches keeps a recycled two-item row from showing a
            // stale second cell when this group has only one item.
            getViewById(convertView, R.id.layout_item2).setVisibility(View.VISIBLE);

        }else {
            // INVISIBLE rather than GONE keeps the empty cell's space in the row.
            getViewById(convertView, R.id.layout_item2).setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

}
