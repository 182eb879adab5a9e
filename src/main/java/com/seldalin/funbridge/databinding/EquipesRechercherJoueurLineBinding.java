/*
 * Binds five child views of the equipes_rechercher_joueur_line layout into final fields. inflate
 * builds the row and hands it to bind. bind looks up the avatar, inviteBtn, performance, pseudo
 * and serie in that order and throws a NullPointerException naming the first id it cannot find.
 * Otherwise it wraps all five with the root cast to LinearLayout.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

/**
 * View Binding definition class for {@link R.layout#equipes_rechercher_joueur_line}.
 */
@SuppressWarnings("NullableProblems")
public final class EquipesRechercherJoueurLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final NexaXButton inviteBtn;

  @NonNull
  public final NexaRegular performance;

  @NonNull
  public final NexaRegular pseudo;

  @NonNull
  public final AppCompatImageView serie;

  /**
   * Private, so a binding exists only after bind has found all five views; each field is then
   * non-null.
   */
  private EquipesRechercherJoueurLineBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatar, @NonNull NexaXButton inviteBtn,
      @NonNull NexaRegular performance, @NonNull NexaRegular pseudo,
      @NonNull AppCompatImageView serie) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.inviteBtn = inviteBtn;
    this.performance = performance;
    this.pseudo = pseudo;
    this.serie = serie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipesRechercherJoueurLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row has no container layout params until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipesRechercherJoueurLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root stays the row itself rather than parent, which is what
    // bind must search.
    View root = inflater.inflate(R.layout.equipes_rechercher_joueur_line, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipesRechercherJoueurLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Setting id before every lookup lets a break carry the failing id out of the block; if avatar
    // and inviteBtn exist but performance does not, id ends as R.id.performance.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.invite_btn;
      NexaXButton inviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.performance;
      NexaRegular performance = ViewBindings.findChildViewById(rootView, id);
      if (performance == null) {
        break missingId;
      }

      id = R.id.pseudo;
      NexaRegular pseudo = ViewBindings.findChildViewById(rootView, id);
      if (pseudo == null) {
        break missingId;
      }

      id = R.id.serie;
      AppCompatImageView serie = ViewBindings.findChildViewById(rootView, id);
      if (serie == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new EquipesRechercherJoueurLineBinding((LinearLayout) rootView, avatar, inviteBtn,
          performance, pseudo, serie);
    }
    // Reached only by a break; the resource name of the last id tried goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
