/*
 * Declares the state-switching contract for placeholder views built on FrameLayout: subclasses
 * show an error, a loading indicator with optional custom text, or an empty state, and report
 * whether loading is shown.
 */
package com.obrinia.ui.emptyview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseEmptyView extends FrameLayout {
    public BaseEmptyView(Context context) {
        super(context);
    }

    public BaseEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void showError();

    public abstract void showLoading();

    public abstract void showLoading(int stringResId);

    public abstract boolean isShowLoading();

    public abstract void showEmpty();

}
