/*
 * Gives a fragment typed references to the views of the duels result layout, whose root is a
 * LinearLayout. inflate inflates the layout, optionally adds it to a parent, and hands the root to
 * bind; bind can also be called on a view that is already inflated. bind looks up two optional
 * views without checking them, then thirteen required ones in a fixed order, and throws a
 * NullPointerException at the first absent id. resultScreenDuelsContainer is not looked up at all;
 * it is the bound root itself, so it and getRoot give the same object.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.duels.AllResultDuelsView;
import com.seldalin.funbridge.viewutils.duels.HeaderResultDuelsView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Fields are final and fixed at construction, so each binding refers to a single inflated tree.
 */
public final class FragmentResultScreenDuelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the bound layout has no view with this id, since bind stores whatever the lookup
   * returned. Code that uses this field or the title below must check for null first.
   */
  @Nullable
  public final AllResultDuelsView resultScreenDuelsAllResultContainer;

  @Nullable
  public final NexaBold resultScreenDuelsAllResultTitleTv;

  @NonNull
  public final NexaBoldButton resultScreenDuelsBtn;

  @NonNull
  public final ConstraintLayout resultScreenDuelsBtnContainer;

  @NonNull
  public final View resultScreenDuelsBtnShadow;

  /**
   * Holds the bound root itself, the same instance as rootView, so changes made through either
   * reference affect the one view.
   */
  @NonNull
  public final LinearLayout resultScreenDuelsContainer;

  @NonNull
  public final HeaderView resultScreenDuelsHeader;

  @NonNull
  public final HeaderResultDuelsView resultScreenDuelsHeaderContainer;

  @NonNull
  public final NexaBoldButton resultScreenDuelsReplayBtn;

  @NonNull
  public final RecyclerView resultScreenDuelsRv;

  @NonNull
  public final NestedScrollView resultScreenDuelsScrollView;

  @NonNull
  public final NexaBold resultScreenDuelsShowHistorical;

  @NonNull
  public final AvatarView resultScreenDuelsSubHeaderAvatar;

  @NonNull
  public final ConstraintLayout resultScreenDuelsSubHeaderContainer;

  @NonNull
  public final NexaXBold resultScreenDuelsSubHeaderTitle;

  @NonNull
  public final NexaBoldButton resultScreenDuelsTopBtn;

  /**
   * Private, so only bind creates instances; the two leading parameters are the only ones allowed
   * to be null. The arguments are positional and must stay in the same order as the call in bind.
   */
  private FragmentResultScreenDuelsBinding(@NonNull LinearLayout rootView,
      @Nullable AllResultDuelsView resultScreenDuelsAllResultContainer,
      @Nullable NexaBold resultScreenDuelsAllResultTitleTv,
      @NonNull NexaBoldButton resultScreenDuelsBtn,
      @NonNull ConstraintLayout resultScreenDuelsBtnContainer,
      @NonNull View resultScreenDuelsBtnShadow, @NonNull LinearLayout resultScreenDuelsContainer,
      @NonNull HeaderView resultScreenDuelsHeader,
      @NonNull HeaderResultDuelsView resultScreenDuelsHeaderContainer,
      @NonNull NexaBoldButton resultScreenDuelsReplayBtn,
      @NonNull RecyclerView resultScreenDuelsRv,
      @NonNull NestedScrollView resultScreenDuelsScrollView,
      @NonNull NexaBold resultScreenDuelsShowHistorical,
      @NonNull AvatarView resultScreenDuelsSubHeaderAvatar,
      @NonNull ConstraintLayout resultScreenDuelsSubHeaderContainer,
      @NonNull NexaXBold resultScreenDuelsSubHeaderTitle,
      @NonNull NexaBoldButton resultScreenDuelsTopBtn) {
    this.rootView = rootView;
    this.resultScreenDuelsAllResultContainer = resultScreenDuelsAllResultContainer;
    this.resultScreenDuelsAllResultTitleTv = resultScreenDuelsAllResultTitleTv;
    this.resultScreenDuelsBtn = resultScreenDuelsBtn;
    this.resultScreenDuelsBtnContainer = resultScreenDuelsBtnContainer;
    this.resultScreenDuelsBtnShadow = resultScreenDuelsBtnShadow;
    this.resultScreenDuelsContainer = resultScreenDuelsContainer;
    this.resultScreenDuelsHeader = resultScreenDuelsHeader;
    this.resultScreenDuelsHeaderContainer = resultScreenDuelsHeaderContainer;
    this.resultScreenDuelsReplayBtn = resultScreenDuelsReplayBtn;
    this.resultScreenDuelsRv = resultScreenDuelsRv;
    this.resultScreenDuelsScrollView = resultScreenDuelsScrollView;
    this.resultScreenDuelsShowHistorical = resultScreenDuelsShowHistorical;
    this.resultScreenDuelsSubHeaderAvatar = resultScreenDuelsSubHeaderAvatar;
    this.resultScreenDuelsSubHeaderContainer = resultScreenDuelsSubHeaderContainer;
    this.resultScreenDuelsSubHeaderTitle = resultScreenDuelsSubHeaderTitle;
    this.resultScreenDuelsTopBtn = resultScreenDuelsTopBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container's layout params are applied and nothing is attached.
   */
  @NonNull
  public static FragmentResultScreenDuelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultScreenDuelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflate with true would return the parent and bind
    // would then cast the parent to LinearLayout. The attach is done by addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_result_screen_duels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view inflated from fragment_result_screen_duels; the lookups search below rootView.
   */
  @NonNull
  public static FragmentResultScreenDuelsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The optional lookups still assign id, but the next required check replaces it before any
    // break, so the exception message can only name one of the required views.
    missingId: {
      // These two views are optional and may be absent from the layout.
      id = R.id.result_screen_duels_all_result_container;
      // The lookup result is cast to the variable's type, so a view with this id but another class
      // throws ClassCastException instead of yielding null.
      AllResultDuelsView resultScreenDuelsAllResultContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.result_screen_duels_all_result_title_tv;
      NexaBold resultScreenDuelsAllResultTitleTv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.result_screen_duels_btn;
      NexaBoldButton resultScreenDuelsBtn = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenDuelsBtn == null) {
        break missingId;
      }

      id = R.id.result_screen_duels_btn_container;
      ConstraintLayout resultScreenDuelsBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenDuelsBtnContainer == null) {
        break missingId;
      }

      id = R.id.result_screen_duels_btn_shadow;
      View resultScreenDuelsBtnShadow = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenDuelsBtnShadow == null) {
        break missingId;
      }

      // The root is cast here without a lookup and without changing id, so a root that is not a
      // LinearLayout throws ClassCastException at this point, before the remaining required views
      // are checked.
      LinearLayout resultScreenDuelsContainer = (LinearLayout) rootView;

      id = R.id.result_screen_duels_header;
      HeaderView resultScreenDuelsHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenDuelsHeader == null) {
        break missingId;
      }

      id = R.id.result_screen_duels_header_container;
      HeaderResultDuelsView resultScreenDuelsHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenDuelsHeaderContainer == null) {
        break missingId;
      }

      id = R.id.result_screen_duels_replay_btn;
      NexaBoldButton resultScreenDuelsReplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenDuelsReplayBtn == null) {
        break missingId;
      }

      // Example: if result_screen_duels_rv is absent, the checks before it pass, the break leaves
      // id at R.id.result_screen_duels_rv, and the scroll view and the views after it are never
      // looked up.
      id = R.id.result_screen_duels_rv;
      RecyclerView resultScreenDuelsRv = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenDuelsRv == null) {
        break missingId;
      }

      id = R.id.result_screen_duels_scroll_view;
      NestedScrollView resultScreenDuelsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenDuelsScrollView == null) {
        break missingId;
      }

      id = R.id.result_screen_duels_show_historical;
      NexaBold resultScreenDuelsShowHistorical = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenDuelsShowHistorical == null) {
        break missingId;
      }

      id = R.id.result_screen_duels_sub_header_avatar;
      AvatarView resultScreenDuelsSubHeaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenDuelsSubHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.result_screen_duels_sub_header_container;
      ConstraintLayout resultScreenDuelsSubHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenDuelsSubHeaderContainer == null) {
        break missingId;
      }

      id = R.id.result_screen_duels_sub_header_title;
      NexaXBold resultScreenDuelsSubHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenDuelsSubHeaderTitle == null) {
        break missingId;
      }

      id = R.id.result_screen_duels_top_btn;
      NexaBoldButton resultScreenDuelsTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (resultScreenDuelsTopBtn == null) {
        break missingId;
      }

      // Reached only when all thirteen required lookups have succeeded; the optional pair may
      // still be passed as null.
      return new FragmentResultScreenDuelsBinding((LinearLayout) rootView,
          resultScreenDuelsAllResultContainer, resultScreenDuelsAllResultTitleTv,
          resultScreenDuelsBtn, resultScreenDuelsBtnContainer, resultScreenDuelsBtnShadow,
          resultScreenDuelsContainer, resultScreenDuelsHeader, resultScreenDuelsHeaderContainer,
          resultScreenDuelsReplayBtn, resultScreenDuelsRv, resultScreenDuelsScrollView,
          resultScreenDuelsShowHistorical, resultScreenDuelsSubHeaderAvatar,
          resultScreenDuelsSubHeaderContainer, resultScreenDuelsSubHeaderTitle,
          resultScreenDuelsTopBtn);
    }
    // Reached only through a break; getResourceName gives the full package, type and entry name
    // for the id left by the last check.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore either returns a binding whose required fields are all non-null or throws; it
    // never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
