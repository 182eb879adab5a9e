/*
 * Wraps the view tree inflated from fragment_chat_room_conversation, whose top element must be a
 * RelativeLayout, and keeps its child views in final fields. inflate builds the tree and passes it
 * to bind. bind looks up each ID in a fixed order and stops at the first absent required view,
 * throwing with that view's resource name. Otherwise it builds the binding from every view found,
 * with null for absent optional ones. Required fields can be used without checks, while the
 * nullable ones must be tested first.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;

public final class FragmentChatRoomConversationBinding implements ViewBinding {
  /**
   * The root is typed RelativeLayout so getRoot gives callers that class directly; bind enforces
   * the type with a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fragmentChatRoomConversationAddPhoto;

  @NonNull
  public final LinearLayout fragmentChatRoomConversationBottomLayout;

  /**
   * The field keeps the spelling of its layout ID, fragment_chat_room_conversation_edidtext, which
   * bind uses for the lookup.
   */
  @NonNull
  public final RobotoLightEditText fragmentChatRoomConversationEdidtext;

  /**
   * Unlike the edit text inside it, this wrapper is nullable, so a tree that has the edit text but
   * lacks this ID still binds.
   */
  @Nullable
  public final LinearLayout fragmentChatRoomConversationEdittextLayout;

  @NonNull
  public final RelativeLayout fragmentChatRoomConversationHeader;

  @NonNull
  public final ImageView fragmentChatRoomConversationImageAdded;

  @NonNull
  public final ImageView fragmentChatRoomConversationImageAddedCross;

  @NonNull
  public final RelativeLayout fragmentChatRoomConversationImageAddedLayout;

  /**
   * The keyboard fields from here to the spike view are all nullable and bind stores whatever the
   * lookup returns, including null.
   */
  @Nullable
  public final ImageView fragmentChatRoomConversationKeyboardClub;

  @Nullable
  public final ImageView fragmentChatRoomConversationKeyboardDiamond;

  @Nullable
  public final ImageView fragmentChatRoomConversationKeyboardHeart;

  @Nullable
  public final LinearLayout fragmentChatRoomConversationKeyboardImagesLayout;

  @Nullable
  public final NexaXBold fragmentChatRoomConversationKeyboardSA;

  @Nullable
  public final ImageView fragmentChatRoomConversationKeyboardSpike;

  @NonNull
  public final NexaRegular fragmentChatRoomConversationOptionButton;

  @NonNull
  public final RelativeLayout fragmentChatRoomConversationOptionLayout;

  @NonNull
  public final NexaXBold fragmentChatRoomConversationOptionName;

  @NonNull
  public final ImageView fragmentChatRoomConversationQuoteClose;

  /**
   * Declared as plain View, so any view class under this ID is accepted; typed fields need a view
   * of that class or a subclass.
   */
  @NonNull
  public final View fragmentChatRoomConversationQuoteGray;

  @NonNull
  public final RelativeLayout fragmentChatRoomConversationQuoteLayout;

  @NonNull
  public final LinearLayout fragmentChatRoomConversationQuoteMainLayout;

  @NonNull
  public final NexaRegular fragmentChatRoomConversationQuoteName;

  @NonNull
  public final NexaRegular fragmentChatRoomConversationQuoteText;

  @NonNull
  public final RecyclerView fragmentChatRoomConversationRecycler;

  @NonNull
  public final SwipeRefreshLayout fragmentChatRoomConversationRefresh;

  @NonNull
  public final View fragmentChatRoomConversationSend;

  /**
   * ToolTipRelativeLayout comes from the supertooltips library, so the view under this ID must be
   * of that class for the lookup's cast to succeed.
   */
  @NonNull
  public final ToolTipRelativeLayout fragmentChatRoomConversationTooltip;

  /**
   * The constructor only stores references and checks nothing; the nullness promised by the
   * annotations rests entirely on bind.
   */
  private FragmentChatRoomConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fragmentChatRoomConversationAddPhoto,
      @NonNull LinearLayout fragmentChatRoomConversationBottomLayout,
      @NonNull RobotoLightEditText fragmentChatRoomConversationEdidtext,
      @Nullable LinearLayout fragmentChatRoomConversationEdittextLayout,
      @NonNull RelativeLayout fragmentChatRoomConversationHeader,
      @NonNull ImageView fragmentChatRoomConversationImageAdded,
      @NonNull ImageView fragmentChatRoomConversationImageAddedCross,
      @NonNull RelativeLayout fragmentChatRoomConversationImageAddedLayout,
      @Nullable ImageView fragmentChatRoomConversationKeyboardClub,
      @Nullable ImageView fragmentChatRoomConversationKeyboardDiamond,
      @Nullable ImageView fragmentChatRoomConversationKeyboardHeart,
      @Nullable LinearLayout fragmentChatRoomConversationKeyboardImagesLayout,
      @Nullable NexaXBold fragmentChatRoomConversationKeyboardSA,
      @Nullable ImageView fragmentChatRoomConversationKeyboardSpike,
      @NonNull NexaRegular fragmentChatRoomConversationOptionButton,
      @NonNull RelativeLayout fragmentChatRoomConversationOptionLayout,
      @NonNull NexaXBold fragmentChatRoomConversationOptionName,
      @NonNull ImageView fragmentChatRoomConversationQuoteClose,
      @NonNull View fragmentChatRoomConversationQuoteGray,
      @NonNull RelativeLayout fragmentChatRoomConversationQuoteLayout,
      @NonNull LinearLayout fragmentChatRoomConversationQuoteMainLayout,
      @NonNull NexaRegular fragmentChatRoomConversationQuoteName,
      @NonNull NexaRegular fragmentChatRoomConversationQuoteText,
      @NonNull RecyclerView fragmentChatRoomConversationRecycler,
      @NonNull SwipeRefreshLayout fragmentChatRoomConversationRefresh,
      @NonNull View fragmentChatRoomConversationSend,
      @NonNull ToolTipRelativeLayout fragmentChatRoomConversationTooltip) {
    this.rootView = rootView;
    this.fragmentChatRoomConversationAddPhoto = fragmentChatRoomConversationAddPhoto;
    this.fragmentChatRoomConversationBottomLayout = fragmentChatRoomConversationBottomLayout;
    this.fragmentChatRoomConversationEdidtext = fragmentChatRoomConversationEdidtext;
    this.fragmentChatRoomConversationEdittextLayout = fragmentChatRoomConversationEdittextLayout;
    this.fragmentChatRoomConversationHeader = fragmentChatRoomConversationHeader;
    this.fragmentChatRoomConversationImageAdded = fragmentChatRoomConversationImageAdded;
    this.fragmentChatRoomConversationImageAddedCross = fragmentChatRoomConversationImageAddedCross;
    this.fragmentChatRoomConversationImageAddedLayout = fragmentChatRoomConversationImageAddedLayout;
    this.fragmentChatRoomConversationKeyboardClub = fragmentChatRoomConversationKeyboardClub;
    this.fragmentChatRoomConversationKeyboardDiamond = fragmentChatRoomConversationKeyboardDiamond;
    this.fragmentChatRoomConversationKeyboardHeart = fragmentChatRoomConversationKeyboardHeart;
    this.fragmentChatRoomConversationKeyboardImagesLayout = fragmentChatRoomConversationKeyboardImagesLayout;
    this.fragmentChatRoomConversationKeyboardSA = fragmentChatRoomConversationKeyboardSA;
    this.fragmentChatRoomConversationKeyboardSpike = fragmentChatRoomConversationKeyboardSpike;
    this.fragmentChatRoomConversationOptionButton = fragmentChatRoomConversationOptionButton;
    this.fragmentChatRoomConversationOptionLayout = fragmentChatRoomConversationOptionLayout;
    this.fragmentChatRoomConversationOptionName = fragmentChatRoomConversationOptionName;
    this.fragmentChatRoomConversationQuoteClose = fragmentChatRoomConversationQuoteClose;
    this.fragmentChatRoomConversationQuoteGray = fragmentChatRoomConversationQuoteGray;
    this.fragmentChatRoomConversationQuoteLayout = fragmentChatRoomConversationQuoteLayout;
    this.fragmentChatRoomConversationQuoteMainLayout = fragmentChatRoomConversationQuoteMainLayout;
    this.fragmentChatRoomConversationQuoteName = fragmentChatRoomConversationQuoteName;
    this.fragmentChatRoomConversationQuoteText = fragmentChatRoomConversationQuoteText;
    this.fragmentChatRoomConversationRecycler = fragmentChatRoomConversationRecycler;
    this.fragmentChatRoomConversationRefresh = fragmentChatRoomConversationRefresh;
    this.fragmentChatRoomConversationSend = fragmentChatRoomConversationSend;
    this.fragmentChatRoomConversationTooltip = fragmentChatRoomConversationTooltip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns RelativeLayout, narrowing ViewBinding's View return type, so callers can use
    // RelativeLayout methods on the root without casting.
    return rootView;
  }

  @NonNull
  public static FragmentChatRoomConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached; the caller must
    // add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRoomConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching happens just below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_room_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomConversationBinding bind(@NonNull View rootView) {
    // The edit text layout and the suit keyboard views are optional; all others are required.
    int id;
    // A required lookup that returns null breaks out of this block to the error path below. The
    // block itself always ends in return, so that path is reached only by break.
    missingId: {
      // id is written before each required lookup so that, after a break, it holds the ID of the
      // view that was not found.
      id = R.id.fragment_chat_room_conversation_add_photo;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view of another class under this ID throws ClassCastException here instead
      // of the missing-view error.
      ImageView fragmentChatRoomConversationAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationAddPhoto == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_conversation_bottom_layout;
      LinearLayout fragmentChatRoomConversationBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationBottomLayout == null) {
        break missingId;
      }

      // Checks run in declaration order and only the first failure is reported. If add photo and
      // the bottom layout are found but this edit text is absent, the message names
      // fragment_chat_room_conversation_edidtext and the later IDs are never looked up.
      id = R.id.fragment_chat_room_conversation_edidtext;
      RobotoLightEditText fragmentChatRoomConversationEdidtext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationEdidtext == null) {
        break missingId;
      }

      // Optional lookups pass their ID directly and leave id unchanged. It still holds the edit
      // text's ID here, which is harmless because no break can happen before the next required
      // lookup overwrites it.
      LinearLayout fragmentChatRoomConversationEdittextLayout = ViewBindings.findChildViewById(rootView,
          R.id.fragment_chat_room_conversation_edittext_layout);

      id = R.id.fragment_chat_room_conversation_header;
      RelativeLayout fragmentChatRoomConversationHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationHeader == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_conversation_image_added;
      ImageView fragmentChatRoomConversationImageAdded = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationImageAdded == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_conversation_image_added_cross;
      ImageView fragmentChatRoomConversationImageAddedCross = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationImageAddedCross == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_conversation_image_added_layout;
      RelativeLayout fragmentChatRoomConversationImageAddedLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationImageAddedLayout == null) {
        break missingId;
      }

      // The keyboard lookups have no null check, so a tree without these IDs still binds, leaving
      // nulls in the matching fields.
      ImageView fragmentChatRoomConversationKeyboardClub = ViewBindings.findChildViewById(rootView,
          R.id.fragment_chat_room_conversation_keyboard_club);

      ImageView fragmentChatRoomConversationKeyboardDiamond = ViewBindings.findChildViewById(rootView,
          R.id.fragment_chat_room_conversation_keyboard_diamond);

      ImageView fragmentChatRoomConversationKeyboardHeart = ViewBindings.findChildViewById(rootView,
          R.id.fragment_chat_room_conversation_keyboard_heart);

      LinearLayout fragmentChatRoomConversationKeyboardImagesLayout = ViewBindings.findChildViewById(rootView,
          R.id.fragment_chat_room_conversation_keyboard_images_layout);

      NexaXBold fragmentChatRoomConversationKeyboardSA = ViewBindings.findChildViewById(rootView,
          R.id.fragment_chat_room_conversation_keyboard_SA);

      ImageView fragmentChatRoomConversationKeyboardSpike = ViewBindings.findChildViewById(rootView,
          R.id.fragment_chat_room_conversation_keyboard_spike);

      // Required checks resume here, and id is overwritten again before the lookup.
      id = R.id.fragment_chat_room_conversation_option_button;
      NexaRegular fragmentChatRoomConversationOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationOptionButton == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_conversation_option_layout;
      RelativeLayout fragmentChatRoomConversationOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationOptionLayout == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_conversation_option_name;
      NexaXBold fragmentChatRoomConversationOptionName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationOptionName == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_conversation_quote_close;
      ImageView fragmentChatRoomConversationQuoteClose = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationQuoteClose == null) {
        break missingId;
      }

      // Typed as View, so this lookup fails only when the ID is absent, not because of the view's
      // class.
      id = R.id.fragment_chat_room_conversation_quote_gray;
      View fragmentChatRoomConversationQuoteGray = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationQuoteGray == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_conversation_quote_layout;
      RelativeLayout fragmentChatRoomConversationQuoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationQuoteLayout == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_conversation_quote_main_layout;
      LinearLayout fragmentChatRoomConversationQuoteMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationQuoteMainLayout == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_conversation_quote_name;
      NexaRegular fragmentChatRoomConversationQuoteName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationQuoteName == null) {
        break missingId;
      }

      id = R.id.fragment_chat_room_conversation_quote_text;
      NexaRegular fragmentChatRoomConversationQuoteText = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationQuoteText == null) {
        break missingId;
      }

      // A RecyclerView must sit under this ID for the cast at this assignment to succeed.
      id = R.id.fragment_chat_room_conversation_recycler;
      RecyclerView fragmentChatRoomConversationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationRecycler == null) {
        break missingId;
      }

      // The view under this ID must be a SwipeRefreshLayout or a subclass, or the assignment
      // throws ClassCastException.
      id = R.id.fragment_chat_room_conversation_refresh;
      SwipeRefreshLayout fragmentChatRoomConversationRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationRefresh == null) {
        break missingId;
      }

      // Like the gray quote view, typed as plain View, so only absence can fail this lookup.
      id = R.id.fragment_chat_room_conversation_send;
      View fragmentChatRoomConversationSend = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationSend == null) {
        break missingId;
      }

      // This is the last required lookup; reaching the return below means every required view was
      // found.
      id = R.id.fragment_chat_room_conversation_tooltip;
      ToolTipRelativeLayout fragmentChatRoomConversationTooltip = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChatRoomConversationTooltip == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a missing view is reported before a
      // root of the wrong class. A root that is not a RelativeLayout throws ClassCastException
      // here.
      return new FragmentChatRoomConversationBinding((RelativeLayout) rootView,
          fragmentChatRoomConversationAddPhoto, fragmentChatRoomConversationBottomLayout,
          fragmentChatRoomConversationEdidtext, fragmentChatRoomConversationEdittextLayout,
          fragmentChatRoomConversationHeader, fragmentChatRoomConversationImageAdded,
          fragmentChatRoomConversationImageAddedCross, fragmentChatRoomConversationImageAddedLayout,
          fragmentChatRoomConversationKeyboardClub, fragmentChatRoomConversationKeyboardDiamond,
          fragmentChatRoomConversationKeyboardHeart, fragmentChatRoomConversationKeyboardImagesLayout,
          fragmentChatRoomConversationKeyboardSA, fragmentChatRoomConversationKeyboardSpike,
          fragmentChatRoomConversationOptionButton, fragmentChatRoomConversationOptionLayout,
          fragmentChatRoomConversationOptionName, fragmentChatRoomConversationQuoteClose,
          fragmentChatRoomConversationQuoteGray, fragmentChatRoomConversationQuoteLayout,
          fragmentChatRoomConversationQuoteMainLayout, fragmentChatRoomConversationQuoteName,
          fragmentChatRoomConversationQuoteText, fragmentChatRoomConversationRecycler,
          fragmentChatRoomConversationRefresh, fragmentChatRoomConversationSend,
          fragmentChatRoomConversationTooltip);
    }
    // getResourceName expands id into its package:type/entry name, so the message identifies the
    // layout ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing at bind time means a tree lacking a required ID fails when the binding is created,
    // not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
