/*
 * Binds the activity_browser layout, exposing its root LinearLayoutCompat plus the layReturn
 * ElementView, two text views and the ImageViewPager as final fields. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each required child by ID in a fixed
 * order and builds the instance; after that the fields never change.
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
import com.obrinia.common.browser.ImageViewPager;
import com.obrinia.ui.element.ElementView;

@SuppressLint("NonConstantResourceId")
public final class ActivityBrowserBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ElementView layReturn;

    @NonNull
    public final AppCompatTextView tvSaveImage;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final ImageViewPager viewPager;

    private ActivityBrowserBinding(@NonNull LinearLayoutCompat rootView,
                                   @NonNull ElementView layReturn,
                                   @NonNull AppCompatTextView tvSaveImage,
                                   @NonNull AppCompatTextView tvTitle,
                                   @NonNull ImageViewPager viewPager) {
        this.rootView = rootView;
        this.layReturn = layReturn;
        this.tvSaveImage = tvSaveImage;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind expects; with
        // true, the inflater would return parent instead.
        View root = inflater.inflate(
                R.layout.activity_browser, parent, false
        );

        // When attachToParent is true the caller must supply a non-null parent; with null, addView
        // throws NullPointerException after inflation.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityBrowserBinding bind(@NonNull View rootView) {
        // Lookups run in the order layReturn, tvSaveImage, tvTitle, viewPager, and the first one
        // missing stops bind; findViewById searches the root and all its descendants.
        int id = R.id.layReturn;
        ElementView layReturn = rootView.findViewById(id);
        if (layReturn == null) {
            // The exception message carries the full resource name in the form package:id/entry,
            // so the missing view can be traced to the layout.
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.tvSaveImage;
        AppCompatTextView tvSaveImage = rootView.findViewById(id);
        if (tvSaveImage == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.tvTitle;
        AppCompatTextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.viewPager;
        ImageViewPager viewPager = rootView.findViewById(id);
        if (viewPager == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The root cast happens last, so a root that is not a LinearLayoutCompat fails with
        // ClassCastException only after all four children were found.
        return new ActivityBrowserBinding((LinearLayoutCompat) rootView, layReturn, tvSaveImage,
                tvTitle, viewPager);
    }
}
