/*
 * Each item is a group of Hotspots, shown as up to two cells in one grid row. The first cell is
 * always filled from index 0. The second cell is filled from index 1 only when the group has more
 * than one entry. The tag given to the constructor decides whether the collect icons appear on
 * both cells. Each cell's address is filled in but kept invisible. Prices are shown as HTML: a
 * small currency sign, a large amount and a small 起 suffix. The second cell is reset to invisible
 * on every bind. It becomes visible only for groups of even size.
 */
package cn.com.zalvidor.android.xishan.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.ui.BaseViewHolder;

import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.beans.Hotspot;
import com.zalvidor.appbase.ui.adapters.BasicAdapter;
import com.zalvidor.appbase.utils.Img.ImageLoad;

import java.util.List;

public class CollectMallAdapter extends BasicAdapter<List<Hotspot>> {
	
	
	
	private ImageLoad imageLoad = new ImageLoad(R.mipmap.pic_default);
	
	/**
	 * The value 1 shows both collect icons. Any other value sets them GONE, so they take no space.
	 */
	int tag=0;  /*1代表收藏,显示收藏图标*/
	
	
	
	public CollectMallAdapter(Context context, int tag) {
		super(context);
		this.tag=tag;
	}


    public View getView(int position, View convertView, ViewGroup parent){
        convertView = getConvertView(convertView, parent, R.layout.layout_grid_item);

        TextView tv_name1 = BaseViewHolder.get(convertView, R.id.tv_name1); 
        TextView tv_addres1 = BaseViewHolder.get(convertView, R.id.tv_addres1); 
        ImageView imgview_pic1 = BaseViewHolder.get(convertView, R.id.imgview_pic1);
        ImageView imgview_Collect = BaseViewHolder.get(convertView, R.id.img_qxCollect);
        TextView tv_price1 = BaseViewHolder.get(convertView, R.id.tv_price1);
		// Index 0 is read without a check, so an empty group throws IndexOutOfBoundsException.
		List<Hotspot> travalspot =  getItem(position);
        // INVISIBLE keeps the address's space in the layout while hiding its text.
        tv_addres1.setText(travalspot.get(0).getAddress()); tv_addres1.setVisibility(View.INVISIBLE);
        tv_name1.setText(travalspot.get(0).getHotspotName());
        tv_price1.setText(Html.fromHtml("<font color='#F8F8FF'＂><small>￥</small><big>"+travalspot.get(0).getPrice()+"</big><small>起</small></font>"));
        imageLoad.displayImage(BaseConfig.getResImgHost()+travalspot.get(0).getImg(), imgview_pic1);
        
         
        // The second cell is hidden at the start of every bind. That way a recycled row that
        // showed a second cell before does not keep it for a one-item group.
        final View layout_item2 = BaseViewHolder.get(convertView, R.id.layout_item2); layout_item2.setVisibility(View.INVISIBLE);
        TextView tv_name2 = BaseViewHolder.get(convertView, R.id.tv_name2); 
        TextView tv_addres2 = BaseViewHolder.get(convertView, R.id.tv_addres2); 
        ImageView imgview_pic2 = BaseViewHolder.get(convertView, R.id.imgview_pic2);
        TextView tv_price2 = BaseViewHolder.get(convertView, R.id.tv_price2);
        ImageView imgview_Collect2 = BaseViewHolder.get(convertView, R.id.img_qxCollect2);
        
        if(tag==1){
        	imgview_Collect.setVisibility(View.VISIBLE);
        	imgview_Collect2.setVisibility(View.VISIBLE);
        }
        else{
        	imgview_Collect.setVisibility(View.GONE);
        	imgview_Collect2.setVisibility(View.GONE);
        }
        if(travalspot.size()>1){ 
	        tv_addres2.setText(travalspot.get(1).getAddress());tv_addres2.setVisibility(View.INVISIBLE);
            tv_name2.setText(travalspot.get(1).getHotspotName());
	        tv_price2.setText(Html.fromHtml("<font color='#F8F8FF'＂><small>￥</small><big>"+travalspot.get(1).getPrice()+"</big><small>起</small></font>"));
	        imageLoad.displayImage(BaseConfig.getResImgHost()+travalspot.get(1).getImg(), imgview_pic2);
	     
	        // Visibility depends on the group's size, not on position. A group of 2 or 4 shows the
	        // second cell. A group of 3 has its second-cell views filled, but the cell stays
	        // hidden from the reset above.
	        if( (travalspot.size()%2 == 0)){  //判断是否是2的倍数
	        	layout_item2.setVisibility(View.VISIBLE);
	        }
	        else{
	        	if(travalspot.size()==position+1)
			        layout_item2.setVisibility(View.INVISIBLE);
	        }
        }
        return convertView;
    }

}
