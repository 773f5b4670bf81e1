/*
 * Logs a message, then loads an image URL into an ImageView with Glide, showing the given drawable
 * resource if loading fails.
 */
package com.obrinia.base.databinding;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obrinia.base.utils.LL;

public class DataBindingAdapter {

    public static void loadImage(ImageView view, String url, int error_icon) {
        LL.V("loadImage +++++ ");
        Glide.with(view).load(url).error(error_icon).into(view);
    }
}
