/*
 * Binds the item_image_add layout, a ConstraintLayout root also exposed as itemParent, holding a
 * RadiusImageView and a tvDelete text view. Calls flow from either inflate overload, or from a
 * caller holding an inflated root, into bind. bind verifies that both children exist and creates
 * the instance, whose fields are then fixed.
 */
package com.obrinia.common.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.common.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

@SuppressLint("NonConstantResourceId")
public final class ItemImageAddBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout itemParent;

    @NonNull
    public final RadiusImageView ivImage;

    @NonNull
    public final AppCompatTextView tvDelete;

    private ItemImageAddBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout itemParent,
                                @NonNull RadiusImageView ivImage,
                                @NonNull AppCompatTextView tvDelete) {
        this.rootView = rootView;
        this.itemParent = itemParent;
        this.ivImage = ivImage;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageAddBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is false so the return value is the ConstraintLayout root, not parent;
        // parent still supplies layout params when present.
        View root = inflater.inflate(
                R.layout.item_image_add, parent, false
        );

        // Attaching after inflation needs a non-null parent; a null parent with a true flag throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemImageAddBinding bind(@NonNull View rootView) {
        // The cast runs first, so a root of another type throws ClassCastException before the ID
        // checks.
        ConstraintLayout itemParent = (ConstraintLayout) rootView;

        // Each ID must resolve within the root's tree; the first absent one, e.g. ivImage, throws
        // NullPointerException naming its resource.
        int id = R.id.ivImage;
        RadiusImageView ivImage = rootView.findViewById(id);
        if (ivImage == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.tvDelete;
        AppCompatTextView tvDelete = rootView.findViewById(id);
        if (tvDelete == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // rootView and itemParent receive the same object, so both refer to one ConstraintLayout.
        return new ItemImageAddBinding((ConstraintLayout) rootView, itemParent, ivImage,
                tvDelete);
    }
}
