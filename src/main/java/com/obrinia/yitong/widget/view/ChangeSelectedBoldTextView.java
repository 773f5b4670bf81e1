/*
 * Text view that shows its text bold while selected and in a normal sans-serif style otherwise.
 * The choice is re-applied on every draw, so it follows the selected state without any caller
 * setting the style.
 */
package com.obrinia.yitong.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ChangeSelectedBoldTextView extends AppCompatTextView {

    public ChangeSelectedBoldTextView(Context context) {
        super(context);
    }

    public ChangeSelectedBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeSelectedBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs after super.onDraw, so the text already drawn uses the old typeface; a new style
     * appears on a later draw, not on the draw that noticed the change of selection.
     */
    private void initSize() {
        if (isSelected()) {
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else {
            setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        initSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
