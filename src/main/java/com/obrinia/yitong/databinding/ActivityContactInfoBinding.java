/*
 * Binds the contact info layout, R.layout.activity_contact_info, to twenty-one typed views:
 * ElementViews, image views, LinearLayoutCompat rows, a ConstraintLayout and text views. inflate
 * creates the tree and passes it to bind, which looks up each view by id in a fixed order and
 * builds the object only when all are found. The first missing id ends binding with a
 * NullPointerException naming it. The instance keeps only the final fields set by the private
 * constructor, which callers read after binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ActivityContactInfoBinding implements ViewBinding {
  /**
   * Tree root handed to bind; kept as LinearLayoutCompat, the type getRoot returns.
   */
  private final LinearLayoutCompat rootView;

  public final ElementView evAddFriends;

  public final ElementView evMore;

  public final ElementView evSendMessage;

  public final RadiusImageView ivAvatar;

  public final AppCompatImageView ivGender;

  public final LinearLayoutCompat layFromSource;

  public final LinearLayoutCompat layRegion;

  /**
   * Declared as ElementView, so the view with id layReturn must be that class; any other class at
   * that id fails with ClassCastException when bind assigns it.
   */
  public final ElementView layReturn;

  public final LinearLayoutCompat laySetRemark;

  public final LinearLayoutCompat laySign;

  public final LinearLayoutCompat layTimeLine;

  /**
   * Field name differs from its id: it is bound from R.id.title_view.
   */
  public final ConstraintLayout titleView;

  public final AppCompatTextView tvName;

  public final AppCompatTextView tvNickname;

  public final AppCompatTextView tvQlCode;

  public final AppCompatTextView tvRegion;

  public final AppCompatTextView tvRemark;

  public final AppCompatTextView tvRemarkPin;

  public final AppCompatTextView tvSign;

  public final AppCompatTextView tvSource;

  public final AppCompatTextView tvTitle;

  /**
   * Arguments follow the same order as the lookups in bind; all are non-null when called from
   * there.
   */
  private ActivityContactInfoBinding(LinearLayoutCompat rootView, ElementView evAddFriends,
      ElementView evMore, ElementView evSendMessage, RadiusImageView ivAvatar,
      AppCompatImageView ivGender, LinearLayoutCompat layFromSource, LinearLayoutCompat layRegion,
      ElementView layReturn, LinearLayoutCompat laySetRemark, LinearLayoutCompat laySign,
      LinearLayoutCompat layTimeLine, ConstraintLayout titleView, AppCompatTextView tvName,
      AppCompatTextView tvNickname, AppCompatTextView tvQlCode, AppCompatTextView tvRegion,
      AppCompatTextView tvRemark, AppCompatTextView tvRemarkPin, AppCompatTextView tvSign,
      AppCompatTextView tvSource, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.evAddFriends = evAddFriends;
    this.evMore = evMore;
    this.evSendMessage = evSendMessage;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.layFromSource = layFromSource;
    this.layRegion = layRegion;
    this.layReturn = layReturn;
    this.laySetRemark = laySetRemark;
    this.laySign = laySign;
    this.layTimeLine = layTimeLine;
    this.titleView = titleView;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvQlCode = tvQlCode;
    this.tvRegion = tvRegion;
    this.tvRemark = tvRemark;
    this.tvRemarkPin = tvRemarkPin;
    this.tvSign = tvSign;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root; attaching happens only below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the throw after the block can name the one that failed.
    int id;
    // Any null lookup breaks here to the throw; the block itself ends in a return once all
    // twenty-one views exist.
    missingId: {
      id = R.id.evAddFriends;
      ElementView evAddFriends = rootView.findViewById(id);
      if (evAddFriends == null) {
        break missingId;
      }

      id = R.id.evMore;
      ElementView evMore = rootView.findViewById(id);
      if (evMore == null) {
        break missingId;
      }

      id = R.id.evSendMessage;
      ElementView evSendMessage = rootView.findViewById(id);
      if (evSendMessage == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivGender;
      AppCompatImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.layFromSource;
      LinearLayoutCompat layFromSource = rootView.findViewById(id);
      if (layFromSource == null) {
        break missingId;
      }

      id = R.id.layRegion;
      LinearLayoutCompat layRegion = rootView.findViewById(id);
      if (layRegion == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.laySetRemark;
      LinearLayoutCompat laySetRemark = rootView.findViewById(id);
      if (laySetRemark == null) {
        break missingId;
      }

      id = R.id.laySign;
      LinearLayoutCompat laySign = rootView.findViewById(id);
      if (laySign == null) {
        break missingId;
      }

      id = R.id.layTimeLine;
      LinearLayoutCompat layTimeLine = rootView.findViewById(id);
      if (layTimeLine == null) {
        break missingId;
      }

      // Uses id title_view for the titleView field, so renaming the id in the layout requires
      // changing this line.
      id = R.id.title_view;
      ConstraintLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      AppCompatTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // Example: if every view through tvNickname is found but tvQlCode is absent, id is
      // R.id.tvQlCode at the break, and the six remaining lookups are skipped.
      id = R.id.tvQlCode;
      AppCompatTextView tvQlCode = rootView.findViewById(id);
      if (tvQlCode == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      AppCompatTextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      AppCompatTextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvRemarkPin;
      AppCompatTextView tvRemarkPin = rootView.findViewById(id);
      if (tvRemarkPin == null) {
        break missingId;
      }

      id = R.id.tvSign;
      AppCompatTextView tvSign = rootView.findViewById(id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tvSource;
      AppCompatTextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all lookups succeed; the root cast throws ClassCastException if the
      // layout's top view is not a LinearLayoutCompat.
      return new ActivityContactInfoBinding((LinearLayoutCompat) rootView, evAddFriends, evMore,
          evSendMessage, ivAvatar, ivGender, layFromSource, layRegion, layReturn, laySetRemark,
          laySign, layTimeLine, titleView, tvName, tvNickname, tvQlCode, tvRegion, tvRemark,
          tvRemarkPin, tvSign, tvSource, tvTitle);
    }
    // id still equals the failed lookup, so the message carries that id's resource name, such as
    // the one for tvQlCode in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
