/*
 * Holds typed references to the views of the R.layout.viewaccount tree, so callers reach them
 * through fields instead of repeated id lookups. Control enters either through inflate, which
 * builds the tree from the layout and then calls bind, or through bind directly with a tree that
 * already exists. bind looks up each id among the root's descendants and stops at the first
 * required view it cannot find. Otherwise it passes every reference positionally to the private
 * constructor, which stores them in public final fields. Seven fields marked @Nullable are looked
 * up without a check and may hold null; every other field is non-null once a binding exists.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton;
import com.seldalin.funbridge.viewutils.buttons.RelativeLayoutButton;
import com.seldalin.funbridge.viewutils.text.BebasNeueBold;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

/**
 * Implements ViewBinding by returning the LinearLayout root from getRoot. Instances can only come
 * from bind, because the constructor is private, so every instance has already passed the
 * required-view checks. The class holds view references and no other state, and nothing reassigns
 * them after construction.
 */
public final class ViewaccountBinding implements ViewBinding {
  /**
   * The tree root handed to bind and cast to LinearLayout there. A root of any other class makes
   * bind throw ClassCastException, but only after all child lookups have succeeded. It stays
   * private and is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the five ImageView fields after it are required: bind throws if any of their
   * ids is missing, so each is non-null for the binding's lifetime. The lookup casts to the
   * declared type, so a view with this id that is not an ImageView fails with ClassCastException
   * inside bind.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  /**
   * Declared as ConstraintLayout, so the view carrying id linearLayout2 must be a ConstraintLayout
   * or a subclass of it, or bind fails with ClassCastException at its lookup.
   */
  @NonNull
  public final ConstraintLayout linearLayout2;

  /**
   * This field and nexaRegular2 through nexaRegular8 are declared as NexaBold, and that declared
   * type is what bind casts each lookup result to, so every view with these ids must be a NexaBold
   * or a subclass.
   */
  @NonNull
  public final NexaBold nexaRegular;

  @NonNull
  public final NexaBold nexaRegular2;

  @NonNull
  public final NexaBold nexaRegular3;

  @NonNull
  public final NexaBold nexaRegular4;

  @NonNull
  public final NexaBold nexaRegular5;

  @NonNull
  public final NexaBold nexaRegular6;

  @NonNull
  public final NexaBold nexaRegular7;

  @NonNull
  public final NexaBold nexaRegular8;

  /**
   * The NexaXBold fields are nexaXBold, nexaXBold2, 3, 4, 6, 7, 8 and nexaXBoldImp2; the numbering
   * has no 5. Code that walks these fields by number must not assume a contiguous range.
   */
  @NonNull
  public final NexaXBold nexaXBold;

  @NonNull
  public final NexaXBold nexaXBold2;

  @NonNull
  public final NexaXBold nexaXBold3;

  @NonNull
  public final NexaXBold nexaXBold4;

  @NonNull
  public final NexaXBold nexaXBold6;

  @NonNull
  public final NexaXBold nexaXBold7;

  @NonNull
  public final NexaXBold nexaXBold8;

  @NonNull
  public final NexaXBold nexaXBoldImp2;

  /**
   * A ConstraintLayout Group. Setting its visibility is applied to every view it references, so
   * changing this field's visibility can override visibility that was set on those views one by
   * one.
   */
  @NonNull
  public final Group viewaccountAddFollowBlockLayout;

  /**
   * App-specific avatar widget from the viewutils package; it is required, so a tree without this
   * id never produces a binding.
   */
  @NonNull
  public final AvatarView viewaccountAvatar;

  @NonNull
  public final ImageView viewaccountBadge;

  @NonNull
  public final ImageView viewaccountBestSerie;

  /**
   * Declared as CardView, so the lookup fails with ClassCastException if the view with this id is
   * another ViewGroup type.
   */
  @NonNull
  public final CardView viewaccountCardProfil;

  /**
   * Declared with the app's RelativeLayoutButton class, while viewaccountChatzoneImageLayout just
   * below is a plain RelativeLayout; each lookup casts to its own declared type, so the two ids
   * cannot be swapped between widgets of these classes.
   */
  @NonNull
  public final RelativeLayoutButton viewaccountChatzone;

  @NonNull
  public final RelativeLayout viewaccountChatzoneImageLayout;

  @NonNull
  public final NexaRegular viewaccountChatzoneUnreadcount;

  /**
   * One of several required ConstraintLayout containers; changing its class means changing both
   * this field type and the matching local variable in bind, since the cast comes from that
   * variable.
   */
  @NonNull
  public final ConstraintLayout viewaccountClassementLayout;

  @NonNull
  public final ImageView viewaccountClubImage;

  @NonNull
  public final NexaRegular viewaccountClubSubtitle;

  @NonNull
  public final NexaXBold viewaccountClubTitle;

  @NonNull
  public final NexaRegular viewaccountConvention;

  @NonNull
  public final NexaRegular viewaccountConventionCard;

  /**
   * Declared as plain View, so the lookup accepts any view class with this id, and callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View viewaccountConventionSeparator;

  @NonNull
  public final ImageView viewaccountCrownBadge;

  @NonNull
  public final ImageView viewaccountCurrentserie;

  @NonNull
  public final ImageView viewaccountDealIcon;

  @NonNull
  public final NexaBold viewaccountDealsplayed;

  @Nullable
  public final Space viewaccountDealsplayedSpace;

  @NonNull
  public final NexaBold viewaccountDefisButtonleft;

  @NonNull
  public final NexaBold viewaccountDefisButtonright;

  @NonNull
  public final NexaBold viewaccountDefisDefaites;

  @NonNull
  public final NexaBold viewaccountDefisNuls;

  @NonNull
  public final NexaBold viewaccountDefisStatus;

  @NonNull
  public final NexaBold viewaccountDefisVictoires;

  @NonNull
  public final NexaBold viewaccountDefisVictoiresLabel;

  /**
   * Plain View like the separators; any widget class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewaccountDefiszone2;

  /**
   * A ConstraintLayout Barrier. Its position is derived from the views it references rather than
   * set directly; it is still a required lookup, so it must exist in the tree like any visible
   * view.
   */
  @NonNull
  public final Barrier viewaccountDefyBarrier;

  @NonNull
  public final Barrier viewaccountDefyBarrierButton;

  @NonNull
  public final View viewaccountDefySeparator1;

  @NonNull
  public final View viewaccountDefySeparator2;

  @NonNull
  public final View viewaccountDefySeparator3;

  /**
   * Declared with the app's LinearLayoutButton class; viewaccountInteractzone1 and
   * viewaccountInteractzone2 use the same class and the same cast rule.
   */
  @NonNull
  public final LinearLayoutButton viewaccountDefyZone;

  /**
   * Nullable in the same way as viewaccountDealsplayedSpace: absence of this id leaves the field
   * null and does not stop bind.
   */
  @Nullable
  public final View viewaccountEmptyView;

  @NonNull
  public final NexaRegular viewaccountEquipeText;

  @NonNull
  public final ImageView viewaccountFederationImage;

  @NonNull
  public final View viewaccountFederationSeparator;

  @NonNull
  public final NexaRegular viewaccountFederationSubtitle;

  @NonNull
  public final NexaXBold viewaccountFederationTitle;

  @NonNull
  public final BebasNeueBold viewaccountFederationclubTitle;

  @NonNull
  public final NexaBold viewaccountFirstlastname;

  @NonNull
  public final NexaBold viewaccountFollowers;

  @NonNull
  public final NexaBold viewaccountFriends;

  /**
   * App-specific header widget; a view with this id of a different class fails the cast inside
   * bind rather than being reported as missing.
   */
  @NonNull
  public final HeaderView viewaccountHeader;

  @NonNull
  public final ImageView viewaccountHisDefisArrow;

  @NonNull
  public final View viewaccountInfoSeparator;

  @NonNull
  public final BebasNeueBold viewaccountInfoTitle;

  @NonNull
  public final LinearLayoutButton viewaccountInteractzone1;

  @NonNull
  public final LinearLayoutButton viewaccountInteractzone2;

  /**
   * The interactzone image fields are numbered 1, 2 and 4, while the text fields run from 1 to 4;
   * each is a separate required lookup, so there is no image field for position 3.
   */
  @NonNull
  public final ImageView viewaccountInteractzoneImage1;

  @NonNull
  public final ImageView viewaccountInteractzoneImage2;

  @NonNull
  public final ImageView viewaccountInteractzoneImage4;

  @NonNull
  public final NexaRegular viewaccountInteractzoneText1;

  @NonNull
  public final NexaRegular viewaccountInteractzoneText2;

  @NonNull
  public final NexaRegular viewaccountInteractzoneText3;

  @NonNull
  public final NexaRegular viewaccountInteractzoneText4;

  /**
   * Another ConstraintLayout Group; its visibility is pushed onto the views it references, so it
   * and those views must not be toggled in conflicting ways.
   */
  @NonNull
  public final Group viewaccountLayoutDuels;

  @NonNull
  public final NexaBold viewaccountMembersince;

  @NonNull
  public final ConstraintLayout viewaccountMoreInformationLayout;

  @NonNull
  public final ImageView viewaccountMyOurDefisArrow;

  @NonNull
  public final NexaXBold viewaccountMyOurDefisLabel;

  @NonNull
  public final ImageView viewaccountPerfMoyenneImage;

  @NonNull
  public final ImageView viewaccountPerfMoyenneImpImage;

  @NonNull
  public final NexaRegular viewaccountPerfMoyennesHelp;

  @NonNull
  public final NexaRegular viewaccountPerfMoyennesImpHelp;

  @NonNull
  public final NexaBold viewaccountPointFunbridge;

  @NonNull
  public final NexaBold viewaccountPresentation;

  /**
   * Nullable Guideline; bind stores null when the tree has no such id, and nothing in this class
   * depends on it being present.
   */
  @Nullable
  public final Guideline viewaccountProfilGuideline;

  @NonNull
  public final ImageView viewaccountProfilMenu;

  /**
   * Nullable Barrier, unlike viewaccountDefyBarrier and viewaccountDefyBarrierButton, which are
   * required.
   */
  @Nullable
  public final Barrier viewaccountProfilMiddleBarrier;

  @NonNull
  public final View viewaccountProfilSeparator;

  /**
   * Nullable, while viewaccountProfilSeparator just above is required; the two are independent
   * lookups with different rules.
   */
  @Nullable
  public final View viewaccountProfilSeparator2;

  @Nullable
  public final Barrier viewaccountProfilTopBarrier;

  @NonNull
  public final NexaXBold viewaccountPseudo;

  @NonNull
  public final NexaBold viewaccountRankFunbridge;

  @NonNull
  public final ImageView viewaccountRankPointImage;

  @NonNull
  public final NexaXBold viewaccountRankPointTitle;

  @NonNull
  public final View viewaccountRankSeparator1;

  @NonNull
  public final View viewaccountRankSeparator2;

  @NonNull
  public final View viewaccountRankSeparator3;

  @NonNull
  public final BebasNeueBold viewaccountRankTitle;

  /**
   * Nullable ScrollView; code that scrolls or reads the scroll position must check it for null
   * first.
   */
  @Nullable
  public final ScrollView viewaccountScrollview;

  @NonNull
  public final NexaRegular viewaccountSeeHistoryButton;

  @NonNull
  public final NexaRegular viewaccountSerieActualText;

  @NonNull
  public final NexaRegular viewaccountSerieBestText;

  @NonNull
  public final View viewaccountSerieSeparator1;

  @NonNull
  public final BebasNeueBold viewaccountSerieTitle;

  /**
   * Declared as plain View, so only View methods such as click listeners or visibility are
   * available without a cast.
   */
  @NonNull
  public final View viewaccountTeamClickZone;

  @NonNull
  public final ImageView viewaccountTeamRankImage;

  @NonNull
  public final NexaXBold viewaccountTeamTitle;

  @NonNull
  public final NexaRegular viewaccountTextePerformancesImpRank;

  @NonNull
  public final NexaRegular viewaccountTextePerformancesMoyennes;

  @NonNull
  public final NexaRegular viewaccountTextePerformancesMoyennesImp;

  @NonNull
  public final NexaRegular viewaccountTextePerformancesRank;

  /**
   * Required Group; like the other Groups, its visibility is applied to the views it references.
   */
  @NonNull
  public final Group viewaccountTitleGroup;

  /**
   * Required ConstraintLayout found by id among the root's descendants; it is distinct from
   * rootView, which is the LinearLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout viewaccountTop;

  @NonNull
  public final NexaBold viewaccountTotaldefisdefaites;

  @NonNull
  public final NexaBold viewaccountTotaldefisnuls;

  @NonNull
  public final NexaBold viewaccountTotaldefisvictoires;

  @NonNull
  public final View viewaccountTrainingSeparator;

  /**
   * Required Space, unlike the nullable viewaccountDealsplayedSpace; viewaccountTrainingSpace2
   * follows the same required rule.
   */
  @NonNull
  public final Space viewaccountTrainingSpace;

  @NonNull
  public final Space viewaccountTrainingSpace2;

  @NonNull
  public final NexaRegular viewaccountTwoplayersButton;

  @NonNull
  public final NexaBold viewaccountTwoplayersStatus;

  @NonNull
  public final NexaBold viewaccountTwoplayersWaiting;

  @NonNull
  public final BebasNeueBold viewaccountTwoplayerstrainingTitle;

  @NonNull
  public final ConstraintLayout viewaccountTwoplayerstrainingzone;

  @NonNull
  public final NexaBold viewaccountVille;

  @NonNull
  public final ConstraintLayout viewaccountZoneFederation;

  /**
   * The last field in declaration order, matching the last constructor parameter and the last
   * lookup in bind.
   */
  @NonNull
  public final ConstraintLayout viewaccountZoneResultatsSerie;

  private ViewaccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ConstraintLayout linearLayout2, @NonNull NexaBold nexaRegular,
      @NonNull NexaBold nexaRegular2, @NonNull NexaBold nexaRegular3, @NonNull NexaBold nexaRegular4,
      @NonNull NexaBold nexaRegular5, @NonNull NexaBold nexaRegular6, @NonNull NexaBold nexaRegular7,
      @NonNull NexaBold nexaRegular8, @NonNull NexaXBold nexaXBold, @NonNull NexaXBold nexaXBold2,
      @NonNull NexaXBold nexaXBold3, @NonNull NexaXBold nexaXBold4, @NonNull NexaXBold nexaXBold6,
      @NonNull NexaXBold nexaXBold7, @NonNull NexaXBold nexaXBold8,
      @NonNull NexaXBold nexaXBoldImp2, @NonNull Group viewaccountAddFollowBlockLayout,
      @NonNull AvatarView viewaccountAvatar, @NonNull ImageView viewaccountBadge,
      @NonNull ImageView viewaccountBestSerie, @NonNull CardView viewaccountCardProfil,
      @NonNull RelativeLayoutButton viewaccountChatzone,
      @NonNull RelativeLayout viewaccountChatzoneImageLayout,
      @NonNull NexaRegular viewaccountChatzoneUnreadcount,
      @NonNull ConstraintLayout viewaccountClassementLayout, @NonNull ImageView viewaccountClubImage,
      @NonNull NexaRegular viewaccountClubSubtitle, @NonNull NexaXBold viewaccountClubTitle,
      @NonNull NexaRegular viewaccountConvention, @NonNull NexaRegular viewaccountConventionCard,
      @NonNull View viewaccountConventionSeparator, @NonNull ImageView viewaccountCrownBadge,
      @NonNull ImageView viewaccountCurrentserie, @NonNull ImageView viewaccountDealIcon,
      @NonNull NexaBold viewaccountDealsplayed, @Nullable Space viewaccountDealsplayedSpace,
      @NonNull NexaBold viewaccountDefisButtonleft, @NonNull NexaBold viewaccountDefisButtonright,
      @NonNull NexaBold viewaccountDefisDefaites, @NonNull NexaBold viewaccountDefisNuls,
      @NonNull NexaBold viewaccountDefisStatus, @NonNull NexaBold viewaccountDefisVictoires,
      @NonNull NexaBold viewaccountDefisVictoiresLabel, @NonNull View viewaccountDefiszone2,
      @NonNull Barrier viewaccountDefyBarrier, @NonNull Barrier viewaccountDefyBarrierButton,
      @NonNull View viewaccountDefySeparator1, @NonNull View viewaccountDefySeparator2,
      @NonNull View viewaccountDefySeparator3, @NonNull LinearLayoutButton viewaccountDefyZone,
      @Nullable View viewaccountEmptyView, @NonNull NexaRegular viewaccountEquipeText,
      @NonNull ImageView viewaccountFederationImage, @NonNull View viewaccountFederationSeparator,
      @NonNull NexaRegular viewaccountFederationSubtitle,
      @NonNull NexaXBold viewaccountFederationTitle,
      @NonNull BebasNeueBold viewaccountFederationclubTitle,
      @NonNull NexaBold viewaccountFirstlastname, @NonNull NexaBold viewaccountFollowers,
      @NonNull NexaBold viewaccountFriends, @NonNull HeaderView viewaccountHeader,
      @NonNull ImageView viewaccountHisDefisArrow, @NonNull View viewaccountInfoSeparator,
      @NonNull BebasNeueBold viewaccountInfoTitle, @NonNull LinearLayoutButton viewaccountInteractzone1,
      @NonNull LinearLayoutButton viewaccountInteractzone2,
      @NonNull ImageView viewaccountInteractzoneImage1,
      @NonNull ImageView viewaccountInteractzoneImage2,
      @NonNull ImageView viewaccountInteractzoneImage4,
      @NonNull NexaRegular viewaccountInteractzoneText1,
      @NonNull NexaRegular viewaccountInteractzoneText2,
      @NonNull NexaRegular viewaccountInteractzoneText3,
      @NonNull NexaRegular viewaccountInteractzoneText4, @NonNull Group viewaccountLayoutDuels,
      @NonNull NexaBold viewaccountMembersince,
      @NonNull ConstraintLayout viewaccountMoreInformationLayout,
      @NonNull ImageView viewaccountMyOurDefisArrow, @NonNull NexaXBold viewaccountMyOurDefisLabel,
      @NonNull ImageView viewaccountPerfMoyenneImage,
      @NonNull ImageView viewaccountPerfMoyenneImpImage,
      @NonNull NexaRegular viewaccountPerfMoyennesHelp,
      @NonNull NexaRegular viewaccountPerfMoyennesImpHelp, @NonNull NexaBold viewaccountPointFunbridge,
      @NonNull NexaBold viewaccountPresentation, @Nullable Guideline viewaccountProfilGuideline,
      @NonNull ImageView viewaccountProfilMenu, @Nullable Barrier viewaccountProfilMiddleBarrier,
      @NonNull View viewaccountProfilSeparator, @Nullable View viewaccountProfilSeparator2,
      @Nullable Barrier viewaccountProfilTopBarrier, @NonNull NexaXBold viewaccountPseudo,
      @NonNull NexaBold viewaccountRankFunbridge, @NonNull ImageView viewaccountRankPointImage,
      @NonNull NexaXBold viewaccountRankPointTitle, @NonNull View viewaccountRankSeparator1,
      @NonNull View viewaccountRankSeparator2, @NonNull View viewaccountRankSeparator3,
      @NonNull BebasNeueBold viewaccountRankTitle, @Nullable ScrollView viewaccountScrollview,
      @NonNull NexaRegular viewaccountSeeHistoryButton,
      @NonNull NexaRegular viewaccountSerieActualText,
      @NonNull NexaRegular viewaccountSerieBestText, @NonNull View viewaccountSerieSeparator1,
      @NonNull BebasNeueBold viewaccountSerieTitle, @NonNull View viewaccountTeamClickZone,
      @NonNull ImageView viewaccountTeamRankImage, @NonNull NexaXBold viewaccountTeamTitle,
      @NonNull NexaRegular viewaccountTextePerformancesImpRank,
      @NonNull NexaRegular viewaccountTextePerformancesMoyennes,
      @NonNull NexaRegular viewaccountTextePerformancesMoyennesImp,
      @NonNull NexaRegular viewaccountTextePerformancesRank, @NonNull Group viewaccountTitleGroup,
      @NonNull ConstraintLayout viewaccountTop, @NonNull NexaBold viewaccountTotaldefisdefaites,
      @NonNull NexaBold viewaccountTotaldefisnuls, @NonNull NexaBold viewaccountTotaldefisvictoires,
      @NonNull View viewaccountTrainingSeparator, @NonNull Space viewaccountTrainingSpace,
      @NonNull Space viewaccountTrainingSpace2, @NonNull NexaRegular viewaccountTwoplayersButton,
      @NonNull NexaBold viewaccountTwoplayersStatus, @NonNull NexaBold viewaccountTwoplayersWaiting,
      @NonNull BebasNeueBold viewaccountTwoplayerstrainingTitle,
      @NonNull ConstraintLayout viewaccountTwoplayerstrainingzone, @NonNull NexaBold viewaccountVille,
      @NonNull ConstraintLayout viewaccountZoneFederation,
      @NonNull ConstraintLayout viewaccountZoneResultatsSerie) {
    // The assignments only copy references. The views remain part of the tree, and as long as the
    // binding is reachable, so are all the views it points to.
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.linearLayout2 = linearLayout2;
    this.nexaRegular = nexaRegular;
    this.nexaRegular2 = nexaRegular2;
    this.nexaRegular3 = nexaRegular3;
    this.nexaRegular4 = nexaRegular4;
    this.nexaRegular5 = nexaRegular5;
    this.nexaRegular6 = nexaRegular6;
    this.nexaRegular7 = nexaRegular7;
    this.nexaRegular8 = nexaRegular8;
    this.nexaXBold = nexaXBold;
    this.nexaXBold2 = nexaXBold2;
    this.nexaXBold3 = nexaXBold3;
    this.nexaXBold4 = nexaXBold4;
    this.nexaXBold6 = nexaXBold6;
    this.nexaXBold7 = nexaXBold7;
    this.nexaXBold8 = nexaXBold8;
    this.nexaXBoldImp2 = nexaXBoldImp2;
    // Assignment order follows the field declarations; it has no effect on behaviour, since each
    // line writes a distinct final field.
    this.viewaccountAddFollowBlockLayout = viewaccountAddFollowBlockLayout;
    this.viewaccountAvatar = viewaccountAvatar;
    this.viewaccountBadge = viewaccountBadge;
    this.viewaccountBestSerie = viewaccountBestSerie;
    this.viewaccountCardProfil = viewaccountCardProfil;
    this.viewaccountChatzone = viewaccountChatzone;
    this.viewaccountChatzoneImageLayout = viewaccountChatzoneImageLayout;
    this.viewaccountChatzoneUnreadcount = viewaccountChatzoneUnreadcount;
    this.viewaccountClassementLayout = viewaccountClassementLayout;
    this.viewaccountClubImage = viewaccountClubImage;
    this.viewaccountClubSubtitle = viewaccountClubSubtitle;
    this.viewaccountClubTitle = viewaccountClubTitle;
    this.viewaccountConvention = viewaccountConvention;
    this.viewaccountConventionCard = viewaccountConventionCard;
    this.viewaccountConventionSeparator = viewaccountConventionSeparator;
    this.viewaccountCrownBadge = viewaccountCrownBadge;
    this.viewaccountCurrentserie = viewaccountCurrentserie;
    this.viewaccountDealIcon = viewaccountDealIcon;
    this.viewaccountDealsplayed = viewaccountDealsplayed;
    // May store null, as may the assignments for viewaccountEmptyView, the profil guideline, the
    // two profil barriers, viewaccountProfilSeparator2 and the scrollview.
    this.viewaccountDealsplayedSpace = viewaccountDealsplayedSpace;
    this.viewaccountDefisButtonleft = viewaccountDefisButtonleft;
    this.viewaccountDefisButtonright = viewaccountDefisButtonright;
    this.viewaccountDefisDefaites = viewaccountDefisDefaites;
    this.viewaccountDefisNuls = viewaccountDefisNuls;
    this.viewaccountDefisStatus = viewaccountDefisStatus;
    this.viewaccountDefisVictoires = viewaccountDefisVictoires;
    this.viewaccountDefisVictoiresLabel = viewaccountDefisVictoiresLabel;
    this.viewaccountDefiszone2 = viewaccountDefiszone2;
    this.viewaccountDefyBarrier = viewaccountDefyBarrier;
    this.viewaccountDefyBarrierButton = viewaccountDefyBarrierButton;
    this.viewaccountDefySeparator1 = viewaccountDefySeparator1;
    this.viewaccountDefySeparator2 = viewaccountDefySeparator2;
    this.viewaccountDefySeparator3 = viewaccountDefySeparator3;
    this.viewaccountDefyZone = viewaccountDefyZone;
    this.viewaccountEmptyView = viewaccountEmptyView;
    this.viewaccountEquipeText = viewaccountEquipeText;
    this.viewaccountFederationImage = viewaccountFederationImage;
    this.viewaccountFederationSeparator = viewaccountFederationSeparator;
    this.viewaccountFederationSubtitle = viewaccountFederationSubtitle;
    this.viewaccountFederationTitle = viewaccountFederationTitle;
    this.viewaccountFederationclubTitle = viewaccountFederationclubTitle;
    this.viewaccountFirstlastname = viewaccountFirstlastname;
    this.viewaccountFollowers = viewaccountFollowers;
    this.viewaccountFriends = viewaccountFriends;
    this.viewaccountHeader = viewaccountHeader;
    this.viewaccountHisDefisArrow = viewaccountHisDefisArrow;
    this.viewaccountInfoSeparator = viewaccountInfoSeparator;
    this.viewaccountInfoTitle = viewaccountInfoTitle;
    this.viewaccountInteractzone1 = viewaccountInteractzone1;
    this.viewaccountInteractzone2 = viewaccountInteractzone2;
    this.viewaccountInteractzoneImage1 = viewaccountInteractzoneImage1;
    this.viewaccountInteractzoneImage2 = viewaccountInteractzoneImage2;
    this.viewaccountInteractzoneImage4 = viewaccountInteractzoneImage4;
    this.viewaccountInteractzoneText1 = viewaccountInteractzoneText1;
    this.viewaccountInteractzoneText2 = viewaccountInteractzoneText2;
    this.viewaccountInteractzoneText3 = viewaccountInteractzoneText3;
    this.viewaccountInteractzoneText4 = viewaccountInteractzoneText4;
    this.viewaccountLayoutDuels = viewaccountLayoutDuels;
    this.viewaccountMembersince = viewaccountMembersince;
    this.viewaccountMoreInformationLayout = viewaccountMoreInformationLayout;
    this.viewaccountMyOurDefisArrow = viewaccountMyOurDefisArrow;
    this.viewaccountMyOurDefisLabel = viewaccountMyOurDefisLabel;
    this.viewaccountPerfMoyenneImage = viewaccountPerfMoyenneImage;
    this.viewaccountPerfMoyenneImpImage = viewaccountPerfMoyenneImpImage;
    this.viewaccountPerfMoyennesHelp = viewaccountPerfMoyennesHelp;
    this.viewaccountPerfMoyennesImpHelp = viewaccountPerfMoyennesImpHelp;
    this.viewaccountPointFunbridge = viewaccountPointFunbridge;
    this.viewaccountPresentation = viewaccountPresentation;
    this.viewaccountProfilGuideline = viewaccountProfilGuideline;
    this.viewaccountProfilMenu = viewaccountProfilMenu;
    this.viewaccountProfilMiddleBarrier = viewaccountProfilMiddleBarrier;
    this.viewaccountProfilSeparator = viewaccountProfilSeparator;
    this.viewaccountProfilSeparator2 = viewaccountProfilSeparator2;
    this.viewaccountProfilTopBarrier = viewaccountProfilTopBarrier;
    this.viewaccountPseudo = viewaccountPseudo;
    this.viewaccountRankFunbridge = viewaccountRankFunbridge;
    this.viewaccountRankPointImage = viewaccountRankPointImage;
    this.viewaccountRankPointTitle = viewaccountRankPointTitle;
    this.viewaccountRankSeparator1 = viewaccountRankSeparator1;
    this.viewaccountRankSeparator2 = viewaccountRankSeparator2;
    this.viewaccountRankSeparator3 = viewaccountRankSeparator3;
    this.viewaccountRankTitle = viewaccountRankTitle;
    // Stores whatever bind found, including null, with no fallback view substituted.
    this.viewaccountScrollview = viewaccountScrollview;
    this.viewaccountSeeHistoryButton = viewaccountSeeHistoryButton;
    this.viewaccountSerieActualText = viewaccountSerieActualText;
    this.viewaccountSerieBestText = viewaccountSerieBestText;
    this.viewaccountSerieSeparator1 = viewaccountSerieSeparator1;
    this.viewaccountSerieTitle = viewaccountSerieTitle;
    this.viewaccountTeamClickZone = viewaccountTeamClickZone;
    this.viewaccountTeamRankImage = viewaccountTeamRankImage;
    this.viewaccountTeamTitle = viewaccountTeamTitle;
    this.viewaccountTextePerformancesImpRank = viewaccountTextePerformancesImpRank;
    this.viewaccountTextePerformancesMoyennes = viewaccountTextePerformancesMoyennes;
    this.viewaccountTextePerformancesMoyennesImp = viewaccountTextePerformancesMoyennesImp;
    this.viewaccountTextePerformancesRank = viewaccountTextePerformancesRank;
    this.viewaccountTitleGroup = viewaccountTitleGroup;
    this.viewaccountTop = viewaccountTop;
    this.viewaccountTotaldefisdefaites = viewaccountTotaldefisdefaites;
    this.viewaccountTotaldefisnuls = viewaccountTotaldefisnuls;
    this.viewaccountTotaldefisvictoires = viewaccountTotaldefisvictoires;
    this.viewaccountTrainingSeparator = viewaccountTrainingSeparator;
    this.viewaccountTrainingSpace = viewaccountTrainingSpace;
    this.viewaccountTrainingSpace2 = viewaccountTrainingSpace2;
    this.viewaccountTwoplayersButton = viewaccountTwoplayersButton;
    this.viewaccountTwoplayersStatus = viewaccountTwoplayersStatus;
    this.viewaccountTwoplayersWaiting = viewaccountTwoplayersWaiting;
    this.viewaccountTwoplayerstrainingTitle = viewaccountTwoplayerstrainingTitle;
    this.viewaccountTwoplayerstrainingzone = viewaccountTwoplayerstrainingzone;
    this.viewaccountVille = viewaccountVille;
    this.viewaccountZoneFederation = viewaccountZoneFederation;
    this.viewaccountZoneResultatsSerie = viewaccountZoneResultatsSerie;
  }

  /**
   * Returns the same LinearLayout instance bind received on every call; when the binding came from
   * inflate, this is the root of the freshly inflated layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, LayoutInflater cannot
   * turn the root element's layout_ attributes into LayoutParams, so they are dropped until some
   * parent adds the view.
   */
  @NonNull
  public static ViewaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.viewaccount, optionally adds it to parent, then binds it. A required view
   * missing from the inflated tree makes this throw the same NullPointerException as bind.
   * attachToParent true needs a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ViewaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater returns the
    // parent instead of the inflated root when attachToRoot is true, and bind needs the root. A
    // non-null parent still lets the inflater build LayoutParams for the root from its layout
    // attributes.
    View root = inflater.inflate(R.layout.viewaccount, parent, false);
    // Adding after inflation places the root in parent just as attachToRoot true would, while root
    // still refers to the inflated view rather than to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if bind throws, the inflated tree has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up every field's id among rootView's descendants and returns a binding only when every
   * required id resolves. It works on any existing tree whose root is a LinearLayout. Failing
   * input raises NullPointerException naming the first missing required id, or ClassCastException
   * when a view has an unexpected class or the root is not a LinearLayout.
   */
  @NonNull
  public static ViewaccountBinding bind(@NonNull View rootView) {
    // Left unassigned on purpose. Every break follows an assignment to id, and the block can only
    // end normally through its return, so Java treats id as definitely assigned when the error
    // code below reads it.
    int id;
    // The labelled block stands in for a chain of nested ifs: each failed check jumps past the
    // return to the error code after the block, and the only other way out is that return.
    missingId: {
      id = R.id.imageView2;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees but
      // not rootView itself, and returns null when rootView is not a ViewGroup. A non-ViewGroup
      // root therefore fails at this first required id. If two children contain the same id, the
      // first child in order wins.
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Each required check assigns id first, then looks up, then breaks on null, so id names the
      // missing view when control leaves the block. For example, with imageView2 present and
      // imageView3 absent, id holds R.id.imageView3 at the break, and the message names imageView3
      // even if later views are also missing.
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      ConstraintLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.nexaRegular;
      // The result type comes from the variable declared here. A view with id nexaRegular that is
      // not a NexaBold throws ClassCastException at this assignment, not the missing-view error,
      // and id plays no part in that failure.
      NexaBold nexaRegular = ViewBindings.findChildViewById(rootView, id);
      if (nexaRegular == null) {
        break missingId;
      }

      id = R.id.nexaRegular2;
      NexaBold nexaRegular2 = ViewBindings.findChildViewById(rootView, id);
      if (nexaRegular2 == null) {
        break missingId;
      }

      id = R.id.nexaRegular3;
      NexaBold nexaRegular3 = ViewBindings.findChildViewById(rootView, id);
      if (nexaRegular3 == null) {
        break missingId;
      }

      id = R.id.nexaRegular4;
      NexaBold nexaRegular4 = ViewBindings.findChildViewById(rootView, id);
      if (nexaRegular4 == null) {
        break missingId;
      }

      id = R.id.nexaRegular5;
      NexaBold nexaRegular5 = ViewBindings.findChildViewById(rootView, id);
      if (nexaRegular5 == null) {
        break missingId;
      }

      id = R.id.nexaRegular6;
      NexaBold nexaRegular6 = ViewBindings.findChildViewById(rootView, id);
      if (nexaRegular6 == null) {
        break missingId;
      }

      id = R.id.nexaRegular7;
      NexaBold nexaRegular7 = ViewBindings.findChildViewById(rootView, id);
      if (nexaRegular7 == null) {
        break missingId;
      }

      id = R.id.nexaRegular8;
      NexaBold nexaRegular8 = ViewBindings.findChildViewById(rootView, id);
      if (nexaRegular8 == null) {
        break missingId;
      }

      id = R.id.nexaXBold;
      NexaXBold nexaXBold = ViewBindings.findChildViewById(rootView, id);
      if (nexaXBold == null) {
        break missingId;
      }

      id = R.id.nexaXBold2;
      NexaXBold nexaXBold2 = ViewBindings.findChildViewById(rootView, id);
      if (nexaXBold2 == null) {
        break missingId;
      }

      id = R.id.nexaXBold3;
      NexaXBold nexaXBold3 = ViewBindings.findChildViewById(rootView, id);
      if (nexaXBold3 == null) {
        break missingId;
      }

      id = R.id.nexaXBold4;
      NexaXBold nexaXBold4 = ViewBindings.findChildViewById(rootView, id);
      if (nexaXBold4 == null) {
        break missingId;
      }

      id = R.id.nexaXBold6;
      NexaXBold nexaXBold6 = ViewBindings.findChildViewById(rootView, id);
      if (nexaXBold6 == null) {
        break missingId;
      }

      id = R.id.nexaXBold7;
      NexaXBold nexaXBold7 = ViewBindings.findChildViewById(rootView, id);
      if (nexaXBold7 == null) {
        break missingId;
      }

      id = R.id.nexaXBold8;
      NexaXBold nexaXBold8 = ViewBindings.findChildViewById(rootView, id);
      if (nexaXBold8 == null) {
        break missingId;
      }

      id = R.id.nexaXBoldImp2;
      NexaXBold nexaXBoldImp2 = ViewBindings.findChildViewById(rootView, id);
      if (nexaXBoldImp2 == null) {
        break missingId;
      }

      // From here on, lookups use the snake_case R.id names while the fields use camel case. The
      // mapping exists only in this method, so renaming an id in the layout breaks the R.id
      // reference here at compile time.
      id = R.id.viewaccount_add_follow_block_layout;
      Group viewaccountAddFollowBlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountAddFollowBlockLayout == null) {
        break missingId;
      }

      id = R.id.viewaccount_avatar;
      AvatarView viewaccountAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountAvatar == null) {
        break missingId;
      }

      id = R.id.viewaccount_badge;
      ImageView viewaccountBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountBadge == null) {
        break missingId;
      }

      id = R.id.viewaccount_best_serie;
      ImageView viewaccountBestSerie = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountBestSerie == null) {
        break missingId;
      }

      id = R.id.viewaccount_card_profil;
      CardView viewaccountCardProfil = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountCardProfil == null) {
        break missingId;
      }

      // RelativeLayoutButton lookup; the cast to this class happens even though only null is
      // checked, so a wrong widget class surfaces as ClassCastException at this line.
      id = R.id.viewaccount_chatzone;
      RelativeLayoutButton viewaccountChatzone = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountChatzone == null) {
        break missingId;
      }

      id = R.id.viewaccount_chatzone_image_layout;
      RelativeLayout viewaccountChatzoneImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountChatzoneImageLayout == null) {
        break missingId;
      }

      id = R.id.viewaccount_chatzone_unreadcount;
      NexaRegular viewaccountChatzoneUnreadcount = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountChatzoneUnreadcount == null) {
        break missingId;
      }

      id = R.id.viewaccount_classement_layout;
      ConstraintLayout viewaccountClassementLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountClassementLayout == null) {
        break missingId;
      }

      id = R.id.viewaccount_club_image;
      ImageView viewaccountClubImage = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountClubImage == null) {
        break missingId;
      }

      id = R.id.viewaccount_club_subtitle;
      NexaRegular viewaccountClubSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountClubSubtitle == null) {
        break missingId;
      }

      id = R.id.viewaccount_club_title;
      NexaXBold viewaccountClubTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountClubTitle == null) {
        break missingId;
      }

      id = R.id.viewaccount_convention;
      NexaRegular viewaccountConvention = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountConvention == null) {
        break missingId;
      }

      id = R.id.viewaccount_conventionCard;
      NexaRegular viewaccountConventionCard = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountConventionCard == null) {
        break missingId;
      }

      id = R.id.viewaccount_convention_separator;
      View viewaccountConventionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountConventionSeparator == null) {
        break missingId;
      }

      id = R.id.viewaccount_crown_badge;
      ImageView viewaccountCrownBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountCrownBadge == null) {
        break missingId;
      }

      id = R.id.viewaccount_currentserie;
      ImageView viewaccountCurrentserie = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountCurrentserie == null) {
        break missingId;
      }

      id = R.id.viewaccount_deal_icon;
      ImageView viewaccountDealIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountDealIcon == null) {
        break missingId;
      }

      id = R.id.viewaccount_dealsplayed;
      NexaBold viewaccountDealsplayed = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountDealsplayed == null) {
        break missingId;
      }

      // Optional lookup: the id is passed directly instead of through id, so id keeps the value of
      // viewaccount_dealsplayed. A null result is kept and passed on, and this id can never appear
      // in the missing-view message.
      Space viewaccountDealsplayedSpace = ViewBindings.findChildViewById(rootView, R.id.viewaccount_dealsplayed_space);

      id = R.id.viewaccount_defis_buttonleft;
      NexaBold viewaccountDefisButtonleft = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountDefisButtonleft == null) {
        break missingId;
      }

      id = R.id.viewaccount_defis_buttonright;
      NexaBold viewaccountDefisButtonright = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountDefisButtonright == null) {
        break missingId;
      }

      id = R.id.viewaccount_defis_defaites;
      NexaBold viewaccountDefisDefaites = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountDefisDefaites == null) {
        break missingId;
      }

      id = R.id.viewaccount_defis_nuls;
      NexaBold viewaccountDefisNuls = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountDefisNuls == null) {
        break missingId;
      }

      id = R.id.viewaccount_defis_status;
      NexaBold viewaccountDefisStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountDefisStatus == null) {
        break missingId;
      }

      id = R.id.viewaccount_defis_victoires;
      NexaBold viewaccountDefisVictoires = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountDefisVictoires == null) {
        break missingId;
      }

      id = R.id.viewaccount_defis_victoires_label;
      NexaBold viewaccountDefisVictoiresLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountDefisVictoiresLabel == null) {
        break missingId;
      }

      id = R.id.viewaccount_defiszone2;
      View viewaccountDefiszone2 = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountDefiszone2 == null) {
        break missingId;
      }

      // Barriers are looked up and null-checked like visible views, so a required Barrier missing
      // from the tree stops bind just as a missing text view would.
      id = R.id.viewaccount_defy_barrier;
      Barrier viewaccountDefyBarrier = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountDefyBarrier == null) {
        break missingId;
      }

      id = R.id.viewaccount_defy_barrier_button;
      Barrier viewaccountDefyBarrierButton = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountDefyBarrierButton == null) {
        break missingId;
      }

      id = R.id.viewaccount_defy_separator1;
      View viewaccountDefySeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountDefySeparator1 == null) {
        break missingId;
      }

      id = R.id.viewaccount_defy_separator2;
      View viewaccountDefySeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountDefySeparator2 == null) {
        break missingId;
      }

      id = R.id.viewaccount_defy_separator3;
      View viewaccountDefySeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountDefySeparator3 == null) {
        break missingId;
      }

      id = R.id.viewaccount_defy_zone;
      LinearLayoutButton viewaccountDefyZone = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountDefyZone == null) {
        break missingId;
      }

      // Optional lookup with the same rule: a null result is stored as it is, and binding
      // continues.
      View viewaccountEmptyView = ViewBindings.findChildViewById(rootView, R.id.viewaccount_empty_view);

      id = R.id.viewaccount_equipe_text;
      NexaRegular viewaccountEquipeText = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountEquipeText == null) {
        break missingId;
      }

      id = R.id.viewaccount_federation_image;
      ImageView viewaccountFederationImage = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountFederationImage == null) {
        break missingId;
      }

      id = R.id.viewaccount_federation_separator;
      View viewaccountFederationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountFederationSeparator == null) {
        break missingId;
      }

      id = R.id.viewaccount_federation_subtitle;
      NexaRegular viewaccountFederationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountFederationSubtitle == null) {
        break missingId;
      }

      id = R.id.viewaccount_federation_title;
      NexaXBold viewaccountFederationTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountFederationTitle == null) {
        break missingId;
      }

      id = R.id.viewaccount_federationclub_title;
      BebasNeueBold viewaccountFederationclubTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountFederationclubTitle == null) {
        break missingId;
      }

      id = R.id.viewaccount_firstlastname;
      NexaBold viewaccountFirstlastname = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountFirstlastname == null) {
        break missingId;
      }

      id = R.id.viewaccount_followers;
      NexaBold viewaccountFollowers = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountFollowers == null) {
        break missingId;
      }

      id = R.id.viewaccount_friends;
      NexaBold viewaccountFriends = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountFriends == null) {
        break missingId;
      }

      // Required lookup of the header widget; when it is missing, the message names
      // viewaccount_header only if every earlier required id was found.
      id = R.id.viewaccount_header;
      HeaderView viewaccountHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountHeader == null) {
        break missingId;
      }

      id = R.id.viewaccount_his_defis_arrow;
      ImageView viewaccountHisDefisArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountHisDefisArrow == null) {
        break missingId;
      }

      id = R.id.viewaccount_info_separator;
      View viewaccountInfoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountInfoSeparator == null) {
        break missingId;
      }

      id = R.id.viewaccount_info_title;
      BebasNeueBold viewaccountInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountInfoTitle == null) {
        break missingId;
      }

      id = R.id.viewaccount_interactzone1;
      LinearLayoutButton viewaccountInteractzone1 = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountInteractzone1 == null) {
        break missingId;
      }

      id = R.id.viewaccount_interactzone2;
      LinearLayoutButton viewaccountInteractzone2 = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountInteractzone2 == null) {
        break missingId;
      }

      id = R.id.viewaccount_interactzone_image1;
      ImageView viewaccountInteractzoneImage1 = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountInteractzoneImage1 == null) {
        break missingId;
      }

      id = R.id.viewaccount_interactzone_image2;
      ImageView viewaccountInteractzoneImage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountInteractzoneImage2 == null) {
        break missingId;
      }

      id = R.id.viewaccount_interactzone_image4;
      ImageView viewaccountInteractzoneImage4 = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountInteractzoneImage4 == null) {
        break missingId;
      }

      id = R.id.viewaccount_interactzone_text1;
      NexaRegular viewaccountInteractzoneText1 = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountInteractzoneText1 == null) {
        break missingId;
      }

      id = R.id.viewaccount_interactzone_text2;
      NexaRegular viewaccountInteractzoneText2 = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountInteractzoneText2 == null) {
        break missingId;
      }

      id = R.id.viewaccount_interactzone_text3;
      NexaRegular viewaccountInteractzoneText3 = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountInteractzoneText3 == null) {
        break missingId;
      }

      id = R.id.viewaccount_interactzone_text4;
      NexaRegular viewaccountInteractzoneText4 = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountInteractzoneText4 == null) {
        break missingId;
      }

      // Group lookup; the Group is found by its own id, not through the views it references.
      id = R.id.viewaccount_layout_duels;
      Group viewaccountLayoutDuels = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountLayoutDuels == null) {
        break missingId;
      }

      id = R.id.viewaccount_membersince;
      NexaBold viewaccountMembersince = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountMembersince == null) {
        break missingId;
      }

      id = R.id.viewaccount_more_information_layout;
      ConstraintLayout viewaccountMoreInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountMoreInformationLayout == null) {
        break missingId;
      }

      id = R.id.viewaccount_my_our_defis_arrow;
      ImageView viewaccountMyOurDefisArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountMyOurDefisArrow == null) {
        break missingId;
      }

      id = R.id.viewaccount_my_our_defis_label;
      NexaXBold viewaccountMyOurDefisLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountMyOurDefisLabel == null) {
        break missingId;
      }

      id = R.id.viewaccount_perf_moyenne_image;
      ImageView viewaccountPerfMoyenneImage = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountPerfMoyenneImage == null) {
        break missingId;
      }

      id = R.id.viewaccount_perf_moyenne_imp_image;
      ImageView viewaccountPerfMoyenneImpImage = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountPerfMoyenneImpImage == null) {
        break missingId;
      }

      id = R.id.viewaccount_perf_moyennes_help;
      NexaRegular viewaccountPerfMoyennesHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountPerfMoyennesHelp == null) {
        break missingId;
      }

      id = R.id.viewaccount_perf_moyennes_imp_help;
      NexaRegular viewaccountPerfMoyennesImpHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountPerfMoyennesImpHelp == null) {
        break missingId;
      }

      id = R.id.viewaccount_point_funbridge;
      NexaBold viewaccountPointFunbridge = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountPointFunbridge == null) {
        break missingId;
      }

      id = R.id.viewaccount_presentation;
      NexaBold viewaccountPresentation = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountPresentation == null) {
        break missingId;
      }

      // Optional Guideline lookup; as with the other optional lookups, id is not updated, so a
      // later failure still reports a required id.
      Guideline viewaccountProfilGuideline = ViewBindings.findChildViewById(rootView, R.id.viewaccount_profil_guideline);

      id = R.id.viewaccount_profil_menu;
      ImageView viewaccountProfilMenu = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountProfilMenu == null) {
        break missingId;
      }

      // Optional Barrier lookup placed between two required checks; its null result does not
      // affect the checks around it.
      Barrier viewaccountProfilMiddleBarrier = ViewBindings.findChildViewById(rootView, R.id.viewaccount_profil_middle_barrier);

      id = R.id.viewaccount_profil_separator;
      View viewaccountProfilSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountProfilSeparator == null) {
        break missingId;
      }

      // Optional, while viewaccount_profil_separator just above is required; both are separate
      // searches of the same tree.
      View viewaccountProfilSeparator2 = ViewBindings.findChildViewById(rootView, R.id.viewaccount_profil_separator2);

      // Optional Barrier lookup; null is passed to the constructor unchanged.
      Barrier viewaccountProfilTopBarrier = ViewBindings.findChildViewById(rootView, R.id.viewaccount_profil_top_barrier);

      id = R.id.viewaccount_pseudo;
      NexaXBold viewaccountPseudo = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountPseudo == null) {
        break missingId;
      }

      id = R.id.viewaccount_rank_funbridge;
      NexaBold viewaccountRankFunbridge = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountRankFunbridge == null) {
        break missingId;
      }

      id = R.id.viewaccount_rank_point_image;
      ImageView viewaccountRankPointImage = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountRankPointImage == null) {
        break missingId;
      }

      id = R.id.viewaccount_rank_point_title;
      NexaXBold viewaccountRankPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountRankPointTitle == null) {
        break missingId;
      }

      id = R.id.viewaccount_rank_separator1;
      View viewaccountRankSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountRankSeparator1 == null) {
        break missingId;
      }

      id = R.id.viewaccount_rank_separator2;
      View viewaccountRankSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountRankSeparator2 == null) {
        break missingId;
      }

      id = R.id.viewaccount_rank_separator3;
      View viewaccountRankSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountRankSeparator3 == null) {
        break missingId;
      }

      id = R.id.viewaccount_rank_title;
      BebasNeueBold viewaccountRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountRankTitle == null) {
        break missingId;
      }

      // Optional ScrollView lookup; because findChildViewById skips rootView itself, the
      // ScrollView must be a descendant of the root for this to return non-null.
      ScrollView viewaccountScrollview = ViewBindings.findChildViewById(rootView, R.id.viewaccount_scrollview);

      id = R.id.viewaccount_see_history_button;
      NexaRegular viewaccountSeeHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountSeeHistoryButton == null) {
        break missingId;
      }

      id = R.id.viewaccount_serie_actual_text;
      NexaRegular viewaccountSerieActualText = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountSerieActualText == null) {
        break missingId;
      }

      id = R.id.viewaccount_serie_best_text;
      NexaRegular viewaccountSerieBestText = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountSerieBestText == null) {
        break missingId;
      }

      id = R.id.viewaccount_serie_separator1;
      View viewaccountSerieSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountSerieSeparator1 == null) {
        break missingId;
      }

      id = R.id.viewaccount_serie_title;
      BebasNeueBold viewaccountSerieTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountSerieTitle == null) {
        break missingId;
      }

      id = R.id.viewaccount_team_click_zone;
      View viewaccountTeamClickZone = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTeamClickZone == null) {
        break missingId;
      }

      id = R.id.viewaccount_team_rank_image;
      ImageView viewaccountTeamRankImage = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTeamRankImage == null) {
        break missingId;
      }

      id = R.id.viewaccount_team_title;
      NexaXBold viewaccountTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTeamTitle == null) {
        break missingId;
      }

      id = R.id.viewaccount_texte_performances_imp_rank;
      NexaRegular viewaccountTextePerformancesImpRank = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTextePerformancesImpRank == null) {
        break missingId;
      }

      id = R.id.viewaccount_texte_performances_moyennes;
      NexaRegular viewaccountTextePerformancesMoyennes = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTextePerformancesMoyennes == null) {
        break missingId;
      }

      id = R.id.viewaccount_texte_performances_moyennes_imp;
      NexaRegular viewaccountTextePerformancesMoyennesImp = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTextePerformancesMoyennesImp == null) {
        break missingId;
      }

      id = R.id.viewaccount_texte_performances_rank;
      NexaRegular viewaccountTextePerformancesRank = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTextePerformancesRank == null) {
        break missingId;
      }

      id = R.id.viewaccount_title_group;
      Group viewaccountTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTitleGroup == null) {
        break missingId;
      }

      // Required ConstraintLayout lookup; like every lookup, it walks the root's children again,
      // so bind's cost grows with the number of ids times the size of the tree.
      id = R.id.viewaccount_top;
      ConstraintLayout viewaccountTop = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTop == null) {
        break missingId;
      }

      id = R.id.viewaccount_totaldefisdefaites;
      NexaBold viewaccountTotaldefisdefaites = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTotaldefisdefaites == null) {
        break missingId;
      }

      id = R.id.viewaccount_totaldefisnuls;
      NexaBold viewaccountTotaldefisnuls = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTotaldefisnuls == null) {
        break missingId;
      }

      id = R.id.viewaccount_totaldefisvictoires;
      NexaBold viewaccountTotaldefisvictoires = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTotaldefisvictoires == null) {
        break missingId;
      }

      id = R.id.viewaccount_training_separator;
      View viewaccountTrainingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTrainingSeparator == null) {
        break missingId;
      }

      // Required Space lookup; contrast with the optional viewaccount_dealsplayed_space, which is
      // looked up without a check.
      id = R.id.viewaccount_training_space;
      Space viewaccountTrainingSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTrainingSpace == null) {
        break missingId;
      }

      id = R.id.viewaccount_training_space2;
      Space viewaccountTrainingSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTrainingSpace2 == null) {
        break missingId;
      }

      id = R.id.viewaccount_twoplayers_button;
      NexaRegular viewaccountTwoplayersButton = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTwoplayersButton == null) {
        break missingId;
      }

      id = R.id.viewaccount_twoplayers_status;
      NexaBold viewaccountTwoplayersStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTwoplayersStatus == null) {
        break missingId;
      }

      id = R.id.viewaccount_twoplayers_waiting;
      NexaBold viewaccountTwoplayersWaiting = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTwoplayersWaiting == null) {
        break missingId;
      }

      id = R.id.viewaccount_twoplayerstraining_title;
      BebasNeueBold viewaccountTwoplayerstrainingTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTwoplayerstrainingTitle == null) {
        break missingId;
      }

      id = R.id.viewaccount_twoplayerstrainingzone;
      ConstraintLayout viewaccountTwoplayerstrainingzone = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountTwoplayerstrainingzone == null) {
        break missingId;
      }

      id = R.id.viewaccount_ville;
      NexaBold viewaccountVille = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountVille == null) {
        break missingId;
      }

      id = R.id.viewaccount_zone_federation;
      ConstraintLayout viewaccountZoneFederation = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountZoneFederation == null) {
        break missingId;
      }

      // The last required check; passing it means every required local below is non-null.
      id = R.id.viewaccount_zone_resultats_serie;
      ConstraintLayout viewaccountZoneResultatsSerie = ViewBindings.findChildViewById(rootView, id);
      if (viewaccountZoneResultatsSerie == null) {
        break missingId;
      }

      // Reached only after every required check has passed. The cast to LinearLayout is the final
      // check and throws ClassCastException for any other root class, after all lookups have
      // succeeded. Arguments must stay in the constructor's parameter order, since many adjacent
      // ones share a type and a swap would still compile.
      return new ViewaccountBinding((LinearLayout) rootView, imageView2, imageView3, imageView4,
          imageView5, imageView6, imageView7, linearLayout2, nexaRegular, nexaRegular2,
          nexaRegular3, nexaRegular4, nexaRegular5, nexaRegular6, nexaRegular7, nexaRegular8,
          nexaXBold, nexaXBold2, nexaXBold3, nexaXBold4, nexaXBold6, nexaXBold7, nexaXBold8,
          nexaXBoldImp2, viewaccountAddFollowBlockLayout, viewaccountAvatar, viewaccountBadge,
          viewaccountBestSerie, viewaccountCardProfil, viewaccountChatzone,
          viewaccountChatzoneImageLayout, viewaccountChatzoneUnreadcount,
          viewaccountClassementLayout, viewaccountClubImage, viewaccountClubSubtitle,
          viewaccountClubTitle, viewaccountConvention, viewaccountConventionCard,
          viewaccountConventionSeparator, viewaccountCrownBadge, viewaccountCurrentserie,
          viewaccountDealIcon, viewaccountDealsplayed, viewaccountDealsplayedSpace,
          viewaccountDefisButtonleft, viewaccountDefisButtonright, viewaccountDefisDefaites,
          viewaccountDefisNuls, viewaccountDefisStatus, viewaccountDefisVictoires,
          viewaccountDefisVictoiresLabel, viewaccountDefiszone2, viewaccountDefyBarrier,
          viewaccountDefyBarrierButton, viewaccountDefySeparator1, viewaccountDefySeparator2,
          viewaccountDefySeparator3, viewaccountDefyZone, viewaccountEmptyView,
          viewaccountEquipeText, viewaccountFederationImage, viewaccountFederationSeparator,
          viewaccountFederationSubtitle, viewaccountFederationTitle, viewaccountFederationclubTitle,
          viewaccountFirstlastname, viewaccountFollowers, viewaccountFriends, viewaccountHeader,
          viewaccountHisDefisArrow, viewaccountInfoSeparator, viewaccountInfoTitle,
          viewaccountInteractzone1, viewaccountInteractzone2, viewaccountInteractzoneImage1,
          viewaccountInteractzoneImage2, viewaccountInteractzoneImage4, viewaccountInteractzoneText1,
          viewaccountInteractzoneText2, viewaccountInteractzoneText3, viewaccountInteractzoneText4,
          viewaccountLayoutDuels, viewaccountMembersince, viewaccountMoreInformationLayout,
          viewaccountMyOurDefisArrow, viewaccountMyOurDefisLabel, viewaccountPerfMoyenneImage,
          viewaccountPerfMoyenneImpImage, viewaccountPerfMoyennesHelp, viewaccountPerfMoyennesImpHelp,
          viewaccountPointFunbridge, viewaccountPresentation, viewaccountProfilGuideline,
          viewaccountProfilMenu, viewaccountProfilMiddleBarrier, viewaccountProfilSeparator,
          viewaccountProfilSeparator2, viewaccountProfilTopBarrier, viewaccountPseudo,
          viewaccountRankFunbridge, viewaccountRankPointImage, viewaccountRankPointTitle,
          viewaccountRankSeparator1, viewaccountRankSeparator2, viewaccountRankSeparator3,
          viewaccountRankTitle, viewaccountScrollview, viewaccountSeeHistoryButton,
          viewaccountSerieActualText, viewaccountSerieBestText, viewaccountSerieSeparator1,
          viewaccountSerieTitle, viewaccountTeamClickZone, viewaccountTeamRankImage,
          viewaccountTeamTitle, viewaccountTextePerformancesImpRank,
          viewaccountTextePerformancesMoyennes, viewaccountTextePerformancesMoyennesImp,
          viewaccountTextePerformancesRank, viewaccountTitleGroup, viewaccountTop,
          viewaccountTotaldefisdefaites, viewaccountTotaldefisnuls, viewaccountTotaldefisvictoires,
          viewaccountTrainingSeparator, viewaccountTrainingSpace, viewaccountTrainingSpace2,
          viewaccountTwoplayersButton, viewaccountTwoplayersStatus, viewaccountTwoplayersWaiting,
          viewaccountTwoplayerstrainingTitle, viewaccountTwoplayerstrainingzone, viewaccountVille,
          viewaccountZoneFederation, viewaccountZoneResultatsSerie);
    }
    // Reached only through a break, with id set to the first required id not found, in lookup
    // order. getResourceName turns it into the package:type/entry form, so a missing
    // viewaccount_badge gives a name ending in id/viewaccount_badge. If the id is unknown to these
    // resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked NullPointerException with the resource name appended, so callers of bind
    // and inflate get a runtime failure rather than a null binding; nothing in this class catches
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
