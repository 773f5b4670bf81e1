/*
 * Builds a GradientDrawable fill with optional stroke, corner radii and overall alpha from
 * dp-based settings. Setters store values and chain, the radius setters convert dp to pixels at
 * once, and create() turns the collected state into a new drawable.
 */
package com.obrinia.ui.part;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.obrinia.ui.R;

public class DrawableBuilder {

    private Context context;
    private float density;

    /**
     * 0 means unset; create() replaces it with R.color.transparent and stores that back, so later
     * create() calls reuse it.
     */
    private int solidColor = 0;
    /**
     * Fraction from 0 to 1, scaled in create(); 0.5 becomes 127 because the cast truncates 127.5.
     */
    private float alpha = 1.0f;
    /**
     * Stored in dp and converted in create(); 2dp at density 3 gives a 6px stroke. A width of 0
     * skips the stroke.
     */
    private int strokeWidth = 0;
    private int strokeColor = 0;
    /**
     * Eight pixel values, an x and y radius for each corner in GradientDrawable order: top-left,
     * top-right, bottom-right, bottom-left. Null means no radii are set.
     */
    private float[] radius;

    public DrawableBuilder(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public DrawableBuilder alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public DrawableBuilder solidColor(int solidColor) {
        this.solidColor = solidColor;
        return this;
    }

    public DrawableBuilder stroke(int width, int color) {
        this.strokeWidth = width;
        this.strokeColor = color;
        return this;
    }

    public DrawableBuilder radius(float radius) {
        float[] tempRadiu = new float[8];
        tempRadiu[0] = radius * density;
        tempRadiu[1] = radius * density;
        tempRadiu[2] = radius * density;
        tempRadiu[3] = radius * density;
        tempRadiu[4] = radius * density;
        tempRadiu[5] = radius * density;
        tempRadiu[6] = radius * density;
        tempRadiu[7] = radius * density;
        this.radius = tempRadiu;
        return this;
    }

    /**
     * Each corner gets equal x and y radii in dp, converted here using the density read at
     * construction.
     */
    public DrawableBuilder radius(float lt, float rt, float rb, float lb) {
        float[] tempRadiu = new float[8];
        tempRadiu[0] = lt * density;
        tempRadiu[1] = lt * density;
        tempRadiu[2] = rt * density;
        tempRadiu[3] = rt * density;
        tempRadiu[4] = rb * density;
        tempRadiu[5] = rb * density;
        tempRadiu[6] = lb * density;
        tempRadiu[7] = lb * density;
        this.radius = tempRadiu;
        return this;
    }

    public Drawable create() {
        int color = R.color.transparent;

        GradientDrawable gradientDrawable = new GradientDrawable();
        if (solidColor == 0) {
            solidColor = context.getResources().getColor(color);
        }
        gradientDrawable.setColor(solidColor);
        if (strokeWidth != 0) {
            gradientDrawable.setStroke((int) (strokeWidth * density), strokeColor);
        }
        if (radius != null) {
            gradientDrawable.setCornerRadii(radius);
        }
        // The alpha applies to the whole drawable, stroke included.
        gradientDrawable.setAlpha((int) (alpha * 255));
        return gradientDrawable;
    }


}
