/*
 * ViewPager whose swiping can be switched off and whose page animation can be forced to one fixed
 * duration. While pagingEnabled is false, both touch handlers return false without reaching the
 * ViewPager logic, so touches are neither intercepted nor used for paging. setDurationScroll uses
 * reflection to replace ViewPager's private scroller field with a DurationScroller. That scroller
 * ignores the duration each scroll asks for and uses its own. Companion exposes the constant 600
 * through an instance getter.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

final public class CustomSpeedViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public CustomSpeedViewPager(final Context context, final AttributeSet attributeSet) {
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

    public final void setDurationScroll(final int myScrollDuration) {
        // Any reflection failure is caught and printed here, so the caller gets no exception and
        // the pager keeps its existing scroller.
        try {
            // replaces the ViewPager's private scroller with one of a fixed duration
            final Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            final Scroller durationScroller = new DurationScroller(getContext(), myScrollDuration);
            scrollerField.set(this, durationScroller);
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    public final class DurationScroller extends Scroller {

        /**
         * The starting value 1 is always overwritten by the constructor.
         */
        private int duration = 1;

        public DurationScroller(final Context context, final int duration) {
            super(context, new DecelerateInterpolator());
            this.duration = duration;
        }

        @Override
        public void startScroll(final int startX, final int startY, final int dx,
                                final int dy, final int duration) {
            // The duration argument is discarded, so every scroll started on this scroller runs
            // for the value given to setDurationScroll.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

    public static final class Companion {

        public final int getScrollDuration() {
            return scrollDuration;
        }

        private Companion() {
        }

    }

    public static final Companion companion = new Companion();

    private static final int scrollDuration = 600;

}
