/*
 * Binds the pair-tournament unregister dialog layout and exposes its image, message text and yes
 * and no controls as typed fields. inflate loads
 * R.layout.dialog_fragment_pair_tournament_unregister, attaches it to a parent only on request,
 * and hands the root to bind. bind looks up the four ids under that root in a fixed order. It
 * builds the instance only when all four views exist, and otherwise throws a NullPointerException
 * naming the first id that is absent.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Every field is final and assigned once in the private constructor, so a binding always points at
 * the one tree it was built from.
 */
public final class DialogFragmentPairTournamentUnregisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogPairTournamentUnregisterIv;

  /**
   * Typed as NexaBold while the yes control is a NexaBoldButton, so the layout must declare this
   * id with a class assignable to NexaBold or bind throws ClassCastException.
   */
  @NonNull
  public final NexaBold dialogPairTournamentUnregisterNoBtn;

  @NonNull
  public final NexaXBold dialogPairTournamentUnregisterTv;

  @NonNull
  public final NexaBoldButton dialogPairTournamentUnregisterYesBtn;

  /**
   * Private, so bind is the only path in and every argument has already passed its null check.
   */
  private DialogFragmentPairTournamentUnregisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogPairTournamentUnregisterIv,
      @NonNull NexaBold dialogPairTournamentUnregisterNoBtn,
      @NonNull NexaXBold dialogPairTournamentUnregisterTv,
      @NonNull NexaBoldButton dialogPairTournamentUnregisterYesBtn) {
    this.rootView = rootView;
    this.dialogPairTournamentUnregisterIv = dialogPairTournamentUnregisterIv;
    this.dialogPairTournamentUnregisterNoBtn = dialogPairTournamentUnregisterNoBtn;
    this.dialogPairTournamentUnregisterTv = dialogPairTournamentUnregisterTv;
    this.dialogPairTournamentUnregisterYesBtn = dialogPairTournamentUnregisterYesBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root itself, the view to attach or use as the dialog's content.
    return rootView;
  }

  @NonNull
  public static DialogFragmentPairTournamentUnregisterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to calling the full form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPairTournamentUnregisterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by the explicit addView so the
    // view is added at most once.
    View root = inflater.inflate(R.layout.dialog_fragment_pair_tournament_unregister, parent, false);
    // Passing true with a null parent throws at addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws while the root is already inside parent.
    return bind(root);
  }

  /**
   * Searches the root's descendants, not the root's own id, and requires the root to be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static DialogFragmentPairTournamentUnregisterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // id is updated before each lookup, so a break reports the first absent view in the order
      // image, no, text, yes.
      id = R.id.dialog_pair_tournament_unregister_iv;
      ImageView dialogPairTournamentUnregisterIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPairTournamentUnregisterIv == null) {
        break missingId;
      }

      id = R.id.dialog_pair_tournament_unregister_no_btn;
      NexaBold dialogPairTournamentUnregisterNoBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPairTournamentUnregisterNoBtn == null) {
        break missingId;
      }

      id = R.id.dialog_pair_tournament_unregister_tv;
      NexaXBold dialogPairTournamentUnregisterTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogPairTournamentUnregisterTv == null) {
        break missingId;
      }

      id = R.id.dialog_pair_tournament_unregister_yes_btn;
      // The generic lookup casts on assignment, so a view with this id of an incompatible class
      // throws ClassCastException instead of being reported as missing.
      NexaBoldButton dialogPairTournamentUnregisterYesBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogPairTournamentUnregisterYesBtn == null) {
        break missingId;
      }

      return new DialogFragmentPairTournamentUnregisterBinding((ConstraintLayout) rootView,
          dialogPairTournamentUnregisterIv, dialogPairTournamentUnregisterNoBtn,
          dialogPairTournamentUnregisterTv, dialogPairTournamentUnregisterYesBtn);
    }
    // Example: if dialog_pair_tournament_unregister_no_btn and the yes control are both absent,
    // the break comes at the no control, and only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
