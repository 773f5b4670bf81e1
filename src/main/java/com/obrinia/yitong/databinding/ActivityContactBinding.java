/*
 * Binds the contact screen layout, whose only required child is a FrameLayout; bind finds it by id
 * and wraps it with the LinearLayoutCompat root, or throws a NullPointerException naming the id if
 * it is absent.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;

public final class ActivityContactBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final FrameLayout frameLayout;

  private ActivityContactBinding(LinearLayoutCompat rootView, FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent if given; attaching is a separate step that needs
    // parent non-null.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be R.id.frameLayout when the throw below runs.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      // Reached only when frameLayout was found; the root must be a LinearLayoutCompat or the cast
      // throws ClassCastException.
      return new ActivityContactBinding((LinearLayoutCompat) rootView, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
