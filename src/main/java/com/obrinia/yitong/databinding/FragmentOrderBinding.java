/*
 * Maps the order fragment layout, R.layout.fragment_order, onto typed view fields. inflate creates
 * the layout and forwards its top view to bind. bind finds ten required views by id and constructs
 * the binding only if all ten exist. Otherwise it throws a NullPointerException that names the
 * first missing id.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentOrderBinding implements ViewBinding {
  /**
   * Layout root, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ElementView evMore;

  @NonNull
  public final ElementView evSearch;

  @NonNull
  public final ConstraintLayout layActivityTitle;

  @NonNull
  public final ConstraintLayout layFragmentTitle;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TabLayout tlStatus;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitleName;

  /**
   * Private, so instances come only from bind, after each view has been found non-null.
   */
  private FragmentOrderBinding(@NonNull LinearLayoutCompat rootView, @NonNull ElementView evMore,
      @NonNull ElementView evSearch, @NonNull ConstraintLayout layActivityTitle,
      @NonNull ConstraintLayout layFragmentTitle, @NonNull ElementView layReturn,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TabLayout tlStatus, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTitleName) {
    this.rootView = rootView;
    this.evMore = evMore;
    this.evSearch = evSearch;
    this.layActivityTitle = layActivityTitle;
    this.layFragmentTitle = layFragmentTitle;
    this.layReturn = layReturn;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tlStatus = tlStatus;
    this.tvTitle = tvTitle;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent, so no layout params are taken from
   * one.
   */
  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself. The
    // parent, when given, only supplies layout params at this point.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, and the first null ends the block with id set to that
    // view. For example, if tlStatus is missing, id is R.id.tlStatus, and tvTitle and tvTitleName
    // are never searched.
    missingId: {
      id = R.id.evMore;
      ElementView evMore = (ElementView) rootView.findViewById(id);
      if (evMore == null) {
        break missingId;
      }

      id = R.id.evSearch;
      ElementView evSearch = (ElementView) rootView.findViewById(id);
      if (evSearch == null) {
        break missingId;
      }

      id = R.id.layActivityTitle;
      ConstraintLayout layActivityTitle = (ConstraintLayout) rootView.findViewById(id);
      if (layActivityTitle == null) {
        break missingId;
      }

      id = R.id.layFragmentTitle;
      ConstraintLayout layFragmentTitle = (ConstraintLayout) rootView.findViewById(id);
      if (layFragmentTitle == null) {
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

      id = R.id.tlStatus;
      TabLayout tlStatus = (TabLayout) rootView.findViewById(id);
      if (tlStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      AppCompatTextView tvTitleName = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The root passed to bind must be a
      // LinearLayoutCompat, or this cast throws ClassCastException.
      return new FragmentOrderBinding((LinearLayoutCompat) rootView, evMore, evSearch,
          layActivityTitle, layFragmentTitle, layReturn, recyclerView, smartRefreshLayout, tlStatus,
          tvTitle, tvTitleName);
    }
    // Turns the failed id into a readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
