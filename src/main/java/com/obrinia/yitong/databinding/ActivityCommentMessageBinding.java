/*
 * Binds the comment message screen layout, R.layout.activity_comment_message, exposing two
 * ElementViews, a RecyclerView, a SmartRefreshLayout and a title text view. inflate creates the
 * tree and bind fetches the five views by id, in order, before building the object; a missing view
 * stops binding with a NullPointerException that names its id.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityCommentMessageBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final ElementView etClear;

  public final ElementView layReturn;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final AppCompatTextView tvTitle;

  private ActivityCommentMessageBinding(LinearLayoutCompat rootView, ElementView etClear,
      ElementView layReturn, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etClear = etClear;
    this.layReturn = layReturn;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and nothing attached, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens below when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_comment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past the return to the throw, with id left at the missing view's id.
    missingId: {
      id = R.id.etClear;
      ElementView etClear = rootView.findViewById(id);
      if (etClear == null) {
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

      // Example: if recyclerView is found but smartRefreshLayout is not, id is
      // R.id.smartRefreshLayout at the break and tvTitle is never looked up.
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

      return new ActivityCommentMessageBinding((LinearLayoutCompat) rootView, etClear, layReturn,
          recyclerView, smartRefreshLayout, tvTitle);
    }
    // Builds the error text from the resource name, not the raw integer, so it reads as the id's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
