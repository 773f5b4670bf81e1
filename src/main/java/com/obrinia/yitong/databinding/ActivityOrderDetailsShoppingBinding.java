/*
 * Binds the activity_order_details_shopping layout, a ConstraintLayout root with twenty-three
 * required descendants, to public final fields. Creation always goes through bind, whether the
 * caller starts from a LayoutInflater via inflate or from an existing view. bind checks the ids
 * one after another in alphabetical field order and throws on the first absent one, so a returned
 * instance never holds a null view. Instances keep no other state; they only hold references into
 * the view tree they were bound to.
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

import com.deadline.statebutton.StateButton;
import com.obrinia.yitong.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ActivityOrderDetailsShoppingBinding implements ViewBinding {
  /**
   * Same object passed to bind; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three StateButton fields are looked up first in bind, so a layout lacking any of them
   * fails before any other view is checked.
   */
  @NonNull
  public final StateButton btnConfirm;

  @NonNull
  public final StateButton btnGoPay;

  @NonNull
  public final StateButton btnRefund;

  @NonNull
  public final RadiusImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final LinearLayoutCompat layAction;

  @NonNull
  public final ConstraintLayout layAddress;

  @NonNull
  public final LinearLayoutCompat layCard;

  @NonNull
  public final LinearLayoutCompat layIntegral;

  @NonNull
  public final LinearLayoutCompat layRemark;

  @NonNull
  public final LinearLayoutCompat laySpec;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tvAddressName;

  @NonNull
  public final AppCompatTextView tvDescribe;

  @NonNull
  public final AppCompatTextView tvGoodsName;

  @NonNull
  public final AppCompatTextView tvIntegral;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTotalMoney;

  @NonNull
  public final AppCompatTextView tvTransactionCode;

  /**
   * Only bind calls this, after confirming each view exists. Parameters follow the alphabetical
   * field order used in bind. Adding a view means updating the field, this signature, the lookup
   * and the constructor call together, because many neighbouring parameters share
   * AppCompatTextView and a misordered call would not be caught at compile time.
   */
  private ActivityOrderDetailsShoppingBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateButton btnConfirm, @NonNull StateButton btnGoPay,
      @NonNull StateButton btnRefund, @NonNull RadiusImageView ivAvatar,
      @NonNull AppCompatImageView ivLocation, @NonNull LinearLayoutCompat layAction,
      @NonNull ConstraintLayout layAddress, @NonNull LinearLayoutCompat layCard,
      @NonNull LinearLayoutCompat layIntegral, @NonNull LinearLayoutCompat layRemark,
      @NonNull LinearLayoutCompat laySpec, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView tvAddressName, @NonNull AppCompatTextView tvDescribe,
      @NonNull AppCompatTextView tvGoodsName, @NonNull AppCompatTextView tvIntegral,
      @NonNull AppCompatTextView tvNum, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTotalMoney,
      @NonNull AppCompatTextView tvTransactionCode) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGoPay = btnGoPay;
    this.btnRefund = btnRefund;
    this.ivAvatar = ivAvatar;
    this.ivLocation = ivLocation;
    this.layAction = layAction;
    this.layAddress = layAddress;
    this.layCard = layCard;
    this.layIntegral = layIntegral;
    this.layRemark = layRemark;
    this.laySpec = laySpec;
    this.tv = tv;
    this.tvAddressName = tvAddressName;
    this.tvDescribe = tvDescribe;
    this.tvGoodsName = tvGoodsName;
    this.tvIntegral = tvIntegral;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTotalMoney = tvTotalMoney;
    this.tvTransactionCode = tvTransactionCode;
  }

  /**
   * Covariant override of the ViewBinding method, returning the root as ConstraintLayout without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root is returned detached, and its own layout attributes
   * are not turned into layout params because there is no parent to interpret them.
   */
  @NonNull
  public static ActivityOrderDetailsShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is invoked on it. With false,
   * parent may be null or non-null and only influences the created layout params.
   */
  @NonNull
  public static ActivityOrderDetailsShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. Giving it parent still lets it produce
    // layout params of parent's type before the explicit addView below.
    View root = inflater.inflate(R.layout.activity_order_details_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all twenty-three ids. findViewById also checks rootView
   * itself, and the typed locals make a view of the wrong class throw ClassCastException at
   * assignment.
   */
  @NonNull
  public static ActivityOrderDetailsShoppingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break leaves the block with id set to the lookup that failed. For example, if btnConfirm,
    // btnGoPay and btnRefund are found but ivAvatar is not, control jumps past the return and the
    // message names R.id.ivAvatar; later ids are never checked.
    missingId: {
      id = R.id.btnConfirm;
      StateButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnGoPay;
      StateButton btnGoPay = rootView.findViewById(id);
      if (btnGoPay == null) {
        break missingId;
      }

      id = R.id.btnRefund;
      StateButton btnRefund = rootView.findViewById(id);
      if (btnRefund == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      AppCompatImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.layAction;
      LinearLayoutCompat layAction = rootView.findViewById(id);
      if (layAction == null) {
        break missingId;
      }

      id = R.id.layAddress;
      ConstraintLayout layAddress = rootView.findViewById(id);
      if (layAddress == null) {
        break missingId;
      }

      id = R.id.layCard;
      LinearLayoutCompat layCard = rootView.findViewById(id);
      if (layCard == null) {
        break missingId;
      }

      id = R.id.layIntegral;
      LinearLayoutCompat layIntegral = rootView.findViewById(id);
      if (layIntegral == null) {
        break missingId;
      }

      id = R.id.layRemark;
      LinearLayoutCompat layRemark = rootView.findViewById(id);
      if (layRemark == null) {
        break missingId;
      }

      id = R.id.laySpec;
      LinearLayoutCompat laySpec = rootView.findViewById(id);
      if (laySpec == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvAddressName;
      AppCompatTextView tvAddressName = rootView.findViewById(id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      AppCompatTextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      AppCompatTextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      AppCompatTextView tvIntegral = rootView.findViewById(id);
      if (tvIntegral == null) {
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

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTotalMoney;
      AppCompatTextView tvTotalMoney = rootView.findViewById(id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tvTransactionCode;
      AppCompatTextView tvTransactionCode = rootView.findViewById(id);
      if (tvTransactionCode == null) {
        break missingId;
      }

      // Only reached after every lookup succeeded. The root cast throws ClassCastException when
      // the bound view is not a ConstraintLayout, even if all children were found.
      return new ActivityOrderDetailsShoppingBinding((ConstraintLayout) rootView, btnConfirm,
          btnGoPay, btnRefund, ivAvatar, ivLocation, layAction, layAddress, layCard, layIntegral,
          layRemark, laySpec, tv, tvAddressName, tvDescribe, tvGoodsName, tvIntegral, tvNum,
          tvPrice, tvStatus, tvSubTitle, tvTime, tvTotalMoney, tvTransactionCode);
    }
    // Converts the numeric id saved before the break into its package:type/entry resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
