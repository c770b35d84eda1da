/*
 * Stores and reads values in one private SharedPreferences file. The typed put or get is picked
 * from the runtime class of the value or the default. Other values are stored as String.valueOf
 * text, and isLogin counts any "Id" value other than "" as logged in.
 */
package com.zalvidor.appbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The member's stored state. "Id" holds the member id and is "" once logged out.
 */
public class SPUtils {

	private static final String FILE_NAME = "share_data";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, Object object) {
		SharedPreferences.Editor editor = sp(context).edit();
		if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// Other types become text: null is stored as "null", and 1.5 as a Double as "1.5".
			editor.putString(key, String.valueOf(object));
		}
		// apply makes the value visible at once in memory and writes the file in the background.
		editor.apply();
	}

	/**
	 * The stored value, read as the type of the default.
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = sp(context);
		// The default's type must match the stored type: SharedPreferences throws
		// ClassCastException when, for example, an int key is read with a String default.
		if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		}
		return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
	}

	public static boolean contains(Context context, String key) {
		return sp(context).contains(key);
	}

	public static boolean isLogin(Context context) {
		// A missing key reads as "", so it counts as logged out.
		return !"".equals(get(context, "Id", ""));
	}
}
