/*
 * Drives a screen that follows one bridge table live. It reads the target table and live event
 * from its arguments and builds a FunBridgeTvGameCore from them. On resume it asks the server for
 * the table's past game events and subscribes to live updates. Replies and pushed events arrive
 * through onHandle and are fed into the game core. The displayed moment is a current event index
 * plus a play mode (direct live or not live), moved by the navigation buttons, deal selection and
 * live-status changes; each move starts an asynchronous state load that is diffed against the
 * previous state to refresh the table view, score bar, bid box and twin-table info. HUD tabs swap
 * nested fragments into zones laid out differently in portrait and landscape, and a layout
 * listener detects the soft keyboard.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheChatMessages;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.game.gamecore.AsyncGameStateLoader;
import com.seldalin.funbridge.game.gamecore.FunBridgeTvGameCore;
import com.seldalin.funbridge.game.gamecore.GameState;
import com.seldalin.funbridge.game.gamecore.events.ClaimEvent;
import com.seldalin.funbridge.game.gamecore.events.ContractEvent;
import com.seldalin.funbridge.game.gamecore.events.CurrentPlayerEvent;
import com.seldalin.funbridge.game.gamecore.events.DealEvent;
import com.seldalin.funbridge.game.gamecore.events.PlayBidEvent;
import com.seldalin.funbridge.game.gamecore.events.PlayCardEvent;
import com.seldalin.funbridge.game.gamecore.events.RefereeingEvent;
import com.seldalin.funbridge.game.gamecore.events.TrickEvent;
import com.seldalin.funbridge.game.gamecore.events.TvGameEvent;
import com.seldalin.funbridge.models.Bid;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.models.Contract;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.CommunicatorJSON;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetEventsResponse;
import com.seldalin.funbridge.responses.funbridgetv.GetGameEventsAndSubscribeResponse;
import com.seldalin.funbridge.responses.funbridgetv.UnsubscribeResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.chat.ChatFunbrideTv;
import com.seldalin.funbridge.utils.OnContextualBackPressedListener;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.bitmaploader.ImageAccess;
import com.seldalin.funbridge.viewutils.bitmaploader.ImageUser;
import com.seldalin.funbridge.webservices.ChatMessage;
import com.seldalin.funbridge.webservices.Event;
import com.seldalin.funbridge.webservices.EventField;
import com.seldalin.funbridge.webservices.funbridgetv.Contest;
import com.seldalin.funbridge.webservices.funbridgetv.GameEvent;
import com.seldalin.funbridge.webservices.funbridgetv.LiveEvent;
import com.seldalin.funbridge.webservices.funbridgetv.Match;
import com.seldalin.funbridge.webservices.funbridgetv.Player;
import com.seldalin.funbridge.webservices.funbridgetv.Table;
import com.seldalin.funbridge.webservices.funbridgetv.Team;
import com.seldalin.funbridge.webservices.funbridgetv.WSChatroomIDLang;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One instance receives the parent activity's handler messages, image-cache refreshes, view
 * clicks, bid-box clicks and preference changes. onClick dispatches by comparing view IDs.
 */
public class FunBridgeTvFragment extends FunBridgeFragment  implements FunBridgeActivity.OnHandleListener, ImageUser, View.OnClickListener, TabBidSequenceItem.OnBidClickedListener, SharedPreferences.OnSharedPreferenceChangeListener
{
    /**
     * Ordinals of this enum travel in the "hudTab" argument when switching tables, so reordering
     * or inserting constants changes which tab the next table screen restores. NONE means no tab
     * is selected.
     */
    private enum HUD_TAB
    {
        RANKINGS,
        DEALS,
        RESULTS,
        COMMENTS,
        VIDEO,
        SETTINGS,
        DEV_COMMANDS,
        NONE
    }

    /**
     * Fixed distribution strings, passed as they are to the DealEvent built by the matching
     * distribution test button.
     */
    static public final String testDistrib = "WNEEESWWNEWESSSSEWNNESWSNNNEWSSWWWENNNWENSWEWENENSSS";
    static public final String testDistrib2 = "WWWWWENENENNEENSNWENEWSNWSESSSWNNESESSSWSNSNEEWWWSNE";

    /**
     * Holds the events, the current event index and the play mode. Navigation methods here write
     * currentEventIndex and currentTvPlayMode directly and then call updateGameState.
     */
    private FunBridgeTvGameCore gameCore;
    /**
     * Last game state applied to the view. Null makes the next loaded state count as a first
     * state; onResume and the display-mode preference use this to force a full refresh.
     */
    private GameState currentGameState;
    /**
     * Twin-table state last shown. It is passed back as the previous state on the next twin
     * update.
     */
    private GameState currentTwinTableState;
    /**
     * Table child fragment declared in the layout. getTableView reads its tableView, so most view
     * updates require findAllViews to have run.
     */
    private FunBridgeTvTableFragment tableFragment;

    private View mainLayout;
    private View scoreAndTableZone;
    private View scoreAndTableLayout;
    private View scoreBar;
    private View bidBoxLayer;
    private TextView bidBoxTitle;
    private TabBidSequencesScrollable bidBox;
    private View youtubeVideoLayout;
    private View dynamicHudFragmentZone;
    private View commentariesFragmentZone;
    private View hudCommandsLayout;
    private View btnRanking;
    private View btnDealsList;
    private View btnAllResults;
    private View btnComments;
    private View btnVideo;
    private View btnSettings;
    private View devCommandsPanel;
    /**
     * TV navigation buttons belong to the table view, not this layout.
     * setNavigationButtonsListeners refetches them whenever the display mode is applied.
     */
    private View btnTvBack;
    private View btnTvForward;
    private View btnTvGoToDirect;
    private View btnOtherTable;
    private View btnDevCommands;
    private View btnTestStepBack;
    private View btnTestStepForward;
    private View btnTestDirectLive;

    /**
     * The field lives on the fragment instance, so it survives view recreation. onCreateView takes
     * the "hudTab" argument only while this is still NONE.
     */
    private HUD_TAB currentSelectedTab = HUD_TAB.NONE;
    /**
     * Whether the video button is ticked. In landscape it toggles apart from currentSelectedTab,
     * which covers only the dynamic zone's tab.
     */
    private boolean videoTabChecked = false;
    /**
     * True while the bid box shows the twin table. onGameStateChanged then leaves the box alone,
     * since its bids belong to the other table.
     */
    private boolean bidBoxOtherTableMode = false;
    /**
     * Set from the server reply. It decides whether the chatroom selector may add languages and
     * whether chat fragments allow sending messages.
     */
    private boolean isCommentator = false;
    /**
     * True unless the table's live status is "FINISHED", with null counting as live. It gates
     * every switch into DIRECT_LIVE and the go-to-direct button's visibility.
     */
    private boolean liveModeEnable = false;
    /**
     * Starts UNDEFINED. The checks in the layout listener fire each OPEN or HIDE callback once per
     * transition, not on every layout pass.
     */
    private Constants.SOFT_KEYBOARD_STATE keyboardState = Constants.SOFT_KEYBOARD_STATE.UNDEFINED;
    /**
     * Languages the server allows a commentator to add. Each events-and-subscribe reply refills it
     * in place, and it is handed to the chatroom selector as "addableLangs".
     */
    private ArrayList<String> supportedLangs = new ArrayList<>();
    /**
     * Recomputed from the table's videoID by updateIsYouTubeFragmentEnable.
     * hideYouTubeLayoutOnPortrait also forces it false until the next table-data refresh.
     */
    private boolean youTubeFragmentEnable;
    private float mainLayoutDefaultHeight;

    /**
     * Chatroom shown in the comments zone. Null makes onCommentsTabSelected show the language
     * selector instead of a chat.
     */
    private WSChatroomIDLang currentCommentsChatroom = null;
    /**
     * Language carried over from the previous table through "currentCommentsLang". It reopens the
     * same comments language once the table data lists a chatroom for it.
     */
    private String prefferedCommentsLang = null;

    /**
     * Set when this screen was opened from its twin table. switchToTable then pops back instead of
     * stacking a third table screen.
     */
    private boolean comeFromOtherTable = false;
    // Si defaultTargetDealIndex != -12345 => Contient le dealIndex du deal qui sera la target !
    // Si defaultTargetDealIndex == -12345 => Aucun dealIndex n'est la target !
    private int defaultTargetDealIndex= -12345;

    /**
     * Anonymous listener attached to the root view in onCreateView. It keeps its own reference
     * bounds between calls.
     */
    private View.OnLayoutChangeListener globalLayoutListener;

    public FunBridgeTvFragment()
    {

    }

    /**
     * Rebuilds the screen from the arguments each time the view is created. Leftover nested
     * fragments are removed first, the game core is recreated for the table, and the image cache
     * is reset and reloaded with the card back chosen in preferences. Finally the
     * keyboard-detecting layout listener is attached to the new root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        videoTabChecked = false;

        // Runs before inflation so that YouTube and table child fragments left by a previous view
        // are not kept next to the ones the new layout creates. commitNow applies each removal
        // synchronously.
        purgeNestedFragments();
        global = inflater.inflate(R.layout.funbridge_tv_table, container, false);

        String tableID = null;
        LiveEvent event = null;
        prefferedCommentsLang = null;

        Bundle args = getArguments();
        if (args != null)
        {
            if (args.containsKey("tableID"))
            {
                tableID = args.getString("tableID");
            }
            if (args.containsKey("liveEvent"))
            {
                event = (LiveEvent)args.getSerializable("liveEvent");
            }
            if (args.containsKey("comeFromOtherTable"))
            {
                comeFromOtherTable = args.getBoolean("comeFromOtherTable", false);
            }
            if (args.containsKey("dealIndex"))
            {
                // An absent key or the default keeps -12345, which TreatGetGameEventsResponse
                // reads as "no requested deal".
                defaultTargetDealIndex = args.getInt("dealIndex", -12345);
            }
            if( args.containsKey("hudTab") && HUD_TAB.NONE.equals(currentSelectedTab))
            {
                int hudTabIndex = args.getInt("hudTab");
                // The range check drops ordinals that do not fit this enum. With eight constants,
                // 7 selects NONE and 8 or -1 leave the tab unchanged.
                if((hudTabIndex >= 0) && (hudTabIndex < HUD_TAB.values().length))
                {
                    currentSelectedTab = HUD_TAB.values()[hudTabIndex];
                }
            }
            if(args.containsKey("currentCommentsLang"))
            {
                prefferedCommentsLang = args.getString("currentCommentsLang", null);
            }
        }

        // The match is taken from the live event for this table ID before the core is built, so
        // the core starts with table, event and match together.
        Match match = LiveEvent.extractMatchFromEvent(event, tableID);
        gameCore = new FunBridgeTvGameCore(tableID, event, match);

        // Must come after gameCore is created because it reads gameCore.getTable().
        updateIsYouTubeFragmentEnable();

        // Initialise le cache d'image
        ImageAccess.clear();
        ImageAccess.addImageUser(getContext(), this);
        // The stored cardBackIndex is zero-based while the asset name is one-based. Index 0 loads
        // "back-1" and index 2 loads "back-3"; an unset preference gives "back-1".
        ImageAccess.rechargerImageDosCartes(getContext(), "gfx/cardsback",
                "back-"+(getParent().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getInt("cardBackIndex", 0) + 1),
                Utils.isHD(getContext()));

        // Needs gameCore, because findAllViews reads the match to decide whether the ranking
        // button is shown.
        findAllViews();

        // Detects the soft keyboard from the root view's bounds. The first non-zero-height layout
        // records a reference bottom, a smaller bottom later means the keyboard is open, and any
        // other layout means it is hidden.
        globalLayoutListener = new View.OnLayoutChangeListener()
        {
            // -12345 marks the reference bottom and right edge as not yet recorded.
            int defaultBottom = -12345;
            int defaultRight = -12345;

            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTwp, int oldRight, int oldBottom)
            {
                // A different right edge means the width changed, for example after rotation, so
                // the stored bottom no longer applies and is recorded again on this pass.
                if((defaultRight != -12345) && (right != defaultRight))
                {
                    // L'utilisateur à pivoter l'écran
                    // On reset la défintion de la limite haute de l'écran
                    defaultBottom = -12345;
                }

                // The bottom != top test skips zero-height passes, so a collapsed layout can never
                // become the reference.
                if((defaultBottom == -12345) && (bottom != top))
                {
                    // Pas défini => on le défini avec les valeurs actuelles (une hauteur nulle est ignorée)
                    defaultBottom = bottom;
                    defaultRight = right;
                }
                else if(bottom < defaultBottom)
                {
                    // Le clavier est ouvert
                    if( ! Constants.SOFT_KEYBOARD_STATE.OPEN.equals(keyboardState))
                    {
                        keyboardState = Constants.SOFT_KEYBOARD_STATE.OPEN;
                        // The keyboard height is how far the bottom moved up. A reference bottom
                        // of 1800 and a new bottom of 1100 give 700 pixels.
                        final float keyBoardHeight = (float)(defaultBottom - bottom);

                        // Posted so the resize runs after the current layout pass, not inside the
                        // listener.
                        getHandler().post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                onSoftKeyboardShow(keyBoardHeight);
                            }
                        });
                    }
                }
                else
                {
                    // NB: On considère que le clavier est caché quand le bas de la
                    // vue n'est pas au-dessus de la limite basse stockée.
                    if( ! Constants.SOFT_KEYBOARD_STATE.HIDE.equals(keyboardState))
                    {
                        // Le Clavier est caché
                        keyboardState = Constants.SOFT_KEYBOARD_STATE.HIDE;
                        // Because the state starts UNDEFINED, the first layout pass after the
                        // reference is recorded also lands in this branch and fires
                        // onSoftKeyboardHide once.
                        getHandler().post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Utilisation de 'mainLayout.post' pour espérer que le layout soit complètement
                                // mis à jour
                                mainLayout.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        onSoftKeyboardHide();
                                    }
                                });
                            }
                        });
                    }
                }

                log("GLOBAL LAYOUT CHANGED\n"
                        + "new : left="+left+" right="+right+" top="+top+" bottom="+bottom+"\n"
                        +"old : left="+oldLeft+" right="+oldRight+" top="+oldTwp+" bottom="+oldBottom+"\n"
                        +"keyboard state =>"+keyboardState.toString());
            }
        };
        global.addOnLayoutChangeListener(globalLayoutListener);

        return global;
    }

    /**
     * Video is enabled only when the table has a non-empty videoID. A null gameCore or table
     * disables it.
     */
    private void updateIsYouTubeFragmentEnable()
    {
        Table table = (gameCore == null) ? null : gameCore.getTable();
        // on enable le fragment YouTube uniquement si une vidéo est accessible
        youTubeFragmentEnable = (table != null)
                && (table.videoID != null)
                && ( ! table.videoID.isEmpty());
    }

    /**
     * Removes the YouTube child fragment, after releasing its player, and the table child fragment
     * left by an earlier view, so a re-created view starts without them.
     */
    private void purgeNestedFragments()
    {
        //Purge du fragment youtube (si présent)
        FunBridgeYouTubeFragment fragment = getYouTubeFragment();
        if(fragment != null)
        {
            fragment.release();
            FragmentTransaction transac = getChildFragmentManager().beginTransaction();
            transac.remove(fragment);
            transac.commitNow();
        }

        //Purge du fragment de la table (si présent)
        if(tableFragment != null)
        {
            FragmentTransaction transac = getChildFragmentManager().beginTransaction();
            transac.remove(tableFragment);
            transac.commitNow();
        }
    }

    /**
     * Looks up the views and wires their listeners. Several buttons exist only in some layouts,
     * hence the null check before each listener.
     */
    private void findAllViews()
    {
        mainLayout = global.findViewById(R.id.main_layout);
        scoreAndTableZone = mainLayout.findViewById(R.id.table_and_score_zone);
        scoreAndTableLayout = mainLayout.findViewById(R.id.table_and_score_layout);
        scoreAndTableLayout.setPivotY(0f);
        scoreAndTableLayout.setPivotY(0f);
        scoreBar = mainLayout.findViewById(R.id.funbridge_tv_layout_header);
        View closeBtn = scoreBar.findViewById(R.id.btn_close);
        closeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                FunBridgeActivity context = getParent();
                if(context != null)
                {
                    context.onBackPressed();
                }
            }
        });
        scoreBar.findViewById(R.id.contract_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onContractButtonClicked();
            }
        });
        scoreBar.findViewById(R.id.other_table_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onOtherTableInfosButtonClicked();
            }
        });
        // The table fragment is declared in the layout, so it is found by ID rather than created
        // here.
        tableFragment = (FunBridgeTvTableFragment) getChildFragmentManager().findFragmentById(R.id.funbridge_tv_table_fragment);
        bidBoxLayer = global.findViewById(R.id.bid_box_layer);
        // The bid box starts hidden. The contract and other-table buttons open it, and tapping the
        // layer around it closes it.
        bidBoxLayer.setVisibility(View.GONE);
        bidBoxTitle = (TextView)bidBoxLayer.findViewById(R.id.bid_box_title);
        bidBox = (TabBidSequencesScrollable)bidBoxLayer.findViewById(R.id.bid_box);
        bidBox.setOnBidClickedListener(this);
        bidBoxLayer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                bidBoxLayer.setVisibility(View.GONE);
            }
        });
        // Définit les tailles dans un Post, une fois les vues mesurées
        getHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                setScoreAndTableZoneBounds();
                setScoreAndTableLayoutBounds();
            }
        });

                /* Youtube Vidéo */
        youtubeVideoLayout = mainLayout.findViewById(R.id.youtube_funbridge_video_layout);
        youtubeVideoLayout.setVisibility(View.GONE);

                /* HUD Dynamic Fragment Zone */
        dynamicHudFragmentZone = mainLayout.findViewById(R.id.hud_dynamic_fragment_zone);
        dynamicHudFragmentZone.setVisibility(View.GONE);

        // Mode paysage.
        if (isLandscape())
        {
            // La zone des commentaries n'existe qu'en mode paysage.
            commentariesFragmentZone = mainLayout.findViewById(R.id.hud_commentaries_fragment_zone);
            // In portrait commentariesFragmentZone stays null. Every later use of it is reached
            // only through landscape checks.
            commentariesFragmentZone.setVisibility(View.GONE);
        }

        // Command Layout (c'est la ligne tout en bas se trouvant au dessus même du clavier)
        hudCommandsLayout = mainLayout.findViewById(R.id.tab_selector);

        btnRanking = hudCommandsLayout.findViewById(R.id.btn_ranking);
        btnDealsList = hudCommandsLayout.findViewById(R.id.btn_deals_list);
        btnAllResults = hudCommandsLayout.findViewById(R.id.btn_all_results);
        btnComments = hudCommandsLayout.findViewById(R.id.btn_comments);
        btnVideo = hudCommandsLayout.findViewById(R.id.btn_video);
        btnOtherTable = hudCommandsLayout.findViewById(R.id.btn_go_to_other_table);
        btnSettings = hudCommandsLayout.findViewById(R.id.btn_settings);
        btnDevCommands = hudCommandsLayout.findViewById(R.id.btn_commandes_dev);
        // Activation des onClickListeners si les views ont été mises
        if (btnRanking != null)
        {
            btnRanking.setOnClickListener(this);
            // The ranking button is shown only when the match's contest reports rankings as
            // available. A null match or contest hides it.
            Match match = gameCore.getMatch();
            Contest currentContest = (match == null) ? null : match.contest;
            // Affiche/Cache le bouton en fonction de la disponibilité des ranking.
            btnRanking.setVisibility((currentContest != null) && currentContest.rankingAvailable ? View.VISIBLE : View.GONE);
        }
        if (btnDealsList != null)
        {
            btnDealsList.setOnClickListener(this);
        }
        if (btnAllResults != null)
        {
            btnAllResults.setOnClickListener(this);
        }
        if (btnComments != null)
        {
            btnComments.setOnClickListener(this);
        }
        if (btnVideo != null)
        {
            // Hidden until updateYouTubeLayoutState sees a video for this table.
            btnVideo.setVisibility(View.GONE);
            btnVideo.setOnClickListener(this);
        }
        if (btnSettings != null)
        {
            btnSettings.setOnClickListener(this);
        }
        if (btnDevCommands != null)
        {
            // Shown only when Utils.LOGD is set. The panel's test buttons below are wired under
            // the same flag.
            btnDevCommands.setVisibility(Utils.LOGD ? View.VISIBLE : View.GONE);
            btnDevCommands.setOnClickListener(this);
        }

        devCommandsPanel = mainLayout.findViewById(R.id.dev_commands_panel);
        if (devCommandsPanel != null)
        {
            // The panel starts hidden. A second press of the dev commands button toggles it.
            devCommandsPanel.setVisibility(View.GONE);

            if (Utils.LOGD)
            {
                btnTestStepBack = devCommandsPanel.findViewById(R.id.btn_go_back);
                btnTestStepBack.setOnClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onBtnTestGoBackEventPressed();
                    }
                });
                btnTestStepForward = devCommandsPanel.findViewById(R.id.btn_go_forward);
                btnTestStepForward.setOnClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onBtnTestGoForwardEventPressed();
                    }
                });
                btnTestDirectLive = devCommandsPanel.findViewById(R.id.btn_go_to_direct);
                btnTestDirectLive.setOnClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onBtnTestGoToDirectPressed();
                    }
                });
                devCommandsPanel.findViewById(R.id.btn_test_distrib1).setOnClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onBtnTestDistrib1Pressed();
                    }
                });
                devCommandsPanel.findViewById(R.id.btn_test_distrib2).setOnClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onBtnTestDistrib2Pressed();
                    }
                });
                devCommandsPanel.findViewById(R.id.btn_test_1).setOnClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onBtnTest1Pressed();
                    }
                });
                devCommandsPanel.findViewById(R.id.btn_test_2).setOnClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onBtnTest2Pressed();
                    }
                });
                devCommandsPanel.findViewById(R.id.btn_test_3).setOnClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onBtnTest3Pressed();
                    }
                });
                devCommandsPanel.findViewById(R.id.btn_test_4).setOnClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onBtnTest4Pressed();
                    }
                });
                devCommandsPanel.findViewById(R.id.btn_test_5).setOnClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onBtnTest5Pressed();
                    }
                });
                devCommandsPanel.findViewById(R.id.btn_test_6).setOnClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onBtnTest6Pressed();
                    }
                });
                devCommandsPanel.findViewById(R.id.btn_test_start_event).setOnClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onBtnTestStartEventPressed();
                    }
                });
                devCommandsPanel.findViewById(R.id.btn_test_stop_event).setOnClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onBtnTestStopEventPressed();
                    }
                });
                devCommandsPanel.findViewById(R.id.btn_test_refereeing_event).setOnClickListener( new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onBtnTestRefereeingEventPressed();
                    }
                });

                // Sets the test buttons' clickable state once they exist. onGameStateChanged
                // refreshes it after each state load.
                updatePlayNavigationTestButtons();
            }
        }
    }

    /**
     * Returns the table fragment's view. It requires tableFragment, which findAllViews sets.
     */
    private FunBridgeTvLayoutAbstract getTableView()
    {
        return (tableFragment.tableView);
    }

    /**
     * Landscape only: sets the score-and-table zone's width to the main layout's measured height,
     * so the zone is as wide as the screen is tall. Portrait keeps the width set in XML.
     */
    private void setScoreAndTableZoneBounds()
    {
        if( (scoreAndTableZone != null) && (isLandscape()))
        {
            ViewGroup.LayoutParams scoreAndTableZoneLayoutParams = scoreAndTableZone.getLayoutParams();
            float mainWidth = mainLayout.getMeasuredWidth();
            float mainHeight = mainLayout.getMeasuredHeight();
            if(((Math.max(mainWidth, mainHeight)) / (Math.min(mainWidth, mainHeight))) <= 1.6f)
            {
                scoreAndTableZoneLayoutParams.width = (int)mainHeight;
            }
            else
            {
                scoreAndTableZoneLayoutParams.width = (int)mainHeight;
            }
            scoreAndTableZone.setLayoutParams(scoreAndTableZoneLayoutParams);
        }
    }

    /**
     * Landscape only: makes the score-and-table layout a square whose side is the main layout's
     * measured height. For example, a 2340 by 1080 landscape layout gives a 1080 by 1080 square.
     */
    private void setScoreAndTableLayoutBounds()
    {
        float mainWidth = mainLayout.getMeasuredWidth();
        if (isLandscape())
        {
            ViewGroup.LayoutParams scoreAndTableLayoutLayoutParams = scoreAndTableLayout.getLayoutParams();
            float mainHeight = mainLayout.getMeasuredHeight();
            if(((Math.max(mainWidth, mainHeight)) / (Math.min(mainWidth, mainHeight))) <= 1.6f)
            {
                scoreAndTableLayoutLayoutParams.height = scoreAndTableLayoutLayoutParams.width = (int)mainHeight;
            }
            else
            {
                scoreAndTableLayoutLayoutParams.height = scoreAndTableLayoutLayoutParams.width = (int)mainHeight;
            }
            scoreAndTableLayout.setLayoutParams(scoreAndTableLayoutLayoutParams);
        }
    }

    // Ouvre la Bid Box avec la séquence d'enchères courant du deal
    private void onContractButtonClicked()
    {
        // Clearing the flag lets onGameStateChanged keep this box in step with the displayed
        // position while it stays open.
        bidBoxOtherTableMode = false;
        bidBoxTitle.setText(R.string.thisTableBidSequence);
        // Uses the state at the current event index, so the sequence stops at the displayed moment
        // rather than at the latest event.
        GameState gameState = gameCore.getGameStateForIndex(gameCore.currentEventIndex);
        bidBox.setDealer(gameState.dealer);
        bidBox.setVulnerability(gameState.vulnerability);
        bidBox.setBidsLists(gameState.northBids, gameState.eastBids, gameState.southBids, gameState.westBids);
        bidBoxLayer.setVisibility(View.VISIBLE);
    }

    // Ouvre la BidBox avec la séquence d'enchères de la table adverse
    private void onOtherTableInfosButtonClicked()
    {
        // The flag stops onGameStateChanged from overwriting the twin sequence with this table's
        // bids.
        bidBoxOtherTableMode = true;
        bidBoxTitle.setText(R.string.otherTableBidSequence);
        // On récupère l'état de jeu de la table adverse pour la même donne que celle de la table courante
        GameState gameState = gameCore.getGameStateForIndex(gameCore.currentEventIndex);
        // The twin state is looked up by deal index, so both tables are compared on the same board
        // even when their event indexes differ.
        GameState twinGameState = gameCore.getTwinTableGameStateForDealIndex(gameState.dealIndex);
        bidBox.setDealer(twinGameState.dealer);
        bidBox.setVulnerability(twinGameState.vulnerability);
        bidBox.setBidsLists(twinGameState.northBids, twinGameState.eastBids, twinGameState.southBids, twinGameState.westBids);
        bidBoxLayer.setVisibility(View.VISIBLE);
    }

    /**
     * Test-panel back step. Unlike the TV back button, it moves one raw event rather than to the
     * previous navigable one. Leaving DIRECT_LIVE first pins the index to the latest event so the
     * step starts from there, and the result is clamped at 0.
     */
    private void onBtnTestGoBackEventPressed()
    {
        if(TV_PLAY_MODE.DIRECT_LIVE.equals(gameCore.currentTvPlayMode))
        {
            gameCore.currentTvPlayMode = TV_PLAY_MODE.NOT_LIVE;
            gameCore.currentEventIndex = gameCore.getLastEventId();
        }
        gameCore.currentEventIndex = gameCore.currentEventIndex - 1;

        if (gameCore.currentEventIndex < 0)
        {
            gameCore.currentEventIndex = 0;
        }
        updateGameState();
    }

    /**
     * Test-panel forward step. It moves one raw event while not in direct live; at or past the
     * last event ID it tries to enter direct live instead of loading that state.
     */
    private void onBtnTestGoForwardEventPressed()
    {
        if(!TV_PLAY_MODE.DIRECT_LIVE.equals(gameCore.currentTvPlayMode))
        {
            gameCore.currentEventIndex = gameCore.currentEventIndex + 1;

            if (gameCore.currentEventIndex >= gameCore.getLastEventId())
            {
                onBtnTestGoToDirectPressed();
            }
            else
            {
                updateGameState();
            }
        }
    }

    /**
     * Enters direct live at the latest event, clamped to 0 when the last event ID is negative. It
     * is ignored when already in direct live or when the table is not live.
     */
    private void onBtnTestGoToDirectPressed()
    {
        if (!TV_PLAY_MODE.DIRECT_LIVE.equals(gameCore.currentTvPlayMode))
        {
            if (liveModeEnable)
            {
                gameCore.currentEventIndex = Math.max(0, gameCore.getLastEventId());
                gameCore.currentTvPlayMode = TV_PLAY_MODE.DIRECT_LIVE;
                updateGameState();
            }
        }
    }

    // Méthode permettant de réaliser tous les réglages nécessaires sur les boutons de navigation
    private void updatePlayNavigationTestButtons()
    {
        // A null mode, or a last event ID below 0 (no events yet), disables all three test
        // navigation buttons.
        if(gameCore.currentTvPlayMode == null || gameCore.getLastEventId() < 0)
        {
            if(btnTestStepBack != null)
            {
                btnTestStepBack.setClickable(false);
            }
            if(btnTestStepForward != null)
            {
                btnTestStepForward.setClickable(false);
            }
            if(btnTestDirectLive != null)
            {
                btnTestDirectLive.setClickable(false);
            }
        }
        else
        {
            if(btnTestStepBack != null)
            {
                btnTestStepBack.setClickable(gameCore.currentEventIndex > 0);
            }
            // UNDEFINED matches no case, so the forward and direct buttons keep their previous
            // clickable state.
            switch (gameCore.currentTvPlayMode)
            {
                case DIRECT_LIVE:
                    if(btnTestStepForward != null)
                    {
                        btnTestStepForward.setClickable(false);
                    }
                    if(btnTestDirectLive != null)
                    {
                        btnTestDirectLive.setClickable(false);
                    }
                    break;
                case NOT_LIVE:
                    if(btnTestStepForward != null)
                    {
                        btnTestStepForward.setClickable(true);
                    }
                    if(btnTestDirectLive != null)
                    {
                        btnTestDirectLive.setClickable(true);
                    }
                    break;
            }
        }
    }

    // Test
    private void onBtnTestStartEventPressed()
    {
    }

    // Test
    private void onBtnTestStopEventPressed()
    {
    }

    // #### Interlude
    // Gestion des events live apartir de cet endroit =>

    // Méthode appelée en cas de click sur le bouton GoBack au niveau 'interface TV'
    private void onBtnTVGoBackPressed()
    {
        // Leaving direct live first pins the index to the latest event, so the previous navigable
        // event is searched from there. For example, in live with last event 42, back goes to the
        // navigable event before 42.
        if(TV_PLAY_MODE.DIRECT_LIVE.equals(gameCore.currentTvPlayMode))
        {
            // On est encore en mode direct => on change le mode
            gameCore.currentTvPlayMode = TV_PLAY_MODE.NOT_LIVE;
            // On change l'index courant par l'index de l'event le plus récent
            gameCore.currentEventIndex = gameCore.getLastEventId();
        }
        // Récupération de l'index de l'event navigable précédent en partant de l'index actuel
        gameCore.currentEventIndex = gameCore.getPreviousNavigableEventId(gameCore.currentEventIndex);
        // On vérifie que l'index n'est pas négatif par sécurité
        if (gameCore.currentEventIndex < 0)
        {
            gameCore.currentEventIndex = 0;
        }
        updateGameState();
    }

    // Méthode appelée en cas de click sur le bouton GoForward au niveu 'interface TV'
    private void onBtnTVGoForwardPressed()
    {
        // The local copy lets the threshold test below use the new index.
        int currentEventIndex = gameCore.currentEventIndex;
        // Forward is ignored in direct live, where the index already follows the latest event.
        if(!TV_PLAY_MODE.DIRECT_LIVE.equals(gameCore.currentTvPlayMode))
        {
            currentEventIndex = gameCore.getNextNavigableEventId(currentEventIndex);
            gameCore.currentEventIndex = currentEventIndex;
            // On teste si le nouvel event courant a rattrapé le plus récent => si le direct est enable
            if(liveModeEnable && (currentEventIndex >= gameCore.getLastEventId()) )
            {
                // le LIVE est activable et l'event courant est le dernier => on switch en mode LIVE
                onBtnTestGoToDirectPressed();
            }
            else
            {
                updateGameState();
            }
        }
    }

    // Méthode appelée en cas de click sur le bouton GoToDirect au niveau 'interface TV'
    private void onBtnTVGoToDirectPressed()
    {
        switchToDirectLiveMode();
    }

    // Méthode permettant de passer en mode 'Direct Live' en direct (en forçant le passage dans le mode)
    private void switchToDirectLiveMode()
    {
        // Unlike onBtnTestGoToDirectPressed, this also runs when already in direct live. It
        // re-pins the index to the latest event and reloads the state.
        if (liveModeEnable)
        {
            // Définition de l'index correspondant au dernier event
            // et passage en mode direct Live uniquement si le direct est enable !
            gameCore.currentEventIndex = Math.max(0, gameCore.getLastEventId());
            gameCore.currentTvPlayMode = TV_PLAY_MODE.DIRECT_LIVE;
            updateGameState();
        }
    }

    // Permet de réaliser tous les réglages nécessaires sur les boutons de navigation de l'interface TV
    private void updateTvNavigationButtons()
    {
        // "Caché" ou "Présent"
        if(btnTvGoToDirect != null)
        {
            // On a finished table the go-to-direct button is hidden outright, not just made
            // unclickable.
            btnTvGoToDirect.setVisibility((liveModeEnable)? View.VISIBLE : View.GONE);
        }

        // With no mode yet or no events there is nothing to navigate, so every TV navigation
        // button is made unclickable.
        if((gameCore.currentTvPlayMode == null) || (gameCore.getLastEventId() < 0))
        {
            if(btnTvBack != null)
            {
                btnTvBack.setClickable(false);
            }
            if(btnTvForward != null)
            {
                btnTvForward.setClickable(false);
            }
            if(btnTvGoToDirect != null)
            {
                btnTvGoToDirect.setClickable(false);
            }
        }
        else
        {
            // Comportements des boutons selon le mode de jeu courant
            if(btnTvBack != null)
            {
                // Back depends on whether a navigable event exists before the current index, not
                // on the raw index being above 0.
                btnTvBack.setClickable(gameCore.hasPreviousNavigableEvent(gameCore.currentEventIndex));
            }

            // An UNDEFINED mode matches neither case, so only the back button is updated in that
            // state.
            switch (gameCore.currentTvPlayMode)
            {
                case DIRECT_LIVE :
                    // Comportement du bouton d'en avant
                    if(btnTvForward != null)
                    {
                        btnTvForward.setClickable(false);
                    }
                    // Comportement du bouton de passage en mode direct
                    if(btnTvGoToDirect != null)
                    {
                        btnTvGoToDirect.setClickable(false);
                    }
                    break;

                case NOT_LIVE :
                    // Comportement du bouton d'en avant
                    if(btnTvForward != null)
                    {
                        btnTvForward.setClickable(gameCore.hasNextNavigableEvent(gameCore.currentEventIndex));
                    }
                    // Comportement du bouton de passage en mode direct
                    if(btnTvGoToDirect != null)
                    {
                        // In not-live mode the direct button is clickable only if the table is
                        // live and the view is not on the last event. Index 30 of last 42 enables
                        // it; index 42 does not.
                        btnTvGoToDirect.setClickable((liveModeEnable && (gameCore.currentEventIndex != gameCore.getLastEventId())));
                    }
                    break;
            }
        }
    }

    /**
     * Distribution test: appends a DealEvent for the deal after the current one, with North as
     * dealer, no vulnerability, empty teams and players, and testDistrib as the distribution
     * string.
     */
    private void onBtnTestDistrib1Pressed()
    {
        // Récupération de l'état de jeu courant
        GameState currentState = gameCore.getCurrentGameState();

        // Création de l'event de distribution
        DealEvent event = new DealEvent(currentState.dealIndex + 1, currentState.nbDeals
                , Constants.EnumPlayer.ePlayerNorth, Constants.EnumVulnerabilite.None
                , testDistrib
                , new Team(), new Team(), new Player(), new Player(), new Player(), new Player());
        // Each injected test event takes the ID after the last one, so it lands at the end of the
        // event list.
        event.ID = gameCore.getLastEventId() + 1;

        event.timestamp = System.currentTimeMillis();

        // Goes through the same path as other locally added events, so a viewer in direct live
        // jumps to it.
        onGameEventReceive(event);
    }

    /**
     * Same as onBtnTestDistrib1Pressed, with testDistrib2 as the distribution string.
     */
    private void onBtnTestDistrib2Pressed()
    {
        // Récupération de l'état de jeu courant
        GameState currentState = gameCore.getCurrentGameState();

        DealEvent event = new DealEvent(currentState.dealIndex + 1, currentState.nbDeals
                , Constants.EnumPlayer.ePlayerNorth, Constants.EnumVulnerabilite.None
                , testDistrib2
                , new Team(), new Team(), new Player(), new Player(), new Player(), new Player());
        event.ID = gameCore.getLastEventId() + 1;

        event.timestamp = System.currentTimeMillis();


        onGameEventReceive(event);
    }

    /**
     * Test bid counter shared by onBtnTest1Pressed and onBtnTest2Pressed. Only the first advances
     * it.
     */
    private int testBidStepIndex = 0;
    private void onBtnTest1Pressed()
    {
        // Cycles the bidder through EnumPlayer ordinals 1 to 4. Step 0 gives values()[1], step 3
        // gives values()[4] and step 4 wraps to values()[1]; ordinal 0 is never picked.
        Constants.EnumPlayer bidder = Constants.EnumPlayer.values()[(testBidStepIndex % 4) + 1];
        {
            // The bid key is a fixed prefix followed by the bidder's letter. The step index is the
            // bid's position and the event's step, and is advanced after being used.
            Bid bid = new Bid("PA"+Constants.getLetterForEnumPlayer(bidder), testBidStepIndex);
            PlayBidEvent event = new PlayBidEvent(bid, testBidStepIndex++, 1);
            event.ID = gameCore.getLastEventId() + 1;
            event.timestamp = System.currentTimeMillis();
            onGameEventReceive(event);
        }
    }

    private void onBtnTest2Pressed()
    {
        Constants.EnumPlayer bidder = Constants.EnumPlayer.values()[(testBidStepIndex % 4) + 1];
        {
            Bid bid = new Bid("4D"+Constants.getLetterForEnumPlayer(bidder), testBidStepIndex);
            // génère un nombre entre 0 et 3
            int nbDoubles = (int)(Math.random() * 4);
            // nbDoubles is 0, 1, 2 or 3, because Math.random() is below 1 and the cast truncates
            // (0.99 * 4 = 3.96 gives 3). The declarer is the bid's player.
            Contract contract = new Contract(bid, nbDoubles, bid.player);
            ContractEvent event = new ContractEvent(1, contract);
            event.ID = gameCore.getLastEventId() + 1;
            event.timestamp = System.currentTimeMillis();
            onGameEventReceive(event);
        }
    }

    /**
     * Step counter for the card, current-player and claim test buttons. Tests 3 and 6 advance it;
     * test 5 only reads it.
     */
    private int testCardStepIndex = 0;

    private void onBtnTest3Pressed()
    {
        // Picks the hand of the player the counter designates. An ordinal outside the four cases
        // leaves hand null, and no event is sent.
        Constants.EnumPlayer bidder = Constants.EnumPlayer.values()[(testCardStepIndex % 4) + 1];
        List<Card> hand = null;

        switch (bidder)
        {
            case ePlayerNorth :
                hand = gameCore.getCurrentGameState().handNorth;
                break;
            case ePlayerEast :
                hand = gameCore.getCurrentGameState().handEast;
                break;
            case ePlayerSouth :
                hand = gameCore.getCurrentGameState().handSouth;
                break;
            case ePlayerWest :
                hand = gameCore.getCurrentGameState().handWest;
                break;
        }
        // An empty or null hand sends nothing and leaves the counter unchanged. The card index is
        // random in 0..size-1, for example 0 to 12 for a 13-card hand.
        if( (hand != null) && ( ! hand.isEmpty() ) )
        {
            // choisit une carte au hasard dans la liste des cartes en main du bidder
            Card card = hand.get((int)(Math.random() * hand.size()));
            // The card event is tagged with the deal index of currentGameState, the last state
            // applied to the view.
            PlayCardEvent event = new PlayCardEvent(card, testCardStepIndex++, currentGameState.dealIndex);
            event.ID = gameCore.getLastEventId() + 1;
            event.timestamp = System.currentTimeMillis();
            onGameEventReceive(event);
        }
    }

    /**
     * Awards the trick to North or East with equal odds. South and West are never chosen.
     */
    private void onBtnTest4Pressed()
    {
        // 50% de chance de gagner pour chaque paire
        Constants.EnumPlayer winner = ((int)(Math.random() * 2)== 0)? Constants.EnumPlayer.ePlayerNorth : Constants.EnumPlayer.ePlayerEast;

        TrickEvent event = new TrickEvent(winner);
        event.ID = gameCore.getLastEventId() + 1;
        event.timestamp = System.currentTimeMillis();

        onGameEventReceive(event);
    }

    // Current Player Event
    private void onBtnTest5Pressed()
    {
        // Reads the card counter without advancing it, so repeated presses name the same player
        // until a card or claim test is pressed.
        Constants.EnumPlayer currentPlayer = Constants.EnumPlayer.values()[(testCardStepIndex % 4) + 1];

        CurrentPlayerEvent event = new CurrentPlayerEvent(currentPlayer);
        event.ID = gameCore.getLastEventId() + 1;
        event.timestamp = System.currentTimeMillis();
        onGameEventReceive(event);
    }

    // CLAIM Event
    private void onBtnTest6Pressed()
    {
        Constants.EnumPlayer player = Constants.EnumPlayer.values()[(testCardStepIndex % 4) + 1];
        // Claims with a fixed value of 5 for the chosen player, then advances the card counter.
        ClaimEvent event = new ClaimEvent(player, 5, testCardStepIndex++);
        event.ID = gameCore.getLastEventId() + 1;
        event.timestamp = System.currentTimeMillis();
        onGameEventReceive(event);
    }

    // REFEREEING Event
    private void onBtnTestRefereeingEventPressed()
    {
        // Refereeing test event with no payload, appended after the last event.
        RefereeingEvent event = new RefereeingEvent();
        event.ID = gameCore.getLastEventId() + 1;
        event.timestamp = gameCore.getLastEventId() + 1;
        onGameEventReceive(event);
    }


    // #### fin détailed interlude

    @Override
    public boolean onBackPressed()
    {
        FunBridgeYouTubeFragment youtubeFragment = getYouTubeFragment();
        // The YouTube fragment gets the back press first. The default fragment handling runs only
        // if it returns false.
        return ((youtubeFragment != null) && youtubeFragment.onBackPressed())
                || super.onBackPressed();
    }

    @Override
    public void onPause()
    {
        // On notifie à la vue de la table la mise en pause du fragment parent
        getTableView().onParentPause();

        super.onPause();
    }

    /**
     * Reconnects what onStop undoes: the preference listener, the handler listener and the table
     * view's display mode. setNavigationButtonsListeners must follow setDisplayMode, because the
     * mode decides which navigation buttons the table view returns. The HUD tab is then rebuilt,
     * and after 150 ms the core's events are cleared and reloaded from the server with a fresh
     * subscription.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);

        getParent().registerHandleListener(this);

        // Configuration de la vue en fonction de l'affichage selectionné
        tableFragment.setDisplayMode(Constants.readModeIn(getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)), gameCore, getParent().getHandler());
        setNavigationButtonsListeners();
        updateTvNavigationButtons();
        updateOtherTableButton(gameCore);

        // Hides any splash left from earlier. requestGameEventsAndSubscribe shows it again until
        // its reply arrives.
        splashOFF();

        if (currentGameState != null)
        {
            // Force à null pour être sûr de lancer le processus de détection et ainsi de chargement de l'état de jeu.
            currentGameState = null;
        }

        // Portrait shows one tab at a time in the dynamic zone and defaults to comments. Landscape
        // shows comments in their own zone beside a tab and defaults to deals. force=true rebuilds
        // the tab's fragment even when it is already selected.
        if(isPortrait() )
        {
            //On se sert de la dernière HUD tab selectionnée pour ordonner le comportement de la vue principale
            if(HUD_TAB.NONE.equals(currentSelectedTab))
            {
                //défaut en COMMENTS
                selectCurrentHUDTab(HUD_TAB.COMMENTS, true);
            }
            else
            {
                selectCurrentHUDTab(currentSelectedTab, true);
            }
        }
        else
        {
            if(HUD_TAB.NONE.equals(currentSelectedTab))
            {
                //affiche les commentaires
                onCommentsTabSelected(true);
                //et les DEALS
                selectCurrentHUDTab(HUD_TAB.DEALS, true);
            }
            else
            {
                //On se sert de la dernière HUD tab selectionnée pour ordonner le comportement de la vue principale
                selectCurrentHUDTab(currentSelectedTab, true);
            }

        }

        // Table data already known from the live event is shown at once, before the server reply
        // arrives.
        Table table = gameCore.getTable();
        if((table != null) && (table.tableID != null))
        {
            onTableDataChanged(gameCore);
        }

        mainLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                mainLayoutDefaultHeight = mainLayout.getMeasuredHeight();
            }
        });

        // The isAdded check skips the request if the fragment was removed during the 150 ms delay.
        // clearEvents empties the core before the full event list is requested again.
        getHandler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (isAdded())
                {
                    //clear game core datas
                    gameCore.clearEvents();
                    String tableID = gameCore.getTargetTableId();
                    if(tableID != null)
                    {
                        requestGameEventsAndSubscribe(tableID);
                    }
                    else
                    {
                        log("ERROR ! TABLE ID IS NULL");
                    }
                }
            }
        },150);

        getHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                if (isAdded() && isVisible() && isPortrait())
                {
                    redefineYouTubePlayerHeight();
                }
            }
        });
    }

    /**
     * Undoes onResume's registrations and asks the server to unsubscribe this viewer from the
     * table. The table view's communication handler is detached last, after the fragment has left
     * the parent's handler listeners.
     */
    @Override
    public void onStop()
    {
        unsetNavigationButtonsListeners();

        getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);

        // Envoi de la requête de sortie de live !
        requestUnsubscribe(gameCore.getTargetTableId());

        super.onStop();
        getParent().unregisterHandleListener(this);

        // On détache le handler de communication de la vue de la table
        tableFragment.tableView.setCommunicationHandler(null);
    }

    /**
     * Clears the listeners of the buttons held so far before refetching them from the table view,
     * so buttons from an earlier display mode stop reaching onClick.
     */
    private void setNavigationButtonsListeners()
    {
        // On enlève les onCLickListeners déjà présents
        unsetNavigationButtonsListeners();

        // On récupère les boutons de navigation de l'écran principal
        btnTvBack = tableFragment.tableView.findTvBackButton();
        btnTvForward = tableFragment.tableView.findTvForwardButton();
        btnTvGoToDirect = tableFragment.tableView.findTvGoToDirectButton();
        // On remet les click listeners sur ces nouveaux boutons
        if(btnTvBack != null) { btnTvBack.setOnClickListener(this); }
        if(btnTvForward != null) { btnTvForward.setOnClickListener(this); }
        if(btnTvGoToDirect != null) { btnTvGoToDirect.setOnClickListener(this); }
    }

    private void unsetNavigationButtonsListeners()
    {
        if(btnTvBack != null) { btnTvBack.setOnClickListener(null); }
        if(btnTvForward != null) { btnTvForward.setOnClickListener(null); }
        if(btnTvGoToDirect != null) {  btnTvGoToDirect.setOnClickListener(null); }
    }

    /**
     * Landscape only: restores the zone width and the table's scale and brings back the command
     * row. The dynamic zone returns only if a tab is selected, and the video resumes only when
     * video is enabled, ticked and not yet showing.
     */
    public void onSoftKeyboardHide()
    {
        if (isLandscape())
        {
            setScoreAndTableZoneBounds();
            scoreAndTableLayout.animate().scaleX(1f).scaleY(1f);
            // Si la Vidéo est active, n'est pas visible et qu'au moins une URL de vidéo existe  => on affiche la vue
            if( youTubeFragmentEnable && videoTabChecked && (youtubeVideoLayout.getVisibility() != View.VISIBLE))
            {
                youtubeVideoLayout.setVisibility(View.VISIBLE);
                FunBridgeYouTubeFragment youTubeFragment = getYouTubeFragment();
                if(youTubeFragment != null)
                {
                    youTubeFragment.playCurrentVideo();
                }
            }
            // Affichage des boutons commandes.
            hudCommandsLayout.setVisibility(View.VISIBLE);
            if( ! HUD_TAB.NONE.equals(currentSelectedTab))
            {
                dynamicHudFragmentZone.setVisibility(View.VISIBLE);
            }
            getTableView().requestShape(true);
        }
    }

    /**
     * Landscape only: shrinks the table by the keyboard's share of its height, hides the video,
     * command row and dynamic zone, and keeps only the comments zone beside the table.
     */
    public void onSoftKeyboardShow(float keyboardHeight)
    {
        if (isLandscape())
        {
            setScoreAndTableZoneBounds();
            // For example, a 700-pixel keyboard over a 1400-pixel layout gives a scale of 1 -
            // 700/1400 = 0.5 on both axes.
            float scale = 1f - (keyboardHeight / (float)scoreAndTableLayout.getMeasuredHeight());
            scoreAndTableLayout.animate().scaleX(scale).scaleY(scale);
            youtubeVideoLayout.setVisibility(View.GONE);
            hudCommandsLayout.setVisibility(View.GONE);
            dynamicHudFragmentZone.setVisibility(View.GONE);
            commentariesFragmentZone.setVisibility(View.VISIBLE);
            getTableView().requestShape(true);
        }
    }

    /**
     * Shows the splash and starts an asynchronous request. The reply comes back through the parent
     * activity's handler as GET_GAME_EVENTS_AND_SUBSCRIBE, where onHandle hides the splash and
     * checks that the table ID still matches.
     */
    public void requestGameEventsAndSubscribe(String tableID)
    {
        // Demande au serveur les events de la table et l'abonnement au live

        splashON();

        Bundle getResultsParams = new Bundle();
        getResultsParams.putString("sessionId", CurrentSession.getSessionID());
        getResultsParams.putString("tableID", tableID);

        Communicator comm = new Communicator(false, getResultsParams, getParent().getHandler(), URL.Url.GETGAMEEVENTSANDSUBSCRIBE, INTERNAL_MESSAGES.GET_GAME_EVENTS_AND_SUBSCRIBE, getActivity(), new TypeReference<FbResponse<GetGameEventsAndSubscribeResponse>>()
        {
        });
        comm.start();
    }

    /**
     * Sent from onStop. onHandle has no case for the UNSUBSCRIBE_LIVE reply.
     */
    private void requestUnsubscribe(String tableID)
    {
        Bundle send = new Bundle();
        send.putString("sessionId", CurrentSession.getSessionID());
        send.putString("tableID", tableID);
        Communicator comm = new Communicator(true, send, getParent().getHandler(), URL.Url.UNSUBSCRIBELIVE, INTERNAL_MESSAGES.UNSUBSCRIBE_LIVE, getActivity(), new TypeReference<FbResponse<UnsubscribeResponse>>(){});
        comm.start();
    }

    /**
     * The reply, a WSChatroomIDLang, arrives as CREATE_CHATROOM_FOR_LIVE and is appended to the
     * table's chatrooms in onHandle.
     */
    private void requestCreateChatroomForLive(String tableID, String lang)
    {
        // Demande au serveur la création d'un chatroom pour la langue donnée

        Bundle getResultsParams = new Bundle();
        getResultsParams.putString("sessionId", CurrentSession.getSessionID());
        getResultsParams.putString("tableID", tableID);
        getResultsParams.putString("lang", lang);

        Communicator comm = new Communicator(false, getResultsParams, getParent().getHandler(), URL.Url.CREATECHATROOMFORLIVE, INTERNAL_MESSAGES.CREATE_CHATROOM_FOR_LIVE, getActivity(), new TypeReference<FbResponse<WSChatroomIDLang>>()
        {
        });
        comm.start();
    }

    /**
     * Messages are identified by INTERNAL_MESSAGES ordinal, the way this class builds
     * message.what. Server replies carry their payload under "RSP".
     */
    @Override
    public void onHandle(Message msg)
    {
        INTERNAL_MESSAGES internalMessage = INTERNAL_MESSAGES.values()[msg.what];

        switch (internalMessage)
        {
            case GET_GAME_EVENTS_AND_SUBSCRIBE :
            {
                splashOFF();
                // Récupération de la data dans le message
                GetGameEventsAndSubscribeResponse callback = (GetGameEventsAndSubscribeResponse) msg.getData().getSerializable("RSP");
                String tableIDResponse = msg.getData().getString("tableID");

                // Empty replies, and replies whose tableID no longer matches the target table (for
                // example after switching tables), are dropped.
                if((callback != null) && (tableIDResponse != null) && (tableIDResponse.equals(gameCore.getTargetTableId())))
                {
                    if(callback.match != null)
                    {
                        gameCore.updateMatch(callback.match);
                        onTableDataChanged(gameCore);
                    }
                    if(callback.supportedLangs == null)
                    {
                        supportedLangs.clear();
                    }
                    else
                    {
                        supportedLangs.clear();
                        supportedLangs.addAll(callback.supportedLangs);
                    }
                    // The replay runs on the UI thread because it ends by moving the view to a
                    // position and loading its state.
                    getParent().runOnUiThread(new TreatGetGameEventsResponse(callback));
                }
                break;
            }
            case CREATE_CHATROOM_FOR_LIVE :
            {
                // Récupération de la data dans le message
                WSChatroomIDLang callback = (WSChatroomIDLang) msg.getData().getSerializable("RSP");
                // The new chatroom becomes selectable at once. An open selector stops its refresh
                // indicator and is told which language now exists.
                if(callback != null)
                {
                    // On ajoute le chat room à la table d'informations
                    gameCore.getTable().chatrooms.add(callback);

                    // On notifie le fragment de sélection s'il est présent
                    Fragment fragment = getChildFragmentManager().findFragmentByTag(CommentsChatroomSelector.getBackStackTag());
                    if( (fragment != null) && (fragment instanceof CommentsChatroomSelector))
                    {
                        CommentsChatroomSelector commentsFragment = (CommentsChatroomSelector)fragment;
                        commentsFragment.setRefreshing(false);
                        commentsFragment.onLangCreated(callback.lang);
                    }
                }
                break;
            }
            case INTERNAL_FUNBRIDGE_TV_DEAL_SELECTED :
            {
                String tableID = msg.getData().getString("tableID");
                int targetDealIndex = msg.getData().getInt("dealIndex");

                // A selection may target this table, its twin or another table. The last two
                // replace the screen through switchToTable, whose isPair flag says whether the
                // target is the twin.
                if(tableID != null)
                {
                    // Si c'est la table actuelle
                    if(tableID.equals(gameCore.getTargetTableId()))
                    {
                        log("INTERNAL_FUNBRIDGE_TV_DEAL_SELECTED targetDealIndex:" + targetDealIndex);
                        // A deal on this table either resumes direct live, when it is the latest
                        // unfinished deal, or jumps to the deal's first navigable event.
                        if (targetDealIndex != -12345)
                        {
                            if(targetDealIndex == gameCore.getLastUnfinishedDealIndex())
                            {
                                // Comme il s'agit du dernier deal, on switche en mode direct live
                                switchToDirectLiveMode();
                            }
                            else
                            {
                                // Ce n'est pas le dernier deal commencé, on switch en mode manuel pour sélectionner la donne sélectionnée
                                switchToDealIndex(targetDealIndex);
                            }
                        }
                    }
                    else if( (tableID.equals(gameCore.getTwinTableId())))
                    {
                        // On demande le switch de la table vers la table opposée
                        switchToTable(tableID, targetDealIndex, true);
                    }
                    else
                    {
                        // On demande le switch de la table vers une nouvelle table
                        switchToTable(tableID, targetDealIndex, false);
                    }
                }
                break;
            }
            // Sent by the other-table button. It is always treated as a switch to the twin, with
            // -12345 as the deal index when none is given.
            case INTERNAL_FUNBRIDGE_TV_CHANGE_TABLE :
            {
                String tableID = msg.getData().getString("tableID", null);
                int targetDealIndex = msg.getData().getInt("dealIndex", -12345);

                if(tableID != null)
                {
                    // demande du switch de la table
                    switchToTable(tableID, targetDealIndex, true);
                }
                break;
            }
            case INTERNAL_FUNBRIDGE_TV_BID_CLICKED :
            {
                Bid bid = (Bid) msg.getData().getSerializable("bid");
                // Only alerted bids react to a click. Their alert text, or an empty string if it
                // is null, is shown in a popup.
                if( (bid != null) && (bid.isAlert))
                {
                    Utils.popupInfo(getActivity(), getString(R.string.Alert), (bid.textAlert == null) ? "" : bid.textAlert);
                }
                break;
            }
            case INTERNAL_FUNBRIDGE_TV_EVENT_SELECTED:
            {
                // Moves the view to the exact event chosen. IDs outside 0..last event ID,
                // including the -12345 default, are ignored.
                int eventIndex = msg.getData().getInt("eventID", -12345);

                // Si l'index de l'event cliqué appartient à la partie
                if( (eventIndex >= 0) && (eventIndex <= gameCore.getLastEventId()))
                {
                    // The lock keeps this mode and index change apart from the other synchronized
                    // blocks on this fragment.
                    synchronized (this)
                    {
                        // Si on était en live => on passe en non-live
                        if(TV_PLAY_MODE.DIRECT_LIVE.equals(gameCore.currentTvPlayMode))
                        {
                            gameCore.currentTvPlayMode = TV_PLAY_MODE.NOT_LIVE;
                        }

                        // On change l'index de l'event courant pour l'index envoyé par le message
                        gameCore.currentEventIndex = eventIndex;
                        // On update l'état du jeu affiché.
                        updateGameState();
                    }
                }
                break;
            }
            case GET_EVENTS: // events LIVE et CHAT_MESSAGE
            {
                // Récupération de l'objet data associé
                GetEventsResponse callback = (GetEventsResponse) msg.getData().getSerializable("RSP");
                if ((callback != null) && (callback.listEvent != null) )
                {
                    // On s'arrête au premier event antérieur au dernier timestamp connu
                    for (Event event : callback.listEvent)
                    {
                        // The loop breaks at the first event older than the session's last
                        // timestamp, so events listed after it are not processed even if they are
                        // newer.
                        if (event.timestamp < CurrentSession.getLastTS())
                        {
                            break;
                        }

                        // Cherche pour les events LIVE et CHAT_MESSAGE
                        for (EventField field : event.fields)
                        {
                            // Only the CATEGORY field decides how an event is handled; that
                            // field's data carries the JSON payload.
                            if (field.name.equalsIgnoreCase("CATEGORY"))
                            {
                                // Cas des events LIVE
                                if (field.value.equalsIgnoreCase("LIVE"))
                                {
                                    // traitement de l'event
                                    onNetworkEventReceived(field.data);
                                }
                                // Cas des events de type CHAT_MESSAGE
                                else if (field.value.equalsIgnoreCase("CHAT_MESSAGE"))
                                {
                                    // un message a été posté dans un chatroom => on l'ajoute au cache pour que les chats soient à jour
                                    try
                                    {
                                        ChatMessage chatMessage = CommunicatorJSON.parseAnswer(field.data, new TypeReference<ChatMessage>()
                                        {
                                        });
                                        // Messages are cached only when unread and not written by
                                        // the current player. A message with no author counts as
                                        // someone else's.
                                        if (chatMessage != null && chatMessage.chatroomID != null)
                                        {
                                            // Message non lu et qui ne provient pas de nous
                                            if(!chatMessage.read && (chatMessage.author == null || chatMessage.author.playerID != CurrentSession.getPlayerInfo().playerID))
                                            {
                                                CacheChatMessages.addChatMessage(chatMessage);
                                                // On le met dans un handler pour le refresh de l'UI qui n'est pas
                                                // forcément réalisée dans le thread d'UI si le message d'events est reçu depuis une notification
                                                getHandler().sendEmptyMessage(INTERNAL_MESSAGES.REFRESH_CHAT_MESSAGES.ordinal());
                                            }
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        // A malformed chat payload is logged and skipped without
                                        // stopping the remaining events.
                                        log("failed to parse the chatMessage from JSON : " + field.data);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break;
        }
    }

    // Permet de se positionner sur la donne demandée dans la fenêtre principale.
    private void switchToDealIndex(int targetDealIndex)
    {
        // Leaves direct live, pinning the index to the latest event first, then jumps to the
        // deal's first navigable event. A negative lookup result is clamped to 0, and the -12345
        // sentinel does nothing.
        if (targetDealIndex != -12345)
        {
            // Si on était en DirectLive, on bascule en mode NOT_LIVE
            if(TV_PLAY_MODE.DIRECT_LIVE.equals(gameCore.currentTvPlayMode))
            {
                gameCore.currentTvPlayMode = TV_PLAY_MODE.NOT_LIVE;
                gameCore.currentEventIndex = gameCore.getLastEventId();
            }

            // On récupère l'index du premier event navigable qui correspond au deal
            gameCore.currentEventIndex = gameCore.getFirstNavigableEventIdForDeal(targetDealIndex);
            // On vérifie que l'index n'est pas négatif par sécurité
            if (gameCore.currentEventIndex < 0)
            {
                gameCore.currentEventIndex = 0;
            }

            // Update du jeu => il affiche alors la donne désirée
            updateGameState();
        }
    }
    // Permet de basculer de la vue sur une nouvelle table (cette méthode
    // va employer un nouveau Fragment "FunBridgeTvFragment")
    private void switchToTable(String tableID, int newTableTargetDealIndex, boolean isPair)
    {
        // Demande le switch de la vue principale
        if( (comeFromOtherTable)
                && (isPair))
        {
            // On "pop" le backstack comme si l'utilisateur venait de cliquer sur le bouton de retour
            getHandler().post(new Runnable()
            {
                // Going back to the twin this screen came from pops the back stack through the
                // activity instead of pushing another table screen. The post defers it until the
                // current message has been handled.
                @Override
                public void run()
                {
                    FunBridgeActivity funBridgeActivity = getParent();
                    if(funBridgeActivity != null)
                    {
                        funBridgeActivity.onBackPressed();
                    }
                }
            });
        }
        else
        {
            // Otherwise a new table screen is opened with a copy of this fragment's arguments, so
            // the live event carries over. The copy overrides the table ID, twin flag and target
            // deal, and adds the open comments language and the selected tab unless it is video.
            if(getParent() != null)
            {
                Bundle args = new Bundle();
                args.putAll(getArguments());
                args.putString("tableID", tableID);
                args.putBoolean("comeFromOtherTable", isPair);
                args.putInt("dealIndex", newTableTargetDealIndex);

                // Le nouveau fragment récupère aussi les commentaires actifs
                // - s'il y en a un d'actuellement sélectionné
                if((currentCommentsChatroom != null) && (currentCommentsChatroom.lang != null))
                {
                    args.putString("currentCommentsLang", currentCommentsChatroom.lang);
                }
                // - si une hud tab a été sélectionnée (sauf la vidéo)
                if((currentSelectedTab != null) && ( ! currentSelectedTab.equals(HUD_TAB.VIDEO)) )
                {
                    // Stored as an ordinal, read back and range-checked in onCreateView.
                    args.putInt("hudTab", currentSelectedTab.ordinal());
                }

                if(!isTablette())
                {
                    // t'es en tel
                    switchToScreen(SCREEN.FUNBRIDGE_TV_TABLE, args);
                }
                else
                {
                    // t'es en tablette
                    switchToScreen(SCREEN.FUNBRIDGE_TV_TABLE, args, 6);
                }
            }
        }
    }

                //________________________________________________________//
               //                                                          //
              //                Traitement des Game Events                  //
             //                                                              //
    //____________________________________________________________________________//



    private void onNetworkEventReceived(String json)
    {
        // Parses one pushed LIVE payload into a GameEvent and applies it with UI refresh. Parse
        // failures are logged and dropped.
        try
        {
            GameEvent event = CommunicatorJSON.parseAnswer(json, new TypeReference<GameEvent>()
            {
            });
            onNetworkEventReceived(event, true);
        }
        catch (Exception e)
        {
            log("FAILED to parse json : " + json);
            e.printStackTrace();
        }
    }

    /**
     * Routes an event by its tableID to the target table or the twin table in the core. Events for
     * any other table, or without a tableID, are ignored. With refreshUi false, as during the
     * initial replay, only the core is updated.
     */
    private void onNetworkEventReceived(GameEvent event, boolean refreshUi)
    {
        if (event.tableID != null)
        {
            FunBridgeTvGameCore.EnumUpdateState state;
            if (event.tableID.equals(gameCore.getTargetTableId()))
            {
                // The returned state says what the event touched. Game data moves a direct-live
                // viewer forward, metadata refreshes table info, and results also trigger a
                // results refresh.
                state = gameCore.onNetworkEventReceived(event, event.tableID, false);
                if(refreshUi)
                {
                    switch (state)
                    {
                        case GAME_DATAS_UPDATED :
                            // On refresh l'état du DirectLive si besoin
                            refreshDirectLiveStateIfNeeded();
                            break;
                        case META_DATA_UPDATED :
                            onMetaDataChanged();
                            break;
                        case META_AND_RESULTS_UPDATED :
                            onMetaDataChanged();
                            // On demande le rafraîchissement des résultats
                            sendRefreshResultMsgInHandler();
                            break;
                        case GAME_AND_META_DATA_UPDATED :
                            // On refresh l'état du DirectLive si besoin
                            refreshDirectLiveStateIfNeeded();
                            // Si l'état de jeu n'a pas encore été récupéré
                            if(currentGameState == null)
                            {
                                // Filling currentGameState here means the next onGameStateChanged
                                // no longer takes its first-state branch.
                                currentGameState = gameCore.getCurrentGameState();
                            }

                            onMetaDataChanged();
                            break;
                    }
                }
            }
            else if (event.tableID.equals(gameCore.getTwinTableId()))
            {
                // Intégration de l'event dans l'état de la table opposée
                state = gameCore.onNetworkEventReceived(event, event.tableID, true);
                if(refreshUi)
                {
                    switch (state)
                    {
                        case GAME_DATAS_UPDATED :
                        case META_DATA_UPDATED :
                        case GAME_AND_META_DATA_UPDATED :
                            // On récupère l'état de la table opposée pour la donne actuellement affichée
                            GameState gameState = (currentGameState != null) ? gameCore.getTwinTableGameStateForDealIndex(currentGameState.dealIndex) : null;
                            onTwinTableStateUpdated(gameState);
                    }
                }
            }
        }
    }

    /**
     * Posts INTERNAL_FUNBRIDGE_TV_REFRESH_RESULTS on this fragment's handler, tagged with the
     * target table ID.
     */
    private void sendRefreshResultMsgInHandler()
    {
        Message message = new Message();
        message.what = INTERNAL_MESSAGES.INTERNAL_FUNBRIDGE_TV_REFRESH_RESULTS.ordinal();
        Bundle args = new Bundle();
        args.putString("tableID", gameCore.getTargetTableId());
        message.setData(args);
        getHandler().sendMessage(message);
    }

    /**
     * Entry point for locally built test events. It appends to the target table and follows the
     * event if the viewer is in direct live.
     */
    private void onGameEventReceive(TvGameEvent event)
    {
        gameCore.addNewEventOnCurrentTable(event);
        // On encourage ce qui détecte le live à s'actualiser
        refreshDirectLiveStateIfNeeded();
    }

    /**
     * Only a direct-live viewer follows new events; a not-live viewer keeps its index. The clamp
     * to 0 still loads a state when the last event ID is negative.
     */
    private void refreshDirectLiveStateIfNeeded()
    {
        // Le user était en Direct Live => update
        if (TV_PLAY_MODE.DIRECT_LIVE.equals(gameCore.currentTvPlayMode))
        {
            // On se place sur le dernier event reçu
            gameCore.currentEventIndex = gameCore.getLastEventId();
            // On remet par sécurité l'index à >= 0
            if (gameCore.currentEventIndex < 0)
            {
                gameCore.currentEventIndex = 0;
            }
            updateGameState();
        }
    }

                //________________________________________________________//
               //                                                          //
              //                traitement vidéo - YouTube                  //
             //                                                              //
    //____________________________________________________________________________//



    // Charge la vidéo dans le fragment YouTube, en réessayant (jusqu'à 3 fois) si le fragment n'est pas encore ajouté
    private void onYouTubeLiveLinkEnable(final String youTubeID, final int nbCall)
    {
        // Loads youTubeID into the player if the YouTube fragment is attached. Otherwise it
        // retries every second while this fragment is added and visible: a failed call with nbCall
        // 0 schedules 1, then 2, then 3, so there are at most four attempts.
        log("onYouTubeLiveLinkEnable(youTubeID:"+youTubeID+", nbCall:"+nbCall+")");
        FunBridgeYouTubeFragment fragment = getYouTubeFragment();
        if( (fragment != null) && (fragment.isAdded()))
        {
            // Stored before playback, so onTableDataChanged sees this link as loaded and does not
            // start it again.
            fragment.currentPlayedUrl = youTubeID;

            // on fixe la nouvelle taille du player
            redefineYouTubePlayerHeight();

            // On affiche immédiatement la vidéo si la fonctionnalité existe bel et bien !
            if (isLandscape() && youTubeFragmentEnable)
            {
                youtubeVideoLayout.setVisibility(View.VISIBLE);
            }

            if (fragment.initialized && (fragment.youTubePlayer != null))
            {
                // lance la vidéo
                fragment.youTubePlayer.loadVideo(fragment.currentPlayedUrl);
            }
            else
            {
                // Initialisation automatique de la vidéo dès que possible
                fragment.initialize();
            }
        }
        else
        {
            if(nbCall < 3)
            {
                // Il arrive souvent que la vue ne soit pas encore créée
                getHandler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (isAdded() && isVisible())
                        {
                            onYouTubeLiveLinkEnable(youTubeID, nbCall + 1);
                        }
                    }
                }, 1000L);
            }
        }
    }

    /**
     * Recomputes the video flag, then hides the video area and button if no video remains.
     */
    private void onYouTubeLiveLinkDisable()
    {
        log("onYouTubeLiveLinkDisable()");

        updateIsYouTubeFragmentEnable();
        updateYouTubeLayoutState();
    }

    /**
     * Only adjusts visibility. The video button appears when a video exists; otherwise both the
     * button and the video area are hidden. The video area itself is shown elsewhere, by tab
     * selection or link loading.
     */
    private void updateYouTubeLayoutState()
    {
        if (isAdded())   
        {
            if (youTubeFragmentEnable)
            {
                // Le fragment youtube est prêt à être utilisé => enable le bouton.
                if(btnVideo != null)
                {
                    btnVideo.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // Le bouton est invisible en cas de non support
                if (youtubeVideoLayout.getVisibility() != View.GONE )
                    youtubeVideoLayout.setVisibility(View.GONE);
                if(btnVideo != null)
                {
                    btnVideo.setVisibility(View.GONE);
                }
            }
        }
    }

             //________________________________________________________//
            //                                                          //
           //                         ImageUser                          //
          //                                                              //
 //____________________________________________________________________________//

    @Override
    public void refreshParentState()
    {
        // Sets up the host MenusActivity's top bar for this screen: no hamburger, back or home,
        // hamburger set to black, and current tab FUNBRIDGE_TV_TABLE. Other hosts are left
        // unchanged.
        if(getParent() instanceof MenusActivity)
        {
            MenusActivity parent = (MenusActivity)getParent();
            parent.setHamburgerVisible(false);
            parent.setBack(false);
            parent.setHamburgerBlack(true);
            parent.setHome(false);
            parent.set_currentTab(SCREEN.FUNBRIDGE_TV_TABLE);
        }
    }

    @Override
    public void refreshImages()
    {
        // Image-cache refreshes are forwarded to the table view.
        getTableView().refreshImages();
    }

             //________________________________________________________//
            //                                                          //
           //                Partie YouTube JAVA Fragment                  //
          //                                                              //
 //____________________________________________________________________________//

    private FunBridgeYouTubeFragment getYouTubeFragment()
    {
        // Récupération du fragment potentielement déjà existant
        Fragment fragmentContainer = getChildFragmentManager().findFragmentByTag(FunBridgeYouTubeFragment.getFrgmntBackStackTag());
        // Returns the tagged YouTube child if there is one. Otherwise it creates one in the video
        // layout and commits asynchronously, so the returned fragment is not yet added; callers
        // that need it attached must check isAdded, as onYouTubeLiveLinkEnable does. It never
        // returns null.
        if((fragmentContainer != null) && (fragmentContainer instanceof FunBridgeYouTubeFragment))
        {
            return(FunBridgeYouTubeFragment) fragmentContainer;
        }
        // Il n'existant pas le Fragment, on le recrée de toute pièce !!
        FragmentTransaction transac = getChildFragmentManager().beginTransaction();
        FunBridgeYouTubeFragment youtubeFragment = new FunBridgeYouTubeFragment();
        transac.replace(R.id.youtube_funbridge_video_layout, youtubeFragment, FunBridgeYouTubeFragment.getFrgmntBackStackTag());
        transac.commit();
        return(youtubeFragment);
    }

    /**
     * Shows the other-table button only when the twin table has an ID, binding a listener to that
     * ID; otherwise it hides the button and clears its listener. The parameter shadows the
     * gameCore field.
     */
    private void updateOtherTableButton(final FunBridgeTvGameCore gameCore)
    {
        Table twinTable = gameCore.getTwinTable();

        if((twinTable != null) && (twinTable.tableID != null))
        {
            if(btnOtherTable != null)
            {
                btnOtherTable.setVisibility(View.VISIBLE);
                btnOtherTable.setOnClickListener(new OnOtherTableButtonPressed(twinTable.tableID));
            }
        }
        else
        {
            if(btnOtherTable != null)
            {
                btnOtherTable.setVisibility(View.GONE);
                btnOtherTable.setOnClickListener(null);
            }
        }
    }

    @Override // OnClick
    public void onClick(View v)
    {
        // Views are matched by ID. Null button fields are skipped, so buttons absent from the
        // layout never match.
        if( (btnTvBack != null) && (v.getId() == btnTvBack.getId()))
        {
            // Event navigable précédent
           onBtnTVGoBackPressed();
        }
        else if( (btnTvForward != null) && (v.getId() == btnTvForward.getId()))
        {
            // Event navigable suivant
            onBtnTVGoForwardPressed();
        }
        else if( (btnTvGoToDirect != null) && (v.getId() == btnTvGoToDirect.getId()))
        {
            // Retour au direct live.
            onBtnTVGoToDirectPressed();
        }
        else if((btnRanking != null) && (v.getId() == btnRanking.getId()))
        {
            onBtnRankingPressed();
        }
        else if((btnDealsList != null) && (v.getId() == btnDealsList.getId()))
        {
            onBtnDealsListPressed();
        }
        else if((btnAllResults != null) && (v.getId() == btnAllResults.getId()))
        {
            onBtnAllResultsPressed();
        }
        else if((btnComments != null) && (v.getId() == btnComments.getId()))
        {
            onBtnCommentsPressed();
        }
        else if((btnVideo != null) && (v.getId() == btnVideo.getId()))
        {
            onBtnVideoPressed();
        }
        else if((btnSettings != null) && (v.getId() == btnSettings.getId()))
        {
            onBtnSettingsPressed();
        }
        else if((btnDevCommands != null) && (v.getId() == btnDevCommands.getId()))
        {
            onBtnDevCmdPressed();
        }
    }

    private void onBtnRankingPressed()
    {
        // In landscape, pressing the already selected ranking tab closes the dynamic zone only
        // while the comments zone is showing, which keeps at least one side zone visible;
        // otherwise the press does nothing. Any other press selects the tab, and in portrait
        // re-pressing it does nothing.
        if(isLandscape() && HUD_TAB.RANKINGS.equals(currentSelectedTab))
        {
            if(commentariesFragmentZone.getVisibility() == View.VISIBLE)
            {
                //set rankings btn unselected
                unSelectHUDTabBtnView(btnRanking);
                //hide dynamic hud fragment zone
                dynamicHudFragmentZone.setVisibility(View.GONE);
                currentSelectedTab = HUD_TAB.NONE;
            }
        }
        else
        {
            selectCurrentHUDTab(HUD_TAB.RANKINGS, false);
        }
    }

    private void onBtnDealsListPressed()
    {
        // Same toggle rule as the ranking button, for the deals tab.
        if(isLandscape() && HUD_TAB.DEALS.equals(currentSelectedTab))
        {
            if(commentariesFragmentZone.getVisibility() == View.VISIBLE)
            {
                //set deals btn unselected
                unSelectHUDTabBtnView(btnDealsList);
                //hide dynamic hud fragment zone
                dynamicHudFragmentZone.setVisibility(View.GONE);
                currentSelectedTab = HUD_TAB.NONE;
            }
        }
        else
        {
            selectCurrentHUDTab(HUD_TAB.DEALS, false);
        }
    }

    private void onBtnAllResultsPressed()
    {
        // Same toggle rule as the ranking button, for the results tab.
        if(isLandscape() && HUD_TAB.RESULTS.equals(currentSelectedTab))
        {
            if(commentariesFragmentZone.getVisibility() == View.VISIBLE)
            {
                //set results btn unselected
                unSelectHUDTabBtnView(btnAllResults);
                //hide dynamic hud fragment zone
                dynamicHudFragmentZone.setVisibility(View.GONE);
                currentSelectedTab = HUD_TAB.NONE;
            }
        }
        else
        {
            selectCurrentHUDTab(HUD_TAB.RESULTS, false);
        }
    }

    private void onBtnSettingsPressed()
    {
        // Same toggle rule as the ranking button, for the settings tab.
        if(isLandscape() && HUD_TAB.SETTINGS.equals(currentSelectedTab))
        {
            if(commentariesFragmentZone.getVisibility() == View.VISIBLE)
            {
                //set settings btn unselected
                unSelectHUDTabBtnView(btnSettings);
                //hide dynamic hud fragment zone
                dynamicHudFragmentZone.setVisibility(View.GONE);
                currentSelectedTab = HUD_TAB.NONE;
            }
        }
        else
        {
            selectCurrentHUDTab(HUD_TAB.SETTINGS, false);
        }
    }

    private void onBtnCommentsPressed()
    {
        // Portrait treats comments as a regular tab. Landscape toggles the separate comments zone
        // on and off.
        if(isPortrait())
        {
            selectCurrentHUDTab(HUD_TAB.COMMENTS, false);
        }
        else
        {
            if(commentariesFragmentZone.getVisibility() == View.VISIBLE)
            {
                onCommentsTabUnselected();
            }
            else
            {
                onCommentsTabSelected(false);
            }
        }
    }

    private void onBtnVideoPressed()
    {
        // Portrait treats video as a tab. Landscape toggles the video area, and unticking takes
        // effect only while the dynamic zone is visible.
        if(isPortrait())
        {
            selectCurrentHUDTab(HUD_TAB.VIDEO, false);
        }
        else
        {
            if(videoTabChecked)
            {
                // Le bouton était sélectionné => si la vue était encore visible
                if(dynamicHudFragmentZone.getVisibility() == View.VISIBLE)
                {
                    onVideoTabUnselected();
                }
            }
            else
            {
                onVideoTabSelected();
            }
        }
    }

    private void onBtnDevCmdPressed()
    {
        // A repeated press toggles the panel: with DEV_COMMANDS already selected, the
        // selectCurrentHUDTab call below does nothing, so the toggle stands. A first press goes
        // through unSelectAllHUDTabBtnView, which hides the panel, and then opens the event list.
        if(HUD_TAB.DEV_COMMANDS.equals(currentSelectedTab))
        {
            if(devCommandsPanel != null)
            {
                devCommandsPanel.setVisibility(devCommandsPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        }
        selectCurrentHUDTab(HUD_TAB.DEV_COMMANDS, false);
    }

    private void selectCurrentHUDTab(HUD_TAB tab, boolean force)
    {
        // Resets every tab button and opens the requested tab unless it is already selected and
        // force is false. onResume passes force so the tab's fragment is rebuilt after the view
        // was recreated.
        boolean hoverHUDTab = force || ! tab.equals(currentSelectedTab);

        if(hoverHUDTab)
        {
            unSelectAllHUDTabBtnView();
            if(tab == null)
            {
                onNoHUDTabSelected();
            }
            else
            {
                switch (tab)
                {
                    case RANKINGS :
                        onRankingTabSelected();
                        break;
                    case DEALS :
                        onDealsTabSelected();
                        break;
                    case RESULTS:
                        onResultsTabSelected();
                        break;
                    case COMMENTS :
                        onCommentsTabSelected(force);
                        break;
                    case VIDEO:
                        onVideoTabSelected();
                        break;
                    case SETTINGS:
                        onSettingsTabSelected();
                        break;
                    case DEV_COMMANDS:
                        onDevCommandsTabSelected();
                        break;
                    case NONE:
                    default:
                        onNoHUDTabSelected();
                }
            }
        }
    }

    private void onNoHUDTabSelected()
    {
        // Clears the selection and hides the dynamic zone; in portrait the video area is hidden
        // too.
        currentSelectedTab = HUD_TAB.NONE;
        //should enable hide of video layout
        hideYouTubeLayoutOnPortrait();
        // On cache le dynamicFragmentZone !
        dynamicHudFragmentZone.setVisibility(View.GONE);
    }

    private void onRankingTabSelected()
    {
        // Builds the rankings list from the live event's contests, defaulting to the match's
        // contest. Without a live event or match the zone is shown but its content is not
        // replaced.
        selectHUDTabViewBtn(btnRanking);
        currentSelectedTab = HUD_TAB.RANKINGS;
        //should enable hide of video layout
        hideYouTubeLayoutOnPortrait();
        //show rankings fragment
        dynamicHudFragmentZone.setVisibility(View.VISIBLE);
        //generate funbridge tv rankings
        LiveEvent liveEvent = gameCore.getLiveEvent();
        Match match = gameCore.getMatch();
        ArrayList<Contest> availableContests = new ArrayList<>();
        if((liveEvent != null) && (match != null))
        {
            if(liveEvent.contests != null)
            {
                availableContests.addAll(liveEvent.contests);
            }
            // On récupère le fragment des classements
            RankingsListNestedFragment fragment = getRankingListFragment(liveEvent.id, gameCore.getTargetTableId(), (match.contest == null)? null : match.contest.id, availableContests);
            // On commit sur la dynamic zone de l'interface
            FragmentTransaction transac = getChildFragmentManager().beginTransaction();
            transac.replace(R.id.hud_dynamic_fragment_zone, fragment);
            // Each tab change adds a named back-stack entry, so the child fragment manager can
            // reverse it.
            transac.addToBackStack("rankings_list");
            transac.commit();
        }
    }

    private void onDealsTabSelected()
    {
        // The deals list receives both table IDs and the displayed deal, or -12345 before any
        // state is loaded.
        selectHUDTabViewBtn(btnDealsList);
        currentSelectedTab = HUD_TAB.DEALS;
        //should enable hide of video layout
        hideYouTubeLayoutOnPortrait();
        //show Deals fragment
        dynamicHudFragmentZone.setVisibility(View.VISIBLE);
        // On récupère le fragment de la liste des donnes
        FragmentTransaction transac = getChildFragmentManager().beginTransaction();
        transac.replace(R.id.hud_dynamic_fragment_zone, getDealsListFragment(gameCore.getTargetTableId(), gameCore.getTwinTableId(), (currentGameState == null) ? -12345 : currentGameState.dealIndex));
        transac.addToBackStack("deals_list");
        transac.commit();
    }

    private void onResultsTabSelected()
    {
        selectHUDTabViewBtn(btnAllResults);
        currentSelectedTab = HUD_TAB.RESULTS;
        //should enable hide of video layout
        hideYouTubeLayoutOnPortrait();
        //show Results fragment
        dynamicHudFragmentZone.setVisibility(View.VISIBLE);
        FragmentTransaction transac = getChildFragmentManager().beginTransaction();
        transac.replace(R.id.hud_dynamic_fragment_zone, getResultsListFragment(gameCore.getTargetTableId()));
        transac.addToBackStack("results_list");
        transac.commit();
    }

    /**
     * Shows comments in the landscape side zone or the portrait dynamic zone. With
     * usePreferredLang, the carried-over language's chatroom replaces the current one, or sets it
     * to null when the table does not list it. Then either that chat or, with no chatroom, the
     * language selector is shown.
     */
    private void onCommentsTabSelected(boolean usePreferredLang)
    {
        selectHUDTabViewBtn(btnComments);
        currentSelectedTab = HUD_TAB.COMMENTS;
        //should enable hide of video layout
        hideYouTubeLayoutOnPortrait();
        //Show Comments fragment

        if(isLandscape())
        {
            commentariesFragmentZone.setVisibility(View.VISIBLE);
        }
        else
        {
            dynamicHudFragmentZone.setVisibility(View.VISIBLE);
        }

        if(usePreferredLang && prefferedCommentsLang != null)
        {
            // On essaye d'afficher le chat préféré si possible
            currentCommentsChatroom = getChatroomForLang(prefferedCommentsLang);
        }

        if(currentCommentsChatroom == null)
        {
            FragmentTransaction transac = getChildFragmentManager().beginTransaction();
            transac.replace((isLandscape()) ? R.id.hud_commentaries_fragment_zone : R.id.hud_dynamic_fragment_zone, getCommentsChatroomSelectorFragment(),
                    CommentsChatroomSelector.getBackStackTag());
            transac.addToBackStack(CommentsChatroomSelector.getBackStackTag());
            transac.commit();
        }
        else
        {
            // Un chatroom a déjà été défini : on l'affiche directement.
            FragmentTransaction transac = getChildFragmentManager().beginTransaction();
            transac.replace((isLandscape()) ? R.id.hud_commentaries_fragment_zone : R.id.hud_dynamic_fragment_zone,
                            getChatFragmentForComments(currentCommentsChatroom.chatroomID, currentCommentsChatroom.lang, new OnContextualBackPressedListener()
                            {
                                @Override
                                public boolean onContextualBackPressed()
                                {
                                    // Back inside the chat returns to the selector. The post lets
                                    // the back press finish before the chatroom is cleared and the
                                    // tab rebuilt, and returning true consumes the press.
                                    getHandler().post(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            currentCommentsChatroom = null;
                                            onCommentsTabSelected(false);
                                        }
                                    });
                                    // On capte le bouton 'back' pour notre usage
                                    return(true);
                                }
                            }));
            transac.addToBackStack("nested_chat_" + currentCommentsChatroom.lang);
            transac.commit();
        }
    }

    private void onCommentsTabUnselected()
    {
        // Only acts in landscape while the dynamic zone is visible, so the comments zone is not
        // closed when it is the only zone showing.
        if(isLandscape() && (dynamicHudFragmentZone.getVisibility() == View.VISIBLE))
        {
            //unselect comment btn
            unSelectHUDTabBtnView(btnComments);
            //on paysage uniquement il faut hide le commentariesFragmentZone
            commentariesFragmentZone.setVisibility(View.GONE);
        }
    }

    private WSChatroomIDLang getChatroomForLang(String lang)
    {
        // Returns the first table chatroom whose lang equals the given code. A null or empty code,
        // or a table without chatrooms, gives null.
        WSChatroomIDLang c = null;
        Table table = gameCore.getTable();

        if( (lang != null) && ! lang.isEmpty() && (table != null) && (table.chatrooms != null))
        {
            for(WSChatroomIDLang chatroom : table.chatrooms)
            {
                if(lang.equals(chatroom.lang))
                {
                    c = chatroom;
                    break;
                }
            }
        }

        return(c);
    }

    private CommentsChatroomSelector getCommentsChatroomSelectorFragment()
    {
        // The selector receives the languages that already have chatrooms and those that may be
        // added. Choosing a language opens its chatroom, or asks to create it if none exists.
        Bundle args = new Bundle();
        args.putString("tableID", gameCore.getTargetTableId());
        args.putBoolean("canAddLang", isCommentator);

        ArrayList<String> simpleList = new ArrayList<>();
        Table table = gameCore.getTable();
        // A null table yields an empty list; otherwise table.chatrooms is iterated directly.
        List<WSChatroomIDLang> chatrooms =  (table == null) ? new ArrayList<WSChatroomIDLang>() : table.chatrooms;
        for(WSChatroomIDLang chatroomIDLang : chatrooms)
        {
            simpleList.add(chatroomIDLang.lang);
        }
        args.putStringArrayList("availableLangs", simpleList);
        args.putStringArrayList("addableLangs", supportedLangs);

        final CommentsChatroomSelector fragment = new CommentsChatroomSelector();

        fragment.setOnLangChooseListener(new CommentsChatroomSelector.OnLangChooseListener()
        {
            @Override
            public void onLangChoose(CommentsChatroomSelector fragment, String langChoosed)
            {
                if(langChoosed != null)
                {
                    // Reset first, so a language without a chatroom leads to the creation prompt
                    // rather than the previous chat.
                    currentCommentsChatroom = null;
                    // un lang à été cliqué
                    // on remplace alors le contenu du container par un chat
                    for(WSChatroomIDLang chatroomIDLang : gameCore.getTable().chatrooms)
                    {
                        if(langChoosed.equals(chatroomIDLang.lang))
                        {
                            currentCommentsChatroom = chatroomIDLang;
                            break;
                        }
                    }

                    if(currentCommentsChatroom != null)
                    {
                        // Chatroom existant => on l'affiche
                        FragmentTransaction commitedTransaction = getChildFragmentManager().beginTransaction();
                        commitedTransaction.replace((isLandscape()) ? R.id.hud_commentaries_fragment_zone : R.id.hud_dynamic_fragment_zone,
                                getChatFragmentForComments(currentCommentsChatroom.chatroomID, currentCommentsChatroom.lang, null));
                        commitedTransaction.addToBackStack("nested_chat_" + currentCommentsChatroom.lang);
                        commitedTransaction.commit();
                    }
                    else
                    {
                        // Chatroom manquant => on propose la création
                        confirmCreateLangChatroom(langChoosed, new OnConfirmCreateChatroomPressed(fragment, langChoosed));
                    }
                }
            }
        });
        fragment.setArguments(args);
        return(fragment);
    }

    private void confirmCreateLangChatroom(String langCode, View.OnClickListener listener)
    {
        // Asks for confirmation, naming the language by its Locale's display name. The listener
        // sends the creation request when confirmed.
        Locale locale = Utils.getLocaleForLangCode(langCode);
        Utils.popupDialog(getActivity(), getString(R.string.AddChatroomConfirmation,
                locale.getDisplayName()),
                listener);
    }

    private ChatFunbrideTv getChatFragmentForComments(String chatroomID, String lang, OnContextualBackPressedListener listener)
    {
        // The chat is set up so that only commentators may send, its title is the language's
        // display name, and it receives the live mode, the core and the displayed deal.
        Bundle args = new Bundle();

        args.putString("tableID", gameCore.getTargetTableId());
        args.putString("chatroomID", chatroomID);
        args.putString("chatroomName", Utils.getLocaleForLangCode(lang).getDisplayLanguage());
        args.putLong("categoryID", 16L);
        args.putBoolean("isFullScreen", false);
        args.putBoolean("displayTitleBar", false);
        args.putBoolean("allowedToSendMessages", isCommentator);
        args.putBoolean("displayBackButton", true);
        ChatFunbrideTv fragment = new ChatFunbrideTv();
        fragment.setArguments(args);
        fragment.setOnContextualBackPressedListener(listener);
        fragment.setDirectLiveMode(liveModeEnable, false);
        fragment.setGameCore(gameCore);
        if(currentGameState != null)
        {
            fragment.setCurrentDeal(currentGameState.dealIndex);
        }
        return (fragment);
    }

    private RankingsListNestedFragment getRankingListFragment(String liveEventId, String tableID, String defaultContestID, ArrayList<Contest> contests)
    {
        Bundle args = new Bundle();
        args.putString("tableID", tableID);
        args.putString("liveEventId", liveEventId);
        args.putString("defaultContestId", defaultContestID);
        args.putSerializable("contests", contests);
        RankingsListNestedFragment fragment = new RankingsListNestedFragment();
        fragment.setArguments(args);

        return(fragment);
    }

    private DealsListNestedFragment getDealsListFragment(String tableID, String twinTableID, int defaultTargetDealIndex)
    {
        Bundle args = new Bundle();
        args.putString("tableID", tableID);
        if( (twinTableID != null) && ( ! twinTableID.isEmpty()))
        {
            args.putString("twinTableId", twinTableID);
        }
        args.putInt("dealIndex", defaultTargetDealIndex);
        DealsListNestedFragment fragment = new DealsListNestedFragment();
        fragment.setArguments(args);
        return(fragment);
    }

    private ResultsListNestedFragment getResultsListFragment(String tableID)
    {
        // The displayed deal, or -12345 before any state, is passed both as an argument and
        // through setCurrentGameDealIndex.
        int defaultTargetDealIndex = (currentGameState == null) ? -12345 : currentGameState.dealIndex;
        Bundle args = new Bundle();
        args.putString("tableID", tableID);
        args.putInt("defaultTargetDealIndex", defaultTargetDealIndex);
        ResultsListNestedFragment fragment = new ResultsListNestedFragment();
        fragment.setArguments(args);
        fragment.setCurrentGameDealIndex(defaultTargetDealIndex);
        return(fragment);
    }

    private void onVideoTabSelected()
    {
        // Ticks the video button; in portrait video also becomes the selected tab and replaces the
        // dynamic zone. Playback starts after the video area is laid out, and the player height is
        // recomputed in a separate post.
        selectHUDTabViewBtn(btnVideo);
        videoTabChecked = true;

        if(isPortrait())
        {
            currentSelectedTab = HUD_TAB.VIDEO;
            dynamicHudFragmentZone.setVisibility(View.GONE);
        }
        //show video zone
        youtubeVideoLayout.setVisibility(View.VISIBLE);
        youtubeVideoLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                playVideoDirectLive();
            }
        });
        getHandler().post(new Runnable()
        {
           @Override
           public void run()
           {
               redefineYouTubePlayerHeight();
           }
        });
    }

    private void onVideoTabUnselected()
    {
        // Unticks video and hides its area. The player is paused after the hide has been laid out.
        unSelectHUDTabBtnView(btnVideo);
        videoTabChecked = false;
        if(isPortrait())
        {
            dynamicHudFragmentZone.setVisibility(View.GONE);
        }
        //hide video zone
        youtubeVideoLayout.setVisibility(View.GONE);
        youtubeVideoLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                stopVideoDirectLive();
            }
        });
    }

    private Fragment getSettingsTabFragment()
    {
        FBTVsettingsNestedFragment fragment = new FBTVsettingsNestedFragment();

        return( fragment);
    }

    private void onSettingsTabSelected()
    {
        // Opens a new settings fragment in the dynamic zone and hides the video in portrait.
        selectHUDTabViewBtn(btnSettings);
        currentSelectedTab = HUD_TAB.SETTINGS;
        //should enable hide of video layout
        hideYouTubeLayoutOnPortrait();
        //Show Settings fragment
        dynamicHudFragmentZone.setVisibility(View.VISIBLE);
        FragmentTransaction transac = getChildFragmentManager().beginTransaction();
        transac.replace(R.id.hud_dynamic_fragment_zone, getSettingsTabFragment());
        transac.addToBackStack("funbridge_tv_settings_tab");
        transac.commit();
    }

    private void onDevCommandsTabSelected()
    {
        // The dev event list receives the core and the current index. Unlike the other tabs, this
        // replacement is not added to the back stack.
        selectHUDTabViewBtn(btnDevCommands);
        currentSelectedTab = HUD_TAB.DEV_COMMANDS;
        //Should enable hide of video layout
        hideYouTubeLayoutOnPortrait();
        //Show Dev Commands Panel
        DevEventListFragment fragment = new DevEventListFragment();
        fragment.setGameCore(gameCore);
        fragment.setCurrentEventIndex(gameCore.currentEventIndex);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        dynamicHudFragmentZone.setVisibility(View.VISIBLE);
        FragmentTransaction transac = getChildFragmentManager().beginTransaction();
        transac.replace(R.id.hud_dynamic_fragment_zone, fragment);
        transac.commit();
    }

    private void hideYouTubeLayoutOnPortrait()
    {
        // In portrait the other tabs share space with the video, so the video is hidden and the
        // flag cleared. updateIsYouTubeFragmentEnable restores the flag on the next table-data
        // refresh.
        if(isPortrait())
        {
            youTubeFragmentEnable = false;
            // et caché la vue Video
            youtubeVideoLayout.setVisibility(View.GONE);
        }
    }

    private void onGameStateChanged(GameState gameState)
    {
        // Asynchronous results can arrive after the fragment is detached; they are dropped then.
        if(isAdded())
        {
            onGameStateChanged(gameState, currentGameState);
        }
    }

    @Override
    public void onAttach(Context context)
    {
        // Runs before onCreateView, when gameCore may still be null; updateGameState checks for
        // that.
        super.onAttach(context);
        updateGameState();
    }

                //________________________________________________________//
               //                                                          //
              //           Gestion des interractions avec la Vue            //
             //                                                              //
    //____________________________________________________________________________//



    // Applique le nouvel état de jeu (gameState) en le comparant à l'ancien (oldGameState)
    private void onGameStateChanged(GameState gameState, GameState oldGameState)
    {
        // The first state after a reset, when currentGameState is null, also refreshes table
        // metadata and shows the twin state for its deal.
        if( (currentGameState == null) && (gameState != null))
        {
            // Récemment initialisée
            onMetaDataChanged();
            GameState twinGameState = gameCore.getTwinTableGameStateForDealIndex(gameState.dealIndex);
            onTwinTableStateUpdated(twinGameState);
        }

        // The view update, the diffs and the currentGameState assignment happen under this
        // fragment's lock, like the mode changes elsewhere.
        synchronized (this)
        {
            // Update des données du Jeu de la vue
            getTableView().onGameStateChanged(gameState, oldGameState, gameCore.isInDirectLiveMode());

            // Condition pour détecter un changement de teams
            boolean teamsHasChanged = ( (oldGameState != null) &&
                    ( (oldGameState.teamNS != null)
                            || (gameState == null)
                            || (gameState.teamNS == null) )
                    && ( (oldGameState.teamNS == null)
                    || (gameState == null)
                    || (oldGameState.teamNS.equals(gameState.teamNS)) ) )
                    == false;
            // même vérification pour le teamEW
            teamsHasChanged = teamsHasChanged || ((oldGameState != null) &&
                    ( (oldGameState.teamEW != null)
                            || (gameState == null)
                            || (gameState.teamEW == null) )
                    && ( (oldGameState.teamEW == null)
                    || (gameState == null)
                    || (oldGameState.teamEW.equals(gameState.teamEW)) ) )
                    == false;


            // mise à jour du ScoreBar si les teams ont changé
            if(teamsHasChanged)
            {
                // teamsHasChanged is true with no previous state, or when a team appears,
                // disappears or changes value. For example, old NS A and new NS A leave it false,
                // old NS null and new NS B set it, and old NS A with new NS null sets it; a null
                // new state counts as no change.
                updateScoreBar(gameCore.getTable(), gameState);
            }

            // Computation du fait que le contrat a changé entre celui de l'état précédent et l'état actuel
            boolean contractHasChanged = (oldGameState == null)
                    || ((gameState != null)
                        && (((oldGameState.contract == null) && (gameState.contract != null))
                            || ((oldGameState.contract != null) && (gameState.contract == null))
                            || ((oldGameState.contract != null) && ! oldGameState.contract.getBidKey().equals(gameState.contract.getBidKey()))));
            // contractHasChanged is always true with no previous state and false when the new
            // state is null. Otherwise it is true when a contract appears, disappears or has a
            // different bid key.
            if(contractHasChanged)
            {
                updateContractInTitleBar((gameState == null) ? null : gameState.contract);
            }
            // maj BidBox si visible
            if( (bidBoxLayer.getVisibility() == View.VISIBLE) && ( ! bidBoxOtherTableMode))
            {
                // An open bid box for this table follows the displayed position; a null state
                // empties it.
                bidBox.setBidsLists((gameState == null) ? new ArrayList<Bid>() : gameState.northBids,
                        (gameState == null) ? new ArrayList<Bid>() : gameState.eastBids,
                        (gameState == null) ? new ArrayList<Bid>() : gameState.southBids,
                        (gameState == null) ? new ArrayList<Bid>() : gameState.westBids);
            }

            // On a new deal, or the first state, the twin info moves to the same deal and
            // INTERNAL_FUNBRIDGE_TV_CURRENT_DEAL_CHANGED announces the deal index on the handler.
            if( (gameState != null) && ( (oldGameState == null) || (gameState.dealIndex != oldGameState.dealIndex)))
            {
                // Nouvelle donne : mise à jour de l'état de la table opposée pour cette donne
                onTwinTableStateUpdated(gameCore.getTwinTableGameStateForDealIndex(gameState.dealIndex));

                // Envoi un Handler pour annoncer le changement de donne
                Message message = new Message();
                message.what = INTERNAL_MESSAGES.INTERNAL_FUNBRIDGE_TV_CURRENT_DEAL_CHANGED.ordinal();
                Bundle args = new Bundle();
                args.putString("tableID", gameCore.getTargetTableId());
                args.putInt("dealIndex", gameState.dealIndex);
                message.setData(args);
                getHandler().sendMessage(message);
            }
            // Stored last, so every diff above compares against the previous state.
            currentGameState = gameState;
        }

        // Réglage des boutons d'event dévelopeurs dans l'interface
        updatePlayNavigationTestButtons();
        // Réglage des boutons d'event de l'interface TV
        updateTvNavigationButtons();

        // Only when Utils.LOGD is set: reports the current event index through
        // INTERNAL_FUNBRIDGE_TV_GAME_STATE_CHANGED.
        if(Utils.LOGD)
        {
            Message message = new Message();
            message.what = INTERNAL_MESSAGES.INTERNAL_FUNBRIDGE_TV_GAME_STATE_CHANGED.ordinal();
            Bundle args = new Bundle();
            args.putInt("eventID", gameCore.currentEventIndex);
            message.setData(args);
            getHandler().sendMessage(message);
        }
    }

    private void onTwinTableStateUpdated(GameState twinGameState)
    {
        // Uses the twin state last shown as the previous one.
        onTwinTableStateUpdated(twinGameState, currentTwinTableState);
    }

    /**
     * Updates the table view, the other-table button and the score bar's twin info, then remembers
     * the state for the next comparison.
     */
    private void onTwinTableStateUpdated(GameState twinGameState, GameState lastTwinTableStateUpdated)
    {
        // On transmet l'update à la vue de la table
        getTableView().onTwinTableStateChanged(twinGameState, lastTwinTableStateUpdated);

        // Mise à jour du bouton de la table opposée
        updateOtherTableButton(gameCore);

        // On envoi un update à la zone des 'Other table Informations'
        updateOtherTableZone(twinGameState);

        // On stocke le dernier state de la table opposée
        currentTwinTableState = twinGameState;
    }

    private void onMetaDataChanged()
    {
        onTableDataChanged(gameCore);
    }

    private void onTableDataChanged(FunBridgeTvGameCore gameCore)
    {
        onTableDataChanged(gameCore, currentGameState);
    }

    /**
     * Refreshes everything derived from the table: its live status, which can move the view, then
     * the table view, score bar and video. It also sends INTERNAL_FUNBRIDGE_TV_TABLE_META_UPDATED
     * to handler listeners and reopens the preferred comments chatroom. The table must not be
     * null.
     */
    private void onTableDataChanged(FunBridgeTvGameCore gameCore, GameState currentGameState)
    {
        // SCORE BAR : update avec la table actuelle et avec le dernier gameState enregistré
        Table table = gameCore.getTable();

        // Gestion du liveStatus de la table
        updateTableLiveStatus(table.liveStatus);

        // On update le TableView avec ces nouvelles infos
        getTableView().onTableInfosUpdated(table, currentGameState);

        // On run la méthode de traitement de la scoreBar
        updateScoreBar(table, currentGameState);

        // On met à jour le status d'affichage de la video
        String currentVideoLink = table.videoID;
        updateIsYouTubeFragmentEnable();
        updateYouTubeLayoutState();
        // A link not yet loaded in the player starts it and, in landscape, ticks the video button.
        // The same link again does nothing, and a null link disables video.
        if(currentVideoLink != null)
        {
            FunBridgeYouTubeFragment fragment = getYouTubeFragment();
            if( (fragment == null) || ( ! currentVideoLink.equals(fragment.currentPlayedUrl)) )
            {
                if(isLandscape())
                {
                    // Si mode paysage, on sélectionne le bouton vidéo
                    selectHUDTabViewBtn(btnVideo);
                    videoTabChecked = true;
                }
                onYouTubeLiveLinkEnable(currentVideoLink, 0);
            }
        }
        else
        {
            onYouTubeLiveLinkDisable();
        }

        // Envoi de la table aux contrôleurs susceptibles de réagir à la MAJ des métadata
        Message msg = new Message();
        msg.what = INTERNAL_MESSAGES.INTERNAL_FUNBRIDGE_TV_TABLE_META_UPDATED.ordinal();
        Bundle args = new Bundle();
        args.putSerializable("table", table);
        msg.setData(args);
        getHandler().sendMessage(msg);

        // Test que le chatroom préféré est disponible et si possible l'afficher
        if((prefferedCommentsLang != null) && (table.chatrooms != null))
        {
            // Each chatroom matching the preferred language reopens the comments tab, but only
            // when comments is the selected tab.
            for(WSChatroomIDLang chatroomIDLang : table.chatrooms)
            {
                if(prefferedCommentsLang.equals(chatroomIDLang.lang))
                {
                    onPreferredLangChatroomEnable(chatroomIDLang);
                }
            }
        }
    }

    // Affichage du chatroom préféré uniquement si l'onglet commentaires est sélectionné
    private void onPreferredLangChatroomEnable(WSChatroomIDLang chatroomIDLang)
    {
        if( (currentSelectedTab != null) && currentSelectedTab.equals(HUD_TAB.COMMENTS))
        {
            onCommentsTabSelected(true);
        }
    }

    /**
     * Maps the table's liveStatus to liveModeEnable and moves the view. From UNDEFINED, the first
     * decision is direct live or the first navigable event. A table that becomes live again
     * resumes direct live only if the view is at or past the last event. A table that stops being
     * live jumps back to the first navigable event in not-live mode.
     */
    private void updateTableLiveStatus(String liveStatus)
    {
        // Detect change in the live status of the current table !
        boolean wasLive = liveModeEnable;
        // Anything other than "FINISHED", including null, counts as live.
        liveModeEnable = "FINISHED".equals(liveStatus) == false;

        log("LIVE STATUS CHANGED liveStatus:"+liveStatus + " liveModeEnable:"+liveModeEnable+"   liveModeWasEnabled:"+wasLive);

        // Si le mode n'est pas encore défini => on doit passer le mode en manuel ou direct Live
        if (TV_PLAY_MODE.UNDEFINED.equals(gameCore.currentTvPlayMode))
        {
            if(liveModeEnable)
            {
                // On bascule immédiatement en mode direct
                switchToDirectLiveMode();
            }
            else
            {
                // On récupère l'index du premier event sur lequel il est possible de naviguer
                gameCore.currentEventIndex = gameCore.getFirstNavigableEventId();
                gameCore.currentTvPlayMode = TV_PLAY_MODE.NOT_LIVE;
                updateGameState();
            }
        }
        else
        {
            if(liveModeEnable && ! wasLive)
            {
                if( ! TV_PLAY_MODE.DIRECT_LIVE.equals(gameCore.currentTvPlayMode))
                {
                    // On compare l'index courant et celui du dernier. (en cas d'égalité on est encore sur le dernier)
                     if(gameCore.currentEventIndex >= gameCore.getLastEventId())
                     {
                        // On switche en mode direct Live !
                        switchToDirectLiveMode();
                     }
                }
            }
            if((liveModeEnable == false) && wasLive)
            {
                // On récupère l'index du premier event sur lequel il est possible de naviguer
                gameCore.currentEventIndex = gameCore.getFirstNavigableEventId();
                gameCore.currentTvPlayMode = TV_PLAY_MODE.NOT_LIVE;
                updateGameState();
            }
        }
        // Si le live n'est plus actif, on ne peut plus être en DirectLive
        
        if(! liveModeEnable)
        {
            // While live is off, any remaining DIRECT_LIVE mode is demoted, so direct mode never
            // outlasts the live table.
            synchronized (this)
            {
                if(gameCore.currentTvPlayMode.equals(TV_PLAY_MODE.DIRECT_LIVE))
                {
                    gameCore.currentTvPlayMode = TV_PLAY_MODE.NOT_LIVE;
                }
            }
        }
        // On réalise ensuite le réglage de l'interface
        updateTvNavigationButtons();
    }

    private void updateScoreBar(Table table, GameState gameState)
    {
        // Only when Utils.LOGD is set: logs the table and the two teams as JSON.
        if(Utils.LOGD)
        {
            log("updateScoreBar: table:" + Utils.toJsonStr(table) + "\ncurrentGameState:" + ((gameState == null) ? "null" : "teamNS:" + Utils.toJsonStr(gameState.teamNS) + " teamEW:" + gameState.teamEW) + "");
        }

        View ns = scoreBar.findViewById(R.id.team_0_infos);
        View ew = scoreBar.findViewById(R.id.team_1_infos);

        ImageView ns_country = (ImageView) ns.findViewById(R.id.country_flag);
        TextView ns_name = (TextView) ns.findViewById(R.id.team_name);
        TextView ns_scores = (TextView) ns.findViewById(R.id.score_imp);

        ImageView ew_country = (ImageView) ew.findViewById(R.id.country_flag);
        TextView ew_name = (TextView) ew.findViewById(R.id.team_name);
        TextView ew_scores = (TextView) ew.findViewById(R.id.score_imp);

        // Teams are resolved from the table and the state through the core's static helpers. A
        // team that resolves to null shows dashes.
        Team NS = FunBridgeTvGameCore.getTeamNS(table, gameState);
        Team EW = FunBridgeTvGameCore.getTeamEW(table, gameState);

        if( (NS != null) )
        {
            // Affichage du Drapeau
            if((NS.countryCode != null) && ( ! NS.countryCode.isEmpty()))
            {
                ns_country.setVisibility(View.VISIBLE);
                CacheDrapeau.loadBitmap(getContext(), NS.countryCode, ns_country);
            }
            else
            {
                ns_country.setVisibility(View.GONE);
            }

            // Recherche du nom à afficher
            String name = (NS.name == null) ? "" : NS.name;
            // The name falls back to the localized country name when the team name is empty, then
            // to a dash. For example, an unnamed team with a country code shows that country's
            // name.
            if(name.isEmpty() && (NS.countryCode != null) && ( ! NS.countryCode.isEmpty()))
            {
                name = Utils.getLocalisedCountryName(NS.countryCode);
            }
            ns_name.setText(((name != null) && ! name.isEmpty())? name : getString(R.string.FBtiret));
            ns_scores.setText(Utils.formatFloatScore(NS.totalScore));
        }
        else
        {
            // With no team, the flag cache is given a null country code for this view.
            CacheDrapeau.loadBitmap(getContext(), null, ns_country);
            ns_name.setText(R.string.FBtiret);
            ns_scores.setText(R.string.FBtiret);
        }

        if( (EW != null) )
        {
            if(EW.countryCode != null && ( ! EW.countryCode.isEmpty()))
            {
                ew_country.setVisibility(View.VISIBLE);
                CacheDrapeau.loadBitmap(getContext(), EW.countryCode, ew_country);
            }
            else
            {
                ew_country.setVisibility(View.GONE);
            }

            String name = (EW.name == null) ? "" : EW.name;
            if(name.isEmpty() && (EW.countryCode != null) && ( ! EW.countryCode.isEmpty()))
            {
                name = Utils.getLocalisedCountryName(EW.countryCode);
            }
            ew_name.setText(((name != null) && ( ! name.isEmpty()))? name : getString(R.string.FBtiret));
            ew_scores.setText(Utils.formatFloatScore(EW.totalScore));
        }
        else
        {
            CacheDrapeau.loadBitmap(getContext(), null, ew_country);
            ew_name.setText(R.string.FBtiret);
            ew_scores.setText(R.string.FBtiret);
        }
    }

    private void updateContractInTitleBar(Contract contract)
    {
        // A null contract shows the ongoing text instead of the contract.
        TextView tv = (TextView) scoreBar.findViewById(R.id.contract_text);
        tv.setText((contract == null) ? getString(R.string.ongoingMaj) : contract.toShortStringWithDeclarer(getContext()));
    }

    // Met à jour la zone d'informations de la table opposée (contrat et résultat)
    private void updateOtherTableZone(GameState twinGameState)
    {
        // The text is contract, tricks and signed score: a score of 420 prints +420, -50 prints
        // -50 and 0 prints 0. No contract shows the unplayed text, and a contract with no result
        // yet shows the ongoing text.
        TextView tv = (TextView)scoreBar.findViewById(R.id.other_table_infos);
        Contract contract = (twinGameState == null) ? null : twinGameState.contract;
        String txt;
        if(contract != null)
        {
            String contractText = contract.toShortStringWithDeclarer(getContext());

            String resultText;
            if(twinGameState.dealResult == null)
            {
                // On est en cours de Play
                resultText = getString(R.string.ongoingMaj);
            }
            else
            {
                // Le contrat est fini, les résultats sont arrivés
                String nbTricks = Utils.formatNbTricks(getContext(), twinGameState.dealResult.nbTricks, contract.getBid().key);
                int score = twinGameState.dealResult.score;
                resultText = String.format("%s %s", nbTricks, ((score > 0) ? "+" : "") + score);
            }
            txt = String.format("%s %s", contractText, resultText);
        }
        else
        {
            txt = getString(R.string.unplayed);
        }
        tv.setText(txt);
    }

    private void playVideoDirectLive()
    {
        // Plays the current video if the player is ready; otherwise it initializes the fragment.
        FunBridgeYouTubeFragment fragment = getYouTubeFragment();
        if (fragment.initialized && (fragment.youTubePlayer != null))
        {
            fragment.playCurrentVideo();
        }
        else
        {
            fragment.initialize();
        }
    }

    private void stopVideoDirectLive()
    {
        // Pauses only an initialized player; otherwise it does nothing.
        FunBridgeYouTubeFragment fragment = getYouTubeFragment();
        if (fragment.initialized && (fragment.youTubePlayer != null))
        {
            fragment.youTubePlayer.pause();
        }
    }

    /*
     * En mode paysage, la hauteur de la vue YouTube vaut les 3/4 de sa largeur
     * (au minimum la hauteur minimale définie dans les dimensions).
     */
    private void redefineYouTubePlayerHeight()
    {
        // Only landscape sets maxHeight; in portrait it keeps the negative default and the height
        // is left alone. A width of 960 gives 720, raised to the minimum dimension if smaller. A
        // width of MATCH_PARENT (-1) or WRAP_CONTENT (-2) also gives a negative product and is
        // skipped.
        if (isAdded() && isVisible())
        {
            final float defaultValue = -12345f;

            float minHeight = getResources().getDimension(R.dimen.funbridge_tv_youtube_player_minHeight);
            float maxHeight = defaultValue;

            ViewGroup.LayoutParams viewParams = youtubeVideoLayout.getLayoutParams();

            if(isLandscape())
            {
               maxHeight = viewParams.width * 3f / 4f;
            }

            if(maxHeight > 0)
            {
                viewParams.height = (int) Math.max(minHeight, maxHeight);
                youtubeVideoLayout.setLayoutParams(viewParams);
            }
        }
    }

    /**
     * The selected look is a background colour; unSelectHUDTabBtnView restores the normal one.
     */
    private void selectHUDTabViewBtn(View btnView)
    {
        //GrisTresTresFonce
        btnView.setBackgroundResource(R.color.GrisTresTresFonce);
    }

    private void unSelectAllHUDTabBtnView()
    {
        // Comments and video buttons are cleared only in portrait, since in landscape they toggle
        // apart from the other tabs. The dev panel is hidden together with its button.
        unSelectHUDTabBtnView(btnRanking);
        unSelectHUDTabBtnView(btnDealsList);
        unSelectHUDTabBtnView(btnAllResults);

        if(isPortrait())
        {
            unSelectHUDTabBtnView(btnComments);
            unSelectHUDTabBtnView(btnVideo);
        }

        unSelectHUDTabBtnView(btnSettings);

        if(btnDevCommands != null)
        {
            unSelectHUDTabBtnView(btnDevCommands);
            if(devCommandsPanel != null)
            {
                devCommandsPanel.setVisibility(View.GONE);
            }
        }
    }

    private void unSelectHUDTabBtnView(View btnView)
    {
        //le_meme_gris_que_le_bouton_unselected
        if(btnView != null)
        {
            btnView.setBackgroundResource(R.color.gray_btn_funbridge_tv);
        }
    }

    @Override
    public void onDestroyView()
    {
        // The table view is told it is leaving before the fragment's view is destroyed.
        if(getTableView() != null)
        {
            // On averti la vue qu'elle n'est plus contenue dans le fragment
            getTableView().onParentDestroy();
        }
        super.onDestroyView();
    }

    /**
     * Replays the initial event list into the core without UI refresh, then picks the starting
     * position once: the requested deal, direct live, or the first navigable event.
     */
    private class TreatGetGameEventsResponse implements Runnable
    {
        private GetGameEventsAndSubscribeResponse callback;

        TreatGetGameEventsResponse(GetGameEventsAndSubscribeResponse callback)
        {
            this.callback = callback;
        }

        @Override
        public void run()
        {
            // Mise à jour de la donnée isCommentator
            if(callback.commentator != isCommentator)
            {
                // Only a change in the commentator flag is announced, through
                // onIsCommentatorChanged.
                isCommentator = callback.commentator;
                onIsCommentatorChanged();
            }

            // On boucle pour tous les events récupérés et on les intègre dans le modèle sans rafraîchir l'UI.
            for(GameEvent event : callback.gameEvents)
            {
                onNetworkEventReceived(event, false);
            }

            // On choisit le mode à partir de ce moment là
            // Si définie, on se positionne sur la donne demandée.
            if(defaultTargetDealIndex != -12345)
            {
                // Il y avait une demande de switch vers un deal spécifique
                switchToDealIndex(defaultTargetDealIndex);
                // Cleared after use, so a later reload starts from the live or first position
                // instead.
                defaultTargetDealIndex = -12345; // Reset !!
            }
            else
            {
                if(liveModeEnable)
                {
                    // On se place en mode direct Live
                    switchToDirectLiveMode();
                }
                else
                {
                    // On récupère l'index du premier event sur lequel il est possible de naviguer
                    gameCore.currentEventIndex = gameCore.getFirstNavigableEventId();
                    gameCore.currentTvPlayMode = TV_PLAY_MODE.NOT_LIVE;
                    updateGameState();
                }
            }
        }
    }

    private void onIsCommentatorChanged()
    {
        // Posts INTERNAL_FUNBRIDGE_TV_IS_COMMENTATOR_CHANGED with the new flag under "canAddLang",
        // the same key the selector's arguments use.
        Bundle args = new Bundle();
        args.putString("tableID", gameCore.getTargetTableId());
        args.putBoolean("canAddLang", isCommentator);

        Message msg = new Message();
        msg.what = INTERNAL_MESSAGES.INTERNAL_FUNBRIDGE_TV_IS_COMMENTATOR_CHANGED.ordinal();
        msg.setData(args);
        getHandler().sendMessage(msg);
    }

    /**
     * Confirmation listener bound to one selector and language. It shows the selector's refresh
     * indicator and requests the chatroom; onHandle turns the indicator off when the reply
     * arrives.
     */
    private class OnConfirmCreateChatroomPressed implements View.OnClickListener
    {
        private CommentsChatroomSelector fragment;
        private String langCode;

        OnConfirmCreateChatroomPressed(CommentsChatroomSelector fragment, String langCode)
        {
            this.fragment = fragment;
            this.langCode = langCode;
        }

        @Override
        public void onClick(View v)
        {
            fragment.setRefreshing(true);
            // Envoi d'une request de création de chatroom
            requestCreateChatroomForLive(gameCore.getTargetTableId(), langCode);
        }
    }

    /**
     * Sends INTERNAL_FUNBRIDGE_TV_CHANGE_TABLE for the twin table through the handler rather than
     * switching directly. onHandle then calls switchToTable with isPair true.
     */
    private class OnOtherTableButtonPressed implements View.OnClickListener
    {
        private String otherTableId;

        OnOtherTableButtonPressed(String otherTableId)
        {
            this.otherTableId = otherTableId;
        }

        @Override
        public void onClick(View v)
        {
            if(isAdded() && (otherTableId != null))
            {
                Bundle args = new Bundle();
                args.putString("tableID", otherTableId);
                Message message = new Message();
                message.what = INTERNAL_MESSAGES.INTERNAL_FUNBRIDGE_TV_CHANGE_TABLE.ordinal();
                message.setData(args);
                getHandler().sendMessage(message);
            }
        }
    }

    @Override
    public void onBidClicked(Bid bid)
    {
        // Bid-box clicks are forwarded as INTERNAL_FUNBRIDGE_TV_BID_CLICKED, and onHandle shows
        // the alert popup.
        if(bid != null)
        {
            log("BID CLICKED => "+bid.key);
            Bundle args = new Bundle();
            args.putSerializable("bid", bid);
            Message message = new Message();
            message.what = INTERNAL_MESSAGES.INTERNAL_FUNBRIDGE_TV_BID_CLICKED.ordinal();
            message.setData(args);
            getHandler().sendMessage(message);
        }
    }

    // Charge de manière asynchrone l'état de jeu de l'event courant
    private void updateGameState()
    {
        // Loads the state for the current index in the background. A result whose event ID no
        // longer matches the index is dropped, for example the load for 10 finishing after the
        // user has stepped to 9, so only the latest request is applied.
        if(gameCore != null)
        {
            new AsyncGameStateLoader(gameCore.currentEventIndex, gameCore, new AsyncGameStateLoader.OnGameStateLoadedListener()
            {
                @Override
                public void onGameStateLoaded(int eventID, GameState gameState)
                {
                    if(gameCore.currentEventIndex == eventID)
                    {
                        onGameStateChanged(gameState);
                    }
                }
            }).execute();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        //on mode preference changed
        if("fbtvTableDisplayMode".equals(key))
        {
            // A display-mode change applies the new mode to the table view, then refetches and
            // rewires its navigation buttons. It also clears currentGameState, so the reload is
            // applied as a first state.
            Constants.FBTV_TABLE_DISPLAY_MODE mode = Constants.readModeIn(sharedPreferences);
            //on passe le nouveau mode d'affichage à la vue
            tableFragment.setDisplayMode(mode, gameCore, getParent().getHandler());

            //IHM re-setup
            setNavigationButtonsListeners();
            updateTvNavigationButtons();

            //force le rechargement du gameState pour l'afficher dans le nouveau mode
            currentGameState = null;
            updateGameState();
        }

        if("fbtvDisplayPlayedCards".equals(key))
        {
            // Played-card display changes go straight to the table view, defaulting to off.
            getTableView().onDisplayPlayedCardSettingUpdated(sharedPreferences.getBoolean("fbtvDisplayPlayedCards", false));
        }
    }
}
