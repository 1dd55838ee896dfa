package com.bravimex.www.essentialsbyartistry.power_of_reset.view.progress;

/**
 * Highlighter for CustomPieChart that builds the selection from the pie entry at xIndex.
 */
public class PieChartHighlighter extends d.c.b.a.f.e_2<CustomPieChart> {
    public PieChartHighlighter(CustomPieChart chart){
        super(chart);
    }


    @Override
    protected d.c.b.a.f.b_2 b(int xIndex, float x, float y) {
        d.c.b.a.g.a.d_2 pieData = a.getData().q();

        d.c.b.a.d.b_2 entry = pieData.Z(xIndex);
        d.c.b.a.f.b_2 selection = new d.c.b.a.f.b_2(xIndex, entry.c(), x, y, 0, pieData.Q());
        return selection;
    }
}
