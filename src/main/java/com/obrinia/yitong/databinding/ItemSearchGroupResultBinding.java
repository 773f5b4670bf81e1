/*
 * Wraps the search group result item layout, exposing its ConstraintLayout root, an
 * LQRNineGridImageView named lqrAvatar and content and nickname text views. inflate builds the
 * views from item_search_group_result and passes the root to bind, which resolves each required ID
 * in turn and constructs the binding only when all three are found. Fields are final and set once
 * in the private constructor, so instances come only from inflate or bind.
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
import com.lqr.ninegridimageview.LQRNineGridImageView;

public final class ItemSearchGroupResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by findViewById and cast to LQRNineGridImageView; a view of another class under this
     * ID makes bind throw ClassCastException.
     */
    @NonNull
    public final LQRNineGridImageView lqrAvatar;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvNickName;

    private ItemSearchGroupResultBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LQRNineGridImageView lqrAvatar,
        @NonNull AppCompatTextView tvContent,
        @NonNull AppCompatTextView tvNickName
    ) {
        this.rootView = rootView;
        this.lqrAvatar = lqrAvatar;
        this.tvContent = tvContent;
        this.tvNickName = tvNickName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchGroupResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the returned root has no parent until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchGroupResultBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.item_search_group_result, parent, false);
        // attachToParent true with a null parent throws NullPointerException at this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchGroupResultBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // Lookup order is lqrAvatar, tvContent, tvNickName; the first null result stops the
            // search.
            id = R.id.lqrAvatar;
            LQRNineGridImageView lqrAvatar = (LQRNineGridImageView) rootView.findViewById(id);
            if (lqrAvatar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            AppCompatTextView tvContent = (AppCompatTextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvNickName;
            AppCompatTextView tvNickName = (AppCompatTextView) rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            return new ItemSearchGroupResultBinding((ConstraintLayout) rootView, lqrAvatar, tvContent,
                    tvNickName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
