/*
 * Mirrors the Activity and Fragment lifecycle callbacks in one interface, so a single delegate can
 * be driven from either kind of screen. TAG is the log tag its implementation writes under.
 */
package com.zalvidor.appbase.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 定义Activity、Fragment的TAG，以及Activity、Fragment生命周期的相关方法
 *
 */
public interface Foundation {
	final String TAG = "Foundation";

	public void onAttach(Activity activity);

	public void onCreate(Bundle savedInstanceState);

	public void onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	public void onHiddenChanged(boolean hidden);

	public void onStart();

	public void onResume();

	public void onWindowFocusChanged(boolean hasFocus);

	public void onViewCreated(View view, Bundle savedInstanceState);

	public void onSaveInstanceState(Bundle outState);

	public void onPause();

	public void onStop();

	public void onDestroyView();

	public void onDestroy();

	public void onDetach();
}
