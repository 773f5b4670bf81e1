/*
 * Binds the template_search layout, a ConstraintLayout root with one required ElementView,
 * evSearch. laySearch is not looked up separately but is the root itself, so getRoot and laySearch
 * return the same object. A missing evSearch ends bind with a NullPointerException naming it.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

public final class TemplateSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementView evSearch;

  @NonNull
  public final ConstraintLayout laySearch;

  private TemplateSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ElementView evSearch,
      @NonNull ConstraintLayout laySearch) {
    this.rootView = rootView;
    this.evSearch = evSearch;
    this.laySearch = laySearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_search, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.evSearch;
      ElementView evSearch = rootView.findViewById(id);
      if (evSearch == null) {
        break missingId;
      }

      // No findViewById here: laySearch is taken directly from the root, so this step cannot fail
      // on a missing id, only with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout laySearch = (ConstraintLayout) rootView;

      return new TemplateSearchBinding((ConstraintLayout) rootView, evSearch, laySearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
