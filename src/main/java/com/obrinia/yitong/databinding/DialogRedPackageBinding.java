/*
 * Binds the dialog_red_package layout: inflate creates the view tree, and bind finds an avatar,
 * the image views ivCancel and ivOpen, the inner layout layContent, a plain view temp, and the
 * tvName and tvBlessingMessage text views. Each field is final and is set only by the private
 * constructor, which bind calls after all seven lookups succeed. The first lookup that returns
 * null ends binding with a NullPointerException naming that ID.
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

import com.obrinia.yitong.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class DialogRedPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RadiusImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivOpen;

  @NonNull
  public final LinearLayoutCompat layContent;

  /**
   * Typed as plain View, so bind accepts any view class under this ID and cannot fail on a cast
   * for it.
   */
  @NonNull
  public final View temp;

  @NonNull
  public final AppCompatTextView tvBlessingMessage;

  @NonNull
  public final AppCompatTextView tvName;

  private DialogRedPackageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadiusImageView ivAvatar, @NonNull AppCompatImageView ivCancel,
      @NonNull AppCompatImageView ivOpen, @NonNull LinearLayoutCompat layContent,
      @NonNull View temp, @NonNull AppCompatTextView tvBlessingMessage,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCancel = ivCancel;
    this.ivOpen = ivOpen;
    this.layContent = layContent;
    this.temp = temp;
    this.tvBlessingMessage = tvBlessingMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root; the later addView does the
    // attaching when asked.
    View root = inflater.inflate(R.layout.dialog_red_package, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPackageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = (RadiusImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      AppCompatImageView ivCancel = (AppCompatImageView) rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivOpen;
      AppCompatImageView ivOpen = (AppCompatImageView) rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.layContent;
      // findViewById searches the root and all its descendants, so layContent may sit at any
      // depth; a view of another class with this ID fails the cast with ClassCastException.
      LinearLayoutCompat layContent = (LinearLayoutCompat) rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.temp;
      View temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.tvBlessingMessage;
      AppCompatTextView tvBlessingMessage = (AppCompatTextView) rootView.findViewById(id);
      if (tvBlessingMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a layout with another top view class fails only
      // here, after all seven children are found.
      return new DialogRedPackageBinding((LinearLayoutCompat) rootView, ivAvatar, ivCancel, ivOpen,
          layContent, temp, tvBlessingMessage, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
