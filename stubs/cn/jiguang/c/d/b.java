// Stand-in for a JPush SDK internal (cn.jiguang.*) that cn/jiguang/c/b/f.java names; members as it calls them.
package cn.jiguang.c.d;

import android.content.Context;

public class b {
	public static void a(Context context, Object o) {
	}
}
