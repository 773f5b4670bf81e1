/*
 * Binds the activity_chat layout, the largest here: a message input, eleven ElementView actions,
 * two image views, nine container panels, a return element, two lists, a refresh container and
 * three labels, held in thirty public final fields. Inflate builds the tree and passes its root to
 * bind. Bind resolves every child by ID in a fixed order and returns only once all thirty are
 * found. The first absent ID ends the chain with a NullPointerException that names it, so a partly
 * bound object can never exist.
 */
package com.obrinia.yitong.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrinia.ui.element.ElementView;
import com.obrinia.yitong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns this same root instance that bind was given.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etMessage;

  /**
   * First of eleven ElementView fields, evAdd through evVideo, each bound from the ID of the same
   * name.
   */
  @NonNull
  public final ElementView evAdd;

  @NonNull
  public final ElementView evAlbum;

  @NonNull
  public final ElementView evAudio;

  @NonNull
  public final ElementView evCamera;

  @NonNull
  public final ElementView evEmotion;

  @NonNull
  public final ElementView evMore;

  @NonNull
  public final ElementView evRedPackage;

  @NonNull
  public final ElementView evSendMsg;

  @NonNull
  public final ElementView evTextBord;

  @NonNull
  public final ElementView evUserCard;

  @NonNull
  public final ElementView evVideo;

  /**
   * Two image views sit here; the field type must match the layout element, because a wrong class
   * fails at assignment in bind.
   */
  @NonNull
  public final AppCompatImageView ivAudioGif;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * Four children are typed FrameLayout (layActionInput, layLL, layPanel, layPanelExtra) and five
   * LinearLayoutCompat; each type has to agree with the layout element of that ID.
   */
  @NonNull
  public final FrameLayout layActionInput;

  @NonNull
  public final LinearLayoutCompat layBottomLand;

  @NonNull
  public final LinearLayoutCompat layBottomPanel;

  @NonNull
  public final LinearLayoutCompat layEmo;

  @NonNull
  public final FrameLayout layLL;

  @NonNull
  public final LinearLayoutCompat layMore;

  @NonNull
  public final FrameLayout layPanel;

  @NonNull
  public final FrameLayout layPanelExtra;

  @NonNull
  public final LinearLayoutCompat layRecordTip;

  /**
   * Unlike the other lay fields, layReturn is typed ElementView, so code using it gets
   * ElementView's API rather than a layout's.
   */
  @NonNull
  public final ElementView layReturn;

  /**
   * Two RecyclerViews are bound, recyclerView and recyclerViewEmotion, under separate IDs.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewEmotion;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvAudioPress;

  @NonNull
  public final AppCompatTextView tvAudioRecordTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Takes the root plus all thirty child views by position. Many share a type, so swapping two
   * ElementView or FrameLayout arguments still compiles but binds the wrong widgets; the argument
   * order in bind's return must match this list exactly.
   */
  private ActivityChatBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etMessage, @NonNull ElementView evAdd,
      @NonNull ElementView evAlbum, @NonNull ElementView evAudio, @NonNull ElementView evCamera,
      @NonNull ElementView evEmotion, @NonNull ElementView evMore,
      @NonNull ElementView evRedPackage, @NonNull ElementView evSendMsg,
      @NonNull ElementView evTextBord, @NonNull ElementView evUserCard,
      @NonNull ElementView evVideo, @NonNull AppCompatImageView ivAudioGif,
      @NonNull AppCompatImageView ivAvatar, @NonNull FrameLayout layActionInput,
      @NonNull LinearLayoutCompat layBottomLand, @NonNull LinearLayoutCompat layBottomPanel,
      @NonNull LinearLayoutCompat layEmo, @NonNull FrameLayout layLL,
      @NonNull LinearLayoutCompat layMore, @NonNull FrameLayout layPanel,
      @NonNull FrameLayout layPanelExtra, @NonNull LinearLayoutCompat layRecordTip,
      @NonNull ElementView layReturn, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewEmotion, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull AppCompatTextView tvAudioPress, @NonNull AppCompatTextView tvAudioRecordTip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.evAdd = evAdd;
    this.evAlbum = evAlbum;
    this.evAudio = evAudio;
    this.evCamera = evCamera;
    this.evEmotion = evEmotion;
    this.evMore = evMore;
    this.evRedPackage = evRedPackage;
    this.evSendMsg = evSendMsg;
    this.evTextBord = evTextBord;
    this.evUserCard = evUserCard;
    this.evVideo = evVideo;
    this.ivAudioGif = ivAudioGif;
    this.ivAvatar = ivAvatar;
    this.layActionInput = layActionInput;
    this.layBottomLand = layBottomLand;
    this.layBottomPanel = layBottomPanel;
    this.layEmo = layEmo;
    this.layLL = layLL;
    this.layMore = layMore;
    this.layPanel = layPanel;
    this.layPanelExtra = layPanelExtra;
    this.layRecordTip = layRecordTip;
    this.layReturn = layReturn;
    this.recyclerView = recyclerView;
    this.recyclerViewEmotion = recyclerViewEmotion;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAudioPress = tvAudioPress;
    this.tvAudioRecordTip = tvAudioRecordTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root passed to bind, not a copy or a new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the layout's root comes back; a given parent only lends its
    // layout params.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The label lets any of the thirty null checks jump past the return to the throw. Because
    // lookups run in a fixed order, only the first missing view is reported: if both evMore and
    // tvTitle are absent, the message names evMore.
    missingId: {
      id = R.id.etMessage;
      // findViewById is generic, so a view with this ID but another class throws
      // ClassCastException here instead of reaching the missing-ID message.
      AppCompatEditText etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.evAdd;
      ElementView evAdd = rootView.findViewById(id);
      if (evAdd == null) {
        break missingId;
      }

      id = R.id.evAlbum;
      ElementView evAlbum = rootView.findViewById(id);
      if (evAlbum == null) {
        break missingId;
      }

      id = R.id.evAudio;
      ElementView evAudio = rootView.findViewById(id);
      if (evAudio == null) {
        break missingId;
      }

      id = R.id.evCamera;
      ElementView evCamera = rootView.findViewById(id);
      if (evCamera == null) {
        break missingId;
      }

      id = R.id.evEmotion;
      ElementView evEmotion = rootView.findViewById(id);
      if (evEmotion == null) {
        break missingId;
      }

      id = R.id.evMore;
      ElementView evMore = rootView.findViewById(id);
      if (evMore == null) {
        break missingId;
      }

      id = R.id.evRedPackage;
      ElementView evRedPackage = rootView.findViewById(id);
      if (evRedPackage == null) {
        break missingId;
      }

      id = R.id.evSendMsg;
      ElementView evSendMsg = rootView.findViewById(id);
      if (evSendMsg == null) {
        break missingId;
      }

      id = R.id.evTextBord;
      ElementView evTextBord = rootView.findViewById(id);
      if (evTextBord == null) {
        break missingId;
      }

      id = R.id.evUserCard;
      ElementView evUserCard = rootView.findViewById(id);
      if (evUserCard == null) {
        break missingId;
      }

      id = R.id.evVideo;
      ElementView evVideo = rootView.findViewById(id);
      if (evVideo == null) {
        break missingId;
      }

      id = R.id.ivAudioGif;
      AppCompatImageView ivAudioGif = rootView.findViewById(id);
      if (ivAudioGif == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The container lookups start here; each is still checked on its own, so a missing panel is
      // named in the error rather than left as a null field.
      id = R.id.layActionInput;
      FrameLayout layActionInput = rootView.findViewById(id);
      if (layActionInput == null) {
        break missingId;
      }

      id = R.id.layBottomLand;
      LinearLayoutCompat layBottomLand = rootView.findViewById(id);
      if (layBottomLand == null) {
        break missingId;
      }

      id = R.id.layBottomPanel;
      LinearLayoutCompat layBottomPanel = rootView.findViewById(id);
      if (layBottomPanel == null) {
        break missingId;
      }

      id = R.id.layEmo;
      LinearLayoutCompat layEmo = rootView.findViewById(id);
      if (layEmo == null) {
        break missingId;
      }

      id = R.id.layLL;
      FrameLayout layLL = rootView.findViewById(id);
      if (layLL == null) {
        break missingId;
      }

      id = R.id.layMore;
      LinearLayoutCompat layMore = rootView.findViewById(id);
      if (layMore == null) {
        break missingId;
      }

      id = R.id.layPanel;
      FrameLayout layPanel = rootView.findViewById(id);
      if (layPanel == null) {
        break missingId;
      }

      id = R.id.layPanelExtra;
      FrameLayout layPanelExtra = rootView.findViewById(id);
      if (layPanelExtra == null) {
        break missingId;
      }

      id = R.id.layRecordTip;
      LinearLayoutCompat layRecordTip = rootView.findViewById(id);
      if (layRecordTip == null) {
        break missingId;
      }

      id = R.id.layReturn;
      ElementView layReturn = rootView.findViewById(id);
      if (layReturn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewEmotion;
      RecyclerView recyclerViewEmotion = rootView.findViewById(id);
      if (recyclerViewEmotion == null) {
        break missingId;
      }

      // The refresh container is looked up like any other view; only its ID and its class matter
      // to this check.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAudioPress;
      AppCompatTextView tvAudioPress = rootView.findViewById(id);
      if (tvAudioPress == null) {
        break missingId;
      }

      id = R.id.tvAudioRecordTip;
      AppCompatTextView tvAudioRecordTip = rootView.findViewById(id);
      if (tvAudioRecordTip == null) {
        break missingId;
      }

      // Last lookup; getting past it means all thirty views were found.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayoutCompat; the arguments follow the
      // constructor's parameter order one for one.
      return new ActivityChatBinding((LinearLayoutCompat) rootView, etMessage, evAdd, evAlbum,
          evAudio, evCamera, evEmotion, evMore, evRedPackage, evSendMsg, evTextBord, evUserCard,
          evVideo, ivAudioGif, ivAvatar, layActionInput, layBottomLand, layBottomPanel, layEmo,
          layLL, layMore, layPanel, layPanelExtra, layRecordTip, layReturn, recyclerView,
          recyclerViewEmotion, smartRefreshLayout, tvAudioPress, tvAudioRecordTip, tvTitle);
    }
    // id still holds the ID that failed, and getResourceName turns it into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
