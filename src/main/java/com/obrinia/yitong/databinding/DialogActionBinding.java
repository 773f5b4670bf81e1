/*
 * Binds the dialog_action layout: a LinearLayoutCompat root, a RecyclerView and a cancel text
 * view. bind looks up the two child views by id and exposes the root twice, through getRoot and
 * through the public root field. A missing child stops binding with a NullPointerException naming
 * its id.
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

import com.obrinia.yitong.R;

public final class DialogActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is the same object as rootView, obtained by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatTextView tvCancel;

  private DialogActionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayoutCompat root,
      @NonNull AppCompatTextView tvCancel) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.root = root;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here, because attachToRoot is false; addView below does
    // the attaching when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If recyclerView is missing, the break happens before the root is cast or tvCancel is
    // searched; id then names recyclerView.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is made for root, so it cannot trigger the missing-view error. A root of another
      // class throws ClassCastException here instead.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so rootView and root hold the same
      // reference.
      return new DialogActionBinding((LinearLayoutCompat) rootView, recyclerView, root, tvCancel);
    }
    // Reached only after a break, with id naming recyclerView or tvCancel, whichever lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
