/*
 * Gives typed references to the views of activity_select_location. inflate creates the layout and
 * passes it to bind, which looks up each required view by id in a fixed order. If any view is
 * missing, bind throws a NullPointerException that names the first id it failed to find. Otherwise
 * it builds the binding from the results, with the root cast to CoordinatorLayout. The fields are
 * final and set only by the private constructor, so a binding never changes after bind returns.
 */
package com.yang.lib_amap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yang.lib_amap.R;

public final class ActivitySelectLocationBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final StateButton btnOK;

  @NonNull
  public final StateButton btnSearch;

  @NonNull
  public final StateButton btnSearchCancel;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final FrameLayout layReset;

  @NonNull
  public final View mask;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivitySelectLocationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatButton btnCancel,
      @NonNull StateButton btnOK, @NonNull StateButton btnSearch,
      @NonNull StateButton btnSearchCancel, @NonNull AppCompatEditText etSearch,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView ivAvatar,
      @NonNull FrameLayout layReset, @NonNull View mask, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.btnSearch = btnSearch;
    this.btnSearchCancel = btnSearchCancel;
    this.etSearch = etSearch;
    this.frameLayout = frameLayout;
    this.ivAvatar = ivAvatar;
    this.layReset = layReset;
    this.mask = mask;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root afterwards, so the parent only
    // supplies layout parameters during inflation. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_select_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before the search. A failed search breaks out of this block
    // with id still holding the missing view's id, which the error message then uses.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      StateButton btnOK = rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      StateButton btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSearchCancel;
      StateButton btnSearchCancel = rootView.findViewById(id);
      if (btnSearchCancel == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layReset;
      FrameLayout layReset = rootView.findViewById(id);
      if (layReset == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or the cast throws a ClassCastException.
      return new ActivitySelectLocationBinding((CoordinatorLayout) rootView, appbar, btnCancel,
          btnOK, btnSearch, btnSearchCancel, etSearch, frameLayout, ivAvatar, layReset, mask,
          recyclerView, smartRefreshLayout);
    }
    // Turns the numeric id into its resource name, so the exception reports a readable view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
