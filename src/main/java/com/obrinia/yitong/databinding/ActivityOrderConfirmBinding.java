/*
 * Gives typed access to the views of the activity_order_confirm layout, whose root must be a
 * ConstraintLayout. Both inflate methods end in bind, and a caller holding an already inflated
 * view can call bind directly. bind looks up seventeen child views by id in a fixed order and
 * builds the object only when every lookup succeeds, so each public field stays non-null for the
 * life of the instance. A missing view stops construction with an exception naming the first
 * absent id.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

public final class ActivityOrderConfirmBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StateButton btnSubmit;

  @NonNull
  public final AppCompatEditText etRemark;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final ConstraintLayout layAddress;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final LinearLayoutCompat layTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvMail;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvPostage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvTotalMoney;

  @NonNull
  public final AppCompatTextView tvTotalNum2;

  @NonNull
  public final AppCompatTextView tvXBlance;

  /**
   * Private so that bind is the only way to build an instance, and bind has already null-checked
   * every argument. Arguments are positional and most share the AppCompatTextView type, so
   * swapping two of them in bind's call would still compile but wire fields to the wrong views.
   */
  private ActivityOrderConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull StateButton btnSubmit,
      @NonNull AppCompatEditText etRemark, @NonNull AppCompatImageView ivLocation,
      @NonNull ConstraintLayout layAddress, @NonNull ElementView layReturn,
      @NonNull LinearLayoutCompat layTop, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvMail, @NonNull AppCompatTextView tvNumber,
      @NonNull AppCompatTextView tvPostage, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTotal, @NonNull AppCompatTextView tvTotalMoney,
      @NonNull AppCompatTextView tvTotalNum2, @NonNull AppCompatTextView tvXBlance) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etRemark = etRemark;
    this.ivLocation = ivLocation;
    this.layAddress = layAddress;
    this.layReturn = layReturn;
    this.layTop = layTop;
    this.recyclerView = recyclerView;
    this.tvAddress = tvAddress;
    this.tvInfo = tvInfo;
    this.tvMail = tvMail;
    this.tvNumber = tvNumber;
    this.tvPostage = tvPostage;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalMoney = tvTotalMoney;
    this.tvTotalNum2 = tvTotalNum2;
    this.tvXBlance = tvXBlance;
  }

  /**
   * Overrides the ViewBinding method with the narrower ConstraintLayout return type, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater ignores the root element's layout attributes, and the view
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. parent is passed only so the inflater can build layout params
    // matching its type, and the addView call below does the attaching.
    View root = inflater.inflate(R.layout.activity_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants with findViewById, in field order from btnSubmit to
   * tvXBlance. Each result goes into a typed local, so a view with the right id but another class
   * fails with ClassCastException rather than taking the missing-id path.
   */
  @NonNull
  public static ActivityOrderConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Any break skips the constructor call and falls through to the error path, with id still
    // holding the failed lookup. For example, if btnSubmit is found but etRemark is absent, id is
    // left as R.id.etRemark and the exception names that id.
    missingId: {
      id = R.id.btnSubmit;
      StateButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etRemark;
      AppCompatEditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      AppCompatImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.layAddress;
      ConstraintLayout layAddress = rootView.findViewById(id);
      if (layAddress == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.layTop;
      LinearLayoutCompat layTop = rootView.findViewById(id);
      if (layTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvMail;
      AppCompatTextView tvMail = rootView.findViewById(id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      AppCompatTextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPostage;
      AppCompatTextView tvPostage = rootView.findViewById(id);
      if (tvPostage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalMoney;
      AppCompatTextView tvTotalMoney = rootView.findViewById(id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tvTotalNum2;
      AppCompatTextView tvTotalNum2 = rootView.findViewById(id);
      if (tvTotalNum2 == null) {
        break missingId;
      }

      id = R.id.tvXBlance;
      AppCompatTextView tvXBlance = rootView.findViewById(id);
      if (tvXBlance == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views. The cast throws ClassCastException
      // if the root itself is not a ConstraintLayout.
      return new ActivityOrderConfirmBinding((ConstraintLayout) rootView, btnSubmit, etRemark,
          ivLocation, layAddress, layReturn, layTop, recyclerView, tvAddress, tvInfo, tvMail,
          tvNumber, tvPostage, tvTitle, tvTotal, tvTotalMoney, tvTotalNum2, tvXBlance);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // is readable instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
