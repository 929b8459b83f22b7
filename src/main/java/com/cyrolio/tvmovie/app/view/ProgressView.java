/*
 * Draws a horizontal progress bar: a vertical gradient between two styled colours fills the
 * completed fraction from the left, and a background colour fills the rest. The view stays
 * measured at 0 by 0 until setCompleted is called. After that, each measure pass takes its size
 * from the layout params and rebuilds the paints and the progress width that onDraw uses.
 */
package com.cyrolio.tvmovie.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cyrolio.tvmovie.R;

public class ProgressView extends View {

    private static final String TAG = ProgressView.class.getName();

    /**
     * -1 marks that no progress has been set yet, which onMeasure turns into a zero size.
     */
    private float completed = -1;
    private int bgColor;
    private int startColor;
    private int endColor;
    private int width;
    private int height;

    private Paint elapsedPaint;
    private Paint remainingPaint;
    private int progressWidth = -1;
    private LinearGradient progressGradient;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public void setCompleted(float completed) {
        // A fraction where 1 fills the full width; requestLayout is needed because the progress
        // width and paints are only recomputed in onMeasure.
        this.completed = completed;
        this.requestLayout();
        this.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (completed == -1) {
            setMeasuredDimension(0,0);
            return;
        }

        ViewGroup.LayoutParams params = this.getLayoutParams();
        // The size comes straight from the layout params, so they must hold explicit pixel sizes
        // rather than wrap or match values.
        width = params.width;
        height = params.height;

        setMeasuredDimension(width,height);
        init();

    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (progressGradient != null && progressWidth > 0) {
            elapsedPaint.setShader(progressGradient);
            canvas.drawRect(0,0,progressWidth,height, elapsedPaint);
        }

        canvas.drawRect(progressWidth,0,width,height,remainingPaint);

    }

    private int getProgressWidth() {

        // For example, a width of 200 with completed 0.25 gives 50 pixels of filled bar.
        return Math.round(width * completed);

    }

    private void initAttributes(AttributeSet attrs) {
        // Colours are read by index from the ProgressView styleable, defaulting to black for the
        // gradient start and white for its end and for the background.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressView);

        startColor = a.getColor(2, Color.BLACK);
        endColor = a.getColor(1, Color.WHITE);
        bgColor = a.getColor(0,Color.WHITE);

        a.recycle();
    }

    private void init() {

        progressWidth = getProgressWidth();

        // The gradient runs top to bottom across the bar's height, so its colours change
        // vertically rather than along the progress.
        progressGradient = new LinearGradient(0,0,0,height,startColor, endColor, Shader.TileMode.MIRROR);

        elapsedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        remainingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // With nothing elapsed, the remaining part is drawn transparent, so zero progress shows no
        // bar at all.
        if (progressWidth > 0) {
            remainingPaint.setColor(bgColor);
        } else {
            remainingPaint.setColor(getResources().getColor(android.R.color.transparent));
        }

    }

}
