/*
 * Binds the dialog_text_tip layout: a LinearLayoutCompat root with cancel and confirm StateButtons
 * and content and title text views. Both inflate overloads delegate to bind. Bind looks up four
 * children by ID in order and throws an exception naming the first one missing. The root field is
 * filled from the layout root itself rather than from a lookup.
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

public final class DialogTextTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnCancel;

  @NonNull
  public final StateButton btnConfirm;

  /**
   * Holds the same object as rootView and getRoot(), since bind assigns the cast root to it
   * instead of searching for a child.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogTextTipBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnCancel, @NonNull StateButton btnConfirm,
      @NonNull LinearLayoutCompat root, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.root = root;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, which bind must receive. Attaching afterwards
    // keeps it as the root even when a parent is given.
    View root = inflater.inflate(R.layout.dialog_text_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextTipBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID to report.
    int id;
    // Any null lookup breaks out of this block with id naming the missing child. The single throw
    // after the block then reports it.
    missingId: {
      id = R.id.btnCancel;
      StateButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      StateButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // root needs no lookup and cannot be missing, so no id is set for it. The cast throws
      // ClassCastException if the layout root is not a LinearLayoutCompat, before tvContent and
      // tvTitle are checked.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      // The remaining lookups run tvContent then tvTitle. With both missing, only tvContent is
      // reported.
      id = R.id.tvContent;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogTextTipBinding((LinearLayoutCompat) rootView, btnCancel, btnConfirm, root,
          tvContent, tvTitle);
    }
    // Reached only via a break, so the message always names a child ID that findViewById could not
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
