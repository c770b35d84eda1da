// Stand-in for a JPush SDK internal (cn.jiguang.*) that cn/jiguang/c/b/f.java names; members as it calls them.
package cn.jiguang.c.b;

public class h {
	private static final h INSTANCE = new h();

	public static h a() {
		return INSTANCE;
	}

	public void b(byte[] body, String value, int sequence) {
	}

	public void a(long id, String value, Object obj) {
	}

	public void b(i x) {
	}

	public void a(i x) {
	}
}
