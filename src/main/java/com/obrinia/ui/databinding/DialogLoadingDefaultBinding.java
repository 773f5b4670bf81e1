/*
 * Binds the dialog_loading_default layout, holding a LinearLayoutCompat root with a
 * MiniLoadingView and a title text view. The two inflate overloads share one path: they inflate
 * the layout unattached, optionally add it to a parent, and call bind. Bind finds both children by
 * ID and either returns the binding or throws an exception naming the first child that is absent.
 */
package com.obrinia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.R;
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;

public final class DialogLoadingDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MiniLoadingView miniLoadingView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogLoadingDefaultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MiniLoadingView miniLoadingView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.miniLoadingView = miniLoadingView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, so the view handed to bind and later returned
    // by getRoot is this layout rather than the parent.
    View root = inflater.inflate(R.layout.dialog_loading_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingDefaultBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID to report.
    int id;
    // The labelled block gives both lookups one shared failure exit. The id variable carries
    // whichever ID was being searched when the lookup failed.
    missingId: {
      // miniLoadingView is checked first. If it and tvTitle are both missing, the exception names
      // miniLoadingView only.
      id = R.id.miniLoadingView;
      MiniLoadingView miniLoadingView = rootView.findViewById(id);
      if (miniLoadingView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast to LinearLayoutCompat is reached only after both children are found. A different
      // root type throws ClassCastException here.
      return new DialogLoadingDefaultBinding((LinearLayoutCompat) rootView, miniLoadingView,
          tvTitle);
    }
    // getResourceName converts the int id into a readable resource name, so the exception
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
