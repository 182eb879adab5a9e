/*
 * Binds the game_endbids layout, a LinearLayout root holding ten required children: two
 * ImageViews, two NexaBold texts, three NexaXBold views, two RelativeLayouts and one nested
 * LinearLayout. Both inflate methods funnel into bind, which casts the root and then resolves the
 * children in a fixed order. It returns a fully populated binding or throws a NullPointerException
 * naming the first id it could not find. The root is exposed twice, through getRoot and through
 * gameEndbidsContainer, and both give the same object.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class GameEndbidsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it from the root cast, not from an id lookup.
   */
  @NonNull
  public final LinearLayout gameEndbidsContainer;

  @NonNull
  public final ImageView gameEndbidsContract;

  @NonNull
  public final LinearLayout gameEndbidsContractLayout;

  @NonNull
  public final NexaBold gameEndbidsDeclarer;

  @NonNull
  public final NexaXBold gameEndbidsLeave;

  @NonNull
  public final NexaBold gameEndbidsNbTournoi;

  @NonNull
  public final NexaXBold gameEndbidsPlay;

  @NonNull
  public final NexaXBold gameEndbidsRestart;

  /**
   * The warning layout, its image and the image container are each looked up from rootView on
   * their own. None of them is searched inside another, so moving one of them within the tree does
   * not change how it is found.
   */
  @NonNull
  public final RelativeLayout gameEndbidsWarning;

  @NonNull
  public final ImageView gameEndbidsWarningImage;

  @NonNull
  public final RelativeLayout gameEndbidsWarningImagecontainer;

  private GameEndbidsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gameEndbidsContainer, @NonNull ImageView gameEndbidsContract,
      @NonNull LinearLayout gameEndbidsContractLayout, @NonNull NexaBold gameEndbidsDeclarer,
      @NonNull NexaXBold gameEndbidsLeave, @NonNull NexaBold gameEndbidsNbTournoi,
      @NonNull NexaXBold gameEndbidsPlay, @NonNull NexaXBold gameEndbidsRestart,
      @NonNull RelativeLayout gameEndbidsWarning, @NonNull ImageView gameEndbidsWarningImage,
      @NonNull RelativeLayout gameEndbidsWarningImagecontainer) {
    this.rootView = rootView;
    this.gameEndbidsContainer = gameEndbidsContainer;
    this.gameEndbidsContract = gameEndbidsContract;
    this.gameEndbidsContractLayout = gameEndbidsContractLayout;
    this.gameEndbidsDeclarer = gameEndbidsDeclarer;
    this.gameEndbidsLeave = gameEndbidsLeave;
    this.gameEndbidsNbTournoi = gameEndbidsNbTournoi;
    this.gameEndbidsPlay = gameEndbidsPlay;
    this.gameEndbidsRestart = gameEndbidsRestart;
    this.gameEndbidsWarning = gameEndbidsWarning;
    this.gameEndbidsWarningImage = gameEndbidsWarningImage;
    this.gameEndbidsWarningImagecontainer = gameEndbidsWarningImagecontainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameEndbidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameEndbidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and never attaches. When attachToParent
    // is true, the view is added just below, and a null parent there would fail at addView.
    View root = inflater.inflate(R.layout.game_endbids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameEndbidsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast before any lookup. A root of another type therefore fails with a
      // ClassCastException before any missing-view check runs.
      LinearLayout gameEndbidsContainer = (LinearLayout) rootView;

      // The lookups run in the order written here. If both game_endbids_contract and
      // game_endbids_play are absent, the block is left at the contract check, and only
      // game_endbids_contract appears in the message.
      id = R.id.game_endbids_contract;
      ImageView gameEndbidsContract = ViewBindings.findChildViewById(rootView, id);
      if (gameEndbidsContract == null) {
        break missingId;
      }

      id = R.id.game_endbids_contract_layout;
      LinearLayout gameEndbidsContractLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameEndbidsContractLayout == null) {
        break missingId;
      }

      id = R.id.game_endbids_declarer;
      NexaBold gameEndbidsDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (gameEndbidsDeclarer == null) {
        break missingId;
      }

      id = R.id.game_endbids_leave;
      NexaXBold gameEndbidsLeave = ViewBindings.findChildViewById(rootView, id);
      if (gameEndbidsLeave == null) {
        break missingId;
      }

      id = R.id.game_endbids_nbTournoi;
      NexaBold gameEndbidsNbTournoi = ViewBindings.findChildViewById(rootView, id);
      if (gameEndbidsNbTournoi == null) {
        break missingId;
      }

      id = R.id.game_endbids_play;
      NexaXBold gameEndbidsPlay = ViewBindings.findChildViewById(rootView, id);
      if (gameEndbidsPlay == null) {
        break missingId;
      }

      id = R.id.game_endbids_restart;
      NexaXBold gameEndbidsRestart = ViewBindings.findChildViewById(rootView, id);
      if (gameEndbidsRestart == null) {
        break missingId;
      }

      id = R.id.game_endbids_warning;
      RelativeLayout gameEndbidsWarning = ViewBindings.findChildViewById(rootView, id);
      if (gameEndbidsWarning == null) {
        break missingId;
      }

      id = R.id.game_endbids_warning_image;
      ImageView gameEndbidsWarningImage = ViewBindings.findChildViewById(rootView, id);
      if (gameEndbidsWarningImage == null) {
        break missingId;
      }

      // This is the last required lookup; reaching the constructor means all ten ids resolved to
      // views of the declared types.
      id = R.id.game_endbids_warning_imagecontainer;
      RelativeLayout gameEndbidsWarningImagecontainer = ViewBindings.findChildViewById(rootView, id);
      if (gameEndbidsWarningImagecontainer == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. It is the same object already stored as
      // gameEndbidsContainer, so the two fields cannot differ.
      return new GameEndbidsBinding((LinearLayout) rootView, gameEndbidsContainer,
          gameEndbidsContract, gameEndbidsContractLayout, gameEndbidsDeclarer, gameEndbidsLeave,
          gameEndbidsNbTournoi, gameEndbidsPlay, gameEndbidsRestart, gameEndbidsWarning,
          gameEndbidsWarningImage, gameEndbidsWarningImagecontainer);
    }
    // getResourceName turns the integer id left by the failed check into its full resource name,
    // so the exception names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
