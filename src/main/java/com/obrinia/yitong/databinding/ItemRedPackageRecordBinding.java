/*
 * Wraps the red package record item layout, exposing its ConstraintLayout root, a line view and
 * title, value and time text views. inflate turns item_red_package_record into views and passes
 * the root to bind, which finds the required children by ID in order and throws on the first one
 * not found. In bind the parent field is the root cast to ConstraintLayout, so it is not a
 * separate child view.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;

public final class ItemRedPackageRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so bind needs no cast for it and any view class with that ID is
     * accepted.
     */
    @NonNull
    public final View line;

    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvValue;

    private ItemRedPackageRecordBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View line,
        @NonNull ConstraintLayout parent,
        @NonNull AppCompatTextView tvTime,
        @NonNull AppCompatTextView tvTitle,
        @NonNull AppCompatTextView tvValue
    ) {
        this.rootView = rootView;
        this.line = line;
        this.parent = parent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRedPackageRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the inflater does not turn the root's layout_ attributes into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRedPackageRecordBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_red_package_record, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRedPackageRecordBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            // Taken from rootView directly, so this step can never break out and leaves id at
            // R.id.line until the next lookup.
            ConstraintLayout parent = (ConstraintLayout) rootView;

            id = R.id.tvTime;
            AppCompatTextView tvTime = (AppCompatTextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvValue;
            AppCompatTextView tvValue = (AppCompatTextView) rootView.findViewById(id);
            if (tvValue == null) {
                break missingId;
            }

            // All four lookups succeeded by this point, so the constructor receives only non-null
            // views.
            return new ItemRedPackageRecordBinding((ConstraintLayout) rootView, line, parent, tvTime,
                    tvTitle, tvValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
