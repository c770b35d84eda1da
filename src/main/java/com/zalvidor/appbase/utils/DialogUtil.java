/*
 * Builds and shows confirmation dialogs with IosDialog.Builder for dialing, texting, network
 * settings and login. Every method replaces the static ibuilder with a fresh builder, so the field
 * only ever holds the most recently created one. Each dialog's cancel button only dismisses it.
 */
package com.zalvidor.appbase.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zalvidor.appbase.ui.dialogs.IosDialog;

/**
 * 对话框定制
 *
 * 对话框 builder 定制
 */
public class DialogUtil {

	/**
	 * Overwritten by every method, so a reference read here may belong to a later dialog.
	 */
	public static IosDialog.Builder ibuilder;

	@SuppressLint("NewApi")
	public static void showCallDialog(final Activity activity, final String tel){

		ibuilder = new IosDialog.Builder(activity);
		ibuilder.setTitle("是否拨打此号码");
		ibuilder.setMessage(tel);

		// 选择不允许
		ibuilder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
										int id) {
						dialog.dismiss();
					}
				});

		// 选择允许
		ibuilder.setPositiveButton("拨号",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						// ACTION_DIAL only opens the dialer with the number filled in; the user
						// still places the call.
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tel));
						activity.startActivity(intent );
						dialog.dismiss();
					}
				});
		ibuilder.create().show();

	}


	@SuppressLint("NewApi")
	public static void showSMSDialog(final Activity activity,final String tel){

		ibuilder = new IosDialog.Builder(activity);
		ibuilder.setTitle("是否发送短信");
		ibuilder.setMessage(tel);

		// 选择不允许
		ibuilder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
										int id) {
						dialog.dismiss();
					}
				});

		// 选择允许
		ibuilder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						// The smsto: URI with an empty sms_body opens a new message to tel with no
						// prefilled text.
						Intent intent= new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:"+tel)); 
						intent.putExtra("sms_body", "");
						activity.startActivity(intent);
					}
				});
		ibuilder.create().show();
	}


	@SuppressLint("NewApi")
	static public void showNetInfo(final Activity activity) {

		ibuilder = new IosDialog.Builder(activity);
		ibuilder.setTitle("网络异常");

		ibuilder.setMessage("请检查网络是否打开！");
		ibuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Hands off to NetUtils.openSetting, then closes the dialog.
				NetUtils.openSetting(activity);
				dialog.dismiss();
			}
		});
		ibuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		ibuilder.create().show();
	}

    /**
     * Returns the fresh builder, also stored in ibuilder, for callers that set their own title and
     * buttons and show it themselves.
     */
    public static IosDialog.Builder getIosDialog(Context activity){
        ibuilder = new IosDialog.Builder(activity);
        return ibuilder;
    }

	// 登录提示框
	@SuppressLint("NewApi")
	public static void showLoginDialog(final Context activity) {

		ibuilder = new IosDialog.Builder(activity);
		ibuilder.setTitle("是否登录");

		ibuilder.setMessage("尚未登录无法继续操作，是否登录?");
		ibuilder.setPositiveButton("登录",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int id) {
						dialog.dismiss();
				}
				});
		ibuilder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		ibuilder.create().show();

	}
}
