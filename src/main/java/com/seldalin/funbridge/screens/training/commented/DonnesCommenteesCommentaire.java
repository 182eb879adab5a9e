/*
 * Shows one commented bridge deal: the four hands, the bidding drawn as images in four seat
 * columns, the comments on the bidding and on the card play, and the expected result next to the
 * player's own result. onCreateView reads the arguments, wires the buttons and requests the deal.
 * Every reply comes back as a Message that onHandle dispatches by its INTERNAL_MESSAGES ordinal,
 * with the response stored under "RSP"; this includes the reply built locally when the deal id is
 * missing. The buttons start further requests: the next deal, a replay of this deal with or
 * without its bidding, or the end-of-deal screen. The categoryId argument chooses which deal
 * request is sent and which buttons stay visible.
 */
package com.seldalin.funbridge.screens.training.commented;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.cache.CacheTournoisCommentes;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.models.Hand;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetDealCommentedResponse;
import com.seldalin.funbridge.responses.ListAuthorCommentsResponse;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.responses.ReplayResponse;
import com.seldalin.funbridge.responses.SetLearningProgression;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.utils.lin.LINdonne;
import com.seldalin.funbridge.viewutils.HandView;
import com.seldalin.funbridge.webservices.AuthorComments;
import com.seldalin.funbridge.webservices.DealCommented;

/**
 * Fragment that listens to its parent activity's handler so that onHandle receives the replies of
 * the Communicator requests it starts. All view fields are looked up once in onCreateView and then
 * used by the click handlers and by onHandle.
 */
public class DonnesCommenteesCommentaire extends FunBridgeFragment implements
        FunBridgeActivity.OnHandleListener {
    private View mCloseBtn;

    /**
     * The four hand views are set to their seat and column layout in onCreateView, then filled
     * with the decoded cards in onHandle.
     */
    private HandView lHandViewSouth;

    private HandView lHandViewNorth;

    private HandView lHandViewEast;

    private HandView lHandViewWest;

    private TextView commentsCards;

    private TextView commentsBids;

    private TextView nextdeal;

    private View replay;

    private View findedonne;

    private TextView resultatAttendu;

    private TextView monContrat;

    /**
     * Seat columns for the bidding: onHandle adds one bid image per bid to the column named by the
     * bid's third character.
     */
    private RelativeLayout southLayout;

    private RelativeLayout westLayout;

    private RelativeLayout northLayout;

    private RelativeLayout eastLayout;

    /**
     * Seat labels: onHandle colors them by vulnerability and underlines the dealer's label.
     */
    private TextView sText;

    private TextView wText;

    private TextView nText;

    private TextView eText;

    /**
     * Deal id from the arguments, used by the deal request, the replay request and the end-of-deal
     * screen. When it is null, no deal request is sent and an empty reply is posted instead.
     */
    private String dealIDstr;

    /**
     * True when the fragment is opened from results; it hides the replay, end-of-deal and
     * next-deal buttons.
     */
    private boolean isFromResult;

    /**
     * Category from the arguments, 9 when absent. Category 22 selects the learning request, hides
     * replay, end-of-deal and next-deal, shows the close button and reports learning progress.
     * Category 9 lets onStart reload the author list.
     */
    private long categoryId;

    /**
     * Number of deals in the current set, Integer.MAX_VALUE when absent. With that default, the
     * deal-index test in updateNextDealText can only switch to the next-tournament label when the
     * caller supplies a real count.
     */
    private int countDeal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated first because every view lookup below goes through global.
        global = inflater.inflate(R.layout.donnescommentees_commentaire,
                container, false);
        // The arguments are read without a null check, so the fragment must be created with an
        // argument bundle.
        isFromResult = this.getArguments().getBoolean("isFromResults", false);
        categoryId = getArguments().getLong("categoryID", 9L);
        dealIDstr = this.getArguments().getString("dealIDstr");
        countDeal = this.getArguments()
                .getInt("countDeal", Integer.MAX_VALUE);

        // Hand SOUTH
        lHandViewSouth = (HandView) global
                .findViewById(R.id.donnescommentees_commentaire_southhand);
        // Hand NORTH
        lHandViewNorth = (HandView) global
                .findViewById(R.id.donnescommentees_commentaire_northhand);
        // Hand EAST
        lHandViewEast = (HandView) global
                .findViewById(R.id.donnescommentees_commentaire_easthand);
        // Hand WEST
        lHandViewWest = (HandView) global
                .findViewById(R.id.donnescommentees_commentaire_westhand);
        // Each hand view gets its seat position before onHandle adds any cards to it.
        lHandViewSouth.setEtat(HandView.POSITION.SOUTH_COLONNE);
        lHandViewNorth.setEtat(HandView.POSITION.NORTH_COLONNE);
        lHandViewEast.setEtat(HandView.POSITION.EAST_COLONNE);
        lHandViewWest.setEtat(HandView.POSITION.WEST_COLONNE);


        //commentaires enchères
        southLayout = (RelativeLayout) global.findViewById(R.id.game_s);
        westLayout = (RelativeLayout) global.findViewById(R.id.game_w);
        northLayout = (RelativeLayout) global.findViewById(R.id.game_n);
        eastLayout = (RelativeLayout) global.findViewById(R.id.game_e);

        sText = (TextView) global.findViewById(R.id.game_sText);
        wText = (TextView) global.findViewById(R.id.game_wText);
        nText = (TextView) global.findViewById(R.id.game_nText);
        eText = (TextView) global.findViewById(R.id.game_eText);

        findedonne = global
                .findViewById(R.id.donnescommentees_commentaire_classement);
        // Opens the end-of-deal screen for this deal. The category sent is always 9, whatever
        // categoryId holds, and isFromArchives is copied from the arguments, true when absent. Any
        // exception while building the bundle or switching screens is printed, and the click then
        // does nothing more.
        findedonne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("dealIDstr", dealIDstr);
                    bundle.putLong(
                            "categoryID",
                            9L);
                    bundle.putBoolean(
                            "isFromArchives",
                            getArguments().getBoolean("isFromArchives", true));
                    // On phones the bundle also carries isFromResults set to false; on tablets
                    // that key is left out. Both branches then switch to END_OF_DEAL.
                    if (!getResources().getBoolean(R.bool.isTablette)) {
                        bundle.putBoolean("isFromResults", false);
                        getParent().switchContent(SCREEN.END_OF_DEAL, bundle);
                    } else {
                        getParent().switchContent(SCREEN.END_OF_DEAL, bundle);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        nextdeal = (TextView) global
                .findViewById(R.id.donnescommentees_commentaire_nextdeal);
        // Requests the next commented deal of the current author, sending the saved bidding and
        // card-play convention settings and the author id. The splash shown here is hidden when
        // PLAY_TOURNAMENT_COMMENTED, or any message without its own case, reaches onHandle.
        nextdeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next deal
                splashON();
                Bundle bundle = new Bundle();
                bundle.putString("sessionId", CurrentSession.getSessionID());

                SharedPreferences settings = DonnesCommenteesCommentaire.this
                        .getSharedPreferences("FunBridgePreferences", 0);
                // The request is only built and sent when the preferences object is not null.
                if (settings != null) {
                    bundle.putInt("conventionProfil", settings.getInt(
                            "convention", 0));
                    bundle.putString("conventionValue",
                            settings.getString("conventionFreeProfile", ""));
                    bundle.putInt("cardsConventionProfil",
                            settings.getInt("cardsConventionProfile", 0));
                    bundle.putString("cardsConventionValue",
                            settings.getString("cardsConvValue", ""));
                    bundle.putString("authorID", CurrentSession.authorID);

                    Communicator<PlayTournamentResponse> communicator = new Communicator<>(
                            false,
                            bundle,
                            getHandler(),
                            URL.Url.PLAYTOURNAMENTCOMMENTED,
                            INTERNAL_MESSAGES.PLAY_TOURNAMENT_COMMENTED,
                            getContext(),
                            new TypeReference<FbResponse<PlayTournamentResponse>>() {
                            });
                    communicator.start();
                }
            }
        });
        replay = global
                .findViewById(R.id.donnescommentees_commentaire_replay);
        // Replay is only offered when Utils.isReplayEnable(9L) allows it. When the player may
        // replay the cards alone, a dialog asks which kind of replay to run; otherwise the whole
        // deal is restarted with its bidding.
        replay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utils.isReplayEnable(9L)) {
                    if (Utils.canReplayOnlyCards())
                        askRestartType();
                    else
                        restartDeal(false);
                }
            }
        });


        mCloseBtn = global.findViewById(R.id.donnescommentees_commentaire_close);
        // Close returns to the previous back-stack entry. When there is no fragment manager, the
        // click does nothing.
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               if (getFragmentManager() != null) {
                   getFragmentManager().popBackStack();
               }

            }
        });
        // Results mode and category 22 both hide the replay and end-of-deal buttons.
        if (isFromResult || categoryId == 22L) {
            replay.setVisibility(View.GONE);
            findedonne.setVisibility(View.GONE);
        }
        if (categoryId == 22L) {
            // The learning progress is reported as soon as the view is created, before the deal
            // reply arrives.
            setLearningProgression();
            mCloseBtn.setVisibility(View.VISIBLE);
        }
        // No deal is passed yet, so the label depends only on the cached author list. It is
        // recomputed when the deal reply arrives and again after a reloaded author list. nextdeal
        // has to be looked up before this call.
        updateNextDealText();
        commentsCards = (TextView) global
                .findViewById(R.id.donnescommentees_commentaire_commentsCards);
        commentsBids = (TextView) global
                .findViewById(R.id.donnescommentees_commentaire_commentsBids);
        resultatAttendu = (TextView) global
                .findViewById(R.id.donnescommentees_commentaire_resultatAttendu);
        monContrat = (TextView) global
                .findViewById(R.id.donnescommentees_commentaire_moncontrat);
        // Only category 22 uses the learning request; onHandle renders both replies through the
        // same branch.
        if (categoryId == 22L) {
            getLearningDealCommented(dealIDstr);
        } else {
            getDealCommented(dealIDstr);
        }
        return global;
    }

    /**
     * The dialog's first listener restarts the deal with its bidding (skipBidding false); the
     * second starts directly at the card play (true).
     */
    private void askRestartType() {
        Utils.replayPopupDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartDeal(false);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartDeal(true);
            }
        });
    }

    /**
     * Sends a replay request for this deal, always with category 9, the saved convention settings
     * and the skip-bidding choice. The reply is handled by the REPLAY case of onHandle. When the
     * preferences object is null, nothing is sent.
     */
    private void restartDeal(boolean skipBidding) {
        // Restart deal
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        bundle.putString("dealIDstr", dealIDstr);
        bundle.putLong("categoryID", 9L);
        SharedPreferences settings = getSharedPreferences("FunBridgePreferences", 0);
        if (settings != null) {
            bundle.putInt("conventionProfil",
                    settings.getInt("convention", 0));
            bundle.putString("conventionValue",
                    settings.getString("conventionFreeProfile", ""));
            bundle.putInt("cardsConventionProfil", settings.getInt(
                    "cardsConventionProfile", 0));
            bundle.putString("cardsConventionValue",
                    settings.getString("cardsConvValue", ""));
            bundle.putBoolean("skipBids", skipBidding);

            Communicator<ReplayResponse> communicator = new Communicator<>(false, bundle,
                    getHandler(), URL.Url.REPLAY, INTERNAL_MESSAGES.REPLAY, getContext(),
                    new TypeReference<FbResponse<ReplayResponse>>() {
                    });
            communicator.start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The author list is reloaded only for category 9, and only when the cache says it must be
        // refreshed. The LIST_AUTHOR_COMMENTED reply then only updates the next-deal label.
        if (categoryId == 9L
                && CacheTournoisCommentes.hasToRefresh) {
            sendRequestAuthorComments();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregisterHandleListener in onStop, so the fragment is registered as
        // listener from onResume until onStop.
        getParent().registerHandleListener(this);
    }

    private void sendRequestAuthorComments() {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());

        Communicator<ListAuthorCommentsResponse> communicator = new Communicator<>(false,
                bundle, getHandler(), URL.Url.LISTAUTHORCOMMENTS,
                INTERNAL_MESSAGES.LIST_AUTHOR_COMMENTED, getContext(),
                new TypeReference<FbResponse<ListAuthorCommentsResponse>>() {
                });
        communicator.start();
    }

    /**
     * Overload with no deal, used at creation and after the author list reloads.
     */
    private void updateNextDealText() {
        updateNextDealText(null);
    }

    /**
     * Hides the button in results mode and in category 22. Otherwise it shows "next tournament"
     * when the current author's cached tournament is missing or finished, or when the given deal
     * is the last one of countDeal. In every other case, including when the author has no cached
     * entry and no deal is given, it shows "next deal".
     */
    private void updateNextDealText(DealCommented deal) {
        if (isFromResult
                || categoryId == 22L) {
            nextdeal.setVisibility(View.GONE);
        } else {
            AuthorComments currentAuthorComments = getCurrentAuthorComments();
            // Example: with a cached tournament whose countDeal is 10, a currentDealIndex of 10
            // gives the next-tournament label and a currentDealIndex of 9 gives next deal.
            // Likewise, a deal with index 10 and a countDeal argument of 10 gives next tournament.
            if ((currentAuthorComments != null && ((currentAuthorComments.tournament == null)
                    || (currentAuthorComments.tournament != null && currentAuthorComments.tournament.currentDealIndex >= currentAuthorComments.tournament.countDeal)))
                    || (deal != null && deal.deal.index >= countDeal)) {
                nextdeal.setText(getString(R.string.NextTournament));
            } else {
                nextdeal.setText(getString(R.string.NextDeal));
            }
        }
    }

    /**
     * Searches the cached commented-tournament list for CurrentSession.authorID and returns the
     * first match. It returns null when no author id is set or when no entry matches.
     */
    private AuthorComments getCurrentAuthorComments() {
        String authorID = CurrentSession.authorID;
        if (authorID == null)
            return null;
        for (AuthorComments item : CacheTournoisCommentes.sTournamentCommentedList) {
            if (authorID.equals(item.authorID)) {
                return item;
            }
        }
        return null;
    }

    private void getDealCommented(String dealIDstr) {
        // With no id, no network call is made: an empty GetDealCommentedResponse is posted through
        // the same handler, with the same message id and "RSP" key, so onHandle runs its usual
        // path.
        if (dealIDstr == null) {
            GetDealCommentedResponse dealCommentedResponse = new GetDealCommentedResponse();
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putSerializable("RSP", dealCommentedResponse);
            msg.setData(data);
            msg.what = INTERNAL_MESSAGES.GET_DEAL_COMMENTED.ordinal();
            getHandler().sendMessage(msg);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        bundle.putString("dealID", dealIDstr);

        Communicator<GetDealCommentedResponse> communicator = new Communicator<>(false, bundle,
                getHandler(), URL.Url.GETDEALCOMMENTED, INTERNAL_MESSAGES.GET_DEAL_COMMENTED,
                getContext(), new TypeReference<FbResponse<GetDealCommentedResponse>>() {
        });
        communicator.start();
    }

    /**
     * Same flow as getDealCommented, but it uses the learning URL and the
     * GET_LEARNING_DEAL_COMMENTED message id, both for the request and for the local empty reply.
     */
    private void getLearningDealCommented(String dealIDstr) {
        if (dealIDstr == null) {
            GetDealCommentedResponse dealCommentedResponse = new GetDealCommentedResponse();
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putSerializable("RSP", dealCommentedResponse);
            msg.setData(data);
            msg.what = INTERNAL_MESSAGES.GET_LEARNING_DEAL_COMMENTED.ordinal();
            getHandler().sendMessage(msg);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        bundle.putString("dealID", dealIDstr);

        Communicator<GetDealCommentedResponse> communicator = new Communicator<>(false, bundle,
                getHandler(), URL.Url.GETLEARNINGDEALCOMMENTED,
                INTERNAL_MESSAGES.GET_LEARNING_DEAL_COMMENTED, getContext(),
                new TypeReference<FbResponse<GetDealCommentedResponse>>() {
                });
        communicator.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops listening here, so replies that arrive after onStop are not passed to this
        // fragment's onHandle by the parent.
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void refreshParentState() {
        // Only acts under a MenusActivity. The home button is hidden for players with a fake
        // pseudo; the back button and a black hamburger are shown, and the current tab is set to
        // COMMENT_VIEW.
        if (getParent() instanceof MenusActivity) {
            MenusActivity menusActivity = (MenusActivity) getParent();
            if (CurrentSession.getPlayerInfo().isFakePseudo()) {
                menusActivity.setHome(false);
            } else {
                menusActivity.setHome(true);
            }
            menusActivity.setBackTextVisible(false);
            menusActivity.setHamburgerVisible(true);
            menusActivity.setBack(true);
            menusActivity.setHamburgerBlack(true);
            menusActivity.set_currentTab(SCREEN.COMMENT_VIEW);
        }
    }

    @Override
    public void onHandle(Message message) {
        // message.what must be a valid INTERNAL_MESSAGES ordinal, or the array lookup throws.
        switch (INTERNAL_MESSAGES.values()[message.what]) {
            case PLAY_TOURNAMENT_COMMENTED: {
                splashOFF();
                PlayTournamentResponse response = (PlayTournamentResponse) message
                        .getData().getSerializable("RSP");
                // The game activity is only opened when the reply carries a table. Request code 42
                // is shared with the replay case.
                if (response != null && response.tableTournament != null) {
                    Intent intent = Utils
                            .getIntentForGameActivity(getParent());
                    intent.putExtra("tableTournament",
                            response.tableTournament);
                    intent.putExtra("isFromResults", false);
                    intent.putExtra("isFromArchives", false);
                    this.startActivityForResult(intent, 42);
                }
            }
            break;
            // Both deal requests share the rendering below.
            case GET_LEARNING_DEAL_COMMENTED:
            case GET_DEAL_COMMENTED: {
                GetDealCommentedResponse response = (GetDealCommentedResponse) message
                        .getData().getSerializable("RSP");
                if (response != null) {
                    // The next-deal label is updated first, using this deal's index.
                    updateNextDealText(response.dealCommented);

                    Hand south = new Hand();
                    Hand north = new Hand();
                    Hand east = new Hand();
                    Hand west = new Hand();
                    // The distribution is decrypted with the key from Utils. Each character
                    // position i stands for one card, whose server string comes from
                    // Utils.getStringFromPosition(i), and the character itself names the seat
                    // holding that card: 'S', 'E', 'N' or 'W'. Any other character adds no card.
                    String distrib = SimpleCrypto.decrypt(
                            response.dealCommented.deal.distribution,
                            Utils.getPASSWORD_DEAL());
                    for (int i = 0; i < distrib.length(); i++) {
                        String sPosition = Utils.getStringFromPosition(i);
                        Card c = new Card();
                        c.initWithServerString(sPosition);
                        char curChar = distrib.charAt(i);
                        switch (curChar) {
                            case 'S':
                                south.addCardWithValue(c.value, c.color);
                                break;
                            case 'E':
                                east.addCardWithValue(c.value, c.color);
                                break;
                            case 'N':
                                north.addCardWithValue(c.value, c.color);
                                break;
                            case 'W':
                                west.addCardWithValue(c.value, c.color);
                                break;
                        }
                    }
                    // The lead card is the first two characters of playList. If playList is null
                    // or shorter than two characters, the exception is printed and leadCard stays
                    // an empty string. All four hand views get the same lead card.
                    String leadCard = "";
                    try {
                        leadCard = response.dealCommented.deal.playList
                                .substring(0, 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    lHandViewSouth.addHand(south,
                            new Card().initWithServerString(leadCard));
                    lHandViewNorth.addHand(north,
                            new Card().initWithServerString(leadCard));
                    lHandViewEast.addHand(east,
                            new Card().initWithServerString(leadCard));
                    lHandViewWest.addHand(west,
                            new Card().initWithServerString(leadCard));

                    // Labels are colored by the first character of the vulnerability field: 'A'
                    // gives all four the vulnerable color; 'N' gives it to North and South; 'E'
                    // gives it to East and West. Any other character gives all four the
                    // not-vulnerable color.
                    int colorVulnerable = getResources().getColor(
                            R.color.FunBridgeRouge);
                    int colorNotVulnerable = getResources().getColor(
                            R.color.FunBridgeVert);
                    char c = response.dealCommented.deal.vulnerability.charAt(0);
                    switch (c) {
                        case 'A':
                            sText.setTextColor(colorVulnerable);
                            wText.setTextColor(colorVulnerable);
                            nText.setTextColor(colorVulnerable);
                            eText.setTextColor(colorVulnerable);
                            break;
                        case 'N':
                            sText.setTextColor(colorVulnerable);
                            wText.setTextColor(colorNotVulnerable);
                            nText.setTextColor(colorVulnerable);
                            eText.setTextColor(colorNotVulnerable);
                            break;
                        case 'E':
                            sText.setTextColor(colorNotVulnerable);
                            wText.setTextColor(colorVulnerable);
                            nText.setTextColor(colorNotVulnerable);
                            eText.setTextColor(colorVulnerable);
                            break;
                        default:
                            sText.setTextColor(colorNotVulnerable);
                            wText.setTextColor(colorNotVulnerable);
                            nText.setTextColor(colorNotVulnerable);
                            eText.setTextColor(colorNotVulnerable);
                            break;
                    }

                    // The dealer's label is underlined according to the first character of the
                    // dealer field; any other character underlines no label.
                    c = response.dealCommented.deal.dealer.charAt(0);
                    switch (c) {
                        case 'S':
                            sText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                            break;
                        case 'N':
                            nText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                            break;
                        case 'E':
                            eText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                            break;
                        case 'W':
                            wText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                            break;
                    }

                    // The bid list is split on '-'. Each token needs at least three characters:
                    // the first two choose the bid image and the third chooses the seat column.
                    // Shorter tokens get no image placed, but they still use up an id and a loop
                    // turn.
                    if (response.dealCommented.deal.bidList != null
                            && response.dealCommented.deal.bidList.length() > 0) {
                        String[] bl = response.dealCommented.deal.bidList
                                .split("-");
                        // Size in pixels of dp50, used both as the square size of each bid image
                        // and as the base of the row step.
                        int heightMarge = Float.valueOf(
                                getResources().getDimension(R.dimen.dp50))
                                .intValue();
                        int posE = 0;
                        int numE = 0;

                        for (String noCall : bl) {
                            // The vertical offset is the number of East bids so far times 70% of
                            // the image size. Example: with heightMarge at 100 px, a bid after two
                            // East bids gets a topMargin of 140, while bids before the first East
                            // bid sit at 0.
                            int posY = Float.valueOf(numE * heightMarge * 0.7f)
                                    .intValue();
                            ImageView imageView = new ImageView(getContext());
                            imageView.setMaxHeight(heightMarge);
                            imageView.setMaxWidth(heightMarge);
                            imageView.setAdjustViewBounds(true);
                            posE++;
                            // Ids run 18, 19, 20… in token order, because posE is incremented
                            // before it is used.
                            imageView.setId(17 + posE);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    heightMarge, heightMarge);
                            params.topMargin = posY;
                            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            imageView.setLayoutParams(params);
                            if (noCall != null && noCall.length() >= 3) {
                                CacheBids.loadBitmap(getContext(), noCall.substring(0, 2), imageView);

                                switch (noCall.charAt(2)) {
                                    case 'S':
                                        southLayout.addView(imageView);
                                        break;
                                    case 'N':
                                        northLayout.addView(imageView);
                                        break;
                                    case 'W':
                                        westLayout.addView(imageView);
                                        break;
                                    case 'E':
                                        eastLayout.addView(imageView);
                                        // a new bidding row starts after each East bid
                                        numE++;
                                        break;
                                }
                            }
                        }
                    }
                    commentsBids.setText(TextUtils.formatDonneCommentString(
                            getContext(), response.dealCommented.commentsBids));
                    commentsCards.setText(TextUtils.formatDonneCommentString(
                            getContext(), response.dealCommented.commentsCards));
                    // The expected result is built with a '#' placeholder: the expected-result
                    // label, a separator string, "# ", then the tricks text derived from nbTricks
                    // and the contract.
                    String szResultatAttendu = getString(R.string.expectedResult)
                            + getString(R.string.FBdeuxpoints)
                            + "# "
                            + Utils.formatNbTricksShiftOnly(getContext(),
                            response.dealCommented.nbTricks,
                            response.dealCommented.deal.contract);
                    // When the declarer is "?", the "played by" suffix is left out.
                    if (!"?"
                            .equals(response.dealCommented.deal.declarer)) {
                        szResultatAttendu += " "
                                + String.format(getString(R.string.playedBy),
                                Utils.formatDeclarerLong(
                                        response.dealCommented.deal.declarer,
                                        getContext()));
                    }

                    // "#" is replaced by the contract image
                    int posDiez = szResultatAttendu.indexOf("#");

                    // The first '#' in the string is covered by an ImageSpan of the contract
                    // bitmap, scaled to a dp30 square and aligned to the bottom of the text.
                    SpannableStringBuilder ssbResultatAttendu = new SpannableStringBuilder(
                            szResultatAttendu);
                    int heightMarge = Float.valueOf(
                            getResources().getDimension(R.dimen.dp30))
                            .intValue();
                    Bitmap resized = Bitmap.createScaledBitmap(CacheBids.loadBitmap(getContext(),
                            response.dealCommented.deal.contract, false), heightMarge,
                            heightMarge, true);
                    ImageSpan niceContract = new ImageSpan(getContext(), resized,
                            ImageSpan.ALIGN_BOTTOM);
                    ssbResultatAttendu.setSpan(niceContract, posDiez,
                            posDiez + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    resultatAttendu.setText(ssbResultatAttendu,
                            TextView.BufferType.SPANNABLE);
                    // The player's own result is built the same way from nbTricksPlayer,
                    // contractPlayer and declarerPlayer, reusing the dp30 size.
                    String szMonContrat = getString(R.string.Myresult_) + " # "
                            + Utils.formatNbTricksShiftOnly(getContext(),
                            response.nbTricksPlayer,
                            response.contractPlayer);
                    if (!"?".equals(response.declarerPlayer)) {
                        szMonContrat += " "
                                + String.format(getString(R.string.playedBy),
                                Utils.formatDeclarerLong(
                                        response.declarerPlayer,
                                        getContext()));
                    }
                    posDiez = szMonContrat.indexOf("#");
                    SpannableStringBuilder ssbMonContrat = new SpannableStringBuilder(
                            szMonContrat);
                    resized = Bitmap.createScaledBitmap(CacheBids.loadBitmap(getContext(),
                            response.contractPlayer, false),
                            heightMarge, heightMarge, true);
                    niceContract = new ImageSpan(getContext(), resized,
                            ImageSpan.ALIGN_BOTTOM);
                    ssbMonContrat.setSpan(niceContract, posDiez, posDiez + 1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    monContrat.setText(ssbMonContrat, TextView.BufferType.SPANNABLE);

                    final View mScrollView = global
                            .findViewById(R.id.donnescommentees_commentaire_scrollview);
                    // Scroll hint: a counter is kept in the preferences. While it is below 5, it
                    // is incremented, and the scroll view jumps down to y 5000 and is then
                    // animated back to the top, so the hint runs on the first five loads (counter
                    // 0 to 4). After that, the view is simply made visible.
                    SharedPreferences settings = getSharedPreferences("FunBridgePreferences", 0);
                    if (settings != null
                            && settings.getInt(
                            "donnesCommenteesCommentaireScroll", 0) < 5) {
                        settings.edit()
                                .putInt("donnesCommenteesCommentaireScroll",
                                        settings.getInt(
                                                "donnesCommenteesCommentaireScroll",
                                                0) + 1).apply();
                        mScrollView.scrollTo(0, 5000);
                        // After 123 ms the view is made visible while still scrolled down to 5000.
                        mScrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mScrollView.scrollTo(0, 5000);
                                mScrollView.setVisibility(View.VISIBLE);
                                mScrollView.scrollTo(0, 5000);
                            }
                        }, 123);
                        // After 500 ms, an ObjectAnimator given only the target value 0 animates
                        // scrollY from its current position back to the top over 1000 ms.
                        mScrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mScrollView.scrollTo(0, 5000);
                                mScrollView.setVisibility(View.VISIBLE);
                                mScrollView.scrollTo(0, 5000);
                                ObjectAnimator anim = ObjectAnimator.ofInt(
                                        mScrollView, "scrollY", 0);

                                AnimatorSet set = new AnimatorSet();
                                set.setDuration(1000);
                                set.play(anim);
                                set.start();
                            }
                        }, 500);
                        mScrollView.scrollTo(0, 5000);
                    } else {
                        mScrollView.setVisibility(View.VISIBLE);
                    }
                }
            }
            break;
            // Opens the game activity with the replay table, flagged both as a replay and as
            // coming from results.
            case REPLAY:
                ReplayResponse response = (ReplayResponse) message.getData()
                        .getSerializable("RSP");
                if (response != null) {
                    Intent intent = Utils
                            .getIntentForGameActivity(getParent());
                    intent.putExtra("isReplay", true);
                    intent.putExtra("isFromResults", true);
                    intent.putExtra("tableTournament",
                            response.tableTournament);
                    this.startActivityForResult(intent, 42);
                }
                break;
            // The reloaded author cache can only change the next-deal label.
            case LIST_AUTHOR_COMMENTED:
                updateNextDealText();
                break;
            // Any other message only hides the splash.
            default:
                splashOFF();
                break;
        }
    }

    /**
     * Reports learning progress for category 22. It reads linDonne and dealIndex from the
     * arguments (dealIndex is 0 when absent) and sends the SBx value, the chapter, the deal index
     * and a status ordinal of 2. The reply goes to the parent activity's handler. Any exception,
     * such as a missing linDonne, is logged and nothing is sent.
     */
    private void setLearningProgression() {
        try {
            LINdonne linDonne = (LINdonne) getArguments().getSerializable("linDonne");
            int dealIndex = getArguments().getInt("dealIndex");
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putString("sb_id", linDonne.SBx);
            // Leading '0' characters are removed from the chapter value before it is sent.
            bundle.putString("chapterID", linDonne.chapter.replaceFirst("^0+", ""));
            bundle.putInt("dealID", dealIndex);
            bundle.putInt("status_ordinal", 2);

            Communicator<SetLearningProgression> communicator = new Communicator<>(false,
                    bundle, getParent().getHandler(), URL.Url.SETLEARNINGPROGRESSION,
                    INTERNAL_MESSAGES.SET_LEARNING_PROGRESSION, getActivity(),
                    new TypeReference<FbResponse<SetLearningProgression>>() {
                    });
            communicator.start();
        }
        catch (Exception e) {
            Log.e(this.getClass().getName(), e.getMessage());
        }
    }
}
