/*
 * Holds direct references to the seventeen views of the activity_time_line_details layout and to
 * its LinearLayoutCompat root, so callers reach them as fields instead of repeating lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind finds each view by id in a fixed
 * order and calls the private constructor only after every lookup has succeeded. A tree built
 * elsewhere can go straight to bind. If any view is absent, binding stops with a
 * NullPointerException naming that id, so a returned instance never has a null field.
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

public final class ActivityTimeLineDetailsBinding implements ViewBinding {
  /**
   * This is the top of the bound tree. It is private and reached only through getRoot, and it is
   * typed as LinearLayoutCompat because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public view field is assigned once, in the constructor, to a view that bind found
   * somewhere under rootView.
   */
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
  public final ElementView layReturn;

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

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor is private so bind is the only way to create an instance; it receives views
   * already checked for null and only stores them.
   */
  private ActivityTimeLineDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnDelete, @NonNull ElementView evMore,
      @NonNull RadiusImageView ivAvatar, @NonNull AppCompatImageView ivSingleImage,
      @NonNull LinearLayoutCompat layCC, @NonNull LinearLayoutCompat layComments,
      @NonNull FrameLayout layImage, @NonNull ConstraintLayout layPraise,
      @NonNull ElementView layReturn, @NonNull View praiseLine, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewPraise, @NonNull RecyclerView recyclerViewReply,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.evMore = evMore;
    this.ivAvatar = ivAvatar;
    this.ivSingleImage = ivSingleImage;
    this.layCC = layCC;
    this.layComments = layComments;
    this.layImage = layImage;
    this.layPraise = layPraise;
    this.layReturn = layReturn;
    this.praiseLine = praiseLine;
    this.recyclerView = recyclerView;
    this.recyclerViewPraise = recyclerViewPraise;
    this.recyclerViewReply = recyclerViewReply;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the exact view given to bind, narrowed from View to LinearLayoutCompat.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static ActivityTimeLineDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static ActivityTimeLineDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so a given parent only supplies layout params and attaching
    // is left to the explicit addView below. This keeps root as the layout's own top view rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_time_line_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTimeLineDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block turns every failed lookup into a jump past the return to the throw below,
    // and id still holds the id that failed. For example, if tvName is missing, btnDelete through
    // tvContent have been found, id equals R.id.tvName, and the message names that entry.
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

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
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

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityTimeLineDetailsBinding((LinearLayoutCompat) rootView, btnDelete, evMore,
          ivAvatar, ivSingleImage, layCC, layComments, layImage, layPraise, layReturn, praiseLine,
          recyclerView, recyclerViewPraise, recyclerViewReply, tvContent, tvName, tvTime, tvTitle);
    }
    // This point is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails at once here instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
