/*
 * Binds the item_image_view layout, whose only view is an AppCompatImageView root. That single
 * view is exposed both through getRoot and as the field ivImage.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;

public final class ItemImageViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * The same object as rootView, because the layout's only view is the root itself.
   */
  @NonNull
  public final AppCompatImageView ivImage;

  private ItemImageViewBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching, when requested, is done by the addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root fails here with a named exception
    // instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done; the root is cast directly, so a root that is not an AppCompatImageView
    // throws ClassCastException.
    AppCompatImageView ivImage = (AppCompatImageView) rootView;

    return new ItemImageViewBinding((AppCompatImageView) rootView, ivImage);
  }
}
