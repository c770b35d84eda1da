package com.zalvidor.appbase.wheel.adapters;

/**
 * Items of a WheelView, shown as text.
 */
public interface WheelViewAdapter {
	int getItemsCount();

	CharSequence getItemText(int index);
}
