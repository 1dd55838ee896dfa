// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components): the axis dependency a highlight carries.
package com.github.mikephil.charting.components;

public class YAxis {
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
