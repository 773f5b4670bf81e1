/*
 * Grid spacing decoration for RecyclerView that converts dp sizes to pixels once. For each item,
 * the first column gets the outer side margin on the left and the last column gets it on the
 * right, while the inner gap is split in half between neighbours. Positions below headerCount get
 * no offset, and only the first row after them gets the top padding.
 */
package com.obrinia.ui.behavior;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.ui.utils.DensityUtils;

/**
 * 使用GridLayoutManager的分隔栏
 *
 */
public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {


    int spanCount, side, space, verticalSpace, topPadding, headerCount;// 处理头部
    float density = DensityUtils.getDisplayMetrics().density;

    /**
     * Create a GridLayoutItemDecoration Object
     * space == every item's padding
     * side==guide's margin
     * @param spanCount
     * @param sideDp
     * @param spaceDp
     * @param verticalSpaceDp
     * @param topPaddingDp
     */
    public GridLayoutItemDecoration(int spanCount, int sideDp, int spaceDp, int verticalSpaceDp,int topPaddingDp) {
        this.spanCount = spanCount;// 列表的有效个数
        side = (int) (sideDp * density);
        space = (int) (spaceDp * density);
        verticalSpace = (int) (verticalSpaceDp * density);
        topPadding = (int) (topPaddingDp * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int i = parent.getChildLayoutPosition(view);

        if (i < headerCount) {// 小于头部个数时不进行处理
            return;
        }

        i -= headerCount;

        // With spanCount 3, index 4 gives mod 1, which is a middle column, so both sides get space
        // / 2.
        int mod = i % spanCount;
        if (mod == 0) {// 每行的第一列

            // 两边距离
            outRect.left = side;
            // 设置右边的间距
            outRect.right = space / 2;// 一边占一半

        } else if (mod == (spanCount - 1)) {// 最后一列

            outRect.left = space / 2;// 设置左边的间距
            // 右边的空间
            outRect.right = side;

        } else {
            outRect.left = space / 2;
            outRect.right = space / 2;
        }

        // 设置底部间距
        outRect.bottom = verticalSpace;
        // Only indices 0 to spanCount - 1 after the headers form the first row.
        if (i < spanCount) {
            outRect.top = topPadding;
        } else {
            outRect.top = 0;
        }

    }

}
