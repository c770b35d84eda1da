/*
 * Looks up a spot's name by id in a read-only SQLite file in the app's files folder. It then
 * returns an unshown warning-dialog builder naming that spot, with one button that dismisses the
 * dialog. The caller shows it.
 */
package com.zalvidor.appbase.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalvidor.appbase.ui.dialogs.WarnAlertdialog;

import java.io.File;

public class CommentUtils {

	/**
	 * The spot of the last warning; -1 before the first one.
	 */
	public static int last_hotspotId = -1;

	/**
	 * The warning for the spot with this id, named from the stored spots (tb_travelspot).
	 */
	public static WarnAlertdialog.Builder showAlerWarndialog(Activity activity, int hotspotId) {
		// The name stays "" when the file, the row or its value is absent, so the message is still
		// built.
		String name = "";
		File db = new File(activity.getFilesDir(), "xishan.db");
		if (db.exists()) {
			SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
			// The id is bound as a query argument, and only the first row is read.
			Cursor cursor = database.rawQuery("select hotspotName from tb_travelspot where id = ?",
					new String[] { String.valueOf(hotspotId) });
			if (cursor.moveToFirst() && cursor.getString(0) != null) {
				name = cursor.getString(0);
			}
			cursor.close();
			database.close();
		}
		WarnAlertdialog.Builder builder = new WarnAlertdialog.Builder(activity);
		builder.setTitle("预警提示");
		builder.setMessage("您已进入" + name + "附近，请注意安全！");
		builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		return builder;
	}
}
