/*
 * Returns a new bitmap that frames the source with a rounded, filled border of one colour.
 */
package com.obrinia.ui.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class BitmapBorderUtils {

    /**
     * 给图片加一圈圆角描边：新图每边比原图大 stroke，原图画在中间
     */
    public static Bitmap drawStroke(int stroke, int radius, int color, Bitmap source) {
        int width = source.getWidth() + stroke * 2;
        int height = source.getHeight() + stroke * 2;
        // A 100 by 80 source with stroke 4 gives a 108 by 88 result.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        //外圈圆角 = 内圈圆角 + 描边宽度
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius + stroke, radius + stroke, paint);
        // The source is drawn unclipped over the filled shape at offset stroke, so the colour
        // shows only in the ring around it.
        canvas.drawBitmap(source, stroke, stroke, null);
        return result;
    }
}
