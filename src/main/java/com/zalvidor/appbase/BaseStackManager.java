package com.zalvidor.appbase;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, in the order they were created.
 */
public class BaseStackManager {

	private static final BaseStackManager management = new BaseStackManager();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static BaseStackManager getManagement() {
		return management;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Finishes every open screen, the newest first.
	 */
	public void exit() {
		for (int i = activities.size() - 1; i >= 0; i--) {
			activities.get(i).finish();
		}
		activities.clear();
	}
}
