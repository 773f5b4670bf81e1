/*
 * Wraps one inflated item_time_line layout and gives callers typed references to its sixteen named
 * child views plus the ConstraintLayout root. Callers either let inflate build the view tree from
 * the layout, which then calls bind, or pass an existing tree straight to bind. bind looks up
 * every child by id in a fixed order and stops at the first one that is absent, turning that into
 * a NullPointerException naming the id. Every field is final and points into the same view tree
 * that getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemTimeLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StateButton btnDelete;

  @NonNull
  public final ElementView evMore;

  @NonNull
  public final RadiusImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivSingleImage;

  @NonNull
  public final LinearLayoutCompat layCC;

  @NonNull
  public final LinearLayoutCompat layComments;

  @NonNull
  public final FrameLayout layImage;

  @NonNull
  public final ConstraintLayout layPraise;

  @NonNull
  public final View line2;

  @NonNull
  public final View praiseLine;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewPraise;

  @NonNull
  public final RecyclerView recyclerViewReply;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private, so instances come only from bind, which has already found every argument inside
   * rootView before this runs.
   */
  private ItemTimeLineBinding(@NonNull ConstraintLayout rootView, @NonNull StateButton btnDelete,
      @NonNull ElementView evMore, @NonNull RadiusImageView ivAvatar,
      @NonNull AppCompatImageView ivSingleImage, @NonNull LinearLayoutCompat layCC,
      @NonNull LinearLayoutCompat layComments, @NonNull FrameLayout layImage,
      @NonNull ConstraintLayout layPraise, @NonNull View line2, @NonNull View praiseLine,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewPraise,
      @NonNull RecyclerView recyclerViewReply, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.evMore = evMore;
    this.ivAvatar = ivAvatar;
    this.ivSingleImage = ivSingleImage;
    this.layCC = layCC;
    this.layComments = layComments;
    this.layImage = layImage;
    this.layPraise = layPraise;
    this.line2 = line2;
    this.praiseLine = praiseLine;
    this.recyclerView = recyclerView;
    this.recyclerViewPraise = recyclerViewPraise;
    this.recyclerViewReply = recyclerViewReply;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's own layout attributes are not turned into layout params;
   * whatever container the caller later adds it to supplies them.
   */
  @NonNull
  public static ItemTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attachToRoot false lets it build layout params for the root
    // from parent while still returning the inflated root rather than parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_time_line, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing id is reported only after the view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout containing all sixteen ids;
   * findViewById matches the root and every descendant.
   */
  @NonNull
  public static ItemTimeLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so a break leaves this block with id naming the view
    // that failed; for example, if btnDelete and evMore are found but ivAvatar is not, the error
    // names ivAvatar and the later ids are never checked.
    missingId: {
      id = R.id.btnDelete;
      StateButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.evMore;
      ElementView evMore = rootView.findViewById(id);
      if (evMore == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSingleImage;
      AppCompatImageView ivSingleImage = rootView.findViewById(id);
      if (ivSingleImage == null) {
        break missingId;
      }

      id = R.id.layCC;
      LinearLayoutCompat layCC = rootView.findViewById(id);
      if (layCC == null) {
        break missingId;
      }

      id = R.id.layComments;
      LinearLayoutCompat layComments = rootView.findViewById(id);
      if (layComments == null) {
        break missingId;
      }

      id = R.id.layImage;
      FrameLayout layImage = rootView.findViewById(id);
      if (layImage == null) {
        break missingId;
      }

      id = R.id.layPraise;
      ConstraintLayout layPraise = rootView.findViewById(id);
      if (layPraise == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.praiseLine;
      View praiseLine = rootView.findViewById(id);
      if (praiseLine == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewPraise;
      RecyclerView recyclerViewPraise = rootView.findViewById(id);
      if (recyclerViewPraise == null) {
        break missingId;
      }

      id = R.id.recyclerViewReply;
      RecyclerView recyclerViewReply = rootView.findViewById(id);
      if (recyclerViewReply == null) {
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

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // child ids were found.
      return new ItemTimeLineBinding((ConstraintLayout) rootView, btnDelete, evMore, ivAvatar,
          ivSingleImage, layCC, layComments, layImage, layPraise, line2, praiseLine, recyclerView,
          recyclerViewPraise, recyclerViewReply, tvContent, tvName, tvTime);
    }
    // Reached only through a break, so id holds the first missing id; getResourceName turns it
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
