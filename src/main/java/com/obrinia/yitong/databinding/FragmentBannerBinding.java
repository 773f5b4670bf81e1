/*
 * Wraps the fragment_banner layout, rooted in a LinearLayoutCompat, exposing its single
 * RadiusXBanner child. The inflate overloads inflate and optionally attach the layout before bind
 * looks up the banner, throwing with its resource name if the banner is absent.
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
import com.obrinia.yitong.widget.xbanner.RadiusXBanner;

public final class FragmentBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RadiusXBanner banner;

    private FragmentBannerBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RadiusXBanner banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams here; attaching with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one ID is checked, so a failure here always reports the banner.
            id = R.id.banner;
            RadiusXBanner banner = rootView.findViewById(id);
            if (banner == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat or the cast throws ClassCastException.
            return new FragmentBannerBinding((LinearLayoutCompat) rootView, banner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
