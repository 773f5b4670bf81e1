/*
 * Wraps the fragment_empty layout, whose root is a LinearLayoutCompat with no referenced children.
 * bind therefore has no lookups and only checks and casts the root, which the inflate overloads
 * supply after optional attachment.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;

public final class FragmentEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    private FragmentEmptyBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other inflate methods, attachToParent true requires a non-null parent or
        // addView throws.
        View root = inflater.inflate(R.layout.fragment_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmptyBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else here would dereference the root, and casting null
        // succeeds, so without this test a binding with a null root could be created.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException when the root is not a LinearLayoutCompat.
        return new FragmentEmptyBinding((LinearLayoutCompat) rootView);
    }
}
