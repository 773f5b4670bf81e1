/*
 * Binds the dialog_download_apk layout, holding its LinearLayoutCompat root plus a cancel button,
 * a horizontal progress view and three text views. Either inflate overload inflates the layout
 * detached, optionally adds it to a parent, and delegates to bind. Bind checks five child IDs in
 * sequence and either returns a binding holding them all or throws an exception naming the first
 * one it could not find.
 */
package com.obrinia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.ui.R;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;

public final class DialogDownloadApkBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnCancel;

  /**
   * Looked up by R.id.progressView inside the root. Its type must match HorizontalProgressView,
   * because findViewById's result is assigned to that type and a mismatch throws
   * ClassCastException in bind.
   */
  @NonNull
  public final HorizontalProgressView progressView;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogDownloadApkBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnCancel, @NonNull HorizontalProgressView progressView,
      @NonNull AppCompatTextView tvProgress, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.progressView = progressView;
    this.tvProgress = tvProgress;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. Attaching manually afterwards keeps the returned
    // view as the layout root, which is what bind and getRoot expect.
    View root = inflater.inflate(R.layout.dialog_download_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadApkBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID to report.
    int id;
    // This labelled block replaces five separate throw sites: a null result breaks out with id
    // naming the missing child. The single throw after the block then reports it.
    missingId: {
      // Lookups go btnCancel, progressView, tvProgress, tvSubTitle, tvTitle. If several are
      // missing, the exception names only the earliest in this sequence.
      id = R.id.btnCancel;
      StateButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.progressView;
      HorizontalProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      AppCompatTextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a layout whose root is not a
      // LinearLayoutCompat fails here with ClassCastException.
      return new DialogDownloadApkBinding((LinearLayoutCompat) rootView, btnCancel, progressView,
          tvProgress, tvSubTitle, tvTitle);
    }
    // getResourceName yields the full resource name for the message, for example the name of
    // tvSubTitle when that is the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
