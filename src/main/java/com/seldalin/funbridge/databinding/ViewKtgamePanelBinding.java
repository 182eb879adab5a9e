/*
 * Binds the widgets of the view_ktgame_panel layout to typed final fields, so callers reach each
 * one without doing their own lookups. A caller either calls inflate, which builds the view tree
 * and passes its root to bind, or hands an already inflated root straight to bind. bind looks up
 * every required child by resource id, wraps two included sub-layouts in their own binding
 * objects, and builds the instance only after all lookups succeed. The first id that is not found
 * ends the search with a NullPointerException naming that id, so a partly filled binding is never
 * returned. Once built, the object only holds references to views in the tree and keeps no other
 * state.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.MaskedCardView;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Implementing ViewBinding lets generic code take the root through getRoot without knowing this
 * class. The constructor is private and every field is final, so instances come only from bind and
 * never change after creation.
 */
public final class ViewKtgamePanelBinding implements ViewBinding {
  /**
   * This is the same view object that was passed to bind, narrowed to LinearLayout. It stays
   * private and is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds a nested binding rather than a View. bind has already run BidMeaningBinding.bind on
   * the child found under bid_meaning_layout, so that sub-layout's widgets are reached through
   * this object.
   */
  @NonNull
  public final BidMeaningBinding bidMeaningLayout;

  @NonNull
  public final NexaRegularButton ktgameClaim;

  @NonNull
  public final NexaRegularButton ktgameGameClose;

  @NonNull
  public final NexaRegularButton ktgameGameRestart;

  @NonNull
  public final RelativeLayout ktgameLastTrickLayout;

  @NonNull
  public final NestedScrollView ktgamePanelBidsScrollview;

  @NonNull
  public final LinearLayout ktgamePanelButtonsLayout;

  @NonNull
  public final RelativeLayout ktgamePanelChatBtn;

  @NonNull
  public final RelativeLayout ktgamePanelChatBtnLayout;

  /**
   * The chat, history, play and settings areas each pair a button container with a NexaRegular
   * label. The chat area also has a second NexaRegular for its notification text.
   */
  @NonNull
  public final NexaRegular ktgamePanelChatLabel;

  @NonNull
  public final NexaRegular ktgamePanelChatNotif;

  @NonNull
  public final NexaXBold ktgamePanelDealAndVulnerability;

  @NonNull
  public final RelativeLayout ktgamePanelELayout;

  @NonNull
  public final NexaRegular ktgamePanelEText;

  @NonNull
  public final RelativeLayout ktgamePanelHistoryBtn;

  @NonNull
  public final LinearLayout ktgamePanelHistoryBtnLayout;

  @NonNull
  public final NexaRegular ktgamePanelHistoryLabel;

  @NonNull
  public final RelativeLayout ktgamePanelMainLayout;

  @NonNull
  public final ScrollView ktgamePanelMainScrollview;

  @NonNull
  public final RelativeLayout ktgamePanelNLayout;

  @NonNull
  public final NexaRegular ktgamePanelNText;

  @NonNull
  public final RelativeLayout ktgamePanelPlayBtn;

  @NonNull
  public final NexaRegular ktgamePanelPlayLabel;

  /**
   * The review group is an avatar, a contract image, and five NexaRegular texts under one
   * LinearLayout. All seven are required, so none of them can be left out of the layout.
   */
  @NonNull
  public final AvatarView ktgamePanelReviewAvatar;

  @NonNull
  public final AppCompatImageView ktgamePanelReviewContract;

  @NonNull
  public final NexaRegular ktgamePanelReviewDeclarer;

  @NonNull
  public final LinearLayout ktgamePanelReviewInfoLayout;

  @NonNull
  public final NexaRegular ktgamePanelReviewPseudo;

  @NonNull
  public final NexaRegular ktgamePanelReviewResult;

  @NonNull
  public final NexaRegular ktgamePanelReviewScore;

  @NonNull
  public final NexaRegular ktgamePanelReviewTricks;

  @NonNull
  public final RelativeLayout ktgamePanelSLayout;

  @NonNull
  public final NexaRegular ktgamePanelSText;

  @NonNull
  public final RelativeLayout ktgamePanelSettingsBtn;

  @NonNull
  public final LinearLayout ktgamePanelSettingsBtnLayout;

  @NonNull
  public final NexaRegular ktgamePanelSettingsLabel;

  @NonNull
  public final FrameLayout ktgamePanelTabChat;

  @NonNull
  public final RelativeLayout ktgamePanelTabGame;

  @NonNull
  public final FrameLayout ktgamePanelTabHistory;

  @NonNull
  public final FrameLayout ktgamePanelTabSettings;

  @NonNull
  public final LinearLayout ktgamePanelTabs;

  @NonNull
  public final RelativeLayout ktgamePanelWLayout;

  @NonNull
  public final NexaRegular ktgamePanelWText;

  @NonNull
  public final NexaRegularButton ktgameReportDeal;

  @NonNull
  public final MaskedCardView ktgameRightPanel;

  /**
   * These four ImageViews are looked up under separate ids and are all required, even though they
   * share one class.
   */
  @NonNull
  public final ImageView ktgameTrickE;

  @NonNull
  public final ImageView ktgameTrickN;

  @NonNull
  public final ImageView ktgameTrickS;

  @NonNull
  public final ImageView ktgameTrickW;

  /**
   * Like bidMeaningLayout, this is a nested binding built from the child view found under
   * panel_minibridge. Its own fields are filled before this binding exists.
   */
  @NonNull
  public final KtgamePanelMinibridgeBinding panelMinibridge;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view of
   * the declared class. Because of that, the constructor makes no checks of its own and just
   * stores the references.
   */
  private ViewKtgamePanelBinding(@NonNull LinearLayout rootView,
      @NonNull BidMeaningBinding bidMeaningLayout, @NonNull NexaRegularButton ktgameClaim,
      @NonNull NexaRegularButton ktgameGameClose, @NonNull NexaRegularButton ktgameGameRestart,
      @NonNull RelativeLayout ktgameLastTrickLayout,
      @NonNull NestedScrollView ktgamePanelBidsScrollview,
      @NonNull LinearLayout ktgamePanelButtonsLayout, @NonNull RelativeLayout ktgamePanelChatBtn,
      @NonNull RelativeLayout ktgamePanelChatBtnLayout, @NonNull NexaRegular ktgamePanelChatLabel,
      @NonNull NexaRegular ktgamePanelChatNotif,
      @NonNull NexaXBold ktgamePanelDealAndVulnerability,
      @NonNull RelativeLayout ktgamePanelELayout, @NonNull NexaRegular ktgamePanelEText,
      @NonNull RelativeLayout ktgamePanelHistoryBtn,
      @NonNull LinearLayout ktgamePanelHistoryBtnLayout,
      @NonNull NexaRegular ktgamePanelHistoryLabel, @NonNull RelativeLayout ktgamePanelMainLayout,
      @NonNull ScrollView ktgamePanelMainScrollview, @NonNull RelativeLayout ktgamePanelNLayout,
      @NonNull NexaRegular ktgamePanelNText, @NonNull RelativeLayout ktgamePanelPlayBtn,
      @NonNull NexaRegular ktgamePanelPlayLabel, @NonNull AvatarView ktgamePanelReviewAvatar,
      @NonNull AppCompatImageView ktgamePanelReviewContract,
      @NonNull NexaRegular ktgamePanelReviewDeclarer,
      @NonNull LinearLayout ktgamePanelReviewInfoLayout,
      @NonNull NexaRegular ktgamePanelReviewPseudo, @NonNull NexaRegular ktgamePanelReviewResult,
      @NonNull NexaRegular ktgamePanelReviewScore, @NonNull NexaRegular ktgamePanelReviewTricks,
      @NonNull RelativeLayout ktgamePanelSLayout, @NonNull NexaRegular ktgamePanelSText,
      @NonNull RelativeLayout ktgamePanelSettingsBtn,
      @NonNull LinearLayout ktgamePanelSettingsBtnLayout,
      @NonNull NexaRegular ktgamePanelSettingsLabel, @NonNull FrameLayout ktgamePanelTabChat,
      @NonNull RelativeLayout ktgamePanelTabGame, @NonNull FrameLayout ktgamePanelTabHistory,
      @NonNull FrameLayout ktgamePanelTabSettings, @NonNull LinearLayout ktgamePanelTabs,
      @NonNull RelativeLayout ktgamePanelWLayout, @NonNull NexaRegular ktgamePanelWText,
      @NonNull NexaRegularButton ktgameReportDeal, @NonNull MaskedCardView ktgameRightPanel,
      @NonNull ImageView ktgameTrickE, @NonNull ImageView ktgameTrickN,
      @NonNull ImageView ktgameTrickS, @NonNull ImageView ktgameTrickW,
      @NonNull KtgamePanelMinibridgeBinding panelMinibridge) {
    // Only references are assigned here. The fields point at the live views in the tree, so
    // anything set through them, such as text or visibility, shows on screen directly.
    this.rootView = rootView;
    this.bidMeaningLayout = bidMeaningLayout;
    this.ktgameClaim = ktgameClaim;
    this.ktgameGameClose = ktgameGameClose;
    this.ktgameGameRestart = ktgameGameRestart;
    this.ktgameLastTrickLayout = ktgameLastTrickLayout;
    this.ktgamePanelBidsScrollview = ktgamePanelBidsScrollview;
    this.ktgamePanelButtonsLayout = ktgamePanelButtonsLayout;
    this.ktgamePanelChatBtn = ktgamePanelChatBtn;
    this.ktgamePanelChatBtnLayout = ktgamePanelChatBtnLayout;
    this.ktgamePanelChatLabel = ktgamePanelChatLabel;
    this.ktgamePanelChatNotif = ktgamePanelChatNotif;
    this.ktgamePanelDealAndVulnerability = ktgamePanelDealAndVulnerability;
    this.ktgamePanelELayout = ktgamePanelELayout;
    this.ktgamePanelEText = ktgamePanelEText;
    this.ktgamePanelHistoryBtn = ktgamePanelHistoryBtn;
    this.ktgamePanelHistoryBtnLayout = ktgamePanelHistoryBtnLayout;
    this.ktgamePanelHistoryLabel = ktgamePanelHistoryLabel;
    this.ktgamePanelMainLayout = ktgamePanelMainLayout;
    this.ktgamePanelMainScrollview = ktgamePanelMainScrollview;
    this.ktgamePanelNLayout = ktgamePanelNLayout;
    this.ktgamePanelNText = ktgamePanelNText;
    this.ktgamePanelPlayBtn = ktgamePanelPlayBtn;
    this.ktgamePanelPlayLabel = ktgamePanelPlayLabel;
    this.ktgamePanelReviewAvatar = ktgamePanelReviewAvatar;
    this.ktgamePanelReviewContract = ktgamePanelReviewContract;
    this.ktgamePanelReviewDeclarer = ktgamePanelReviewDeclarer;
    this.ktgamePanelReviewInfoLayout = ktgamePanelReviewInfoLayout;
    this.ktgamePanelReviewPseudo = ktgamePanelReviewPseudo;
    this.ktgamePanelReviewResult = ktgamePanelReviewResult;
    this.ktgamePanelReviewScore = ktgamePanelReviewScore;
    this.ktgamePanelReviewTricks = ktgamePanelReviewTricks;
    this.ktgamePanelSLayout = ktgamePanelSLayout;
    this.ktgamePanelSText = ktgamePanelSText;
    this.ktgamePanelSettingsBtn = ktgamePanelSettingsBtn;
    this.ktgamePanelSettingsBtnLayout = ktgamePanelSettingsBtnLayout;
    this.ktgamePanelSettingsLabel = ktgamePanelSettingsLabel;
    this.ktgamePanelTabChat = ktgamePanelTabChat;
    this.ktgamePanelTabGame = ktgamePanelTabGame;
    this.ktgamePanelTabHistory = ktgamePanelTabHistory;
    this.ktgamePanelTabSettings = ktgamePanelTabSettings;
    this.ktgamePanelTabs = ktgamePanelTabs;
    this.ktgamePanelWLayout = ktgamePanelWLayout;
    this.ktgamePanelWText = ktgamePanelWText;
    this.ktgameReportDeal = ktgameReportDeal;
    this.ktgameRightPanel = ktgameRightPanel;
    this.ktgameTrickE = ktgameTrickE;
    this.ktgameTrickN = ktgameTrickN;
    this.ktgameTrickS = ktgameTrickS;
    this.ktgameTrickW = ktgameTrickW;
    this.panelMinibridge = panelMinibridge;
  }

  /**
   * Returns the top LinearLayout that the whole panel hangs from. After the one-argument inflate
   * it has no parent yet, so the caller must add it to a container or set it as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent, the inflater has nothing to
   * build layout params from, so the root's layout attributes are not turned into params here.
   */
  @NonNull
  public static ViewKtgamePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. If attachToParent is true with a
   * null parent, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static ViewKtgamePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, so the parent only supplies layout params.
    // LayoutInflater returns the parent instead of the new root when asked to attach, and bind
    // must receive the panel's own root.
    View root = inflater.inflate(R.layout.view_ktgame_panel, parent, false);
    // Attaching is done by hand after inflating. This keeps root pointing at the inflated
    // LinearLayout, whatever the caller asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added. So if a required view is missing, the exception is
    // thrown while the root stays attached to parent.
    return bind(root);
  }

  /**
   * rootView must already be inflated from this layout and must be a LinearLayout. The cast to
   * LinearLayout happens only at the final return, so a root of another class passes every lookup
   * and then fails there with a ClassCastException.
   */
  @NonNull
  public static ViewKtgamePanelBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after any break, it still holds the id
    // whose lookup failed. The error message below reads it.
    int id;
    // A break from this labelled block skips straight to the throw after it. The only normal way
    // out is the return at its end, which is reached only when every view has been found.
    missingId: {
      id = R.id.bid_meaning_layout;
      // findChildViewById searches below rootView and returns null when the id is absent. Its
      // generic return type means the assignment casts to the declared class, so a view of a
      // different class under the same id gives a ClassCastException, not a break.
      View bidMeaningLayout = ViewBindings.findChildViewById(rootView, id);
      if (bidMeaningLayout == null) {
        break missingId;
      }
      // The nested binding is built at once, before the later ids are checked. Any failure inside
      // BidMeaningBinding.bind surfaces from this call rather than from this method's own throw.
      BidMeaningBinding binding_bidMeaningLayout = BidMeaningBinding.bind(bidMeaningLayout);

      // Lookups run in a fixed order, and the first one that fails decides the message. For
      // example, if both ktgame_claim and ktgame_trick_w are missing, the exception names
      // ktgame_claim and the later ids are never checked.
      id = R.id.ktgame_claim;
      NexaRegularButton ktgameClaim = ViewBindings.findChildViewById(rootView, id);
      if (ktgameClaim == null) {
        break missingId;
      }

      id = R.id.ktgame_game_close;
      NexaRegularButton ktgameGameClose = ViewBindings.findChildViewById(rootView, id);
      if (ktgameGameClose == null) {
        break missingId;
      }

      id = R.id.ktgame_game_restart;
      NexaRegularButton ktgameGameRestart = ViewBindings.findChildViewById(rootView, id);
      if (ktgameGameRestart == null) {
        break missingId;
      }

      id = R.id.ktgame_last_trick_layout;
      RelativeLayout ktgameLastTrickLayout = ViewBindings.findChildViewById(rootView, id);
      if (ktgameLastTrickLayout == null) {
        break missingId;
      }

      // This bids container must be a NestedScrollView, while the main container looked up further
      // down must be a plain ScrollView. Swapping the two classes in the layout would break these
      // casts.
      id = R.id.ktgame_panel_bids_scrollview;
      NestedScrollView ktgamePanelBidsScrollview = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelBidsScrollview == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_buttons_layout;
      LinearLayout ktgamePanelButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelButtonsLayout == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_chat_btn;
      RelativeLayout ktgamePanelChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelChatBtn == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_chat_btn_layout;
      RelativeLayout ktgamePanelChatBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelChatBtnLayout == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_chat_label;
      NexaRegular ktgamePanelChatLabel = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelChatLabel == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_chat_notif;
      NexaRegular ktgamePanelChatNotif = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelChatNotif == null) {
        break missingId;
      }

      // Only this text view is a NexaXBold. Changing its class in the layout to NexaRegular would
      // fail this cast even though the id still matches.
      id = R.id.ktgame_panel_deal_and_vulnerability;
      NexaXBold ktgamePanelDealAndVulnerability = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelDealAndVulnerability == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_e_layout;
      RelativeLayout ktgamePanelELayout = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelELayout == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_e_text;
      NexaRegular ktgamePanelEText = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelEText == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_history_btn;
      RelativeLayout ktgamePanelHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelHistoryBtn == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_history_btn_layout;
      LinearLayout ktgamePanelHistoryBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelHistoryBtnLayout == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_history_label;
      NexaRegular ktgamePanelHistoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelHistoryLabel == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_main_layout;
      RelativeLayout ktgamePanelMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelMainLayout == null) {
        break missingId;
      }

      // This is the second scroll container, and it must be a plain ScrollView.
      id = R.id.ktgame_panel_main_scrollview;
      ScrollView ktgamePanelMainScrollview = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelMainScrollview == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_n_layout;
      RelativeLayout ktgamePanelNLayout = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelNLayout == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_n_text;
      NexaRegular ktgamePanelNText = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelNText == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_play_btn;
      RelativeLayout ktgamePanelPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelPlayBtn == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_play_label;
      NexaRegular ktgamePanelPlayLabel = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelPlayLabel == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_review_avatar;
      AvatarView ktgamePanelReviewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelReviewAvatar == null) {
        break missingId;
      }

      // This view is declared as AppCompatImageView, not the plain ImageView used for the four
      // trick views. A plain ImageView under this id would fail the cast.
      id = R.id.ktgame_panel_review_contract;
      AppCompatImageView ktgamePanelReviewContract = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelReviewContract == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_review_declarer;
      NexaRegular ktgamePanelReviewDeclarer = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelReviewDeclarer == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_review_info_layout;
      LinearLayout ktgamePanelReviewInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelReviewInfoLayout == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_review_pseudo;
      NexaRegular ktgamePanelReviewPseudo = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelReviewPseudo == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_review_result;
      NexaRegular ktgamePanelReviewResult = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelReviewResult == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_review_score;
      NexaRegular ktgamePanelReviewScore = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelReviewScore == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_review_tricks;
      NexaRegular ktgamePanelReviewTricks = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelReviewTricks == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_s_layout;
      RelativeLayout ktgamePanelSLayout = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelSLayout == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_s_text;
      NexaRegular ktgamePanelSText = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelSText == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_settings_btn;
      RelativeLayout ktgamePanelSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelSettingsBtn == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_settings_btn_layout;
      LinearLayout ktgamePanelSettingsBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelSettingsBtnLayout == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_settings_label;
      NexaRegular ktgamePanelSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelSettingsLabel == null) {
        break missingId;
      }

      // The tab containers use two classes. The chat, history and settings tabs must be
      // FrameLayouts, while the game tab must be a RelativeLayout.
      id = R.id.ktgame_panel_tab_chat;
      FrameLayout ktgamePanelTabChat = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelTabChat == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_tab_game;
      RelativeLayout ktgamePanelTabGame = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelTabGame == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_tab_history;
      FrameLayout ktgamePanelTabHistory = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelTabHistory == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_tab_settings;
      FrameLayout ktgamePanelTabSettings = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelTabSettings == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_tabs;
      LinearLayout ktgamePanelTabs = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelTabs == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_w_layout;
      RelativeLayout ktgamePanelWLayout = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelWLayout == null) {
        break missingId;
      }

      id = R.id.ktgame_panel_w_text;
      NexaRegular ktgamePanelWText = ViewBindings.findChildViewById(rootView, id);
      if (ktgamePanelWText == null) {
        break missingId;
      }

      id = R.id.ktgame_report_deal;
      NexaRegularButton ktgameReportDeal = ViewBindings.findChildViewById(rootView, id);
      if (ktgameReportDeal == null) {
        break missingId;
      }

      id = R.id.ktgame_right_panel;
      MaskedCardView ktgameRightPanel = ViewBindings.findChildViewById(rootView, id);
      if (ktgameRightPanel == null) {
        break missingId;
      }

      // The four trick views are checked one after another in the order e, n, s, w. A layout
      // missing several of them reports the first one in that order.
      id = R.id.ktgame_trick_e;
      ImageView ktgameTrickE = ViewBindings.findChildViewById(rootView, id);
      if (ktgameTrickE == null) {
        break missingId;
      }

      id = R.id.ktgame_trick_n;
      ImageView ktgameTrickN = ViewBindings.findChildViewById(rootView, id);
      if (ktgameTrickN == null) {
        break missingId;
      }

      id = R.id.ktgame_trick_s;
      ImageView ktgameTrickS = ViewBindings.findChildViewById(rootView, id);
      if (ktgameTrickS == null) {
        break missingId;
      }

      id = R.id.ktgame_trick_w;
      ImageView ktgameTrickW = ViewBindings.findChildViewById(rootView, id);
      if (ktgameTrickW == null) {
        break missingId;
      }

      // As with bid_meaning_layout, this view is fetched as a plain View because its class does
      // not matter here. It is then handed to the nested binding, which does its own lookups.
      id = R.id.panel_minibridge;
      View panelMinibridge = ViewBindings.findChildViewById(rootView, id);
      if (panelMinibridge == null) {
        break missingId;
      }
      // This nested bind is the last step before construction. Its inner lookups therefore run
      // only after every direct view of this panel has been found.
      KtgamePanelMinibridgeBinding binding_panelMinibridge = KtgamePanelMinibridgeBinding.bind(panelMinibridge);

      // The arguments must follow the constructor's parameter order exactly. Many neighbours share
      // a class, such as the long runs of NexaRegular, so swapping two of them still compiles but
      // wires the wrong widget into a field.
      return new ViewKtgamePanelBinding((LinearLayout) rootView, binding_bidMeaningLayout,
          ktgameClaim, ktgameGameClose, ktgameGameRestart, ktgameLastTrickLayout,
          ktgamePanelBidsScrollview, ktgamePanelButtonsLayout, ktgamePanelChatBtn,
          ktgamePanelChatBtnLayout, ktgamePanelChatLabel, ktgamePanelChatNotif,
          ktgamePanelDealAndVulnerability, ktgamePanelELayout, ktgamePanelEText,
          ktgamePanelHistoryBtn, ktgamePanelHistoryBtnLayout, ktgamePanelHistoryLabel,
          ktgamePanelMainLayout, ktgamePanelMainScrollview, ktgamePanelNLayout, ktgamePanelNText,
          ktgamePanelPlayBtn, ktgamePanelPlayLabel, ktgamePanelReviewAvatar,
          ktgamePanelReviewContract, ktgamePanelReviewDeclarer, ktgamePanelReviewInfoLayout,
          ktgamePanelReviewPseudo, ktgamePanelReviewResult, ktgamePanelReviewScore,
          ktgamePanelReviewTricks, ktgamePanelSLayout, ktgamePanelSText, ktgamePanelSettingsBtn,
          ktgamePanelSettingsBtnLayout, ktgamePanelSettingsLabel, ktgamePanelTabChat,
          ktgamePanelTabGame, ktgamePanelTabHistory, ktgamePanelTabSettings, ktgamePanelTabs,
          ktgamePanelWLayout, ktgamePanelWText, ktgameReportDeal, ktgameRightPanel, ktgameTrickE,
          ktgameTrickN, ktgameTrickS, ktgameTrickW, binding_panelMinibridge);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view in readable form instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, never a null return. For example, a layout without
    // ktgame_report_deal fails here with a message that ends in the resource name for
    // ktgame_report_deal.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
