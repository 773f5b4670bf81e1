/*
 * Binds the app_title_bar layout, exposing its ConstraintLayout root, a return element and the
 * title text view. Both inflate overloads inflate the layout and hand the root to bind. Bind looks
 * up each child by ID and either builds the binding or throws an exception naming the first ID it
 * could not find.
 */
package com.obrinia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.R;
import com.obrinia.ui.element.ElementView;

public final class AppTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final AppCompatTextView tvTitle;

  private AppTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ElementView layReturn,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.layReturn = layReturn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own root and only borrows parent's layout
    // params. Attaching afterwards keeps that root, rather than the parent, as the view passed to
    // bind.
    View root = inflater.inflate(R.layout.app_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTitleBarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID to report.
    int id;
    // The labelled block lets any failed lookup jump straight to the shared error path below.
    // Reaching the return inside it means both lookups found a view.
    missingId: {
      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, but only after both lookups have succeeded.
      return new AppTitleBarBinding((ConstraintLayout) rootView, layReturn, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing tvTitle is
    // reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
