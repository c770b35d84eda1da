// Stand-in for a JPush SDK internal (cn.jiguang.*) that cn/jiguang/c/b/f.java names; members as it calls them.
package cn.jiguang.a.c;

import android.content.Context;

public class c {
	public static void a(Context context) {
	}
}
