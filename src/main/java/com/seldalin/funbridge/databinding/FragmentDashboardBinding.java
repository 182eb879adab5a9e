/*
 * Holds typed references to the views of the dashboard layout, so callers reach them as fields
 * instead of repeating lookups. An instance comes either from inflate, which inflates
 * R.layout.fragment_dashboard and then calls bind, or from bind on a view the caller already has.
 * bind looks up each view beneath the root and throws a NullPointerException naming the first
 * absent required view; otherwise it passes every reference to the private constructor, which only
 * stores them. Fields marked @Nullable may be null after binding and must be checked before use.
 * The bottom sheet is exposed as its own FragmentDashboardMenuSheetBinding, not as a raw view.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.ImageViewButton;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.buttons.RelativeLayoutButton;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Every field is final and set once by the constructor, so a binding reflects the view tree as it
 * was when bind ran; views added or replaced later are not picked up.
 */
public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; bind looks up every other view beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView dashboardAvatar;

  /**
   * A nested binding rather than a view: it is null when the layout in use has no
   * dashboard_bot_sheet, and otherwise it was built by FragmentDashboardMenuSheetBinding.bind, so
   * all of that sheet's required children were found.
   */
  @Nullable
  public final FragmentDashboardMenuSheetBinding dashboardBotSheet;

  @NonNull
  public final RelativeLayoutButton dashboardBoutique;

  @Nullable
  public final ImageView dashboardBoutiqueImage;

  @Nullable
  public final ImageView dashboardBoutiqueImageLayout;

  @NonNull
  public final NexaBold dashboardBoutiqueNotifs;

  @Nullable
  public final AppCompatImageView dashboardBtnBridgeTvImg;

  @Nullable
  public final ImageViewButton dashboardBtnContactSupport;

  @Nullable
  public final RelativeLayoutButton dashboardBtnMenu;

  @Nullable
  public final ImageView dashboardBtnMenuImage;

  @Nullable
  public final ImageViewButton dashboardBtnRechercherImage;

  @NonNull
  public final RelativeLayoutButton dashboardBtnRechercherJoueur;

  @NonNull
  public final RelativeLayoutButton dashboardChat;

  @Nullable
  public final AppCompatImageView dashboardChatImage;

  @Nullable
  public final ImageView dashboardChatImageLayout;

  @NonNull
  public final NexaBold dashboardChatNotifs;

  @Nullable
  public final RelativeLayoutButton dashboardCommunityTablet;

  @Nullable
  public final RelativeLayout dashboardContainer;

  @Nullable
  public final LinearLayout dashboardDeal;

  @Nullable
  public final NexaRegular dashboardDealCount;

  @NonNull
  public final RelativeLayout dashboardDevTools;

  @Nullable
  public final LinearLayout dashboardDiamond;

  @Nullable
  public final NexaRegular dashboardDiamondCount;

  @NonNull
  public final LinearLayout dashboardFooterLayout;

  @NonNull
  public final NexaBold dashboardFriendText;

  @NonNull
  public final RelativeLayout dashboardHeaderLayout;

  @Nullable
  public final RelativeLayoutButton dashboardHelpTablet;

  @Nullable
  public final ImageView dashboardLayoutFriendImageLayout;

  @Nullable
  public final NexaBold dashboardMenuText;

  @NonNull
  public final NexaXBold dashboardNbConnectedText;

  @NonNull
  public final RelativeLayout dashboardNotifs;

  @NonNull
  public final NexaBold dashboardNotifsFriendRequestText;

  @Nullable
  public final ImageView dashboardNotifsImage;

  @NonNull
  public final NexaBold dashboardNotifsNotifs;

  @NonNull
  public final NexaXBold dashboardPlayerName;

  @Nullable
  public final LinearLayoutButton dashboardRankingTablet;

  @NonNull
  public final View dashboardReward;

  @Nullable
  public final ImageView dashboardRewardArrow;

  @Nullable
  public final ImageView dashboardRewardIcon;

  @NonNull
  public final NexaBold dashboardRewardNotifs;

  @Nullable
  public final NexaRegular dashboardRewardText;

  @Nullable
  public final RelativeLayout dashboardSettingsTablet;

  @Nullable
  public final LinearLayoutButton dashboardStatsTablet;

  @NonNull
  public final LinearLayout dashboardTilesContainer;

  @NonNull
  public final ScrollView dashboardTilesScrollview;

  @NonNull
  public final LinearLayout dashboardTilesScrollviewLinear;

  private FragmentDashboardBinding(@NonNull View rootView, @NonNull AvatarView dashboardAvatar,
      @Nullable FragmentDashboardMenuSheetBinding dashboardBotSheet,
      @NonNull RelativeLayoutButton dashboardBoutique, @Nullable ImageView dashboardBoutiqueImage,
      @Nullable ImageView dashboardBoutiqueImageLayout,
      @NonNull NexaBold dashboardBoutiqueNotifs,
      @Nullable AppCompatImageView dashboardBtnBridgeTvImg,
      @Nullable ImageViewButton dashboardBtnContactSupport,
      @Nullable RelativeLayoutButton dashboardBtnMenu, @Nullable ImageView dashboardBtnMenuImage,
      @Nullable ImageViewButton dashboardBtnRechercherImage,
      @NonNull RelativeLayoutButton dashboardBtnRechercherJoueur,
      @NonNull RelativeLayoutButton dashboardChat, @Nullable AppCompatImageView dashboardChatImage,
      @Nullable ImageView dashboardChatImageLayout, @NonNull NexaBold dashboardChatNotifs,
      @Nullable RelativeLayoutButton dashboardCommunityTablet,
      @Nullable RelativeLayout dashboardContainer, @Nullable LinearLayout dashboardDeal,
      @Nullable NexaRegular dashboardDealCount, @NonNull RelativeLayout dashboardDevTools,
      @Nullable LinearLayout dashboardDiamond, @Nullable NexaRegular dashboardDiamondCount,
      @NonNull LinearLayout dashboardFooterLayout, @NonNull NexaBold dashboardFriendText,
      @NonNull RelativeLayout dashboardHeaderLayout,
      @Nullable RelativeLayoutButton dashboardHelpTablet,
      @Nullable ImageView dashboardLayoutFriendImageLayout, @Nullable NexaBold dashboardMenuText,
      @NonNull NexaXBold dashboardNbConnectedText, @NonNull RelativeLayout dashboardNotifs,
      @NonNull NexaBold dashboardNotifsFriendRequestText,
      @Nullable ImageView dashboardNotifsImage, @NonNull NexaBold dashboardNotifsNotifs,
      @NonNull NexaXBold dashboardPlayerName, @Nullable LinearLayoutButton dashboardRankingTablet,
      @NonNull View dashboardReward, @Nullable ImageView dashboardRewardArrow,
      @Nullable ImageView dashboardRewardIcon, @NonNull NexaBold dashboardRewardNotifs,
      @Nullable NexaRegular dashboardRewardText, @Nullable RelativeLayout dashboardSettingsTablet,
      @Nullable LinearLayoutButton dashboardStatsTablet,
      @NonNull LinearLayout dashboardTilesContainer, @NonNull ScrollView dashboardTilesScrollview,
      @NonNull LinearLayout dashboardTilesScrollviewLinear) {
    this.rootView = rootView;
    this.dashboardAvatar = dashboardAvatar;
    this.dashboardBotSheet = dashboardBotSheet;
    this.dashboardBoutique = dashboardBoutique;
    this.dashboardBoutiqueImage = dashboardBoutiqueImage;
    this.dashboardBoutiqueImageLayout = dashboardBoutiqueImageLayout;
    this.dashboardBoutiqueNotifs = dashboardBoutiqueNotifs;
    this.dashboardBtnBridgeTvImg = dashboardBtnBridgeTvImg;
    this.dashboardBtnContactSupport = dashboardBtnContactSupport;
    this.dashboardBtnMenu = dashboardBtnMenu;
    this.dashboardBtnMenuImage = dashboardBtnMenuImage;
    this.dashboardBtnRechercherImage = dashboardBtnRechercherImage;
    this.dashboardBtnRechercherJoueur = dashboardBtnRechercherJoueur;
    this.dashboardChat = dashboardChat;
    this.dashboardChatImage = dashboardChatImage;
    this.dashboardChatImageLayout = dashboardChatImageLayout;
    this.dashboardChatNotifs = dashboardChatNotifs;
    this.dashboardCommunityTablet = dashboardCommunityTablet;
    this.dashboardContainer = dashboardContainer;
    this.dashboardDeal = dashboardDeal;
    this.dashboardDealCount = dashboardDealCount;
    this.dashboardDevTools = dashboardDevTools;
    this.dashboardDiamond = dashboardDiamond;
    this.dashboardDiamondCount = dashboardDiamondCount;
    this.dashboardFooterLayout = dashboardFooterLayout;
    this.dashboardFriendText = dashboardFriendText;
    this.dashboardHeaderLayout = dashboardHeaderLayout;
    this.dashboardHelpTablet = dashboardHelpTablet;
    this.dashboardLayoutFriendImageLayout = dashboardLayoutFriendImageLayout;
    this.dashboardMenuText = dashboardMenuText;
    this.dashboardNbConnectedText = dashboardNbConnectedText;
    this.dashboardNotifs = dashboardNotifs;
    this.dashboardNotifsFriendRequestText = dashboardNotifsFriendRequestText;
    this.dashboardNotifsImage = dashboardNotifsImage;
    this.dashboardNotifsNotifs = dashboardNotifsNotifs;
    this.dashboardPlayerName = dashboardPlayerName;
    this.dashboardRankingTablet = dashboardRankingTablet;
    this.dashboardReward = dashboardReward;
    this.dashboardRewardArrow = dashboardRewardArrow;
    this.dashboardRewardIcon = dashboardRewardIcon;
    this.dashboardRewardNotifs = dashboardRewardNotifs;
    this.dashboardRewardText = dashboardRewardText;
    this.dashboardSettingsTablet = dashboardSettingsTablet;
    this.dashboardStatsTablet = dashboardStatsTablet;
    this.dashboardTilesContainer = dashboardTilesContainer;
    this.dashboardTilesScrollview = dashboardTilesScrollview;
    this.dashboardTilesScrollviewLinear = dashboardTilesScrollviewLinear;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same view that was given to bind; after inflate, this is the freshly inflated
    // layout root.
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller is responsible for placing it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. With true, LayoutInflater
    // would return the parent instead of the layout root, and bind would then search the wrong
    // view. The parent is passed only so layout params can be built for the root, and the explicit
    // addView below does the attaching. A true attachToParent with a null parent fails at
    // parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is absent, the exception is
    // thrown with the root already added to the parent.
    return bind(root);
  }

  /**
   * Returns a binding only when every required view is found. Required lookups run in a fixed
   * order, and the first absent one ends the search, so only that one is reported even if others
   * are also absent.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Views that only exist in some layout variants are looked up without a null check.
    int id;
    // The labeled block avoids a separate throw for each view. Each required lookup stores its id
    // in id before searching, and a failed check breaks out of the block, skipping the return, so
    // control reaches the code after the block with id still naming the absent view. Example: if
    // dashboard_boutique is absent, id holds R.id.dashboard_boutique at the break, the lookups
    // after it never run, and the exception names that id.
    missingId: {
      id = R.id.dashboard_avatar;
      // The generic lookup returns the type the assignment asks for. A view of another class under
      // this id therefore fails with a ClassCastException at this assignment, not with the
      // missing-view error.
      AvatarView dashboardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dashboardAvatar == null) {
        break missingId;
      }

      // The sheet is optional, and its lookup does not touch id, so id never names it. When the
      // sheet is present it is bound at once, and FragmentDashboardMenuSheetBinding.bind throws if
      // any of its own required children are absent, which fails this whole bind.
      View dashboardBotSheet = ViewBindings.findChildViewById(rootView, R.id.dashboard_bot_sheet);
      FragmentDashboardMenuSheetBinding binding_dashboardBotSheet;
      if (dashboardBotSheet != null) {
        binding_dashboardBotSheet = FragmentDashboardMenuSheetBinding.bind(dashboardBotSheet);
      }
      else {
        binding_dashboardBotSheet = null;
      }

      id = R.id.dashboard_boutique;
      RelativeLayoutButton dashboardBoutique = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBoutique == null) {
        break missingId;
      }

      // Optional lookups pass the R.id constant directly and leave id unchanged, so a later
      // failure report can only name a required view.
      ImageView dashboardBoutiqueImage = ViewBindings.findChildViewById(rootView, R.id.dashboard_boutique_image);

      ImageView dashboardBoutiqueImageLayout = ViewBindings.findChildViewById(rootView, R.id.dashboard_boutique_image_layout);

      id = R.id.dashboard_boutique_notifs;
      NexaBold dashboardBoutiqueNotifs = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBoutiqueNotifs == null) {
        break missingId;
      }

      AppCompatImageView dashboardBtnBridgeTvImg = ViewBindings.findChildViewById(rootView, R.id.dashboard_btn_bridge_tv_img);

      ImageViewButton dashboardBtnContactSupport = ViewBindings.findChildViewById(rootView, R.id.dashboard_btn_contact_support);

      RelativeLayoutButton dashboardBtnMenu = ViewBindings.findChildViewById(rootView, R.id.dashboard_btn_menu);

      ImageView dashboardBtnMenuImage = ViewBindings.findChildViewById(rootView, R.id.dashboard_btn_menu_image);

      ImageViewButton dashboardBtnRechercherImage = ViewBindings.findChildViewById(rootView, R.id.dashboard_btn_rechercher_image);

      id = R.id.dashboard_btn_rechercher_joueur;
      RelativeLayoutButton dashboardBtnRechercherJoueur = ViewBindings.findChildViewById(rootView, id);
      if (dashboardBtnRechercherJoueur == null) {
        break missingId;
      }

      id = R.id.dashboard_chat;
      RelativeLayoutButton dashboardChat = ViewBindings.findChildViewById(rootView, id);
      if (dashboardChat == null) {
        break missingId;
      }

      AppCompatImageView dashboardChatImage = ViewBindings.findChildViewById(rootView, R.id.dashboard_chat_image);

      ImageView dashboardChatImageLayout = ViewBindings.findChildViewById(rootView, R.id.dashboard_chat_image_layout);

      id = R.id.dashboard_chat_notifs;
      NexaBold dashboardChatNotifs = ViewBindings.findChildViewById(rootView, id);
      if (dashboardChatNotifs == null) {
        break missingId;
      }

      RelativeLayoutButton dashboardCommunityTablet = ViewBindings.findChildViewById(rootView, R.id.dashboard_community_tablet);

      RelativeLayout dashboardContainer = ViewBindings.findChildViewById(rootView, R.id.dashboard_container);

      LinearLayout dashboardDeal = ViewBindings.findChildViewById(rootView, R.id.dashboard_deal);

      NexaRegular dashboardDealCount = ViewBindings.findChildViewById(rootView, R.id.dashboard_deal_count);

      id = R.id.dashboard_dev_tools;
      RelativeLayout dashboardDevTools = ViewBindings.findChildViewById(rootView, id);
      if (dashboardDevTools == null) {
        break missingId;
      }

      LinearLayout dashboardDiamond = ViewBindings.findChildViewById(rootView, R.id.dashboard_diamond);

      NexaRegular dashboardDiamondCount = ViewBindings.findChildViewById(rootView, R.id.dashboard_diamond_count);

      id = R.id.dashboard_footer_layout;
      LinearLayout dashboardFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardFooterLayout == null) {
        break missingId;
      }

      id = R.id.dashboard_friend_text;
      NexaBold dashboardFriendText = ViewBindings.findChildViewById(rootView, id);
      if (dashboardFriendText == null) {
        break missingId;
      }

      id = R.id.dashboard_header_layout;
      RelativeLayout dashboardHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeaderLayout == null) {
        break missingId;
      }

      RelativeLayoutButton dashboardHelpTablet = ViewBindings.findChildViewById(rootView, R.id.dashboard_help_tablet);

      ImageView dashboardLayoutFriendImageLayout = ViewBindings.findChildViewById(rootView, R.id.dashboard_layout_friend_image_layout);

      NexaBold dashboardMenuText = ViewBindings.findChildViewById(rootView, R.id.dashboard_menu_text);

      id = R.id.dashboard_nb_connected_text;
      NexaXBold dashboardNbConnectedText = ViewBindings.findChildViewById(rootView, id);
      if (dashboardNbConnectedText == null) {
        break missingId;
      }

      id = R.id.dashboard_notifs;
      RelativeLayout dashboardNotifs = ViewBindings.findChildViewById(rootView, id);
      if (dashboardNotifs == null) {
        break missingId;
      }

      id = R.id.dashboard_notifs_friend_request_text;
      NexaBold dashboardNotifsFriendRequestText = ViewBindings.findChildViewById(rootView, id);
      if (dashboardNotifsFriendRequestText == null) {
        break missingId;
      }

      ImageView dashboardNotifsImage = ViewBindings.findChildViewById(rootView, R.id.dashboard_notifs_image);

      id = R.id.dashboard_notifs_notifs;
      NexaBold dashboardNotifsNotifs = ViewBindings.findChildViewById(rootView, id);
      if (dashboardNotifsNotifs == null) {
        break missingId;
      }

      id = R.id.dashboard_player_name;
      NexaXBold dashboardPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (dashboardPlayerName == null) {
        break missingId;
      }

      LinearLayoutButton dashboardRankingTablet = ViewBindings.findChildViewById(rootView, R.id.dashboard_ranking_tablet);

      id = R.id.dashboard_reward;
      // Declared as plain View, so this lookup accepts whatever class sits under dashboard_reward
      // and only checks that it is present.
      View dashboardReward = ViewBindings.findChildViewById(rootView, id);
      if (dashboardReward == null) {
        break missingId;
      }

      ImageView dashboardRewardArrow = ViewBindings.findChildViewById(rootView, R.id.dashboard_reward_arrow);

      ImageView dashboardRewardIcon = ViewBindings.findChildViewById(rootView, R.id.dashboard_reward_icon);

      id = R.id.dashboard_reward_notifs;
      NexaBold dashboardRewardNotifs = ViewBindings.findChildViewById(rootView, id);
      if (dashboardRewardNotifs == null) {
        break missingId;
      }

      NexaRegular dashboardRewardText = ViewBindings.findChildViewById(rootView, R.id.dashboard_reward_text);

      RelativeLayout dashboardSettingsTablet = ViewBindings.findChildViewById(rootView, R.id.dashboard_settings_tablet);

      LinearLayoutButton dashboardStatsTablet = ViewBindings.findChildViewById(rootView, R.id.dashboard_stats_tablet);

      id = R.id.dashboard_tiles_container;
      LinearLayout dashboardTilesContainer = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesContainer == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_scrollview;
      ScrollView dashboardTilesScrollview = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesScrollview == null) {
        break missingId;
      }

      id = R.id.dashboard_tiles_scrollview_linear;
      LinearLayout dashboardTilesScrollviewLinear = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTilesScrollviewLinear == null) {
        break missingId;
      }

      // Reached only after every required check has passed, so each @NonNull argument is non-null
      // here; @Nullable ones are passed on exactly as their lookups returned them, nulls included.
      return new FragmentDashboardBinding(rootView, dashboardAvatar, binding_dashboardBotSheet,
          dashboardBoutique, dashboardBoutiqueImage, dashboardBoutiqueImageLayout,
          dashboardBoutiqueNotifs, dashboardBtnBridgeTvImg, dashboardBtnContactSupport,
          dashboardBtnMenu, dashboardBtnMenuImage, dashboardBtnRechercherImage,
          dashboardBtnRechercherJoueur, dashboardChat, dashboardChatImage, dashboardChatImageLayout,
          dashboardChatNotifs, dashboardCommunityTablet, dashboardContainer, dashboardDeal,
          dashboardDealCount, dashboardDevTools, dashboardDiamond, dashboardDiamondCount,
          dashboardFooterLayout, dashboardFriendText, dashboardHeaderLayout, dashboardHelpTablet,
          dashboardLayoutFriendImageLayout, dashboardMenuText, dashboardNbConnectedText,
          dashboardNotifs, dashboardNotifsFriendRequestText, dashboardNotifsImage,
          dashboardNotifsNotifs, dashboardPlayerName, dashboardRankingTablet, dashboardReward,
          dashboardRewardArrow, dashboardRewardIcon, dashboardRewardNotifs, dashboardRewardText,
          dashboardSettingsTablet, dashboardStatsTablet, dashboardTilesContainer,
          dashboardTilesScrollview, dashboardTilesScrollviewLinear);
    }
    // Runs only after a break, and each break follows an assignment of the absent view's id to id.
    // getResourceName turns that integer into its resource name, so the message identifies the
    // view by name rather than by number. Reusing missingId as a variable name is legal because
    // labels and local variables live in separate namespaces in Java.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
