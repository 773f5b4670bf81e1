/*
 * Inflates or wraps the activity_country_code_select layout and binds three children of its
 * LinearLayoutCompat root: a RecyclerView, and a QuickSideBarView paired with a
 * QuickSideBarTipsView. bind checks each child in turn and either returns a fully populated object
 * or throws naming the first missing ID.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.side.QuickSideBarTipsView;
import com.obrinia.side.QuickSideBarView;
import com.obrinia.yitong.R;

public final class ActivityCountryCodeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QuickSideBarTipsView quickSideBarTipsView;

  @NonNull
  public final QuickSideBarView quickSideBarView;

  /**
   * Named recyclerview in lower case to match its resource entry R.id.recyclerview, unlike
   * recyclerView in the other bindings.
   */
  @NonNull
  public final RecyclerView recyclerview;

  private ActivityCountryCodeSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QuickSideBarTipsView quickSideBarTipsView, @NonNull QuickSideBarView quickSideBarView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.quickSideBarTipsView = quickSideBarTipsView;
    this.quickSideBarView = quickSideBarView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryCodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryCodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater itself; the separate addView honours attachToParent,
    // and a true value with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_country_code_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryCodeSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Three lookups: if only the tips view exists, the break after the second lookup leaves id
      // as R.id.quickSideBarView and recyclerview is never searched.
      id = R.id.quickSideBarTipsView;
      QuickSideBarTipsView quickSideBarTipsView = (QuickSideBarTipsView) rootView.findViewById(id);
      if (quickSideBarTipsView == null) {
        break missingId;
      }

      id = R.id.quickSideBarView;
      QuickSideBarView quickSideBarView = (QuickSideBarView) rootView.findViewById(id);
      if (quickSideBarView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      return new ActivityCountryCodeSelectBinding((LinearLayoutCompat) rootView,
          quickSideBarTipsView, quickSideBarView, recyclerview);
    }
    // Only reached after a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
