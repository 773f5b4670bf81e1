/*
 * Binds the item_group layout, which holds two avatar views, a RadiusImageView and an
 * LQRNineGridImageView, inside a FrameLayout together with a name text. inflate builds the layout
 * and passes its root to bind. bind requires all four children, so a layout variant that leaves
 * out either avatar view cannot be bound.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;
import com.lqr.ninegridimageview.LQRNineGridImageView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView ivAvatar;

  /**
   * layAvatar is the FrameLayout holding the avatar views, so callers can change the avatar area
   * as a single unit.
   */
  @NonNull
  public final FrameLayout layAvatar;

  @NonNull
  public final LQRNineGridImageView lqrAvatar;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemGroupBinding(@NonNull ConstraintLayout rootView, @NonNull RadiusImageView ivAvatar,
      @NonNull FrameLayout layAvatar, @NonNull LQRNineGridImageView lqrAvatar,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layAvatar = layAvatar;
    this.lqrAvatar = lqrAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false here so that attaching is done by the addView below; a true
    // attachToParent with a null parent would fail there.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named.
    int id;
    // ivAvatar, layAvatar, lqrAvatar and tvName are looked up in that order, and the first one
    // found missing is the one the exception names.
    missingId: {
      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layAvatar;
      FrameLayout layAvatar = rootView.findViewById(id);
      if (layAvatar == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemGroupBinding((ConstraintLayout) rootView, ivAvatar, layAvatar, lqrAvatar,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
