/*
 * Gives typed access to six children of the activity_recharge layout: a StateButton, two
 * AppCompatCheckBox views, an AppCompatEditText, an AppCompatImageView and an AppCompatTextView.
 * inflate builds the tree and bind validates it. bind checks each child's presence in a fixed
 * order and constructs the holder only if all six are found, so a returned binding has no null
 * field. getRoot yields the LinearLayoutCompat the tree was bound from.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.yitong.R;

public final class ActivityRechargeBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final StateButton btnSubmit;

    @NonNull
    public final AppCompatCheckBox checkboxAli;

    @NonNull
    public final AppCompatCheckBox checkboxWx;

    @NonNull
    public final AppCompatEditText etBalance;

    @NonNull
    public final AppCompatImageView ivRmb;

    @NonNull
    public final AppCompatTextView tvName;

    /**
     * checkboxAli and checkboxWx share a type, so their argument order has to match the call in
     * bind. Nothing else tells them apart.
     */
    private ActivityRechargeBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull StateButton btnSubmit, @NonNull AppCompatCheckBox checkboxAli,
            @NonNull AppCompatCheckBox checkboxWx, @NonNull AppCompatEditText etBalance,
            @NonNull AppCompatImageView ivRmb, @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.checkboxAli = checkboxAli;
        this.checkboxWx = checkboxWx;
        this.etBalance = etBalance;
        this.ivRmb = ivRmb;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root gets no layout parameters from inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. Adding it to the parent is handled
        // separately, which means a true attachToParent with a null parent fails in addView with
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Searches run top to bottom and halt at the first absent view, with id left pointing at
        // it. A view whose class does not match the declared type throws ClassCastException during
        // its assignment instead.
        missingId: {
            id = R.id.btnSubmit;
            StateButton btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.checkboxAli;
            AppCompatCheckBox checkboxAli = rootView.findViewById(id);
            if (checkboxAli == null) {
                break missingId;
            }

            id = R.id.checkboxWx;
            AppCompatCheckBox checkboxWx = rootView.findViewById(id);
            if (checkboxWx == null) {
                break missingId;
            }

            id = R.id.etBalance;
            AppCompatEditText etBalance = rootView.findViewById(id);
            if (etBalance == null) {
                break missingId;
            }

            id = R.id.ivRmb;
            AppCompatImageView ivRmb = rootView.findViewById(id);
            if (ivRmb == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast after the children are resolved, so a non-LinearLayoutCompat root
            // is only detected at this point.
            return new ActivityRechargeBinding((LinearLayoutCompat) rootView, btnSubmit,
                    checkboxAli, checkboxWx, etBalance, ivRmb, tvName);
        }
        // Example: if checkboxAli is missing, id equals R.id.checkboxAli and the later lookups are
        // skipped. The NullPointerException names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
