/*
 * Binds the item_home_message layout. Its root is a SwipeMenuLayout that holds a ConstraintLayout
 * with the visible row, plus a delete text view. The row has a name, the last message, a time, an
 * unread dot, an unread count and an avatar area with two alternative avatar views. Either inflate
 * overload passes the built root to bind. bind resolves ten children by id and creates the binding
 * only when all of them exist. Otherwise it throws and names the first absent id.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;
import com.lqr.ninegridimageview.LQRNineGridImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemHomeMessageBinding implements ViewBinding {
  /**
   * The root is typed as SwipeMenuLayout, so getRoot returns it without a cast.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final RadiusImageView ivAvatar;

  @NonNull
  public final FrameLayout layAvatar;

  @NonNull
  public final LQRNineGridImageView lqrAvatar;

  /**
   * Unlike the root, this ConstraintLayout is found by the id parent, so it is a separate child
   * view inside the swipe layout.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * tvUnreadDot and tvUnreadNumber are both required, so each one must exist in the layout even if
   * a caller shows only one of them at a time.
   */
  @NonNull
  public final AppCompatTextView tvUnreadDot;

  @NonNull
  public final AppCompatTextView tvUnreadNumber;

  private ItemHomeMessageBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull RadiusImageView ivAvatar, @NonNull FrameLayout layAvatar,
      @NonNull LQRNineGridImageView lqrAvatar, @NonNull ConstraintLayout parent,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvUnreadDot, @NonNull AppCompatTextView tvUnreadNumber) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layAvatar = layAvatar;
    this.lqrAvatar = lqrAvatar;
    this.parent = parent;
    this.tvDelete = tvDelete;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUnreadDot = tvUnreadDot;
    this.tvUnreadNumber = tvUnreadNumber;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so that attaching happens only through the addView below;
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMessageBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named.
    int id;
    // Views are checked in field order, from ivAvatar through tvUnreadNumber. For example, if only
    // tvDelete and tvTime are absent, the break at tvDelete stops the search and tvDelete is the
    // id reported.
    missingId: {
      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layAvatar;
      FrameLayout layAvatar = rootView.findViewById(id);
      if (layAvatar == null) {
        break missingId;
      }

      id = R.id.lqrAvatar;
      LQRNineGridImageView lqrAvatar = rootView.findViewById(id);
      if (lqrAvatar == null) {
        break missingId;
      }

      // The id R.id.parent names a child view; it is not the root passed into bind.
      id = R.id.parent;
      ConstraintLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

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

      id = R.id.tvUnreadDot;
      AppCompatTextView tvUnreadDot = rootView.findViewById(id);
      if (tvUnreadDot == null) {
        break missingId;
      }

      id = R.id.tvUnreadNumber;
      AppCompatTextView tvUnreadNumber = rootView.findViewById(id);
      if (tvUnreadNumber == null) {
        break missingId;
      }

      // The root must be a SwipeMenuLayout or this cast throws ClassCastException after all ten
      // lookups have succeeded.
      return new ItemHomeMessageBinding((SwipeMenuLayout) rootView, ivAvatar, layAvatar, lqrAvatar,
          parent, tvDelete, tvMessage, tvName, tvTime, tvUnreadDot, tvUnreadNumber);
    }
    // id holds the lookup that triggered the break, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
