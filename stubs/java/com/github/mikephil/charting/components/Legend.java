// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components): the stand-in chart draws no
// legend, so custom entries are taken and dropped.
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend {
    public void setCustom(List<LegendEntry> entries) {
    }
}
