/*
 * Binds the dialog_comment layout: inflate creates the tree from the layout resource, and bind
 * finds the edit text etComment and the ElementView evSubmit inside it. It returns a holder whose
 * fields never change. If either view is missing, binding stops with a NullPointerException naming
 * the absent ID.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final ElementView evSubmit;

  private DialogCommentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etComment, @NonNull ElementView evSubmit) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.evSubmit = evSubmit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned unattached; attaching, when asked for, happens on the next
    // lines, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.etComment;
      AppCompatEditText etComment = (AppCompatEditText) rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.evSubmit;
      // The cast relies on the layout: a view with this ID of another class raises
      // ClassCastException here rather than the missing-view error.
      ElementView evSubmit = (ElementView) rootView.findViewById(id);
      if (evSubmit == null) {
        break missingId;
      }

      // rootView is cast to LinearLayoutCompat, so calling bind on a view with another root type
      // fails here even when both children are found.
      return new DialogCommentBinding((LinearLayoutCompat) rootView, etComment, evSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
