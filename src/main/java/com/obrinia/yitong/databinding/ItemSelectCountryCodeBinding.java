/*
 * Binds the select country code item layout, exposing its ConstraintLayout root and the tvCode and
 * tvRegionName text views. inflate creates the views from item_select_country_code and hands the
 * root to bind, which finds both IDs and throws a NullPointerException naming the first one
 * absent.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;

public final class ItemSelectCountryCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvCode;

    @NonNull
    public final AppCompatTextView tvRegionName;

    private ItemSelectCountryCodeBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatTextView tvCode,
        @NonNull AppCompatTextView tvRegionName
    ) {
        this.rootView = rootView;
        this.tvCode = tvCode;
        this.tvRegionName = tvRegionName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller places getRoot() into a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectCountryCodeBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_select_country_code, parent, false);
        // addView attaches the root only after inflation; a null parent with attachToParent true
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectCountryCodeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // tvCode is checked first, so when both text views are missing the error names tvCode.
            id = R.id.tvCode;
            AppCompatTextView tvCode = (AppCompatTextView) rootView.findViewById(id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tvRegionName;
            AppCompatTextView tvRegionName = (AppCompatTextView) rootView.findViewById(id);
            if (tvRegionName == null) {
                break missingId;
            }

            return new ItemSelectCountryCodeBinding((ConstraintLayout) rootView, tvCode, tvRegionName);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
