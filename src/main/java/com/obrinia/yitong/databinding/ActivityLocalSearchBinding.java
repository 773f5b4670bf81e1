/*
 * Binds the activity_local_search layout to its LinearLayoutCompat root and twelve child views,
 * among them three LinearLayoutCompat containers and three RecyclerViews. Both inflate overloads
 * inflate without attaching, optionally add the root to the parent, and call bind. bind looks up
 * the twelve IDs in declaration order, breaks out on the first null, and reports that ID by
 * resource name. Otherwise it passes all thirteen views to the private constructor in the same
 * order.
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

/**
 * View binding for the layout {@code activity_local_search}.
 */
public final class ActivityLocalSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as plain View, so any widget class carrying R.id.background is accepted without
   * narrowing.
   */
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
  public final LinearLayoutCompat layContact;

  @NonNull
  public final LinearLayoutCompat layGroup;

  @NonNull
  public final LinearLayoutCompat layMessage;

  @NonNull
  public final RecyclerView recyclerViewGroup;

  @NonNull
  public final RecyclerView recyclerViewMessage;

  @NonNull
  public final RecyclerView recyclerViewPersonal;

  /**
   * Filled from the resource ID title_view, which is the name a missing-view message shows for
   * this field.
   */
  @NonNull
  public final ConstraintLayout titleView;

  /**
   * Several parameters share a type, for example three RecyclerViews and three
   * LinearLayoutCompats, so swapping two arguments in bind would still compile. The argument order
   * there must match this list.
   */
  private ActivityLocalSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View background, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatEditText etContent, @NonNull ElementView evClear,
      @NonNull AppCompatImageView ivSearch, @NonNull LinearLayoutCompat layContact,
      @NonNull LinearLayoutCompat layGroup, @NonNull LinearLayoutCompat layMessage,
      @NonNull RecyclerView recyclerViewGroup, @NonNull RecyclerView recyclerViewMessage,
      @NonNull RecyclerView recyclerViewPersonal, @NonNull ConstraintLayout titleView) {
    this.rootView = rootView;
    this.background = background;
    this.btnCancel = btnCancel;
    this.etContent = etContent;
    this.evClear = evClear;
    this.ivSearch = ivSearch;
    this.layContact = layContact;
    this.layGroup = layGroup;
    this.layMessage = layMessage;
    this.recyclerViewGroup = recyclerViewGroup;
    this.recyclerViewMessage = recyclerViewMessage;
    this.recyclerViewPersonal = recyclerViewPersonal;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root; with true, inflate would return parent and
    // bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_local_search, parent, false);
    // Requires a non-null parent whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalSearchBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      // Each typed lookup casts the found view to the variable's type. A view with the right ID
      // but an incompatible class therefore throws a ClassCastException, not the missing-ID
      // exception.
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.etContent;
      AppCompatEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.evClear;
      ElementView evClear = rootView.findViewById(id);
      if (evClear == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layContact;
      LinearLayoutCompat layContact = rootView.findViewById(id);
      if (layContact == null) {
        break missingId;
      }

      id = R.id.layGroup;
      LinearLayoutCompat layGroup = rootView.findViewById(id);
      if (layGroup == null) {
        break missingId;
      }

      id = R.id.layMessage;
      LinearLayoutCompat layMessage = rootView.findViewById(id);
      if (layMessage == null) {
        break missingId;
      }

      // The three RecyclerViews share a type, so only the ID decides which variable each one lands
      // in.
      id = R.id.recyclerViewGroup;
      RecyclerView recyclerViewGroup = rootView.findViewById(id);
      if (recyclerViewGroup == null) {
        break missingId;
      }

      id = R.id.recyclerViewMessage;
      RecyclerView recyclerViewMessage = rootView.findViewById(id);
      if (recyclerViewMessage == null) {
        break missingId;
      }

      id = R.id.recyclerViewPersonal;
      RecyclerView recyclerViewPersonal = rootView.findViewById(id);
      if (recyclerViewPersonal == null) {
        break missingId;
      }

      // The ID uses the underscore name title_view while the variable is titleView; the
      // missing-view message shows the ID name.
      id = R.id.title_view;
      ConstraintLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityLocalSearchBinding((LinearLayoutCompat) rootView, background, btnCancel,
          etContent, evClear, ivSearch, layContact, layGroup, layMessage, recyclerViewGroup,
          recyclerViewMessage, recyclerViewPersonal, titleView);
    }
    // For example, if layGroup is absent, every later lookup is skipped and the message names
    // R.id.layGroup, even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
