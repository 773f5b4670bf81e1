/*
 * Binds the item_logistic_0 layout. It exposes the ConstraintLayout root as parent, along with a
 * content text, a time text and a plain View named viewCircle. bind casts the root first and then
 * resolves the three children by id in order. It throws with the name of the first child that is
 * absent.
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

public final class ItemLogistic0Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed as a public field so callers can reach the container
   * without calling getRoot.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Typed as a plain View, so any view class under the viewCircle id satisfies bind.
   */
  @NonNull
  public final View viewCircle;

  private ItemLogistic0Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parent, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTime, @NonNull View viewCircle) {
    this.rootView = rootView;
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
  public static ItemLogistic0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogistic0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is done by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_logistic_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogistic0Binding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // even when every child exists. This step never breaks, so id is always set before the throw
      // below can run.
      ConstraintLayout parent = (ConstraintLayout) rootView;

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

      // viewCircle is checked last, so it is reported only when tvContent and tvTime are both
      // present.
      id = R.id.viewCircle;
      View viewCircle = rootView.findViewById(id);
      if (viewCircle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as parent, so both fields refer to the
      // same view.
      return new ItemLogistic0Binding((ConstraintLayout) rootView, parent, tvContent, tvTime,
          viewCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
