/*
 * Binds one row of the user search results: an action view, an avatar, a full name and the
 * searchuser_element_pseudo text, all under a LinearLayoutButton root. inflate always inflates the
 * searchuser_element layout detached and passes its root to bind. bind finds each child by id and
 * throws a NullPointerException naming the first one that is missing. The root itself doubles as
 * the container field, so the layout's root must be a LinearLayoutButton.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class SearchuserElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutButton rootView;

  @NonNull
  public final NexaRegularButton searchuserElementAction;

  @NonNull
  public final AvatarView searchuserElementAvatar;

  /**
   * Same object as the root returned by getRoot; it is not looked up by id.
   */
  @NonNull
  public final LinearLayoutButton searchuserElementContainer;

  @NonNull
  public final NexaRegular searchuserElementFullname;

  @NonNull
  public final NexaXBold searchuserElementPseudo;

  private SearchuserElementBinding(@NonNull LinearLayoutButton rootView,
      @NonNull NexaRegularButton searchuserElementAction,
      @NonNull AvatarView searchuserElementAvatar,
      @NonNull LinearLayoutButton searchuserElementContainer,
      @NonNull NexaRegular searchuserElementFullname, @NonNull NexaXBold searchuserElementPseudo) {
    this.rootView = rootView;
    this.searchuserElementAction = searchuserElementAction;
    this.searchuserElementAvatar = searchuserElementAvatar;
    this.searchuserElementContainer = searchuserElementContainer;
    this.searchuserElementFullname = searchuserElementFullname;
    this.searchuserElementPseudo = searchuserElementPseudo;
  }

  @Override
  @NonNull
  public LinearLayoutButton getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchuserElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchuserElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below through addView, so that bind receives the row's own root and not
    // the parent.
    View root = inflater.inflate(R.layout.searchuser_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchuserElementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id set to the id that was missing. Success returns from
    // inside the block, so the label is only left on failure.
    missingId: {
      id = R.id.searchuser_element_action;
      NexaRegularButton searchuserElementAction = ViewBindings.findChildViewById(rootView, id);
      if (searchuserElementAction == null) {
        break missingId;
      }

      id = R.id.searchuser_element_avatar;
      AvatarView searchuserElementAvatar = ViewBindings.findChildViewById(rootView, id);
      if (searchuserElementAvatar == null) {
        break missingId;
      }

      // The container is the root view itself, so no lookup or null check applies. A root of
      // another type throws ClassCastException here, before the remaining ids are tried.
      LinearLayoutButton searchuserElementContainer = (LinearLayoutButton) rootView;

      id = R.id.searchuser_element_fullname;
      NexaRegular searchuserElementFullname = ViewBindings.findChildViewById(rootView, id);
      if (searchuserElementFullname == null) {
        break missingId;
      }

      id = R.id.searchuser_element_pseudo;
      NexaXBold searchuserElementPseudo = ViewBindings.findChildViewById(rootView, id);
      if (searchuserElementPseudo == null) {
        break missingId;
      }

      return new SearchuserElementBinding((LinearLayoutButton) rootView, searchuserElementAction,
          searchuserElementAvatar, searchuserElementContainer, searchuserElementFullname,
          searchuserElementPseudo);
    }
    // id holds whichever lookup failed. For example, if the avatar was found but the full name was
    // not, the message names the fullname id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
