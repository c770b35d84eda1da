// Stand-in for a JPush SDK internal (cn.jiguang.*) that cn/jiguang/c/b/f.java names; members as it calls them.
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

public class a {
	public static void a() {
	}

	public static void a(Context context, String key, Bundle data) {
	}
}
