/*
 * Exposes the six named child views of the item_order_confirm_goods layout, including a
 * RadiusImageView and a ConstraintLayout found by id, as final fields. The constructor is private
 * and only bind calls it. Either inflate overload reaches bind with the freshly inflated root, and
 * bind checks the ids in the order the fields are declared, stopping at the first absent one.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemOrderConfirmGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView ivAvatar;

  /**
   * laySpec is looked up by id like the other children, unlike rootView, which is the inflated
   * root itself.
   */
  @NonNull
  public final ConstraintLayout laySpec;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemOrderConfirmGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusImageView ivAvatar, @NonNull ConstraintLayout laySpec,
      @NonNull AppCompatTextView tvNum, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.laySpec = laySpec;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderConfirmGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderConfirmGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false defers attaching
    // to the addView call below.
    View root = inflater.inflate(R.layout.item_order_confirm_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderConfirmGoodsBinding bind(@NonNull View rootView) {
    // Holds whichever id was last tried; for example, if ivAvatar and laySpec resolve but tvNum
    // does not, the break leaves id at R.id.tvNum.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.laySpec;
      ConstraintLayout laySpec = rootView.findViewById(id);
      if (laySpec == null) {
        break missingId;
      }

      id = R.id.tvNum;
      AppCompatTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast to ConstraintLayout happens
      // here, after the lookups, so a missing id is reported before a wrong root type.
      return new ItemOrderConfirmGoodsBinding((ConstraintLayout) rootView, ivAvatar, laySpec, tvNum,
          tvPrice, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
