/*
 * Binds one row of the searchuser_facebook_element layout. It reuses the action, fullname and
 * pseudo ids of the plain search row but looks up a FacebookAvatarView under its own id. inflate
 * inflates the layout detached, optionally adds it to a parent, and hands the root to bind. bind
 * resolves each child in order and throws a NullPointerException naming the first absent id.
 * Because these field names match the plain row's, code that fills either row type can address
 * them the same way; only the avatar field differs.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.FacebookAvatarView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class SearchuserFacebookElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NexaRegularButton searchuserElementAction;

  @NonNull
  public final FacebookAvatarView searchuserElementAvatarFacebook;

  /**
   * Alias of the root view rather than a separate child.
   */
  @NonNull
  public final LinearLayout searchuserElementContainer;

  @NonNull
  public final NexaRegular searchuserElementFullname;

  @NonNull
  public final NexaXBold searchuserElementPseudo;

  private SearchuserFacebookElementBinding(@NonNull LinearLayout rootView,
      @NonNull NexaRegularButton searchuserElementAction,
      @NonNull FacebookAvatarView searchuserElementAvatarFacebook,
      @NonNull LinearLayout searchuserElementContainer,
      @NonNull NexaRegular searchuserElementFullname, @NonNull NexaXBold searchuserElementPseudo) {
    this.rootView = rootView;
    this.searchuserElementAction = searchuserElementAction;
    this.searchuserElementAvatarFacebook = searchuserElementAvatarFacebook;
    this.searchuserElementContainer = searchuserElementContainer;
    this.searchuserElementFullname = searchuserElementFullname;
    this.searchuserElementPseudo = searchuserElementPseudo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchuserFacebookElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchuserFacebookElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the row's root. Passing the parent
    // still lets its layout params be generated.
    View root = inflater.inflate(R.layout.searchuser_facebook_element, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchuserFacebookElementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and the first null breaks out with id naming it, so at most one
    // missing view is reported per call.
    missingId: {
      id = R.id.searchuser_element_action;
      NexaRegularButton searchuserElementAction = ViewBindings.findChildViewById(rootView, id);
      if (searchuserElementAction == null) {
        break missingId;
      }

      // Looked up under its own id, unlike the shared action, fullname and pseudo ids.
      id = R.id.searchuser_element_avatar_facebook;
      FacebookAvatarView searchuserElementAvatarFacebook = ViewBindings.findChildViewById(rootView, id);
      if (searchuserElementAvatarFacebook == null) {
        break missingId;
      }

      // The root doubles as the container, so an unexpected root type fails with
      // ClassCastException here.
      LinearLayout searchuserElementContainer = (LinearLayout) rootView;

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

      return new SearchuserFacebookElementBinding((LinearLayout) rootView,
          searchuserElementAction, searchuserElementAvatarFacebook, searchuserElementContainer,
          searchuserElementFullname, searchuserElementPseudo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
