/*
 * Binds the view_empty_default layout: a FrameLayout root holding a loading indicator, an image
 * view, three LinearLayoutCompat panels and three text views. Both inflate overloads inflate the
 * layout detached, optionally add it to a parent, and pass it to bind. Bind checks eight child IDs
 * in a fixed order and stops at the first one missing, throwing an exception with its resource
 * name. Only when all eight are found does it cast the root and build the binding.
 */
package com.obrinia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class ViewEmptyDefaultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avLoading;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final LinearLayoutCompat layEmpty;

  @NonNull
  public final LinearLayoutCompat layError;

  @NonNull
  public final LinearLayoutCompat layLoadPanel;

  @NonNull
  public final AppCompatTextView tvDescribe;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvLoadingTxt;

  private ViewEmptyDefaultBinding(@NonNull FrameLayout rootView,
      @NonNull AVLoadingIndicatorView avLoading, @NonNull AppCompatImageView ivEmpty,
      @NonNull LinearLayoutCompat layEmpty, @NonNull LinearLayoutCompat layError,
      @NonNull LinearLayoutCompat layLoadPanel, @NonNull AppCompatTextView tvDescribe,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvLoadingTxt) {
    this.rootView = rootView;
    this.avLoading = avLoading;
    this.ivEmpty = ivEmpty;
    this.layEmpty = layEmpty;
    this.layError = layError;
    this.layLoadPanel = layLoadPanel;
    this.tvDescribe = tvDescribe;
    this.tvError = tvError;
    this.tvLoadingTxt = tvLoadingTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always runs with attachToParent false, so it returns this layout's root. The
    // optional addView below then attaches it, and the root stays what bind sees.
    View root = inflater.inflate(R.layout.view_empty_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyDefaultBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID to report.
    int id;
    // The labelled block lets each of the eight lookups share one failure path, and id tracks the
    // lookup in progress. Leaving the block by break always means the current id was not found.
    missingId: {
      // The order is avLoading, ivEmpty, layEmpty, layError, layLoadPanel, tvDescribe, tvError,
      // tvLoadingTxt. For example, with both layEmpty and tvError absent, the exception names
      // layEmpty, and the later lookups are never attempted.
      id = R.id.avLoading;
      AVLoadingIndicatorView avLoading = rootView.findViewById(id);
      if (avLoading == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.layEmpty;
      // Each panel is found by its own ID anywhere under the root, so its position inside the
      // FrameLayout does not affect the lookup.
      LinearLayoutCompat layEmpty = rootView.findViewById(id);
      if (layEmpty == null) {
        break missingId;
      }

      id = R.id.layError;
      LinearLayoutCompat layError = rootView.findViewById(id);
      if (layError == null) {
        break missingId;
      }

      id = R.id.layLoadPanel;
      LinearLayoutCompat layLoadPanel = rootView.findViewById(id);
      if (layLoadPanel == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      AppCompatTextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLoadingTxt;
      AppCompatTextView tvLoadingTxt = rootView.findViewById(id);
      if (tvLoadingTxt == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all eight lookups succeed. A root of any other
      // type throws ClassCastException here instead of the missing-view exception.
      return new ViewEmptyDefaultBinding((FrameLayout) rootView, avLoading, ivEmpty, layEmpty,
          layError, layLoadPanel, tvDescribe, tvError, tvLoadingTxt);
    }
    // Reached only through a break from the block above, so id is the first of the eight IDs that
    // findViewById returned null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
