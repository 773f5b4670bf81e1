/*
 * Binds the fragment_image_browse layout, whose root is itself the PhotoView. bind does no child
 * lookup: it checks that the view is non-null, casts it and stores it in both fields.
 */
package com.obrinia.common.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrinia.common.R;
import com.xuexiang.xui.widget.imageview.photoview.PhotoView;

import java.util.Objects;

@SuppressLint({"NonConstantResourceId", "NullableProblems"})
public final class FragmentImageBrowseBinding implements ViewBinding {
    @NonNull
    private final PhotoView rootView;

    @NonNull
    public final PhotoView photoView;

    private FragmentImageBrowseBinding(@NonNull PhotoView rootView,
                                       @NonNull PhotoView photoView) {
        this.rootView = rootView;
        this.photoView = photoView;
    }

    @Override
    @NonNull
    public PhotoView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImageBrowseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageBrowseBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(
                R.layout.fragment_image_browse, parent, false
        );

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentImageBrowseBinding bind(@NonNull View rootView) {
        // A null view fails here with a NullPointerException whose message is rootView, before the
        // cast is attempted.
        Objects.requireNonNull(rootView, "rootView");

        // A root that is not a PhotoView throws ClassCastException; there is no ID check, so any
        // PhotoView root is accepted.
        PhotoView photoView = (PhotoView) rootView;

        // The same object fills rootView and photoView, so getRoot() and photoView always return
        // one view.
        return new FragmentImageBrowseBinding(photoView, photoView);
    }
}
