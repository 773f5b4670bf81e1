/*
 * Ties the shopping screen layout to typed fields, so callers reach its thirteen child views
 * without repeated lookups. Either inflate method builds the view tree from
 * R.layout.fragment_shopping and hands it to bind. bind resolves every child by ID and builds the
 * object only when all of them are found; otherwise it throws, naming the first missing ID. The
 * fields are final and set once in the private constructor, so a binding always reflects the tree
 * it was bound to, and getRoot returns that tree's top LinearLayoutCompat.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentShoppingBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same view that was passed to bind,
   * cast to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout bannerFrameLayout;

  /**
   * evMessageService and evMessageService2 come from two distinct IDs; bind looks each one up
   * separately and neither is optional.
   */
  @NonNull
  public final ElementView evMessageService;

  @NonNull
  public final ElementView evMessageService2;

  @NonNull
  public final ElementView evSearch;

  @NonNull
  public final ConstraintLayout layActivityTitle;

  @NonNull
  public final ConstraintLayout layFragmentTitle;

  @NonNull
  public final ElementView layReturn;

  /**
   * recyclerView and recyclerViewType are two separate lists in the same tree; bind checks
   * recyclerView first, so if both are absent the error names recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewType;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before calling it.
   */
  private FragmentShoppingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appbar, @NonNull FrameLayout bannerFrameLayout,
      @NonNull ElementView evMessageService, @NonNull ElementView evMessageService2,
      @NonNull ElementView evSearch, @NonNull ConstraintLayout layActivityTitle,
      @NonNull ConstraintLayout layFragmentTitle, @NonNull ElementView layReturn,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewType,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitleName) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bannerFrameLayout = bannerFrameLayout;
    this.evMessageService = evMessageService;
    this.evMessageService2 = evMessageService2;
    this.evSearch = evSearch;
    this.layActivityTitle = layActivityTitle;
    this.layFragmentTitle = layFragmentTitle;
    this.layReturn = layReturn;
    this.recyclerView = recyclerView;
    this.recyclerViewType = recyclerViewType;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvTitle = tvTitle;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent and
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always deferred (false) and done by the explicit addView below, so the view is added at most
    // once.
    View root = inflater.inflate(R.layout.fragment_shopping, parent, false);
    // If attachToParent is true, parent must not be null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labelled block
    // leaves id on the view that was not found. Lookups run top to bottom, so when several views
    // are missing only the first in this order is reported.
    missingId: {
      id = R.id.appbar;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // that ID, which is what each check below tests.
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bannerFrameLayout;
      FrameLayout bannerFrameLayout = rootView.findViewById(id);
      if (bannerFrameLayout == null) {
        break missingId;
      }

      id = R.id.evMessageService;
      ElementView evMessageService = rootView.findViewById(id);
      if (evMessageService == null) {
        break missingId;
      }

      id = R.id.evMessageService2;
      ElementView evMessageService2 = rootView.findViewById(id);
      if (evMessageService2 == null) {
        break missingId;
      }

      id = R.id.evSearch;
      ElementView evSearch = rootView.findViewById(id);
      if (evSearch == null) {
        break missingId;
      }

      id = R.id.layActivityTitle;
      ConstraintLayout layActivityTitle = rootView.findViewById(id);
      if (layActivityTitle == null) {
        break missingId;
      }

      id = R.id.layFragmentTitle;
      ConstraintLayout layFragmentTitle = rootView.findViewById(id);
      if (layFragmentTitle == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewType;
      RecyclerView recyclerViewType = rootView.findViewById(id);
      if (recyclerViewType == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      AppCompatTextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayoutCompat; a root of another type
      // fails here with ClassCastException rather than with the missing-ID error.
      return new FragmentShoppingBinding((LinearLayoutCompat) rootView, appbar, bannerFrameLayout,
          evMessageService, evMessageService2, evSearch, layActivityTitle, layFragmentTitle,
          layReturn, recyclerView, recyclerViewType, smartRefreshLayout, tvTitle, tvTitleName);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/entry
    // text; for example, a missing tvTitle gives a message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
