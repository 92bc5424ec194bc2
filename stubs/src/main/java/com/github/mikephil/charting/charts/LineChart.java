// Stand-in for MPAndroidChart (not served by any reachable registry): only what this app calls.
// It draws each data set as a line through its entries, scaled into the view; touch, drag and
// zoom are not rebuilt, so their setters do nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {

    private static final float PADDING = 24f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "No data";

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(24f);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    /**
     * These setters have empty bodies in this stub, so touch, drag and zoom never respond; in
     * MPAndroidChart they switch those gestures on or off.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * This stub draws only lines, circles and value labels; MPAndroidChart also draws axes, a
     * legend and a description by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    minY = Math.min(minY, e.getY());
                    maxY = Math.max(maxY, e.getY());
                }
            }
        }
        if (minX > maxX) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(noDataText, PADDING, getHeight() / 2f, paint);
            return;
        }
        float scaleX = (getWidth() - 2 * PADDING) / Math.max(maxX - minX, 1e-6f);
        float scaleY = (getHeight() - 2 * PADDING) / Math.max(maxY - minY, 1e-6f);
        for (ILineDataSet set : data.getDataSets()) {
            Entry previous = null;
            for (Entry e : set.getEntries()) {
                float px = PADDING + (e.getX() - minX) * scaleX;
                float py = getHeight() - PADDING - (e.getY() - minY) * scaleY;
                if (previous != null) {
                    paint.setColor(set.getColor());
                    paint.setStrokeWidth(set.getLineWidth());
                    canvas.drawLine(PADDING + (previous.getX() - minX) * scaleX,
                            getHeight() - PADDING - (previous.getY() - minY) * scaleY, px, py, paint);
                }
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, 6f, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(Color.BLACK);
                    canvas.drawText(String.valueOf(e.getY()), px, py - 10f, paint);
                }
                previous = e;
            }
        }
    }
}
