/*
 * Binds the single avatar image of the item_praise_avatar layout, whose root must be a
 * LinearLayoutCompat. Inflating builds the tree and calls bind, which finds ivAvatar or throws
 * with its resource name.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemPraiseAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RadiusImageView ivAvatar;

  private ItemPraiseAvatarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadiusImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPraiseAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPraiseAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true attachToParent needs a non-null parent; parent
    // here only supplies layout params.
    View root = inflater.inflate(R.layout.item_praise_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPraiseAvatarBinding bind(@NonNull View rootView) {
    // With one lookup, a break always means ivAvatar was missing, and id still holds R.id.ivAvatar
    // for the message.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root is cast only after ivAvatar is found, so a missing avatar is reported before a
      // wrong root type.
      return new ItemPraiseAvatarBinding((LinearLayoutCompat) rootView, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
