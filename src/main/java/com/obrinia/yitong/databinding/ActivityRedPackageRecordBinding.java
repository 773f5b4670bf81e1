/*
 * Wraps the activity_red_package_record layout, exposing its SmartTabLayout and CViewPage as final
 * fields. inflate builds the tree and calls bind, which requires both views to be present before
 * constructing the object. getRoot returns the LinearLayoutCompat root.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;
import com.obrinia.yitong.widget.view.CViewPage;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivityRedPackageRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final SmartTabLayout smartTabLayout;

    @NonNull
    public final CViewPage viewPager;

    private ActivityRedPackageRecordBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull SmartTabLayout smartTabLayout, @NonNull CViewPage viewPager) {
        this.rootView = rootView;
        this.smartTabLayout = smartTabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRedPackageRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRedPackageRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. A true attachToParent with a null parent
        // throws NullPointerException in addView.
        View root = inflater.inflate(R.layout.activity_red_package_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRedPackageRecordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // smartTabLayout is checked first, so it is the one reported when both are absent. A
        // viewPager ID bound to a view that is not a CViewPage throws ClassCastException here.
        missingId: {
            id = R.id.smartTabLayout;
            SmartTabLayout smartTabLayout = rootView.findViewById(id);
            if (smartTabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            CViewPage viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast runs only after both children are found.
            return new ActivityRedPackageRecordBinding((LinearLayoutCompat) rootView, smartTabLayout,
                    viewPager);
        }
        // Example: a missing viewPager leaves id at R.id.viewPager, whose full resource name ends
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
