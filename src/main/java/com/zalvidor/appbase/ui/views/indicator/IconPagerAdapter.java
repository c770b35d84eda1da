/*
 * Supplies a per-position icon resource and total count for a pager indicator.
 */
package com.zalvidor.appbase.ui.views.indicator;

public interface IconPagerAdapter {


    int getIconResId(int index);

    int getCount();
}
