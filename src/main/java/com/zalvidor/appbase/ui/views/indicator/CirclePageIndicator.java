/*
 * Draws the page dots of a bound ViewPager. setViewPager registers this view as the pager's page
 * listener and as an observer on its adapter. Page selections move the highlighted dot, and
 * adapter changes remeasure and redraw. The other pager events are only forwarded to the optional
 * listener.
 */
package com.zalvidor.appbase.ui.views.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots, one per page of the bound ViewPager; the current page's dot is opaque. It follows
 * the pager's page changes and its adapter's data changes.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float gap;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;

	/**
	 * Unregistered from the old adapter when another pager is bound, so a replaced pager no longer
	 * triggers relayouts here.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			notifyDataSetChanged();
		}
	};

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// Sizes are in pixels: at density 2 the radius is 6 px and the gap between dots is 16 px.
		radius = 3 * density;
		gap = 8 * density;
		// The current dot is opaque white; the others are white at about half alpha.
		currentPaint.setColor(0xFFFFFFFF);
		pagePaint.setColor(0x80FFFFFF);
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Rebinding the same pager does nothing, so the listener and the observer are never added
		// twice.
		if (viewPager == view) {
			return;
		}
		if (view.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
			viewPager.getAdapter().unregisterDataSetObserver(observer);
		}
		viewPager = view;
		viewPager.addOnPageChangeListener(this);
		viewPager.getAdapter().registerDataSetObserver(observer);
		// Starting from the pager's current item keeps the dot in step with a pager that is not on
		// page 0.
		currentPage = viewPager.getCurrentItem();
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		if (viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		viewPager.setCurrentItem(item);
		currentPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}

	private int getPageCount() {
		PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getPageCount();
		// Three pages at radius 6 and gap 16 need 3 × 12 + 2 × 16 = 68 px plus padding; with no
		// pages only the padding is asked for.
		int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * gap);
		int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * radius);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		float step = 2 * radius + gap;
		float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		// The row is centred in the padded width, and x is the first centre. With width 100, no
		// padding and 3 pages, the step is 28, the row is 68 and the centres are 22, 50 and 78.
		float x = getPaddingLeft() + (contentWidth - (count * step - gap)) / 2 + radius;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(x + i * step, y, radius, i == currentPage ? currentPaint : pagePaint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Only a page selection moves the highlighted dot; scrolling between pages does not.
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
