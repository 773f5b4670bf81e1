/*
 * Binds the search result item layout, holding its ConstraintLayout root, a RadiusImageView avatar
 * and a nickname text view. inflate creates the view tree from item_search_result and delegates to
 * bind, which returns a binding only after both child IDs are found and otherwise throws, naming
 * the first one missing.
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

public final class ItemSearchResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadiusImageView ivAvatar;

    @NonNull
    public final AppCompatTextView tvNickName;

    private ItemSearchResultBinding(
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
        // The ConstraintLayout stored at bind time, the same view that was inflated or passed in.
        return rootView;
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent-derived layout params; callers add getRoot()
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchResultBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_search_result, parent, false);
        // Needs a non-null parent whenever attachToParent is true, or this call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchResultBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A null lookup breaks out of this block past the return; the code after it turns the last
        // assigned id into a resource name for the message.
        missingId: {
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

            return new ItemSearchResultBinding((ConstraintLayout) rootView, ivAvatar, tvNickName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
