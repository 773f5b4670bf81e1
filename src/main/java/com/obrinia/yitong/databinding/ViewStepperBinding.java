/*
 * Binds the view_stepper layout: a LinearLayout root with two ElementView children, evAdd and
 * evReduce, and the text view tvNum. inflate creates the tree, attaches it to parent on request
 * and calls bind. bind finds the three ids in order and throws a NullPointerException naming the
 * first missing one.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

public final class ViewStepperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ElementView evAdd;

  @NonNull
  public final ElementView evReduce;

  @NonNull
  public final AppCompatTextView tvNum;

  private ViewStepperBinding(@NonNull LinearLayout rootView, @NonNull ElementView evAdd,
      @NonNull ElementView evReduce, @NonNull AppCompatTextView tvNum) {
    this.rootView = rootView;
    this.evAdd = evAdd;
    this.evReduce = evReduce;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStepperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stepper, parent, false);
    // attachToParent true requires a non-null parent, else addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStepperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it names the failed view; a missing
    // evReduce is reported and tvNum is never checked.
    missingId: {
      id = R.id.evAdd;
      ElementView evAdd = rootView.findViewById(id);
      if (evAdd == null) {
        break missingId;
      }

      id = R.id.evReduce;
      ElementView evReduce = rootView.findViewById(id);
      if (evReduce == null) {
        break missingId;
      }

      id = R.id.tvNum;
      AppCompatTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout or a subclass of it; the cast fails with
      // ClassCastException otherwise.
      return new ViewStepperBinding((LinearLayout) rootView, evAdd, evReduce, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
