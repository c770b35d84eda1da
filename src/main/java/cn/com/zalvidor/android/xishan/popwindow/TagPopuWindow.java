/*
 * Shows a list of Tag items in a full-width popup window. The constructor inflates the window_list
 * layout, fills its ListView through a TagAdapter and makes the shadow view close the popup. It
 * then sets the popup's size, focus, outside-touch and background. Callers display it with
 * showAsDropDown.
 */
package cn.com.zalvidor.android.xishan.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.adapters.TagAdapter;
import cn.com.zalvidor.android.xishan.beans.Tag;

import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.ui.popwindow.BasePopupWindow;

import java.util.List;

public class TagPopuWindow extends BasePopupWindow {

	private BaseActivity activity;

	public TagPopuWindow(BaseActivity activity, List<Tag> taglist) {
		super(activity);
		this.activity = activity;
		// initView sets the content view; the window attributes are applied after it, once the
		// view exists.
		initView(taglist);
		setPopupWindowAttribute();
	}

	private void initView(List<Tag> taglist) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.window_list, null);
		ListView list = (ListView) popupView.findViewById(R.id.listView);
		// The second argument, 1, is passed to TagAdapter as it stands.
		TagAdapter adapter = new TagAdapter(activity, 1);
		list.setAdapter(adapter);
		
		// The data is loaded after the adapter is attached, so the list shows every Tag in
		// taglist.
		adapter.resetData(taglist);
		list.setDividerHeight(0);
		// A tap on the shadow view closes the popup.
		popupView.findViewById(R.id.shadow).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(popupView);
	}

	private void setPopupWindowAttribute() {
		// 设置宽度
		setWidth(LayoutParams.MATCH_PARENT);
		// 设置高度
		setHeight(LayoutParams.WRAP_CONTENT);
		// 设置焦点
		setFocusable(true);

		// Together with the background drawable below, this lets a touch outside the content
		// dismiss the popup.
		setOutsideTouchable(true);

		// A non-null background is what allows PopupWindow to handle outside touches and the back
		// key on older platform versions. Transparent keeps the layout's own look.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * Only delegates to the superclass.
	 */
	@Override
	public void showAsDropDown(View anchor) {
		super.showAsDropDown(anchor);
	}


}
