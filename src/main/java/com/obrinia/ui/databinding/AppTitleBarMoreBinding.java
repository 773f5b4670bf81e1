/*
 * Binds the app_title_bar_more layout: a ConstraintLayout root with two ElementView children and a
 * title text view. Both inflate overloads end in bind, which searches the root for each child ID
 * in a fixed order. Bind stops at the first ID that is absent and throws an exception naming it;
 * otherwise it builds the binding from all three views.
 */
package com.obrinia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.R;
import com.obrinia.ui.element.ElementView;

public final class AppTitleBarMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementView evMore;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final AppCompatTextView tvTitle;

  private AppTitleBarMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ElementView evMore,
      @NonNull ElementView layReturn, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.evMore = evMore;
    this.layReturn = layReturn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppTitleBarMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTitleBarMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs. Attaching with true
    // would instead return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.app_title_bar_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppTitleBarMoreBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID to report.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing.
    // The code below reads id to name it in the exception.
    missingId: {
      // Lookups run in the order evMore, layReturn, tvTitle, so only the first absent one is
      // reported. For example, if both evMore and tvTitle are missing, the message names evMore.
      id = R.id.evMore;
      ElementView evMore = rootView.findViewById(id);
      if (evMore == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting here fails with ClassCastException if the layout root is not a ConstraintLayout,
      // even though every child was found.
      return new AppTitleBarMoreBinding((ConstraintLayout) rootView, evMore, layReturn, tvTitle);
    }
    // Only reached through a break, so id is always the resource that findViewById could not
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
