/*
 * Wraps one QuickSideBarTipsItemView in a RelativeLayout and moves it up or down to follow a given
 * y position while it shows the given text.
 */
package com.obrinia.side;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class QuickSideBarTipsView extends RelativeLayout {
    private QuickSideBarTipsItemView mTipsView;

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    //生成显示文本的mTipsView
    private void init(Context context, AttributeSet attrs) {
        // The view spans the full width and takes its content height, so setText changes its
        // position only through the top margin.
        mTipsView = new QuickSideBarTipsItemView(context, attrs);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(mTipsView, layoutParams);//添加进Layout中

    }

    public void setText(String text, float y) {
        mTipsView.setText(text);
        LayoutParams layoutParams = (LayoutParams) mTipsView.getLayoutParams();
        // The child's top is set to y minus this layout's own width; for example, y 300 with a
        // width of 80 gives a top margin of 220 pixels.
        layoutParams.topMargin = (int) (y - getWidth());
        mTipsView.setLayoutParams(layoutParams);
    }
}
