/*
 * Exposes the views of the activity_mine_purse layout through final fields: a StateButton, two
 * LinearLayoutCompat sections and three text views. inflate builds the tree and passes its root to
 * bind. bind looks up the six children in declaration order, building the holder when every one is
 * found and otherwise throwing with the first missing name.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.yitong.R;

public final class ActivityMinePurseBinding implements ViewBinding {
  /**
   * This has the same type as the layMineBill and layWithdraw fields, but it is the root passed to
   * bind, not a child found by ID.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnAction;

  @NonNull
  public final LinearLayoutCompat layMineBill;

  @NonNull
  public final LinearLayoutCompat layWithdraw;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvYe;

  /**
   * Private, so an instance only comes from bind after all six lookups succeed.
   */
  private ActivityMinePurseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnAction, @NonNull LinearLayoutCompat layMineBill,
      @NonNull LinearLayoutCompat layWithdraw, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvYe) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.layMineBill = layMineBill;
    this.layWithdraw = layWithdraw;
    this.tv = tv;
    this.tvAmount = tvAmount;
    this.tvYe = tvYe;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ActivityMinePurseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinePurseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_purse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMinePurseBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every findViewById so the code after the block knows which lookup
    // broke out. If btnAction and layMineBill are found but layWithdraw is not, id holds
    // R.id.layWithdraw when the exception is built.
    missingId: {
      id = R.id.btnAction;
      StateButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.layMineBill;
      LinearLayoutCompat layMineBill = rootView.findViewById(id);
      if (layMineBill == null) {
        break missingId;
      }

      id = R.id.layWithdraw;
      LinearLayoutCompat layWithdraw = rootView.findViewById(id);
      if (layWithdraw == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvYe;
      AppCompatTextView tvYe = rootView.findViewById(id);
      if (tvYe == null) {
        break missingId;
      }

      return new ActivityMinePurseBinding((LinearLayoutCompat) rootView, btnAction, layMineBill,
          layWithdraw, tv, tvAmount, tvYe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
