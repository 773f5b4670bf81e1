/*
 * Inflates the activity_agreement layout and keeps typed references to its root LinearLayoutCompat
 * and the WebView inside it. Callers use either inflate overload, which both end in bind, or call
 * bind directly on a view they have already inflated. bind resolves the views once, and the
 * instance then only hands them out.
 */
package com.obrinia.common.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.common.R;

@SuppressLint("NonConstantResourceId")
public final class ActivityAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat layContent;

    @NonNull
    public final WebView webView;

    private ActivityAgreementBinding(@NonNull LinearLayoutCompat rootView,
                                     @NonNull LinearLayoutCompat layContent,
                                     @NonNull WebView webView) {
        this.rootView = rootView;
        this.layContent = layContent;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // False is always passed so the inflater returns the layout's own root rather than parent;
        // parent only supplies layout params, and attaching happens below.
        View root = inflater.inflate(
                R.layout.activity_agreement, parent, false
        );

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityAgreementBinding bind(@NonNull View rootView) {
        // The root itself is the layContent view, so both fields point to the same object; a root
        // of another type fails here with ClassCastException before any lookup.
        LinearLayoutCompat layContent = (LinearLayoutCompat) rootView;

        int id = R.id.webView;
        WebView webView = rootView.findViewById(id);
        if (webView == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        return new ActivityAgreementBinding((LinearLayoutCompat) rootView, layContent, webView);
    }
}
