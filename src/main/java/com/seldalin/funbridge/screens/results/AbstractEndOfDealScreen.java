/*
 * Shows the results of one played deal as an abstract fragment. It reads the deal id and category
 * from its arguments, wires the header, analysis texts and action buttons, and asks the server for
 * the deal result summary on every resume. Server replies come back as handler messages to
 * onHandle, which refreshes the views, starts a replay or the next tournament, registers for
 * federation tournaments, or sends a deal report. Fields such as dealID, tournament, categoryID
 * and currentResultDeal are shared state that each summary reply rewrites and that the click
 * handlers read. Subclasses supply chatroom opening, auto scroll and the most played contracts
 * zone, and an optional text-to-speech engine speaks the result.
 */
package com.seldalin.funbridge.screens.results;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.ad.AdManager;
import com.seldalin.funbridge.ad.AdRewardType;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.cache.CacheInfosTdj;
import com.seldalin.funbridge.cache.CachePrivateTournamentsSummary;
import com.seldalin.funbridge.cache.CacheTeamSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetDealResultSummaryResponse;
import com.seldalin.funbridge.responses.GetFederationSummaryResponse;
import com.seldalin.funbridge.responses.GetIOBCSummaryResponse;
import com.seldalin.funbridge.responses.GetInstantTournamentResponse;
import com.seldalin.funbridge.responses.GetSerieSummary2Response;
import com.seldalin.funbridge.responses.GetTrainingSummary2Response;
import com.seldalin.funbridge.responses.HomeTilesConfiguration;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.responses.RegisterTournamentFederationResponse;
import com.seldalin.funbridge.responses.ReplayResponse;
import com.seldalin.funbridge.responses.ViewGameResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.signalement.Convertion;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.AdInfo;
import com.seldalin.funbridge.webservices.Chatroom;
import com.seldalin.funbridge.webservices.ResultDeal;
import com.seldalin.funbridge.webservices.Tournament;
import com.seldalin.funbridge.webservices.TournamentFederation;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as two listeners: the handle listener that onResume registers with the parent activity
 * and onStop removes, and the init listener passed to the TextToSpeech engine created in
 * onActivityResult.
 */
public abstract class AbstractEndOfDealScreen extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, TextToSpeech.OnInitListener {

    /**
     * Id of the deal on screen. It can come from the arguments, from an activity result with code
     * 1804, from an INTERNAL_DEAL_ENDED message, or from the last entry of tournament.playerDeals.
     * Summary replies for any other id are dropped in onHandle, so this value decides which reply
     * gets applied.
     */
    protected String dealID;
    protected ResultDeal currentResultDeal;
    protected GetDealResultSummaryResponse currentGetDealResultSummaryResponse;
    /**
     * Copied from response.indexPlayerResult on each summary reply; it stays -1 until the first
     * reply arrives.
     */
    protected int currentDealPosition = -1;
    /**
     * dealIndex of the ResultDeal whose id matches dealID. The left header title shows it, so it
     * reads -1 before any reply has matched a deal.
     */
    protected int currentDealIndex = -1;
    /**
     * Rebuilt from response.result.listResultDeal on every summary reply. It is cleared first, so
     * the replies that each resume triggers never pile up duplicates.
     */
    protected List<ResultDeal> arrayListDeals = new ArrayList<>();
    /**
     * Defaults to true and is overwritten from the arguments. When false (live play), finished
     * series and challenges offer a next-tournament button and instant tournaments may show the
     * points popup.
     */
    protected boolean isFromArchives = true;
    /**
     * Only the initializer sets it in this class. When it is false, a successful play reply also
     * queues a back press before the game activity starts.
     */
    protected boolean isFromResults = true;
    /**
     * Category that drives the title, colours, visible buttons and which play endpoint is called.
     * It starts from the argument (default 1, the case the switches label training) and is
     * replaced by the tournament's own category on each summary reply.
     */
    public long categoryID = 1;
    public Tournament tournament;
    /**
     * Set only for category 15 when the summary reply carries a chatroom; every other reply resets
     * it to null.
     */
    protected Chatroom dealChatroom = null;
    /**
     * Last BIC summary reply. Once it is set, requestGetFederationSummary and onResumeBtnClicked
     * work from it instead of asking the server again.
     */
    private GetIOBCSummaryResponse mIOBCResponse;
    /**
     * Keeps the instant-tournament points popup to one showing per fragment instance, even though
     * each resume fetches the summary again.
     */
    private boolean mPopupInstantPointWonshown = false;

    /**
     * Subclass hooks: open the deal chatroom when its button is tapped, scroll back to the top
     * after a summary reply, and show or hide the most played contracts zone, which is hidden
     * while engine analysis is disabled.
     */
    protected abstract void openDealChatroom();
    protected abstract void doAutoScrollUp();
    protected abstract void updateMostPlayedContractZoneVisibility(boolean display);

    /**
     * Widget references that findViews fills once. Every update method assumes findViews has
     * already run.
     */
    private TextView screenTitle;
    private View helpBtn;
    private View headerLayout;
    private TextView headerTopText;
    private TextView headerLeftBlockTitle;
    private TextView dealRank;
    private TextView dealResult;
    private View headerRightBlock;
    private TextView headerRightBlockTitle;
    private View headerRightArrow;
    private TextView tournamentrank;
    private TextView tournamentresult;
    private View btnDealChatroom;
    private TextView btnDealChatroomTxt;
    private View badgeBtnDealChatroom;
    private TextView badgeBtnDealChatroomTxt;
    private View btnDealChatroomSeparator;
    private TextView voirTousContrats;
    private TextView voirTousJoueurs;
    private View replay;
    private View review;
    private View report;
    private TextView playOrResumeBtn;
    private TextView closeBtn;
    private TextView commentsBtn;
    private TextView analysedeladonne;
    private TextView jeudelacarte;
    private TextView pardeladonne;
    private View helpDealParBtn;

    /**
     * Order matters: parseArguments sets dealID and categoryID, findViews binds the widgets, and
     * initViews needs both. When the playVoices preference is on, it asks the platform to check
     * text-to-speech data. The answer comes back in onActivityResult with request code 321, which
     * creates the engine.
     */
    @Override
    public View createView(int layoutID, final LayoutInflater inflater, ViewGroup container) {
        global = inflater.inflate(layoutID, container, false);
        parseArguments();
        findViews();
        initViews();

        boolean playVoice = (getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getBoolean("playVoices", false));
        if (playVoice) {
            // If no activity can handle the check intent, startActivityForResult throws. The
            // exception is printed and the screen carries on without speech.
            try {
                Intent checkIntent = new Intent();
                checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                startActivityForResult(checkIntent, 321);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return global;
    }

    /**
     * Keeps a dealID that is already set and only falls back to the dealIDstr argument when it is
     * null. The fragment must have been given an arguments bundle, because its values are read
     * without a check.
     */
    protected void parseArguments() {
        Bundle bundle = getArguments();
        if (dealID == null) {
            dealID = bundle.getString("dealIDstr");
        }
        // categoryID defaults to 1 and isFromArchives to true when the keys are absent. Both are
        // read again on every createView.
        categoryID = bundle.getLong("categoryID", 1);
        isFromArchives = bundle.getBoolean("isFromArchives", true);

        // Récuperer infos pub interstitielle associé au screen, et afficher la pub interstitielle si besoin
        adInfo = (AdInfo) bundle.getSerializable("adInfo");

        // The interstitial is shown as soon as the arguments are parsed, before the layout is
        // returned, whenever the caller passed an adInfo.
        if (adInfo != null) {
            AdManager.INSTANCE.show(AdRewardType.INTERSTITIAL, adInfo.adId);
        }
    }

    private AdInfo adInfo;

    /**
     * The header widgets are looked up inside their left or right block, while the arrow, the
     * chatroom button and its separator are searched from the root. The separator may be missing
     * from a layout, which is why later code checks it for null.
     */
    protected void findViews() {
        screenTitle = global.findViewById(R.id.findedonne_tourID);
        helpBtn = global.findViewById(R.id.help);

        headerLayout = global.findViewById(R.id.header_content_layout);
        headerTopText = global.findViewById(R.id.findedonne_top_summary);

        View headerLeftBlock = headerLayout.findViewById(R.id.findedonne_leftpanel);
        headerLeftBlockTitle = headerLeftBlock.findViewById(R.id.findedonne_dealnumberleft);
        dealRank = headerLeftBlock.findViewById(R.id.findedonne_dealrank);
        dealResult = headerLeftBlock.findViewById(R.id.findedonne_dealresult);

        headerRightBlock = headerLayout.findViewById(R.id.findedonne_rightpanel);
        headerRightBlockTitle = headerRightBlock.findViewById(R.id.findedonne_rightpanel_title);
        headerRightArrow = global.findViewById(R.id.findedonne_rightpanel_fleche);
        tournamentrank = headerRightBlock.findViewById(R.id.findedonne_tournamentrank);
        tournamentresult = headerRightBlock.findViewById(R.id.findedonne_tournamentresult);

        btnDealChatroom = global.findViewById(R.id.btn_deal_chatroom);
        btnDealChatroomTxt = btnDealChatroom.findViewById(R.id.btn_deal_chatroom_txt);
        badgeBtnDealChatroom = btnDealChatroom.findViewById(R.id.btn_deal_chatroom_badge);

        badgeBtnDealChatroomTxt = badgeBtnDealChatroom.findViewById(R.id.btn_deal_chatroom_badge_txt);
        btnDealChatroomSeparator = global.findViewById(R.id.btn_deal_chatroom_separator);

        voirTousContrats = global.findViewById(R.id.findedonne_voirtouslescontrats);
        voirTousJoueurs = global.findViewById(R.id.findedonne_voirtouslesjoueurs);
        replay = global.findViewById(R.id.findedonne_replay);
        review = global.findViewById(R.id.findedonne_review);
        report = global.findViewById(R.id.report);
        playOrResumeBtn = global.findViewById(R.id.findedonne_resume);
        closeBtn = global.findViewById(R.id.findedonne_close);
        commentsBtn = global.findViewById(R.id.findedonne_voirlecommentaire);

        jeudelacarte = global.findViewById(R.id.findedonne_jeudelacarte);
        analysedeladonne = global.findViewById(R.id.findedonne_analysedumoteur);
        pardeladonne = global.findViewById(R.id.findedonne_pardeladonne);
        helpDealParBtn = global.findViewById(R.id.findedonne_pardeladonne_help);
    }

    /**
     * Puts the screen in its state before any reply. Title, colours and comments button follow the
     * argument category, the play button is hidden because updatePlayOrResumeTournament gets null,
     * and the chatroom button stays hidden until a private-tournament reply arrives.
     */
    protected void initViews() {
        updateScreenTitle();
        updateColorTheme();
        updateCommentsBtn();
        updatePlayOrResumeTournament(null);

        btnDealChatroom.setVisibility(View.GONE);
        if (btnDealChatroomSeparator != null) {
            btnDealChatroomSeparator.setVisibility(View.GONE);
        }

        // Replay offers a choice of replay type only when card-only replay is allowed; otherwise
        // it replays with bidding (skipBids false). Categories where replay is disabled get an
        // info popup instead of a request.
        replay.setVisibility(View.VISIBLE);
        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isReplayEnable(categoryID)) {
                    if (Utils.canReplayOnlyCards())
                        askReplayType();
                    else
                        restartDeal(false);
                } else {
                    Utils.popupInfo(getActivity(), getString(R.string.errorReplayUnavailable));
                }
            }
        });

        playOrResumeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResumeBtnClicked(v);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        // The report listener reads currentResultDeal when tapped, so it always reports whichever
        // deal the latest reply selected.
        report.setOnClickListener(new ViewGameForReport());

        // Both "see all" buttons open the same screen (the tablet variant when isTablette), with
        // the same deal and tournament. Only this one adds displayContractsRanking true. Both
        // return early until a summary reply has set tournament.
        voirTousContrats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tournament == null)
                    return;

                Bundle bundle = new Bundle();
                bundle.putString("dealIDstr", dealID);
                bundle.putLong("categoryID", categoryID);
                bundle.putInt("resultType", tournament.resultType);
                bundle.putSerializable("resultDeal", currentResultDeal);
                bundle.putSerializable("tournament", tournament);
                bundle.putBoolean("displayContractsRanking", true);

                SCREEN id = SCREEN.FIN_DE_DONNE_ALL_CONTRACTS;
                if (isTablette())
                    id = SCREEN.FIN_DE_DONNE_ALL_CONTRACTS_TABLETTE;
                getParent().switchContent(id, bundle);
            }
        });

        voirTousJoueurs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tournament == null)
                    return;

                Bundle bundle = new Bundle();
                bundle.putString("dealIDstr", dealID);
                bundle.putLong("categoryID", categoryID);
                bundle.putInt("resultType", tournament.resultType);
                bundle.putSerializable("resultDeal", currentResultDeal);
                bundle.putSerializable("tournament", tournament);

                SCREEN id = SCREEN.FIN_DE_DONNE_ALL_CONTRACTS;
                if (isTablette())
                    id = SCREEN.FIN_DE_DONNE_ALL_CONTRACTS_TABLETTE;
                getParent().switchContent(id, bundle);
            }
        });

        review.setVisibility(View.VISIBLE);

        headerRightBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderRightBlockClicked();
            }
        });

        helpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHelpForAncre(Utils.getAncreHelpForCategoryID(categoryID));
            }
        });

        helpDealParBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.maxContract));
                builder.setMessage(getString(R.string.maxContractExpl));
                builder.setPositiveButton(getString(R.string.Ok), null);
                builder.setCancelable(true);
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        // Opens the comment view for the current deal. It passes the tournament's own deal count
        // and category rather than the screen's categoryID.
        commentsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromResults", true);
                bundle.putString("dealIDstr", dealID);
                bundle.putInt("countDeal", tournament.countDeal);
                bundle.putLong("categoryID", tournament.categoryID);
                getParent().switchContent(SCREEN.COMMENT_VIEW, bundle);
            }

        });
    }

    /**
     * Opens the tournament ranking with offset -1 and the archive flag. It does nothing when the
     * fragment is detached or no summary reply has set tournament yet.
     */
    private void onHeaderRightBlockClicked() {
        if (!isAdded() || tournament == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("tournamentIDstr", tournament.tourIDstr);
        bundle.putLong("categoryID", categoryID);
        bundle.putInt("resultType", tournament.resultType);
        bundle.putBoolean("isFromArchives", isFromArchives);
        bundle.putInt("offset", -1);
        bundle.putSerializable("tournament", tournament);
        getParent().switchContent(SCREEN.RESULT_SCREEN_RANKING, bundle);
    }

    /**
     * Asks the server to replay the current deal, sending the stored bidding and card-play
     * convention profiles; skipBids true comes from the second choice of the replay-type popup.
     * The REPLAY branch of onHandle starts the game activity. Nothing is sent while no result deal
     * with an id is known.
     */
    protected void restartDeal(boolean skipBids) {
        if (currentResultDeal != null && currentResultDeal.dealIDstr != null) {
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putString("dealIDstr", currentResultDeal.dealIDstr);
            bundle.putLong("categoryID", categoryID);

            SharedPreferences prefs = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
            int profil = prefs.getInt("convention", 0);
            bundle.putInt("conventionProfil", profil);
            bundle.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));
            int cardsConventionProfile = prefs.getInt("cardsConventionProfile", 0);
            bundle.putInt("cardsConventionProfil", cardsConventionProfile);
            bundle.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));
            bundle.putBoolean("skipBids", skipBids);
            new Communicator<ReplayResponse>(false, bundle, getHandler(), URL.Url.REPLAY, INTERNAL_MESSAGES.REPLAY, getContext(), new TypeReference<FbResponse<ReplayResponse>>() {
            }).start();
        }
    }


    /**
     * Handles three cases in order. Result code 1804 with a dealIDstr switches the screen to that
     * deal. Request code 321 creates the TTS engine when the voice data check passed. Every result
     * then posts refreshParentState.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // receiving new dealIDstr to display
        if (resultCode == 1804 && data != null && data.hasExtra("dealIDstr")) {
            splashON();
            this.dealID = data.getStringExtra("dealIDstr");
            // The summary request is posted instead of called directly, and it checks isAdded
            // again because the fragment may be detached by the time the handler runs it.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        requestGetDealResultSummary(dealID);
                    }
                }
            });
        }

        // result of the TTS data check started in createView
        if (requestCode == 321) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                // Creates the engine at most once. onInit then records the status that
                // sayResultIfPossible checks.
                if (mTts == null) {
                    mTts = new TextToSpeech(getContext(), this);
                }
            }
        }

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                refreshParentState();
            }
        });
    }

    /**
     * Registers for handler messages before sending the request, so the reply can reach onHandle.
     * Every resume, including the return from the game activity, fetches the summary again. No
     * request is sent while dealID is null.
     */
    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
        requestGetDealResultSummary(dealID);
    }

    /**
     * After unregistering, replies that arrive while the screen is stopped are not handled here;
     * the fetch in onResume makes up for them.
     */
    @Override
    public void onStop() {
        super.onStop();
        getParent().unregisterHandleListener(this);
    }

    /**
     * msg.what must be an ordinal of INTERNAL_MESSAGES, because it indexes values() directly. Most
     * branches call splashOFF to clear the loading overlay that the matching request turned on.
     */
    @Override
    public void onHandle(Message msg) {
        INTERNAL_MESSAGES type = INTERNAL_MESSAGES.values()[msg.what];
        switch (type) {
            // A reply is applied only when its dealID equals the current one, so a late reply for
            // a deal the user has already left cannot overwrite the screen. The splash and the
            // scroll reset run in both cases.
            case GET_DEAL_RESULT_SUMMARY: {
                GetDealResultSummaryResponse response = (GetDealResultSummaryResponse) msg.getData().getSerializable("RSP");
                String dealID = msg.getData().getString("dealID");
                if (response != null && dealID != null && dealID.equals(this.dealID)) {
                    onGetDealResultSummaryResponseReceived(response);
                }
                splashOFF();
                doAutoScrollUp();
                break;
            }
            case GET_TRAINING_SUMMARY2:
                GetTrainingSummary2Response res = (GetTrainingSummary2Response) msg.getData().getSerializable("RSP");
                if (res != null) {
                    updateHeaderRightBlock(currentResultDeal, res);
                }
                splashOFF();
                break;

            // The federation play reply clears the splash and then falls through into the shared
            // play branch below, which handles every play message the same way.
            case PLAY_TOURNAMENT_FEDERATION:
                splashOFF();
            case PLAY_PRIVATE_TOURNAMENT:
            case PLAY_TOURNAMENT_DUEL:
            case PLAY_TEAM_TOURNAMENT:
            case PLAY_TOURNAMENT_SERIE2:
            case PLAY_TOURNAMENT_COMMENTED:
            case PLAY_TOURNAMENT_TRAINING:
            case PLAY_TOURNAMENT_TIMEZONE:
            case PLAY_INTERCLUB_TOURNAMENT:
            case PLAY_TOURNAMENT_BIC:
            case PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT:
                // use of PlayTournamentResponse used for several message needing similar response
                final PlayTournamentResponse res1 = (PlayTournamentResponse) msg.getData().getSerializable("RSP");
                if (res1 != null) {
                    // Preloads the interstitial named by the table's adInfo before the game
                    // starts. res1.tableTournament is dereferenced directly, so a non-null play
                    // reply is expected to carry a table.
                    if (res1.tableTournament.adInfo != null) {
                        AdManager.INSTANCE.loadInterstitialWithId(res1.tableTournament.adInfo.adId, getActivity());
                    }

                    // Both runnables go to the same handler, so when isFromResults is false the
                    // back press is queued ahead of the game launch.
                    Handler handler = getHandler();
                    if (!isFromResults) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded()) {
                                    FunBridgeActivity activity = getParent();
                                    if (activity != null) {
                                        activity.onBackPressed(true);
                                    }
                                }
                            }
                        });
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Pops this screen and the entries below it as
                            // removeThisFragFromBackStack describes, then starts the game activity
                            // with request code 42 and the new table.
                            removeThisFragFromBackStack();
                            FunBridgeActivity activity = getParent();
                            if (activity != null) {
                                Intent i = Utils.getIntentForGameActivity(getContext());
                                i.putExtra("isFromResults", false);
                                i.putExtra("tableTournament", res1.tableTournament);
                                i.putExtra("isFromArchives", isFromArchives);
                                activity.startActivityForResult(i, 42);
                            }
                        }
                    });
                }
                splashOFF();
                break;
            // Launches the game activity in replay mode with the replayed table. Here
            // isFromResults is true, unlike in the play branch, and the fragment itself starts the
            // activity.
            case REPLAY:
                splashOFF();
                ReplayResponse replyRes = (ReplayResponse) msg.getData().getSerializable("RSP");
                if (replyRes != null) {
                    Intent i1 = Utils.getIntentForGameActivity(getContext());
                    i1.putExtra("isReplay", true);
                    i1.putExtra("isFromResults", true);
                    i1.putExtra("tableTournament", replyRes.tableTournament);
                    startActivityForResult(i1, 42);
                }
                break;
            // Runs only when the fetched view contains a game. The second argument to the PBN
            // conversion is true when the deal's resultType is 2. The PBN text is then sent with
            // the player id, both convention sets, the engine version, the contract, the deal
            // index and the trick count.
            case REPORT_DEAL: {
                splashOFF();
                final ViewGameResponse rep = (ViewGameResponse) msg.getData().getSerializable("RSP");
                if (rep != null && rep.gameView != null && rep.gameView.game != null) {
                    String pbn = Convertion.dealToPBN(rep.gameView.game, currentResultDeal.resultType == 2, CurrentSession.getPlayerInfo().pseudo);
                    log("pbn:" + pbn);
                    argineReport(CurrentSession.getPlayerInfo().playerID, rep.gameView.game.conventionValue, rep.gameView.game.conventionProfil, categoryID, tournament.tourIDstr, currentResultDeal.dealIndex, rep.gameView.game.engineVersion, pbn, rep.gameView.game.contract, rep.gameView.game.dealIDstr, currentResultDeal.nbTricks, rep.gameView.game.cardsConventionValue, rep.gameView.game.cardsConventionProfil);
                }
            }
            break;

            // Switches to the ended deal when its id is supplied, otherwise keeps the current one,
            // and posts a summary refresh so the new result replaces the old one.
            case INTERNAL_DEAL_ENDED: {
                String dealIDstr = null;
                if (msg.getData().containsKey("dealIDstr")) {
                    dealIDstr = msg.getData().getString("dealIDstr");
                }
                if (dealIDstr != null) {
                    this.dealID = dealIDstr;
                }

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        requestGetDealResultSummary(dealID);
                    }
                });
            }
            splashOFF();
            break;

            // The serie reply itself is not read. It only triggers a rebuild of the play button
            // from the last summary, whose label uses the serie summary held in CurrentSession.
            case GET_SERIE_SUMMARY2:
                updatePlayOrResumeTournament(currentGetDealResultSummaryResponse);
                splashOFF();
                break;
            // The federation summary reply feeds handleFederationResponse, which may return home,
            // show the credit popup, or send a registration.
            case GET_FEDERATION_SUMMARY_AUTO_REGISTRATION:
                GetFederationSummaryResponse resGFS = (GetFederationSummaryResponse) msg.getData().getSerializable("RSP");
                splashOFF();
                if (resGFS != null) {
                    handleFederationResponse(resGFS);
                }
                break;

            // Reads back the tourID, date and dateEnd keys that handleFederationResponse put in
            // its request bundle. On success the popup offers Play only while server time lies
            // strictly between start and end, with a remaining-time warning; otherwise it offers
            // only Close, which returns to the federation home.
            case REGISTER_TOURNAMENT_FEDERATION:
                splashOFF();

                RegisterTournamentFederationResponse resFR = (RegisterTournamentFederationResponse) msg.getData().getSerializable("RSP");
                final String tourIDFR = msg.getData().getString("tourID");
                long dateStartFR = msg.getData().getLong("date");
                long dateEndFR = msg.getData().getLong("dateEnd");
                // Example: start 1000, end 5000 and server time 3000 give the Play button with
                // remaining time formatted from 2000. A server time of 6000, or exactly 1000,
                // gives the Close-only popup.
                long currentTimeFR = CurrentSession.getContextInfo().serverTime;
                if (resFR != null && resFR.result) {

                    String info = Utils.formatDateddMMMMHHmm(dateStartFR);
                    String infoPerso1 = getString(R.string.warningLimitedTime, Utils.formatRemainingTimeJHHMM(getContext(), dateEndFR - currentTimeFR));
                    String txtReg = getString(R.string.playerRegistered, info);

                    String message = txtReg;
                    if ((currentTimeFR > dateStartFR) && (currentTimeFR < dateEndFR))
                        message = message + " " + infoPerso1;
                    if ((currentTimeFR > dateStartFR) && (currentTimeFR < dateEndFR))
                        Utils.nativePopupDialog(getActivity(), getString(R.string.Felicitations), message, getString(R.string.Play),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        playTournoiFede(tourIDFR, FEDERATION.parseFederationFromCategoryID(categoryID));
                                    }
                                }, getString(R.string.Close), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        goBackToHome();
                                    }
                                }, true);
                    else
                        Utils.nativePopupDialog(getActivity(), getString(R.string.Felicitations), message, getString(R.string.Close),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        goBackToHome();
                                    }
                                }, null, null, true);
                }
                break;

            // Stores the BIC summary and shows the play button only when tournaments are available
            // and the status is QUALIFIERS, or FINALS with the player qualified. This branch never
            // hides the button and never clears the splash.
            case GET_BIC_TOURNAMENT_SUMMARY_NEXT:
                GetIOBCSummaryResponse resIOBC = (GetIOBCSummaryResponse) msg.getData().getSerializable("RSP");
                if (resIOBC != null) {
                    // On conserve la réponse du serveur
                    mIOBCResponse = resIOBC;

                    // Si jamais on a des compétitions dispo, on peut afficher le bouton NextTournament
                    if (resIOBC.nbAvailableTournaments > 0
                            && (resIOBC.status.equalsIgnoreCase("QUALIFIERS")
                            || (resIOBC.status.equalsIgnoreCase("FINALS") && resIOBC.qualified))) {
                        playOrResumeBtn.setVisibility(View.VISIBLE);
                    }
                }
                break;

            // Starts the instant tournament the server returned through the federation play call,
            // whose reply comes back as PLAY_TOURNAMENT_FEDERATION.
            case GET_INSTANT_TOURNAMENT:
                GetInstantTournamentResponse instantTournamentResponse = (GetInstantTournamentResponse) msg.getData().getSerializable("RSP");
                if (instantTournamentResponse != null) {
                    playTournoiFede(instantTournamentResponse.tournament.tourID, FEDERATION.parseFederationFromCategoryID(categoryID));
                }
                break;

            // Any other message type, including the view-game replies of ViewGame, only clears the
            // splash here.
            default:
                splashOFF();
                break;
        }
    }

    /**
     * Starts a federation tournament by id and sends the stored convention preferences. Nothing is
     * sent if either argument is null. The reply goes to the parent's handler as
     * PLAY_TOURNAMENT_FEDERATION.
     */
    private void playTournoiFede(String tournamentID, FEDERATION f) {
        if (tournamentID != null && f != null) {
            Bundle bundle = new Bundle();
            bundle.putString("federation", f.toString());
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putString("tournamentID", tournamentID);

            SharedPreferences prefs = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
            int profil = prefs.getInt("convention", 0);
            bundle.putInt("conventionProfil", profil);
            bundle.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));
            int cardsConventionProfile = prefs.getInt("cardsConventionProfile", 0);
            bundle.putInt("cardsConventionProfil", cardsConventionProfile);
            bundle.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));
            new Communicator<PlayTournamentResponse>(false, bundle, getParent().getHandler(), URL.Url.PLAYTOURNAMENTFEDERATION, INTERNAL_MESSAGES.PLAY_TOURNAMENT_FEDERATION, getActivity(), new TypeReference<FbResponse<PlayTournamentResponse>>() {
            }).start();
        }
    }

    /**
     * Same convention payload as the federation play call, but without a tournament id or
     * federation. The reply comes back as PLAY_TOURNAMENT_BIC through the parent's handler.
     */
    private void playTourBIC() {
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());

        SharedPreferences prefs = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        int profil = prefs.getInt("convention", 0);
        bundle.putInt("conventionProfil", profil);
        bundle.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));
        int cardsConventionProfile = prefs.getInt("cardsConventionProfile", 0);
        bundle.putInt("cardsConventionProfil", cardsConventionProfile);
        bundle.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));

        new Communicator<PlayTournamentResponse>(false, bundle, getParent().getHandler(), URL.Url.PLAYTOURNAMENTBIC, INTERNAL_MESSAGES.PLAY_TOURNAMENT_BIC, getActivity(), new TypeReference<FbResponse<PlayTournamentResponse>>() {
        }).start();
    }

    /**
     * Walks the federation's tournaments in the order the server sent them and skips the one just
     * finished as well as any with status 0, 3 or 4. The first tournament that decides something
     * ends the loop: one already registered returns home, too little credit shows the credit
     * popup, and one that passes shouldRegister sends a registration.
     */
    private void handleFederationResponse(GetFederationSummaryResponse resfede) {
        FEDERATION f = FEDERATION.parseFederationFromCategoryID(categoryID);
        for (TournamentFederation tf : resfede.tournaments) {
            if (tournament.tourIDstr.equals(tf.tourID) == false && tf.status != 3 && tf.status != 4 && tf.status != 0) {
                // For any tournament that reaches this line the status test always holds, so an
                // open tournament the player already joined sends them back to the federation
                // home.
                if(tf.isPlayerRegistered && (tf.status != 3 && tf.status != 4)){
                    goBackToHome();
                    break;
                } else {
                    long currentTime = CurrentSession.getContextInfo().serverTime;
                    long dateStart = tf.dateStart;
                    long limit = tf.dateEnd;
                    long dateEnd = tf.dateEnd;
                    // A registration is tried only when dateEnd minus server time exceeds 120 per
                    // deal. With 24 deals the threshold is 2880, so 3000 left qualifies and 2500
                    // is skipped by the continue.
                    long timeNeededToFinishTournament = (tf.nbDeals * 120);
                    long timeCloseRegistration = limit - currentTime;
                    // Null types on both sides become empty strings and are written back into the
                    // objects, so shouldRegister can call equalsIgnoreCase on them.
                    String tf_type = tf.type;
                    if (tf_type == null)
                        tf_type = "";
                    tf.type = tf_type;
                    String tour_type = tournament.type;
                    if (tournament.type == null)
                        tour_type = "";
                    tournament.type = tour_type;
                    if (timeCloseRegistration > timeNeededToFinishTournament) {
                        // The cost is checked against the credit before registering. The popup
                        // wording depends on useDiamonds, and the loop stops there.
                        if (tf.cost > resfede.credit) {
                            showPopupNotEnoughtCredit(f, resfede.useDiamonds);
                            break;
                        } else {
                            // If shouldRegister refuses, the loop goes on to the next tournament
                            // without sending anything.
                            boolean shouldRegister = shouldRegister(tf);
                            if (shouldRegister) {
                                splashON();
                                Bundle bundle = new Bundle();
                                bundle.putString("sessionId", CurrentSession.getSessionID());
                                FEDERATION f_result = FEDERATION.parseFederationFromCategoryID(categoryID);
                                if (f_result != null) {
                                    bundle.putString("federation", f_result.toString());
                                }
                                // initier une inscription
                                bundle.putString("tourID", tf.tourID);
                                bundle.putLong("date", dateStart);
                                bundle.putLong("dateEnd", dateEnd);
                                bundle.putBoolean("register", true);
                                // The reply arrives in onHandle as REGISTER_TOURNAMENT_FEDERATION,
                                // which reads tourID, date and dateEnd from the message data under
                                // the same keys used here.
                                new Communicator<RegisterTournamentFederationResponse>(false, bundle, getParent().getHandler(), URL.Url.REGISTERTOURNAMENTFEDERATION, INTERNAL_MESSAGES.REGISTER_TOURNAMENT_FEDERATION, getActivity(), new TypeReference<FbResponse<RegisterTournamentFederationResponse>>() {
                                }).start();
                                break;
                            }
                        }
                    } else {
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Works from a stored BIC summary. If the credit is below the cost, the credit popup is shown
     * with no federation; otherwise the BIC play request is sent.
     */
    private void handleIOBCResponse(GetIOBCSummaryResponse resIOBC) {
        if (resIOBC.credit < resIOBC.cost) {
            showPopupNotEnoughtCredit(null, true);
        } else {
            playTourBIC();
        }
    }

    /**
     * Example, with case-insensitive type checks: after a tour type 1 serie tournament, a
     * candidate of tour type 2 with another type string returns false. After any other tournament,
     * only a tour type 1 candidate of the serie type returns false.
     */
    private boolean shouldRegister(TournamentFederation tf) {
        int local_type = tournament.tourType;
        String local_type_txt = tournament.type;
        // after a "tourFFB34Serie" tournament, refuse tournaments that are neither of tour type 1 nor "tourFFB34Serie";
        // otherwise refuse only "tourFFB34Serie" tournaments of tour type 1
        boolean bypass34serieInterne = local_type == 1 && local_type_txt.equalsIgnoreCase("tourFFB34Serie");
        if (!bypass34serieInterne) {
            if (tf.tourType == 1 && tf.type.equalsIgnoreCase("tourFFB34Serie"))
                return false;
            else {
                return true;
            }
        } else {
            if (tf.tourType != 1 && tf.type.equalsIgnoreCase("tourFFB34Serie") == false)
                return false;
            else {
                return true;
            }
        }
    }

    /**
     * Pops back to the federation's home screen by its SCREEN name. It does nothing for a category
     * with no FEDERATION or when the parent is not a MenusActivity.
     */
    private void goBackToHome() {
        FEDERATION f = FEDERATION.parseFederationFromCategoryID(categoryID);
        if (f != null) {
            SCREEN sc = f.getScreen();
            if (getParent() instanceof MenusActivity) {
                ((MenusActivity) getParent()).backToSpecificFragment(sc.name());
            }
        }
    }

    /**
     * Central refresh. It stores the reply, adopts the tournament and its category, picks the
     * current deal, then rebuilds each widget in a fixed order. Title and colours are redone
     * because categoryID may differ from the argument value. Follow-up requests then run: serie
     * summary for 8, training summary for 1, and federation or BIC checks once every deal is
     * played.
     */
    protected void onGetDealResultSummaryResponseReceived(GetDealResultSummaryResponse response) {
        this.currentGetDealResultSummaryResponse = response;
        this.currentDealPosition = response.indexPlayerResult;
        this.categoryID = response.result.tournament.categoryID;
        this.tournament = response.result.tournament;
        // Records the tournament id in CurrentSession so other screens can read which tournament
        // the results belong to.
        CurrentSession.resultScreenTournamentIDstr = response.result.tournament.tourIDstr;

        // When no deal id was known, the last id in playerDeals becomes the current deal. That id
        // is also the one later replies are filtered against.
        if (dealID == null && this.tournament.playerDeals != null && !this.tournament.playerDeals.isEmpty()) {
            dealID = this.tournament.playerDeals.get(this.tournament.playerDeals.size() - 1);
        }

        arrayListDeals.clear();
        // Matching is case-insensitive. If no deal matches, currentResultDeal and currentDealIndex
        // keep their previous values, and the header is drawn from those.
        for (ResultDeal rd : response.result.listResultDeal) {
            arrayListDeals.add(rd);
            if (rd.dealIDstr.compareToIgnoreCase(dealID) == 0)
            {
                currentResultDeal = rd;
                currentDealIndex = rd.dealIndex;
            }
        }
        updateScreenTitle();
        updateColorTheme();
        onCurrentResultDealUpdated(currentResultDeal);
        updateDealAnalysis(response);
        updateCardPlayAnalysis(response);
        updateDealPar(response);
        updateAllPlayersAllContractBtnViews(response);
        updateReviewBtn(response, currentResultDeal);
        updateReplayBtn(response);
        updateReportBtn(currentResultDeal);
        updatePrivateTournamentChatroomViews(response.chatroom);
        updateCommentsBtn();
        updatePlayOrResumeTournament(response);
        showPopupInstantTournamentPointsWon(response);
        updateMostPlayedContractZoneVisibility(isEngineAnalysisEnabled(response));

        // Only the serie and training categories need an extra summary: the serie reply refreshes
        // the play button and the training reply fills the right header block.
        int intCategoryId = (int) categoryID;
        switch (intCategoryId) {
            case 8: // SERIE
                requestGetSerieSummary();
                break;
            case 1: // TRAINING
                requestGetTrainingSummary();
                break;
        }
        // For a finished federation or BIC (32) tournament the play button becomes a
        // next-tournament button. BIC hides it until availability is known; federation categories
        // show it at once. The listener is set again so a click goes to onResumeBtnClicked.
        if (FEDERATION.isFederationTournamentCategory(categoryID) || categoryID == 32) {
            if (tournament != null && tournament.resultPlayer != null && tournament.resultPlayer.nbDealPlayed >= tournament.countDeal) {
                if (tournament.categoryID == 32) {
                    playOrResumeBtn.setVisibility(View.GONE);
                    requestGetFederationSummary();
                } else {
                    playOrResumeBtn.setVisibility(View.VISIBLE);
                }
                // Instant tournaments get the next-tournament label; any other type, including a
                // missing one, gets the subscribe label.
                String t_type = tournament.type;
                if (t_type == null)
                    t_type = "";
                if (t_type != null && t_type.equalsIgnoreCase("instant"))
                    playOrResumeBtn.setText(R.string.NextTournament);
                else
                    playOrResumeBtn.setText(R.string.subscribeNextTournament);
                playOrResumeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onResumeBtnClicked(view);
                    }
                });
            }
        }
    }

    /**
     * Applies only to live play of an instant tournament whose deals are all played, and only once
     * per fragment. The popup lists the points formatted by the federation, and for every
     * federation except FEDERATION.PF it adds the line from formatNbPointsWon.
     */
    private void showPopupInstantTournamentPointsWon(GetDealResultSummaryResponse gdrsr) {
        // Si on est dans un tournoi instantané qui vient de se terminer, on peut afficher une popup
        // avec les points gagnés
        if (!isFromArchives
                && gdrsr.result.tournament.type != null && gdrsr.result.tournament.type.equalsIgnoreCase("instant")
                && gdrsr.result.tournament.resultPlayer.nbDealPlayed == gdrsr.result.tournament.countDeal
                && !mPopupInstantPointWonshown) {

            FEDERATION federationEnum = FEDERATION.parseFederationFromCategoryID(categoryID);

            String title = getString(R.string.Felicitations);
            String pfPointsWonString = getString(R.string.won_pf_points, federationEnum.formatFederationMasterPointsDoubleScore(gdrsr.result.tournament.resultPlayer.fbPoints.doubleValue()));
            String pointsWonTxt = federationEnum.formatNbPointsWon(getContext(), gdrsr.result.tournament.resultPlayer.masterPoints);

            StringBuilder messageText = new StringBuilder();
            messageText.append(pfPointsWonString);
            messageText.append("\n");
            if (federationEnum != FEDERATION.PF) {
                messageText.append(pointsWonTxt);
            }
            Utils.popupInfo(getActivity(), title, messageText.toString(), true);
            mPopupInstantPointWonshown = true;
        }
    }

    /**
     * For a federation category, fetches its summary, whose reply may auto-register the player.
     * The BIC branch is reached only when the category has no FEDERATION; it decides the button
     * from a stored BIC summary or requests one. The splash is turned on in every case.
     */
    private void requestGetFederationSummary() {
        splashON();
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        FEDERATION f = FEDERATION.parseFederationFromCategoryID(categoryID);
        if (f != null) {
            bundle.putString("federation", f.toString());
            new Communicator<GetFederationSummaryResponse>(false, bundle, getHandler(), URL.Url.GETFEDERATIONSUMMARY, INTERNAL_MESSAGES.GET_FEDERATION_SUMMARY_AUTO_REGISTRATION, getContext(), new TypeReference<FbResponse<GetFederationSummaryResponse>>() {
            }).start();
        } else if (categoryID == 32) {
            // With a stored reply, the button follows the same availability test as the
            // GET_BIC_TOURNAMENT_SUMMARY_NEXT branch of onHandle, so no second request is sent.
            if (mIOBCResponse != null) {
                // réponse serveur déjà reçue, on peut updater le bouton
                if (mIOBCResponse.nbAvailableTournaments > 0
                        && (mIOBCResponse.status.equalsIgnoreCase("QUALIFIERS")
                        || (mIOBCResponse.status.equalsIgnoreCase("FINALS") && mIOBCResponse.qualified))) {
                    playOrResumeBtn.setVisibility(View.VISIBLE);
                }
            } else {
                // pas de réponse reçue pour le moment, on envoie la demande
                new Communicator<GetIOBCSummaryResponse>(false, bundle, getHandler(), URL.Url.GETBICTOURNAMENTSUMMARY, INTERNAL_MESSAGES.GET_BIC_TOURNAMENT_SUMMARY_NEXT, getContext(), new TypeReference<FbResponse<GetIOBCSummaryResponse>>() {
                }).start();
            }
        }
    }

    /**
     * No splash is turned on here. Its reply, GET_SERIE_SUMMARY2, only refreshes the play button.
     */
    private void requestGetSerieSummary() {
        Bundle b = new Bundle();
        b.putString("sessionId", CurrentSession.getSessionID());
        new Communicator<GetSerieSummary2Response>(false, b, getHandler(), URL.Url.GETSERIESUMMARY2, INTERNAL_MESSAGES.GET_SERIE_SUMMARY2, getContext(), new TypeReference<FbResponse<GetSerieSummary2Response>>(){}).start();
    }

    /**
     * Refreshes the header and speaks the result. resultDeal may be null when no deal in the reply
     * matched dealID.
     */
    protected void onCurrentResultDealUpdated(ResultDeal resultDeal) {
        updateHeaderViews(resultDeal);
        sayResultIfPossible(resultDeal);
    }

    // REFRESH WIDGETS

    private void updateScreenTitle() {
        // Commented (9) also reveals the comments button, private (15) uses the tournament name
        // once known, and other categories take the game-mode title from TextUtils.
        int intCategoryId = (int) categoryID;
        switch (intCategoryId) {
            case 9: // Commented
                screenTitle.setText(getString(R.string.CommentedTournaments));
                commentsBtn.setVisibility(View.VISIBLE);
                break;
            case 1: // Training
                screenTitle.setText(getString(R.string.donneslibres));
                break;

            case 15: // Private
                String title = getString(R.string.privateTournaments);
                if (tournament != null) {
                    title = tournament.name;
                }
                screenTitle.setText(title);
                break;
            default:
                screenTitle.setText(TextUtils.getGameModeTitleForCategoryId((int) categoryID));
                break;
        }
    }

    /**
     * Called both before and after each reply, so it hides the button again if the category taken
     * from the tournament is not 9.
     */
    private void updateCommentsBtn() {
        commentsBtn.setVisibility(categoryID == 9 ? View.VISIBLE : View.GONE);
    }

    private void updateHeaderViews(ResultDeal resultDeal) {
        updateHeaderTextView(resultDeal);
        updateHeaderLeftBlock(resultDeal);
        updateHeaderRightBlock(resultDeal, null);
    }

    /**
     * Training (1) shows totals from the training summary, with dashes until that arrives, and its
     * block is not clickable. Other categories show the tournament result and rank and open the
     * ranking on tap. A null resultDeal or tournament turns the block into dashes with no
     * listener.
     */
    private void updateHeaderRightBlock(ResultDeal resultDeal, GetTrainingSummary2Response getTrainingSummary2Response) {
        // Update header right block title
        updateHeaderRightBlockTitle(resultDeal);

        // update header right block content
        if (categoryID == 1) {
            if (getTrainingSummary2Response == null) {
                tournamentresult.setText(getString(R.string.FBtiret));
                tournamentrank.setText(getString(R.string.FBtiret));
            } else {
                // With no deal, resultType defaults to 1, so MP totals are shown. Any other type
                // shows IMP totals and the count of IMP deals played.
                int resultType = 1;
                if (resultDeal != null) {
                    resultType = resultDeal.resultType;
                }
                if (resultType != 1) {
                    tournamentresult.setText(Utils.formatResult(2, getTrainingSummary2Response.cumulResultIMP, true, 1));
                    tournamentrank.setText(TextUtils.formatDealsCount(getContext(), getTrainingSummary2Response.nbPlayedDealIMP));
                } else {
                    tournamentresult.setText(Utils.formatResult(1, getTrainingSummary2Response.cumulResultMP, true, 1));
                    tournamentrank.setText(TextUtils.formatDealsCount(getContext(), getTrainingSummary2Response.nbPlayedDealMP));
                }
            }
            headerRightArrow.setVisibility(View.INVISIBLE);
            headerRightBlock.setOnClickListener(null);
        } else {
            if (resultDeal == null || tournament == null) {
                tournamentresult.setText(getString(R.string.FBtiret));
                tournamentrank.setText(getString(R.string.FBtiret));
                headerRightArrow.setVisibility(View.INVISIBLE);
                headerRightBlock.setOnClickListener(null);
            } else {
                tournamentresult.setText(Utils.formatResult(tournament.resultType, tournament.resultPlayer.result, true, tournament.resultPlayer.nbDealPlayed));
                // A total player count of zero or less shows a dash instead of a rank such as
                // 3/120.
                if (tournament.resultPlayer.nbTotalPlayer <= 0) {
                    tournamentrank.setText(getString(R.string.FBtiret));
                } else {
                    tournamentrank.setText(Utils.formatRank(getContext(), tournament.resultPlayer.rank, tournament.resultPlayer.nbTotalPlayer, false, true));
                }
                headerRightArrow.setVisibility(View.VISIBLE);
                headerRightBlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onHeaderRightBlockClicked();
                    }
                });
            }
        }
    }

    /**
     * Training titles follow the deal's result type. For other categories the title changes only
     * once every deal is played, and stays as before otherwise.
     */
    private void updateHeaderRightBlockTitle(ResultDeal resultDeal) {
        if (categoryID == 1) {
            int resultType = 1;
            if (resultDeal != null) {
                resultType = resultDeal.resultType;
            }
            if (resultType != 1) {
                headerRightBlockTitle.setText(getString(R.string.Total_IMP));
            } else {
                headerRightBlockTitle.setText(getString(R.string.Average));
            }
        } else {
            if (tournament != null && tournament.resultPlayer.nbDealPlayed == tournament.countDeal) {
                headerRightBlockTitle.setText(getString(R.string.rankingfortournament));
            }
        }
    }

    /**
     * Picks the header and button colours by category group. The blue and interclub groups take
     * the first colour of home tile 39 or 49 when configured and tint the button drawable with
     * SRC_ATOP; otherwise they fall back to fixed resources.
     */
    private void updateColorTheme() {
        if (Utils.isGreenTournamentCategory(categoryID)) {
            headerLayout.setBackgroundResource(R.color.FunBridgeVert);
            playOrResumeBtn.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow);
        } else if (Utils.isYellowTournamentCategory(categoryID)) {
            headerLayout.setBackgroundResource(R.color.FunBridgeJaune);
            playOrResumeBtn.setBackgroundResource(R.drawable.rectangle_jaune_with_shadow);
        } else if (Utils.isBlueTournamentCategory(categoryID)) {
            HomeTilesConfiguration.HomeSubItem item = Utils.getHomeItem(CurrentSession.home, 39);
            if (item != null && item.colors != null && item.colors.length > 0) {
                headerLayout.setBackgroundColor(Utils.colorRGBAToRGB(item.colors[0]));
                playOrResumeBtn.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow);
                // The drawable is set first and then tinted, because setting a new background
                // resource would replace the tinted one.
                if (playOrResumeBtn.getBackground() != null) {
                    playOrResumeBtn.getBackground().setColorFilter(Utils.colorRGBAToRGB(item.colors[0]), PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                headerLayout.setBackgroundResource(R.color.blue700);
                playOrResumeBtn.setBackgroundResource(R.drawable.rectangle_blue700_with_shadow);
            }
        } else if (Utils.isColorInterclubTournamentCategory(categoryID)) {
            HomeTilesConfiguration.HomeSubItem item = Utils.getHomeItem(CurrentSession.home, 49);
            if (item != null && item.colors != null && item.colors.length > 0) {
                headerLayout.setBackgroundColor(Utils.colorRGBAToRGB(item.colors[0]));
                playOrResumeBtn.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow);
                if (playOrResumeBtn.getBackground() != null) {
                    playOrResumeBtn.getBackground().setColorFilter(Utils.colorRGBAToRGB(item.colors[0]), PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                headerLayout.setBackgroundResource(R.color.ffbGreenBackground);
                playOrResumeBtn.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow);
                if (playOrResumeBtn.getBackground() != null && getContext() != null) {
                    playOrResumeBtn.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.ffbGreenBackground), PorterDuff.Mode.SRC_ATOP);
                }
            }
        } else {
            headerLayout.setBackgroundResource(R.color.FunBridgeRouge);
            playOrResumeBtn.setBackgroundResource(R.drawable.rectangle_rouge_with_shadow);
        }
    }

    /**
     * Review stays unclickable while engine analysis is off, when the score is -32000, or when the
     * contract is PA (compared case-insensitively). Otherwise a ViewGame listener bound to this
     * deal is attached. Only clickability changes in the first case; an earlier listener is left
     * in place.
     */
    private void updateReviewBtn(GetDealResultSummaryResponse response, ResultDeal resultDeal) {
        boolean isEngineAnalysisEnabled = isEngineAnalysisEnabled(response);

        if (!isEngineAnalysisEnabled || resultDeal.score == -32000 || resultDeal.contract.compareToIgnoreCase("PA") == 0) {
            review.setClickable(false);
        } else {
            review.setOnClickListener(new ViewGame(resultDeal));
            review.setClickable(true);
        }
    }

    /**
     * Only clickability follows the analysis state; the replay click handler set in initViews
     * stays attached.
     */
    private void updateReplayBtn(GetDealResultSummaryResponse response) {
        boolean isEngineAnalysisEnabled = isEngineAnalysisEnabled(response);

        if (!isEngineAnalysisEnabled) {
            replay.setClickable(false);
        } else {
            replay.setClickable(true);
        }
    }

    /**
     * Report stays unclickable when no deal matched or when the score is -32000.
     */
    private void updateReportBtn(ResultDeal resultDeal) {
        if (resultDeal == null || resultDeal.score == -32000) {
            report.setClickable(false);
        } else {
            report.setClickable(true);
        }
    }

    /**
     * Builds a line with a '#' placeholder that the contract icon replaces, such as "<Deal> 3/20 -
     * <declarer> <hasplayed> # <Result> <tricks>", or "<Deal> 3/20 - #" when nothing was played.
     * Training drops the deal prefix. The index and icon come from currentResultDeal, and the text
     * from the parameter.
     */
    private void updateHeaderTextView(ResultDeal resultDeal) {
        String descStr = getString(R.string.Deal)
                + getString(R.string.FBespace)
                + currentResultDeal.dealIndex
                + getString(R.string.FBslash)
                + tournament.countDeal;
        String desc = "";
        // A score of -32000 or a PA contract leaves only the placeholder, so the icon is the only
        // content after the prefix.
        if (resultDeal.score != -32000 && resultDeal.contract.compareToIgnoreCase("PA") != 0) {
            String declarer = Utils.formatDeclarerLong(resultDeal.declarer, getContext());
            String nbTricks = Utils.formatNbTricks(getContext(), resultDeal.nbTricks, resultDeal.contract);
            desc = declarer + " " + getString(R.string.hasplayed) + " # " + getString(R.string.Result) + " " + nbTricks;

            SharedPreferences prefs = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
            boolean frenchDisplay = prefs.getBoolean("levFrenchDisplay", true);
            if (frenchDisplay) {
                desc += " " + getString(R.string.trick_s_);
            }
        } else {
            desc = "#";
        }

        // Only non-training categories get the "Deal n/N" prefix joined by the spaced dash
        // separator.
        if (categoryID != 1) {
            desc = descStr + getString(R.string.FBespacetiretespace) + desc;
        }

        // indexOf finds the first '#'. Each branch of desc adds one, so the image span always has
        // a target character to replace.
        int contractImgIndex = desc.indexOf("#");
        SpannableStringBuilder builder = new SpannableStringBuilder(desc);

        // The cached contract bitmap is scaled to the dp30 dimension in pixels, square, and
        // aligned to the text bottom.
        Float resId = getResources().getDimension(R.dimen.dp30);
        int midPixelSize = resId.intValue();

        Bitmap smallContract = CacheBids.loadBitmap(getContext(), currentResultDeal.contract, false);
        Bitmap goodContract = Bitmap.createScaledBitmap(smallContract, midPixelSize, midPixelSize, true);

        builder.setSpan(new ImageSpan(getContext(), goodContract, ImageSpan.ALIGN_BOTTOM), contractImgIndex, contractImgIndex + 1, 0x12);
        headerTopText.setText(builder, TextView.BufferType.SPANNABLE);
    }

    private void updateHeaderLeftBlock(ResultDeal resultDeal) {
        updateHeaderLeftBlockTitle();
        updateRankAndResultView(resultDeal);
    }

    /**
     * Training shows the Result label. Other categories show "Deal" plus currentDealIndex, for
     * example "Deal 3".
     */
    private void updateHeaderLeftBlockTitle() {
        String title = categoryID == 1 ? getString(R.string.Result) : String.format("%s %s", getString(R.string.Deal), currentDealIndex);
        headerLeftBlockTitle.setText(title);
    }

    /**
     * Rank and result of the deal itself, formatted like "5/120" and by resultType; with no
     * matching deal both show dashes.
     */
    private void updateRankAndResultView(ResultDeal resultDeal) {
        if (resultDeal == null) {
            dealRank.setText(getString(R.string.FBtiret));
            dealResult.setText(getString(R.string.FBtiret));
        } else {
            dealRank.setText(Utils.formatRank(getContext(), resultDeal.rank, resultDeal.nbTotalPlayer, false, true));
            dealResult.setText(Utils.formatResult(resultDeal.resultType, resultDeal.result, true, 1));
        }
    }

    /**
     * Analysis, card play and par texts all go through Utils.formatStringFinDeDonne. A null reply
     * shows the not-available text.
     */
    private void updateDealAnalysis(GetDealResultSummaryResponse response) {
        if (response == null) {
            analysedeladonne.setText(getString(R.string.informationNotAvailable));
        } else {
            analysedeladonne.setText(Utils.formatStringFinDeDonne(getContext(), response.analysis));
        }
    }

    private void updateCardPlayAnalysis(GetDealResultSummaryResponse response) {
        if (response == null) {
            jeudelacarte.setText(getString(R.string.informationNotAvailable));
        } else {
            jeudelacarte.setText(Utils.formatStringFinDeDonne(getContext(), response.cardPlay));
        }
    }

    /**
     * The par is withheld for federation and BIC tournaments whose reply has no most played
     * contracts, the same test as isUnclosedFederalTournament.
     */
    private void updateDealPar(GetDealResultSummaryResponse response) {
        if (response == null || (FEDERATION.isFederationTournamentCategory(categoryID) || categoryID == 32) && (response.mostPlayedContracts == null || response.mostPlayedContracts.isEmpty())) {
            pardeladonne.setText(getString(R.string.informationNotAvailable));
        } else {
            pardeladonne.setText(Utils.formatStringFinDeDonne(getContext(), response.par));
        }
    }

    /**
     * The counts come from the reply, for example "see all contracts (12)" and "see all players
     * (87)".
     */
    private void updateAllPlayersAllContractBtnViews(GetDealResultSummaryResponse response) {
        if (response == null) {
            voirTousContrats.setText(getString(R.string.VoirTousLesContrats));
            voirTousJoueurs.setText(getString(R.string.VoirTousLesJoueurs));
        } else {
            voirTousContrats.setText(String.format("%s (%s)", getString(R.string.VoirTousLesContrats), response.nbContracts));
            voirTousJoueurs.setText(String.format("%s (%s)", getString(R.string.VoirTousLesJoueurs), response.nbPlayers));
        }
    }

    /**
     * Only private tournaments (15) with a chatroom show the button. Any other case clears
     * dealChatroom and removes the listener, so openDealChatroom cannot be reached.
     */
    private void updatePrivateTournamentChatroomViews(Chatroom chatroom) {
        if (categoryID != 15 || chatroom == null) {
            this.dealChatroom = null;
            btnDealChatroom.setOnClickListener(null);
            setBtnChatroomVisibility(View.GONE);
        } else {
            this.dealChatroom = chatroom;

            int nbUnreadMessages = chatroom.nbUnreadMessages;
            // The badge is hidden for zero or negative counts; otherwise TextUtils.formatBadge
            // formats the count.
            if (nbUnreadMessages <= 0) {
                badgeBtnDealChatroom.setVisibility(View.GONE);
            } else {
                badgeBtnDealChatroomTxt.setText(TextUtils.formatBadge(nbUnreadMessages));
                badgeBtnDealChatroom.setVisibility(View.VISIBLE);
            }
            btnDealChatroomTxt.setText(Utils.formatChatroomName(getContext(), chatroom.nameTemplate, chatroom.name));
            btnDealChatroom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDealChatroom();
                }
            });
            setBtnChatroomVisibility(View.VISIBLE);
        }
    }

    /**
     * First case: an unfinished tournament, or any training deal, shows Resume when
     * currentDealIndex is above 0, the discover label for a player with at most one deal played,
     * or Next deal otherwise. Second case: serie (8) or challenge (10, 29) results outside
     * archives show Next tournament. All other cases hide the button and drop its listener.
     */
    private void updatePlayOrResumeTournament(GetDealResultSummaryResponse response) {
        if (response != null &&
                ((response.result.tournament.resultPlayer != null && response.result.tournament.resultPlayer.nbDealPlayed < response.result.tournament.countDeal) || categoryID == 1)) {
            if (response.result.tournament.currentDealIndex > 0)
                playOrResumeBtn.setText(getString(R.string.Resume));
            else if (categoryID == 1 && CurrentSession.getPlayerProfile().nbDealPlayed <= 1)
                playOrResumeBtn.setText(getString(R.string.discoverFunbridge));
            else
                playOrResumeBtn.setText(getString(R.string.NextDeal));
            playOrResumeBtn.setVisibility(View.VISIBLE);
            playOrResumeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onResumeBtnClicked(v);
                }
            });
        } else if ((response != null) && ((categoryID == 8) || (categoryID == 10) || (categoryID == 29)) && (isFromArchives == false)) {
            // The serie label adds the next tournament number, formatted by Utils.formatEME from
            // nbTournamentPlayed + 1, so 4 tournaments played pass 5.
            if (categoryID == 8)
                playOrResumeBtn.setText(String.format("%s (%s)", getString(R.string.NextTournament), Utils.formatEME(getContext(), CurrentSession.getSerieSummary().nbTournamentPlayed + 1)));
            else
                playOrResumeBtn.setText(getString(R.string.NextTournament));
            playOrResumeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onResumeBtnClicked(v);
                }
            });
            playOrResumeBtn.setVisibility(View.VISIBLE);
        } else {
            playOrResumeBtn.setVisibility(View.GONE);
            playOrResumeBtn.setOnClickListener(null);
        }
    }

    /**
     * The separator is optional in the layout, so it is only toggled when present.
     */
    protected void setBtnChatroomVisibility(int visibility) {
        btnDealChatroom.setVisibility(visibility);
        if (btnDealChatroomSeparator != null) {
            btnDealChatroomSeparator.setVisibility(visibility);
        }
    }

    // UTILS

    protected void onResumeBtnClicked(View parent) {
        // A training player with at most one deal played goes to the dashboard. A finished
        // federation or BIC tournament leads to the next instant tournament, the stored BIC
        // summary, or a federation summary that may auto-register. Anything else asks to play in
        // the current category.
        if (categoryID == 1 && CurrentSession.getPlayerProfile().nbDealPlayed <= 1) {
            getParent().switchContent(SCREEN.DASHBOARD, new Bundle());
        } else if ((FEDERATION.isFederationTournamentCategory(categoryID) || categoryID == 32) && tournament != null && tournament.resultPlayer != null && tournament.resultPlayer.nbDealPlayed >= tournament.countDeal) {
            String t_type = tournament.type;
            if (t_type == null) {
                t_type = "";
            }
            if (t_type.equalsIgnoreCase("instant")) {
                requestNextInstantTournament();
            } else if (categoryID == 32 && mIOBCResponse != null) {
                // Un tournoi BIC n'est pas considéré comme instantané
                // Si l'utilisateur revient sur le résultat d'un deal d'un tournoi BIC, on ne relance pas une requète au serveur
                // mais on traite directement son inscription
                handleIOBCResponse(mIOBCResponse);
            } else {
                requestGetFederationSummary();
            }
        } else {
            requestPlayTournament(parent.getContext());
        }
    }

    /**
     * Searches the back stack from the top for the first end-of-deal entry (legacy or tablet).
     * With the result screen right under it, it pops to the entry three below (federation, then
     * reopens the federation home) or two below; otherwise two or one below. Flag 0 keeps the
     * target entry itself on the stack.
     */
    private void removeThisFragFromBackStack() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
                FragmentManager.BackStackEntry item = fm.getBackStackEntryAt(i);
                FEDERATION f = FEDERATION.parseFederationFromCategoryID(categoryID);
                Bundle bundle = new Bundle();
                // Example: stack [home, list, results, end-of-deal] with no federation. At i = 3
                // the entry below is the result screen, so it pops to index 1 and the list is left
                // on top.
                if (item.getName().equals(SCREEN.FIN_DE_DONNE_LEGACY.toString()) || item.getName().equals(SCREEN.FIN_DE_DONNE_TABLETTE.toString())) {
                    if (fm.getBackStackEntryAt(i - 1).getName().equals(SCREEN.RESULT_SCREEN.toString())) {
                        if (f != null) {
                            fm.popBackStack((fm.getBackStackEntryAt(i - 3).getId()), 0);
                            bundle.putLong("categoryID", categoryID);
                            getParent().switchContent(f.getScreen(), bundle);
                        } else {
                            fm.popBackStack((fm.getBackStackEntryAt(i - 2).getId()), 0);
                        }
                    } else {
                        if (f != null) {
                            fm.popBackStack((fm.getBackStackEntryAt(i - 2).getId()), 0);
                            bundle.putLong("categoryID", categoryID);
                            getParent().switchContent(f.getScreen(), bundle);
                        } else {
                            fm.popBackStack((fm.getBackStackEntryAt(i - 1).getId()), 0);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * The reply arrives through the parent's handler as GET_INSTANT_TOURNAMENT, whose branch
     * starts the returned tournament with playTournoiFede.
     */
    private void requestNextInstantTournament() {
        splashON();
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        FEDERATION f = FEDERATION.parseFederationFromCategoryID(categoryID);
        bundle.putString("federation", f.toString());
        new Communicator<GetInstantTournamentResponse>(false, bundle, getParent().getHandler(), URL.Url.GETINSTANTTOURNAMENT,
                INTERNAL_MESSAGES.GET_INSTANT_TOURNAMENT, getActivity(),
                new TypeReference<FbResponse<GetInstantTournamentResponse>>() {
                }).start();
    }

    /**
     * Chooses the endpoint and reply message from the category. Any category with a FEDERATION
     * uses the federation endpoint with the tournament id; the others are mapped by id, and the
     * default (training) sends resultType. Each reply lands in the shared play branch of onHandle.
     */
    protected void requestPlayTournament(Context ctx) {
        splashON();
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        URL.Url url;
        INTERNAL_MESSAGES message;

        SharedPreferences prefs = ctx.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        int profil = prefs.getInt("convention", 0);
        bundle.putInt("conventionProfil", profil);
        bundle.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));

        int cardsConventionProfile = prefs.getInt("cardsConventionProfile", 0);
        bundle.putInt("cardsConventionProfil", cardsConventionProfile);
        bundle.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));

        int intcategoryID = (int) categoryID;
        // starts game activity with appropriated table
        FEDERATION f = FEDERATION.parseFederationFromCategoryID(categoryID);
        // This check runs before the category switch, so a federation category never reaches the
        // switch.
        if (f != null) {
            url = URL.Url.PLAYTOURNAMENTFEDERATION;
            message = INTERNAL_MESSAGES.PLAY_TOURNAMENT_FEDERATION;
            bundle.putString("federation", f.toString());
            bundle.putString("tournamentID", tournament.tourIDstr);
        } else {
            // Timezone, team, interclub and private plays mark their cached summaries for refresh,
            // so those screens reload after the game. Easy challenge (29) has its own URL but
            // reuses the top challenge message, which shares the play branch.
            switch (intcategoryID) {
                case 6: // TIMEZONE
                    url = URL.Url.PLAYTOURNAMENTTIMEZONE;
                    message = INTERNAL_MESSAGES.PLAY_TOURNAMENT_TIMEZONE;
                    bundle.putString("tournamentIDstr", tournament.tourIDstr);
                    // should refresh tdj infos
                    CacheInfosTdj.hasToRefresh = true;
                    break;
                case 8: // SERIE
                    url = URL.Url.PLAYTOURNAMENTSERIE2;
                    message = INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2;
                    break;
                case 9: // COMMENTED
                    url = URL.Url.PLAYTOURNAMENTCOMMENTED;
                    message = INTERNAL_MESSAGES.PLAY_TOURNAMENT_COMMENTED;
                    bundle.putString("authorID", CurrentSession.authorID);
                    break;
                case 10: // Serie Top Challenge
                    url = URL.Url.PLAYSERIETOPCHALLENGETOURNAMENT;
                    message = INTERNAL_MESSAGES.PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT;
                    break;
                case 32: // BIC
                    url = URL.Url.PLAYTOURNAMENTBIC;
                    message = INTERNAL_MESSAGES.PLAY_TOURNAMENT_BIC;
                    break;
                case 29: // Serie Easy Challenge
                    url = URL.Url.PLAYSERIEEASYCHALLENGETOURNAMENT;
                    message = INTERNAL_MESSAGES.PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT;
                    break;
                case 12: // TEAM
                    url = URL.Url.PLAYTEAMTOURNAMENT;
                    message = INTERNAL_MESSAGES.PLAY_TEAM_TOURNAMENT;
                    // should refresh Team Summary
                    CacheTeamSummary.setHasToRefresh(12);
                    break;
                case 15: // PRIVATE
                    url = URL.Url.PLAYPRIVATETOURNAMENT;
                    message = INTERNAL_MESSAGES.PLAY_PRIVATE_TOURNAMENT;
                    bundle.putString("tournamentID", tournament.tourIDstr);
                    // should refresh Private Tournament Summary
                    CachePrivateTournamentsSummary.setHasToRefresh(true);
                    break;
                case 38: // INTERCLUB
                    url = URL.Url.PLAYINTERCLUBTOURNAMENT;
                    message = INTERNAL_MESSAGES.PLAY_INTERCLUB_TOURNAMENT;
                    // should refresh Team Summary
                    CacheTeamSummary.setHasToRefresh(38);
                    break;
                default:
                    url = URL.Url.PLAYTOURNAMENTTRAINING;
                    message = INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING;
                    bundle.putInt("resultType", tournament.resultType);

                    break;
            }
        }
        splashON();
        new Communicator<PlayTournamentResponse>(false, bundle, getHandler(), url, message, getContext(), new TypeReference<FbResponse<PlayTournamentResponse>>() {
        }).start();
    }

    /**
     * A null id sends nothing and leaves the splash off. The reply is handled as
     * GET_DEAL_RESULT_SUMMARY and applied only while its dealID still matches.
     */
    protected void requestGetDealResultSummary(String dealIDStr) {
        if (dealIDStr != null) {
            splashON();
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            bundle.putString("dealID", dealIDStr);
            bundle.putLong("categoryID", categoryID);

            // On demande plus que nombre de most played contracts affiché car on a besoin de cette info
            // pour traiter les BIC (cf isUnclosedFederalTournament)
            bundle.putInt("nbMaxMostPlayedContracts", 5);
            new Communicator<GetDealResultSummaryResponse>(false, bundle, getHandler(), URL.Url.GETDEALRESULTSUMMARY, INTERNAL_MESSAGES.GET_DEAL_RESULT_SUMMARY, getContext(), new TypeReference<FbResponse<GetDealResultSummaryResponse>>() {
            }).start();
        }
    }

    /**
     * The splash goes through the parent, and the reply arrives through the parent's handler,
     * where its branch fills the right header block with training totals.
     */
    private void requestGetTrainingSummary() {
        getParent().splashON();
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        new Communicator<GetTrainingSummary2Response>(false, bundle, getParent().getHandler(), URL.Url.GETTRAININGSUMMARY2, INTERNAL_MESSAGES.GET_TRAINING_SUMMARY2, getActivity(), new TypeReference<FbResponse<GetTrainingSummary2Response>>() {
        }).start();
    }

    /**
     * The first listener replays with bidding (skipBids false); the second skips the bidding
     * (skipBids true).
     */
    private void askReplayType() {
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

    //***************
    // classes inner
    //***************
    // classe d'écoute
    protected class ViewGame implements View.OnClickListener {
        /**
         * Deal captured when updateReviewBtn attached this listener. Each later reply attaches a
         * new instance for the deal current at that time.
         */
        private ResultDeal rd;

        ViewGame(ResultDeal rd) {
            this.rd = rd;
        }

        /**
         * Result data is added only once a tournament is known. A deal with a game id asks for
         * that game; otherwise the game is looked up by dealID, score and contract. Neither reply
         * type has its own case in this class's onHandle.
         */
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            if (AbstractEndOfDealScreen.this.tournament != null) {
                bundle.putInt("resultType", rd.resultType);
                bundle.putDouble("results", rd.result);
                bundle.putString("key", rd.score + " " + AbstractEndOfDealScreen.this.getString(R.string.points));
                bundle.putString("tourIDstr", AbstractEndOfDealScreen.this.tournament.tourIDstr);
                bundle.putLong("categoryID", categoryID);
            }
            // An empty game id is treated like a missing one, so the lookup by deal, score and
            // contract is used.
            if (rd.gameIDstr != null && rd.gameIDstr.length() > 0) {
                bundle.putString("gameIDstr", rd.gameIDstr);
                bundle.putLong("categoryID", categoryID);

                new Communicator<ViewGameResponse>(false, bundle, getHandler(), URL.Url.VIEWGAME, INTERNAL_MESSAGES.VIEW_GAME, getContext(), new TypeReference<FbResponse<ViewGameResponse>>() {
                }).start();
            } else {
                bundle.putString("dealIDstr", dealID);
                bundle.putLong("score", rd.score);
                bundle.putString("contract", rd.contract);
                bundle.putLong("categoryID", categoryID);

                new Communicator<ViewGameResponse>(false, bundle, getHandler(), URL.Url.VIEWGAMEFORDEALSCOREANDCONTRACT, INTERNAL_MESSAGES.VIEW_GAME_FOR_DEAL_SCORE_AND_CONTRACT, getContext(), new TypeReference<FbResponse<ViewGameResponse>>() {
                }).start();
            }
        }
    }

    /**
     * Holder for one row of the most played contracts list. createNew inflates the row and looks
     * up its children once, and bind fills them from a ResultDeal.
     */
    protected static class ViewHolderDeal {

        View itemView;
        ImageView contract;
        TextView declarer;
        TextView tricks;
        TextView result;
        TextView rank;
        TextView score;
        TextView nbPlayers;

        private static View inflateView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.findedonne_element_mostplayedcontract, parent, false);
        }

        /**
         * Returns a holder whose fields are all bound to the new row; callers add holder.itemView
         * to their list themselves.
         */
        protected static ViewHolderDeal createNew(LayoutInflater inflater, ViewGroup parent) {
            View view = inflateView(inflater, parent);
            ViewHolderDeal viewHolderDeal = new ViewHolderDeal();
            viewHolderDeal.findViewsIn(view);
            return viewHolderDeal;
        }

        private void findViewsIn(View view) {
            itemView = view;
            contract = itemView.findViewById(R.id.findedonne_element_mostplayedcontract_contract);
            declarer = itemView.findViewById(R.id.findedonne_element_mostplayedcontract_declarer);
            rank = itemView.findViewById(R.id.findedonne_element_mostplayedcontract_rank);
            score = itemView.findViewById(R.id.findedonne_element_mostplayedcontract_score);
            result = itemView.findViewById(R.id.findedonne_element_mostplayedcontract_result);
            tricks = itemView.findViewById(R.id.findedonne_element_mostplayedcontract_tricks);
            nbPlayers = itemView.findViewById(R.id.findedonne_element_mostplayedcontract_players);
        }

        /**
         * Fills one row. toBeHighlighted colours the background, and updateText also switches the
         * text to the normal colour. iconSize resizes the contract icon, and onClickListener is
         * attached only to rows with a played contract.
         */
        protected void bind(Context context, ResultDeal item, long categoryID, boolean toBeHighlighted, boolean updateText, int iconSize, View.OnClickListener onClickListener) {
            // A rank of -1 shows the short not-ranked label; any other value is shown as a plain
            // number.
            String rankStr = item.rank == -1 ? context.getString(R.string.notrankedshort) : item.rank + "";
            rank.setText(rankStr);

            // A score of -32000 shows the forfait drawable, blanks declarer, tricks and score, and
            // removes the row's click listener, so such rows cannot be opened.
            if (item.score == -32000) {
                contract.setImageResource(R.drawable.forfait);
                declarer.setText("");
                tricks.setText("");
                itemView.setOnClickListener(null);
                score.setText("");
            } else {
                CacheBids.loadBitmap(context, item.contract, contract);
                Utils.formatNbTricks(context, tricks, item.nbTricks, item.contract);
                String scoreStr = item.score + "";
                score.setText(scoreStr);
                declarer.setText(Utils.formatDeclarer(item.declarer, context));
                itemView.setOnClickListener(onClickListener);
            }
            // Zero or negative sizes keep the layout's icon size.
            if (iconSize > 0) {
                if (iconSize > 37) { // don't update for ridiculously small sizes, so limit min size to 38
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) contract.getLayoutParams();
                    llp.height = iconSize;
                    llp.width = iconSize;
                    contract.setLayoutParams(llp);
                }
            }
            result.setText(Utils.formatResult(item.resultType, item.result, true, 1));
            String nbPlayersStr = item.nbPlayerSameGame + "";
            nbPlayers.setText(nbPlayersStr);
            // color & highlight
            int highlightColor;
            // The highlight is the transparent yellow, replaced by the green highlight for green
            // categories. Rows that are not highlighted get a transparent background, which clears
            // a highlight left from earlier use of the row.
            if (toBeHighlighted) {
                // should highlight
                highlightColor = Utils.getColor(context, R.color.FunBridgeJauneTransparent);
                int ffbHighlightColor = highlightColor;
                if (Utils.isGreenTournamentCategory(categoryID)) {
                    ffbHighlightColor = Utils.getColor(context, R.color.FunBridgeVertSousbrillance);
                }
                itemView.setBackgroundColor(ffbHighlightColor);
            } else {
                itemView.setBackgroundColor(0);
            }

            // highlightColor is reused for the inverted text colour. Only a row that is
            // highlighted and has updateText set takes the normal text colour; every other row
            // uses the inverted one.
            highlightColor = Utils.getColor(context, R.color.textcolor_invert);
            int unhighlightColor = Utils.getColor(context, R.color.textcolor);
            if (toBeHighlighted && updateText) {
                tricks.setTextColor(unhighlightColor);
                result.setTextColor(unhighlightColor);
                declarer.setTextColor(unhighlightColor);
                score.setTextColor(unhighlightColor);
            } else {
                tricks.setTextColor(highlightColor);
                result.setTextColor(highlightColor);
                declarer.setTextColor(highlightColor);
                score.setTextColor(highlightColor);
            }

            // The holder is stored as the row's tag, so code holding the row view can get its
            // holder back.
            itemView.setTag(this);
        }
    }

    /**
     * Report listener. It fetches the current deal's game like ViewGame, but always with
     * REPORT_DEAL, so onHandle converts the game to PBN and sends the report.
     */
    protected class ViewGameForReport implements View.OnClickListener {
        ViewGameForReport() {
        }

        @Override
        public void onClick(View v) {
            // currentResultDeal is read at click time, not captured, so the report follows the
            // deal the latest reply selected.
            ResultDeal rdUsed = currentResultDeal;
            if (rdUsed == null)
                return;

            Bundle bundle = new Bundle();
            bundle.putString("sessionId", CurrentSession.getSessionID());
            if (tournament != null) {
                // Summary text such as "Deal : 3/20" from the deal index and the tournament's deal
                // count.
                bundle.putString("data", getString(R.string.Deal) + " : " + rdUsed.dealIndex + "/" + tournament.countDeal);
                bundle.putInt("resultType", rdUsed.resultType);
                bundle.putDouble("results", rdUsed.result);
                bundle.putString("key", rdUsed.score + " " + AbstractEndOfDealScreen.this.getString(R.string.points));
            }
            // As in ViewGame, an empty game id falls back to the lookup by the deal's own id,
            // score and contract.
            if (rdUsed.gameIDstr != null && rdUsed.gameIDstr.length() > 0) {
                bundle.putString("gameIDstr", rdUsed.gameIDstr);
                bundle.putLong("categoryID", categoryID);

                new Communicator<ViewGameResponse>(false, bundle, getHandler(), URL.Url.VIEWGAME, INTERNAL_MESSAGES.REPORT_DEAL, getContext(), new TypeReference<FbResponse<ViewGameResponse>>() {
                }).start();
            } else {
                bundle.putString("dealIDstr", rdUsed.dealIDstr);
                bundle.putLong("score", rdUsed.score);
                bundle.putString("contract", rdUsed.contract);
                bundle.putLong("categoryID", categoryID);

                new Communicator<ViewGameResponse>(false, bundle, getHandler(), URL.Url.VIEWGAMEFORDEALSCOREANDCONTRACT, INTERNAL_MESSAGES.REPORT_DEAL, getContext(), new TypeReference<FbResponse<ViewGameResponse>>() {
                }).start();
            }
        }
    }

    //Text to speech
    private TextToSpeech mTts;
    /**
     * Defaults to 0, the value of TextToSpeech.SUCCESS, so before onInit runs only the mTts null
     * check in sayResultIfPossible stops speech.
     */
    private int statusTTS;

    /**
     * Speaks only when the voices preference is on, initialisation succeeded and the engine
     * exists. Utterances use QUEUE_ADD, so results announced one after another are spoken in order
     * instead of cutting each other off.
     */
    protected void sayResultIfPossible(ResultDeal currentResultDeal) {
        SharedPreferences prefs = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        boolean playVoice = prefs.getBoolean("playVoices", false);
        if (playVoice && statusTTS == TextToSpeech.SUCCESS && mTts != null) {
            String txtTricks = Utils.formatNbTricks(getContext(), currentResultDeal.nbTricks, currentResultDeal.contract);
            String trickHoraire = "";

            SharedPreferences prefs1 = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
            boolean frenchDisplay = prefs1.getBoolean("levFrenchDisplay", true);
            if (frenchDisplay) {
                // With the French display preference (default true), the contract's first
                // character plus 6 picks the trick word. A contract starting with 4 gives 10, so
                // the plural form; a first character that is not a digit leaves 0 and the singular
                // form.
                int nbTricksInt = 0;
                try {
                    nbTricksInt = Integer.valueOf(currentResultDeal.contract.substring(0, 1)) + 6;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                trickHoraire = nbTricksInt > 1 ? getString(R.string.tricksmin) : getString(R.string.trick);
            }

            // The spoken text is the Result label, the spoken form of the contract from
            // Utils.getTextForBid, the trick count, then the optional trick word.
            String toSpeak = getString(R.string.Result) + " " + Utils.getTextForBid(getContext(), currentResultDeal.contract) + " " + txtTricks + trickHoraire;

            log(toSpeak);
            mTts.speak(toSpeak,
                    TextToSpeech.QUEUE_ADD,  // Queued after previous TTS requests.
                    null);                   // No utteranceId
        }
    }

    /**
     * Only stores the status; nothing is spoken here, so a result given before initialisation
     * finishes is not announced until the next summary reply.
     */
    @Override
    public void onInit(int status) {
        statusTTS = status;
    }

    /**
     * Stops any speech and shuts the engine down before the fragment is destroyed, releasing the
     * platform's speech resources.
     */
    @Override
    public void onDestroy() {
        if (mTts != null) {
            mTts.stop();
            mTts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * False when there is no reply or the tournament is an unclosed federation or BIC tournament.
     * The review and replay buttons and the most played contracts zone depend on it.
     */
    private boolean isEngineAnalysisEnabled(GetDealResultSummaryResponse response) {
        return response != null && !isUnclosedFederalTournament(response);
    }

    /**
     * A federation or BIC (32) tournament counts as still open when the reply lists no most played
     * contracts. requestGetDealResultSummary asks for up to 5 of them for this test.
     */
    private boolean isUnclosedFederalTournament(GetDealResultSummaryResponse response) {
        return (FEDERATION.isFederationTournamentCategory(categoryID) || categoryID == 32)
                && (response.mostPlayedContracts == null || response.mostPlayedContracts.isEmpty());
    }
}
