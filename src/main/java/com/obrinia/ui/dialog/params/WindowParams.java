/*
 * Holds the dialog window's gravity, width, height and dim amount, with defaults for any value not
 * set. Each setter returns this, so the dialogs can build it in one chained expression.
 */
package com.obrinia.ui.dialog.params;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;

/**
 * @description window 参数
 */
public class WindowParams {
    /**
     * By default the window is centered, full width and wraps its height.
     */
    private int gravity = Gravity.CENTER;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = LayoutParams.WRAP_CONTENT;
    /**
     * Default dim behind the window; the dialogs here pass 0.35 or 0.5 instead.
     */
    private float dimAmount = 0.3f;

    public float getDimAmount() {
        return dimAmount;
    }

    public WindowParams setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public int getGravity() {
        return gravity;
    }

    public WindowParams setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public WindowParams setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public WindowParams setHeight(int height) {
        this.height = height;
        return this;
    }
}
