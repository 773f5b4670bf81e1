/*
 * Builds the record item's binding, holding the ConstraintLayout root, an avatar image, a line
 * view and three text views. inflate creates the view tree from item_record and hands it to bind;
 * bind checks the required IDs one at a time and builds the binding only when all are found. The
 * parent field is not looked up by ID: it is the root itself, so parent and getRoot() return the
 * same object.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;

public final class ItemRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final View line;

    /**
     * Same object as rootView; bind assigns it from the root cast rather than from findViewById.
     */
    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final AppCompatTextView tvSubTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvValue;

    private ItemRecordBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView ivAvatar,
        @NonNull View line,
        @NonNull ConstraintLayout parent,
        @NonNull AppCompatTextView tvSubTitle,
        @NonNull AppCompatTextView tvTitle,
        @NonNull AppCompatTextView tvValue
    ) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.line = line;
        this.parent = parent;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Works like inflate(inflater, null, false): the root is created with no parent to build
        // its layout params against and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecordBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_record, parent, false);
        // Attaching is done here by addView instead of by the inflater, so with attachToParent
        // true a null parent throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // IDs are checked in the order ivAvatar, line, tvSubTitle, tvTitle, tvValue, and only
            // the first missing one is reported; with both tvTitle and tvValue absent, the message
            // names tvTitle.
            id = R.id.ivAvatar;
            AppCompatImageView ivAvatar = (AppCompatImageView) rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            // No lookup is needed, so id is not updated; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            ConstraintLayout parent = (ConstraintLayout) rootView;

            id = R.id.tvSubTitle;
            AppCompatTextView tvSubTitle = (AppCompatTextView) rootView.findViewById(id);
            if (tvSubTitle == null) {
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

            return new ItemRecordBinding((ConstraintLayout) rootView, ivAvatar, line, parent, tvSubTitle,
                    tvTitle, tvValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
