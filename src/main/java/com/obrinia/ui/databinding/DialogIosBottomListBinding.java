/*
 * Binds the dialog_ios_bottom_list layout: a LinearLayoutCompat root, a cancel StateButton and a
 * LinearLayoutCompat content container. The inflate overloads both end in bind. Bind looks up the
 * two children by ID, reports the first missing one by resource name, and otherwise wraps both
 * with the root in a new binding.
 */
package com.obrinia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.ui.R;

public final class DialogIosBottomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnCancel;

  @NonNull
  public final LinearLayoutCompat layContent;

  private DialogIosBottomListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnCancel, @NonNull LinearLayoutCompat layContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.layContent = layContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIosBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIosBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout's own root with parent's layout params. The manual
    // addView keeps that root, rather than the parent, as what bind receives.
    View root = inflater.inflate(R.layout.dialog_ios_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIosBottomListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID to report.
    int id;
    // A null lookup breaks out of this block with id set to the view that was not found. The code
    // after the block turns that id into the exception message.
    missingId: {
      // btnCancel is checked before layContent. If both are missing, only btnCancel is named in
      // the exception.
      id = R.id.btnCancel;
      StateButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayoutCompat layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      // The root cast happens after both lookups succeed, so a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      return new DialogIosBottomListBinding((LinearLayoutCompat) rootView, btnCancel, layContent);
    }
    // Reached only through a break, so id always names a child that findViewById returned null
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
