/*
 * Binds the search contact item layout, giving typed access to its ConstraintLayout root, a
 * RadiusImageView avatar and a nickname text view. Both inflate overloads create the tree from
 * item_search_contact and end in bind, which requires both child IDs and throws a
 * NullPointerException naming the first one missing.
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
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemSearchContactBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadiusImageView ivAvatar;

    @NonNull
    public final AppCompatTextView tvNickName;

    private ItemSearchContactBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RadiusImageView ivAvatar,
        @NonNull AppCompatTextView tvNickName
    ) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvNickName = tvNickName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root with no parent layout params; the caller must add getRoot()
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchContactBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent, when given, only supplies layout params here; the addView below is the one
        // place the root is attached.
        View root = inflater.inflate(R.layout.item_search_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchContactBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // ivAvatar is looked up before tvNickName, so if both are absent the error names
            // ivAvatar.
            id = R.id.ivAvatar;
            RadiusImageView ivAvatar = (RadiusImageView) rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvNickName;
            AppCompatTextView tvNickName = (AppCompatTextView) rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            // Casting rootView fails with ClassCastException, not the missing-view error, when the
            // layout root is some other class.
            return new ItemSearchContactBinding((ConstraintLayout) rootView, ivAvatar, tvNickName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
