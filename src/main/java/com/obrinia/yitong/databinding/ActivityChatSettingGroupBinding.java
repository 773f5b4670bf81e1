/*
 * Binds the group chat settings layout, R.layout.activity_chat_setting_group, to typed fields.
 * inflate builds the view tree and passes it to bind, which looks up fourteen child views by id in
 * a fixed order and hands them, with the root, to the private constructor. The first id that is
 * not found ends binding with a NullPointerException naming it. Callers then read the final
 * fields, and getRoot gives the top view to show or add to a parent.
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

import com.obrinia.common.addgroup.MemberListView;
import com.obrinia.yitong.R;
import com.suke.widget.SwitchButton;

public final class ActivityChatSettingGroupBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts it to LinearLayoutCompat, so the layout's root must be
   * that type.
   */
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView arrowGroupName;

  public final LinearLayoutCompat layAnnouncement;

  public final LinearLayoutCompat layClearMessageRecord;

  public final LinearLayoutCompat layDeleteAndExist;

  public final LinearLayoutCompat layDestroyMessage;

  public final LinearLayoutCompat layDissolve;

  public final LinearLayoutCompat layGroupName;

  public final LinearLayoutCompat layQr;

  public final MemberListView memberListView;

  public final SwitchButton sbShield;

  public final SwitchButton sbStick;

  public final AppCompatTextView tvGroupName;

  public final AppCompatTextView tvGroupNotify;

  public final AppCompatTextView tvValidTime;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityChatSettingGroupBinding(LinearLayoutCompat rootView,
      AppCompatImageView arrowGroupName, LinearLayoutCompat layAnnouncement,
      LinearLayoutCompat layClearMessageRecord, LinearLayoutCompat layDeleteAndExist,
      LinearLayoutCompat layDestroyMessage, LinearLayoutCompat layDissolve,
      LinearLayoutCompat layGroupName, LinearLayoutCompat layQr, MemberListView memberListView,
      SwitchButton sbShield, SwitchButton sbStick, AppCompatTextView tvGroupName,
      AppCompatTextView tvGroupNotify, AppCompatTextView tvValidTime) {
    this.rootView = rootView;
    this.arrowGroupName = arrowGroupName;
    this.layAnnouncement = layAnnouncement;
    this.layClearMessageRecord = layClearMessageRecord;
    this.layDeleteAndExist = layDeleteAndExist;
    this.layDestroyMessage = layDestroyMessage;
    this.layDissolve = layDissolve;
    this.layGroupName = layGroupName;
    this.layQr = layQr;
    this.memberListView = memberListView;
    this.sbShield = sbShield;
    this.sbStick = sbStick;
    this.tvGroupName = tvGroupName;
    this.tvGroupNotify = tvGroupNotify;
    this.tvValidTime = tvValidTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSettingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSettingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from
    // parent; attaching is a separate step below.
    View root = inflater.inflate(R.layout.activity_chat_setting_group, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSettingGroupBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.arrowGroupName;
      AppCompatImageView arrowGroupName = rootView.findViewById(id);
      // Lookups run in field order and stop at the first miss, so only one missing id is reported
      // even when several are absent.
      if (arrowGroupName == null) {
        break missingId;
      }

      id = R.id.layAnnouncement;
      LinearLayoutCompat layAnnouncement = rootView.findViewById(id);
      // Example: a tree with arrowGroupName but without layAnnouncement breaks here with id still
      // R.id.layAnnouncement, and the twelve later lookups never run.
      if (layAnnouncement == null) {
        break missingId;
      }

      id = R.id.layClearMessageRecord;
      LinearLayoutCompat layClearMessageRecord = rootView.findViewById(id);
      if (layClearMessageRecord == null) {
        break missingId;
      }

      id = R.id.layDeleteAndExist;
      LinearLayoutCompat layDeleteAndExist = rootView.findViewById(id);
      if (layDeleteAndExist == null) {
        break missingId;
      }

      id = R.id.layDestroyMessage;
      LinearLayoutCompat layDestroyMessage = rootView.findViewById(id);
      if (layDestroyMessage == null) {
        break missingId;
      }

      id = R.id.layDissolve;
      LinearLayoutCompat layDissolve = rootView.findViewById(id);
      if (layDissolve == null) {
        break missingId;
      }

      id = R.id.layGroupName;
      LinearLayoutCompat layGroupName = rootView.findViewById(id);
      if (layGroupName == null) {
        break missingId;
      }

      id = R.id.layQr;
      LinearLayoutCompat layQr = rootView.findViewById(id);
      if (layQr == null) {
        break missingId;
      }

      id = R.id.memberListView;
      MemberListView memberListView = rootView.findViewById(id);
      if (memberListView == null) {
        break missingId;
      }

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

      id = R.id.tvGroupName;
      AppCompatTextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvGroupNotify;
      AppCompatTextView tvGroupNotify = rootView.findViewById(id);
      if (tvGroupNotify == null) {
        break missingId;
      }

      id = R.id.tvValidTime;
      AppCompatTextView tvValidTime = rootView.findViewById(id);
      if (tvValidTime == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a tree missing a view reports the missing id first,
      // while a complete tree whose root is not a LinearLayoutCompat fails here with
      // ClassCastException.
      return new ActivityChatSettingGroupBinding((LinearLayoutCompat) rootView, arrowGroupName,
          layAnnouncement, layClearMessageRecord, layDeleteAndExist, layDestroyMessage, layDissolve,
          layGroupName, layQr, memberListView, sbShield, sbStick, tvGroupName, tvGroupNotify,
          tvValidTime);
    }
    // Turns the numeric id into its full resource name for the exception text, so a failure at
    // layAnnouncement names that entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
