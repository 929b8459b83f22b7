/*
 * Extends ListView with a single callback fired on every over-scroll and a check of whether the
 * list is scrolled to its end, for callers that react when the user pulls past an edge.
 */
package com.cyrolio.tvmovie.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public final class OverscrollDetectableListView extends ListView {

	public interface OverScrollCallback {

		public void onOverScrolled();
	}

	private OverScrollCallback overScrollCallback;

	public OverscrollDetectableListView(Context context) {

		super(context);
	}

	public OverscrollDetectableListView(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	public OverscrollDetectableListView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
	}

	public final void setOverScrollCallback(OverScrollCallback overScrollCallback) {

		this.overScrollCallback = overScrollCallback;
	}
	
	/**
	 * Treats an empty list as scrolled down; otherwise the last adapter item must be visible and
	 * the bottom of the last child must lie within the view's height.
	 */
	public final boolean isScrolledDown() {
		if (getCount() == 0) {
			return true;
		}

		if (getLastVisiblePosition() == getAdapter().getCount() - 1 && getChildAt(getChildCount() - 1).getBottom() <= getHeight()) {
			return true;
		}
		return false;
	}

	@Override
	protected final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

		// The base call runs first, so the list's own over-scroll handling is done before the
		// callback; the callback is skipped when none is set.
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

		if (overScrollCallback != null) {
			overScrollCallback.onOverScrolled();
		}
	}
}
