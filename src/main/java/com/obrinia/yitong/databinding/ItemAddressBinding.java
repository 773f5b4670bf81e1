/*
 * Binds the address list row R.layout.item_address: two image views, two ElementView controls and
 * three text views under a LinearLayoutCompat root. inflate builds the tree and passes it to bind,
 * which resolves all seven children in a fixed order and constructs the binding only when every
 * one exists. A missing child stops the scan at that point and becomes a NullPointerException
 * carrying the resource name of the ID that failed.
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
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

public final class ItemAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final ElementView mixDelete;

  @NonNull
  public final ElementView mixEdit;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvDef;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Private; bind is the only caller and passes views it has already checked for null, in the same
   * order as the fields.
   */
  private ItemAddressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivSelect,
      @NonNull ElementView mixDelete, @NonNull ElementView mixEdit,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvDef,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelect = ivSelect;
    this.mixDelete = mixDelete;
    this.mixEdit = mixEdit;
    this.tvAddress = tvAddress;
    this.tvDef = tvDef;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is not attached, so the caller adds it
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by addView below, and attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before each lookup, so when a break exits this block id holds the first
    // absent view in the order ivAvatar, ivSelect, mixDelete, mixEdit, tvAddress, tvDef, tvName.
    // For example, if mixEdit and tvDef are both absent, only mixEdit is reported.
    missingId: {
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      AppCompatImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.mixDelete;
      ElementView mixDelete = rootView.findViewById(id);
      if (mixDelete == null) {
        break missingId;
      }

      id = R.id.mixEdit;
      ElementView mixEdit = rootView.findViewById(id);
      if (mixEdit == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDef;
      AppCompatTextView tvDef = rootView.findViewById(id);
      if (tvDef == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws ClassCastException if
      // the layout's top element is not a LinearLayoutCompat.
      return new ItemAddressBinding((LinearLayoutCompat) rootView, ivAvatar, ivSelect, mixDelete,
          mixEdit, tvAddress, tvDef, tvName);
    }
    // Reachable only through a break; getResourceName converts the numeric ID into its
    // package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
