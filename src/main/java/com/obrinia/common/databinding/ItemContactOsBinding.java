/*
 * Binds the item_contact_os layout, whose LinearLayoutCompat root is exposed both through getRoot
 * and as itemParent, with a RadiusImageView and a name text view inside it. The inflate overloads
 * create the root detached, attach it to parent only on request and pass it to bind. bind resolves
 * the two children and stores everything in final fields.
 */
package com.obrinia.common.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.common.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

@SuppressLint({"NonConstantResourceId", "NullableProblems"})
public final class ItemContactOsBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat itemParent;

    @NonNull
    public final RadiusImageView ivImage;

    @NonNull
    public final AppCompatTextView tvName;

    private ItemContactOsBinding(@NonNull LinearLayoutCompat rootView,
                                 @NonNull LinearLayoutCompat itemParent,
                                 @NonNull RadiusImageView ivImage,
                                 @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.itemParent = itemParent;
        this.ivImage = ivImage;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContactOsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContactOsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(
                R.layout.item_contact_os, parent, false
        );

        // Requires a non-null parent when attachToParent is true; otherwise addView fails with
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemContactOsBinding bind(@NonNull View rootView) {
        // The root is the item's parent view; casting first means a root that is not a
        // LinearLayoutCompat fails before any child lookup.
        LinearLayoutCompat itemParent = (LinearLayoutCompat) rootView;

        int id = R.id.ivImage;
        RadiusImageView ivImage = rootView.findViewById(id);
        if (ivImage == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.tvName;
        // An absent tvName throws after ivImage has already been found, with the message giving
        // the missing ID's resource name.
        AppCompatTextView tvName = rootView.findViewById(id);
        if (tvName == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        return new ItemContactOsBinding((LinearLayoutCompat) rootView, itemParent, ivImage, tvName);
    }
}
