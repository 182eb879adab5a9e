/*
 * Binds the views of the twoplayerstraining layout into one object: two ImageView buttons, eight
 * NexaRegular texts, one NexaXBold text, a ListView and three LinearLayout zones. The inflate
 * overloads build the hierarchy and pass it to bind, which finds each view by id and stops at the
 * first required one it cannot find. The chat container and the launch-chat text are optional:
 * they are stored as found, or as null. The result exposes the views as public final fields and
 * the root through getRoot, for callers to fill and wire up after binding.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Thirteen of the fifteen view fields are non-null once bind returns; twoplayerstrainingChat and
 * twoplayerstrainingLaunchchat are the only ones callers must test.
 */
public final class TwoplayerstrainingBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView home;

  @NonNull
  public final NexaRegular twoplayerstainingwaitConvention;

  @NonNull
  public final NexaRegular twoplayerstainingwaitCountdown;

  @NonNull
  public final NexaRegular twoplayerstainingwaitMode;

  @NonNull
  public final NexaRegular twoplayerstainingwaitTheme;

  /**
   * Null when the bound hierarchy has no twoplayerstraining_chat view, because bind accepts that
   * case instead of failing, so every use must check for null first.
   */
  @Nullable
  public final LinearLayout twoplayerstrainingChat;

  @NonNull
  public final NexaRegular twoplayerstrainingCurrentpresentation;

  @NonNull
  public final NexaXBold twoplayerstrainingCurrentprofile;

  @NonNull
  public final ListView twoplayerstrainingGamemode;

  @NonNull
  public final NexaRegular twoplayerstrainingInvite;

  /**
   * Follows the same rule as the chat container: left null instead of reported when its id is not
   * found.
   */
  @Nullable
  public final NexaRegular twoplayerstrainingLaunchchat;

  @NonNull
  public final LinearLayout twoplayerstrainingSetzone;

  @NonNull
  public final NexaRegular twoplayerstrainingTitle;

  @NonNull
  public final LinearLayout twoplayerstrainingWaitzone;

  /**
   * Private, so bind is the only way in and every non-null parameter has been checked before it
   * arrives.
   */
  private TwoplayerstrainingBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull ImageView home, @NonNull NexaRegular twoplayerstainingwaitConvention,
      @NonNull NexaRegular twoplayerstainingwaitCountdown,
      @NonNull NexaRegular twoplayerstainingwaitMode,
      @NonNull NexaRegular twoplayerstainingwaitTheme, @Nullable LinearLayout twoplayerstrainingChat,
      @NonNull NexaRegular twoplayerstrainingCurrentpresentation,
      @NonNull NexaXBold twoplayerstrainingCurrentprofile, @NonNull ListView twoplayerstrainingGamemode,
      @NonNull NexaRegular twoplayerstrainingInvite,
      @Nullable NexaRegular twoplayerstrainingLaunchchat,
      @NonNull LinearLayout twoplayerstrainingSetzone, @NonNull NexaRegular twoplayerstrainingTitle,
      @NonNull LinearLayout twoplayerstrainingWaitzone) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.home = home;
    this.twoplayerstainingwaitConvention = twoplayerstainingwaitConvention;
    this.twoplayerstainingwaitCountdown = twoplayerstainingwaitCountdown;
    this.twoplayerstainingwaitMode = twoplayerstainingwaitMode;
    this.twoplayerstainingwaitTheme = twoplayerstainingwaitTheme;
    this.twoplayerstrainingChat = twoplayerstrainingChat;
    this.twoplayerstrainingCurrentpresentation = twoplayerstrainingCurrentpresentation;
    this.twoplayerstrainingCurrentprofile = twoplayerstrainingCurrentprofile;
    this.twoplayerstrainingGamemode = twoplayerstrainingGamemode;
    this.twoplayerstrainingInvite = twoplayerstrainingInvite;
    this.twoplayerstrainingLaunchchat = twoplayerstrainingLaunchchat;
    this.twoplayerstrainingSetzone = twoplayerstrainingSetzone;
    this.twoplayerstrainingTitle = twoplayerstrainingTitle;
    this.twoplayerstrainingWaitzone = twoplayerstrainingWaitzone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoplayerstrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout parameters are not resolved against a container; the
    // three-argument form avoids that when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoplayerstrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the inflated root is returned here rather than the
    // parent, while the parent still shapes the layout parameters.
    View root = inflater.inflate(R.layout.twoplayerstraining, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoplayerstrainingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // the chat views are optional and may be null.
    int id;
    missingId: {
      // Required lookups run in field order, so the error message names the first absent id in
      // that order.
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.twoplayerstainingwait_convention;
      NexaRegular twoplayerstainingwaitConvention = ViewBindings.findChildViewById(rootView, id);
      if (twoplayerstainingwaitConvention == null) {
        break missingId;
      }

      id = R.id.twoplayerstainingwait_countdown;
      NexaRegular twoplayerstainingwaitCountdown = ViewBindings.findChildViewById(rootView, id);
      if (twoplayerstainingwaitCountdown == null) {
        break missingId;
      }

      id = R.id.twoplayerstainingwait_mode;
      NexaRegular twoplayerstainingwaitMode = ViewBindings.findChildViewById(rootView, id);
      if (twoplayerstainingwaitMode == null) {
        break missingId;
      }

      id = R.id.twoplayerstainingwait_theme;
      NexaRegular twoplayerstainingwaitTheme = ViewBindings.findChildViewById(rootView, id);
      if (twoplayerstainingwaitTheme == null) {
        break missingId;
      }

      id = R.id.twoplayerstraining_chat;
      // No break follows, so a null result goes straight to the constructor; the next line
      // overwrites id before any check, so a missing chat view is never named in the error.
      LinearLayout twoplayerstrainingChat = ViewBindings.findChildViewById(rootView, id);

      id = R.id.twoplayerstraining_currentpresentation;
      NexaRegular twoplayerstrainingCurrentpresentation = ViewBindings.findChildViewById(rootView, id);
      if (twoplayerstrainingCurrentpresentation == null) {
        break missingId;
      }

      id = R.id.twoplayerstraining_currentprofile;
      NexaXBold twoplayerstrainingCurrentprofile = ViewBindings.findChildViewById(rootView, id);
      if (twoplayerstrainingCurrentprofile == null) {
        break missingId;
      }

      id = R.id.twoplayerstraining_gamemode;
      ListView twoplayerstrainingGamemode = ViewBindings.findChildViewById(rootView, id);
      if (twoplayerstrainingGamemode == null) {
        break missingId;
      }

      id = R.id.twoplayerstraining_invite;
      NexaRegular twoplayerstrainingInvite = ViewBindings.findChildViewById(rootView, id);
      if (twoplayerstrainingInvite == null) {
        break missingId;
      }

      id = R.id.twoplayerstraining_launchchat;
      // Same optional pattern: setzone overwrites id before any break can report it, so an absent
      // launch-chat view never reaches the error message.
      NexaRegular twoplayerstrainingLaunchchat = ViewBindings.findChildViewById(rootView, id);

      id = R.id.twoplayerstraining_setzone;
      LinearLayout twoplayerstrainingSetzone = ViewBindings.findChildViewById(rootView, id);
      if (twoplayerstrainingSetzone == null) {
        break missingId;
      }

      id = R.id.twoplayerstraining_title;
      NexaRegular twoplayerstrainingTitle = ViewBindings.findChildViewById(rootView, id);
      if (twoplayerstrainingTitle == null) {
        break missingId;
      }

      id = R.id.twoplayerstraining_waitzone;
      LinearLayout twoplayerstrainingWaitzone = ViewBindings.findChildViewById(rootView, id);
      if (twoplayerstrainingWaitzone == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, and throws ClassCastException
      // otherwise even when every required view was found.
      return new TwoplayerstrainingBinding((LinearLayout) rootView, cancel, home,
          twoplayerstainingwaitConvention, twoplayerstainingwaitCountdown,
          twoplayerstainingwaitMode, twoplayerstainingwaitTheme, twoplayerstrainingChat,
          twoplayerstrainingCurrentpresentation, twoplayerstrainingCurrentprofile,
          twoplayerstrainingGamemode, twoplayerstrainingInvite, twoplayerstrainingLaunchchat,
          twoplayerstrainingSetzone, twoplayerstrainingTitle, twoplayerstrainingWaitzone);
    }
    // Only a break reaches this point, so id is the failed required lookup, turned into the
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
