// Stand-in for a JPush SDK internal (cn.jiguang.*) that cn/jiguang/c/b/f.java names; members as it calls them.
package cn.jiguang.c.d;

import android.content.Context;

public class d {
	private static final d INSTANCE = new d();

	public static d a() {
		return INSTANCE;
	}

	public void a(Context context) {
	}
}
