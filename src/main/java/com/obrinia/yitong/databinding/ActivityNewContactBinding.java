/*
 * Holds the views of the activity_new_contact layout: a button, an ElementView, a RecyclerView and
 * a title text view. inflate creates the tree and forwards the root to bind, which resolves the
 * four children in order. bind either builds the holder or throws with the resource name of the
 * first child that is absent.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

public final class ActivityNewContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnAddContact;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityNewContactBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnAddContact, @NonNull ElementView layReturn,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAddContact = btnAddContact;
    this.layReturn = layReturn;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityNewContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The add to parent is kept out of the inflater and done below, so a non-null parent is
    // required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewContactBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnAddContact, layReturn, recyclerView, tvTitle, and the first null breaks out
    // with id still set to that view's ID. For example, a layout lacking layReturn yields an
    // exception naming it, and the later views are not searched.
    missingId: {
      id = R.id.btnAddContact;
      AppCompatButton btnAddContact = rootView.findViewById(id);
      if (btnAddContact == null) {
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

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityNewContactBinding((LinearLayoutCompat) rootView, btnAddContact, layReturn,
          recyclerView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
