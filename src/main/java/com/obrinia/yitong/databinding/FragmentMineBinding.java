/*
 * Binds the profile fragment layout, R.layout.fragment_mine, to typed fields. inflate builds the
 * layout and passes its root to bind. bind resolves eighteen plain views plus one included title
 * bar, which it wraps in its own TemplateTitleBarBinding, and then calls the private constructor.
 * If any required view is absent, bind throws and no binding is returned, so every field is
 * non-null on a returned instance.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.deadline.statebutton.StateButton;
import com.obrinia.yitong.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * The fields are all final and are set only by the constructor, so callers read them directly
 * without null checks.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot with the narrower LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final StateButton btnCopy;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final RadiusImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat layAboutUs;

  @NonNull
  public final LinearLayoutCompat layAlbum;

  @NonNull
  public final LinearLayoutCompat layFavorite;

  @NonNull
  public final LinearLayoutCompat layOrder;

  @NonNull
  public final LinearLayoutCompat layPrivacy;

  @NonNull
  public final LinearLayoutCompat layProfile;

  @NonNull
  public final LinearLayoutCompat layPurse;

  @NonNull
  public final LinearLayoutCompat layQr;

  @NonNull
  public final LinearLayoutCompat laySetting;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view: the included title
   * bar's child views are reached through tpTitle's own fields.
   */
  @NonNull
  public final TemplateTitleBarBinding tpTitle;

  @NonNull
  public final AppCompatTextView tvAppIdPin;

  @NonNull
  public final AppCompatTextView tvID;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvProfileArrow;

  @NonNull
  public final AppCompatTextView tvPurseName;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * Private so that bind is the only way to build an instance, after all nineteen arguments have
   * been found.
   */
  private FragmentMineBinding(@NonNull LinearLayoutCompat rootView, @NonNull StateButton btnCopy,
      @NonNull AppCompatImageView ivArrow, @NonNull RadiusImageView ivAvatar,
      @NonNull LinearLayoutCompat layAboutUs, @NonNull LinearLayoutCompat layAlbum,
      @NonNull LinearLayoutCompat layFavorite, @NonNull LinearLayoutCompat layOrder,
      @NonNull LinearLayoutCompat layPrivacy, @NonNull LinearLayoutCompat layProfile,
      @NonNull LinearLayoutCompat layPurse, @NonNull LinearLayoutCompat layQr,
      @NonNull LinearLayoutCompat laySetting, @NonNull TemplateTitleBarBinding tpTitle,
      @NonNull AppCompatTextView tvAppIdPin, @NonNull AppCompatTextView tvID,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvProfileArrow,
      @NonNull AppCompatTextView tvPurseName, @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.layAboutUs = layAboutUs;
    this.layAlbum = layAlbum;
    this.layFavorite = layFavorite;
    this.layOrder = layOrder;
    this.layPrivacy = layPrivacy;
    this.layProfile = layProfile;
    this.layPurse = layPurse;
    this.layQr = layQr;
    this.laySetting = laySetting;
    this.tpTitle = tpTitle;
    this.tvAppIdPin = tvAppIdPin;
    this.tvID = tvID;
    this.tvNickname = tvNickname;
    this.tvProfileArrow = tvProfileArrow;
    this.tvPurseName = tvPurseName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the root's XML layout params are dropped and nothing is
   * attached.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the fragment's own root even when a
    // parent is given, while still letting the parent supply layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Attaching is done here rather than by the inflater. When attachToParent is true, parent must
    // not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id variable always holds the id of the lookup in progress, so breaking out of this block
    // carries the failed id to the error code below. For example, a missing layPurse after
    // layProfile was found leaves id at R.id.layPurse.
    missingId: {
      id = R.id.btnCopy;
      StateButton btnCopy = (StateButton) rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RadiusImageView ivAvatar = (RadiusImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layAboutUs;
      LinearLayoutCompat layAboutUs = (LinearLayoutCompat) rootView.findViewById(id);
      if (layAboutUs == null) {
        break missingId;
      }

      id = R.id.layAlbum;
      LinearLayoutCompat layAlbum = (LinearLayoutCompat) rootView.findViewById(id);
      if (layAlbum == null) {
        break missingId;
      }

      id = R.id.layFavorite;
      LinearLayoutCompat layFavorite = (LinearLayoutCompat) rootView.findViewById(id);
      if (layFavorite == null) {
        break missingId;
      }

      id = R.id.layOrder;
      LinearLayoutCompat layOrder = (LinearLayoutCompat) rootView.findViewById(id);
      if (layOrder == null) {
        break missingId;
      }

      id = R.id.layPrivacy;
      LinearLayoutCompat layPrivacy = (LinearLayoutCompat) rootView.findViewById(id);
      if (layPrivacy == null) {
        break missingId;
      }

      id = R.id.layProfile;
      LinearLayoutCompat layProfile = (LinearLayoutCompat) rootView.findViewById(id);
      if (layProfile == null) {
        break missingId;
      }

      id = R.id.layPurse;
      LinearLayoutCompat layPurse = (LinearLayoutCompat) rootView.findViewById(id);
      if (layPurse == null) {
        break missingId;
      }

      id = R.id.layQr;
      LinearLayoutCompat layQr = (LinearLayoutCompat) rootView.findViewById(id);
      if (layQr == null) {
        break missingId;
      }

      id = R.id.laySetting;
      LinearLayoutCompat laySetting = (LinearLayoutCompat) rootView.findViewById(id);
      if (laySetting == null) {
        break missingId;
      }

      // The include is looked up as a plain View because only its root carries this id. The null
      // check covers that root alone before the nested binding is built from it.
      id = R.id.tpTitle;
      View tpTitle = rootView.findViewById(id);
      if (tpTitle == null) {
        break missingId;
      }
      // Builds the title bar's binding from the found include root before the remaining lookups
      // continue.
      TemplateTitleBarBinding binding_tpTitle = TemplateTitleBarBinding.bind(tpTitle);

      id = R.id.tvAppIdPin;
      AppCompatTextView tvAppIdPin = (AppCompatTextView) rootView.findViewById(id);
      if (tvAppIdPin == null) {
        break missingId;
      }

      id = R.id.tvID;
      AppCompatTextView tvID = (AppCompatTextView) rootView.findViewById(id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      AppCompatTextView tvNickname = (AppCompatTextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvProfileArrow;
      AppCompatTextView tvProfileArrow = (AppCompatTextView) rootView.findViewById(id);
      if (tvProfileArrow == null) {
        break missingId;
      }

      id = R.id.tvPurseName;
      AppCompatTextView tvPurseName = (AppCompatTextView) rootView.findViewById(id);
      if (tvPurseName == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView tvVersion = (AppCompatTextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Runs only after every lookup has passed. The root is cast to LinearLayoutCompat, which
      // throws ClassCastException for any other root type.
      return new FragmentMineBinding((LinearLayoutCompat) rootView, btnCopy, ivArrow, ivAvatar,
          layAboutUs, layAlbum, layFavorite, layOrder, layPrivacy, layProfile, layPurse, layQr,
          laySetting, binding_tpTitle, tvAppIdPin, tvID, tvNickname, tvProfileArrow, tvPurseName,
          tvVersion);
    }
    // getResourceName yields the package:type/entry form of the failing id, and this is appended
    // to the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
