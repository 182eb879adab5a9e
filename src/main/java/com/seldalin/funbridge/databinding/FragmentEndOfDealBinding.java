/*
 * Binds the fragment_end_of_deal layout to typed view references so callers can reach its views
 * without their own lookups. Both inflate overloads inflate the layout and then hand the root to
 * bind. bind looks up each view by id under that root and passes them all to the private
 * constructor. Required views that are absent stop binding with a NullPointerException naming the
 * missing id. Five views (guideline, play background, sub header, tablet deal and tablet result)
 * are optional and may be left null.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.MediumButtonView;
import com.seldalin.funbridge.viewutils.result.AnalysisOfferedView;
import com.seldalin.funbridge.viewutils.result.BidsAnalysisView;
import com.seldalin.funbridge.viewutils.result.CardPlayView;
import com.seldalin.funbridge.viewutils.result.CommentView;
import com.seldalin.funbridge.viewutils.result.DealOverView;
import com.seldalin.funbridge.viewutils.result.DefisDealResultView;
import com.seldalin.funbridge.viewutils.result.DefisResultView;
import com.seldalin.funbridge.viewutils.result.DetailedAnalysisView;
import com.seldalin.funbridge.viewutils.result.MaxContractView;
import com.seldalin.funbridge.viewutils.result.MostPlayedContractsView;
import com.seldalin.funbridge.viewutils.result.TournamentOverView;
import com.seldalin.funbridge.viewutils.text.NexaBold;
import com.seldalin.funbridge.viewutils.text.NexaBoldButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;

public final class FragmentEndOfDealBinding implements ViewBinding {
  /**
   * Holds the same View that bind received, cast to ConstraintLayout, so it is the layout root
   * itself and not one of the bound children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BidsAnalysisView endOfDealAnalysis;

  @NonNull
  public final AnalysisOfferedView endOfDealAnalysisOffered;

  @NonNull
  public final CardPlayView endOfDealCardPlay;

  @NonNull
  public final CommentView endOfDealChatroom;

  @NonNull
  public final MostPlayedContractsView endOfDealContractsMostPlayed;

  @NonNull
  public final DefisDealResultView endOfDealDefisDealResult;

  @NonNull
  public final DefisResultView endOfDealDefisResult;

  @NonNull
  public final DetailedAnalysisView endOfDealDetailedAnalysis;

  /**
   * Nullable because bind looks it up without the required-view check, so it is null whenever the
   * inflated layout has no view with this id; read it only after a null check.
   */
  @Nullable
  public final Guideline endOfDealGuideline;

  @NonNull
  public final HeaderView endOfDealHeader;

  @NonNull
  public final MaxContractView endOfDealMaxContract;

  @NonNull
  public final DealOverView endOfDealOverview;

  @NonNull
  public final NexaBoldButton endOfDealPlay;

  /**
   * Optional like endOfDealGuideline: bind stores whatever the lookup returns, including null.
   */
  @Nullable
  public final View endOfDealPlayBackground;

  @NonNull
  public final MediumButtonView endOfDealReplay;

  @NonNull
  public final NexaBold endOfDealReportDeal;

  @NonNull
  public final MediumButtonView endOfDealReview;

  /**
   * Optional: may be null when the inflated layout lacks this id.
   */
  @Nullable
  public final View endOfDealSubHeader;

  /**
   * Optional: may be null when the inflated layout lacks this id.
   */
  @Nullable
  public final NexaXBold endOfDealTabletDeal;

  /**
   * Optional: may be null when the inflated layout lacks this id.
   */
  @Nullable
  public final NexaBold endOfDealTabletResult;

  @NonNull
  public final TournamentOverView endOfDealTourOverview;

  private FragmentEndOfDealBinding(@NonNull ConstraintLayout rootView,
      @NonNull BidsAnalysisView endOfDealAnalysis,
      @NonNull AnalysisOfferedView endOfDealAnalysisOffered,
      @NonNull CardPlayView endOfDealCardPlay, @NonNull CommentView endOfDealChatroom,
      @NonNull MostPlayedContractsView endOfDealContractsMostPlayed,
      @NonNull DefisDealResultView endOfDealDefisDealResult,
      @NonNull DefisResultView endOfDealDefisResult,
      @NonNull DetailedAnalysisView endOfDealDetailedAnalysis,
      @Nullable Guideline endOfDealGuideline, @NonNull HeaderView endOfDealHeader,
      @NonNull MaxContractView endOfDealMaxContract, @NonNull DealOverView endOfDealOverview,
      @NonNull NexaBoldButton endOfDealPlay, @Nullable View endOfDealPlayBackground,
      @NonNull MediumButtonView endOfDealReplay, @NonNull NexaBold endOfDealReportDeal,
      @NonNull MediumButtonView endOfDealReview, @Nullable View endOfDealSubHeader,
      @Nullable NexaXBold endOfDealTabletDeal, @Nullable NexaBold endOfDealTabletResult,
      @NonNull TournamentOverView endOfDealTourOverview) {
    this.rootView = rootView;
    this.endOfDealAnalysis = endOfDealAnalysis;
    this.endOfDealAnalysisOffered = endOfDealAnalysisOffered;
    this.endOfDealCardPlay = endOfDealCardPlay;
    this.endOfDealChatroom = endOfDealChatroom;
    this.endOfDealContractsMostPlayed = endOfDealContractsMostPlayed;
    this.endOfDealDefisDealResult = endOfDealDefisDealResult;
    this.endOfDealDefisResult = endOfDealDefisResult;
    this.endOfDealDetailedAnalysis = endOfDealDetailedAnalysis;
    this.endOfDealGuideline = endOfDealGuideline;
    this.endOfDealHeader = endOfDealHeader;
    this.endOfDealMaxContract = endOfDealMaxContract;
    this.endOfDealOverview = endOfDealOverview;
    this.endOfDealPlay = endOfDealPlay;
    this.endOfDealPlayBackground = endOfDealPlayBackground;
    this.endOfDealReplay = endOfDealReplay;
    this.endOfDealReportDeal = endOfDealReportDeal;
    this.endOfDealReview = endOfDealReview;
    this.endOfDealSubHeader = endOfDealSubHeader;
    this.endOfDealTabletDeal = endOfDealTabletDeal;
    this.endOfDealTabletResult = endOfDealTabletResult;
    this.endOfDealTourOverview = endOfDealTourOverview;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEndOfDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEndOfDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true; passing parent still
    // lets LayoutInflater build layout params that suit it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_end_of_deal, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null this call throws a NullPointerException, so
      // callers asking to attach must supply a parent.
      parent.addView(root);
    }
    // Inflation finishes before the lookups, so a missing required view fails here, after the view
    // tree has been built.
    return bind(root);
  }

  @NonNull
  public static FragmentEndOfDealBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // The checks run in declaration order and stop at the first absent view, so the error names
    // only that view even if several are missing.
    missingId: {
      id = R.id.end_of_deal_analysis;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // to the declared type, so a view with this id but a different class throws
      // ClassCastException instead of returning null.
      BidsAnalysisView endOfDealAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAnalysis == null) {
        break missingId;
      }

      id = R.id.end_of_deal_analysis_offered;
      AnalysisOfferedView endOfDealAnalysisOffered = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealAnalysisOffered == null) {
        break missingId;
      }

      id = R.id.end_of_deal_card_play;
      CardPlayView endOfDealCardPlay = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealCardPlay == null) {
        break missingId;
      }

      id = R.id.end_of_deal_chatroom;
      CommentView endOfDealChatroom = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealChatroom == null) {
        break missingId;
      }

      id = R.id.end_of_deal_contracts_most_played;
      MostPlayedContractsView endOfDealContractsMostPlayed = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealContractsMostPlayed == null) {
        break missingId;
      }

      id = R.id.end_of_deal_defis_deal_result;
      DefisDealResultView endOfDealDefisDealResult = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealDefisDealResult == null) {
        break missingId;
      }

      id = R.id.end_of_deal_defis_result;
      DefisResultView endOfDealDefisResult = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealDefisResult == null) {
        break missingId;
      }

      id = R.id.end_of_deal_detailed_analysis;
      DetailedAnalysisView endOfDealDetailedAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealDetailedAnalysis == null) {
        break missingId;
      }

      // Optional lookups do not update id; the block never breaks after them, so id still names
      // the last required view and is never used on this path.
      Guideline endOfDealGuideline = ViewBindings.findChildViewById(rootView,
          R.id.end_of_deal_guideline);

      id = R.id.end_of_deal_header;
      HeaderView endOfDealHeader = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealHeader == null) {
        break missingId;
      }

      id = R.id.end_of_deal_max_contract;
      MaxContractView endOfDealMaxContract = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealMaxContract == null) {
        break missingId;
      }

      id = R.id.end_of_deal_overview;
      DealOverView endOfDealOverview = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealOverview == null) {
        break missingId;
      }

      id = R.id.end_of_deal_play;
      NexaBoldButton endOfDealPlay = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealPlay == null) {
        break missingId;
      }

      View endOfDealPlayBackground = ViewBindings.findChildViewById(rootView,
          R.id.end_of_deal_play_background);

      id = R.id.end_of_deal_replay;
      MediumButtonView endOfDealReplay = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealReplay == null) {
        break missingId;
      }

      id = R.id.end_of_deal_report_deal;
      NexaBold endOfDealReportDeal = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealReportDeal == null) {
        break missingId;
      }

      id = R.id.end_of_deal_review;
      MediumButtonView endOfDealReview = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealReview == null) {
        break missingId;
      }

      View endOfDealSubHeader = ViewBindings.findChildViewById(rootView,
          R.id.end_of_deal_sub_header);

      NexaXBold endOfDealTabletDeal = ViewBindings.findChildViewById(rootView,
          R.id.end_of_deal_tablet_deal);

      NexaBold endOfDealTabletResult = ViewBindings.findChildViewById(rootView,
          R.id.end_of_deal_tablet_result);

      id = R.id.end_of_deal_tour_overview;
      TournamentOverView endOfDealTourOverview = ViewBindings.findChildViewById(rootView, id);
      if (endOfDealTourOverview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout; reaching
      // this line means all sixteen required lookups returned views.
      return new FragmentEndOfDealBinding((ConstraintLayout) rootView, endOfDealAnalysis,
          endOfDealAnalysisOffered, endOfDealCardPlay, endOfDealChatroom,
          endOfDealContractsMostPlayed, endOfDealDefisDealResult, endOfDealDefisResult,
          endOfDealDetailedAnalysis, endOfDealGuideline, endOfDealHeader, endOfDealMaxContract,
          endOfDealOverview, endOfDealPlay, endOfDealPlayBackground, endOfDealReplay,
          endOfDealReportDeal, endOfDealReview, endOfDealSubHeader, endOfDealTabletDeal,
          endOfDealTabletResult, endOfDealTourOverview);
    }
    // For example, if the analysis view is found but end_of_deal_analysis_offered is not, id holds
    // that second id and getResourceName gives the package-qualified name, such as
    // "<package>:id/end_of_deal_analysis_offered", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
