/*
 * A vertical scroll view that takes over a touch gesture only when the gesture is mainly vertical
 * and scrolling is currently allowed, so horizontally scrolling children keep their gestures. A
 * ViewPager can be wired in with setOnTouchListenerForPager; its listener clears the shared
 * scrollingAllowed flag while the pager is swiped sideways.
 */
package com.cyrolio.tvmovie.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ScrollViewWithScrollingChildren extends ScrollView {

	private static final String TAG = ScrollViewWithScrollingChildren.class.getName();
    private static final int MIN_HORIZONTAL_SCROLLING = 10;

    private GestureDetector gestureDetector = null;
    private boolean scrollingAllowed = true;

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A scroll counts as vertical when its vertical distance exceeds the horizontal one;
            // equal distances do not.
            return scrollingAllowed && Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    public ScrollViewWithScrollingChildren(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new YScrollDetector());
        this.setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepts only when the base ScrollView would and the detector reports an allowed
        // vertical scroll; the detector is fed only when the first condition holds.
        return super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event);
    }

    /**
     * Installs a touch listener on the pager that disallows vertical scrolling of this view
     * while the pager is dragged horizontally by at least MIN_HORIZONTAL_SCROLLING pixels.
     */
    public void setOnTouchListenerForPager(ViewPager horizontalScroller) {

        final ViewPager pager = horizontalScroller;

        pager.setOnTouchListener(new View.OnTouchListener() {

            private int firstX = 0;

            @Override
            public boolean onTouch(View view, MotionEvent mot) {
                // With at most one page there is nothing to swipe, so vertical scrolling stays
                // allowed.
                if (pager.getAdapter().getCount() <= 1) {
                    setScrollingAllowed(true);
                } else {
                    switch (mot.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            firstX = (int)mot.getX();
                            break;

                        default:
                            // For example, a press at x 100 moved to x 115 differs by 15, which
                            // blocks vertical scrolling until the distance drops below 10 again.
                            setScrollingAllowed(Math.abs((int)mot.getX() - firstX) < MIN_HORIZONTAL_SCROLLING);
                            break;
                    }
                }
                // Returning false lets the pager still handle the touch itself.
                return false;
            }
        });
    }

    public void setScrollingAllowed(boolean scrollingAllowed) {
        this.scrollingAllowed = scrollingAllowed;
    }

}
