// Stand-in for the unserved XUI library (com.xuexiang.xui): a horizontal bar showing a progress of 0..100.
package com.xuexiang.xui.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class HorizontalProgressView extends ProgressBar {
    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        setMax(100);
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }
}
