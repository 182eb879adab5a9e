/*
 * Holds typed references to the views of the fragment_result_screen_ranking layout so callers can
 * reach them without their own findViewById calls. Both inflate overloads inflate the layout and
 * pass its root to bind, and bind is the only place that builds an instance. bind looks up 38 ids
 * under the root. Fourteen of them are required, and a missing one makes bind throw with that
 * view's resource name. The other 24 may be absent and are stored as null. Every field is final,
 * so the references stay fixed for the life of the binding.
 */
package com.seldalin.funbridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.viewutils.HeaderView;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.buttons.FBFloatingActionButton;
import com.seldalin.funbridge.viewutils.ranking.TargetPlayerView;
import com.seldalin.funbridge.viewutils.text.NexaBold;

/**
 * Exposes the looked-up views as public final fields. Fields marked Nullable were not checked by
 * bind, so callers must test them for null before use. Fields marked NonNull were confirmed
 * present when the instance was built.
 */
public final class FragmentResultScreenRankingBinding implements ViewBinding {
    /**
     * The root that bind received, cast to ConstraintLayout. A layout whose root is another type
     * fails in bind with ClassCastException, not with the missing-view NullPointerException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Required: bind throws if this id is missing, so this field is never null.
     */
    @NonNull
    public final AvatarView resultScreenRankingCenterOnPlayerBtn;

    /**
     * Optional, like the target card below it: bind stores whatever the lookup returns, which is
     * null when no descendant carries the id.
     */
    @Nullable
    public final MaterialCardView resultScreenRankingCard;

    @Nullable
    public final MaterialCardView resultScreenRankingCardTarget;

    @Nullable
    public final NexaBold resultScreenRankingFbPoints;

    /**
     * The three filter labels are all required, so the filter row can be used without null checks.
     */
    @NonNull
    public final NexaBold resultScreenRankingFilterAllTv;

    @NonNull
    public final NexaBold resultScreenRankingFilterFriendsTv;

    @NonNull
    public final NexaBold resultScreenRankingFilterTv;

    @NonNull
    public final FBFloatingActionButton resultScreenRankingGoToTopBtn;

    /**
     * The header view and the seven header labels that follow it, except the separator, are
     * required.
     */
    @NonNull
    public final HeaderView resultScreenRankingHeader;

    @NonNull
    public final NexaBold resultScreenRankingHeaderFbPoints;

    @NonNull
    public final NexaBold resultScreenRankingHeaderPlayedDeals;

    @NonNull
    public final NexaBold resultScreenRankingHeaderPlayers;

    @NonNull
    public final NexaBold resultScreenRankingHeaderRank;

    @NonNull
    public final NexaBold resultScreenRankingHeaderResult;

    @NonNull
    public final NexaBold resultScreenRankingHeaderSection;

    /**
     * The one optional member of the header group: unlike the labels around it, bind does not
     * check this view, so code that styles the header must test it for null.
     */
    @Nullable
    public final View resultScreenRankingHeaderSeparator;

    @NonNull
    public final NexaBold resultScreenRankingHeaderSerie;

    /**
     * From here to the chevron, container, pseudo, rank and result fields, the player-row views
     * are all optional and may each be null independently of the others.
     */
    @Nullable
    public final NexaBold resultScreenRankingPlayedDeals;

    @Nullable
    public final AvatarView resultScreenRankingPlayerAvatar;

    @Nullable
    public final ImageView resultScreenRankingPlayerChevron;

    @Nullable
    public final LinearLayout resultScreenRankingPlayerContainer;

    @Nullable
    public final NexaBold resultScreenRankingPlayerPseudo;

    @Nullable
    public final NexaBold resultScreenRankingRank;

    @Nullable
    public final NexaBold resultScreenRankingResult;

    /**
     * Required: the list view is one of only two required views after the header labels, with the
     * center-on-player button checked earlier.
     */
    @NonNull
    public final RecyclerView resultScreenRankingRv;

    @Nullable
    public final NexaBold resultScreenRankingSection;

    @Nullable
    public final View resultScreenRankingSeparator;

    @Nullable
    public final ImageView resultScreenRankingSerie;

    @Nullable
    public final FrameLayout resultScreenRankingSerieContainer;

    /**
     * The target button and every target label after it are optional. Each may be null on its own,
     * so a non-null target button does not imply the labels exist.
     */
    @Nullable
    public final TargetPlayerView resultScreenRankingTargetBtn;

    @Nullable
    public final NexaBold resultScreenRankingTargetFbPoints;

    @Nullable
    public final NexaBold resultScreenRankingTargetPlayedDeals;

    @Nullable
    public final NexaBold resultScreenRankingTargetPlayers;

    @Nullable
    public final NexaBold resultScreenRankingTargetRank;

    @Nullable
    public final NexaBold resultScreenRankingTargetResult;

    @Nullable
    public final NexaBold resultScreenRankingTargetSection;

    @Nullable
    public final NexaBold resultScreenRankingTargetSerie;

    /**
     * Optional. It is looked up last in bind, but ordering has no effect here because it is never
     * checked.
     */
    @Nullable
    public final ConstraintLayout seriesPreviousContainer;

    /**
     * Only bind calls this. It stores the arguments without validating them, because bind has
     * already checked the required ones. Most parameters share the NexaBold type, so passing two
     * of them in swapped order would still compile and would silently bind the wrong label to a
     * field. The parameter order therefore has to match the argument order in bind exactly.
     */
    private FragmentResultScreenRankingBinding(@NonNull ConstraintLayout rootView,
            @Nullable MaterialCardView resultScreenRankingCard,
            @Nullable MaterialCardView resultScreenRankingCardTarget,
            @NonNull AvatarView resultScreenRankingCenterOnPlayerBtn,
            @Nullable NexaBold resultScreenRankingFbPoints,
            @NonNull NexaBold resultScreenRankingFilterAllTv,
            @NonNull NexaBold resultScreenRankingFilterFriendsTv,
            @NonNull NexaBold resultScreenRankingFilterTv,
            @NonNull FBFloatingActionButton resultScreenRankingGoToTopBtn,
            @NonNull HeaderView resultScreenRankingHeader,
            @NonNull NexaBold resultScreenRankingHeaderFbPoints,
            @NonNull NexaBold resultScreenRankingHeaderPlayedDeals,
            @NonNull NexaBold resultScreenRankingHeaderPlayers,
            @NonNull NexaBold resultScreenRankingHeaderRank,
            @NonNull NexaBold resultScreenRankingHeaderResult,
            @NonNull NexaBold resultScreenRankingHeaderSection,
            @Nullable View resultScreenRankingHeaderSeparator,
            @NonNull NexaBold resultScreenRankingHeaderSerie,
            @Nullable NexaBold resultScreenRankingPlayedDeals,
            @Nullable AvatarView resultScreenRankingPlayerAvatar,
            @Nullable ImageView resultScreenRankingPlayerChevron,
            @Nullable LinearLayout resultScreenRankingPlayerContainer,
            @Nullable NexaBold resultScreenRankingPlayerPseudo,
            @Nullable NexaBold resultScreenRankingRank,
            @Nullable NexaBold resultScreenRankingResult,
            @NonNull RecyclerView resultScreenRankingRv,
            @Nullable NexaBold resultScreenRankingSection,
            @Nullable View resultScreenRankingSeparator,
            @Nullable ImageView resultScreenRankingSerie,
            @Nullable FrameLayout resultScreenRankingSerieContainer,
            @Nullable TargetPlayerView resultScreenRankingTargetBtn,
            @Nullable NexaBold resultScreenRankingTargetFbPoints,
            @Nullable NexaBold resultScreenRankingTargetPlayedDeals,
            @Nullable NexaBold resultScreenRankingTargetPlayers,
            @Nullable NexaBold resultScreenRankingTargetRank,
            @Nullable NexaBold resultScreenRankingTargetResult,
            @Nullable NexaBold resultScreenRankingTargetSection,
            @Nullable NexaBold resultScreenRankingTargetSerie,
            @Nullable ConstraintLayout seriesPreviousContainer) {
        this.rootView = rootView;
        this.resultScreenRankingCard = resultScreenRankingCard;
        this.resultScreenRankingCardTarget = resultScreenRankingCardTarget;
        this.resultScreenRankingCenterOnPlayerBtn = resultScreenRankingCenterOnPlayerBtn;
        this.resultScreenRankingFbPoints = resultScreenRankingFbPoints;
        this.resultScreenRankingFilterAllTv = resultScreenRankingFilterAllTv;
        this.resultScreenRankingFilterFriendsTv = resultScreenRankingFilterFriendsTv;
        this.resultScreenRankingFilterTv = resultScreenRankingFilterTv;
        this.resultScreenRankingGoToTopBtn = resultScreenRankingGoToTopBtn;
        this.resultScreenRankingHeader = resultScreenRankingHeader;
        this.resultScreenRankingHeaderFbPoints = resultScreenRankingHeaderFbPoints;
        this.resultScreenRankingHeaderPlayedDeals = resultScreenRankingHeaderPlayedDeals;
        this.resultScreenRankingHeaderPlayers = resultScreenRankingHeaderPlayers;
        this.resultScreenRankingHeaderRank = resultScreenRankingHeaderRank;
        this.resultScreenRankingHeaderResult = resultScreenRankingHeaderResult;
        this.resultScreenRankingHeaderSection = resultScreenRankingHeaderSection;
        this.resultScreenRankingHeaderSeparator = resultScreenRankingHeaderSeparator;
        this.resultScreenRankingHeaderSerie = resultScreenRankingHeaderSerie;
        this.resultScreenRankingPlayedDeals = resultScreenRankingPlayedDeals;
        this.resultScreenRankingPlayerAvatar = resultScreenRankingPlayerAvatar;
        this.resultScreenRankingPlayerChevron = resultScreenRankingPlayerChevron;
        this.resultScreenRankingPlayerContainer = resultScreenRankingPlayerContainer;
        this.resultScreenRankingPlayerPseudo = resultScreenRankingPlayerPseudo;
        this.resultScreenRankingRank = resultScreenRankingRank;
        this.resultScreenRankingResult = resultScreenRankingResult;
        this.resultScreenRankingRv = resultScreenRankingRv;
        this.resultScreenRankingSection = resultScreenRankingSection;
        this.resultScreenRankingSeparator = resultScreenRankingSeparator;
        this.resultScreenRankingSerie = resultScreenRankingSerie;
        this.resultScreenRankingSerieContainer = resultScreenRankingSerieContainer;
        this.resultScreenRankingTargetBtn = resultScreenRankingTargetBtn;
        this.resultScreenRankingTargetFbPoints = resultScreenRankingTargetFbPoints;
        this.resultScreenRankingTargetPlayedDeals = resultScreenRankingTargetPlayedDeals;
        this.resultScreenRankingTargetPlayers = resultScreenRankingTargetPlayers;
        this.resultScreenRankingTargetRank = resultScreenRankingTargetRank;
        this.resultScreenRankingTargetResult = resultScreenRankingTargetResult;
        this.resultScreenRankingTargetSection = resultScreenRankingTargetSection;
        this.resultScreenRankingTargetSerie = resultScreenRankingTargetSerie;
        this.seriesPreviousContainer = seriesPreviousContainer;
    }

    /**
     * Returns the ConstraintLayout that bind received, so no cast is needed, even though
     * ViewBinding only promises a View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
     * against any container. The caller must add the root to a hierarchy itself.
     */
    @NonNull
    public static FragmentResultScreenRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Callers that pass true for attachToParent must also pass a non-null parent. Otherwise
     * parent.addView throws NullPointerException after the layout has already been inflated.
     */
    @NonNull
    public static FragmentResultScreenRankingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because LayoutInflater.inflate returns the parent
        // instead of the new root when it attaches. bind would then search from the parent and
        // cast the parent to ConstraintLayout. The parent is still passed so the root gets layout
        // parameters suited to it.
        View root = inflater.inflate(R.layout.fragment_result_screen_ranking, parent, false);
        // Adding the view after inflation gives the same attachment as inflating with true, while
        // keeping root pointing at the inflated layout.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any exception from bind surfaces here after the root may already have been added to
        // parent.
        return bind(root);
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches below rootView, so
     * rootView's own id is never matched. Required views are checked immediately after their
     * lookup, while optional ones are not checked at all. Returns a binding only when all 14
     * required views were found.
     */
    @NonNull
    public static FragmentResultScreenRankingBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; id then holds its resource id.
        int id;
        // The labeled block gives a single exit path for every missing required view. Falling out
        // of it skips the return and reaches the throw, while the normal path returns from inside
        // the block.
        missingId: {
            // id is set before each lookup, optional ones included. At any break it therefore
            // equals the id that just failed, not an earlier one.
            id = R.id.result_screen_ranking_card;
            // No null check here: a layout without a card still binds, and the field is null.
            MaterialCardView resultScreenRankingCard = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_card_target;
            MaterialCardView resultScreenRankingCardTarget = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_center_on_player_btn;
            AvatarView resultScreenRankingCenterOnPlayerBtn = ViewBindings.findChildViewById(rootView, id);
            // Checks run in lookup order and the first failure ends the block, so only one missing
            // view is ever reported. For example, if filter_all_tv and rv are both absent, the
            // message names filter_all_tv and says nothing about rv.
            if (resultScreenRankingCenterOnPlayerBtn == null) {
                break missingId;
            }

            id = R.id.result_screen_ranking_fb_points;
            NexaBold resultScreenRankingFbPoints = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_filter_all_tv;
            NexaBold resultScreenRankingFilterAllTv = ViewBindings.findChildViewById(rootView, id);
            if (resultScreenRankingFilterAllTv == null) {
                break missingId;
            }

            id = R.id.result_screen_ranking_filter_friends_tv;
            NexaBold resultScreenRankingFilterFriendsTv = ViewBindings.findChildViewById(rootView, id);
            if (resultScreenRankingFilterFriendsTv == null) {
                break missingId;
            }

            id = R.id.result_screen_ranking_filter_tv;
            NexaBold resultScreenRankingFilterTv = ViewBindings.findChildViewById(rootView, id);
            if (resultScreenRankingFilterTv == null) {
                break missingId;
            }

            id = R.id.result_screen_ranking_go_to_top_btn;
            FBFloatingActionButton resultScreenRankingGoToTopBtn = ViewBindings.findChildViewById(rootView, id);
            if (resultScreenRankingGoToTopBtn == null) {
                break missingId;
            }

            id = R.id.result_screen_ranking_header;
            HeaderView resultScreenRankingHeader = ViewBindings.findChildViewById(rootView, id);
            if (resultScreenRankingHeader == null) {
                break missingId;
            }

            id = R.id.result_screen_ranking_header_fb_points;
            NexaBold resultScreenRankingHeaderFbPoints = ViewBindings.findChildViewById(rootView, id);
            if (resultScreenRankingHeaderFbPoints == null) {
                break missingId;
            }

            id = R.id.result_screen_ranking_header_played_deals;
            NexaBold resultScreenRankingHeaderPlayedDeals = ViewBindings.findChildViewById(rootView, id);
            if (resultScreenRankingHeaderPlayedDeals == null) {
                break missingId;
            }

            id = R.id.result_screen_ranking_header_players;
            NexaBold resultScreenRankingHeaderPlayers = ViewBindings.findChildViewById(rootView, id);
            if (resultScreenRankingHeaderPlayers == null) {
                break missingId;
            }

            id = R.id.result_screen_ranking_header_rank;
            NexaBold resultScreenRankingHeaderRank = ViewBindings.findChildViewById(rootView, id);
            if (resultScreenRankingHeaderRank == null) {
                break missingId;
            }

            id = R.id.result_screen_ranking_header_result;
            NexaBold resultScreenRankingHeaderResult = ViewBindings.findChildViewById(rootView, id);
            if (resultScreenRankingHeaderResult == null) {
                break missingId;
            }

            id = R.id.result_screen_ranking_header_section;
            NexaBold resultScreenRankingHeaderSection = ViewBindings.findChildViewById(rootView, id);
            if (resultScreenRankingHeaderSection == null) {
                break missingId;
            }

            id = R.id.result_screen_ranking_header_separator;
            // Looked up between required header labels but not checked, so its absence does not
            // stop the header_serie check that follows.
            View resultScreenRankingHeaderSeparator = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_header_serie;
            NexaBold resultScreenRankingHeaderSerie = ViewBindings.findChildViewById(rootView, id);
            if (resultScreenRankingHeaderSerie == null) {
                break missingId;
            }

            id = R.id.result_screen_ranking_played_deals;
            NexaBold resultScreenRankingPlayedDeals = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_player_avatar;
            AvatarView resultScreenRankingPlayerAvatar = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_player_chevron;
            ImageView resultScreenRankingPlayerChevron = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_player_container;
            LinearLayout resultScreenRankingPlayerContainer = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_player_pseudo;
            NexaBold resultScreenRankingPlayerPseudo = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_rank;
            NexaBold resultScreenRankingRank = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_result;
            NexaBold resultScreenRankingResult = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_rv;
            // The last required check. Once past it, every remaining lookup is optional, so no
            // later step can throw.
            RecyclerView resultScreenRankingRv = ViewBindings.findChildViewById(rootView, id);
            if (resultScreenRankingRv == null) {
                break missingId;
            }

            id = R.id.result_screen_ranking_section;
            NexaBold resultScreenRankingSection = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_separator;
            View resultScreenRankingSeparator = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_serie;
            ImageView resultScreenRankingSerie = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_serie_container;
            FrameLayout resultScreenRankingSerieContainer = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_target_btn;
            TargetPlayerView resultScreenRankingTargetBtn = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_target_fb_points;
            NexaBold resultScreenRankingTargetFbPoints = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_target_played_deals;
            NexaBold resultScreenRankingTargetPlayedDeals = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_target_players;
            NexaBold resultScreenRankingTargetPlayers = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_target_rank;
            NexaBold resultScreenRankingTargetRank = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_target_result;
            NexaBold resultScreenRankingTargetResult = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_target_section;
            NexaBold resultScreenRankingTargetSection = ViewBindings.findChildViewById(rootView, id);

            id = R.id.result_screen_ranking_target_serie;
            NexaBold resultScreenRankingTargetSerie = ViewBindings.findChildViewById(rootView, id);

            id = R.id.series_previous_container;
            // The final lookup, also unchecked, so reaching the return does not depend on it.
            ConstraintLayout seriesPreviousContainer = ViewBindings.findChildViewById(rootView, id);

            // The cast assumes the layout root is a ConstraintLayout, as the rootView field
            // declares.
            return new FragmentResultScreenRankingBinding((ConstraintLayout) rootView,
                    resultScreenRankingCard, resultScreenRankingCardTarget,
                    resultScreenRankingCenterOnPlayerBtn, resultScreenRankingFbPoints,
                    resultScreenRankingFilterAllTv, resultScreenRankingFilterFriendsTv,
                    resultScreenRankingFilterTv, resultScreenRankingGoToTopBtn,
                    resultScreenRankingHeader, resultScreenRankingHeaderFbPoints,
                    resultScreenRankingHeaderPlayedDeals, resultScreenRankingHeaderPlayers,
                    resultScreenRankingHeaderRank, resultScreenRankingHeaderResult,
                    resultScreenRankingHeaderSection, resultScreenRankingHeaderSeparator,
                    resultScreenRankingHeaderSerie, resultScreenRankingPlayedDeals,
                    resultScreenRankingPlayerAvatar, resultScreenRankingPlayerChevron,
                    resultScreenRankingPlayerContainer, resultScreenRankingPlayerPseudo,
                    resultScreenRankingRank, resultScreenRankingResult, resultScreenRankingRv,
                    resultScreenRankingSection, resultScreenRankingSeparator,
                    resultScreenRankingSerie, resultScreenRankingSerieContainer,
                    resultScreenRankingTargetBtn, resultScreenRankingTargetFbPoints,
                    resultScreenRankingTargetPlayedDeals, resultScreenRankingTargetPlayers,
                    resultScreenRankingTargetRank, resultScreenRankingTargetResult,
                    resultScreenRankingTargetSection, resultScreenRankingTargetSerie,
                    seriesPreviousContainer);
        }
        // Reached only through a break, with id naming the first missing view. getResourceName
        // renders it in package:id/entry form, for example ending in id/result_screen_ranking_rv.
        // It throws Resources.NotFoundException instead if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view aborts binding with an exception instead of returning a
        // partially filled binding, so callers never see a null in a NonNull field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
