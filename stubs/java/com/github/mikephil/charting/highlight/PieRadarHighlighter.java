// Stand-in for MPAndroidChart's PieRadarHighlighter (com.github.mikephil.charting.highlight): finds the slice
// under a touch point and leaves the highlight it makes to the subclass.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.PieChart;

public abstract class PieRadarHighlighter<T extends PieChart> implements IHighlighter {
    protected T mChart;

    public PieRadarHighlighter(T chart) {
        this.mChart = chart;
    }

    @Override
    public Highlight getHighlight(float x, float y) {
        if (mChart.getData() == null || mChart.distanceToCenter(x, y) > mChart.getRadius()) {
            return null;
        }
        int index = mChart.getIndexForAngle(mChart.getAngleForPoint(x, y));
        if (index < 0 || index >= mChart.getData().getDataSet().getEntryCount()) {
            return null;
        }
        return getClosestHighlight(index, x, y);
    }

    protected abstract Highlight getClosestHighlight(int index, float x, float y);
}
