/*
 * Drop-down popup that holds two fixed tag lists, sight types and line types, and shows one of
 * them through a single TagAdapter in the layout_windowlist layout. The constructor fills both
 * lists before building the view and window attributes, but the view starts with no data. A list
 * is chosen only when the two-argument showAsDropDown loads it into the adapter just before
 * showing. Tapping the shadow view dismisses the popup.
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
import cn.com.zalvidor.android.xishan.adapters.TagAdapter;
import cn.com.zalvidor.android.xishan.beans.Tag;

import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.ui.popwindow.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class LineTypePopuWindow extends BasePopupWindow{

	private BaseActivity activity;
	List<Tag> typeTags = new ArrayList<Tag>();//分类Item
	/**
	 * Line-type list built by getSortTags, loaded for any listType other than 1.
	 */
	List<Tag> lineType = new ArrayList<Tag>();
	public LineTypePopuWindow(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		initData();
		initView();
		setPopupWindowAttribute();
	}
	
	private void initData(){
		typeTags = getTypeTags();
		lineType =  getSortTags();
	}
	private TagAdapter adapter;
	private void initView(){
		LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = mLayoutInflater.inflate(R.layout.layout_windowlist, null);
		ListView listView  = (ListView) layout.findViewById(R.id.listView);
		// One adapter serves both lists, so each show replaces its contents instead of keeping a
		// second list on screen.
		adapter = new TagAdapter(activity,1);
		listView .setAdapter(adapter);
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
		// Same attributes as the sort popup: full width, wrap height, focusable, touchable
		// outside, and a transparent background.
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	// listType 1 shows the sight types, anything else the line types
	public void showAsDropDown(View anchor,int listType) {
		if (listType == 1) {
			adapter.resetData(typeTags);
		} else {
			adapter.resetData(lineType);
		}
		super.showAsDropDown(anchor);
	}
	
	/**
	 * Supplies the line-type list, which is shown when listType is not 1.
	 */
	protected List<Tag> getSortTags() {
		List<Tag> tags = new ArrayList<Tag>();
		tags.add(new Tag(-1, "全部线路", "-1"));
		tags.add(new Tag(0, "休闲", "0"));
		tags.add(new Tag(1, "经典", "1"));
		tags.add(new Tag(2, "冒险", "2"));
		tags.add(new Tag(3, "亲子", "3"));
		return tags;
	}
	
	/**
	 * Public so callers can read the sight-type list; each call builds a new list, separate from
	 * the one held in typeTags.
	 */
	public List<Tag> getTypeTags() {
		List<Tag> tags = new ArrayList<Tag>();
		tags.add(new Tag(-1, "全部景点", "-1"));
		tags.add(new Tag(0, "自然风光", "0"));
		tags.add(new Tag(1, "风土人情", "1"));
		tags.add(new Tag(2, "宗教庙宇", "2"));
		tags.add(new Tag(3, "艺术小镇", "3"));
		return tags;
	}

}
