/*
 * Wraps the favorite_video layout, rooted in a ConstraintLayout, so callers can reach its more
 * button, rounded image, cover frame and time text through final fields. The inflate overloads
 * inflate the layout, optionally attach it, and hand the root to bind. bind looks up the four
 * children in a fixed order and either constructs the binding or throws with the resource name of
 * the first missing ID.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class FavoriteVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ElementView evMore;

    @NonNull
    public final RadiusImageView ivImage;

    /**
     * Required like the other fields: bind fails before construction if this frame is absent, so
     * the field is never null.
     */
    @NonNull
    public final FrameLayout layCover;

    @NonNull
    public final AppCompatTextView tvTime;

    private FavoriteVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ElementView evMore,
            @NonNull RadiusImageView ivImage, @NonNull FrameLayout layCover,
            @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.evMore = evMore;
        this.ivImage = ivImage;
        this.layCover = layCover;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavoriteVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root without LayoutParams derived from a parent
        // until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FavoriteVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so a binding can still be built from the returned
        // root; adding to the parent happens separately and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.favorite_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavoriteVideoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before the null test, so breaking out of this block
        // carries the ID of the missing view; if ivImage and layCover were both absent, only
        // ivImage is reported because it is checked first.
        missingId: {
            id = R.id.evMore;
            ElementView evMore = rootView.findViewById(id);
            if (evMore == null) {
                break missingId;
            }

            id = R.id.ivImage;
            RadiusImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.layCover;
            FrameLayout layCover = rootView.findViewById(id);
            if (layCover == null) {
                break missingId;
            }

            id = R.id.tvTime;
            AppCompatTextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast to ConstraintLayout fails with
            // ClassCastException for any other root type.
            return new FavoriteVideoBinding((ConstraintLayout) rootView, evMore, ivImage, layCover,
                    tvTime);
        }
        // The resource name, in package:type/entry form, is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
