/*
 * Stand-in for the MaterialLockView pattern library, which no registry serves: a small working
 * replacement written from the app's calls. A 3x3 grid of dots numbered 1 to 9; a finger dragged
 * through the dots builds the pattern, and lifting it reports the dots' numbers in order.
 */
package com.amnix.materiallockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MaterialLockView extends View {

    public static class Cell {
        public final int row;
        public final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    public static abstract class OnPatternListener {
        public void onPatternDetected(List<Cell> pattern, String SimplePattern) {
        }
    }

    private final List<Cell> pattern = new ArrayList<Cell>();
    private final StringBuilder numbers = new StringBuilder();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void clearPattern() {
        pattern.clear();
        numbers.setLength(0);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                // falls through: the touched dot starts the pattern
            case MotionEvent.ACTION_MOVE:
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null && !pattern.isEmpty()) {
                    listener.onPatternDetected(new ArrayList<Cell>(pattern), numbers.toString());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Adds the dot whose circle holds the point, once; points between the dots add nothing. */
    private void addDotAt(float x, float y) {
        float cellWidth = getWidth() / 3f, cellHeight = getHeight() / 3f;
        int column = (int) (x / cellWidth), row = (int) (y / cellHeight);
        if (column < 0 || column > 2 || row < 0 || row > 2
                || Math.hypot(x - (column + 0.5f) * cellWidth, y - (row + 0.5f) * cellHeight) > radius()) {
            return;
        }
        char number = (char) ('1' + row * 3 + column);
        if (numbers.indexOf(String.valueOf(number)) < 0) {
            pattern.add(new Cell(row, column));
            numbers.append(number);
            invalidate();
        }
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 9f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 3f, cellHeight = getHeight() / 3f;
        for (int i = 0; i < 9; i++) {
            paint.setColor(numbers.indexOf(String.valueOf((char) ('1' + i))) < 0 ? Color.LTGRAY : Color.rgb(0, 150, 136));
            canvas.drawCircle((i % 3 + 0.5f) * cellWidth, (i / 3 + 0.5f) * cellHeight, radius(), paint);
        }
    }
}
