/*
 * Wraps the fragment_contact layout, rooted in a LinearLayoutCompat, exposing nineteen descendant
 * views: app bar and coordinator containers, two title bars, search and more buttons, group and
 * new-contact rows, avatar images, a RecyclerView, a quick side bar with its tips view and two
 * text views. The inflate overloads inflate and optionally attach the layout, then pass the root
 * to bind. bind checks every child in a fixed order and constructs the binding only when all
 * nineteen are present; otherwise it throws with the name of the first missing ID, so no partially
 * filled instance can exist.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.side.QuickSideBarTipsView;
import com.obrinia.side.QuickSideBarView;
import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;
import com.google.android.material.appbar.AppBarLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class FragmentContactBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Every public field is assigned once from bind's lookups and is never null, because a missing
     * view stops construction.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ElementView evMore;

    @NonNull
    public final ElementView evMore2;

    @NonNull
    public final ElementView evSearch;

    @NonNull
    public final ElementView evSearch2;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final RadiusImageView ivGroup;

    @NonNull
    public final RadiusImageView ivMsgAvatar;

    @NonNull
    public final ConstraintLayout layActivityTitleBar;

    @NonNull
    public final ConstraintLayout layFragmentTitleBar;

    @NonNull
    public final ConstraintLayout layGroup;

    @NonNull
    public final ConstraintLayout layNewContact;

    @NonNull
    public final ElementView layReturn;

    @NonNull
    public final QuickSideBarTipsView quickSideBarTipsView;

    @NonNull
    public final QuickSideBarView quickSideBarView;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final AppCompatTextView tvTitleName;

    @NonNull
    public final AppCompatTextView tvUnreadNumber;

    /**
     * Only bind calls this, after every lookup has returned a view; the argument order here does
     * not follow the lookup order in bind.
     */
    private FragmentContactBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull ElementView evMore, @NonNull ElementView evMore2,
            @NonNull ElementView evSearch, @NonNull ElementView evSearch2,
            @NonNull FrameLayout frameLayout, @NonNull RadiusImageView ivGroup,
            @NonNull RadiusImageView ivMsgAvatar, @NonNull ConstraintLayout layActivityTitleBar,
            @NonNull ConstraintLayout layFragmentTitleBar, @NonNull ConstraintLayout layGroup,
            @NonNull ConstraintLayout layNewContact, @NonNull ElementView layReturn,
            @NonNull QuickSideBarTipsView quickSideBarTipsView,
            @NonNull QuickSideBarView quickSideBarView, @NonNull RecyclerView recyclerview,
            @NonNull AppCompatTextView tvTitleName, @NonNull AppCompatTextView tvUnreadNumber) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.evMore = evMore;
        this.evMore2 = evMore2;
        this.evSearch = evSearch;
        this.evSearch2 = evSearch2;
        this.frameLayout = frameLayout;
        this.ivGroup = ivGroup;
        this.ivMsgAvatar = ivMsgAvatar;
        this.layActivityTitleBar = layActivityTitleBar;
        this.layFragmentTitleBar = layFragmentTitleBar;
        this.layGroup = layGroup;
        this.layNewContact = layNewContact;
        this.layReturn = layReturn;
        this.quickSideBarTipsView = quickSideBarTipsView;
        this.quickSideBarView = quickSideBarView;
        this.recyclerview = recyclerview;
        this.tvTitleName = tvTitleName;
        this.tvUnreadNumber = tvUnreadNumber;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // Overrides ViewBinding.getRoot with the narrower LinearLayoutCompat type, so callers need
        // no cast.
        return rootView;
    }

    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent and left detached; the caller adds it to a container
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater keeps the root detached while still letting a non-null
        // parent supply LayoutParams; addView then attaches it only on request and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it names the view that failed;
        // with nineteen lookups the reported one is whichever missing view comes earliest in this
        // order.
        missingId: {
            id = R.id.appBarLayout;
            // findViewById searches the whole subtree below the root, so views nested inside the
            // coordinator or app bar are found directly from here.
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.evMore;
            ElementView evMore = rootView.findViewById(id);
            if (evMore == null) {
                break missingId;
            }

            id = R.id.evMore2;
            ElementView evMore2 = rootView.findViewById(id);
            if (evMore2 == null) {
                break missingId;
            }

            id = R.id.evSearch;
            ElementView evSearch = rootView.findViewById(id);
            if (evSearch == null) {
                break missingId;
            }

            id = R.id.evSearch2;
            ElementView evSearch2 = rootView.findViewById(id);
            if (evSearch2 == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = rootView.findViewById(id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.ivGroup;
            RadiusImageView ivGroup = rootView.findViewById(id);
            if (ivGroup == null) {
                break missingId;
            }

            id = R.id.ivMsgAvatar;
            RadiusImageView ivMsgAvatar = rootView.findViewById(id);
            if (ivMsgAvatar == null) {
                break missingId;
            }

            // Both title-bar containers are required; a layout lacking either one fails binding,
            // not just the use of that field.
            id = R.id.layActivityTitleBar;
            ConstraintLayout layActivityTitleBar = rootView.findViewById(id);
            if (layActivityTitleBar == null) {
                break missingId;
            }

            id = R.id.layFragmentTitleBar;
            ConstraintLayout layFragmentTitleBar = rootView.findViewById(id);
            if (layFragmentTitleBar == null) {
                break missingId;
            }

            id = R.id.layGroup;
            ConstraintLayout layGroup = rootView.findViewById(id);
            if (layGroup == null) {
                break missingId;
            }

            id = R.id.layNewContact;
            ConstraintLayout layNewContact = rootView.findViewById(id);
            if (layNewContact == null) {
                break missingId;
            }

            id = R.id.layReturn;
            ElementView layReturn = rootView.findViewById(id);
            if (layReturn == null) {
                break missingId;
            }

            id = R.id.quickSideBarTipsView;
            QuickSideBarTipsView quickSideBarTipsView = rootView.findViewById(id);
            if (quickSideBarTipsView == null) {
                break missingId;
            }

            id = R.id.quickSideBarView;
            QuickSideBarView quickSideBarView = rootView.findViewById(id);
            if (quickSideBarView == null) {
                break missingId;
            }

            // The RecyclerView is returned as found, with no adapter or layout manager set by this
            // class.
            id = R.id.recyclerview;
            RecyclerView recyclerview = rootView.findViewById(id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.tvTitleName;
            AppCompatTextView tvTitleName = rootView.findViewById(id);
            if (tvTitleName == null) {
                break missingId;
            }

            id = R.id.tvUnreadNumber;
            AppCompatTextView tvUnreadNumber = rootView.findViewById(id);
            if (tvUnreadNumber == null) {
                break missingId;
            }

            // Reached only when all nineteen references are non-null; the cast throws
            // ClassCastException if the root is not a LinearLayoutCompat.
            return new FragmentContactBinding((LinearLayoutCompat) rootView, appBarLayout,
                    coordinatorLayout, evMore, evMore2, evSearch, evSearch2, frameLayout, ivGroup,
                    ivMsgAvatar, layActivityTitleBar, layFragmentTitleBar, layGroup, layNewContact,
                    layReturn, quickSideBarTipsView, quickSideBarView, recyclerview, tvTitleName,
                    tvUnreadNumber);
        }
        // getResourceName turns the stored ID into a package:type/entry string for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
