/*
 * Lifecycle delegate that a screen forwards its callbacks to. It logs each stage under the
 * founder's simple class name and runs the UIFounder hooks at set points. A founder that is an
 * Activity is set up in onCreate, and any founder in onCreateView, with initActionBar, initViews
 * and initData run in that order. resetData runs when window focus returns and 200 ms after a view
 * is created, and initActionBar runs again when a hidden screen is shown.
 */
package com.zalvidor.appbase.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 定义Activity、Fragment的TAG以及Activity、Fragment生命周期的实现方法，并调用指定初始化
 *
 */

public class UIFoundation implements Foundation {

	private UIFounder uiFounder;
	private String className;

	public UIFoundation(UIFounder uiFounder) {
		this.uiFounder = uiFounder;
		// Taken once, so every log line names the concrete screen class.
		className = uiFounder.getClass().getSimpleName();
	}

	@Override
	public void onAttach(Activity activity) {
		UIHelper.printDebugLog(TAG, className + ".onAttach: activity is " + activity.getClass().getSimpleName());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only Activities set themselves up here; other founders do so in onCreateView.
		if (uiFounder instanceof Activity) {
			uiFounder.initActionBar();
			uiFounder.initViews(savedInstanceState);
			uiFounder.initData(savedInstanceState);
		}
		UIHelper.printDebugLog(TAG, className + ".onCreate");
	}

	@Override
	public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		uiFounder.initActionBar();
		uiFounder.initViews(savedInstanceState);
		uiFounder.initData(savedInstanceState);
		UIHelper.printDebugLog(TAG, className + ".onCreateView");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Re-applies the action bar each time the screen becomes visible again.
		if (!hidden) {
			uiFounder.initActionBar();
		}
		UIHelper.printDebugLog(TAG, className + ".onHiddenChanged: hidden is " + hidden);
	}

	@Override
	public void onStart() {
		UIHelper.printDebugLog(TAG, className + ".onStart");
	}

	@Override
	public void onResume() {
		UIHelper.printDebugLog(TAG, className + ".onResume");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// resetData can run many times for one screen, once for each time focus returns.
		if (hasFocus) {
			uiFounder.resetData();
		}
		UIHelper.printDebugLog(TAG, className + ".onWindowFocusChanged: hasFocus is " + hasFocus);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// 延时调用resetData，确保View已经创建好
		view.postDelayed(new Runnable() {

			@Override
			public void run() {
				uiFounder.resetData();
			}
		}, 200);
		UIHelper.printDebugLog(TAG, className + ".onViewCreated");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		UIHelper.printDebugLog(TAG, className + ".onSaveInstanceState");
	}

	@Override
	public void onPause() {
		UIHelper.printDebugLog(TAG, className + ".onPause");
	}

	@Override
	public void onStop() {
		UIHelper.printDebugLog(TAG, className + ".onStop");
	}

	@Override
	public void onDestroyView() {
		UIHelper.printDebugLog(TAG, className + ".onDestroyView");
	}

	@Override
	public void onDestroy() {
		UIHelper.printDebugLog(TAG, className + ".onDestroy");
	}

	@Override
	public void onDetach() {
		UIHelper.printDebugLog(TAG, className + ".onDetach");
	}
}
