/*
 * Binds the dialog_wheel_select layout: inflate creates the tree, and bind collects two
 * StateButtons, the ConstraintLayout layAction and a WheelView by ID before building an immutable
 * holder with the root. If any of the four lookups returns null, binding stops with a
 * NullPointerException that names the missing resource.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.pickerview.lib.WheelView;
import com.deadline.statebutton.StateButton;
import com.obrinia.yitong.R;

public final class DialogWheelSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnCancel;

  @NonNull
  public final StateButton btnOK;

  @NonNull
  public final ConstraintLayout layAction;

  @NonNull
  public final WheelView wheelView;

  private DialogWheelSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnCancel, @NonNull StateButton btnOK,
      @NonNull ConstraintLayout layAction, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.layAction = layAction;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWheelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach true the inflater would return the parent, so false is always passed and addView
    // attaches explicitly.
    View root = inflater.inflate(R.layout.dialog_wheel_select, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheelSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnCancel;
      StateButton btnCancel = (StateButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      StateButton btnOK = (StateButton) rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.layAction;
      // findViewById searches all descendants, so bind checks only that each ID exists with the
      // right class, not how the views are nested.
      ConstraintLayout layAction = (ConstraintLayout) rootView.findViewById(id);
      if (layAction == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = (WheelView) rootView.findViewById(id);
      if (wheelView == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException after all
      // four lookups succeed.
      return new DialogWheelSelectBinding((LinearLayoutCompat) rootView, btnCancel, btnOK,
          layAction, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
