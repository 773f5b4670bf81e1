/*
 * Binds the one-to-one chat settings layout, R.layout.activity_chat_setting_single, to seven typed
 * fields. inflate builds the tree and delegates to bind, which finds each view by id in order and
 * constructs the object only when all are present; otherwise it throws a NullPointerException
 * naming the first id not found. The fields are final and set once in the constructor.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;
import com.suke.widget.SwitchButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ActivityChatSettingSingleBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final RadiusImageView ivAvatar;

  public final LinearLayoutCompat layClearMessageRecord;

  public final LinearLayoutCompat layDestroyMessage;

  public final SwitchButton sbShield;

  public final SwitchButton sbStick;

  public final AppCompatTextView tvName;

  public final AppCompatTextView tvValidTime;

  private ActivityChatSettingSingleBinding(LinearLayoutCompat rootView, RadiusImageView ivAvatar,
      LinearLayoutCompat layClearMessageRecord, LinearLayoutCompat layDestroyMessage,
      SwitchButton sbShield, SwitchButton sbStick, AppCompatTextView tvName,
      AppCompatTextView tvValidTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layClearMessageRecord = layClearMessageRecord;
    this.layDestroyMessage = layDestroyMessage;
    this.sbShield = sbShield;
    this.sbStick = sbStick;
    this.tvName = tvName;
    this.tvValidTime = tvValidTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSettingSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSettingSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent when one is given; attaching is done only through
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_setting_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSettingSingleBinding bind(@NonNull View rootView) {
    int id;
    // Same labeled-block pattern as the group binding: any null lookup breaks out with id naming
    // the view that failed.
    missingId: {
      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layClearMessageRecord;
      LinearLayoutCompat layClearMessageRecord = rootView.findViewById(id);
      if (layClearMessageRecord == null) {
        break missingId;
      }

      id = R.id.layDestroyMessage;
      LinearLayoutCompat layDestroyMessage = rootView.findViewById(id);
      if (layDestroyMessage == null) {
        break missingId;
      }

      // R.id.sbShield is the same id constant the group settings binding uses; the lookup is
      // scoped to this rootView, so only this tree's view is found.
      id = R.id.sbShield;
      SwitchButton sbShield = rootView.findViewById(id);
      if (sbShield == null) {
        break missingId;
      }

      id = R.id.sbStick;
      SwitchButton sbStick = rootView.findViewById(id);
      if (sbStick == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvValidTime;
      AppCompatTextView tvValidTime = rootView.findViewById(id);
      if (tvValidTime == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded; a root that is not a LinearLayoutCompat
      // throws ClassCastException here.
      return new ActivityChatSettingSingleBinding((LinearLayoutCompat) rootView, ivAvatar,
          layClearMessageRecord, layDestroyMessage, sbShield, sbStick, tvName, tvValidTime);
    }
    // id still holds the failed lookup, e.g. R.id.ivAvatar when the tree has no avatar view, so
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
