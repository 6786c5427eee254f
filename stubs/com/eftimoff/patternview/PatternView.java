package com.eftimoff.patternview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for the pattern-lock view library, which no registry here serves: a 3x3 grid of dots
 * that the finger draws across. It records the cells touched, in order, and calls the listener when
 * the finger lifts. Cells are numbered 0 to 8, row by row.
 */
public class PatternView extends View {

    /**
     * Called when a drawn pattern is finished.
     */
    public interface OnPatternDetectedListener {
        void onPatternDetected();
    }

    private final ArrayList<Integer> cells = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternDetectedListener listener;

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternDetectedListener(OnPatternDetectedListener listener) {
        this.listener = listener;
    }

    /**
     * The drawn cells in order, e.g. "0-4-8" for a diagonal.
     */
    public String getPatternString() {
        StringBuilder pattern = new StringBuilder();
        for (int cell : cells) {
            pattern.append(pattern.length() > 0 ? "-" : "").append(cell);
        }
        return pattern.toString();
    }

    /**
     * Clears the drawn pattern.
     */
    public void clearPattern() {
        cells.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
            cells.clear();
        int column = (int) (event.getX() * 3 / getWidth());
        int row = (int) (event.getY() * 3 / getHeight());
        if (column >= 0 && column < 3 && row >= 0 && row < 3 && !cells.contains(row * 3 + column)) {
            cells.add(row * 3 + column);
            invalidate();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !cells.isEmpty() && listener != null)
            listener.onPatternDetected();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the dots are drawn. The library's view also draws the line joining the chosen
        // cells.
        float cellWidth = getWidth() / 3f, cellHeight = getHeight() / 3f;
        for (int cell = 0; cell < 9; cell++) {
            // Chosen dots are green and larger, the others grey.
            paint.setColor(cells.contains(cell) ? Color.rgb(76, 175, 80) : Color.GRAY);
            canvas.drawCircle((cell % 3 + 0.5f) * cellWidth, (cell / 3 + 0.5f) * cellHeight,
                    Math.min(cellWidth, cellHeight) / (cells.contains(cell) ? 5 : 8), paint);
        }
    }
}
