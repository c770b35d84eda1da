// Stand-in for a JPush SDK internal (cn.jiguang.*) that cn/jiguang/c/b/f.java names; members as it calls them.
package cn.jiguang.c;

public class a_2 {
	public static String a_4 = "";
}
