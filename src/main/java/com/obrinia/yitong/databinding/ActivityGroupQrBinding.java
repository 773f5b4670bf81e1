/*
 * Binds the activity_group_qr layout to an image view, a LQRNineGridImageView, two text views and
 * a nested AppTitleBarMoreBinding for the title bar. Every inflate call ends in bind, which looks
 * up children in declaration order and wraps the title bar view in its own binding. The result is
 * constructed only when every lookup succeeded; otherwise bind throws, naming the first missing
 * ID.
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
import com.lqr.ninegridimageview.LQRNineGridImageView;

/**
 * View binding for the layout {@code activity_group_qr}.
 */
public final class ActivityGroupQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivQr;

  /**
   * Holds the nested binding built from the view with ID layTitle, not that view itself.
   */
  @NonNull
  public final AppTitleBarMoreBinding layTitle;

  @NonNull
  public final LQRNineGridImageView lqrAvatar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTip;

  private ActivityGroupQrBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivQr, @NonNull AppTitleBarMoreBinding layTitle,
      @NonNull LQRNineGridImageView lqrAvatar, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.ivQr = ivQr;
    this.layTitle = layTitle;
    this.lqrAvatar = lqrAvatar;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root; with true, inflate would return parent and
    // the cast in bind would target the wrong view.
    View root = inflater.inflate(R.layout.activity_group_qr, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupQrBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivQr;
      AppCompatImageView ivQr = rootView.findViewById(id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.layTitle;
      // Looked up as a plain View because only the nested bind consumes it. The null check comes
      // first, so AppTitleBarMoreBinding.bind is never reached with null.
      View layTitle = rootView.findViewById(id);
      if (layTitle == null) {
        break missingId;
      }
      // Runs before lqrAvatar is looked up, so if this nested bind throws, that exception surfaces
      // ahead of any missing-ID error for the later views.
      AppTitleBarMoreBinding binding_layTitle = AppTitleBarMoreBinding.bind(layTitle);

      id = R.id.lqrAvatar;
      LQRNineGridImageView lqrAvatar = rootView.findViewById(id);
      if (lqrAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new ActivityGroupQrBinding((LinearLayoutCompat) rootView, ivQr, binding_layTitle,
          lqrAvatar, tvName, tvTip);
    }
    // For example, with only tvTip absent, id is R.id.tvTip here and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
