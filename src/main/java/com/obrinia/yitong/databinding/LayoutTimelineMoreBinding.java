/*
 * Binds the layout_timeline_more layout: a LinearLayoutCompat root with five required children,
 * made up of two LinearLayoutCompat containers, one image view and two text views. inflate builds
 * the tree, attaches it to parent when asked, and calls bind. bind looks the ids up in order and
 * throws a NullPointerException on the first missing one.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;

public final class LayoutTimelineMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final LinearLayoutCompat layLike;

  @NonNull
  public final LinearLayoutCompat layReplay;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvLike;

  private LayoutTimelineMoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivLike, @NonNull LinearLayoutCompat layLike,
      @NonNull LinearLayoutCompat layReplay, @NonNull AppCompatTextView tvComment,
      @NonNull AppCompatTextView tvLike) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.layLike = layLike;
    this.layReplay = layReplay;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimelineMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_timeline_more, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup uses the snake_case id iv_like while the field is ivLike; tvComment below
      // follows the same pattern with tv_comment, unlike the other three ids.
      id = R.id.iv_like;
      AppCompatImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.layLike;
      LinearLayoutCompat layLike = rootView.findViewById(id);
      if (layLike == null) {
        break missingId;
      }

      id = R.id.layReplay;
      LinearLayoutCompat layReplay = rootView.findViewById(id);
      if (layReplay == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      AppCompatTextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvLike;
      AppCompatTextView tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      // Reached only if all five lookups returned non-null; throws ClassCastException when the
      // root is not a LinearLayoutCompat.
      return new LayoutTimelineMoreBinding((LinearLayoutCompat) rootView, ivLike, layLike,
          layReplay, tvComment, tvLike);
    }
    // id still holds the failed id, so for a missing tv_comment the message names tv_comment and
    // tvLike is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
