// Stand-in for the unserved XUI library (com.xuexiang.xui): the tap callback of PhotoView.
package com.xuexiang.xui.widget.imageview.photoview;

import android.view.View;

public final class PhotoViewAttacher {
    private PhotoViewAttacher() {
    }

    public interface OnPhotoTapListener {
        /** x and y are fractions (0..1) of the shown photo's width and height. */
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
