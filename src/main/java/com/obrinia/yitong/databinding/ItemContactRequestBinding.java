/*
 * Holds typed references to the views of the item_contact_request layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind can also be called on a root that was inflated elsewhere. It looks up eight child views by
 * id in a fixed order and creates the instance through the private constructor. Every field is
 * final and set once, so a binding stays tied to the view tree it was built from. A missing child
 * makes bind throw instead of returning a partly filled binding.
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

import com.deadline.statebutton.StateButton;
import com.obrinia.yitong.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemContactRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four StateButton fields are all required, so bind fails unless the layout contains each of
   * them.
   */
  @NonNull
  public final StateButton btnAccept;

  @NonNull
  public final StateButton btnAdded;

  @NonNull
  public final StateButton btnRefused;

  @NonNull
  public final StateButton btnWaitAdd;

  @NonNull
  public final RadiusImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvNickName;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemContactRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateButton btnAccept, @NonNull StateButton btnAdded,
      @NonNull StateButton btnRefused, @NonNull StateButton btnWaitAdd,
      @NonNull RadiusImageView ivAvatar, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvNickName, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnAdded = btnAdded;
    this.btnRefused = btnRefused;
    this.btnWaitAdd = btnWaitAdd;
    this.ivAvatar = ivAvatar;
    this.tvMessage = tvMessage;
    this.tvNickName = tvNickName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, so inside a
    // list or other ViewGroup use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies the root's layout params. The addView below does the attaching, and parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_contact_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactRequestBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named.
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing id, which
    // skips the constructor. Views are checked in declaration order, so if both btnAdded and
    // tvTime are absent, btnAdded is the one reported.
    missingId: {
      id = R.id.btnAccept;
      StateButton btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnAdded;
      StateButton btnAdded = rootView.findViewById(id);
      if (btnAdded == null) {
        break missingId;
      }

      id = R.id.btnRefused;
      StateButton btnRefused = rootView.findViewById(id);
      if (btnRefused == null) {
        break missingId;
      }

      id = R.id.btnWaitAdd;
      StateButton btnWaitAdd = rootView.findViewById(id);
      if (btnWaitAdd == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      AppCompatTextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemContactRequestBinding((ConstraintLayout) rootView, btnAccept, btnAdded,
          btnRefused, btnWaitAdd, ivAvatar, tvMessage, tvNickName, tvTime);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
