/*
 * Binds the three SwitchButton children of an inflated activity_privacy tree into final fields.
 * inflate creates the tree and delegates to bind, which finds each switch by ID and returns an
 * instance only when all three exist. getRoot returns the LinearLayoutCompat root the binding was
 * built from.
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
import com.suke.widget.SwitchButton;

public final class ActivityPrivacyBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final SwitchButton sbAddFriendVerify;

    @NonNull
    public final SwitchButton sbSearchQlCode;

    @NonNull
    public final SwitchButton sbSearchTel;

    private ActivityPrivacyBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull SwitchButton sbAddFriendVerify, @NonNull SwitchButton sbSearchQlCode,
            @NonNull SwitchButton sbSearchTel) {
        this.rootView = rootView;
        this.sbAddFriendVerify = sbAddFriendVerify;
        this.sbSearchQlCode = sbSearchQlCode;
        this.sbSearchTel = sbSearchTel;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. Attaching happens only through addView when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivacyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order and stop at the first null. id keeps that view's ID for the
        // error message below. A child of the wrong class fails with ClassCastException at its
        // assignment rather than reaching the null check.
        missingId: {
            id = R.id.sbAddFriendVerify;
            SwitchButton sbAddFriendVerify = rootView.findViewById(id);
            if (sbAddFriendVerify == null) {
                break missingId;
            }

            id = R.id.sbSearchQlCode;
            SwitchButton sbSearchQlCode = rootView.findViewById(id);
            if (sbSearchQlCode == null) {
                break missingId;
            }

            id = R.id.sbSearchTel;
            SwitchButton sbSearchTel = rootView.findViewById(id);
            if (sbSearchTel == null) {
                break missingId;
            }

            // The root cast happens last, so a root that is not a LinearLayoutCompat is reported
            // only after all three switches are found.
            return new ActivityPrivacyBinding((LinearLayoutCompat) rootView, sbAddFriendVerify,
                    sbSearchQlCode, sbSearchTel);
        }
        // For example, a missing sbSearchQlCode leaves id set to R.id.sbSearchQlCode, and
        // sbSearchTel is never looked up. The thrown NullPointerException carries that ID's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
