/*
 * Callback contract for a side bar that reports letter selection and touch state.
 */
package com.obrinia.side;

public interface OnQuickSideBarTouchListener {
    void onLetterChanged(String letter, int position, float y);

    void onLetterTouching(boolean touching);
}
