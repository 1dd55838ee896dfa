// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts): a plain view that draws the
// data set's slices as a ring, clockwise from the top, in their colours with their labels, and turns a tap into
// the slice under it through the chart's highlighter. No renderer, legend or description is drawn.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.IHighlighter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class PieChart extends View {
    private static final float ROTATION_ANGLE = 270f;

    protected PieData mData;
    protected IHighlighter mHighlighter;
    private Highlight[] indicesToHighlight;
    private OnChartValueSelectedListener listener;
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawEntryLabels = true;
    private boolean highlightPerTapEnabled = true;
    private float holeRadius = 50f;
    private int holeColor = Color.WHITE;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private float phaseY = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // The stand-in draws no description, centre text or values, and does not rotate.
    public void setDescription(Description description) {
    }

    public void setCenterTextColor(int color) {
    }

    public void setCenterTextSize(float sizeDp) {
    }

    public void setCenterTextRadiusPercent(float percent) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSize = sizeDp;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(PieData data) {
        mData = data;
        indicesToHighlight = null;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    /** Grows the slices from nothing to their full size. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing.getInterpolator());
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public float getRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    public float distanceToCenter(float x, float y) {
        return (float) Math.hypot(x - getWidth() / 2f, y - getHeight() / 2f);
    }

    /** Degrees clockwise from the right-hand side of the centre. */
    public float getAngleForPoint(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        return (float) ((angle + 360) % 360);
    }

    /** The index of the slice at this angle, or -1. */
    public int getIndexForAngle(float angle) {
        IPieDataSet set = mData.getDataSet();
        float a = ((angle - ROTATION_ANGLE) % 360 + 360) % 360;
        float total = totalValue(set);
        float end = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            end += set.getEntryForIndex(i).getY() / total * 360f;
            if (end > a) {
                return i;
            }
        }
        return -1;
    }

    public boolean needsHighlight(int index) {
        if (indicesToHighlight == null) {
            return false;
        }
        for (Highlight h : indicesToHighlight) {
            if ((int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    /** Marks the highlight's slice (none for null) and tells the listener when asked to. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry entry = null;
        if (high != null && mData != null && (int) high.getX() < mData.getDataSet().getEntryCount()) {
            entry = mData.getDataSet().getEntryForIndex((int) high.getX());
        }
        indicesToHighlight = entry == null ? null : new Highlight[]{high};
        if (callListener && listener != null) {
            if (entry == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(entry, high);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any finger lift selects, even one ending a drag, and tapping the selected slice again
        // keeps it selected; MPAndroidChart highlights only on a single tap and clears the
        // selection when the highlighted slice is tapped again.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (highlightPerTapEnabled && mHighlighter != null && mData != null) {
                highlightValue(mHighlighter.getHighlight(event.getX(), event.getY()), true);
            }
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        IPieDataSet set = mData.getDataSet();
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float shift = 8f * density;
        float outer = getRadius() - shift;
        float inner = outer * holeRadius / 100f;
        float total = totalValue(set);
        float start = ROTATION_ANGLE;
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getY() / total * 360f * phaseY;
            float out = needsHighlight(i) ? outer + shift : outer;
            float mid = (out + inner) / 2f;
            float gap = (float) Math.toDegrees(set.getSliceSpace() * density / Math.max(mid, 1f));
            paint.setColor(set.getColor(i));
            paint.setStrokeWidth(out - inner);
            canvas.drawArc(new RectF(cx - mid, cy - mid, cx + mid, cy + mid), start + gap / 2f,
                    Math.max(sweep - gap, 0f), false, paint);
            if (drawEntryLabels && set.getEntryForIndex(i).getLabel() != null) {
                String label = set.getEntryForIndex(i).getLabel();
                double angle = Math.toRadians(start + sweep / 2f);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(entryLabelColor);
                paint.setTextSize(entryLabelTextSize * density);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, cx + (float) Math.cos(angle) * mid,
                        cy + (float) Math.sin(angle) * mid + paint.getTextSize() / 3f, paint);
                paint.setStyle(Paint.Style.STROKE);
            }
            start += sweep;
        }
        if (Color.alpha(holeColor) != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, inner, paint);
        }
    }

    private static float totalValue(IPieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getY();
        }
        return total == 0f ? 1f : total;
    }
}
