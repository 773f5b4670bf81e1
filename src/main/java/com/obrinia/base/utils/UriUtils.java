package com.obrinia.base.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {

    /**
     * content:// 地址查出媒体库里的文件路径；已经是文件路径的原样返回，查不到时也返回原值
     */
    public static String getRealPathFromContentPath(Context context, String path) {
        if (path == null || !path.startsWith("content://")) return path;
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor and skips closing when query returns null.
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(path), projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex gives -1 when the provider has no DATA column, and the path is
                // then returned unchanged.
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String data = index >= 0 ? cursor.getString(index) : null;
                if (data != null) return data;
            }
        }
        return path;
    }
}
