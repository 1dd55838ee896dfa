package com.bravimex.www.essentialsbyartistry.essentials.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

// ScrollView that only intercepts vertical scrolls, leaving horizontal ones to its children
public class CustomScrollView extends ScrollView {

    private GestureDetector gestureDetector;

    public CustomScrollView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        gestureDetector = new GestureDetector(context, new ScrollDirectionListener());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts only when ScrollView itself would and the gesture reads as vertical; the
        // detector sees an event only after the super call has returned true.
        return (super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev));
    }


    // returns true if it receives a scroll event in the vertical direction
    class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Equal distances count as horizontal, e.g. dx 5 and dy 5 gives false.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
