/*
 * CoordinatorLayout behavior that hides a FloatingActionButton when content scrolls down and shows
 * it when content scrolls up. onStartNestedScroll opts in to vertical nested scrolls.
 * onNestedScroll then acts on the sign of the vertical distance the scrolling view consumed.
 */
package com.bravimex.www.essentialsbyartistry.essentials.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

public final class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    public ScrollAwareFABBehavior(final Context context, final AttributeSet attrs) {
            // used to instantiate via XML
    }

    @Override
    public void onNestedScroll(final CoordinatorLayout coordinatorLayout, final FloatingActionButton child, final View target,final int dxConsumed, final int dyConsumed, final int dxUnconsumed,final int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Only consumed distance counts, so overscroll at a list edge (reported as unconsumed)
        // never toggles the button.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            //user scrolled down and the FAB is visible -> hide it
            child.hide();
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE){
            // Scans every direct child of the layout for a snackbar before the button is shown
            // again.
            final int count = coordinatorLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                if (coordinatorLayout.getChildAt(i) instanceof Snackbar.SnackbarLayout) {
                    // with a snackbar present, show the FAB without resetting its translation
                    child.show();
                    return;
                }
            }
            // Clears any vertical offset left on the button before showing it when no snackbar is
            // present.
            child.setTranslationY(0);
            child.show();
            //user scrolled up and the FAB is not visible -> show it
        }
    }

    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final FloatingActionButton child, final View directTargetChild, final View target,final int nestedScrollAxes) {
        // Equality means only a purely vertical axis value is accepted here. Combined or
        // horizontal axes are left to the superclass.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);

    }

}
