/*
 * Turns an inflated activity_payment_pwd_set view tree into an object with eight typed, final
 * references to its child views. Both inflate overloads build the tree and pass it to bind. bind
 * looks up each child by ID in a fixed order and constructs the instance only when all of them are
 * present. A caller that already holds the tree can call bind directly. Nothing here changes after
 * construction, and getRoot hands back the tree's top view.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;

public final class ActivityPaymentPwdSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton btnAction;

    @NonNull
    public final AppCompatButton btnSendCode;

    @NonNull
    public final AppCompatEditText etCode;

    @NonNull
    public final AppCompatEditText etConfirmPwd;

    @NonNull
    public final AppCompatEditText etPwd;

    @NonNull
    public final LinearLayoutCompat layCode;

    @NonNull
    public final LinearLayoutCompat layConfirmPaymentPwd;

    @NonNull
    public final LinearLayoutCompat laySetPaymentPwd;

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * no argument is null.
     */
    private ActivityPaymentPwdSetBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatButton btnAction, @NonNull AppCompatButton btnSendCode,
            @NonNull AppCompatEditText etCode, @NonNull AppCompatEditText etConfirmPwd,
            @NonNull AppCompatEditText etPwd, @NonNull LinearLayoutCompat layCode,
            @NonNull LinearLayoutCompat layConfirmPaymentPwd,
            @NonNull LinearLayoutCompat laySetPaymentPwd) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnSendCode = btnSendCode;
        this.etCode = etCode;
        this.etConfirmPwd = etConfirmPwd;
        this.etPwd = etPwd;
        this.layCode = layCode;
        this.layConfirmPaymentPwd = layConfirmPaymentPwd;
        this.laySetPaymentPwd = laySetPaymentPwd;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentPwdSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's XML layout_ attributes produce no layout parameters
        // until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentPwdSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout parameters.
        // Attaching is done by hand below, so this returns the layout's own root, not the parent.
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_payment_pwd_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentPwdSetBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each ID is stored in id before its lookup. A break therefore leaves id naming the first
        // absent view, and no later views are searched. findViewById also casts to the declared
        // type, so a view with a matching ID but an incompatible class throws ClassCastException
        // instead.
        missingId: {
            id = R.id.btnAction;
            AppCompatButton btnAction = rootView.findViewById(id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btnSendCode;
            AppCompatButton btnSendCode = rootView.findViewById(id);
            if (btnSendCode == null) {
                break missingId;
            }

            id = R.id.etCode;
            AppCompatEditText etCode = rootView.findViewById(id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.etConfirmPwd;
            AppCompatEditText etConfirmPwd = rootView.findViewById(id);
            if (etConfirmPwd == null) {
                break missingId;
            }

            id = R.id.etPwd;
            AppCompatEditText etPwd = rootView.findViewById(id);
            if (etPwd == null) {
                break missingId;
            }

            id = R.id.layCode;
            LinearLayoutCompat layCode = rootView.findViewById(id);
            if (layCode == null) {
                break missingId;
            }

            id = R.id.layConfirmPaymentPwd;
            LinearLayoutCompat layConfirmPaymentPwd = rootView.findViewById(id);
            if (layConfirmPaymentPwd == null) {
                break missingId;
            }

            id = R.id.laySetPaymentPwd;
            LinearLayoutCompat laySetPaymentPwd = rootView.findViewById(id);
            if (laySetPaymentPwd == null) {
                break missingId;
            }

            return new ActivityPaymentPwdSetBinding((LinearLayoutCompat) rootView, btnAction,
                    btnSendCode, etCode, etConfirmPwd, etPwd, layCode, layConfirmPaymentPwd,
                    laySetPaymentPwd);
        }
        // Example: if btnAction and btnSendCode are found but etCode is not, id still holds
        // R.id.etCode. The message is then the fixed prefix plus that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
