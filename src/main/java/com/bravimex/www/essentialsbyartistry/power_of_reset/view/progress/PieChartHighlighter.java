/*
 * Turns a touch on the custom pie chart into a highlight for one slice. It builds on the pie and
 * radar highlighter base class from MPAndroidChart.
 */
package com.bravimex.www.essentialsbyartistry.power_of_reset.view.progress;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.PieRadarHighlighter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChartHighlighter extends PieRadarHighlighter<CustomPieChart> {
    public PieChartHighlighter(CustomPieChart chart){
        super(chart);
    }


    /**
     * Builds the highlight from the entry at xIndex in the chart's pie data set. The highlight
     * carries that entry's y value, the touch coordinates, data set index 0 and the set's axis
     * dependency.
     */
    @Override
    protected Highlight getClosestHighlight(int xIndex, float x, float y) {
        IPieDataSet pieData = mChart.getData().getDataSet();

        Entry entry = pieData.getEntryForIndex(xIndex);
        return new Highlight(xIndex, entry.getY(), x, y, 0, pieData.getAxisDependency());
    }
}
