/*
 * Wraps the activity_record layout and exposes its RecyclerView and SmartRefreshLayout as final
 * fields. inflate creates the tree and passes it to bind, which finds both views by ID before
 * building the object. getRoot returns the LinearLayoutCompat root.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    private ActivityRecordBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach the view. When attachToParent is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.activity_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The RecyclerView is looked up first, so if both views are absent, the error names
        // recyclerView. A view found with a mismatched class throws ClassCastException here.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            // Both lookups succeeded here. Only a root that is not a LinearLayoutCompat can still
            // fail, through this cast.
            return new ActivityRecordBinding((LinearLayoutCompat) rootView, recyclerView,
                    smartRefreshLayout);
        }
        // Example: a missing smartRefreshLayout leaves id at R.id.smartRefreshLayout, and its
        // resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
