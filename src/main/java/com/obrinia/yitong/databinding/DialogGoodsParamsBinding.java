/*
 * Binds the dialog_goods_params layout into ten typed fields. inflate produces the root view, and
 * bind finds a submit StateButton, a return ElementView, an avatar image, a RecyclerView, a
 * StepperView and four text views by ID. The root field is not looked up; it is the root view
 * itself, so it and getRoot() return the same object. The lookups run in a fixed order and stop at
 * the first absent view, whose resource name goes into a NullPointerException message.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;
import com.obrinia.yitong.widget.view.stepper.StepperView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class DialogGoodsParamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnSubmit;

  @NonNull
  public final ElementView evReturn;

  @NonNull
  public final RadiusImageView ivAvatar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView: bind assigns it from the cast root, not from findViewById, so it
   * never causes a missing-view error.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final StepperView stepper;

  @NonNull
  public final AppCompatTextView tvGoodsName;

  @NonNull
  public final AppCompatTextView tvOldPrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  private DialogGoodsParamsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnSubmit, @NonNull ElementView evReturn,
      @NonNull RadiusImageView ivAvatar, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayoutCompat root, @NonNull StepperView stepper,
      @NonNull AppCompatTextView tvGoodsName, @NonNull AppCompatTextView tvOldPrice,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvSubTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.evReturn = evReturn;
    this.ivAvatar = ivAvatar;
    this.recyclerView = recyclerView;
    this.root = root;
    this.stepper = stepper;
    this.tvGoodsName = tvGoodsName;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodsParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and attachToParent false; the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodsParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes root the layout's own top view; passing true would return
    // the parent instead and break bind.
    View root = inflater.inflate(R.layout.dialog_goods_params, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodsParamsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      StateButton btnSubmit = (StateButton) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.evReturn;
      ElementView evReturn = (ElementView) rootView.findViewById(id);
      if (evReturn == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = (RadiusImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No null check is needed because the root itself is used; the cast throws
      // ClassCastException if the layout's top view is not a LinearLayoutCompat.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.stepper;
      StepperView stepper = (StepperView) rootView.findViewById(id);
      if (stepper == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      AppCompatTextView tvGoodsName = (AppCompatTextView) rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      AppCompatTextView tvOldPrice = (AppCompatTextView) rootView.findViewById(id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new DialogGoodsParamsBinding((LinearLayoutCompat) rootView, btnSubmit, evReturn,
          ivAvatar, recyclerView, root, stepper, tvGoodsName, tvOldPrice, tvPrice, tvSubTitle);
    }
    // Reached only through a break, with id still holding the last ID tried. For example, if
    // recyclerView is absent, the message names recyclerView and the later stepper and text
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
