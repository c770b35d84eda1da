// Stand-in for a JPush SDK internal (cn.jiguang.*) that cn/jiguang/c/b/f.java names; members as it calls them.
package cn.jiguang.f;

public class h {
	public static boolean a(String s) {
		return s == null || s.length() == 0;
	}
}
