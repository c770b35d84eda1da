/*
 * Static helpers for screens: double-back exit, debug and error logging, a single replaceable
 * Toast, simple and bottom dialogs, click throttling, Activity launching with an optional Bundle
 * extra, and bar-height measurement. The timing helpers keep their last timestamps in static
 * fields, so every caller in the process shares that state.
 */
package com.zalvidor.appbase.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.R;

public class UIHelper {
	/**
	 * Only one Toast is kept, so a new message cancels the one still on screen.
	 */
	private static Toast mToast;
	/**
	 * 0 means there is no pending first press; doubleClickToExit resets it to 0 after exiting.
	 */
	private static long lastClickBackTime;
	private static long lastClickTime;

	/**
	 * Scratch value reused by getActionBarHeight on every call.
	 */
	private static TypedValue typedValue = new TypedValue();

	/*******************************************************************************/
	/************************************ 描  述： 再按一次退出程序 ************************************/
	public static void doubleClickToExit(Activity activity) {
		// A second press within 2000 ms exits: presses at t=0 and t=1500 exit, while presses at
		// t=0 and t=2500 only show the toast twice. The first press always shows the toast because
		// the stored time starts at 0.
		if (System.currentTimeMillis() - lastClickBackTime > 2000) {
			UIHelper.showToastShort(activity, "再按一次退出");
			lastClickBackTime = System.currentTimeMillis();
		} else {
			// Reset, so a later press starts a fresh cycle.
			lastClickBackTime = 0;
			BaseApplication.getBaseAppContext().exit();
		}
	}

	public static void printDebugLog(String log) {
		printDebugLog(BaseConfig.CONF_APPKEY, log);
	}

	public static void printDebugLog(String tag, String log) {
		// Debug logs are dropped outside debug mode; printExceptionLog writes in every mode.
		if (BaseApplication.getBaseAppContext().isDebugMode()) {
			Log.d(tag, log);
		}
	}

	public static void printExceptionLog(String log) {
		printExceptionLog(BaseConfig.CONF_APPKEY, log);
	}

	public static void printExceptionLog(String tag, String log) {
		Log.e(tag, log);
	}

	/*******************************************************************************/
	/************************************ 描  述： 显示Toast，先取消上一个Toast ************************************/
	public static void showToastShort(Context activity, String text) {
		if (mToast != null) {
			mToast.cancel();
		}
		mToast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
		mToast.show();
	}

	/**
	 * Replaces the previous Toast in the same way as showToastShort, but with the long duration.
	 */
	public static void showToastLong(Context activity, String text) {
		if (mToast != null) {
			mToast.cancel();
			mToast = null;
		}
		mToast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
		mToast.show();
	}

	public static void showSimpleDialog(Activity activity, String title, DialogInterface.OnClickListener onPosClick,
			DialogInterface.OnClickListener onNegClick, String posStr, String negStr, String content) {

		AlertDialog.Builder ab = new AlertDialog.Builder(activity);
		ab.setTitle(title);
		// A null or empty negative label leaves out that button; the positive button is always
		// added, with an empty label when posStr is null.
		if (!TextUtils.isEmpty(negStr)) {
			ab.setNegativeButton(negStr, onNegClick);
		}
		ab.setPositiveButton(posStr == null ? "" : posStr, onPosClick);
		if (!TextUtils.isEmpty(content)) {
			ab.setMessage(content);
		}
		ab.show();
	}

	/**
	 * 从下到上弹出的对话框
	 */
	public static Dialog createBottomDialog(Activity activity, View inflateView) {
		Dialog d = new Dialog(activity, R.style.BottomDialog);
		d.setContentView(inflateView);

		Window mWindow = d.getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		// Full width plus bottom gravity makes the dialog run along the bottom edge of the screen,
		// and it appears with the AnimBottomShow animation.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		mWindow.setAttributes(lp);
		mWindow.setGravity(Gravity.BOTTOM);
		mWindow.setWindowAnimations(R.style.AnimBottomShow);
		return d;
	}

	/**
	 * 判断点击事件之间的时间间隔（500毫秒）
	 *
	 * @return true or false
	 */
	public static boolean isFastDoubleClick() {
		boolean flag = false;
		long time = System.currentTimeMillis();
		// A click less than 500 ms after the last accepted one returns true and leaves
		// lastClickTime unchanged. For clicks at 0, 300 and 600 ms, the first is accepted, the
		// second is blocked and the third is accepted.
		if (time - lastClickTime < 500L) {
			flag = true;
		} else {
			lastClickTime = time;
		}
		return flag;
	}

	/**
	 * 通过Intent启动Activity
	 */
	public static Intent startActivity(Activity startedActivity, Class<? extends Activity> clas) {
		return startActivity(startedActivity, clas, null, null);
	}

	/**
	 * 通过Intent启动Activity，并绑定额外数据
	 */
	public static Intent startActivity(Activity startedActivity, Class<? extends Activity> clas, String extra, Bundle vals) {
		Intent intent = new Intent(startedActivity, clas);
		// The Bundle is attached only when both a key and a Bundle are given.
		if (extra != null && vals != null) {
			intent.putExtra(extra, vals);
		}
		startedActivity.startActivity(intent);
		return intent;
	}

	/**
	 * 通过Intent启动Activity并等待结果
	 */
	public static Intent startActivityForResult(Activity startedActivity, Class<? extends Activity> clas, int requestCode) {
		return startActivityForResult(startedActivity, clas, null, null, requestCode);
	}

	/**
	 * 通过Intent启动Activity并等待结果，并绑定额外数据
	 */
	public static Intent startActivityForResult(Activity startedActivity, Class<? extends Activity> clas, String extra, Bundle vals, int requestCode) {
		Intent intent = new Intent(startedActivity, clas);
		// Same rule as startActivity: both key and Bundle are needed to attach the extra.
		if (extra != null && vals != null) {
			intent.putExtra(extra, vals);
		}
		startedActivity.startActivityForResult(intent, requestCode);
		return intent;
	}

	public static DisplayMetrics displayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static int getActionBarHeight(Context context) {
		// Resolves the theme's actionBarSize attribute and converts that dimension to pixels using
		// the screen's metrics.
		context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
		return TypedValue.complexToDimensionPixelSize(typedValue.data, displayMetrics(context));
	}

	public static int getStatusBarHeight(Activity context) {
		Rect frame = new Rect();
		// The top edge of the visible display frame is returned as the status bar height.
		context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		return frame.top;
	}
}
