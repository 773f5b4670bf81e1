/*
 * Binds the activity_add_contact layout: two image views, a ConstraintLayout row, a label, and an
 * included search template. The included template is wrapped in its own TemplateSearchBinding
 * rather than exposed as a bare view. Inflate passes the root to bind, which checks each ID in
 * order and stops at the first one missing.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;

public final class ActivityAddContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivQr;

  @NonNull
  public final AppCompatImageView ivTemp;

  @NonNull
  public final ConstraintLayout layScan;

  /**
   * Holds a nested binding object instead of a view; bind builds it from the view found under
   * R.id.tempSearch.
   */
  @NonNull
  public final TemplateSearchBinding tempSearch;

  @NonNull
  public final AppCompatTextView tvQuLiaoId;

  private ActivityAddContactBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivQr, @NonNull AppCompatImageView ivTemp,
      @NonNull ConstraintLayout layScan, @NonNull TemplateSearchBinding tempSearch,
      @NonNull AppCompatTextView tvQuLiaoId) {
    this.rootView = rootView;
    this.ivQr = ivQr;
    this.ivTemp = ivTemp;
    this.layScan = layScan;
    this.tempSearch = tempSearch;
    this.tvQuLiaoId = tvQuLiaoId;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the root is attached by the addView call below,
    // and only when asked.
    View root = inflater.inflate(R.layout.activity_add_contact, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.ivQr;
      AppCompatImageView ivQr = rootView.findViewById(id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.ivTemp;
      AppCompatImageView ivTemp = rootView.findViewById(id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.layScan;
      ConstraintLayout layScan = rootView.findViewById(id);
      if (layScan == null) {
        break missingId;
      }

      id = R.id.tempSearch;
      // Looked up as a plain View because only its presence is checked here. The typed lookup of
      // whatever sits inside it is left to TemplateSearchBinding.bind.
      View tempSearch = rootView.findViewById(id);
      if (tempSearch == null) {
        break missingId;
      }
      // Runs only after the included root was found, so the nested bind never receives null; the
      // views inside the include are resolved by that call, not by this chain.
      TemplateSearchBinding binding_tempSearch = TemplateSearchBinding.bind(tempSearch);

      id = R.id.tvQuLiaoId;
      AppCompatTextView tvQuLiaoId = rootView.findViewById(id);
      if (tvQuLiaoId == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayoutCompat; the nested binding is stored in
      // place of the included view.
      return new ActivityAddContactBinding((LinearLayoutCompat) rootView, ivQr, ivTemp, layScan,
          binding_tempSearch, tvQuLiaoId);
    }
    // id holds the ID whose lookup failed, and it is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
