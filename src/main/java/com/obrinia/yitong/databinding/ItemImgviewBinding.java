/*
 * Binds the item_imgview layout, whose single AppCompatImageView is the root. The binding exposes
 * that view only through getRoot and has no public fields.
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

public final class ItemImgviewBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * Stores only the root because the layout has no child views to look up.
   */
  private ItemImgviewBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params, and leaves attaching to the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_imgview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgviewBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, because the @NonNull annotation does not stop a null
    // argument at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given root is not an AppCompatImageView.
    return new ItemImgviewBinding((AppCompatImageView) rootView);
  }
}
