/*
 * A plain PopupWindow subclass that only passes the context through.
 */
package com.zalvidor.appbase.ui.popwindow;

import android.content.Context;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {

	public BasePopupWindow(Context context) {
		super(context);
	}
}
