/*
 * Wraps the activity_edit_text layout in an object whose final fields reach its root
 * LinearLayoutCompat, the btnAction, tvTip and tvTitle text views, the etText edit field and the
 * layReturn ElementView. A caller either inflates the layout through one of the two inflate
 * overloads or hands an already inflated root to bind. Every path resolves all five children once
 * in bind and stores them, so later access needs no lookup.
 */
package com.obrinia.common.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.common.R;
import com.obrinia.ui.element.ElementView;

@SuppressLint("NonConstantResourceId")
public final class ActivityEditTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView btnAction;

    @NonNull
    public final AppCompatEditText etText;

    @NonNull
    public final ElementView layReturn;

    @NonNull
    public final AppCompatTextView tvTip;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Kept private so instances come only through bind, which has already checked that every
     * argument is present.
     */
    private ActivityEditTextBinding(@NonNull LinearLayoutCompat rootView,
                                    @NonNull AppCompatTextView btnAction,
                                    @NonNull AppCompatEditText etText,
                                    @NonNull ElementView layReturn,
                                    @NonNull AppCompatTextView tvTip,
                                    @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.etText = etText;
        this.layReturn = layReturn;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent-derived layout params and comes back
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Parent, when given, is used only to build layout params for the root; the third argument
        // stays false so this method keeps hold of the root, not the parent.
        View root = inflater.inflate(
                R.layout.activity_edit_text, parent, false
        );

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityEditTextBinding bind(@NonNull View rootView) {
        // Each required ID is checked in turn; one missing view throws NullPointerException naming
        // that ID, e.g. an absent tvTip stops bind before tvTitle is looked up.
        int id = R.id.btnAction;
        AppCompatTextView btnAction = rootView.findViewById(id);
        if (btnAction == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.etText;
        AppCompatEditText etText = rootView.findViewById(id);
        if (etText == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.layReturn;
        ElementView layReturn = rootView.findViewById(id);
        if (layReturn == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.tvTip;
        AppCompatTextView tvTip = rootView.findViewById(id);
        if (tvTip == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        id = R.id.tvTitle;
        AppCompatTextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            String name = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The root must be a LinearLayoutCompat; the cast runs after all lookups, so a wrong root
        // type shows up as ClassCastException, not as a missing view.
        return new ActivityEditTextBinding((LinearLayoutCompat) rootView, btnAction, etText,
                layReturn, tvTip, tvTitle);
    }
}
