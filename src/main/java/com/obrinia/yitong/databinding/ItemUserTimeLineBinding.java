/*
 * Binds the item_user_time_line layout: a LinearLayoutCompat root and ten required children, among
 * them the media image, the image count and separate day, month and year text views. inflate
 * creates the tree, optionally adds it to a parent, then calls bind. bind looks each id up in
 * declaration order and throws a NullPointerException naming the first one absent. The resulting
 * fields are final references into that single tree.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;

public final class ItemUserTimeLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivMedia;

  @NonNull
  public final LinearLayoutCompat layLongTime;

  @NonNull
  public final FrameLayout layTime;

  @NonNull
  public final View space;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvImageCount;

  @NonNull
  public final AppCompatTextView tvShortTime;

  @NonNull
  public final AppCompatTextView tvTimeDay;

  @NonNull
  public final AppCompatTextView tvTimeMonth;

  @NonNull
  public final AppCompatTextView tvTimeYear;

  private ItemUserTimeLineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivMedia, @NonNull LinearLayoutCompat layLongTime,
      @NonNull FrameLayout layTime, @NonNull View space, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvImageCount, @NonNull AppCompatTextView tvShortTime,
      @NonNull AppCompatTextView tvTimeDay, @NonNull AppCompatTextView tvTimeMonth,
      @NonNull AppCompatTextView tvTimeYear) {
    this.rootView = rootView;
    this.ivMedia = ivMedia;
    this.layLongTime = layLongTime;
    this.layTime = layTime;
    this.space = space;
    this.tvContent = tvContent;
    this.tvImageCount = tvImageCount;
    this.tvShortTime = tvShortTime;
    this.tvTimeDay = tvTimeDay;
    this.tvTimeMonth = tvTimeMonth;
    this.tvTimeYear = tvTimeYear;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's XML layout attributes are dropped; the container the caller
   * later adds it to supplies default params.
   */
  @NonNull
  public static ItemUserTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but without attaching yields layout params that fit parent while
    // returning the item root, which bind needs.
    View root = inflater.inflate(R.layout.item_user_time_line, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserTimeLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below; a missing
    // tvTimeDay, for example, leaves id at tvTimeDay, and tvTimeMonth and tvTimeYear are skipped.
    missingId: {
      id = R.id.ivMedia;
      AppCompatImageView ivMedia = rootView.findViewById(id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.layLongTime;
      LinearLayoutCompat layLongTime = rootView.findViewById(id);
      if (layLongTime == null) {
        break missingId;
      }

      id = R.id.layTime;
      FrameLayout layTime = rootView.findViewById(id);
      if (layTime == null) {
        break missingId;
      }

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvImageCount;
      AppCompatTextView tvImageCount = rootView.findViewById(id);
      if (tvImageCount == null) {
        break missingId;
      }

      id = R.id.tvShortTime;
      AppCompatTextView tvShortTime = rootView.findViewById(id);
      if (tvShortTime == null) {
        break missingId;
      }

      id = R.id.tvTimeDay;
      AppCompatTextView tvTimeDay = rootView.findViewById(id);
      if (tvTimeDay == null) {
        break missingId;
      }

      id = R.id.tvTimeMonth;
      AppCompatTextView tvTimeMonth = rootView.findViewById(id);
      if (tvTimeMonth == null) {
        break missingId;
      }

      id = R.id.tvTimeYear;
      AppCompatTextView tvTimeYear = rootView.findViewById(id);
      if (tvTimeYear == null) {
        break missingId;
      }

      // All ten lookups succeeded; the cast fails with ClassCastException if the root is not a
      // LinearLayoutCompat.
      return new ItemUserTimeLineBinding((LinearLayoutCompat) rootView, ivMedia, layLongTime,
          layTime, space, tvContent, tvImageCount, tvShortTime, tvTimeDay, tvTimeMonth, tvTimeYear);
    }
    // getResourceName gives the id's full resource name, so the message identifies the exact view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
