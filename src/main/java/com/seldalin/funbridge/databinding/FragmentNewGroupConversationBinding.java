/*
 * Holds typed references to the fourteen child views that the new-group-conversation layout must
 * contain, so a screen can reach them without its own lookups. A caller either inflates the layout
 * through one of the two inflate methods, both of which end in bind, or passes an already inflated
 * root straight to bind. bind resolves each id in turn and builds the object only once every view
 * is found. The first absent view stops it with an exception that names the view. The fields are
 * final, so they are set once and never reassigned.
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
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.viewutils.text.NexaXButton;

/**
 * Every public field is set once by bind, and none can be null, because bind returns only after
 * each lookup has succeeded.
 */
public final class FragmentNewGroupConversationBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. It is kept private and exposed through getRoot with its
   * concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentNewGroupConversationBottomLayout;

  /**
   * bind treats this header and the tablet header below as required lookups, so the layout must
   * contain both ids.
   */
  @NonNull
  public final RelativeLayout fragmentNewGroupConversationHeader;

  @NonNull
  public final RelativeLayout fragmentNewGroupConversationHeaderTablet;

  @NonNull
  public final LinearLayout fragmentNewGroupConversationHeaderTabletBack;

  @NonNull
  public final NexaXBold fragmentNewGroupConversationHeaderTabletTitle;

  @NonNull
  public final NexaRegular fragmentNewGroupConversationHeaderTitle;

  @NonNull
  public final NexaXBold fragmentNewGroupConversationParticipantCount;

  @NonNull
  public final RobotoLightEditText fragmentNewGroupConversationSearch;

  @NonNull
  public final ImageView fragmentNewGroupConversationSearchIcon;

  @NonNull
  public final LinearLayout fragmentNewGroupConversationSearchLayout;

  @NonNull
  public final NexaXBold fragmentNewGroupConversationSelectParticipant;

  /**
   * The selected list and the suggested list below are separate RecyclerViews, each found by its
   * own id. No adapter or layout manager is set on either here.
   */
  @NonNull
  public final RecyclerView fragmentNewGroupConversationSelectedRecycler;

  @NonNull
  public final RecyclerView fragmentNewGroupConversationSuggestedRecycler;

  @NonNull
  public final NexaXButton fragmentNewGroupConversationValidate;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private FragmentNewGroupConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentNewGroupConversationBottomLayout,
      @NonNull RelativeLayout fragmentNewGroupConversationHeader,
      @NonNull RelativeLayout fragmentNewGroupConversationHeaderTablet,
      @NonNull LinearLayout fragmentNewGroupConversationHeaderTabletBack,
      @NonNull NexaXBold fragmentNewGroupConversationHeaderTabletTitle,
      @NonNull NexaRegular fragmentNewGroupConversationHeaderTitle,
      @NonNull NexaXBold fragmentNewGroupConversationParticipantCount,
      @NonNull RobotoLightEditText fragmentNewGroupConversationSearch,
      @NonNull ImageView fragmentNewGroupConversationSearchIcon,
      @NonNull LinearLayout fragmentNewGroupConversationSearchLayout,
      @NonNull NexaXBold fragmentNewGroupConversationSelectParticipant,
      @NonNull RecyclerView fragmentNewGroupConversationSelectedRecycler,
      @NonNull RecyclerView fragmentNewGroupConversationSuggestedRecycler,
      @NonNull NexaXButton fragmentNewGroupConversationValidate) {
    this.rootView = rootView;
    this.fragmentNewGroupConversationBottomLayout = fragmentNewGroupConversationBottomLayout;
    this.fragmentNewGroupConversationHeader = fragmentNewGroupConversationHeader;
    this.fragmentNewGroupConversationHeaderTablet = fragmentNewGroupConversationHeaderTablet;
    this.fragmentNewGroupConversationHeaderTabletBack = fragmentNewGroupConversationHeaderTabletBack;
    this.fragmentNewGroupConversationHeaderTabletTitle = fragmentNewGroupConversationHeaderTabletTitle;
    this.fragmentNewGroupConversationHeaderTitle = fragmentNewGroupConversationHeaderTitle;
    this.fragmentNewGroupConversationParticipantCount = fragmentNewGroupConversationParticipantCount;
    this.fragmentNewGroupConversationSearch = fragmentNewGroupConversationSearch;
    this.fragmentNewGroupConversationSearchIcon = fragmentNewGroupConversationSearchIcon;
    this.fragmentNewGroupConversationSearchLayout = fragmentNewGroupConversationSearchLayout;
    this.fragmentNewGroupConversationSelectParticipant = fragmentNewGroupConversationSelectParticipant;
    this.fragmentNewGroupConversationSelectedRecycler = fragmentNewGroupConversationSelectedRecycler;
    this.fragmentNewGroupConversationSuggestedRecycler = fragmentNewGroupConversationSuggestedRecycler;
    this.fragmentNewGroupConversationValidate = fragmentNewGroupConversationValidate;
  }

  /**
   * Returns the same root view that bind received. The override narrows the View return type of
   * ViewBinding to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a container and is left
   * detached, for callers that add it themselves.
   */
  @NonNull
  public static FragmentNewGroupConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewGroupConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater use the parent for the root's
    // layout params without attaching it. Attaching is done by hand just below, and only when
    // asked.
    View root = inflater.inflate(R.layout.fragment_new_group_conversation, parent, false);
    // When attachToParent is true, the parent must be non-null, because it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated root, for example one created by a fragment's own inflation. The
   * root must be a RelativeLayout because of the cast at the end, and every id below must be found
   * among the views inside it.
   */
  @NonNull
  public static FragmentNewGroupConversationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for all failures. A break jumps past the return to the
    // error code with id still holding the id that was not found, so the later lookups are
    // skipped.
    missingId: {
      id = R.id.fragment_new_group_conversation_bottom_layout;
      RelativeLayout fragmentNewGroupConversationBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewGroupConversationBottomLayout == null) {
        break missingId;
      }

      id = R.id.fragment_new_group_conversation_header;
      RelativeLayout fragmentNewGroupConversationHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewGroupConversationHeader == null) {
        break missingId;
      }

      id = R.id.fragment_new_group_conversation_header_tablet;
      RelativeLayout fragmentNewGroupConversationHeaderTablet = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewGroupConversationHeaderTablet == null) {
        break missingId;
      }

      id = R.id.fragment_new_group_conversation_header_tablet_back;
      LinearLayout fragmentNewGroupConversationHeaderTabletBack = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewGroupConversationHeaderTabletBack == null) {
        break missingId;
      }

      id = R.id.fragment_new_group_conversation_header_tablet_title;
      NexaXBold fragmentNewGroupConversationHeaderTabletTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewGroupConversationHeaderTabletTitle == null) {
        break missingId;
      }

      id = R.id.fragment_new_group_conversation_header_title;
      NexaRegular fragmentNewGroupConversationHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewGroupConversationHeaderTitle == null) {
        break missingId;
      }

      id = R.id.fragment_new_group_conversation_participant_count;
      NexaXBold fragmentNewGroupConversationParticipantCount = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewGroupConversationParticipantCount == null) {
        break missingId;
      }

      id = R.id.fragment_new_group_conversation_search;
      RobotoLightEditText fragmentNewGroupConversationSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewGroupConversationSearch == null) {
        break missingId;
      }

      id = R.id.fragment_new_group_conversation_search_icon;
      ImageView fragmentNewGroupConversationSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewGroupConversationSearchIcon == null) {
        break missingId;
      }

      id = R.id.fragment_new_group_conversation_search_layout;
      LinearLayout fragmentNewGroupConversationSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewGroupConversationSearchLayout == null) {
        break missingId;
      }

      id = R.id.fragment_new_group_conversation_select_participant;
      NexaXBold fragmentNewGroupConversationSelectParticipant = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewGroupConversationSelectParticipant == null) {
        break missingId;
      }

      id = R.id.fragment_new_group_conversation_selected_recycler;
      RecyclerView fragmentNewGroupConversationSelectedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewGroupConversationSelectedRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_new_group_conversation_suggested_recycler;
      RecyclerView fragmentNewGroupConversationSuggestedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewGroupConversationSuggestedRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_new_group_conversation_validate;
      NexaXButton fragmentNewGroupConversationValidate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNewGroupConversationValidate == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view. The cast throws ClassCastException
      // if the root passed in is not a RelativeLayout.
      return new FragmentNewGroupConversationBinding((RelativeLayout) rootView,
          fragmentNewGroupConversationBottomLayout, fragmentNewGroupConversationHeader,
          fragmentNewGroupConversationHeaderTablet, fragmentNewGroupConversationHeaderTabletBack,
          fragmentNewGroupConversationHeaderTabletTitle, fragmentNewGroupConversationHeaderTitle,
          fragmentNewGroupConversationParticipantCount, fragmentNewGroupConversationSearch,
          fragmentNewGroupConversationSearchIcon, fragmentNewGroupConversationSearchLayout,
          fragmentNewGroupConversationSelectParticipant, fragmentNewGroupConversationSelectedRecycler,
          fragmentNewGroupConversationSuggestedRecycler, fragmentNewGroupConversationValidate);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example, if
    // the tablet header is the first view not found, the message ends with the package name
    // followed by :id/fragment_new_group_conversation_header_tablet.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, in the lookup order above, even if several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
