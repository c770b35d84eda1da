/*
 * Renders line entries two per row, where each row item is a List of TravelSpotList: element 0
 * fills the left cell and element 1 is bound to the right cell when the list has more than one
 * element. Only names and images stay visible; the address and price views are filled but set
 * INVISIBLE, keeping their space in the shared layout_grid_item layout. The val given at
 * construction toggles both collect icons. The right cell is reset to INVISIBLE on every call and
 * shown only when the row list's size is even.
 */
package cn.com.zalvidor.android.xishan.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.beans.TravelSpotList;
import cn.com.zalvidor.android.xishan.ui.BaseViewHolder;

import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.ui.adapters.BasicAdapter;
import com.zalvidor.appbase.utils.Img.ImageLoad;

import java.util.List;

public class TravalLineAdapter extends BasicAdapter<List<TravelSpotList>> {
	/**
	 * 1 shows both collect icons; any other value hides them.
	 */
	int tag=0;
	private ImageLoad imageLoad = new ImageLoad(R.mipmap.pic_default);

	public TravalLineAdapter(Context mContext,int val) {
		super(mContext);
		tag=val;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
          
		View itemView = getConvertView(convertView, parent,
				R.layout.layout_grid_item);

		TextView tv_name1 = BaseViewHolder.get(itemView,
				R.id.tv_name1);
		TextView tv_addres1 = BaseViewHolder.get(itemView,
				R.id.tv_addres1);
		ImageView imgview_pic1 = BaseViewHolder.get(itemView,
				R.id.imgview_pic1);

		ImageView imgview_Collect = BaseViewHolder.get(itemView,
				R.id.img_qxCollect);
		TextView tv_price1 = BaseViewHolder.get(itemView,
				R.id.tv_price1);

		// Each row list must be non-empty, or get(0) throws IndexOutOfBoundsException.
		List<TravelSpotList> travalspot = getItem(position);
		tv_addres1.setText(travalspot.get(0).getAddress());
		// INVISIBLE rather than GONE keeps the cell's height the same as in the spot grid that
		// uses this layout.
		tv_addres1.setVisibility(View.INVISIBLE);
		tv_name1.setText(travalspot.get(0).getHotspotName());
		
		tv_price1.setVisibility(View.INVISIBLE);
	    //获取景点的图片地址，displayImage加载网络图片
		imageLoad.displayImage(BaseConfig.getResImgHost()+
				travalspot.get(0).getImg(), imgview_pic1);

		//如果数据源集合大于1，说明一行有两个景点条目
		//如果数据源集合等于1，说明一行一个景点条目
		View layout_item2 = BaseViewHolder.get(itemView, R.id.layout_item2);
		// Reset on every call, because a recycled convertView may still have its right cell
		// showing.
		layout_item2.setVisibility(View.INVISIBLE);
		
		TextView tv_name2 = BaseViewHolder.get(itemView,
				R.id.tv_name2);
		TextView tv_addres2 = BaseViewHolder.get(itemView,
				R.id.tv_addres2);
		ImageView imgview_pic2 = BaseViewHolder.get(
				itemView, R.id.imgview_pic2);
	
		TextView tv_price2 = BaseViewHolder.get(itemView,
				R.id.tv_price2);
		
		ImageView imgview_Collect2 = BaseViewHolder.get(
				itemView, R.id.img_qxCollect2);
		
		if (tag==1) {
			imgview_Collect.setVisibility(View.VISIBLE);
			imgview_Collect2.setVisibility(View.VISIBLE);
		}else {
			imgview_Collect.setVisibility(View.GONE);
			imgview_Collect2.setVisibility(View.GONE);
		}
	
		
		// Trace: size 1 skips this block and the right cell stays INVISIBLE; size 2 binds element
		// 1 and 2%2==0 makes it VISIBLE; size 3 binds element 1 but leaves the cell INVISIBLE.
		if (travalspot.size()>1) {
			//取出景点的详细地址
			tv_addres2.setText(travalspot.get(1).getAddress());
			tv_addres2.setVisibility(View.INVISIBLE);
			//取出景点的名字
			tv_name2.setText(travalspot.get(1).getHotspotName());
			//显示景点的门票价格
			tv_price2.setText(Html.fromHtml(travalspot.get(1).getPrice()));
			// The price string is parsed as HTML directly, with no wrapping markup, and then
			// hidden along with the address.
			tv_price2.setVisibility(View.INVISIBLE);
			//获取景点的图片地址，displayImage加载网络图片
			imageLoad.displayImage(BaseConfig.getResImgHost()+
					travalspot.get(1).getImg(), imgview_pic2);
		    //如果景点条目是个基数（1,3,5,7...）需要把ListView条目隐藏平衡两边排列
			if (travalspot.size()%2==0) {
				// Shown only for an even-sized row list; for odd sizes both paths leave the reset
				// INVISIBLE in place.
				layout_item2.setVisibility(View.VISIBLE);
			}else if (travalspot.size()==(position+1)) {
				layout_item2.setVisibility(View.INVISIBLE);
			}
		}

		return itemView;
	}
}
