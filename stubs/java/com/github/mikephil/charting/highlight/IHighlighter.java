// Stand-in for MPAndroidChart's IHighlighter (com.github.mikephil.charting.highlight): a touch point to a highlight.
package com.github.mikephil.charting.highlight;

public interface IHighlighter {
    Highlight getHighlight(float x, float y);
}
