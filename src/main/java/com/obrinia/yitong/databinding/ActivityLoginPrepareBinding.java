/*
 * Binds the views of the activity_login_prepare layout to typed fields: inflate builds the view
 * tree, optionally adds it to a parent, and passes the root to bind. bind looks up each required
 * child by ID and either builds the holder or throws. An instance exists only through bind, so
 * every public field refers to a view found under the root, and callers read these fields instead
 * of repeating findViewById.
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

import com.obrinia.yitong.R;

public final class ActivityLoginPrepareBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatEditText etTel;

  @NonNull
  public final ConstraintLayout layRegion;

  @NonNull
  public final AppCompatTextView tvBottomTip;

  @NonNull
  public final AppCompatTextView tvRegion;

  @NonNull
  public final AppCompatTextView tvRegionPin;

  @NonNull
  public final AppCompatTextView tvTelPin;

  @NonNull
  public final AppCompatTextView tvVersionName;

  /**
   * Private, so bind is the only caller, which is what keeps every field non-null.
   */
  private ActivityLoginPrepareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnNext, @NonNull AppCompatCheckBox checkbox,
      @NonNull AppCompatEditText etTel, @NonNull ConstraintLayout layRegion,
      @NonNull AppCompatTextView tvBottomTip, @NonNull AppCompatTextView tvRegion,
      @NonNull AppCompatTextView tvRegionPin, @NonNull AppCompatTextView tvTelPin,
      @NonNull AppCompatTextView tvVersionName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.checkbox = checkbox;
    this.etTel = etTel;
    this.layRegion = layRegion;
    this.tvBottomTip = tvBottomTip;
    this.tvRegion = tvRegion;
    this.tvRegionPin = tvRegionPin;
    this.tvTelPin = tvTelPin;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityLoginPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies matching layout params and the
    // add happens below. parent must be non-null if attachToParent is true, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_login_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPrepareBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path, and id is set before each
    // lookup so that after a break it still holds the ID that was not found. Lookups run in field
    // order and stop at the first miss, so a layout lacking both tvRegion and tvTelPin reports
    // only tvRegion.
    missingId: {
      id = R.id.btnNext;
      AppCompatButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.etTel;
      AppCompatEditText etTel = rootView.findViewById(id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.layRegion;
      ConstraintLayout layRegion = rootView.findViewById(id);
      if (layRegion == null) {
        break missingId;
      }

      id = R.id.tvBottomTip;
      AppCompatTextView tvBottomTip = rootView.findViewById(id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      AppCompatTextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvRegionPin;
      AppCompatTextView tvRegionPin = rootView.findViewById(id);
      if (tvRegionPin == null) {
        break missingId;
      }

      id = R.id.tvTelPin;
      AppCompatTextView tvTelPin = rootView.findViewById(id);
      if (tvTelPin == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      AppCompatTextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayoutCompat.
      return new ActivityLoginPrepareBinding((LinearLayoutCompat) rootView, btnNext, checkbox,
          etTel, layRegion, tvBottomTip, tvRegion, tvRegionPin, tvTelPin, tvVersionName);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the view
    // instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
