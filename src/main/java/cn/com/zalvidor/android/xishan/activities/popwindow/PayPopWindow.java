/*
 * Payment-choice popup built from layout_paywaypop that can be shown as a drop-down or at a given
 * location. The class only wires the lay_shadwind view to dismiss the popup and adds no other
 * listeners.
 */
package cn.com.zalvidor.android.xishan.activities.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import cn.com.zalvidor.android.xishan.R;

/**
 * @ClassName: PayPopWindow
 * 支付选择popupwindow display
 *
 */
public class PayPopWindow  extends PopupWindow {

	Context context;

	public PayPopWindow(Context context) {
		super(context);
		this.context = context;
		initView();
		setPopupWindowAttribute();
	}

	private void initView() {
		LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = mLayoutInflater.inflate(R.layout.layout_paywaypop, null);
		layout.findViewById(R.id.lay_shadwind).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(layout);
	}
	

	private void setPopupWindowAttribute(){
		// Same window setup as ListPopWindow: not focusable, keyboard allowed, full width, wrap
		// height and a transparent background.
		this.setFocusable(false);
		this.setInputMethodMode(INPUT_METHOD_NEEDED);
		this.setWidth(FrameLayout.LayoutParams.FILL_PARENT);
		this.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void showAsDropDown(View anchor) {
		super.showAsDropDown(anchor);
	}
	
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	};
}
