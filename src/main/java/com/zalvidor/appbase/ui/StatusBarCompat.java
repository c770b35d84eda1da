package com.zalvidor.appbase.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tints the translucent status bar with a drawable or colour resource by laying a view of the
 * status bar's height over the top of the content.
 */
public class StatusBarCompat {

	public static void compat(Activity activity, int resId) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return;
		}
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View statusBar = decor.findViewWithTag(StatusBarCompat.class);
		if (statusBar == null) {
			statusBar = new View(activity);
			statusBar.setTag(StatusBarCompat.class);
			decor.addView(statusBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					UIHelper.getStatusBarHeight(activity)));
		}
		statusBar.setBackgroundResource(resId);
	}
}
