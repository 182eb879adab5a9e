/*
 * Wraps the views of layout fragment_dialog_player_list in typed final fields. inflate builds the
 * layout without attaching it, optionally adds it to parent, and hands the root to bind; bind can
 * also be called on a root inflated elsewhere. bind looks up six children by id and returns an
 * instance only when all six exist; otherwise it throws, naming the first absent id, so every
 * field of a returned instance is non-null.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentDialogPlayerListBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout; bind's final cast makes that the required root
   * type, checked only after all six lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView invitationDialogPlayersClose;

  @NonNull
  public final NexaRegularButton invitationDialogPlayersCloseButton;

  @NonNull
  public final RecyclerView invitationDialogPlayersRecycler;

  @NonNull
  public final NexaXBold invitationDialogPlayersTitle;

  @NonNull
  public final ImageView invitationDialogPlayersTopIcon;

  @NonNull
  public final View invitationDialogTopImage;

  /**
   * Reachable only through bind, which has checked every argument for null.
   */
  private FragmentDialogPlayerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView invitationDialogPlayersClose,
      @NonNull NexaRegularButton invitationDialogPlayersCloseButton,
      @NonNull RecyclerView invitationDialogPlayersRecycler,
      @NonNull NexaXBold invitationDialogPlayersTitle,
      @NonNull ImageView invitationDialogPlayersTopIcon, @NonNull View invitationDialogTopImage) {
    this.rootView = rootView;
    this.invitationDialogPlayersClose = invitationDialogPlayersClose;
    this.invitationDialogPlayersCloseButton = invitationDialogPlayersCloseButton;
    this.invitationDialogPlayersRecycler = invitationDialogPlayersRecycler;
    this.invitationDialogPlayersTitle = invitationDialogPlayersTitle;
    this.invitationDialogPlayersTopIcon = invitationDialogPlayersTopIcon;
    this.invitationDialogTopImage = invitationDialogTopImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPlayerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached; the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPlayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root, which bind needs,
    // rather than parent.
    @NonNull View root = inflater.inflate(R.layout.fragment_dialog_player_list, parent, false);
    // Passing true with a null parent fails at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPlayerListBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the view that
    // was not found, and lookup order decides which id is reported when several are absent.
    missingId: {
      id = R.id.invitation_dialog_players_close;
      ImageView invitationDialogPlayersClose = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogPlayersClose == null) {
        break missingId;
      }

      id = R.id.invitation_dialog_players_close_button;
      NexaRegularButton invitationDialogPlayersCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogPlayersCloseButton == null) {
        break missingId;
      }

      // Example: if both the recycler and the title are missing, the block stops here and the
      // title is never searched, so the message names invitation_dialog_players_recycler.
      id = R.id.invitation_dialog_players_recycler;
      RecyclerView invitationDialogPlayersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogPlayersRecycler == null) {
        break missingId;
      }

      id = R.id.invitation_dialog_players_title;
      NexaXBold invitationDialogPlayersTitle = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogPlayersTitle == null) {
        break missingId;
      }

      id = R.id.invitation_dialog_players_top_icon;
      ImageView invitationDialogPlayersTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogPlayersTopIcon == null) {
        break missingId;
      }

      id = R.id.invitation_dialog_top_image;
      View invitationDialogTopImage = ViewBindings.findChildViewById(rootView, id);
      if (invitationDialogTopImage == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup, so a missing child is reported before
      // a wrong root type would be.
      return new FragmentDialogPlayerListBinding((ConstraintLayout) rootView,
          invitationDialogPlayersClose, invitationDialogPlayersCloseButton,
          invitationDialogPlayersRecycler, invitationDialogPlayersTitle,
          invitationDialogPlayersTopIcon, invitationDialogTopImage);
    }
    // Converts the id to its resource name, so the message names the view by its layout id rather
    // than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
