/*
 * Holds typed references to the views of the private_tournament_description_view layout, whose
 * root is a MaterialCardView. inflate creates the layout and passes its root to bind, which looks
 * up twelve children by ID. Three of them are optional and are stored as null when absent; the
 * other nine are required, and a missing one aborts with a NullPointerException naming its ID. The
 * card root is kept twice, as the private rootView returned by getRoot and as the public
 * privateTournamentsDescriptionCv field, and both refer to the same object.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class PrivateTournamentDescriptionViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Null when the inflated layout has no view with this ID, which bind does not treat as an error.
   */
  @Nullable
  public final ConstraintLayout privateTournamentsContainerCl;

  @Nullable
  public final Guideline privateTournamentsDescriptinGuideline;

  @NonNull
  public final AvatarView privateTournamentsDescriptionCreatorAvatar;

  @NonNull
  public final ImageView privateTournamentsDescriptionCreatorFlag;

  @NonNull
  public final NexaBold privateTournamentsDescriptionCreatorLabel;

  @NonNull
  public final NexaBold privateTournamentsDescriptionCreatorPseudo;

  /**
   * Not a looked-up child: bind fills this with the root card itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final MaterialCardView privateTournamentsDescriptionCv;

  @NonNull
  public final ImageView privateTournamentsDescriptionInfoIv;

  /**
   * Also optional: bind stores whatever the lookup returns here, including null.
   */
  @Nullable
  public final ImageView privateTournamentsDescriptionInfoNextIv;

  @NonNull
  public final NexaBold privateTournamentsDescriptionInfoNextTv;

  @NonNull
  public final NexaRegular privateTournamentsDescriptionInfoTv;

  @NonNull
  public final ImageView privateTournamentsDescriptionIv;

  @NonNull
  public final View privateTournamentsDescriptionSeparator;

  private PrivateTournamentDescriptionViewBinding(@NonNull MaterialCardView rootView,
      @Nullable ConstraintLayout privateTournamentsContainerCl,
      @Nullable Guideline privateTournamentsDescriptinGuideline,
      @NonNull AvatarView privateTournamentsDescriptionCreatorAvatar,
      @NonNull ImageView privateTournamentsDescriptionCreatorFlag,
      @NonNull NexaBold privateTournamentsDescriptionCreatorLabel,
      @NonNull NexaBold privateTournamentsDescriptionCreatorPseudo,
      @NonNull MaterialCardView privateTournamentsDescriptionCv,
      @NonNull ImageView privateTournamentsDescriptionInfoIv,
      @Nullable ImageView privateTournamentsDescriptionInfoNextIv,
      @NonNull NexaBold privateTournamentsDescriptionInfoNextTv,
      @NonNull NexaRegular privateTournamentsDescriptionInfoTv,
      @NonNull ImageView privateTournamentsDescriptionIv, @NonNull View privateTournamentsDescriptionSeparator) {
    this.rootView = rootView;
    this.privateTournamentsContainerCl = privateTournamentsContainerCl;
    this.privateTournamentsDescriptinGuideline = privateTournamentsDescriptinGuideline;
    this.privateTournamentsDescriptionCreatorAvatar = privateTournamentsDescriptionCreatorAvatar;
    this.privateTournamentsDescriptionCreatorFlag = privateTournamentsDescriptionCreatorFlag;
    this.privateTournamentsDescriptionCreatorLabel = privateTournamentsDescriptionCreatorLabel;
    this.privateTournamentsDescriptionCreatorPseudo = privateTournamentsDescriptionCreatorPseudo;
    this.privateTournamentsDescriptionCv = privateTournamentsDescriptionCv;
    this.privateTournamentsDescriptionInfoIv = privateTournamentsDescriptionInfoIv;
    this.privateTournamentsDescriptionInfoNextIv = privateTournamentsDescriptionInfoNextIv;
    this.privateTournamentsDescriptionInfoNextTv = privateTournamentsDescriptionInfoNextTv;
    this.privateTournamentsDescriptionInfoTv = privateTournamentsDescriptionInfoTv;
    this.privateTournamentsDescriptionIv = privateTournamentsDescriptionIv;
    this.privateTournamentsDescriptionSeparator = privateTournamentsDescriptionSeparator;
  }

  /**
   * Returns the card typed as MaterialCardView rather than plain View, so card methods are
   * reachable without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateTournamentDescriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the card comes back detached and must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateTournamentDescriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params; attaching happens afterwards, so the returned
    // root is always the card and never the parent. Passing true for attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.private_tournament_description_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateTournamentDescriptionViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup. Optional lookups overwrite it too, but a break always
    // directly follows a required lookup, so the message names the right view.
    int id;
    missingId: {
      // Optional view, may be null
      id = R.id.private_tournaments_container_cl;
      // No null check follows, so a missing container never stops binding; the guideline lookup
      // below and the info next icon lookup behave the same way.
      ConstraintLayout privateTournamentsContainerCl = ViewBindings.findChildViewById(rootView, id);

      // Optional view, may be null
      id = R.id.private_tournaments_descriptin_guideline;
      Guideline privateTournamentsDescriptinGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.private_tournaments_description_creator_avatar;
      AvatarView privateTournamentsDescriptionCreatorAvatar = ViewBindings.findChildViewById(rootView, id);
      // First required lookup. From here on, a null ends the labelled block at once and later
      // views are not searched. For example, if the creator flag is missing, id is left as
      // R.id.private_tournaments_description_creator_flag and that name appears in the exception.
      if (privateTournamentsDescriptionCreatorAvatar == null) {
        break missingId;
      }

      id = R.id.private_tournaments_description_creator_flag;
      ImageView privateTournamentsDescriptionCreatorFlag = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentsDescriptionCreatorFlag == null) {
        break missingId;
      }

      id = R.id.private_tournaments_description_creator_label;
      NexaBold privateTournamentsDescriptionCreatorLabel = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentsDescriptionCreatorLabel == null) {
        break missingId;
      }

      id = R.id.private_tournaments_description_creator_pseudo;
      NexaBold privateTournamentsDescriptionCreatorPseudo = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentsDescriptionCreatorPseudo == null) {
        break missingId;
      }

      // The root is cast partway through the lookups, so a root that is not a MaterialCardView
      // throws ClassCastException before the remaining required views are checked.
      MaterialCardView privateTournamentsDescriptionCv = (MaterialCardView) rootView;

      id = R.id.private_tournaments_description_info_iv;
      ImageView privateTournamentsDescriptionInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentsDescriptionInfoIv == null) {
        break missingId;
      }

      // Optional view, may be null
      id = R.id.private_tournaments_description_info_next_iv;
      // Kept even when null, with no break; the next line overwrites id, so this ID never reaches
      // the error message.
      ImageView privateTournamentsDescriptionInfoNextIv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.private_tournaments_description_info_next_tv;
      NexaBold privateTournamentsDescriptionInfoNextTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentsDescriptionInfoNextTv == null) {
        break missingId;
      }

      id = R.id.private_tournaments_description_info_tv;
      NexaRegular privateTournamentsDescriptionInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentsDescriptionInfoTv == null) {
        break missingId;
      }

      id = R.id.private_tournaments_description_iv;
      ImageView privateTournamentsDescriptionIv = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentsDescriptionIv == null) {
        break missingId;
      }

      id = R.id.private_tournaments_description_separator;
      View privateTournamentsDescriptionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (privateTournamentsDescriptionSeparator == null) {
        break missingId;
      }

      // Reached only when all nine required lookups succeeded. The root is cast again for the
      // rootView parameter, giving the same object as privateTournamentsDescriptionCv.
      return new PrivateTournamentDescriptionViewBinding((MaterialCardView) rootView,
          privateTournamentsContainerCl, privateTournamentsDescriptinGuideline,
          privateTournamentsDescriptionCreatorAvatar, privateTournamentsDescriptionCreatorFlag,
          privateTournamentsDescriptionCreatorLabel, privateTournamentsDescriptionCreatorPseudo,
          privateTournamentsDescriptionCv, privateTournamentsDescriptionInfoIv,
          privateTournamentsDescriptionInfoNextIv, privateTournamentsDescriptionInfoNextTv,
          privateTournamentsDescriptionInfoTv, privateTournamentsDescriptionIv,
          privateTournamentsDescriptionSeparator);
    }
    // Only a break from a required lookup gets here; the resource name identifies the missing view
    // in the layout instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
