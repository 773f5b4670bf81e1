package com.obrinia.qr.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.qr.R;
import com.obrinia.qr.view.ViewfinderView;

/**
 * Typed references to the views of R.layout.activity_qr that bind() looks up. Every field is set
 * once in the constructor and is never null.
 */
public final class ActivityQrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivAlbum;

  @NonNull
  public final FrameLayout layWork;

  @NonNull
  public final SurfaceView scannerView;

  @NonNull
  public final ViewfinderView viewfinderContent;

  private ActivityQrBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivAlbum,
      @NonNull FrameLayout layWork, @NonNull SurfaceView scannerView,
      @NonNull ViewfinderView viewfinderContent) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.layWork = layWork;
    this.scannerView = scannerView;
    this.viewfinderContent = viewfinderContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate() returns the layout root itself rather than
    // the parent. bind() needs that root, and attaching is done below instead.
    View root = inflater.inflate(R.layout.activity_qr, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrBinding bind(@NonNull View rootView) {
    // id always holds the ID most recently looked up, so on failure it names the first view that
    // was not found.
    int id;
    // Lookups run in field order and break out on the first missing view. The block returns only
    // when all four are found.
    missingId: {
      id = R.id.ivAlbum;
      AppCompatImageView ivAlbum = (AppCompatImageView) rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.layWork;
      FrameLayout layWork = (FrameLayout) rootView.findViewById(id);
      if (layWork == null) {
        break missingId;
      }

      id = R.id.scannerView;
      SurfaceView scannerView = (SurfaceView) rootView.findViewById(id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.viewfinderContent;
      ViewfinderView viewfinderContent = (ViewfinderView) rootView.findViewById(id);
      if (viewfinderContent == null) {
        break missingId;
      }

      // The root view itself must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityQrBinding((FrameLayout) rootView, ivAlbum, layWork, scannerView,
          viewfinderContent);
    }
    // Turns the numeric ID into its resource name, such as "package:id/ivAlbum", so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
