/*
 * Binds R.layout.item_comment_message, a ConstraintLayout row with avatar and cover
 * RadiusImageViews and three text views. bind looks the children up by ID in order and throws a
 * NullPointerException naming the first missing one. It also stores the root itself as the public
 * field parent, alongside the private rootView returned by getRoot.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemCommentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView ivAvatar;

  @NonNull
  public final RadiusImageView ivCover;

  /**
   * parent is the root, not a child found by ID, so it always refers to the same object as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private constructor; bind is the only caller and passes the root twice, as rootView and as
   * parent.
   */
  private ItemCommentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusImageView ivAvatar, @NonNull RadiusImageView ivCover,
      @NonNull ConstraintLayout parent, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCover = ivCover;
    this.parent = parent;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the row; addView below does it when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_comment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so a break leaves id on the view that failed; the order is
    // ivAvatar, ivCover, tvMessage, tvName, tvTime.
    missingId: {
      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      RadiusImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so id is not updated here and this step cannot
      // reach the missing-ID path; a root that is not a ConstraintLayout throws ClassCastException
      // instead.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemCommentMessageBinding((ConstraintLayout) rootView, ivAvatar, ivCover, parent,
          tvMessage, tvName, tvTime);
    }
    // Reached only by a break; getResourceName converts id to text, so a missing tvTime, for
    // example, yields a message ending in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
