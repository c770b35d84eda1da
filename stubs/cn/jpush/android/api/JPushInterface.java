// Stand-in for the JPush push client (cn.jpush.android.api.JPushInterface): no push server here, so the device is never registered.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

	/** The push service's broadcast of a custom message to the app's receiver, and its extras. */
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static boolean debugMode;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		if (debugMode) {
			Log.d("JPush", "init " + context.getPackageName());
		}
	}

	/** Empty until the push server has registered the device, as the SDK answers before that. */
	public static String getRegistrationID(Context context) {
		return "";
	}
}
