/*
 * Inflates or wraps the activity_contact_select layout and binds ten child views of its
 * LinearLayoutCompat root to final fields, including a RecyclerView and a QuickSideBarView with
 * its QuickSideBarTipsView. Instances come only from bind: the inflate overloads create the tree
 * and hand it over, and bind fills the fields only if every lookup succeeds. A failed lookup
 * aborts the whole binding with an exception, so callers never receive a partly filled object.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.side.QuickSideBarTipsView;
import com.obrinia.side.QuickSideBarView;
import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

public final class ActivityContactSelectBinding implements ViewBinding {
  /**
   * Held privately; getRoot returns it typed as LinearLayoutCompat rather than View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnAction;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final ElementView evClear;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final QuickSideBarTipsView quickSideBarTipsView;

  @NonNull
  public final QuickSideBarView quickSideBarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * All eleven arguments are stored as given and nothing here checks them, which is why the
   * constructor is private and reached only after bind's null checks.
   */
  private ActivityContactSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnAction, @NonNull AppCompatEditText etContent,
      @NonNull ElementView evClear, @NonNull AppCompatImageView ivSearch,
      @NonNull ElementView layReturn, @NonNull QuickSideBarTipsView quickSideBarTipsView,
      @NonNull QuickSideBarView quickSideBarView, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout titleView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.etContent = etContent;
    this.evClear = evClear;
    this.ivSearch = ivSearch;
    this.layReturn = layReturn;
    this.quickSideBarTipsView = quickSideBarTipsView;
    this.quickSideBarView = quickSideBarView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used only to resolve the root's layout params; attaching is
    // done by the addView below, so one code path serves both cases.
    View root = inflater.inflate(R.layout.activity_contact_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSelectBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in the order the fields are declared; the first null breaks out with id
    // still pointing at that view, and later views are not searched.
    missingId: {
      id = R.id.btnAction;
      AppCompatTextView btnAction = (AppCompatTextView) rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.etContent;
      AppCompatEditText etContent = (AppCompatEditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.evClear;
      ElementView evClear = (ElementView) rootView.findViewById(id);
      if (evClear == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = (AppCompatImageView) rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = (ElementView) rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.quickSideBarTipsView;
      // The sidebar and its tips view are bound separately; if quickSideBarTipsView is present but
      // quickSideBarView is not, the error names quickSideBarView.
      QuickSideBarTipsView quickSideBarTipsView = (QuickSideBarTipsView) rootView.findViewById(id);
      if (quickSideBarTipsView == null) {
        break missingId;
      }

      id = R.id.quickSideBarView;
      QuickSideBarView quickSideBarView = (QuickSideBarView) rootView.findViewById(id);
      if (quickSideBarView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ID entry here is title_view, not titleView.
      id = R.id.title_view;
      ConstraintLayout titleView = (ConstraintLayout) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayoutCompat; a different root
      // type throws ClassCastException.
      return new ActivityContactSelectBinding((LinearLayoutCompat) rootView, btnAction, etContent,
          evClear, ivSearch, layReturn, quickSideBarTipsView, quickSideBarView, recyclerView,
          titleView, tvTitle);
    }
    // getResourceName resolves id to its package:type/entry name; an ID that is not a known
    // resource would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
