/*
 * Binds the activity_group_announcement_edit layout to typed references for its LinearLayoutCompat
 * root and five child views. Both inflate overloads load the layout and then hand the root to
 * bind, which is the only caller of the private constructor. bind resolves each child by ID in a
 * fixed order and throws on the first one that is absent. Once built, the final fields keep
 * pointing at the same view objects for the life of the binding.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

/**
 * View binding for the layout {@code activity_group_announcement_edit}.
 */
public final class ActivityGroupAnnouncementEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to this type, so a root of any other
   * class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnAction;

  @NonNull
  public final AppCompatEditText etText;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final AppCompatTextView tvTextTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so an instance exists only after every lookup in bind has found its view.
   */
  private ActivityGroupAnnouncementEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnAction, @NonNull AppCompatEditText etText,
      @NonNull ElementView layReturn, @NonNull AppCompatTextView tvTextTip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.etText = etText;
    this.layReturn = layReturn;
    this.tvTextTip = tvTextTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAnnouncementEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAnnouncementEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, with parent used only to build
    // its layout parameters. With true, inflate would return parent instead, and bind would search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_group_announcement_edit, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAnnouncementEditBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnAction;
      AppCompatTextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.etText;
      AppCompatEditText etText = rootView.findViewById(id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.tvTextTip;
      AppCompatTextView tvTextTip = rootView.findViewById(id);
      if (tvTextTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityGroupAnnouncementEditBinding((LinearLayoutCompat) rootView, btnAction,
          etText, layReturn, tvTextTip, tvTitle);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null. For
    // example, if etText is absent, the message ends with its resource name in package:id/etText
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
