/*
 * Wraps the view tree of the elementfriend layout so callers reach its avatar, centre container,
 * notification image and pseudo text through typed fields instead of repeated id lookups. Both
 * inflate overloads end in bind, which resolves all four children and throws if any is absent, so
 * every public field of a returned binding is non-null. getRoot returns the view the binding was
 * built from.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;

public final class ElementfriendBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind accepts a root of any type without a cast; only the four
   * children are checked.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView elementfriendAvatar;

  @NonNull
  public final RelativeLayout elementfriendCenter;

  @NonNull
  public final View elementfriendNotifsimage;

  @NonNull
  public final NexaRegular elementfriendPseudo;

  private ElementfriendBinding(@NonNull View rootView, @NonNull AvatarView elementfriendAvatar,
      @NonNull RelativeLayout elementfriendCenter, @NonNull View elementfriendNotifsimage,
      @NonNull NexaRegular elementfriendPseudo) {
    this.rootView = rootView;
    this.elementfriendAvatar = elementfriendAvatar;
    this.elementfriendCenter = elementfriendCenter;
    this.elementfriendNotifsimage = elementfriendNotifsimage;
    this.elementfriendPseudo = elementfriendPseudo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementfriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the layout's root layout attributes are not turned into
    // LayoutParams, so use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementfriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent shape the root's LayoutParams without attaching it; attaching is
    // done below by hand, and attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.elementfriend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementfriendBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing required view.
    int id;
    missingId: {
      id = R.id.elementfriend_avatar;
      AvatarView elementfriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (elementfriendAvatar == null) {
        break missingId;
      }

      id = R.id.elementfriend_center;
      RelativeLayout elementfriendCenter = ViewBindings.findChildViewById(rootView, id);
      if (elementfriendCenter == null) {
        break missingId;
      }

      id = R.id.elementfriend_notifsimage;
      View elementfriendNotifsimage = ViewBindings.findChildViewById(rootView, id);
      if (elementfriendNotifsimage == null) {
        break missingId;
      }

      id = R.id.elementfriend_pseudo;
      NexaRegular elementfriendPseudo = ViewBindings.findChildViewById(rootView, id);
      if (elementfriendPseudo == null) {
        break missingId;
      }

      return new ElementfriendBinding(rootView, elementfriendAvatar, elementfriendCenter,
          elementfriendNotifsimage, elementfriendPseudo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package-qualified name, so if elementfriend_center is absent after
    // the avatar check passed, the message ends with id/elementfriend_center.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
