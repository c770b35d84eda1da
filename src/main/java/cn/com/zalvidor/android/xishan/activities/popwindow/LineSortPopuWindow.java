/*
 * Drop-down popup that lists four fixed sort options through a Tag2Adapter inside the
 * layout_windowlist layout. The constructor builds the list first, then the view, then the window
 * attributes. That order matters because the view step hands the list to the adapter, so the data
 * must already exist. Each showAsDropDown reloads the same list before showing, and tapping the
 * shadow view dismisses the popup.
 */
package cn.com.zalvidor.android.xishan.activities.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.adapters.Tag2Adapter;
import cn.com.zalvidor.android.xishan.beans.Tag;

import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.ui.popwindow.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class LineSortPopuWindow extends BasePopupWindow{
	private BaseActivity activity;
	List<Tag> orderTags = new ArrayList<Tag>();
	
	public LineSortPopuWindow(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		initData();
		initView();
		setPopupWindowAttribute();
	}
	private void initData(){
		orderTags = getSortTags();//排序Item
	}
	private Tag2Adapter adapter;
	private void initView(){
		LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = mLayoutInflater.inflate(R.layout.layout_windowlist, null);
		ListView listView  = (ListView) layout.findViewById(R.id.listView);
		adapter = new Tag2Adapter(activity,1);
		listView .setAdapter(adapter);
		adapter.resetData(orderTags);
		listView .setDividerHeight(0);
		layout.findViewById(R.id.shadow).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(layout);
	}
	
	private void setPopupWindowAttribute(){
		// Full width and wrap height, focusable and touchable outside, with a transparent
		// background so only the layout's own drawing shows.
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	@Override
	public void showAsDropDown(View anchor) {
		// Reloading on every show hands the adapter the full list again each time the popup opens.
		adapter.resetData(orderTags);
		super.showAsDropDown(anchor);
	}
	protected List<Tag> getSortTags() {
		List<Tag> tags = new ArrayList<Tag>();
		tags.add(new Tag(-1, "默认排序", "3"));
		tags.add(new Tag(0, "按人气", "4"));
		tags.add(new Tag(1, "按距离", "5"));
		tags.add(new Tag(2, "按价格", "6"));
		return tags;
	}
	
	

}
