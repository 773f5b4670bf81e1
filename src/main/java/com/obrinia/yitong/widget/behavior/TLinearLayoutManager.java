package com.obrinia.yitong.widget.behavior;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list whose scrollToPosition puts the target row at the top, so a letter picked on the
 * side bar shows its first row as the first visible one.
 */
public class TLinearLayoutManager extends LinearLayoutManager {

    public TLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void scrollToPosition(int position) {
        // The plain version only scrolls until the row becomes visible, which for rows below the
        // screen leaves them at the bottom.
        scrollToPositionWithOffset(position, 0);
    }
}
