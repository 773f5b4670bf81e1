/*
 * Ties the views of the activity_about_us layout to typed fields of one object. Both inflate
 * overloads build the view tree and pass its root to bind. Bind looks up six child views by ID
 * and, only when all of them are found, passes them with the root to the private constructor. The
 * first absent ID ends the lookup with a NullPointerException whose message holds that ID's
 * resource name.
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

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose LinearLayoutCompat return type narrows the
   * View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat layIntroduction;

  @NonNull
  public final LinearLayoutCompat layRegisterContract;

  @NonNull
  public final AppCompatTextView tvDescribe;

  @NonNull
  public final AppCompatTextView tvName1;

  @NonNull
  public final AppCompatTextView tvRegisterID;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * Private, so bind is the only way to build one, and every field holds a view that was already
   * checked to be non-null.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layIntroduction,
      @NonNull LinearLayoutCompat layRegisterContract, @NonNull AppCompatTextView tvDescribe,
      @NonNull AppCompatTextView tvName1, @NonNull AppCompatTextView tvRegisterID,
      @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.layIntroduction = layIntroduction;
    this.layRegisterContract = layRegisterContract;
    this.tvDescribe = tvDescribe;
    this.tvName1 = tvName1;
    this.tvRegisterID = tvRegisterID;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because the parent only supplies layout params. Attaching is
    // done by addView below, so bind gets the layout's own root rather than the parent, which
    // inflate returns when told to attach.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.layIntroduction;
      LinearLayoutCompat layIntroduction = rootView.findViewById(id);
      if (layIntroduction == null) {
        break missingId;
      }

      id = R.id.layRegisterContract;
      LinearLayoutCompat layRegisterContract = rootView.findViewById(id);
      if (layRegisterContract == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      AppCompatTextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvName1;
      AppCompatTextView tvName1 = rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tvRegisterID;
      AppCompatTextView tvRegisterID = rootView.findViewById(id);
      if (tvRegisterID == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayoutCompat; any other root fails
      // here with ClassCastException.
      return new ActivityAboutUsBinding((LinearLayoutCompat) rootView, layIntroduction,
          layRegisterContract, tvDescribe, tvName1, tvRegisterID, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
