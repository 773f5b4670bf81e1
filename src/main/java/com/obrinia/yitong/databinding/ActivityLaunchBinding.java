/*
 * Wraps the activity_launch layout and exposes only its LinearLayoutCompat root, since no child
 * views are looked up. The inflate overloads end in bind as the other bindings do.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;

import java.util.Objects;

/**
 * View binding for the layout {@code activity_launch}.
 */
public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private ActivityLaunchBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // With no child lookups there is no ID-based error path. A null root fails here with a
    // NullPointerException whose message is "rootView", and a root of another class fails at the
    // cast below.
    Objects.requireNonNull(rootView, "rootView");

    return new ActivityLaunchBinding((LinearLayoutCompat) rootView);
  }
}
