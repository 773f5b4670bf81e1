/*
 * Binds the views of the item_logistic_2 layout to final, typed fields. inflate builds the tree
 * from that layout and passes its root to bind. bind resolves tvContent, tvTime and viewCircle in
 * that order and builds the binding only when each one is present; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class ItemLogistic2Binding implements ViewBinding {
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

  private ItemLogistic2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parent, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTime, @NonNull View viewCircle) {
    this.rootView = rootView;
    // Refers to the root view itself, the same object getRoot returns.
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
  public static ItemLogistic2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogistic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_logistic_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogistic2Binding bind(@NonNull View rootView) {
    // A root of any other type throws ClassCastException here, before any child lookup.
    ConstraintLayout parent = (ConstraintLayout) rootView;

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

      return new ItemLogistic2Binding((ConstraintLayout) rootView, parent, tvContent, tvTime,
          viewCircle);
    }
    // Reached only through a break; for example, if only viewCircle is absent, id is
    // R.id.viewCircle and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
