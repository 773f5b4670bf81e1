/*
 * Inflates or wraps the activity_contact_search layout and exposes its LinearLayoutCompat root
 * plus seven child views as final, non-null fields. The inflate overloads only create the view
 * tree and pass it to bind, which is also the entry point when the tree already exists. bind
 * checks the children in declaration order and stops at the first one that cannot be found.
 * getRoot returns the same root instance for the object's whole life.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

public final class ActivityContactSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View background;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final ElementView evClear;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout titleView;

  /**
   * Private, so every instance comes from bind after all seven lookups have succeeded.
   */
  private ActivityContactSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View background, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatEditText etContent, @NonNull ElementView evClear,
      @NonNull AppCompatImageView ivSearch, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout titleView) {
    this.rootView = rootView;
    this.background = background;
    this.btnCancel = btnCancel;
    this.etContent = etContent;
    this.evClear = evClear;
    this.ivSearch = ivSearch;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes from the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      // Fetched as a plain View with no cast, so a view of any class carrying this ID is accepted.
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = (AppCompatButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.etContent;
      AppCompatEditText etContent = (AppCompatEditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.evClear;
      // A view of a different class under this ID throws ClassCastException here instead of taking
      // the missing-ID path.
      ElementView evClear = (ElementView) rootView.findViewById(id);
      if (evClear == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = (AppCompatImageView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The resource entry is title_view while the field is titleView, so an error for this view
      // names title_view.
      id = R.id.title_view;
      ConstraintLayout titleView = (ConstraintLayout) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityContactSearchBinding((LinearLayoutCompat) rootView, background, btnCancel,
          etContent, evClear, ivSearch, recyclerView, titleView);
    }
    // Example: a tree holding background and btnCancel but no etContent leaves id at
    // R.id.etContent, and the exception message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
