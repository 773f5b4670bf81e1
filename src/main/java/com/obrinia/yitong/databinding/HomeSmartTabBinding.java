/*
 * Binds R.layout.home_smart_tab, a layout whose top element is itself the tab text view, so no
 * child lookup happens. bind casts the given root to ChangeSelectedBoldTextView and stores that
 * one object both as rootView and as tvTab.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;
import com.obrinia.yitong.widget.view.ChangeSelectedBoldTextView;

public final class HomeSmartTabBinding implements ViewBinding {
  @NonNull
  private final ChangeSelectedBoldTextView rootView;

  @NonNull
  public final ChangeSelectedBoldTextView tvTab;

  private HomeSmartTabBinding(@NonNull ChangeSelectedBoldTextView rootView,
      @NonNull ChangeSelectedBoldTextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ChangeSelectedBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSmartTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSmartTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.home_smart_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSmartTabBinding bind(@NonNull View rootView) {
    // With no child IDs to report, a null root is rejected directly with the message rootView
    // instead of going through a missing-ID path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTab and getRoot() return the same instance; a root of any other view type throws
    // ClassCastException here.
    ChangeSelectedBoldTextView tvTab = (ChangeSelectedBoldTextView) rootView;

    return new HomeSmartTabBinding((ChangeSelectedBoldTextView) rootView, tvTab);
  }
}
