/*
 * Wraps the dialog_auth_tip layout: inflate builds the view tree and passes its root to bind,
 * which finds the four text views by ID and stores them with the root in public final fields.
 * Because the constructor is private, every instance comes from bind and holds all four views.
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

public final class DialogAuthTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView submit;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvContent;

  private DialogAuthTipBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView submit,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.submit = submit;
    this.title = title;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attachToParent is true keeps the returned view as the layout root
    // rather than the parent; here the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_auth_tip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthTipBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it holding the missing ID; if
      // cancel and submit are both absent, cancel is named because it is checked first.
      id = R.id.cancel;
      AppCompatTextView cancel = (AppCompatTextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatTextView submit = (AppCompatTextView) rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = (AppCompatTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogAuthTipBinding((LinearLayoutCompat) rootView, cancel, submit, title,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
