/*
 * Binds the red package receiver item layout: a ConstraintLayout root holding a RadiusImageView
 * avatar and text views for money, nickname and time. inflate builds the tree from
 * item_red_package_receiver and delegates to bind, which finds each required view by ID and fails
 * on the first absent one, so a returned binding never has a null view field.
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
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemRedPackageReceiverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the RadiusImageView from com.xuexiang.xui; bind casts the found view to it, so a
     * layout that declares a different view class under ivAvatar throws ClassCastException rather
     * than the missing-view error.
     */
    @NonNull
    public final RadiusImageView ivAvatar;

    @NonNull
    public final AppCompatTextView tvMoney;

    @NonNull
    public final AppCompatTextView tvNickName;

    @NonNull
    public final AppCompatTextView tvTime;

    private ItemRedPackageReceiverBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RadiusImageView ivAvatar,
        @NonNull AppCompatTextView tvMoney,
        @NonNull AppCompatTextView tvNickName,
        @NonNull AppCompatTextView tvTime
    ) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvMoney = tvMoney;
        this.tvNickName = tvNickName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRedPackageReceiverBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the caller adds getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRedPackageReceiverBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflating against parent but with attach false keeps the inflater from adding the view,
        // leaving that to the addView below.
        View root = inflater.inflate(R.layout.item_red_package_receiver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRedPackageReceiverBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw,
        // where the last assigned id is turned into a resource name, for example the entry for
        // tvMoney when that is the first view missing.
        missingId: {
            id = R.id.ivAvatar;
            RadiusImageView ivAvatar = (RadiusImageView) rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvMoney;
            AppCompatTextView tvMoney = (AppCompatTextView) rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tvNickName;
            AppCompatTextView tvNickName = (AppCompatTextView) rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tvTime;
            AppCompatTextView tvTime = (AppCompatTextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            return new ItemRedPackageReceiverBinding((ConstraintLayout) rootView, ivAvatar, tvMoney,
                    tvNickName, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
