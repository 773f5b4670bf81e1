package com.obrinia.common.browser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;

import com.obrinia.base.utils.LL;

public class PxWatermarkUtils {
    /**
     * 获得带水印的图片
     *
     * @param src       原始的图片
     * @param watermark 要添加的水印
     * @return 带水印的图片
     */
    public static Bitmap addWatermark(Bitmap src, Bitmap watermark, String userIdString) {
        // Returns null if either bitmap is null or recycled or the text is empty. Otherwise it
        // draws on a mutable copy, so src is left as it was.
        LL.V("userIdString = " + userIdString);
        if (src == null || src.isRecycled()) {
            return null;
        }
        if (watermark == null || watermark.isRecycled()) {
            return null;
        }
        if (TextUtils.isEmpty(userIdString)) {
            return null;
        }

        //获取原始图片与水印图片的宽与高
        int wm_w = watermark.getWidth();
        int wm_h = watermark.getHeight();

        int src_w = src.getWidth();
        // Sizes scale with the source width against 375. For a 750px source: margin 32, markWidth 279,
        // logo width 101, text width at least 167.
        int margin = src_w * 16 / 375;
        int margin2 = margin / 2;
        int markWidth = (int) (src_w * 0.3733);
        int logoW = (int) (51f * markWidth / 140f);
        // The logo keeps the watermark's aspect ratio.
        int logoH = wm_h * logoW / wm_w;

        //创建一个新的和SRC长度宽度一样的位图
        Bitmap watermarked = src.copy(src.getConfig(), true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        Canvas cv = new Canvas(watermarked);


        paint.setColor(Color.parseColor("#ffffff"));
        // Text grows one size step at a time until its width reaches 84/140 of markWidth. Its right
        // edge then sits one margin from the right border.
        float textWidth = resetPaintTextSize(paint, userIdString, (int) (84f * markWidth / 140f));

        //在右下角添加文字
        int bandBottom = cv.getHeight() - margin2;
        int bandTop = bandBottom - logoH;
        int top = bandTop;
        int bottom = bandBottom;
        int startX = (int) (cv.getWidth() - margin - textWidth);
        // The text shares the logo's band, margin2 above the bottom. The offset is negative, so
        // the baseline moves up by 12% of the logo height.
        float baselineY = LViewUtils.getBaseLineY(paint, Gravity.CENTER_VERTICAL, top, bottom, (int) ((top - bottom) * 0.12f));
        //画出阴影
        paint.setColor(Color.parseColor("#dddddd"));
        // The gray copy offset by (2, 1) is drawn first and acts as a shadow under the white text.
        cv.drawText(userIdString, startX + 2, baselineY + 1, paint);

        paint.setColor(Color.parseColor("#ffffff"));
        cv.drawText(userIdString, startX, baselineY, paint);

        Rect r = new Rect(0, 0, watermark.getWidth(), watermark.getHeight());
        // The logo starts markWidth from the right margin. Logo 51/140 plus text 84/140 of markWidth
        // leaves a gap of about 5/140.
        startX = src.getWidth() - margin - markWidth;
        cv.drawBitmap(
                watermark,
                r,
                new RectF(startX, top, startX + logoW, bottom),
                paint);

        return watermarked;
    }

    private static float resetPaintTextSize(Paint paint, String text, int maxLength) {
        int textSize = 1;
        paint.setTextSize(1);
        float v = paint.measureText(text);
        while (v < maxLength) {
            paint.setTextSize(textSize);
            v = paint.measureText(text);
            textSize++;
        }
        return v;
    }
}
