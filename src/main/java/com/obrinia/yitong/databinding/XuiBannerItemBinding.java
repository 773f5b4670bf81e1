/*
 * Wraps the banner item layout and exposes its avatar image, radius image and root
 * ConstraintLayout as fields. Both inflate overloads inflate the layout, optionally add the root
 * to the parent afterward, and then call bind. bind looks up each child view by id and throws when
 * one is absent.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class XuiBannerItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final RadiusImageView riv;

    private XuiBannerItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivAvatar, @NonNull ConstraintLayout parent,
            @NonNull RadiusImageView riv) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.parent = parent;
        this.riv = riv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XuiBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XuiBannerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach false, so the returned root is the item
        // itself; attaching to the parent happens manually below.
        View root = inflater.inflate(R.layout.xui_banner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XuiBannerItemBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: id is set before each lookup, so breaking out leaves the id of the view
        // that was not found for the error message.
        missingId: {
            id = R.id.ivAvatar;
            AppCompatImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            // parent is the root view itself cast to ConstraintLayout, not a lookup by id, so a
            // root of another type throws ClassCastException.
            ConstraintLayout parent = (ConstraintLayout) rootView;

            id = R.id.riv;
            RadiusImageView riv = rootView.findViewById(id);
            if (riv == null) {
                break missingId;
            }

            return new XuiBannerItemBinding((ConstraintLayout) rootView, ivAvatar, parent, riv);
        }
        // The resource entry name of the missing id goes into the thrown NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
