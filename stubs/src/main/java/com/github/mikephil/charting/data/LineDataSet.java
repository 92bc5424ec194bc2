// Stand-in for MPAndroidChart (not served by any reachable registry): only what this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** A list of entries with the look of its line, circles and values; the label (legend) is not drawn. */
public class LineDataSet implements ILineDataSet {

    private final List<Entry> entries;
    private boolean drawValues = true;
    private boolean drawCircles = true;
    private float lineWidth = 1f;
    private int color = Color.BLUE;
    private int circleColor = Color.BLUE;

    public LineDataSet(List<Entry> entries, String label) {
        // The label is ignored here; MPAndroidChart's LineDataSet keeps it as the set's label for
        // the legend.
        this.entries = entries;
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }
}
