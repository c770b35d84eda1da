/*
 * Binds a list of MemMessage comments to rows. Each row shows the member's name, the content, the
 * score as a star rating, the creation time, the praise count, and an icon for whether the comment
 * has been praised. Unlike the other adapters, it keeps the list passed to its constructor and
 * overrides getCount and getItem to read that list directly.
 */
package cn.com.zalvidor.android.xishan.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.beans.MemMessage;

import com.zalvidor.appbase.ui.adapters.BasicAdapter;
import com.zalvidor.appbase.utils.Img.ImageLoad;

import java.util.List;

public class CommentAdapter extends BasicAdapter {

	private ImageLoad imageLoad = new ImageLoad(R.mipmap.pic_default);

	 /**
	  * The constructor stores this list reference as is. A null list makes getCount throw.
	  */
	 List<MemMessage> lista;

	public CommentAdapter(Context context, List<MemMessage> list) {
		 super(context);
		 this.lista=list;
	}
	@Override
	public int getCount() {
		return lista.size();
	}
	@Override
	public Object getItem(int position) {
		return lista.get(position);
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 convertView = getConvertView(convertView, parent, R.layout.item_comment);
		MemMessage mem=(MemMessage) getItem(position);
		ImageView  view = (ImageView) convertView.findViewById(R.id.mem_head);
		ImageView  putPraise = (ImageView) convertView.findViewById(R.id.putPoint);
		TextView item_name = (TextView) convertView.findViewById(R.id.mem_name);
		TextView tv_content = (TextView) convertView.findViewById(R.id.mem_content);
		TextView tv_time = (TextView) convertView.findViewById(R.id.mem_time);
		TextView getPointNum = (TextView) convertView.findViewById(R.id.getPointNum);
				RatingBar  rat  = (RatingBar)convertView.findViewById(R.id.view_course_star);
				rat.setRating(mem.getScore());
	         // Concatenating with "" shows a null name or content as "null" instead of failing.
	         item_name.setText(""+mem.getMemberName());
	         tv_content.setText(""+mem.getContent());
	         // "T" has no special regex meaning, so every T in the timestamp becomes two spaces. A
	         // null creation date throws here.
	         String data_create=mem.getCreateDate().replaceAll("T", "  ");
	         tv_time.setText(data_create);
	         // The "" prefix keeps the int from being read as a string resource id.
	         getPointNum.setText(""+mem.getPraiseCount());
	         // Both branches set an image, so a recycled row never keeps the previous comment's
	         // praise icon.
	         if(mem.getIsPraised()){
	        	 putPraise.setImageResource(R.mipmap.pointed); 
	         }else{
	        	putPraise.setImageResource(R.mipmap.point);
	         }
		return convertView;
	}





}
