/*
 * Binds the template_title_bar layout: a ConstraintLayout root with two required ElementView
 * children, evMore and evSearch, and a title text view. Both inflate overloads inflate the layout
 * and end in bind, which checks the three ids in order and throws a NullPointerException naming
 * the first absent one.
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

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

public final class TemplateTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementView evMore;

  @NonNull
  public final ElementView evSearch;

  @NonNull
  public final AppCompatTextView tvTitleName;

  private TemplateTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ElementView evMore,
      @NonNull ElementView evSearch, @NonNull AppCompatTextView tvTitleName) {
    this.rootView = rootView;
    this.evMore = evMore;
    this.evSearch = evSearch;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps layout params suited to parent while
    // returning the bar's own root; addView below does the attaching when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.template_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateTitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is evMore, evSearch, tvTitleName; if both evMore and tvTitleName are missing,
    // only evMore is reported.
    missingId: {
      id = R.id.evMore;
      ElementView evMore = rootView.findViewById(id);
      if (evMore == null) {
        break missingId;
      }

      id = R.id.evSearch;
      ElementView evSearch = rootView.findViewById(id);
      if (evSearch == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      AppCompatTextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout.
      return new TemplateTitleBarBinding((ConstraintLayout) rootView, evMore, evSearch, tvTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
