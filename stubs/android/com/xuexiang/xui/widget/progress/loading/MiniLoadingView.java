// Stand-in for the unserved XUI library (com.xuexiang.xui): a small spinning loading indicator.
package com.xuexiang.xui.widget.progress.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MiniLoadingView extends ProgressBar {
    public MiniLoadingView(Context context) {
        this(context, null);
    }

    public MiniLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleSmall);
    }

    public MiniLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
