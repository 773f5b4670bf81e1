/*
 * Holds typed references to the keys of a numeric password keypad layout: ten digit TextViews plus
 * delete and hide ImageViews. inflate builds the layout from its resource and hands the root to
 * bind, and bind can also wrap a root that was inflated elsewhere. bind looks up each view by ID
 * in a fixed order and throws as soon as one is missing, so a constructed instance never has a
 * null field. All fields are final and are set only in the private constructor.
 */
package com.solnelor.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solnelor.payment.R;

public final class LayoutPwdKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields keyboard0 to keyboard9 match the IDs keyboard_0 to keyboard_9 one to one, so each
   * field's digit is the same as its ID's suffix.
   */
  @NonNull
  public final TextView keyboard0;

  @NonNull
  public final TextView keyboard1;

  @NonNull
  public final TextView keyboard2;

  @NonNull
  public final TextView keyboard3;

  @NonNull
  public final TextView keyboard4;

  @NonNull
  public final TextView keyboard5;

  @NonNull
  public final TextView keyboard6;

  @NonNull
  public final TextView keyboard7;

  @NonNull
  public final TextView keyboard8;

  @NonNull
  public final TextView keyboard9;

  @NonNull
  public final ImageView keyboardDelete;

  @NonNull
  public final ImageView keyboardHide;

  /**
   * The constructor is private, so instances exist only after bind has found all twelve required
   * views.
   */
  private LayoutPwdKeyboardBinding(@NonNull LinearLayout rootView, @NonNull TextView keyboard0,
      @NonNull TextView keyboard1, @NonNull TextView keyboard2, @NonNull TextView keyboard3,
      @NonNull TextView keyboard4, @NonNull TextView keyboard5, @NonNull TextView keyboard6,
      @NonNull TextView keyboard7, @NonNull TextView keyboard8, @NonNull TextView keyboard9,
      @NonNull ImageView keyboardDelete, @NonNull ImageView keyboardHide) {
    this.rootView = rootView;
    this.keyboard0 = keyboard0;
    this.keyboard1 = keyboard1;
    this.keyboard2 = keyboard2;
    this.keyboard3 = keyboard3;
    this.keyboard4 = keyboard4;
    this.keyboard5 = keyboard5;
    this.keyboard6 = keyboard6;
    this.keyboard7 = keyboard7;
    this.keyboard8 = keyboard8;
    this.keyboard9 = keyboard9;
    this.keyboardDelete = keyboardDelete;
    this.keyboardHide = keyboardHide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPwdKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no layout params from a parent and leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPwdKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and the root is added to parent here only when
    // asked. So parent must be non-null if attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_pwd_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPwdKeyboardBinding bind(@NonNull View rootView) {
    // id is set before every lookup. After a break out of the labelled block, it therefore still
    // holds the ID of the view that was not found.
    int id;
    missingId: {
      // The order of lookups only affects the error. If keyboard_3 and keyboard_delete were both
      // missing, the message would name keyboard_3, because its lookup comes first.
      id = R.id.keyboard_0;
      TextView keyboard0 = (TextView) rootView.findViewById(id);
      if (keyboard0 == null) {
        break missingId;
      }

      id = R.id.keyboard_1;
      TextView keyboard1 = (TextView) rootView.findViewById(id);
      if (keyboard1 == null) {
        break missingId;
      }

      id = R.id.keyboard_2;
      TextView keyboard2 = (TextView) rootView.findViewById(id);
      if (keyboard2 == null) {
        break missingId;
      }

      id = R.id.keyboard_3;
      TextView keyboard3 = (TextView) rootView.findViewById(id);
      if (keyboard3 == null) {
        break missingId;
      }

      id = R.id.keyboard_4;
      TextView keyboard4 = (TextView) rootView.findViewById(id);
      if (keyboard4 == null) {
        break missingId;
      }

      id = R.id.keyboard_5;
      TextView keyboard5 = (TextView) rootView.findViewById(id);
      if (keyboard5 == null) {
        break missingId;
      }

      id = R.id.keyboard_6;
      TextView keyboard6 = (TextView) rootView.findViewById(id);
      if (keyboard6 == null) {
        break missingId;
      }

      id = R.id.keyboard_7;
      TextView keyboard7 = (TextView) rootView.findViewById(id);
      if (keyboard7 == null) {
        break missingId;
      }

      id = R.id.keyboard_8;
      TextView keyboard8 = (TextView) rootView.findViewById(id);
      if (keyboard8 == null) {
        break missingId;
      }

      id = R.id.keyboard_9;
      TextView keyboard9 = (TextView) rootView.findViewById(id);
      if (keyboard9 == null) {
        break missingId;
      }

      id = R.id.keyboard_delete;
      ImageView keyboardDelete = (ImageView) rootView.findViewById(id);
      if (keyboardDelete == null) {
        break missingId;
      }

      id = R.id.keyboard_hide;
      ImageView keyboardHide = (ImageView) rootView.findViewById(id);
      if (keyboardHide == null) {
        break missingId;
      }

      // All twelve child views were found. rootView is cast to LinearLayout here, so passing any
      // other type of root throws ClassCastException.
      return new LayoutPwdKeyboardBinding((LinearLayout) rootView, keyboard0, keyboard1, keyboard2,
          keyboard3, keyboard4, keyboard5, keyboard6, keyboard7, keyboard8, keyboard9,
          keyboardDelete, keyboardHide);
    }
    // Resolves the failing ID to its resource name, so the exception message says which key view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
