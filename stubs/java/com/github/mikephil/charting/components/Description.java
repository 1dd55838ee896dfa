// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components): the chart's description text.
package com.github.mikephil.charting.components;

public class Description {
    private String text = "Description Label";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
