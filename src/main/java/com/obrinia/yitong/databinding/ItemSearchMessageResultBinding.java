/*
 * Binds the search message result item layout: a ConstraintLayout root with a FrameLayout
 * layAvatar, two avatar views of different classes (RadiusImageView ivAvatar and
 * LQRNineGridImageView lqrAvatar) and content and nickname text views. inflate creates the tree
 * from item_search_message_result and hands the root to bind. bind finds the five required views
 * one by one, keeping the current ID in id; the first absent one ends the lookup and is named in a
 * thrown NullPointerException, so a returned binding holds all five.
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

import com.obrinia.yitong.R;
import com.lqr.ninegridimageview.LQRNineGridImageView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemSearchMessageResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Required by bind together with lqrAvatar, so the layout must contain both avatar views at
     * once.
     */
    @NonNull
    public final RadiusImageView ivAvatar;

    @NonNull
    public final FrameLayout layAvatar;

    @NonNull
    public final LQRNineGridImageView lqrAvatar;

    @NonNull
    public final AppCompatTextView tvContent;

    @NonNull
    public final AppCompatTextView tvNickName;

    private ItemSearchMessageResultBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RadiusImageView ivAvatar,
        @NonNull FrameLayout layAvatar,
        @NonNull LQRNineGridImageView lqrAvatar,
        @NonNull AppCompatTextView tvContent,
        @NonNull AppCompatTextView tvNickName
    ) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.layAvatar = layAvatar;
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
    public static ItemSearchMessageResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the root's XML layout params are not
        // applied until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchMessageResultBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent lets the inflater build fitting layout params, while attach false leaves
        // adding the view to the line below.
        View root = inflater.inflate(R.layout.item_search_message_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchMessageResultBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // Order checked: ivAvatar, layAvatar, lqrAvatar, tvContent, tvNickName; if layAvatar
            // and tvContent are both missing, the message names layAvatar.
            id = R.id.ivAvatar;
            RadiusImageView ivAvatar = (RadiusImageView) rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.layAvatar;
            FrameLayout layAvatar = (FrameLayout) rootView.findViewById(id);
            if (layAvatar == null) {
                break missingId;
            }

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

            return new ItemSearchMessageResultBinding((ConstraintLayout) rootView, ivAvatar, layAvatar,
                    lqrAvatar, tvContent, tvNickName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
