// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight): which entry is selected.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.components.YAxis;

public class Highlight {
    private final float x;

    public Highlight(float x, float y, float xPx, float yPx, int dataSetIndex, YAxis.AxisDependency axis) {
        this.x = x;
    }

    /** For a pie chart, the entry's index. */
    public float getX() {
        return x;
    }
}
