/*
 * Binds the sixteen named children of the item_order_shopping layout to final public fields: five
 * StateButton actions, an image, three LinearLayoutCompat containers, six text views and a spacer
 * view. bind also accepts an already inflated root, and both inflate overloads end in it. bind
 * walks the ids in alphabetical field order, aborts at the first one not found, and otherwise
 * hands each view to the private constructor in the same order.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.yitong.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ItemOrderShoppingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StateButton btnConfirm;

  @NonNull
  public final StateButton btnRefund;

  @NonNull
  public final StateButton btnRefundGoods;

  @NonNull
  public final StateButton btnToPay;

  @NonNull
  public final StateButton btnViewLogistics;

  @NonNull
  public final RadiusImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat layAction;

  @NonNull
  public final LinearLayoutCompat laySpec;

  @NonNull
  public final LinearLayoutCompat layTop;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvOrderId;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSpacing;

  /**
   * Arguments must follow the order bind passes them. Several share a type (five StateButtons,
   * three LinearLayoutCompats, six text views), so swapping two of them would still compile but
   * bind the wrong views.
   */
  private ItemOrderShoppingBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateButton btnConfirm, @NonNull StateButton btnRefund,
      @NonNull StateButton btnRefundGoods, @NonNull StateButton btnToPay,
      @NonNull StateButton btnViewLogistics, @NonNull RadiusImageView ivAvatar,
      @NonNull LinearLayoutCompat layAction, @NonNull LinearLayoutCompat laySpec,
      @NonNull LinearLayoutCompat layTop, @NonNull AppCompatTextView tvNum,
      @NonNull AppCompatTextView tvOrderId, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewSpacing) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRefund = btnRefund;
    this.btnRefundGoods = btnRefundGoods;
    this.btnToPay = btnToPay;
    this.btnViewLogistics = btnViewLogistics;
    this.ivAvatar = ivAvatar;
    this.layAction = layAction;
    this.laySpec = laySpec;
    this.layTop = layTop;
    this.tvNum = tvNum;
    this.tvOrderId = tvOrderId;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewSpacing = viewSpacing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached by the inflater;
    // addView below attaches it on request and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_order_shopping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderShoppingBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      StateButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnRefund;
      StateButton btnRefund = rootView.findViewById(id);
      if (btnRefund == null) {
        break missingId;
      }

      id = R.id.btnRefundGoods;
      StateButton btnRefundGoods = rootView.findViewById(id);
      if (btnRefundGoods == null) {
        break missingId;
      }

      id = R.id.btnToPay;
      StateButton btnToPay = rootView.findViewById(id);
      if (btnToPay == null) {
        break missingId;
      }

      id = R.id.btnViewLogistics;
      StateButton btnViewLogistics = rootView.findViewById(id);
      if (btnViewLogistics == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The lookup result is assigned to a LinearLayoutCompat, so a view with this id of another
      // type would throw ClassCastException at this assignment.
      id = R.id.layAction;
      LinearLayoutCompat layAction = rootView.findViewById(id);
      if (layAction == null) {
        break missingId;
      }

      id = R.id.laySpec;
      LinearLayoutCompat laySpec = rootView.findViewById(id);
      if (laySpec == null) {
        break missingId;
      }

      id = R.id.layTop;
      LinearLayoutCompat layTop = rootView.findViewById(id);
      if (layTop == null) {
        break missingId;
      }

      id = R.id.tvNum;
      AppCompatTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      AppCompatTextView tvOrderId = rootView.findViewById(id);
      if (tvOrderId == null) {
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

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewSpacing;
      View viewSpacing = rootView.findViewById(id);
      if (viewSpacing == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups, so a missing child is reported even
      // when the root is not a ConstraintLayout.
      return new ItemOrderShoppingBinding((ConstraintLayout) rootView, btnConfirm, btnRefund,
          btnRefundGoods, btnToPay, btnViewLogistics, ivAvatar, layAction, laySpec, layTop, tvNum,
          tvOrderId, tvPrice, tvStatus, tvSubTitle, tvTitle, viewSpacing);
    }
    // For example, if every view up to tvStatus resolves and tvSubTitle does not, id is
    // R.id.tvSubTitle, and getResourceName turns it into the package-qualified name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
