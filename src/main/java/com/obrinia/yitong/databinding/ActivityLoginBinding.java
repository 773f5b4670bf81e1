/*
 * Binds the activity_login layout to its LinearLayoutCompat root and ten child views: two buttons,
 * a check box, an edit text, a ConstraintLayout, an ElementView and four text views. Both inflate
 * overloads inflate the layout unattached, optionally add it to the parent, and hand the root to
 * bind. bind looks up the IDs in declaration order, breaks out on the first null, and otherwise
 * constructs the binding with the views in the same order.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

/**
 * View binding for the layout {@code activity_login}.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to this type, so the layout's top view must be
   * a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnSendCode;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final ConstraintLayout layRegion;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final AppCompatTextView tvBottomTip;

  @NonNull
  public final AppCompatTextView tvCodePin;

  @NonNull
  public final AppCompatTextView tvTel;

  @NonNull
  public final AppCompatTextView tvTelPin;

  /**
   * Four parameters are AppCompatTextView and two are AppCompatButton, so the argument order in
   * bind must match this list. A swapped pair would compile and silently mislabel views.
   */
  private ActivityLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatButton btnSendCode,
      @NonNull AppCompatCheckBox checkbox, @NonNull AppCompatEditText etCode,
      @NonNull ConstraintLayout layRegion, @NonNull ElementView layReturn,
      @NonNull AppCompatTextView tvBottomTip, @NonNull AppCompatTextView tvCodePin,
      @NonNull AppCompatTextView tvTel, @NonNull AppCompatTextView tvTelPin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.checkbox = checkbox;
    this.etCode = etCode;
    this.layRegion = layRegion;
    this.layReturn = layReturn;
    this.tvBottomTip = tvBottomTip;
    this.tvCodePin = tvCodePin;
    this.tvTel = tvTel;
    this.tvTelPin = tvTelPin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root; with true, inflate would return parent and
    // bind would cast the wrong view.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnLogin;
      AppCompatButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      AppCompatButton btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // The assignment casts the found view to AppCompatCheckBox, so a view with this ID but
      // another class throws a ClassCastException instead of reaching the missing-ID path.
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.etCode;
      AppCompatEditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      // layRegion is a ConstraintLayout container, unlike the widget lookups around it, and is
      // checked only for presence under this ID.
      id = R.id.layRegion;
      ConstraintLayout layRegion = rootView.findViewById(id);
      if (layRegion == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.tvBottomTip;
      AppCompatTextView tvBottomTip = rootView.findViewById(id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tvCodePin;
      AppCompatTextView tvCodePin = rootView.findViewById(id);
      if (tvCodePin == null) {
        break missingId;
      }

      id = R.id.tvTel;
      AppCompatTextView tvTel = rootView.findViewById(id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tvTelPin;
      AppCompatTextView tvTelPin = rootView.findViewById(id);
      if (tvTelPin == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayoutCompat) rootView, btnLogin, btnSendCode,
          checkbox, etCode, layRegion, layReturn, tvBottomTip, tvCodePin, tvTel, tvTelPin);
    }
    // For example, if both tvTel and tvTelPin are absent, the break at tvTel skips the tvTelPin
    // lookup, so only tvTel is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
