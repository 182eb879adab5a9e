/*
 * Binds the views of the fragment_multiplayer_home layout to typed fields so callers can reach
 * them without repeated lookups. Callers either use inflate, which builds the view tree from the
 * layout and hands its root to bind, or call bind directly on a root that is already inflated.
 * bind resolves every id below that root in a fixed order. It throws a NullPointerException naming
 * the first required id it cannot find, and otherwise passes all the views to the private
 * constructor. After that the instance only hands out the stored references, and getRoot returns
 * the ConstraintLayout under which they were found.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.MediumButtonView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor, so a live instance never changes which views it points to.
 */
public final class FragmentMultiplayerHomeBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; ViewBindings.findChildViewById searches its
   * descendants, not this root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the bound tree has no view with this id, because bind stores the lookup result
   * without checking it; callers must test it before use.
   */
  @Nullable
  public final View multiplayerHomeBringTableClickZone;

  @NonNull
  public final NexaBold multiplayerHomeBringTableDescription;

  /**
   * Like the click zone above, this may be null, since bind never checks it.
   */
  @Nullable
  public final View multiplayerHomeBringTableDivider1;

  @NonNull
  public final ImageView multiplayerHomeBringTableIcon;

  @NonNull
  public final ConstraintLayout multiplayerHomeBringTableLayout;

  @NonNull
  public final NexaBoldButton multiplayerHomeBringTablePlay;

  @NonNull
  public final NexaBold multiplayerHomeBringTableSubtitle;

  @NonNull
  public final NexaXBold multiplayerHomeBringTableTitle;

  @NonNull
  public final NexaBoldButton multiplayerHomeCreateTable;

  @NonNull
  public final NexaBold multiplayerHomeCreateTableDescription;

  /**
   * May be null for the same reason as the bring-table divider, so check it before use.
   */
  @Nullable
  public final View multiplayerHomeCreateTableDivider1;

  @NonNull
  public final ImageView multiplayerHomeCreateTableIcon;

  @NonNull
  public final ConstraintLayout multiplayerHomeCreateTableLayout;

  @NonNull
  public final NexaBold multiplayerHomeCreateTableSubtitle;

  @NonNull
  public final NexaXBold multiplayerHomeCreateTableTitle;

  @NonNull
  public final RecyclerView multiplayerHomeFriendRecycler;

  @NonNull
  public final NexaBoldButton multiplayerHomeFriendSeeMore;

  @NonNull
  public final HeaderView multiplayerHomeHeader;

  @NonNull
  public final MediumButtonView multiplayerHomeHistory;

  @NonNull
  public final ImageView multiplayerHomeInviteFriendArrow;

  /**
   * Unlike the bring-table and create-table click zones, this one is required, and bind throws
   * when it is absent.
   */
  @NonNull
  public final View multiplayerHomeInviteFriendClickZone;

  /**
   * Required, unlike the other two dividers, so it is never null on a constructed instance.
   */
  @NonNull
  public final View multiplayerHomeInviteFriendDivider1;

  @NonNull
  public final ImageView multiplayerHomeInviteFriendIcon;

  @NonNull
  public final ConstraintLayout multiplayerHomeInviteFriendLayout;

  @NonNull
  public final NexaBold multiplayerHomeInviteFriendSubtitle;

  @NonNull
  public final NexaXBold multiplayerHomeInviteFriendTitle;

  @NonNull
  public final MediumButtonView multiplayerHomeInvitePartner;

  @NonNull
  public final NestedScrollView multiplayerHomeScrollview;

  private FragmentMultiplayerHomeBinding(@NonNull ConstraintLayout rootView,
      @Nullable View multiplayerHomeBringTableClickZone,
      @NonNull NexaBold multiplayerHomeBringTableDescription,
      @Nullable View multiplayerHomeBringTableDivider1, @NonNull ImageView multiplayerHomeBringTableIcon,
      @NonNull ConstraintLayout multiplayerHomeBringTableLayout,
      @NonNull NexaBoldButton multiplayerHomeBringTablePlay,
      @NonNull NexaBold multiplayerHomeBringTableSubtitle,
      @NonNull NexaXBold multiplayerHomeBringTableTitle,
      @NonNull NexaBoldButton multiplayerHomeCreateTable,
      @NonNull NexaBold multiplayerHomeCreateTableDescription,
      @Nullable View multiplayerHomeCreateTableDivider1, @NonNull ImageView multiplayerHomeCreateTableIcon,
      @NonNull ConstraintLayout multiplayerHomeCreateTableLayout,
      @NonNull NexaBold multiplayerHomeCreateTableSubtitle,
      @NonNull NexaXBold multiplayerHomeCreateTableTitle,
      @NonNull RecyclerView multiplayerHomeFriendRecycler,
      @NonNull NexaBoldButton multiplayerHomeFriendSeeMore, @NonNull HeaderView multiplayerHomeHeader,
      @NonNull MediumButtonView multiplayerHomeHistory,
      @NonNull ImageView multiplayerHomeInviteFriendArrow,
      @NonNull View multiplayerHomeInviteFriendClickZone,
      @NonNull View multiplayerHomeInviteFriendDivider1,
      @NonNull ImageView multiplayerHomeInviteFriendIcon,
      @NonNull ConstraintLayout multiplayerHomeInviteFriendLayout,
      @NonNull NexaBold multiplayerHomeInviteFriendSubtitle,
      @NonNull NexaXBold multiplayerHomeInviteFriendTitle,
      @NonNull MediumButtonView multiplayerHomeInvitePartner,
      @NonNull NestedScrollView multiplayerHomeScrollview) {
    this.rootView = rootView;
    this.multiplayerHomeBringTableClickZone = multiplayerHomeBringTableClickZone;
    this.multiplayerHomeBringTableDescription = multiplayerHomeBringTableDescription;
    this.multiplayerHomeBringTableDivider1 = multiplayerHomeBringTableDivider1;
    this.multiplayerHomeBringTableIcon = multiplayerHomeBringTableIcon;
    this.multiplayerHomeBringTableLayout = multiplayerHomeBringTableLayout;
    this.multiplayerHomeBringTablePlay = multiplayerHomeBringTablePlay;
    this.multiplayerHomeBringTableSubtitle = multiplayerHomeBringTableSubtitle;
    this.multiplayerHomeBringTableTitle = multiplayerHomeBringTableTitle;
    this.multiplayerHomeCreateTable = multiplayerHomeCreateTable;
    this.multiplayerHomeCreateTableDescription = multiplayerHomeCreateTableDescription;
    this.multiplayerHomeCreateTableDivider1 = multiplayerHomeCreateTableDivider1;
    this.multiplayerHomeCreateTableIcon = multiplayerHomeCreateTableIcon;
    this.multiplayerHomeCreateTableLayout = multiplayerHomeCreateTableLayout;
    this.multiplayerHomeCreateTableSubtitle = multiplayerHomeCreateTableSubtitle;
    this.multiplayerHomeCreateTableTitle = multiplayerHomeCreateTableTitle;
    this.multiplayerHomeFriendRecycler = multiplayerHomeFriendRecycler;
    this.multiplayerHomeFriendSeeMore = multiplayerHomeFriendSeeMore;
    this.multiplayerHomeHeader = multiplayerHomeHeader;
    this.multiplayerHomeHistory = multiplayerHomeHistory;
    this.multiplayerHomeInviteFriendArrow = multiplayerHomeInviteFriendArrow;
    this.multiplayerHomeInviteFriendClickZone = multiplayerHomeInviteFriendClickZone;
    this.multiplayerHomeInviteFriendDivider1 = multiplayerHomeInviteFriendDivider1;
    this.multiplayerHomeInviteFriendIcon = multiplayerHomeInviteFriendIcon;
    this.multiplayerHomeInviteFriendLayout = multiplayerHomeInviteFriendLayout;
    this.multiplayerHomeInviteFriendSubtitle = multiplayerHomeInviteFriendSubtitle;
    this.multiplayerHomeInviteFriendTitle = multiplayerHomeInviteFriendTitle;
    this.multiplayerHomeInvitePartner = multiplayerHomeInvitePartner;
    this.multiplayerHomeScrollview = multiplayerHomeScrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiplayerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiplayerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params suited to
    // that parent without adding the view, so the addView below is the only place attachment
    // happens.
    View root = inflater.inflate(R.layout.fragment_multiplayer_home, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing required view throws while the root is already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMultiplayerHomeBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one breaks out with its id.
    // The click zone and divider views are optional and may be null.
    int id;
    // A labeled block: break missingId jumps to the code after the block with id still holding the
    // id that failed, and the only normal exit is the return inside it.
    missingId: {
      // id is reassigned before every lookup, so at any break it names the view that was just
      // searched for.
      id = R.id.multiplayer_home_bring_table_click_zone;
      View multiplayerHomeBringTableClickZone = ViewBindings.findChildViewById(rootView, id);

      // If this view is absent, the block exits with id equal to
      // R.id.multiplayer_home_bring_table_description, and none of the later views are searched.
      id = R.id.multiplayer_home_bring_table_description;
      NexaBold multiplayerHomeBringTableDescription = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeBringTableDescription == null) {
        break missingId;
      }

      // The lookup still sets id, but with no check after it a missing divider lets the lookups
      // carry on, and the next assignment overwrites id.
      id = R.id.multiplayer_home_bring_table_divider1;
      View multiplayerHomeBringTableDivider1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.multiplayer_home_bring_table_icon;
      ImageView multiplayerHomeBringTableIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeBringTableIcon == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_bring_table_layout;
      ConstraintLayout multiplayerHomeBringTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeBringTableLayout == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_bring_table_play;
      NexaBoldButton multiplayerHomeBringTablePlay = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeBringTablePlay == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_bring_table_subtitle;
      NexaBold multiplayerHomeBringTableSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeBringTableSubtitle == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_bring_table_title;
      NexaXBold multiplayerHomeBringTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeBringTableTitle == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_create_table;
      NexaBoldButton multiplayerHomeCreateTable = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeCreateTable == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_create_table_description;
      NexaBold multiplayerHomeCreateTableDescription = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeCreateTableDescription == null) {
        break missingId;
      }

      // As with the bring-table divider, a null result here passes through unchecked.
      id = R.id.multiplayer_home_create_table_divider1;
      View multiplayerHomeCreateTableDivider1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.multiplayer_home_create_table_icon;
      ImageView multiplayerHomeCreateTableIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeCreateTableIcon == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_create_table_layout;
      ConstraintLayout multiplayerHomeCreateTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeCreateTableLayout == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_create_table_subtitle;
      NexaBold multiplayerHomeCreateTableSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeCreateTableSubtitle == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_create_table_title;
      NexaXBold multiplayerHomeCreateTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeCreateTableTitle == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_friend_recycler;
      RecyclerView multiplayerHomeFriendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeFriendRecycler == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_friend_see_more;
      NexaBoldButton multiplayerHomeFriendSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeFriendSeeMore == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_header;
      HeaderView multiplayerHomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeHeader == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_history;
      MediumButtonView multiplayerHomeHistory = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeHistory == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_invite_friend_arrow;
      ImageView multiplayerHomeInviteFriendArrow = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeInviteFriendArrow == null) {
        break missingId;
      }

      // From here on, the invite-friend click zone and divider get null checks, so this section
      // requires views that the two earlier sections allowed to be missing.
      id = R.id.multiplayer_home_invite_friend_click_zone;
      View multiplayerHomeInviteFriendClickZone = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeInviteFriendClickZone == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_invite_friend_divider1;
      View multiplayerHomeInviteFriendDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeInviteFriendDivider1 == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_invite_friend_icon;
      ImageView multiplayerHomeInviteFriendIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeInviteFriendIcon == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_invite_friend_layout;
      ConstraintLayout multiplayerHomeInviteFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeInviteFriendLayout == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_invite_friend_subtitle;
      NexaBold multiplayerHomeInviteFriendSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeInviteFriendSubtitle == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_invite_friend_title;
      NexaXBold multiplayerHomeInviteFriendTitle = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeInviteFriendTitle == null) {
        break missingId;
      }

      id = R.id.multiplayer_home_invite_partner;
      MediumButtonView multiplayerHomeInvitePartner = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeInvitePartner == null) {
        break missingId;
      }

      // The scroll view is searched last, so it is reached only when every earlier required view
      // exists.
      id = R.id.multiplayer_home_scrollview;
      NestedScrollView multiplayerHomeScrollview = ViewBindings.findChildViewById(rootView, id);
      if (multiplayerHomeScrollview == null) {
        break missingId;
      }

      // Reached only when every checked view was found; the four unchecked ones are passed on as
      // they are, possibly null.
      return new FragmentMultiplayerHomeBinding((ConstraintLayout) rootView,
          multiplayerHomeBringTableClickZone, multiplayerHomeBringTableDescription,
          multiplayerHomeBringTableDivider1, multiplayerHomeBringTableIcon,
          multiplayerHomeBringTableLayout, multiplayerHomeBringTablePlay,
          multiplayerHomeBringTableSubtitle, multiplayerHomeBringTableTitle,
          multiplayerHomeCreateTable, multiplayerHomeCreateTableDescription,
          multiplayerHomeCreateTableDivider1, multiplayerHomeCreateTableIcon,
          multiplayerHomeCreateTableLayout, multiplayerHomeCreateTableSubtitle,
          multiplayerHomeCreateTableTitle, multiplayerHomeFriendRecycler,
          multiplayerHomeFriendSeeMore, multiplayerHomeHeader, multiplayerHomeHistory,
          multiplayerHomeInviteFriendArrow, multiplayerHomeInviteFriendClickZone,
          multiplayerHomeInviteFriendDivider1, multiplayerHomeInviteFriendIcon,
          multiplayerHomeInviteFriendLayout, multiplayerHomeInviteFriendSubtitle,
          multiplayerHomeInviteFriendTitle, multiplayerHomeInvitePartner, multiplayerHomeScrollview);
    }
    // Turns the numeric id into its full resource name, such as
    // com.seldalin.funbridge:id/multiplayer_home_header, so the message shows which view is
    // missing instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull return true, so a layout
    // mismatch surfaces at binding time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
