/*
 * ViewPager that ignores setCurrentItem(int) calls while setLock(true) is in effect; touch swipes
 * and the other setCurrentItem overload are not checked.
 */
package com.obrinia.yitong.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CViewPage extends ViewPager {

    boolean isLock = false;

    public CViewPage(Context context) {
        super(context);
    }

    public CViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        if (isLock) {
            return;
        }
        super.setCurrentItem(item);
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }
}
