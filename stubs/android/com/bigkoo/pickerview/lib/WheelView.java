// Stand-in for Android-PickerView's com.bigkoo.pickerview.lib.WheelView: a scrollable wheel list.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

/**
 * Shows VISIBLE rows with the selected one in the middle between two lines. Dragging or flinging
 * scrolls it; it settles on the nearest row and reports that row to the listener.
 */
public class WheelView extends View {
    private static final int VISIBLE = 7;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final OverScroller scroller;
    private final GestureDetector detector;
    private final float itemHeight;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private float offset; // scroll position in pixels: item i is centred at offset == i * itemHeight
    private int currentItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        textPaint.setTextSize(16 * density);
        textPaint.setColor(0xffa8a8a8);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(18 * density);
        centerPaint.setColor(0xff2a2a2a);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffd5d5d5);
        scroller = new OverScroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                setOffset(offset + dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                int count = count();
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) ((count - 1) * itemHeight);
                scroller.fling(0, (int) offset, 0, (int) -vy, 0, 0, min, max);
                // end the fling on a row, and select that row now
                int index = Math.round(scroller.getFinalY() / itemHeight);
                scroller.setFinalY((int) (index * itemHeight));
                // The listener hears of the landing row as soon as the fling starts here, while
                // the library's wheel reports the selected row only once scrolling has stopped.
                select(index);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
        requestLayout();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public final void setCurrentItem(int index) {
        currentItem = index;
        offset = index * itemHeight;
        invalidate();
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void setOffset(float value) {
        if (!cyclic) value = Math.max(0, Math.min(value, Math.max(0, count() - 1) * itemHeight));
        offset = value;
        invalidate();
    }

    private int wrap(int index) {
        int count = count();
        return count == 0 ? 0 : ((index % count) + count) % count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    /** Scrolls to the nearest row and makes it the current item. */
    private void settle() {
        int index = Math.round(offset / itemHeight);
        scroller.startScroll(0, (int) offset, 0, (int) (index * itemHeight - offset), 200);
        select(index);
        postInvalidateOnAnimation();
    }

    private void select(int index) {
        int item = cyclic ? wrap(index) : Math.max(0, Math.min(index, count() - 1));
        if (count() == 0 || item == currentItem) return;
        currentItem = item;
        if (listener != null) listener.onItemSelected(item);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setOffset(scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rows are drawn flat here, the centre row only in a larger, darker paint; the library's
        // wheel draws its rows bent and scaled like a turning 3D drum.
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int count = count();
        if (count == 0) return;
        int first = (int) Math.floor(offset / itemHeight) - VISIBLE / 2 - 1;
        for (int i = first; i <= first + VISIBLE + 2; i++) {
            if (!cyclic && (i < 0 || i >= count)) continue;
            float y = centerY + i * itemHeight - offset;
            boolean centre = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = centre ? centerPaint : textPaint;
            Object item = adapter.getItem(wrap(i));
            canvas.drawText(String.valueOf(item), cx, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
