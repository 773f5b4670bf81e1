/*
 * Base View that reads styled attributes and calls initView while it is being constructed. It
 * records its measured size on the first layout pass after each layout request and passes control
 * to onFixFrame. Subclasses supply the attribute array, handle the attributes and set up the
 * frame. dp2Px converts values using the display density read in the constructor.
 */
package com.obrinia.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.obrinia.ui.utils.DensityUtils;

public abstract class BaseCustomView extends View {

    protected BaseCustomView(Context context) {
        super(context);
    }

    protected int mHeight;
    protected int mWidth;
    protected Context context;
    /**
     * requestLayout resets this flag, so the next onLayout records the size again and runs
     * onFixFrame again.
     */
    boolean		isFixFrame	= false;

    protected BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // get density
        density = DensityUtils.getDisplayMetrics().density;

        // 获取自定义属性
        int[] attributeSetStyleRsc = getAttributeSetStyleRsc();
        if (attributeSetStyleRsc != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, attributeSetStyleRsc);
            attributeSet(a);
            a.recycle();
        }

        initView();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (!isFixFrame) {
            isFixFrame = true;

            // 获得BaseCustomView的width和height
            mWidth = getMeasuredWidth();
            mHeight = getMeasuredHeight();

            onFixFrame();
        }
    }

    @Override
    public void requestLayout() {
        isFixFrame = false;
        super.requestLayout();
    }


    protected abstract void onFixFrame();

    /**
     * 初始化view
     */
    protected abstract void initView();

    protected abstract void attributeSet(TypedArray typedArray);

    /**
     * 获得自定义style的属性
     */
    protected int[] getAttributeSetStyleRsc() {
        return null;
    }

    float	density;

    protected int dp2Px(float dValue) {
        // The result is truncated toward zero: 1.3 dp at density 2.0 gives 2.6, which is returned
        // as 2.
        return (int) (dValue * density);
    }
}
