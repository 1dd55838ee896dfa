package com.bravimex.www.essentialsbyartistry.power_of_reset.view.progress;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart whose taps go through PieChartHighlighter and whose slices show as highlighted only
 * where shouldHighlights, index-aligned with the entries, says so.
 */
public class CustomPieChart extends PieChart {
    private List<Boolean> shouldHighlights = new ArrayList<>();

    public CustomPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHighlighter = new PieChartHighlighter(this);
    }

    public final void setShouldHighlights(List<Boolean> shouldHighlights) {
        this.shouldHighlights = shouldHighlights;
        invalidate();
    }

    @Override
    public boolean needsHighlight(int index) {
        return super.needsHighlight(index) && index < shouldHighlights.size() && shouldHighlights.get(index);
    }
}
