/*
 * Holds direct references to the ten views of the activity_setting layout: a logout button,
 * several row containers, a divider and three text views under a LinearLayoutCompat root. Both
 * inflate overloads build the tree and delegate to bind. bind resolves each child by id in a fixed
 * order and throws as soon as one is missing, naming it. Instances come only from bind through the
 * private constructor, so every public field refers to a found view for the binding's lifetime.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnLogout;

  @NonNull
  public final LinearLayoutCompat layDestroyAccount;

  @NonNull
  public final LinearLayoutCompat layNtfSetting;

  @NonNull
  public final LinearLayoutCompat laySetAddress;

  @NonNull
  public final LinearLayoutCompat laySetPaymentPwd;

  @NonNull
  public final LinearLayoutCompat layVersion;

  @NonNull
  public final View lineVersion;

  @NonNull
  public final AppCompatTextView tvNtfTip;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final AppCompatTextView tvVersionPin;

  /**
   * Private so that no instance can exist with an unresolved view; bind is the only caller.
   */
  private ActivitySettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnLogout, @NonNull LinearLayoutCompat layDestroyAccount,
      @NonNull LinearLayoutCompat layNtfSetting, @NonNull LinearLayoutCompat laySetAddress,
      @NonNull LinearLayoutCompat laySetPaymentPwd, @NonNull LinearLayoutCompat layVersion,
      @NonNull View lineVersion, @NonNull AppCompatTextView tvNtfTip,
      @NonNull AppCompatTextView tvVersion, @NonNull AppCompatTextView tvVersionPin) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.layDestroyAccount = layDestroyAccount;
    this.layNtfSetting = layNtfSetting;
    this.laySetAddress = laySetAddress;
    this.laySetPaymentPwd = laySetPaymentPwd;
    this.layVersion = layVersion;
    this.lineVersion = lineVersion;
    this.tvNtfTip = tvNtfTip;
    this.tvVersion = tvVersion;
    this.tvVersionPin = tvVersionPin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater pick matching layout params for the root. Attaching is
    // done manually below because inflating with attachment would return the parent rather than
    // the inflated root.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // The root is appended as the parent's last child, and only when the caller asks for it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // Lookups follow the order btnLogout, the five row containers, lineVersion, then the three
    // text views. If layVersion is missing while btnLogout and the first four rows are present,
    // the error names layVersion and nothing after it is tried.
    missingId: {
      id = R.id.btnLogout;
      AppCompatButton btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.layDestroyAccount;
      // Each lookup is assigned to its declared type, so a view of a different class under the
      // same id throws ClassCastException at the assignment, before any null check.
      LinearLayoutCompat layDestroyAccount = rootView.findViewById(id);
      if (layDestroyAccount == null) {
        break missingId;
      }

      id = R.id.layNtfSetting;
      LinearLayoutCompat layNtfSetting = rootView.findViewById(id);
      if (layNtfSetting == null) {
        break missingId;
      }

      id = R.id.laySetAddress;
      LinearLayoutCompat laySetAddress = rootView.findViewById(id);
      if (laySetAddress == null) {
        break missingId;
      }

      id = R.id.laySetPaymentPwd;
      LinearLayoutCompat laySetPaymentPwd = rootView.findViewById(id);
      if (laySetPaymentPwd == null) {
        break missingId;
      }

      id = R.id.layVersion;
      LinearLayoutCompat layVersion = rootView.findViewById(id);
      if (layVersion == null) {
        break missingId;
      }

      // lineVersion is declared as a plain View, so a view of any class with this id is accepted.
      id = R.id.lineVersion;
      View lineVersion = rootView.findViewById(id);
      if (lineVersion == null) {
        break missingId;
      }

      id = R.id.tvNtfTip;
      AppCompatTextView tvNtfTip = rootView.findViewById(id);
      if (tvNtfTip == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvVersionPin;
      AppCompatTextView tvVersionPin = rootView.findViewById(id);
      if (tvVersionPin == null) {
        break missingId;
      }

      // Assumes the root of the view passed in is a LinearLayoutCompat; otherwise
      // ClassCastException is thrown here.
      return new ActivitySettingBinding((LinearLayoutCompat) rootView, btnLogout,
          layDestroyAccount, layNtfSetting, laySetAddress, laySetPaymentPwd, layVersion, lineVersion,
          tvNtfTip, tvVersion, tvVersionPin);
    }
    // Resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
