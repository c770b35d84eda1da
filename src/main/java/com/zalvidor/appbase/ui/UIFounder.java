/*
 * Hooks a screen implements so UIFoundation can set it up and refresh it, plus its layout id and
 * title text.
 */
package com.zalvidor.appbase.ui;

import android.os.Bundle;

/**
 * 定义初始化方法以及绑定id
 *
 */
public interface UIFounder {
	public int getContextViewId();

	public void initActionBar();

	public void initViews(Bundle savedInstanceState);

	public void initData(Bundle savedInstanceState);

	public void resetData();
	
	public String getTitleText();
}
