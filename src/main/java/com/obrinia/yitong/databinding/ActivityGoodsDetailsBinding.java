/*
 * Inflates or wraps the activity_goods_details layout and binds eight children of its
 * LinearLayoutCompat root. Among them are two StateButton views, a FrameLayout, two nested
 * LinearLayoutCompat containers and three AppCompatTextView labels. All construction goes through
 * bind, which searches the tree child by child and builds the object only once every lookup has
 * returned a view. Any absent child turns into a NullPointerException naming it.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.yitong.R;

public final class ActivityGoodsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * btnBuyNow and tvBuyNow are separate views with separate IDs, both typed as StateButton.
   */
  @NonNull
  public final StateButton btnBuyNow;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayoutCompat layRegion1;

  @NonNull
  public final LinearLayoutCompat llGoodsImg;

  @NonNull
  public final StateButton tvBuyNow;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOldPrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Arguments are stored in the same order bind finds them; the constructor does no checking of
   * its own.
   */
  private ActivityGoodsDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StateButton btnBuyNow, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayoutCompat layRegion1, @NonNull LinearLayoutCompat llGoodsImg,
      @NonNull StateButton tvBuyNow, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvOldPrice, @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.btnBuyNow = btnBuyNow;
    this.frameLayout = frameLayout;
    this.layRegion1 = layRegion1;
    this.llGoodsImg = llGoodsImg;
    this.tvBuyNow = tvBuyNow;
    this.tvName = tvName;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater only borrows parent for layout params; the addView
    // below performs the attach when requested.
    View root = inflater.inflate(R.layout.activity_goods_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in declaration order; each null check breaks out before the next, so at
    // most one missing view is reported per call even if several are absent.
    missingId: {
      id = R.id.btnBuyNow;
      StateButton btnBuyNow = (StateButton) rootView.findViewById(id);
      if (btnBuyNow == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.layRegion1;
      LinearLayoutCompat layRegion1 = (LinearLayoutCompat) rootView.findViewById(id);
      if (layRegion1 == null) {
        break missingId;
      }

      id = R.id.llGoodsImg;
      LinearLayoutCompat llGoodsImg = (LinearLayoutCompat) rootView.findViewById(id);
      if (llGoodsImg == null) {
        break missingId;
      }

      // tvBuyNow is cast to StateButton like btnBuyNow; if its element is a different class, the
      // cast throws ClassCastException instead of reaching the missing-ID path.
      id = R.id.tvBuyNow;
      StateButton tvBuyNow = (StateButton) rootView.findViewById(id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(id);
      if (tvName == null) {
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

      // Every local here is non-null because each passed its check; the root cast throws if the
      // tree's top view is not a LinearLayoutCompat.
      return new ActivityGoodsDetailsBinding((LinearLayoutCompat) rootView, btnBuyNow, frameLayout,
          layRegion1, llGoodsImg, tvBuyNow, tvName, tvOldPrice, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
