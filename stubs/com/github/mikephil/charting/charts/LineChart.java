// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart, served only from
// JitPack, not by the registry): a view for a line chart. The app sets no data on it, so it draws
// its empty frame: the two axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft(), bottom = getHeight() - getPaddingBottom();
        canvas.drawLine(left, getPaddingTop(), left, bottom, axisPaint);
        canvas.drawLine(left, bottom, getWidth() - getPaddingRight(), bottom, axisPaint);
    }
}
