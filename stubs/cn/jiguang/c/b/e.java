// Stand-in for a JPush SDK internal (cn.jiguang.*) that cn/jiguang/c/b/f.java names; members as it calls them.
package cn.jiguang.c.b;

import android.content.Context;

public class e {
	public Context i;
	public Object a_4;

	public void g() {
	}

	public void e() {
	}

	public static void access$5600(e x, boolean b) {
	}

	public static void access$5500(e x, Object o) {
	}

	public static void access$5900(e x) {
	}

	public static void access$5800(e x, long l) {
	}

	public static void access$6000(e x, long l) {
	}

	public static void access$4700(e x, long l) {
	}

	public static void access$5400(e x, long l, int n) {
	}
}
