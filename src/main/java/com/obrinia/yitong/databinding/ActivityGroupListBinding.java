/*
 * Binds the activity_group_list layout, whose root must be a LinearLayoutCompat, to its single
 * RecyclerView child. Both inflate overloads inflate without attaching, optionally add the root to
 * the parent, and pass it to bind, the only path to the private constructor.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;

/**
 * View binding for the layout {@code activity_group_list}.
 */
public final class ActivityGroupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerview;

  private ActivityGroupListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the result the layout's root rather than parent, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.activity_group_list, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      // If no view with R.id.recyclerview exists under rootView, control leaves the block, no
      // binding is created, and the exception below names that ID.
      if (recyclerview == null) {
        break missingId;
      }

      return new ActivityGroupListBinding((LinearLayoutCompat) rootView, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
