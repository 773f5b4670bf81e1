/*
 * Draws a six-box code field and collects its digits. input and delete change the StringBuilder
 * code and call invalidate. onDraw draws one dot per stored character, so the display always
 * follows the buffer. The listener fires when input brings the length to exactly LENGTH. onMeasure
 * sizes the view so each box is square unless the height is fixed. Sizes come from the display
 * density, so the border is 1dp, dots have a 5dp radius, and corners a 4dp radius.
 */
package com.solnelor.payment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A row of six boxes for a payment password. Each entered digit shows as a dot; the listener is
 * told once the sixth digit is in.
 */
public class CodeView extends View {

    public interface OnInputFinishListener {
        void onInputFinish(String code);
    }

    public static final int LENGTH = 6;

    /**
     * Holds the characters entered so far; input keeps its length at LENGTH or below.
     */
    private final StringBuilder code = new StringBuilder();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels, derived from the display density in the constructor.
     */
    private final float dotRadius;
    private final float corner;
    private OnInputFinishListener listener;

    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        borderPaint.setColor(Color.parseColor("#D9D9D9"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
        dotRadius = 5 * density;
        corner = 4 * density;
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Digits past the sixth are ignored.
     */
    public void input(String digit) {
        // Once six are stored, further input is ignored until delete removes one.
        if (code.length() >= LENGTH) return;
        code.append(digit);
        invalidate();
        // The listener fires on each step to length six. For example, deleting at 6 and typing one
        // digit fires it again with the new code.
        if (code.length() == LENGTH && listener != null) {
            listener.onInputFinish(code.toString());
        }
    }

    public void delete() {
        // Delete on an empty field does nothing.
        if (code.length() == 0) return;
        code.deleteCharAt(code.length() - 1);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Square boxes: the height follows the width unless it is given exactly.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (width - getPaddingLeft() - getPaddingRight()) / LENGTH + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by half the stroke so the border line is not clipped at the view's edges.
        float half = borderPaint.getStrokeWidth() / 2;
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        float right = getWidth() - getPaddingRight() - half;
        float bottom = getHeight() - getPaddingBottom() - half;
        float cell = (right - left) / LENGTH;
        canvas.drawRoundRect(new RectF(left, top, right, bottom), corner, corner, borderPaint);
        // Draws LENGTH - 1 = 5 separators, splitting the frame into six cells.
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(left + cell * i, top, left + cell * i, bottom, borderPaint);
        }
        float cy = (top + bottom) / 2;
        for (int i = 0; i < code.length(); i++) {
            // Dot i sits in the middle of cell i. For example, with left 0.5 and cell 60, the
            // third dot (i = 2) is centered at x = 150.5.
            canvas.drawCircle(left + cell * i + cell / 2, cy, dotRadius, dotPaint);
        }
    }
}
