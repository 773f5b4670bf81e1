/*
 * Binds the dialog_video_download layout: a LinearLayoutCompat root with a CircleProgressView and
 * a title text view. Both inflate overloads inflate the layout without attaching, optionally add
 * the root to parent, and then call bind. bind finds the two children by ID and stores them in
 * final fields.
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
import com.xuexiang.xui.widget.progress.CircleProgressView;

@SuppressLint("NonConstantResourceId")
public final class DialogVideoDownloadBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final CircleProgressView progressView;

    @NonNull
    public final AppCompatTextView tvTitle;

    private DialogVideoDownloadBinding(@NonNull LinearLayoutCompat rootView,
                                       @NonNull CircleProgressView progressView,
                                       @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.progressView = progressView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing false keeps the returned view as the layout root even when parent is given,
        // since bind casts that view to LinearLayoutCompat.
        View root = inflater.inflate(
                R.layout.dialog_video_download, parent, false
        );

        // Attaching is done by hand; a true flag with a null parent throws NullPointerException
        // here.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DialogVideoDownloadBinding bind(@NonNull View rootView) {
        // progressView is resolved first; if it is absent, the exception names it and tvTitle is
        // never looked up.
        int id = R.id.progressView;
        CircleProgressView progressView = rootView.findViewById(id);
        if (progressView == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.tvTitle;
        AppCompatTextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // Fields are set only through this call, so each one is non-null once the object exists.
        return new DialogVideoDownloadBinding((LinearLayoutCompat) rootView, progressView, tvTitle);
    }
}
