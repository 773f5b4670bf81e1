/*
 * Binds the activity_video_play layout, whose root is a FrameLayout holding a layReturn
 * ElementView and a VideoView. The inflate overloads inflate the layout and hand its root to bind,
 * which finds both children by ID and fails fast if either is absent.
 */
package com.obrinia.common.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrinia.common.R;
import com.obrinia.ui.element.ElementView;

@SuppressLint("NonConstantResourceId")
public final class ActivityVideoPlayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ElementView layReturn;

    @NonNull
    public final VideoView videoView;

    private ActivityVideoPlayBinding(@NonNull FrameLayout rootView,
                                     @NonNull ElementView layReturn,
                                     @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.layReturn = layReturn;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflation never attaches; when attachToParent is true the root is added to parent
        // afterwards, and parent must then not be null.
        View root = inflater.inflate(
                R.layout.activity_video_play, parent, false
        );

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
        // layReturn is checked before videoView, so if both are missing the exception names
        // layReturn.
        int id = R.id.layReturn;
        ElementView layReturn = rootView.findViewById(id);
        if (layReturn == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.videoView;
        VideoView videoView = rootView.findViewById(id);
        if (videoView == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // Casting after the lookups means a root that is not a FrameLayout passes the child checks
        // and then fails with ClassCastException.
        return new ActivityVideoPlayBinding((FrameLayout) rootView, layReturn, videoView);
    }
}
