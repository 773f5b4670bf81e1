/*
 * Binds the dialog_unsubscribe_tip layout using the framework LinearLayout and TextView types:
 * inflate creates the tree, and bind finds the cancel, submit, title and tvContent text views. A
 * binding is returned only when all four are present; otherwise a NullPointerException names the
 * first missing ID in check order.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;

public final class DialogUnsubscribeTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContent;

  private DialogUnsubscribeTipBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView submit, @NonNull TextView title, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.submit = submit;
    this.title = title;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is LinearLayout, narrower than the View that ViewBinding requires.
    return rootView;
  }

  @NonNull
  public static DialogUnsubscribeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnsubscribeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root for bind; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.dialog_unsubscribe_tip, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnsubscribeTipBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.cancel;
      // The TextView cast also accepts subclasses, so a layout that uses an AppCompat text view
      // under this ID still binds.
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = (TextView) rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new DialogUnsubscribeTipBinding((LinearLayout) rootView, cancel, submit, title,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
