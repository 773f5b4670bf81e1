/*
 * Binds the eight views of the activity_add_address layout (a save button, three text inputs, a
 * clickable row, a return element and two labels) to public final fields. Inflation goes through
 * inflate, which always hands the new root to bind. Bind resolves each ID in a fixed order, then
 * builds the object through the private constructor. A missing view ends the chain early with a
 * NullPointerException naming the ID that failed.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

public final class ActivityAddAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnSave;

  @NonNull
  public final AppCompatEditText etAddressSub;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etTel;

  @NonNull
  public final LinearLayoutCompat layAddress;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, and it passes the views in the same order it finds them; all the
   * parameters are distinct types except the three AppCompatEditText and two AppCompatTextView
   * ones, which must not be swapped.
   */
  private ActivityAddAddressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnSave, @NonNull AppCompatEditText etAddressSub,
      @NonNull AppCompatEditText etName, @NonNull AppCompatEditText etTel,
      @NonNull LinearLayoutCompat layAddress, @NonNull ElementView layReturn,
      @NonNull AppCompatTextView tvAddress, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAddressSub = etAddressSub;
    this.etName = etName;
    this.etTel = etTel;
    this.layAddress = layAddress;
    this.layReturn = layReturn;
    this.tvAddress = tvAddress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, for an activity that sets the root as
    // its content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root; passing the parent still
    // lets its layout params apply to that root.
    View root = inflater.inflate(R.layout.activity_add_address, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent true with a null parent is not
      // allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAddressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the throw, while
    // id still holds the last ID tried. For example, if btnSave, etAddressSub and etName are found
    // but etTel is not, id is R.id.etTel and the message names it.
    missingId: {
      id = R.id.btnSave;
      // findViewById is generic, so a view with this ID but a different class fails with
      // ClassCastException at this assignment instead of producing the missing-ID message.
      StateButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etAddressSub;
      AppCompatEditText etAddressSub = rootView.findViewById(id);
      if (etAddressSub == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etTel;
      AppCompatEditText etTel = rootView.findViewById(id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.layAddress;
      LinearLayoutCompat layAddress = rootView.findViewById(id);
      if (layAddress == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // LinearLayoutCompat.
      return new ActivityAddAddressBinding((LinearLayoutCompat) rootView, btnSave, etAddressSub,
          etName, etTel, layAddress, layReturn, tvAddress, tvTitle);
    }
    // getResourceName turns the int ID back into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
