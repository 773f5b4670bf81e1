/*
 * Linear layout manager for a chat list that stacks items from the bottom and replaces smooth
 * scrolling with a scroller whose timing is fixed.
 */
package com.obrinia.im.part;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ChatListLinearLayoutManger extends LinearLayoutManager {
    public ChatListLinearLayoutManger(Context context) {
        super(context);
        // Stacking from the end keeps a short list pinned to the bottom of the view.
        setStackFromEnd(true);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The anonymous scroller asks this manager for the direction to the target and reports 110
        // ms for every dx, so scroll time does not grow with distance.
        LinearSmoothScroller smoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return ChatListLinearLayoutManger.this
                                .computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return super.calculateSpeedPerPixel(displayMetrics);
                    }


            /*
             *返回滑动所需的毫秒数，毫秒数越小滑动越快
             */
                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        //这里修改滚动速度
                        return 110;
                    }
                };

        smoothScroller.setTargetPosition(position);

        startSmoothScroll(smoothScroller);
    }
}
