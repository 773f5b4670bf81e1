/*
 * Binds the item_edge layout, wrapping its LinearLayoutCompat root, an avatar image and two text
 * views. The content field is the root itself, not a separate child. Both inflate overloads
 * inflate the layout detached, optionally attach it, and pass it to bind. Bind looks up the three
 * real children by ID and throws an exception naming the first one not found.
 */
package com.obrinia.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.R;

public final class ItemEdgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView avatar;

  /**
   * Holds the same object as rootView: bind assigns the cast root here rather than searching for a
   * view by ID.
   */
  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final AppCompatTextView point;

  @NonNull
  public final AppCompatTextView tv;

  private ItemEdgeBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView avatar,
      @NonNull LinearLayoutCompat content, @NonNull AppCompatTextView point,
      @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.point = point;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEdgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEdgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root and uses parent only for layout params.
    // This lets bind receive that root whether or not the view is attached below.
    View root = inflater.inflate(R.layout.item_edge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEdgeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID to report.
    int id;
    // A failed lookup breaks out of this block with id set to the ID that was searched. The throw
    // after the block reports that ID.
    missingId: {
      // The order is avatar, then point, then tv. Only the earliest missing one is named, so if
      // avatar and tv are both absent the message names avatar.
      id = R.id.avatar;
      AppCompatImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      // content comes from a cast, not a lookup, so it has no ID to report. A root that is not a
      // LinearLayoutCompat throws ClassCastException here, before point and tv are checked.
      LinearLayoutCompat content = (LinearLayoutCompat) rootView;

      id = R.id.point;
      AppCompatTextView point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new ItemEdgeBinding((LinearLayoutCompat) rootView, avatar, content, point, tv);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
