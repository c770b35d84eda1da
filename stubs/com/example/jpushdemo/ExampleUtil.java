// Stand-in for the JPush demo's helper class (com.example.jpushdemo.ExampleUtil): only isEmpty.
package com.example.jpushdemo;

public class ExampleUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
