// Stand-in for the unserved LQRNineGridImageView library (com.lqr.ninegridimageview): makes and fills the grid's image views.
package com.lqr.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

public abstract class LQRNineGridImageViewAdapter<T> {
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
