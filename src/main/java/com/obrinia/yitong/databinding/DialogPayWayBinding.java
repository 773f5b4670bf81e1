/*
 * Binds the dialog_pay_way layout: inflate builds the tree, and bind fetches a submit StateButton,
 * a cancel ElementView, a RecyclerView and the text views tv and tvMoney by ID. It then packs them
 * with the root into one immutable holder. The root field repeats the root view rather than
 * holding a found child. A lookup that returns null stops binding and throws a
 * NullPointerException with that view's resource name.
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

import com.deadline.statebutton.StateButton;
import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

public final class DialogPayWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnSubmit;

  @NonNull
  public final ElementView evCancel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same view as rootView and getRoot(); bind sets it by casting rather than by an ID
   * search.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tvMoney;

  private DialogPayWayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnSubmit, @NonNull ElementView evCancel,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayoutCompat root,
      @NonNull AppCompatTextView tv, @NonNull AppCompatTextView tvMoney) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.evCancel = evCancel;
    this.recyclerView = recyclerView;
    this.root = root;
    this.tv = tv;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which with true would return the parent instead of
    // the root that bind needs.
    View root = inflater.inflate(R.layout.dialog_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayWayBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      StateButton btnSubmit = (StateButton) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.evCancel;
      ElementView evCancel = (ElementView) rootView.findViewById(id);
      if (evCancel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Needs no null check because it is the passed-in root; only its class can fail, with a
      // ClassCastException.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      // Lookup order decides which ID is reported; if both tv and tvMoney are absent, the message
      // names tv.
      id = R.id.tv;
      AppCompatTextView tv = (AppCompatTextView) rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      AppCompatTextView tvMoney = (AppCompatTextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      return new DialogPayWayBinding((LinearLayoutCompat) rootView, btnSubmit, evCancel,
          recyclerView, root, tv, tvMoney);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
