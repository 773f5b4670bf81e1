/*
 * Gives typed, final references to the views of the item_logistic_1 layout. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up each required child by id in a
 * fixed order, then either calls the private constructor or throws, naming the first id it could
 * not find.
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

public final class ItemLogistic1Binding implements ViewBinding {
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

  private ItemLogistic1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parent, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTime, @NonNull View viewCircle) {
    this.rootView = rootView;
    // Same object as rootView: bind passes the root, cast to ConstraintLayout, for both arguments.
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
  public static ItemLogistic1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogistic1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens below, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_logistic_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogistic1Binding bind(@NonNull View rootView) {
    ConstraintLayout parent = (ConstraintLayout) rootView;

    // id is reassigned before each lookup, so after a break it names the missing view; for
    // example, if tvContent is found but tvTime is null, id is left at R.id.tvTime for the
    // message.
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

      return new ItemLogistic1Binding((ConstraintLayout) rootView, parent, tvContent, tvTime,
          viewCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
