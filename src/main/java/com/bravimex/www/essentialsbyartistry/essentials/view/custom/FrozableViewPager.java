/*
 * ViewPager with a freeze switch: while pagingEnabled is false, both touch handlers return false
 * before calling the ViewPager logic, so swipes are neither intercepted nor consumed. Only touch
 * paging is blocked, because setCurrentItem is not overridden.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

final public class FrozableViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public FrozableViewPager(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public final void setPagingEnabled(final boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

}
