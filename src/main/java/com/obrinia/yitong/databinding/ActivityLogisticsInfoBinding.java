/*
 * Holds typed references to the RecyclerView and two text views of the activity_logistics_info
 * layout. inflate creates the tree and passes its root to bind, which resolves the three children
 * in order and builds the holder, or throws naming the first ID it could not find.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;

public final class ActivityLogisticsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvAdName;

  @NonNull
  public final AppCompatTextView tvTid;

  private ActivityLogisticsInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvAdName,
      @NonNull AppCompatTextView tvTid) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvAdName = tvAdName;
    this.tvTid = tvTid;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogisticsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done by addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_logistics_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogisticsInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching, so a break leaves id pointing at the
    // missing view. For example, if recyclerView is found but tvAdName is not, the message names
    // tvAdName and tvTid is never searched.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAdName;
      AppCompatTextView tvAdName = rootView.findViewById(id);
      if (tvAdName == null) {
        break missingId;
      }

      id = R.id.tvTid;
      AppCompatTextView tvTid = rootView.findViewById(id);
      if (tvTid == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat or this cast fails.
      return new ActivityLogisticsInfoBinding((LinearLayoutCompat) rootView, recyclerView, tvAdName,
          tvTid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
