/*
 * Gives typed references to the three views of the item_poi row: the check mark and the two text
 * fields. inflate creates the row and passes it to bind, which finds ivSelect, tvName and tvSub in
 * that order. If one is missing, bind throws a NullPointerException naming its resource. Otherwise
 * it returns the binding with the root cast to ConstraintLayout. LocationAdapter fills the same
 * ids through its view holder rather than through this class.
 */
package com.yang.lib_amap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yang.lib_amap.R;

public final class ItemPoiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSub;

  /**
   * Private, so a binding exists only after all three views have been found.
   */
  private ItemPoiBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivSelect,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSub) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvName = tvName;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand only when attachToParent is true. In that case parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the view being searched for, so a break leaves it pointing at the
    // one that is missing.
    missingId: {
      id = R.id.ivSelect;
      AppCompatImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSub;
      AppCompatTextView tvSub = rootView.findViewById(id);
      if (tvSub == null) {
        break missingId;
      }

      // The row root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ItemPoiBinding((ConstraintLayout) rootView, ivSelect, tvName, tvSub);
    }
    // The failing id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
