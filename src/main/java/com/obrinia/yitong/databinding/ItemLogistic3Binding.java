/*
 * Caches references to the children of the item_logistic_3 layout so callers reach them through
 * fields instead of lookups. Either inflate path ends in bind. bind requires all three child ids
 * to resolve under the root and throws, naming the first id that does not, before any binding
 * object exists.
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

import com.obrinia.yitong.R;

public final class ItemLogistic3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final View viewCircle;

  private ItemLogistic3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parent, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTime, @NonNull View viewCircle) {
    this.rootView = rootView;
    // parent and rootView are the same ConstraintLayout; bind casts the root once and passes it
    // twice.
    this.parent = parent;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.viewCircle = viewCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogistic3Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a container and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogistic3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the root is added to parent below only when asked,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_logistic_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogistic3Binding bind(@NonNull View rootView) {
    ConstraintLayout parent = (ConstraintLayout) rootView;

    // Tracks the id being looked up, so the error path after the labeled block can report which
    // one was missing.
    int id;
    missingId: {
      id = R.id.tvContent;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewCircle;
      View viewCircle = rootView.findViewById(id);
      if (viewCircle == null) {
        break missingId;
      }

      return new ItemLogistic3Binding((ConstraintLayout) rootView, parent, tvContent, tvTime,
          viewCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
