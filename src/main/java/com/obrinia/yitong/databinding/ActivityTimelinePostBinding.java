/*
 * Binds the activity_timeline_post layout: inflate builds the tree, bind looks up its five views
 * by id under the LinearLayoutCompat root, and the private constructor stores them. A missing view
 * stops binding with a NullPointerException that names it.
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

import com.obrinia.common.addmedia.AddMediaView;
import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

public final class ActivityTimelinePostBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AddMediaView addMediaView;

  @NonNull
  public final AppCompatTextView btnAction;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this constructor, and only after all five lookups have returned non-null
   * views.
   */
  private ActivityTimelinePostBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AddMediaView addMediaView, @NonNull AppCompatTextView btnAction,
      @NonNull AppCompatEditText etContent, @NonNull ElementView layReturn,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.addMediaView = addMediaView;
    this.btnAction = btnAction;
    this.etContent = etContent;
    this.layReturn = layReturn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimelinePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimelinePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only contributes layout params; attaching, if
    // requested, happens through addView.
    View root = inflater.inflate(R.layout.activity_timeline_post, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimelinePostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first missing view in lookup order ends the block, and id keeps its value for the
    // message. For example, a missing etContent leaves id at R.id.etContent, and layReturn and
    // tvTitle are never searched.
    missingId: {
      id = R.id.addMediaView;
      AddMediaView addMediaView = rootView.findViewById(id);
      if (addMediaView == null) {
        break missingId;
      }

      id = R.id.btnAction;
      AppCompatTextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.etContent;
      AppCompatEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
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

      // The cast throws ClassCastException if the root passed in is not a LinearLayoutCompat, even
      // when all five views exist.
      return new ActivityTimelinePostBinding((LinearLayoutCompat) rootView, addMediaView, btnAction,
          etContent, layReturn, tvTitle);
    }
    // Reached only after a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
