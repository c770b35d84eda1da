/*
 * Keeps the wheel's position as one float offset. Drags, flings and taps all go through setOffset,
 * which clamps the offset to [0, maxOffset], rounds it to find currentItem and tells listeners
 * when that changes. Flings and settling step a Scroller through scrollRunnable on animation
 * frames. When the scroller ends, settle turns the wheel exactly onto the current item. onDraw
 * places each item relative to the view's centre by the offset.
 */
package com.zalvidor.appbase.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.zalvidor.appbase.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: shows visibleItems rows of the adapter's texts with the current item in the
 * middle. Dragging or flinging turns it and it settles on the nearest item; a tap on a row makes
 * that row current. Every change of the current item is reported to the changing listeners.
 */
public class WheelView extends View {

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	/**
	 * A row is 2.2 times the text size: 18 sp at density 3 is 54 px of text, giving 118 px rows.
	 */
	private final int itemHeight;
	private final GestureDetector gestureDetector;
	private final Scroller scroller;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private WheelViewAdapter adapter;
	private int visibleItems = 5;
	/**
	 * After setOffset this always equals Math.round(offset / itemHeight).
	 */
	private int currentItem;
	/** How far the wheel is turned, in pixels: item i is centred at offset i * itemHeight. */
	private float offset;

	private final Runnable scrollRunnable = new Runnable() {
		@Override
		public void run() {
			// computeScrollOffset advances the scroller before getCurrY reads it; it returns false
			// once the last step is done.
			boolean more = scroller.computeScrollOffset();
			setOffset(scroller.getCurrY());
			if (more) {
				postOnAnimation(this);
			} else {
				settle();
			}
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xFFCCCCCC);
		itemHeight = (int) (textPaint.getTextSize() * 2.2f);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops any running fling or settle, so the finger takes over.
				scroller.forceFinished(true);
				removeCallbacks(scrollRunnable);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is the previous y minus the current y, so a finger moving up raises
				// the offset and brings later items to the centre.
				setOffset(offset + distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// velocityY is negated because an upward fling has negative velocity but must
				// raise the offset. The fling is bounded to 0..maxOffset.
				scroller.fling(0, (int) offset, 0, (int) -velocityY, 0, 0, 0, maxOffset());
				postOnAnimation(scrollRunnable);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Rows are counted from the centre: in a 590 px view with 118 px rows, a tap at y
				// 413 gives round(118 / 118) = 1, the next item. setOffset clamps taps past either
				// end.
				int rows = Math.round((e.getY() - getHeight() / 2f) / itemHeight);
				setOffset((currentItem + rows) * itemHeight);
				return true;
			}
		});
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		this.adapter = adapter;
		// The wheel goes back to the first item without notifying listeners.
		currentItem = 0;
		offset = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int itemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int maxOffset() {
		// Example: 10 items give 9 rows of offset, and an empty adapter gives 0.
		return Math.max(0, itemsCount() - 1) * itemHeight;
	}

	private void setOffset(float value) {
		offset = Math.max(0, Math.min(maxOffset(), value));
		int item = Math.round(offset / itemHeight);
		// Listeners hear only when the rounded item changes, so a fast drag can jump several items
		// in one call.
		if (item != currentItem && item < itemsCount()) {
			int old = currentItem;
			currentItem = item;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, item);
			}
		}
		invalidate();
	}

	/** Turns the wheel the rest of the way onto the current item. */
	private void settle() {
		int target = currentItem * itemHeight;
		// Less than a pixel away, the wheel snaps at once; otherwise a 200 ms scroll runs on the
		// int-truncated offset.
		if (Math.abs(target - offset) >= 1) {
			scroller.startScroll(0, (int) offset, 0, target - (int) offset, 200);
			postOnAnimation(scrollRunnable);
		} else {
			offset = target;
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		// The gesture detector runs first, so a fling it just started makes the scroller
		// unfinished; that fling's runnable then settles at its end.
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			settle();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float width = 0;
		for (int i = 0; i < itemsCount(); i++) {
			width = Math.max(width, textPaint.measureText(adapter.getItemText(i).toString()));
		}
		// One row height is added to the widest text as side room.
		int w = (int) width + getPaddingLeft() + getPaddingRight() + itemHeight;
		int h = visibleItems * itemHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		// This baseline shift centres the text on y; ascent is negative, so the shift is positive.
		float baseline = -(metrics.ascent + metrics.descent) / 2;
		for (int i = 0; i < itemsCount(); i++) {
			// Item i is centred exactly when offset is i * itemHeight.
			float y = centerY + i * itemHeight - offset;
			// Items more than a row outside the view are not drawn.
			if (y < -itemHeight || y > getHeight() + itemHeight) {
				continue;
			}
			textPaint.setColor(i == currentItem ? 0xFF333333 : 0xFF999999);
			canvas.drawText(adapter.getItemText(i).toString(), centerX, y + baseline, textPaint);
		}
	}
}
