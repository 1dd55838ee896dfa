// Stand-in for MPAndroidChart's LegendEntry (com.github.mikephil.charting.components): one legend label.
package com.github.mikephil.charting.components;

public class LegendEntry {
    public String label;
}
