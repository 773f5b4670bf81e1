/*
 * Draws the scan overlay around the rectangle from CameraManager.get().getFramingRect(): a
 * translucent mask outside it, an L-shaped mark at each corner, a line that steps down inside it
 * and a centred hint below it. Each onDraw moves the line by laserStep and posts a delayed redraw
 * of the frame area, so the sweep keeps going while the view is drawn; drawViewfinder puts the
 * line back at the top.
 */
package com.obrinia.qr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.obrinia.qr.camera.CameraManager;

/**
 * Drawn over the camera preview: darkens everything outside the scan frame, marks the frame's
 * corners and sweeps a line through it while scanning.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 16L;
    private static final int MASK_COLOR = 0x99000000;
    private static final int CORNER_COLOR = 0xFF07C160;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int cornerLength;
    private final int cornerWidth;
    private final int laserStep;
    private final int laserHeight;
    private final int textGap;
    private final float textSize;
    /**
     * -1 lies above any frame, so the next onDraw starts the line at frame.top.
     */
    private int laserTop = -1;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converted from dp once, so the sizes scale with density: at density 3, dp(3) is 9 px.
        cornerLength = dp(18);
        cornerWidth = dp(3);
        laserStep = dp(3);
        laserHeight = dp(2);
        textGap = dp(30);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Restarts the sweep from the top of the frame.
     */
    public void drawViewfinder() {
        laserTop = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.get();
        // With no CameraManager nothing is drawn and no redraw is posted, so the sweep stops.
        if (manager == null) return;
        Rect frame = manager.getFramingRect();
        int width = getWidth();
        int height = getHeight();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // The four mask rectangles cover everything outside the frame without overlapping, so the
        // translucent colour is applied only once at each point.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(CORNER_COLOR);
        // Each corner is two rectangles inside the frame: a horizontal arm cornerLength long and a
        // vertical arm of the same length, both cornerWidth thick.
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // With top 200, bottom 800 and 9 px for both corner width and step, the line is drawn at
        // 200, 209 and so on up to 785; the next value, 794, exceeds 791, so it restarts at 200.
        if (laserTop < frame.top || laserTop > frame.bottom - cornerWidth) {
            laserTop = frame.top;
        }
        // Still in the corner colour, and inset two corner widths from each side so it stays clear
        // of the corner marks.
        canvas.drawRect(frame.left + cornerWidth * 2, laserTop, frame.right - cornerWidth * 2, laserTop + laserHeight, paint);
        laserTop += laserStep;

        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("将二维码放入框内，即可自动扫描", width / 2f, frame.bottom + textGap, paint);

        // Only the frame is redrawn for the moving line.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
