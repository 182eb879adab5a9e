/*
 * Wraps the defis_line layout, whose root is a LinearLayout, in fourteen typed final fields:
 * eleven required and three that may be null. The inflate overloads build the tree from that
 * layout and pass its root to bind. bind requires eleven of the views and throws naming the first
 * one absent. The friend zone, notifications image and status zone are stored as found, null or
 * not, so code using the binding must check those three fields before touching them.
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
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class DefisLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView defisLineAvatar;

  /**
   * The left button, right button and remove control are held as plain Views, so only View methods
   * such as click listeners apply without a cast.
   */
  @NonNull
  public final View defisLineButtonleft;

  @NonNull
  public final View defisLineButtonright;

  @NonNull
  public final RelativeLayout defisLineCenter;

  /**
   * The defeats, draws, pseudo, status and victories texts are all NexaRegular views, and all of
   * them are required.
   */
  @NonNull
  public final NexaRegular defisLineDefaites;

  @NonNull
  public final LinearLayout defisLineDefiszone;

  /**
   * May be null, because bind stores this lookup without checking it.
   */
  @Nullable
  public final RelativeLayout defisLineFriendzone;

  /**
   * May be null for the same reason as the friend zone; guard every use.
   */
  @Nullable
  public final ImageView defisLineNotifsimage;

  @NonNull
  public final NexaRegular defisLineNuls;

  @NonNull
  public final NexaRegular defisLinePseudo;

  @NonNull
  public final View defisLineRemove;

  @NonNull
  public final NexaRegular defisLineStatus;

  /**
   * May be null; of the fourteen fields, this and the two above are the only ones that can be.
   */
  @Nullable
  public final LinearLayout defisLineStatuszone;

  @NonNull
  public final NexaRegular defisLineVictoires;

  /**
   * The non-null and nullable annotations on the parameters match which lookups bind checks.
   */
  private DefisLineBinding(@NonNull LinearLayout rootView, @NonNull AvatarView defisLineAvatar,
      @NonNull View defisLineButtonleft, @NonNull View defisLineButtonright,
      @NonNull RelativeLayout defisLineCenter, @NonNull NexaRegular defisLineDefaites,
      @NonNull LinearLayout defisLineDefiszone, @Nullable RelativeLayout defisLineFriendzone,
      @Nullable ImageView defisLineNotifsimage, @NonNull NexaRegular defisLineNuls,
      @NonNull NexaRegular defisLinePseudo, @NonNull View defisLineRemove,
      @NonNull NexaRegular defisLineStatus, @Nullable LinearLayout defisLineStatuszone,
      @NonNull NexaRegular defisLineVictoires) {
    this.rootView = rootView;
    this.defisLineAvatar = defisLineAvatar;
    this.defisLineButtonleft = defisLineButtonleft;
    this.defisLineButtonright = defisLineButtonright;
    this.defisLineCenter = defisLineCenter;
    this.defisLineDefaites = defisLineDefaites;
    this.defisLineDefiszone = defisLineDefiszone;
    this.defisLineFriendzone = defisLineFriendzone;
    this.defisLineNotifsimage = defisLineNotifsimage;
    this.defisLineNuls = defisLineNuls;
    this.defisLinePseudo = defisLinePseudo;
    this.defisLineRemove = defisLineRemove;
    this.defisLineStatus = defisLineStatus;
    this.defisLineStatuszone = defisLineStatuszone;
    this.defisLineVictoires = defisLineVictoires;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout passed to bind, which is the layout root itself.
    return rootView;
  }

  @NonNull
  public static DefisLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefisLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root proper layout params while still
    // returning the root rather than parent.
    View root = inflater.inflate(R.layout.defis_line, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefisLineBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first one missing is reported by its ID.
    // Friend zone, notifications image and status zone are optional and may be null.
    int id;
    // A break leaves id holding the last required lookup that failed; optional lookups never
    // break.
    missingId: {
      id = R.id.defis_line_avatar;
      AvatarView defisLineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (defisLineAvatar == null) {
        break missingId;
      }

      id = R.id.defis_line_buttonleft;
      View defisLineButtonleft = ViewBindings.findChildViewById(rootView, id);
      if (defisLineButtonleft == null) {
        break missingId;
      }

      id = R.id.defis_line_buttonright;
      View defisLineButtonright = ViewBindings.findChildViewById(rootView, id);
      if (defisLineButtonright == null) {
        break missingId;
      }

      id = R.id.defis_line_center;
      RelativeLayout defisLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (defisLineCenter == null) {
        break missingId;
      }

      id = R.id.defis_line_defaites;
      NexaRegular defisLineDefaites = ViewBindings.findChildViewById(rootView, id);
      if (defisLineDefaites == null) {
        break missingId;
      }

      id = R.id.defis_line_defiszone;
      LinearLayout defisLineDefiszone = ViewBindings.findChildViewById(rootView, id);
      if (defisLineDefiszone == null) {
        break missingId;
      }

      // id is left unchanged here because a missing friend zone never leads to the throw, so id
      // only ever names a required view.
      RelativeLayout defisLineFriendzone = ViewBindings.findChildViewById(rootView, R.id.defis_line_friendzone);

      ImageView defisLineNotifsimage = ViewBindings.findChildViewById(rootView, R.id.defis_line_notifsimage);

      id = R.id.defis_line_nuls;
      NexaRegular defisLineNuls = ViewBindings.findChildViewById(rootView, id);
      if (defisLineNuls == null) {
        break missingId;
      }

      id = R.id.defis_line_pseudo;
      NexaRegular defisLinePseudo = ViewBindings.findChildViewById(rootView, id);
      if (defisLinePseudo == null) {
        break missingId;
      }

      id = R.id.defis_line_remove;
      View defisLineRemove = ViewBindings.findChildViewById(rootView, id);
      if (defisLineRemove == null) {
        break missingId;
      }

      id = R.id.defis_line_status;
      NexaRegular defisLineStatus = ViewBindings.findChildViewById(rootView, id);
      if (defisLineStatus == null) {
        break missingId;
      }

      // If defis_line_status was found and this zone is absent, the code goes on to the victories
      // lookup instead of stopping.
      LinearLayout defisLineStatuszone = ViewBindings.findChildViewById(rootView, R.id.defis_line_statuszone);

      id = R.id.defis_line_victoires;
      NexaRegular defisLineVictoires = ViewBindings.findChildViewById(rootView, id);
      if (defisLineVictoires == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout and throws ClassCastException for
      // any other type.
      return new DefisLineBinding((LinearLayout) rootView, defisLineAvatar, defisLineButtonleft,
          defisLineButtonright, defisLineCenter, defisLineDefaites, defisLineDefiszone,
          defisLineFriendzone, defisLineNotifsimage, defisLineNuls, defisLinePseudo,
          defisLineRemove, defisLineStatus, defisLineStatuszone, defisLineVictoires);
    }
    // For example, if only defis_line_remove is absent, the nuls and pseudo lookups pass and the
    // message names defis_line_remove; a missing status zone alone never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
