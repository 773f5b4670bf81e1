/*
 * Binds the activity_withdraw layout: either inflate overload builds the tree, and bind finds its
 * nine views under the LinearLayoutCompat root before the private constructor stores them. The
 * first view whose id is not found ends binding with a NullPointerException naming that id.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * btnRecord and btnSubmit have different classes, so the layout must declare btnRecord as an
   * AppCompatButton-compatible view and btnSubmit as a StateButton.
   */
  @NonNull
  public final AppCompatButton btnRecord;

  @NonNull
  public final StateButton btnSubmit;

  /**
   * An editable text field. Binding only stores the reference and sets no text, input type or
   * listener on it.
   */
  @NonNull
  public final AppCompatEditText etBalance;

  @NonNull
  public final AppCompatImageView ivRmb;

  @NonNull
  public final ElementView layReturn;

  @NonNull
  public final AppCompatTextView tvAll;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWarning;

  /**
   * The constructor is reached only from bind, after every lookup has returned a view.
   */
  private ActivityWithdrawBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnRecord, @NonNull StateButton btnSubmit,
      @NonNull AppCompatEditText etBalance, @NonNull AppCompatImageView ivRmb,
      @NonNull ElementView layReturn, @NonNull AppCompatTextView tvAll,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvWarning) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.btnSubmit = btnSubmit;
    this.etBalance = etBalance;
    this.ivRmb = ivRmb;
    this.layReturn = layReturn;
    this.tvAll = tvAll;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned tree starts at the layout's own root; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    // A true attachToParent with a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup overwrites id before searching, so after a break id holds the failing id. For
    // example, if ivRmb is absent, btnRecord, btnSubmit and etBalance were found, and the thrown
    // message names ivRmb.
    missingId: {
      id = R.id.btnRecord;
      AppCompatButton btnRecord = rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      StateButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etBalance;
      AppCompatEditText etBalance = rootView.findViewById(id);
      if (etBalance == null) {
        break missingId;
      }

      id = R.id.ivRmb;
      AppCompatImageView ivRmb = rootView.findViewById(id);
      if (ivRmb == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.tvAll;
      AppCompatTextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      AppCompatTextView tvWarning = rootView.findViewById(id);
      if (tvWarning == null) {
        break missingId;
      }

      // This is the only return: the cast requires rootView to be a LinearLayoutCompat, and all
      // nine views are non-null by this point.
      return new ActivityWithdrawBinding((LinearLayoutCompat) rootView, btnRecord, btnSubmit,
          etBalance, ivRmb, layReturn, tvAll, tvName, tvTitle, tvWarning);
    }
    // Reached only after a break; the numeric id is converted to its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
