/*
 * Binds the activity_introduction layout to its LinearLayoutCompat root and three text views. Both
 * inflate overloads inflate the layout unattached, optionally add it to the parent, and pass the
 * root to bind. bind resolves the three children in order and either builds the binding or throws,
 * naming the first absent ID.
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

/**
 * View binding for the layout {@code activity_introduction}.
 */
public final class ActivityIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Private, so callers reach it only through bind once all three views were found.
   */
  private ActivityIntroductionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvAppVersion, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvAppVersion = tvAppVersion;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root; with true, inflate would return parent and
    // bind would cast the wrong view.
    View root = inflater.inflate(R.layout.activity_introduction, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroductionBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run tvAppVersion, tvContent, tvName. If two are missing, only the earlier one is
      // reported.
      id = R.id.tvAppVersion;
      AppCompatTextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityIntroductionBinding((LinearLayoutCompat) rootView, tvAppVersion,
          tvContent, tvName);
    }
    // For example, with tvContent absent, the break leaves id at R.id.tvContent and the message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
