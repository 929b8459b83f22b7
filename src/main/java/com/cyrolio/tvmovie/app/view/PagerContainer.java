package com.cyrolio.tvmovie.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout around the image pager of the detail screen. The pager is its first ViewPager child;
 * the other children (e.g. the arrows) lie on top of it.
 */
public class PagerContainer extends FrameLayout {

    private ViewPager viewPager;

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ViewPager) {
                viewPager = (ViewPager) getChildAt(i);
                break;
            }
        }
    }

    /**
     * Null when the layout holds no ViewPager child.
     */
    public ViewPager getViewPager() {
        return viewPager;
    }
}
