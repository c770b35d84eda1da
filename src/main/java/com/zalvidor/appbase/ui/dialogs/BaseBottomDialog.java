/*
 * Dialog base that slides in from the bottom at full screen width, showing a content view supplied
 * by the getCostumLayout override.
 */
package com.zalvidor.appbase.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalvidor.appbase.R;

public class BaseBottomDialog extends Dialog {
	
	protected OnConfirmListener onConfirmListener;
	
	public BaseBottomDialog(Context context) {
		super(context, R.style.BottomDialog);
		// getCostumLayout runs twice here, and from the super constructor before subclass field
		// initializers; an inflating override therefore builds two views, and the second one is
		// set.
		if (getCostumLayout() != null) {
			setContentView(getCostumLayout());
		}
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimBottomShow);
	}
	
	/**
	 * 自定义布局
	 * @return
	 */
	public View getCostumLayout() {
		return null;
	}
	
	public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
		this.onConfirmListener = onConfirmListener;
	}
	
	/**
	 * Empty marker type; subclasses extend it with their own callback and recognise it in
	 * setOnConfirmListener.
	 */
	public interface OnConfirmListener {}
	
}
