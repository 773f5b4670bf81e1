/*
 * Wraps the fragment_discover layout, rooted in a LinearLayoutCompat, exposing six row containers,
 * an unread-count text view and a nested binding for an included title bar. The inflate overloads
 * inflate the layout and optionally attach it before bind resolves every child in a fixed order.
 * The title bar is found as a plain View and converted with TemplateTitleBarBinding.bind, so
 * callers reach its children through tpTitle. Any missing ID stops construction with an exception
 * naming that ID.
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

public final class FragmentDiscoverBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat layContact;

    @NonNull
    public final LinearLayoutCompat layMessage;

    @NonNull
    public final LinearLayoutCompat layQr;

    @NonNull
    public final LinearLayoutCompat laySearch;

    @NonNull
    public final LinearLayoutCompat layShopping;

    @NonNull
    public final LinearLayoutCompat layTimeLine;

    /**
     * Holds a nested binding rather than a View; the included title bar's own root is reached
     * through tpTitle.getRoot().
     */
    @NonNull
    public final TemplateTitleBarBinding tpTitle;

    @NonNull
    public final AppCompatTextView tvUnreadNumber;

    private FragmentDiscoverBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat layContact, @NonNull LinearLayoutCompat layMessage,
            @NonNull LinearLayoutCompat layQr, @NonNull LinearLayoutCompat laySearch,
            @NonNull LinearLayoutCompat layShopping, @NonNull LinearLayoutCompat layTimeLine,
            @NonNull TemplateTitleBarBinding tpTitle, @NonNull AppCompatTextView tvUnreadNumber) {
        this.rootView = rootView;
        this.layContact = layContact;
        this.layMessage = layMessage;
        this.layQr = layQr;
        this.laySearch = laySearch;
        this.layShopping = layShopping;
        this.layTimeLine = layTimeLine;
        this.tpTitle = tpTitle;
        this.tvUnreadNumber = tvUnreadNumber;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no parent to supply LayoutParams; the caller must add it
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so bind always receives the layout's own root;
        // attaching afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiscoverBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its ID in id first, so the code after this block names the view that
        // failed; e.g. if only laySearch is absent, the message names R.id.laySearch.
        missingId: {
            id = R.id.layContact;
            LinearLayoutCompat layContact = rootView.findViewById(id);
            if (layContact == null) {
                break missingId;
            }

            id = R.id.layMessage;
            LinearLayoutCompat layMessage = rootView.findViewById(id);
            if (layMessage == null) {
                break missingId;
            }

            id = R.id.layQr;
            LinearLayoutCompat layQr = rootView.findViewById(id);
            if (layQr == null) {
                break missingId;
            }

            id = R.id.laySearch;
            LinearLayoutCompat laySearch = rootView.findViewById(id);
            if (laySearch == null) {
                break missingId;
            }

            id = R.id.layShopping;
            LinearLayoutCompat layShopping = rootView.findViewById(id);
            if (layShopping == null) {
                break missingId;
            }

            id = R.id.layTimeLine;
            LinearLayoutCompat layTimeLine = rootView.findViewById(id);
            if (layTimeLine == null) {
                break missingId;
            }

            id = R.id.tpTitle;
            // Looked up as a plain View because it is only handed on to the nested binding below.
            View tpTitle = rootView.findViewById(id);
            if (tpTitle == null) {
                break missingId;
            }
            // Runs before tvUnreadNumber is checked, so any exception thrown inside that call
            // propagates straight out of this method instead of through the label below.
            TemplateTitleBarBinding binding_tpTitle = TemplateTitleBarBinding.bind(tpTitle);

            id = R.id.tvUnreadNumber;
            AppCompatTextView tvUnreadNumber = rootView.findViewById(id);
            if (tvUnreadNumber == null) {
                break missingId;
            }

            // Passes the nested binding, not the raw included view, as the tpTitle argument; the
            // root cast throws ClassCastException unless it is a LinearLayoutCompat.
            return new FragmentDiscoverBinding((LinearLayoutCompat) rootView, layContact, layMessage,
                    layQr, laySearch, layShopping, layTimeLine, binding_tpTitle, tvUnreadNumber);
        }
        // The resource name appears in package:type/entry form in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
