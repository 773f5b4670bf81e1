/*
 * Binds the select contacts item layout: a ConstraintLayout root holding an AppCompatCheckBox, a
 * RadiusImageView avatar and a nickname text view. inflate builds the tree from
 * item_select_contacts and passes it to bind, which looks up checkbox, ivAvatar and tvNickName in
 * that order and throws on the first one missing, so all three fields are non-null once a binding
 * exists.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemSelectContactsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by the ID checkbox and cast to AppCompatCheckBox; the binding only exposes the view
     * and holds no checked state of its own.
     */
    @NonNull
    public final AppCompatCheckBox checkbox;

    @NonNull
    public final RadiusImageView ivAvatar;

    @NonNull
    public final AppCompatTextView tvNickName;

    private ItemSelectContactsBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatCheckBox checkbox,
        @NonNull RadiusImageView ivAvatar,
        @NonNull AppCompatTextView tvNickName
    ) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.ivAvatar = ivAvatar;
        this.tvNickName = tvNickName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no parent layout params applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectContactsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The inflater gets parent only for layout params; attaching, if asked for, happens in the
        // addView below and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_select_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectContactsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.checkbox;
            AppCompatCheckBox checkbox = (AppCompatCheckBox) rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }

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

            // Reached only after all three lookups return views; the root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemSelectContactsBinding((ConstraintLayout) rootView, checkbox, ivAvatar,
                    tvNickName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
