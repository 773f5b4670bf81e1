/*
 * Binds the item_home_menu layout, whose root is a LinearLayoutCompat holding a menu icon and a
 * menu name. bind looks up the two children by id. It exposes the root a second time as the public
 * field parent, so the caller can reach the container through either getRoot or parent.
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

public final class ItemHomeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivMenuCover;

  /**
   * The same object that getRoot returns, taken from the root view itself rather than from an id
   * lookup.
   */
  @NonNull
  public final LinearLayoutCompat parent;

  @NonNull
  public final AppCompatTextView tvMenuName;

  private ItemHomeMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivMenuCover, @NonNull LinearLayoutCompat parent,
      @NonNull AppCompatTextView tvMenuName) {
    this.rootView = rootView;
    this.ivMenuCover = ivMenuCover;
    this.parent = parent;
    this.tvMenuName = tvMenuName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params during inflation; attaching is done by the addView
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMenuBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named.
    int id;
    missingId: {
      id = R.id.ivMenuCover;
      AppCompatImageView ivMenuCover = rootView.findViewById(id);
      if (ivMenuCover == null) {
        break missingId;
      }

      // No id lookup and no null check: the root itself is cast, so a root that is not a
      // LinearLayoutCompat throws ClassCastException before tvMenuName is checked.
      LinearLayoutCompat parent = (LinearLayoutCompat) rootView;

      id = R.id.tvMenuName;
      AppCompatTextView tvMenuName = rootView.findViewById(id);
      if (tvMenuName == null) {
        break missingId;
      }

      // rootView and parent are the same reference, so rootView fills two constructor arguments.
      return new ItemHomeMenuBinding((LinearLayoutCompat) rootView, ivMenuCover, parent,
          tvMenuName);
    }
    // Only the ivMenuCover or tvMenuName lookups can reach this point, because parent never breaks
    // out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
