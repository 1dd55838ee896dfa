// Stand-in for MPAndroidChart's Easing (com.github.mikephil.charting.animation): the easing options called.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    /**
     * MPAndroidChart's EasingOption has many more options, and no getInterpolator.
     */
    public enum EasingOption {
        EaseInOutQuad(t -> t < 0.5f ? 2f * t * t : -2f * t * t + 4f * t - 1f);

        final TimeInterpolator interpolator;

        EasingOption(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
        }

        public TimeInterpolator getInterpolator() {
            return interpolator;
        }
    }
}
