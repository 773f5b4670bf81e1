/*
 * Binds the activity_user_time_line layout, whose root is a ConstraintLayout, exposing sixteen
 * views as public final fields. inflate creates the tree and optionally attaches it, then hands it
 * to bind. bind looks up each view by id in a fixed order and constructs the binding only when all
 * are present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * view not found.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ActivityUserTimeLineBinding implements ViewBinding {
  /**
   * The root is typed ConstraintLayout, so getRoot and the cast in bind both require the layout's
   * top view to be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Views nested inside coordinatorLayout or appBarLayout are still bound from the root, because
   * findViewById searches the whole subtree and not just direct children.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * evComment and evComment1 are separate ids, and both must be present; the same holds for
   * layReturn and layReturn2, and for layTitleBar and layTitleBarPrimary.
   */
  @NonNull
  public final ElementView evComment;

  @NonNull
  public final ElementView evComment1;

  @NonNull
  public final RadiusImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final ElementView layReturn2;

  @NonNull
  public final LinearLayoutCompat layTitleBar;

  @NonNull
  public final LinearLayoutCompat layTitleBarPrimary;

  /**
   * pstTemp and statusPrimary are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View pstTemp;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final View statusPrimary;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSign;

  /**
   * The constructor is private and only stores the views; bind has already ensured none is null.
   */
  private ActivityUserTimeLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ElementView evComment, @NonNull ElementView evComment1,
      @NonNull RadiusImageView ivAvatar, @NonNull AppCompatImageView ivCover,
      @NonNull ElementView layReturn, @NonNull ElementView layReturn2,
      @NonNull LinearLayoutCompat layTitleBar, @NonNull LinearLayoutCompat layTitleBarPrimary,
      @NonNull View pstTemp, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull View statusPrimary,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSign) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.evComment = evComment;
    this.evComment1 = evComment1;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.layReturn = layReturn;
    this.layReturn2 = layReturn2;
    this.layTitleBar = layTitleBar;
    this.layTitleBarPrimary = layTitleBarPrimary;
    this.pstTemp = pstTemp;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusPrimary = statusPrimary;
    this.tvName = tvName;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from that
    // parent without adding it yet.
    View root = inflater.inflate(R.layout.activity_user_time_line, parent, false);
    // addView is called only when requested, which requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on root whether or not it was attached, so the lookups start from the layout's own
    // top view.
    return bind(root);
  }

  @NonNull
  public static ActivityUserTimeLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the first null one jumps out of this block with id set
    // to that view's id. For example, a missing smartRefreshLayout stops the search after
    // recyclerView, so statusPrimary, tvName and tvSign are not checked.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.evComment;
      ElementView evComment = rootView.findViewById(id);
      if (evComment == null) {
        break missingId;
      }

      id = R.id.evComment1;
      ElementView evComment1 = rootView.findViewById(id);
      if (evComment1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.layReturn2;
      ElementView layReturn2 = rootView.findViewById(id);
      if (layReturn2 == null) {
        break missingId;
      }

      id = R.id.layTitleBar;
      LinearLayoutCompat layTitleBar = rootView.findViewById(id);
      if (layTitleBar == null) {
        break missingId;
      }

      id = R.id.layTitleBarPrimary;
      LinearLayoutCompat layTitleBarPrimary = rootView.findViewById(id);
      if (layTitleBarPrimary == null) {
        break missingId;
      }

      id = R.id.pstTemp;
      View pstTemp = rootView.findViewById(id);
      if (pstTemp == null) {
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

      id = R.id.statusPrimary;
      View statusPrimary = rootView.findViewById(id);
      if (statusPrimary == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSign;
      AppCompatTextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      // Construction happens only on this path, so an instance exists only when all sixteen
      // lookups succeeded.
      return new ActivityUserTimeLineBinding((ConstraintLayout) rootView, appBarLayout,
          coordinatorLayout, evComment, evComment1, ivAvatar, ivCover, layReturn, layReturn2,
          layTitleBar, layTitleBarPrimary, pstTemp, recyclerView, smartRefreshLayout, statusPrimary,
          tvName, tvSign);
    }
    // Reached only through a break; the id is turned into its resource name so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
