/*
 * Binds the seventeen views of the activity_time_line layout under a ConstraintLayout root. They
 * include an app bar inside a coordinator layout, two title bars each with a return element,
 * avatar and cover images, name and sign text, and a refreshable list. Both inflate overloads
 * inflate the layout and hand the root to bind. bind resolves each child by id in a fixed order
 * and throws on the first one missing. Since the constructor is private and called only from bind
 * after every lookup has passed, each public field refers to a found view and never changes.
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

public final class ActivityTimeLineBinding implements ViewBinding {
  /**
   * The root view, exposed through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ElementView evPostTimeline;

  @NonNull
  public final ElementView evUnReadNumber;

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
   * Only bind calls this, passing views it has already checked for null, in the same order as the
   * fields are declared.
   */
  private ActivityTimeLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ElementView evPostTimeline, @NonNull ElementView evUnReadNumber,
      @NonNull RadiusImageView ivAvatar, @NonNull AppCompatImageView ivCover,
      @NonNull ElementView layReturn, @NonNull ElementView layReturn2,
      @NonNull LinearLayoutCompat layTitleBar, @NonNull LinearLayoutCompat layTitleBarPrimary,
      @NonNull View pstTemp, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull View statusPrimary,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSign) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.evPostTimeline = evPostTimeline;
    this.evUnReadNumber = evUnReadNumber;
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
  public static ActivityTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which yields a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs which layout params the root receives. Attaching is left false so
    // that the inflater returns the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.activity_time_line, parent, false);
    if (attachToParent) {
      // Attaches the root as the parent's last child when requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeLineBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // The lookup order is alphabetical by field name, from appBarLayout to tvSign. If appBarLayout
    // and coordinatorLayout are found but evPostTimeline is not, id holds R.id.evPostTimeline at
    // the break, and the fourteen later views are never searched.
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

      id = R.id.evPostTimeline;
      ElementView evPostTimeline = rootView.findViewById(id);
      if (evPostTimeline == null) {
        break missingId;
      }

      id = R.id.evUnReadNumber;
      ElementView evUnReadNumber = rootView.findViewById(id);
      if (evUnReadNumber == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // findViewById is generic, so if this id belongs to a view that is not a RadiusImageView,
      // the assignment throws ClassCastException rather than reaching the null check.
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

      // layReturn and layReturn2 are separate ids, and both must be present for binding to
      // succeed.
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

      // pstTemp is a plain View, so only its presence is checked, not its class.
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

      // statusPrimary is also a plain View and is accepted whatever its concrete class.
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

      // The cast requires the root to be a ConstraintLayout. A root of another type throws
      // ClassCastException here, even though all seventeen children were found.
      return new ActivityTimeLineBinding((ConstraintLayout) rootView, appBarLayout,
          coordinatorLayout, evPostTimeline, evUnReadNumber, ivAvatar, ivCover, layReturn,
          layReturn2, layTitleBar, layTitleBarPrimary, pstTemp, recyclerView, smartRefreshLayout,
          statusPrimary, tvName, tvSign);
    }
    // Converts the id of the first missing view into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
