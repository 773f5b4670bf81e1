/*
 * Wraps the favorite_text layout, whose root is a ConstraintLayout, in an object holding direct
 * references to three child views so callers do not repeat lookups. Both inflate overloads end in
 * bind, which finds each child by ID in a fixed order and either builds the instance or throws an
 * exception naming the first ID it could not find.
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

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

public final class FavoriteTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set only through bind, which refuses to construct the object when any of the three children
     * is absent, so these fields are never null.
     */
    @NonNull
    public final ElementView evMore;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvTime;

    private FavoriteTextBinding(@NonNull ConstraintLayout rootView, @NonNull ElementView evMore,
            @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.evMore = evMore;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavoriteTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent from which to build LayoutParams for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FavoriteTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; the parent only supplies LayoutParams, and
        // attachToParent true with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.favorite_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavoriteTextBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last ID tried, so a break lets the code below name the missing view;
        // e.g. evMore found but tvContent absent leaves id equal to R.id.tvContent.
        missingId: {
            id = R.id.evMore;
            ElementView evMore = rootView.findViewById(id);
            if (evMore == null) {
                break missingId;
            }

            id = R.id.tvContent;
            AppCompatTextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTime;
            AppCompatTextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout, even if
            // all children were found.
            return new FavoriteTextBinding((ConstraintLayout) rootView, evMore, tvContent, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
