/*
 * Gives typed access to the views of the message fragment layout. The inflate overloads build
 * R.layout.fragment_message and pass its top view to bind. bind looks up twelve required views by
 * id and hands them, with the root, to the private constructor. Because bind throws when any
 * lookup fails, a FragmentMessageBinding only exists once every public field refers to a real
 * view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The views are final fields set once in the constructor, so each reference stays fixed for the
 * binding's life and nothing here searches the hierarchy again after bind.
 */
public final class FragmentMessageBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ElementView evMore;

  @NonNull
  public final ElementView evMore2;

  @NonNull
  public final ElementView evSearch;

  @NonNull
  public final ElementView evSearch2;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ConstraintLayout layActivityTitleBar;

  @NonNull
  public final ConstraintLayout layFragmentTitleBar;

  @NonNull
  public final LinearLayoutCompat layNetWarning;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvTitleName;

  /**
   * Private so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private FragmentMessageBinding(@NonNull LinearLayoutCompat rootView, @NonNull ElementView evMore,
      @NonNull ElementView evMore2, @NonNull ElementView evSearch, @NonNull ElementView evSearch2,
      @NonNull AppCompatImageView ivAvatar, @NonNull ConstraintLayout layActivityTitleBar,
      @NonNull ConstraintLayout layFragmentTitleBar, @NonNull LinearLayoutCompat layNetWarning,
      @NonNull ElementView layReturn, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull AppCompatTextView tvTitleName) {
    this.rootView = rootView;
    this.evMore = evMore;
    this.evMore2 = evMore2;
    this.evSearch = evSearch;
    this.evSearch2 = evSearch2;
    this.ivAvatar = ivAvatar;
    this.layActivityTitleBar = layActivityTitleBar;
    this.layFragmentTitleBar = layFragmentTitleBar;
    this.layNetWarning = layNetWarning;
    this.layReturn = layReturn;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params written on the root in XML are not applied.
   */
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's XML layout params are resolved against it. attachToRoot
    // stays false so that the call returns the inflated view itself rather than the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before calling findViewById, which searches rootView and its
    // descendants. For example, if evMore through evSearch2 are found but ivAvatar is missing, the
    // break leaves id equal to R.id.ivAvatar and no later lookup runs.
    missingId: {
      id = R.id.evMore;
      ElementView evMore = (ElementView) rootView.findViewById(id);
      if (evMore == null) {
        break missingId;
      }

      id = R.id.evMore2;
      ElementView evMore2 = (ElementView) rootView.findViewById(id);
      if (evMore2 == null) {
        break missingId;
      }

      id = R.id.evSearch;
      ElementView evSearch = (ElementView) rootView.findViewById(id);
      if (evSearch == null) {
        break missingId;
      }

      id = R.id.evSearch2;
      ElementView evSearch2 = (ElementView) rootView.findViewById(id);
      if (evSearch2 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layActivityTitleBar;
      ConstraintLayout layActivityTitleBar = (ConstraintLayout) rootView.findViewById(id);
      if (layActivityTitleBar == null) {
        break missingId;
      }

      id = R.id.layFragmentTitleBar;
      ConstraintLayout layFragmentTitleBar = (ConstraintLayout) rootView.findViewById(id);
      if (layFragmentTitleBar == null) {
        break missingId;
      }

      id = R.id.layNetWarning;
      LinearLayoutCompat layNetWarning = (LinearLayoutCompat) rootView.findViewById(id);
      if (layNetWarning == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = (ElementView) rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      AppCompatTextView tvTitleName = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // view given to bind is not a LinearLayoutCompat.
      return new FragmentMessageBinding((LinearLayoutCompat) rootView, evMore, evMore2, evSearch,
          evSearch2, ivAvatar, layActivityTitleBar, layFragmentTitleBar, layNetWarning, layReturn,
          recyclerView, smartRefreshLayout, tvTitleName);
    }
    // Converts the numeric id into its package:type/entry resource name, so the exception names
    // the missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
