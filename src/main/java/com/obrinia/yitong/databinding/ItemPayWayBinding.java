/*
 * Wraps the item_pay_way layout, whose root is a LinearLayoutCompat. It gives final fields for the
 * two images, a selection container, the name text, and the root itself under the name parent.
 * inflate builds the tree and forwards it to bind, which resolves ivCover, ivSelect, laySelect and
 * tvName in turn and throws with the first missing id's name.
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

import com.obrinia.yitong.R;

public final class ItemPayWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final LinearLayoutCompat laySelect;

  /**
   * The same object as rootView; bind assigns it from the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayoutCompat parent;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemPayWayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivSelect,
      @NonNull LinearLayoutCompat laySelect, @NonNull LinearLayoutCompat parent,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSelect = ivSelect;
    this.laySelect = laySelect;
    this.parent = parent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is attached by addView below when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayWayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      AppCompatImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.laySelect;
      LinearLayoutCompat laySelect = rootView.findViewById(id);
      if (laySelect == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing ivCover, ivSelect or laySelect is reported
      // first, while a root of the wrong type throws ClassCastException before tvName is checked.
      LinearLayoutCompat parent = (LinearLayoutCompat) rootView;

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPayWayBinding((LinearLayoutCompat) rootView, ivCover, ivSelect, laySelect,
          parent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
