/*
 * Holds typed references to the views of the payment-password screen layout, so callers do not
 * have to look them up one by one. Callers get an instance from inflate, which builds the layout
 * from its resource and passes the root to bind, or from bind on a root that was inflated
 * elsewhere. bind finds ten child views by ID and throws as soon as one is missing, naming that
 * view. Because of this, every public field is non-null once an instance exists, and none of them
 * can change afterwards.
 */
package com.solnelor.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.solnelor.payment.R;
import com.solnelor.payment.view.CodeView;
import com.solnelor.payment.view.KeyboardView;

public final class ActivityPaymentPasswordBinding implements ViewBinding {
  /**
   * This is the layout's top-level view, returned by getRoot. bind casts the view it is given to
   * LinearLayoutCompat, so that view must be the layout's real root.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CodeView codeView;

  @NonNull
  public final ElementView ivClose;

  @NonNull
  public final KeyboardView keyboardView;

  @NonNull
  public final LinearLayoutCompat layContent;

  @NonNull
  public final LinearLayoutCompat layTip;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvPayType;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitles;

  /**
   * The constructor is private, so instances come only from bind, after every required view has
   * been found.
   */
  private ActivityPaymentPasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CodeView codeView, @NonNull ElementView ivClose, @NonNull KeyboardView keyboardView,
      @NonNull LinearLayoutCompat layContent, @NonNull LinearLayoutCompat layTip, @NonNull View line,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvPayType,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitles) {
    this.rootView = rootView;
    this.codeView = codeView;
    this.ivClose = ivClose;
    this.keyboardView = keyboardView;
    this.layContent = layContent;
    this.layTip = layTip;
    this.line = line;
    this.tvAmount = tvAmount;
    this.tvPayType = tvPayType;
    this.tvTitle = tvTitle;
    this.tvTitles = tvTitles;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with the parent used only for layout params, and
    // then attached below when asked. So parent must be non-null whenever attachToParent is true,
    // or addView throws.
    View root = inflater.inflate(R.layout.activity_payment_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentPasswordBinding bind(@NonNull View rootView) {
    // id is set before each findViewById. When the code breaks out of the labelled block, it
    // therefore still holds the ID of the view that could not be found.
    int id;
    missingId: {
      // The lookups run in a fixed order and stop at the first null, so only the first missing
      // view is reported even if several are absent.
      id = R.id.codeView;
      CodeView codeView = (CodeView) rootView.findViewById(id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ElementView ivClose = (ElementView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      KeyboardView keyboardView = (KeyboardView) rootView.findViewById(id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayoutCompat layContent = (LinearLayoutCompat) rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layTip;
      LinearLayoutCompat layTip = (LinearLayoutCompat) rootView.findViewById(id);
      if (layTip == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = (AppCompatTextView) rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      AppCompatTextView tvPayType = (AppCompatTextView) rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitles;
      AppCompatTextView tvTitles = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitles == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups succeeded. The cast throws
      // ClassCastException if rootView is not a LinearLayoutCompat.
      return new ActivityPaymentPasswordBinding((LinearLayoutCompat) rootView, codeView, ivClose,
          keyboardView, layContent, layTip, line, tvAmount, tvPayType, tvTitle, tvTitles);
    }
    // Turns the numeric ID into its resource name, such as a name ending in id/tvTitle, so the
    // exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
