/*
 * Inflates or wraps the chat-room options layout and exposes its RelativeLayout root and 24 child
 * views as final fields. The inflate overloads and bind form one path: inflate builds the view
 * tree, bind looks up all 24 children by resource id in a fixed order, and the private constructor
 * stores them. Every field is required, so bind either returns a fully filled binding or throws a
 * NullPointerException naming the first id it could not find. The binding holds references only
 * and keeps no other state, so each call builds a separate binding over whatever tree it is given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentChatRoomOptionsBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so the layout's top element must be a
   * RelativeLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fragmentChatRoomOptionAdd;

  @NonNull
  public final ImageView fragmentChatRoomOptionAdminIcon;

  @NonNull
  public final NexaRegular fragmentChatRoomOptionAdminName;

  @NonNull
  public final RelativeLayout fragmentChatRoomOptionAdminNameLayout;

  @NonNull
  public final NexaRegular fragmentChatRoomOptionAdminNameTitle;

  @NonNull
  public final LinearLayout fragmentChatRoomOptionAlert;

  @NonNull
  public final NexaRegular fragmentChatRoomOptionAlertText;

  @NonNull
  public final LinearLayout fragmentChatRoomOptionButtons;

  @NonNull
  public final NexaXBold fragmentChatRoomOptionCount;

  @NonNull
  public final ImageView fragmentChatRoomOptionImage;

  @NonNull
  public final RelativeLayout fragmentChatRoomOptionImageLayout;

  @NonNull
  public final LinearLayout fragmentChatRoomOptionImageTextAdd;

  @NonNull
  public final ImageView fragmentChatRoomOptionImageTextAddIcon;

  @NonNull
  public final NexaRegular fragmentChatRoomOptionImageTextAddText;

  /**
   * Declared as plain View, so any view class found under this id is accepted without a narrowing
   * cast.
   */
  @NonNull
  public final View fragmentChatRoomOptionLastDivider;

  @NonNull
  public final NexaRegular fragmentChatRoomOptionName;

  @NonNull
  public final RelativeLayout fragmentChatRoomOptionNameLayout;

  /**
   * This class sets no adapter or layout manager on the list; it only holds the reference.
   */
  @NonNull
  public final RecyclerView fragmentChatRoomOptionParticipants;

  @NonNull
  public final LinearLayout fragmentChatRoomOptionQuit;

  @NonNull
  public final LinearLayout fragmentChatRoomOptionRemove;

  @NonNull
  public final LinearLayout fragmentChatRoomOptionSetAdmin;

  @NonNull
  public final RelativeLayout fragmentChatRoomOptionsHeader;

  /**
   * This tablet header is required just like fragmentChatRoomOptionsHeader above, so any layout
   * bound here must contain both headers and the close view inside this one.
   */
  @NonNull
  public final RelativeLayout fragmentChatRoomOptionsHeaderTablet;

  @NonNull
  public final NexaXBold fragmentChatRoomOptionsHeaderTabletClose;

  /**
   * Many arguments share a type: seven are LinearLayout, five NexaRegular, five RelativeLayout,
   * three ImageView and two NexaXBold. Because of this, the order here must match the call in bind
   * exactly. A swapped pair of same-typed arguments would still compile and would silently put the
   * wrong view in a field.
   */
  private FragmentChatRoomOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentChatRoomOptionAdd,
      @NonNull ImageView fragmentChatRoomOptionAdminIcon,
      @NonNull NexaRegular fragmentChatRoomOptionAdminName,
      @NonNull RelativeLayout fragmentChatRoomOptionAdminNameLayout,
      @NonNull NexaRegular fragmentChatRoomOptionAdminNameTitle,
      @NonNull LinearLayout fragmentChatRoomOptionAlert,
      @NonNull NexaRegular fragmentChatRoomOptionAlertText,
      @NonNull LinearLayout fragmentChatRoomOptionButtons,
      @NonNull NexaXBold fragmentChatRoomOptionCount,
      @NonNull ImageView fragmentChatRoomOptionImage,
      @NonNull RelativeLayout fragmentChatRoomOptionImageLayout,
      @NonNull LinearLayout fragmentChatRoomOptionImageTextAdd,
      @NonNull ImageView fragmentChatRoomOptionImageTextAddIcon,
      @NonNull NexaRegular fragmentChatRoomOptionImageTextAddText,
      @NonNull View fragmentChatRoomOptionLastDivider,
      @NonNull NexaRegular fragmentChatRoomOptionName,
      @NonNull RelativeLayout fragmentChatRoomOptionNameLayout,
      @NonNull RecyclerView fragmentChatRoomOptionParticipants,
      @NonNull LinearLayout fragmentChatRoomOptionQuit,
      @NonNull LinearLayout fragmentChatRoomOptionRemove,
      @NonNull LinearLayout fragmentChatRoomOptionSetAdmin,
      @NonNull RelativeLayout fragmentChatRoomOptionsHeader,
      @NonNull RelativeLayout fragmentChatRoomOptionsHeaderTablet,
      @NonNull NexaXBold fragmentChatRoomOptionsHeaderTabletClose) {
    this.rootView = rootView;
    this.fragmentChatRoomOptionAdd = fragmentChatRoomOptionAdd;
    this.fragmentChatRoomOptionAdminIcon = fragmentChatRoomOptionAdminIcon;
    this.fragmentChatRoomOptionAdminName = fragmentChatRoomOptionAdminName;
    this.fragmentChatRoomOptionAdminNameLayout = fragmentChatRoomOptionAdminNameLayout;
    this.fragmentChatRoomOptionAdminNameTitle = fragmentChatRoomOptionAdminNameTitle;
    this.fragmentChatRoomOptionAlert = fragmentChatRoomOptionAlert;
    this.fragmentChatRoomOptionAlertText = fragmentChatRoomOptionAlertText;
    this.fragmentChatRoomOptionButtons = fragmentChatRoomOptionButtons;
    this.fragmentChatRoomOptionCount = fragmentChatRoomOptionCount;
    this.fragmentChatRoomOptionImage = fragmentChatRoomOptionImage;
    this.fragmentChatRoomOptionImageLayout = fragmentChatRoomOptionImageLayout;
    this.fragmentChatRoomOptionImageTextAdd = fragmentChatRoomOptionImageTextAdd;
    this.fragmentChatRoomOptionImageTextAddIcon = fragmentChatRoomOptionImageTextAddIcon;
    this.fragmentChatRoomOptionImageTextAddText = fragmentChatRoomOptionImageTextAddText;
    this.fragmentChatRoomOptionLastDivider = fragmentChatRoomOptionLastDivider;
    this.fragmentChatRoomOptionName = fragmentChatRoomOptionName;
    this.fragmentChatRoomOptionNameLayout = fragmentChatRoomOptionNameLayout;
    this.fragmentChatRoomOptionParticipants = fragmentChatRoomOptionParticipants;
    this.fragmentChatRoomOptionQuit = fragmentChatRoomOptionQuit;
    this.fragmentChatRoomOptionRemove = fragmentChatRoomOptionRemove;
    this.fragmentChatRoomOptionSetAdmin = fragmentChatRoomOptionSetAdmin;
    this.fragmentChatRoomOptionsHeader = fragmentChatRoomOptionsHeader;
    this.fragmentChatRoomOptionsHeaderTablet = fragmentChatRoomOptionsHeaderTablet;
    this.fragmentChatRoomOptionsHeaderTabletClose = fragmentChatRoomOptionsHeaderTabletClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, which is the view inflate attached when
    // asked to.
    return rootView;
  }

  @NonNull
  public static FragmentChatRoomOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRoomOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root rather
    // than the parent. The parent only supplies layout params; attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_chat_room_options, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    // bind works the same on a freshly inflated tree as on one built elsewhere, as long as the
    // same ids are present.
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomOptionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is set before
    // each lookup, so at the break it always holds the id that returned null.
    missingId: {
      // Lookups follow field order, not the layout's tree order, so that order decides which
      // missing view is reported. For example, if both quit and set_admin are absent, quit is
      // reported because it is checked first.
      id = R.id.fragment_chat_room_option_add;
      LinearLayout fragmentChatRoomOptionAdd = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionAdd == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_option_admin_icon;
      ImageView fragmentChatRoomOptionAdminIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionAdminIcon == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_option_admin_name;
      NexaRegular fragmentChatRoomOptionAdminName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionAdminName == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_option_admin_name_layout;
      RelativeLayout fragmentChatRoomOptionAdminNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionAdminNameLayout == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_option_admin_name_title;
      NexaRegular fragmentChatRoomOptionAdminNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionAdminNameTitle == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_option_alert;
      LinearLayout fragmentChatRoomOptionAlert = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionAlert == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_option_alert_text;
      NexaRegular fragmentChatRoomOptionAlertText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionAlertText == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_option_buttons;
      LinearLayout fragmentChatRoomOptionButtons = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionButtons == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to NexaXBold happens at this assignment. A view
      // of another class under this id would throw a ClassCastException here rather than come back
      // as null.
      id = R.id.fragment_chat_room_option_count;
      NexaXBold fragmentChatRoomOptionCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionCount == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_option_image;
      ImageView fragmentChatRoomOptionImage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionImage == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_option_image_layout;
      RelativeLayout fragmentChatRoomOptionImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionImageLayout == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_option_image_text_add;
      LinearLayout fragmentChatRoomOptionImageTextAdd = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionImageTextAdd == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_option_image_text_add_icon;
      ImageView fragmentChatRoomOptionImageTextAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionImageTextAddIcon == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_option_image_text_add_text;
      NexaRegular fragmentChatRoomOptionImageTextAddText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionImageTextAddText == null) {
        break missingId;
      }

      // Because this local is typed View, this lookup can fail only by returning null, never by a
      // failed cast.
      id = R.id.fragment_chat_room_option_last_divider;
      View fragmentChatRoomOptionLastDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionLastDivider == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_option_name;
      NexaRegular fragmentChatRoomOptionName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionName == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_option_name_layout;
      RelativeLayout fragmentChatRoomOptionNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionNameLayout == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_option_participants;
      RecyclerView fragmentChatRoomOptionParticipants = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionParticipants == null) {
        break missingId;
      }

      // Example: if only the quit container is missing, the first 18 lookups succeed, the 19th
      // returns null, id holds R.id.fragment_chat_room_option_quit, and control leaves the block
      // from here.
      id = R.id.fragment_chat_room_option_quit;
      LinearLayout fragmentChatRoomOptionQuit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionQuit == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_option_remove;
      LinearLayout fragmentChatRoomOptionRemove = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionRemove == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_option_set_admin;
      LinearLayout fragmentChatRoomOptionSetAdmin = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionSetAdmin == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_options_header;
      RelativeLayout fragmentChatRoomOptionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionsHeader == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_options_header_tablet;
      RelativeLayout fragmentChatRoomOptionsHeaderTablet = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionsHeaderTablet == null) {
        break missingId;
      }

      // The last of the 24 checks. Only when this passes are all locals known to be non-null and
      // safe to hand to the constructor.
      id = R.id.fragment_chat_room_options_header_tablet_close;
      NexaXBold fragmentChatRoomOptionsHeaderTabletClose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomOptionsHeaderTabletClose == null) {
        break missingId;
      }

      // The argument list mirrors the constructor's parameter order. Keep both in step when adding
      // or removing a view.
      return new FragmentChatRoomOptionsBinding((RelativeLayout) rootView,
          fragmentChatRoomOptionAdd, fragmentChatRoomOptionAdminIcon,
          fragmentChatRoomOptionAdminName, fragmentChatRoomOptionAdminNameLayout,
          fragmentChatRoomOptionAdminNameTitle, fragmentChatRoomOptionAlert,
          fragmentChatRoomOptionAlertText, fragmentChatRoomOptionButtons,
          fragmentChatRoomOptionCount, fragmentChatRoomOptionImage,
          fragmentChatRoomOptionImageLayout, fragmentChatRoomOptionImageTextAdd,
          fragmentChatRoomOptionImageTextAddIcon, fragmentChatRoomOptionImageTextAddText,
          fragmentChatRoomOptionLastDivider, fragmentChatRoomOptionName,
          fragmentChatRoomOptionNameLayout, fragmentChatRoomOptionParticipants,
          fragmentChatRoomOptionQuit, fragmentChatRoomOptionRemove, fragmentChatRoomOptionSetAdmin,
          fragmentChatRoomOptionsHeader, fragmentChatRoomOptionsHeaderTablet,
          fragmentChatRoomOptionsHeaderTabletClose);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
