/*
 * Holds direct references to the ten views of the activity_send_red_package layout so callers can
 * reach them without repeated lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each required child by id in a fixed order and stops at the first one
 * absent. The constructor is private and reached only from bind after every lookup has succeeded,
 * so each public field is set once and is never null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

public final class ActivitySendRedPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StateButton btnAction;

  @NonNull
  public final AppCompatEditText edAmount;

  @NonNull
  public final AppCompatEditText edDescribe;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final View temp;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, and only after confirming every argument was found, so the non-null
   * annotations hold by construction.
   */
  private ActivitySendRedPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateButton btnAction, @NonNull AppCompatEditText edAmount,
      @NonNull AppCompatEditText edDescribe, @NonNull AppCompatImageView ivCover,
      @NonNull ElementView layReturn, @NonNull View temp, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.edAmount = edAmount;
    this.edDescribe = edDescribe;
    this.ivCover = ivCover;
    this.layReturn = layReturn;
    this.temp = temp;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent layout params to apply and nothing to attach to, so the
    // returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type.
    // Attaching stays false here because inflating with attachment would return the parent instead
    // of the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.activity_send_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendRedPackageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // For example, if btnAction is found but edAmount is not, id still holds R.id.edAmount when
    // the break runs. The message then names edAmount, and no later view is checked.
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

      id = R.id.ivCover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      // temp is typed as a plain View, so a view of any class with this id satisfies the lookup;
      // it only has to exist.
      id = R.id.temp;
      View temp = rootView.findViewById(id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. A root of another type passed to bind
      // throws ClassCastException here, not the missing-view error.
      return new ActivitySendRedPackageBinding((ConstraintLayout) rootView, btnAction, edAmount,
          edDescribe, ivCover, layReturn, temp, tvAmount, tvName, tvTitle);
    }
    // Turns the numeric id into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
