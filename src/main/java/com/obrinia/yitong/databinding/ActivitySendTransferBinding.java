/*
 * Holds direct references to the five views of the activity_send_transfer layout, whose root is a
 * LinearLayoutCompat. Both inflate overloads build the tree and pass its root to bind. bind looks
 * up each required child by id in a fixed order and throws on the first one missing. Only bind
 * reaches the private constructor, so every public field is non-null once an instance exists.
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
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.yitong.R;

public final class ActivitySendTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnAction;

  @NonNull
  public final AppCompatEditText edAmount;

  @NonNull
  public final AppCompatEditText edDescribe;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Reached only from bind after all five lookups have succeeded.
   */
  private ActivitySendTransferBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnAction, @NonNull AppCompatEditText edAmount,
      @NonNull AppCompatEditText edDescribe, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.edAmount = edAmount;
    this.edDescribe = edDescribe;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with default layout params, since there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false so that the inflater returns the layout's own root, which bind
    // needs, rather than the parent. The parent still supplies the layout-param type.
    View root = inflater.inflate(R.layout.activity_send_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendTransferBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // If, say, ivAvatar is absent, id equals R.id.ivAvatar at the break and tvName is never looked
    // up. Only the first gap is reported.
    missingId: {
      id = R.id.btnAction;
      StateButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.edAmount;
      AppCompatEditText edAmount = rootView.findViewById(id);
      if (edAmount == null) {
        break missingId;
      }

      id = R.id.edDescribe;
      AppCompatEditText edDescribe = rootView.findViewById(id);
      if (edDescribe == null) {
        break missingId;
      }

      // findViewById is generic, so a view of another class registered under this id fails with
      // ClassCastException at this assignment.
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ActivitySendTransferBinding((LinearLayoutCompat) rootView, btnAction, edAmount,
          edDescribe, ivAvatar, tvName);
    }
    // Converts the id into its package:type/entry name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
