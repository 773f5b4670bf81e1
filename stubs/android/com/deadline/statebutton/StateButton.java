// Stand-in for the unserved StateButton library (com.deadline.statebutton): a flat button whose text color follows the pressed state.
package com.deadline.statebutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** Without an android:background of its own it is flat (no button frame or press shadow). */
public class StateButton extends AppCompatButton {
    private int mNormalTextColor;
    private int mPressedTextColor;

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            setBackground(null);
        }
        setStateListAnimator(null);
        mNormalTextColor = getCurrentTextColor();
        mPressedTextColor = mNormalTextColor;
    }

    public void setNormalTextColor(int color) {
        mNormalTextColor = color;
        updateTextColor();
    }

    public void setPressedTextColor(int color) {
        mPressedTextColor = color;
        updateTextColor();
    }

    private void updateTextColor() {
        setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{mPressedTextColor, mNormalTextColor}));
    }
}
