/*
 * Binds twelve children of the activity_red_package_details layout, whose root is a
 * ConstraintLayout rather than a LinearLayoutCompat. The children are an avatar RadiusImageView,
 * an AppCompatImageView, a nested ConstraintLayout, an ElementView, a RecyclerView, a plain View
 * and six AppCompatTextView labels. inflate creates the tree and hands it to bind, which resolves
 * all twelve IDs in order and constructs the holder only when none is missing. The fields are
 * final and set once, and getRoot returns the root that bind received.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ActivityRedPackageDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadiusImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivCover;

    @NonNull
    public final ConstraintLayout layMoney;

    @NonNull
    public final ElementView layReturn;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View temp;

    @NonNull
    public final AppCompatTextView tvBlessingMessage;

    @NonNull
    public final AppCompatTextView tvMoney;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvRecord;

    @NonNull
    public final AppCompatTextView tvStatusDescribe;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * The six AppCompatTextView parameters are positional and share a type, so reordering them
     * here or in bind would compile but bind the wrong views.
     */
    private ActivityRedPackageDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadiusImageView ivAvatar, @NonNull AppCompatImageView ivCover,
            @NonNull ConstraintLayout layMoney, @NonNull ElementView layReturn,
            @NonNull RecyclerView recyclerView, @NonNull View temp,
            @NonNull AppCompatTextView tvBlessingMessage, @NonNull AppCompatTextView tvMoney,
            @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRecord,
            @NonNull AppCompatTextView tvStatusDescribe, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.layMoney = layMoney;
        this.layReturn = layReturn;
        this.recyclerView = recyclerView;
        this.temp = temp;
        this.tvBlessingMessage = tvBlessingMessage;
        this.tvMoney = tvMoney;
        this.tvName = tvName;
        this.tvRecord = tvRecord;
        this.tvStatusDescribe = tvStatusDescribe;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRedPackageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root gets no layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRedPackageDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's own root. The view is
        // added to parent only below, and only when attachToParent is true, which then requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.activity_red_package_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRedPackageDetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups follow field order and stop at the first null, leaving id equal to the missing
        // view's ID. Each typed assignment also casts, so a present view of an incompatible class
        // throws ClassCastException.
        missingId: {
            id = R.id.ivAvatar;
            RadiusImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivCover;
            AppCompatImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.layMoney;
            ConstraintLayout layMoney = rootView.findViewById(id);
            if (layMoney == null) {
                break missingId;
            }

            id = R.id.layReturn;
            ElementView layReturn = rootView.findViewById(id);
            if (layReturn == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.temp;
            View temp = rootView.findViewById(id);
            if (temp == null) {
                break missingId;
            }

            id = R.id.tvBlessingMessage;
            AppCompatTextView tvBlessingMessage = rootView.findViewById(id);
            if (tvBlessingMessage == null) {
                break missingId;
            }

            id = R.id.tvMoney;
            AppCompatTextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvRecord;
            AppCompatTextView tvRecord = rootView.findViewById(id);
            if (tvRecord == null) {
                break missingId;
            }

            id = R.id.tvStatusDescribe;
            AppCompatTextView tvStatusDescribe = rootView.findViewById(id);
            if (tvStatusDescribe == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Every child is confirmed present at this point. Only the ConstraintLayout cast of
            // the root can still throw.
            return new ActivityRedPackageDetailsBinding((ConstraintLayout) rootView, ivAvatar,
                    ivCover, layMoney, layReturn, recyclerView, temp, tvBlessingMessage, tvMoney,
                    tvName, tvRecord, tvStatusDescribe, tvTitle);
        }
        // Example: if ivAvatar through tvMoney are found but tvName is absent, id equals
        // R.id.tvName, and tvRecord, tvStatusDescribe and tvTitle are never searched. The message
        // appends tvName's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
