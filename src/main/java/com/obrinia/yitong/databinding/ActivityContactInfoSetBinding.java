/*
 * Inflates or wraps the activity_contact_info_set layout and holds typed references to its
 * LinearLayoutCompat root and four child views. Both inflate overloads end in bind, which looks up
 * each child by ID in a fixed order. It builds the object only when all four are found; otherwise
 * it throws, naming the first ID that was absent. The fields are final, so one instance stays tied
 * to one view tree.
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
import com.suke.widget.SwitchButton;

public final class ActivityContactInfoSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnDelete;

  @NonNull
  public final LinearLayoutCompat layRemark;

  @NonNull
  public final SwitchButton sbAddBlock;

  @NonNull
  public final AppCompatTextView tvRemark;

  private ActivityContactInfoSetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnDelete, @NonNull LinearLayoutCompat layRemark,
      @NonNull SwitchButton sbAddBlock, @NonNull AppCompatTextView tvRemark) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.layRemark = layRemark;
    this.sbAddBlock = sbAddBlock;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactInfoSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactInfoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets parent supply layout
    // params while attaching stays optional; attachToParent true with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.activity_contact_info_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactInfoSetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it at the first absent ID: if sbAddBlock is
    // missing, id ends as R.id.sbAddBlock and tvRemark is never searched.
    missingId: {
      id = R.id.btnDelete;
      StateButton btnDelete = (StateButton) rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.layRemark;
      LinearLayoutCompat layRemark = (LinearLayoutCompat) rootView.findViewById(id);
      if (layRemark == null) {
        break missingId;
      }

      id = R.id.sbAddBlock;
      SwitchButton sbAddBlock = (SwitchButton) rootView.findViewById(id);
      if (sbAddBlock == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      AppCompatTextView tvRemark = (AppCompatTextView) rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      return new ActivityContactInfoSetBinding((LinearLayoutCompat) rootView, btnDelete, layRemark,
          sbAddBlock, tvRemark);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
