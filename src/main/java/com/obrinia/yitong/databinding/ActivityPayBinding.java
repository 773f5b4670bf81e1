/*
 * Binds the activity_pay layout, whose root must be a LinearLayoutCompat, and gives typed access
 * to nine views by id. Both inflate paths finish in bind, which checks the ids in alphabetical
 * order and builds the object only if all are present. The first missing id is reported in a
 * NullPointerException, so an instance, once returned, has no null fields.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnSubmit;

  @NonNull
  public final AppCompatCheckBox checkboxAli;

  @NonNull
  public final AppCompatCheckBox checkboxWx;

  @NonNull
  public final AppCompatCheckBox checkboxYe;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final LinearLayoutCompat layTop;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every instance comes from bind with all nine views already non-null. The three
   * AppCompatCheckBox parameters are adjacent and interchangeable at compile time, so their order
   * must match the call in bind.
   */
  private ActivityPayBinding(@NonNull LinearLayoutCompat rootView, @NonNull StateButton btnSubmit,
      @NonNull AppCompatCheckBox checkboxAli, @NonNull AppCompatCheckBox checkboxWx,
      @NonNull AppCompatCheckBox checkboxYe, @NonNull ElementView layReturn,
      @NonNull LinearLayoutCompat layTop, @NonNull AppCompatTextView tvMoney,
      @NonNull AppCompatTextView tvTip, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.checkboxAli = checkboxAli;
    this.checkboxWx = checkboxWx;
    this.checkboxYe = checkboxYe;
    this.layReturn = layReturn;
    this.layTop = layTop;
    this.tvMoney = tvMoney;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root as LinearLayoutCompat, the narrower type of the stored field.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), which returns a detached root without
   * parent-derived layout params.
   */
  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break exits here with id holding the failed lookup. For example, if checkboxWx is absent
    // after btnSubmit and checkboxAli were found, the message names R.id.checkboxWx.
    missingId: {
      id = R.id.btnSubmit;
      StateButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.checkboxAli;
      AppCompatCheckBox checkboxAli = rootView.findViewById(id);
      if (checkboxAli == null) {
        break missingId;
      }

      id = R.id.checkboxWx;
      AppCompatCheckBox checkboxWx = rootView.findViewById(id);
      if (checkboxWx == null) {
        break missingId;
      }

      id = R.id.checkboxYe;
      AppCompatCheckBox checkboxYe = rootView.findViewById(id);
      if (checkboxYe == null) {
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

      id = R.id.tvMoney;
      AppCompatTextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayoutCompat.
      return new ActivityPayBinding((LinearLayoutCompat) rootView, btnSubmit, checkboxAli,
          checkboxWx, checkboxYe, layReturn, layTop, tvMoney, tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
