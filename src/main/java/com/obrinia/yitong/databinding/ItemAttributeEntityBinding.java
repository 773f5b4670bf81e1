/*
 * Binds R.layout.item_attribute_entity, whose LinearLayoutCompat root holds a TagFlowLayout and a
 * name text view. bind exposes the root twice: as the private rootView behind getRoot and as the
 * public field parent. It then looks up the two children by ID and throws a NullPointerException
 * naming the first one missing.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ItemAttributeEntityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * parent is not a separate child: it is the root view itself, so changes made through it affect
   * the whole row.
   */
  @NonNull
  public final LinearLayoutCompat parent;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemAttributeEntityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat parent, @NonNull TagFlowLayout tagFlowLayout,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.parent = parent;
    this.tagFlowLayout = tagFlowLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttributeEntityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttributeEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to addView below; the layout params still come from parent when one is
    // given.
    View root = inflater.inflate(R.layout.item_attribute_entity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttributeEntityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as parent without a lookup, so this step never triggers the missing-ID
      // path; a root that is not a LinearLayoutCompat throws ClassCastException here instead.
      LinearLayoutCompat parent = (LinearLayoutCompat) rootView;

      // tagFlowLayout is checked before tvName, so if both are absent only tagFlowLayout is named;
      // id is assigned just before each break.
      TagFlowLayout tagFlowLayout = rootView.findViewById(R.id.tagFlowLayout);
      if (tagFlowLayout == null) {
        id = R.id.tagFlowLayout;
        break missingId;
      }

      AppCompatTextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }

      return new ItemAttributeEntityBinding((LinearLayoutCompat) rootView, parent, tagFlowLayout,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
