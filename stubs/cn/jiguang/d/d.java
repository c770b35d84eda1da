// Stand-in for a JPush SDK internal (cn.jiguang.*) that cn/jiguang/c/b/f.java names: its log.
package cn.jiguang.d;

import android.util.Log;

public class d {
	public static void a(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void c(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void g(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void h(String tag, String msg) {
		Log.d(tag, msg);
	}
}
