/*
 * Binds the activity_mine_qr layout, including a nested title bar that gets its own binding
 * object. inflate builds the tree and hands the root to bind, which looks up the avatar, two image
 * views, the title bar and three text views in that order. The title bar is found as a plain View
 * and passed to AppTitleBarMoreBinding.bind, so the layTitle field holds that nested binding
 * rather than a widget. Any missing ID stops the lookups and raises a NullPointerException naming
 * it.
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
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.databinding.AppTitleBarMoreBinding;
import com.obrinia.yitong.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ActivityMineQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RadiusImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivGender;

  @NonNull
  public final AppCompatImageView ivQr;

  /**
   * Holds the nested binding built from the view found at R.id.layTitle, not the view itself;
   * callers reach the bar through this object.
   */
  @NonNull
  public final AppTitleBarMoreBinding layTitle;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRegion;

  @NonNull
  public final AppCompatTextView tvTip;

  private ActivityMineQrBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadiusImageView ivAvatar, @NonNull AppCompatImageView ivGender,
      @NonNull AppCompatImageView ivQr, @NonNull AppTitleBarMoreBinding layTitle,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRegion,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.ivQr = ivQr;
    this.layTitle = layTitle;
    this.tvName = tvName;
    this.tvRegion = tvRegion;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityMineQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; if attachToParent is true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_mine_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineQrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivGender;
      AppCompatImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivQr;
      AppCompatImageView ivQr = rootView.findViewById(id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.layTitle;
      // Typed as View because it is handed to another binding. The null check here runs before
      // that nested bind, so a missing title bar is reported under R.id.layTitle.
      View layTitle = rootView.findViewById(id);
      if (layTitle == null) {
        break missingId;
      }
      // Built before tvName is looked up, so the nested binding is created even if a later lookup
      // in this method fails.
      AppTitleBarMoreBinding binding_layTitle = AppTitleBarMoreBinding.bind(layTitle);

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      AppCompatTextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityMineQrBinding((LinearLayoutCompat) rootView, ivAvatar, ivGender, ivQr,
          binding_layTitle, tvName, tvRegion, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
