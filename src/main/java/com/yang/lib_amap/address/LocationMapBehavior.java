/*
 * Moves the view it is attached to in step with the view whose id is appbar, at a quarter of that
 * view's displacement, which gives a parallax effect.
 */
package com.yang.lib_amap.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.yang.lib_amap.R;

public class LocationMapBehavior extends CoordinatorLayout.Behavior<View> {

    public LocationMapBehavior() {
    }

    public LocationMapBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.appbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Example: the app bar has scrolled to top -200, so the target is -50. A child currently
        // at top 0 is offset by -50, and one already at -50 is offset by 0.
        int target = (int) (0.25 * -Math.abs(dependency.getTop()));
        ViewCompat.offsetTopAndBottom(child, target - child.getTop());
        // Returns true because the child's position was changed.
        return true;
    }
}
