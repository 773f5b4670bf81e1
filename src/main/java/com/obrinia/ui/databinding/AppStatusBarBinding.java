/*
 * Wraps the app_status_bar layout in a ViewBinding whose only child reference is the inflated root
 * itself. Both inflate overloads inflate the layout and pass the result to bind, and bind can also
 * take a view that already exists. After binding, getRoot and status return the same object.
 */
package com.obrinia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.R;

import java.util.Objects;

public final class AppStatusBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds the same object as rootView, because bind passes the root for both constructor arguments
   * and looks up no child.
   */
  @NonNull
  public final View status;

  private AppStatusBarBinding(@NonNull View rootView, @NonNull View status) {
    this.rootView = rootView;
    this.status = status;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, not the parent, while parent still
    // supplies layout params. Adding the view separately below means bind always receives that
    // root.
    View root = inflater.inflate(R.layout.app_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppStatusBarBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so null is the only check. A null rootView fails at once with
    // a NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");

    return new AppStatusBarBinding(rootView, rootView);
  }
}
