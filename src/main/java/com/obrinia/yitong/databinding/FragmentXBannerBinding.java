/*
 * Binds R.layout.fragment_x_banner, exposing its XBanner child as a field next to the
 * LinearLayoutCompat root. The inflate overloads build the tree and pass it to bind, which looks
 * up the banner by ID and throws a NullPointerException naming that ID if the banner is absent.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.obrinia.yitong.R;
import com.obrinia.yitong.widget.xbanner.XBanner;

public final class FragmentXBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final XBanner banner;

  private FragmentXBannerBinding(@NonNull LinearLayoutCompat rootView, @NonNull XBanner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and done by addView below when requested; passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_x_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search so the error path can name it; banner is the only required
      // child.
      id = R.id.banner;
      XBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a
      // LinearLayoutCompat.
      return new FragmentXBannerBinding((LinearLayoutCompat) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
