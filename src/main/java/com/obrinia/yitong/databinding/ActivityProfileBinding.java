/*
 * Exposes eleven child views of the activity_profile layout through typed final fields: one
 * RadiusImageView, five LinearLayoutCompat containers and five AppCompatTextView labels. The flow
 * runs in one direction. inflate creates the tree, optionally attaches it to a parent, and calls
 * bind. bind resolves every ID before constructing the object. Because construction happens only
 * after all lookups succeed, a binding never holds a null field, and the holder keeps no state
 * beyond these references.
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
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ActivityProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RadiusImageView ivAvatar;

    @NonNull
    public final LinearLayoutCompat layGender;

    @NonNull
    public final LinearLayoutCompat layNickname;

    @NonNull
    public final LinearLayoutCompat layRegion;

    @NonNull
    public final LinearLayoutCompat laySign;

    @NonNull
    public final LinearLayoutCompat layTel;

    @NonNull
    public final AppCompatTextView tvGender;

    @NonNull
    public final AppCompatTextView tvNickname;

    @NonNull
    public final AppCompatTextView tvRegion;

    @NonNull
    public final AppCompatTextView tvSign;

    @NonNull
    public final AppCompatTextView tvTel;

    /**
     * Arguments are positional and share types. The five LinearLayoutCompat and five
     * AppCompatTextView parameters could be swapped without a compile error, so their order must
     * match the call in bind.
     */
    private ActivityProfileBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RadiusImageView ivAvatar, @NonNull LinearLayoutCompat layGender,
            @NonNull LinearLayoutCompat layNickname, @NonNull LinearLayoutCompat layRegion,
            @NonNull LinearLayoutCompat laySign, @NonNull LinearLayoutCompat layTel,
            @NonNull AppCompatTextView tvGender, @NonNull AppCompatTextView tvNickname,
            @NonNull AppCompatTextView tvRegion, @NonNull AppCompatTextView tvSign,
            @NonNull AppCompatTextView tvTel) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.layGender = layGender;
        this.layNickname = layNickname;
        this.layRegion = layRegion;
        this.laySign = laySign;
        this.layTel = layTel;
        this.tvGender = tvGender;
        this.tvNickname = tvNickname;
        this.tvRegion = tvRegion;
        this.tvSign = tvSign;
        this.tvTel = tvTel;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to calling the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the layout root itself. The
        // parent argument only supplies the type of layout parameters created for that root.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        // If bind later throws, a root added here stays attached to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Looks up all eleven IDs in the order listed. The first null result breaks out with id
        // still set to that view's ID, skipping the remaining lookups. Each findViewById also
        // casts to the variable's type, so a view with the right ID but another class throws
        // ClassCastException rather than being reported as missing.
        missingId: {
            id = R.id.ivAvatar;
            RadiusImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.layGender;
            LinearLayoutCompat layGender = rootView.findViewById(id);
            if (layGender == null) {
                break missingId;
            }

            id = R.id.layNickname;
            LinearLayoutCompat layNickname = rootView.findViewById(id);
            if (layNickname == null) {
                break missingId;
            }

            id = R.id.layRegion;
            LinearLayoutCompat layRegion = rootView.findViewById(id);
            if (layRegion == null) {
                break missingId;
            }

            id = R.id.laySign;
            LinearLayoutCompat laySign = rootView.findViewById(id);
            if (laySign == null) {
                break missingId;
            }

            id = R.id.layTel;
            LinearLayoutCompat layTel = rootView.findViewById(id);
            if (layTel == null) {
                break missingId;
            }

            id = R.id.tvGender;
            AppCompatTextView tvGender = rootView.findViewById(id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            AppCompatTextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvRegion;
            AppCompatTextView tvRegion = rootView.findViewById(id);
            if (tvRegion == null) {
                break missingId;
            }

            id = R.id.tvSign;
            AppCompatTextView tvSign = rootView.findViewById(id);
            if (tvSign == null) {
                break missingId;
            }

            id = R.id.tvTel;
            AppCompatTextView tvTel = rootView.findViewById(id);
            if (tvTel == null) {
                break missingId;
            }

            // Reaching this point means all eleven lookups returned views of the expected types.
            // Only the root cast can still fail.
            return new ActivityProfileBinding((LinearLayoutCompat) rootView, ivAvatar, layGender,
                    layNickname, layRegion, laySign, layTel, tvGender, tvNickname, tvRegion, tvSign,
                    tvTel);
        }
        // Example: if every view through layTel is found but tvGender is absent, id holds
        // R.id.tvGender. The exception message becomes the prefix followed by getResourceName for
        // that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
