/*
 * Builds a StateListDrawable with a pressed background and a normal background. Each one comes
 * from its own DrawableBuilder, which shares this builder's stroke and corner radii and uses its
 * own color.
 */
package com.obrinia.ui.part;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class SelectorBuilder {

    private Context context;

    /**
     * Stroke width in dp; DrawableBuilder converts it and skips the stroke when it is 0.
     */
    private int strokeWidth = 0;
    private int strokeColor = 0;
    /**
     * A color of 0 becomes transparent inside DrawableBuilder.
     */
    private int normalSlidColor = 0;
    private int pressSlidColor = 0;

    /**
     * Corner radii in dp, kept raw here; DrawableBuilder multiplies them by density.
     */
    private float leftTop;
    private float rightTop;
    private float rightBottom;
    private float leftBottom;

    public SelectorBuilder(Context context) {
        this.context = context;
    }

    public SelectorBuilder normalSlidColor(int normalSlidColor) {
        this.normalSlidColor = normalSlidColor;
        return this;
    }

    public SelectorBuilder pressSlidColor(int pressSlidColor) {
        this.pressSlidColor = pressSlidColor;
        return this;
    }

    public SelectorBuilder stroke(int width, int color) {
        this.strokeWidth = width;
        this.strokeColor = color;
        return this;
    }

    public SelectorBuilder radius(float radius) {
        this.leftTop = radius;
        this.rightTop = radius;
        this.rightBottom = radius;
        this.leftBottom = radius;
        return this;
    }

    public SelectorBuilder radius(float lt, float rt, float rb, float lb) {
        this.leftTop = lt;
        this.rightTop = rt;
        this.rightBottom = rb;
        this.leftBottom = lb;
        return this;
    }

    /**
     * The four radii are always passed, so two unset radii yield explicit zero corners rather than
     * no radii.
     */
    public Drawable create() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable press_drawable = new DrawableBuilder(
                context).solidColor(pressSlidColor).stroke(strokeWidth, strokeColor)
                .radius(leftTop, rightTop, rightBottom, leftBottom)
                .create();
        Drawable normal_drawable = new DrawableBuilder(
                context).solidColor(normalSlidColor).stroke(strokeWidth, strokeColor)
                .radius(leftTop, rightTop, rightBottom, leftBottom)
                .create();
        // StateListDrawable uses the first matching entry, and the empty state set matches every
        // state, so the pressed entry must come first or it would never show.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, press_drawable);
        stateListDrawable.addState(new int[]{}, normal_drawable);
        return stateListDrawable;
    }
}
