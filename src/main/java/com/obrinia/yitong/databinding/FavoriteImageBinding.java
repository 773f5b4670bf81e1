/*
 * Binds the favorite_image layout, whose root is a ConstraintLayout: inflate creates the tree, and
 * bind finds the ElementView evMore, a RadiusImageView and the tvTime text view by ID. The holder
 * is built only once all three are found; a missing one ends in a NullPointerException naming its
 * ID.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class FavoriteImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementView evMore;

  @NonNull
  public final RadiusImageView ivImage;

  @NonNull
  public final AppCompatTextView tvTime;

  private FavoriteImageBinding(@NonNull ConstraintLayout rootView, @NonNull ElementView evMore,
      @NonNull RadiusImageView ivImage, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.evMore = evMore;
    this.ivImage = ivImage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the ConstraintLayout root that bind casts; any
    // requested attaching follows through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.favorite_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteImageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.evMore;
      ElementView evMore = (ElementView) rootView.findViewById(id);
      if (evMore == null) {
        break missingId;
      }

      id = R.id.ivImage;
      RadiusImageView ivImage = (RadiusImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // This root is cast to ConstraintLayout, so a layout whose top view is another class throws
      // ClassCastException here.
      return new FavoriteImageBinding((ConstraintLayout) rootView, evMore, ivImage, tvTime);
    }
    // id holds the last ID tried, so if ivImage is absent the message names ivImage and tvTime is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
