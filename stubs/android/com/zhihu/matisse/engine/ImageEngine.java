// Stand-in for Matisse's com.zhihu.matisse.engine.ImageEngine.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Loads the picker's thumbnails. */
public interface ImageEngine {
    void loadThumbnail(Context context, int resize, Uri uri, ImageView imageView);
}
