/*
 * Binds the dialog_edge layout, exposing its LinearLayout root and one LinearLayout child found by
 * the content ID. Both inflate overloads inflate the layout unattached, optionally add it to a
 * parent, and pass the root to bind. Bind throws an exception naming the ID if the child is
 * absent.
 */
package com.obrinia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.R;

public final class DialogEdgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  private DialogEdgeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEdgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEdgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, not the parent, so bind searches the right
    // view even when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEdgeBinding bind(@NonNull View rootView) {
    // With only one required child, the check is inline rather than wrapped in a labelled block,
    // so id needs no separate tracking.
    int id;
    id = R.id.content;
    // findViewById checks rootView itself before its children, so content may be the root when the
    // root carries this ID.
    LinearLayout content = rootView.findViewById(id);
    if (content == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout, or ClassCastException is thrown
    // after the lookup succeeds.
    return new DialogEdgeBinding((LinearLayout) rootView, content);
  }
}
