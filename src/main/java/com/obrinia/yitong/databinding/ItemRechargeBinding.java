/*
 * Inflates or wraps the recharge item layout and exposes its LinearLayoutCompat root and its
 * tvNickName text view as fields. Both inflate overloads end in bind, which looks up the required
 * view by ID and either builds the binding or throws, so any binding it returns holds a non-null
 * tvNickName.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;

public final class ItemRechargeBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView tvNickName;

    private ItemRechargeBinding(
        @NonNull LinearLayoutCompat rootView,
        @NonNull AppCompatTextView tvNickName
    ) {
        this.rootView = rootView;
        this.tvNickName = tvNickName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout attributes from the XML are dropped until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRechargeBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // parent is passed so the root's layout params are built for it, while attaching is left
        // to the addView below; a true attachToParent with a null parent fails at addView with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRechargeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.tvNickName;
            AppCompatTextView tvNickName = (AppCompatTextView) rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            return new ItemRechargeBinding((LinearLayoutCompat) rootView, tvNickName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
