/*
 * Popup list for the main page whose rows come entirely from a MainTagAdapter passed in by the
 * caller, so the caller owns the data and any updates to it. It inflates layout_windowlist, binds
 * the adapter to its ListView without dividers, and dismisses when the shadow view is tapped.
 */
package cn.com.zalvidor.android.xishan.activities.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.com.zalvidor.android.xishan.R;
import cn.com.zalvidor.android.xishan.adapters.MainTagAdapter;

/**
 * @ClassName: ListPopWindow
 * @Description: 主页Tag popwindow
 */
public class ListPopWindow extends PopupWindow {

	Context context;

	public ListPopWindow(Context context, MainTagAdapter adapter) {
		super(context);
		this.context = context;
		initView(adapter);
		setPopupWindowAttribute();
	}

	private void initView(MainTagAdapter adapter) {
		LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = mLayoutInflater.inflate(R.layout.layout_windowlist, null);
		ListView listView  = (ListView) layout.findViewById(R.id.listView);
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
		// Not focusable, so the window underneath keeps key focus, while INPUT_METHOD_NEEDED lets
		// the soft keyboard stay usable with the popup open.
		this.setFocusable(false);
		this.setInputMethodMode(INPUT_METHOD_NEEDED);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void showAsDropDown(View anchor) {
		super.showAsDropDown(anchor);
	}
}
