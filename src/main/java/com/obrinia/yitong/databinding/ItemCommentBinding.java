/*
 * Binds the comment row R.layout.item_comment under a ConstraintLayout root: an avatar
 * RadiusImageView, three text views and two plain View children, temp and vLine. inflate builds
 * the tree and passes it to bind. bind resolves the six children in order and throws a
 * NullPointerException with the first missing ID's resource name, so a binding always has every
 * field non-null.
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

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView ivAvatar;

  /**
   * Typed only as View, so bind accepts any view class at that ID, and callers get no
   * widget-specific methods through this field.
   */
  @NonNull
  public final View temp;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Like temp, this is a plain View; bind checks only that something exists under R.id.vLine.
   */
  @NonNull
  public final View vLine;

  /**
   * Private; only bind calls it, after checking each argument for null.
   */
  private ItemCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusImageView ivAvatar, @NonNull View temp, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTime, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.temp = temp;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params; attaching happens via addView below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the code after this labelled block can name whichever view
    // was missing; lookups run ivAvatar, temp, tvContent, tvName, tvTime, vLine.
    missingId: {
      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.temp;
      View temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's top element is not a ConstraintLayout.
      return new ItemCommentBinding((ConstraintLayout) rootView, ivAvatar, temp, tvContent, tvName,
          tvTime, vLine);
    }
    // Reached only by a break, with id holding the failed lookup; for example, a missing vLine
    // gives a message ending in id/vLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
