/*
 * Binds the fragment_video_browse layout: a FrameLayout root that is also exposed as flParent,
 * with two AppCompatImageView children, ivCover and ivPlay. Inflation goes through either inflate
 * overload into bind, which casts the root, looks up both images by ID and throws if one is
 * missing.
 */
package com.obrinia.common.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.common.R;

@SuppressLint({"NonConstantResourceId", "NullableProblems"})
public final class FragmentVideoBrowseBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flParent;

    @NonNull
    public final AppCompatImageView ivCover;

    @NonNull
    public final AppCompatImageView ivPlay;

    private FragmentVideoBrowseBinding(@NonNull FrameLayout rootView,
                                       @NonNull FrameLayout flParent,
                                       @NonNull AppCompatImageView ivCover,
                                       @NonNull AppCompatImageView ivPlay) {
        this.rootView = rootView;
        this.flParent = flParent;
        this.ivCover = ivCover;
        this.ivPlay = ivPlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoBrowseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoBrowseBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The root is inflated detached so that the returned view is the FrameLayout itself;
        // parent only contributes layout params.
        View root = inflater.inflate(
                R.layout.fragment_video_browse, parent, false
        );

        // When true, parent must be non-null, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentVideoBrowseBinding bind(@NonNull View rootView) {
        // flParent is the root, not a child, so it needs no ID lookup; a root of another type
        // fails here with ClassCastException before the image lookups.
        FrameLayout flParent = (FrameLayout) rootView;

        // ivCover is looked up before ivPlay, so with both absent the error names ivCover.
        int id = R.id.ivCover;
        AppCompatImageView ivCover = rootView.findViewById(id);
        if (ivCover == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.ivPlay;
        AppCompatImageView ivPlay = rootView.findViewById(id);
        if (ivPlay == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // rootView and flParent end up as the same FrameLayout instance.
        return new FragmentVideoBrowseBinding((FrameLayout) rootView, flParent, ivCover, ivPlay);
    }
}
