/*
 * Shows the ranking of every player's result on the last deal of the training tournament passed in
 * the "tournament" argument. From it the user can replay that deal, open a row's game, send a
 * report on the highlighted row's game, or open a player's account screen. Each action builds a
 * Bundle and starts a Communicator whose reply goes to the parent activity's handler. onHandle
 * receives those replies only while the fragment is resumed, because onResume registers it as a
 * listener and onPause removes it. The adapter reads arraylistResultDeals and currentDealPosition,
 * which onHandle fills from the result response, and writes currentResultDeal, which the report
 * button then reads.
 */
package com.seldalin.funbridge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cache.CacheAvatar;
import cache.CacheBids;

import common.Communicator;
import common.CurrentSession;
import common.FunBridgeActivity;
import common.FunBridgeDialogFragment;
import common.INTERNAL_MESSAGES;
import common.Response;
import common.URL;
import common.Utils;

import game.GameActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

import responses.GetResultForDealResponse;
import responses.ReplayResponse;
import responses.ViewGameResponse;

import signalement.Convertion;

import webservices.ResultAttribut;
import webservices.ResultDeal;
import webservices.Tournament;

public class TrainingRanking extends FunBridgeDialogFragment implements FunBridgeActivity.OnHandleListener {
    /**
     * Backing list of the adapter; onHandle clears and refills it in place, so the adapter keeps
     * the same list reference.
     */
    private List<ResultDeal> arraylistResultDeals = new ArrayList<>();
    private Tournament currentTournament;
    private ListView listResultDeals;
    /**
     * Row at currentDealPosition, set only when the adapter binds that row; it stays null until
     * then, and while it is null the report button does nothing.
     */
    protected ResultDeal currentResultDeal;
    /**
     * Index of the user's own row, taken from the "IndexResultPlayer" attribute; -1 until a
     * response arrives, which matches no row, so nothing is highlighted.
     */
    private int currentDealPosition = -1;
    /**
     * Both flags are constants, sent unchanged with each result request in getResultForDeal.
     */
    private final boolean groupByContract = false;
    private final boolean followed = false;
    /**
     * getView enables this button and clears its animation when the highlighted row has a real
     * score; when that score is -32000 it disables the button and plays the hide20 animation on
     * it.
     */
    private View report;

    public TrainingRanking() {

        // Built in the constructor, before any view exists; getView relies on _mInflater and
        // _mContext, which onCreateView sets before it attaches the adapter to the list.
        adapterResultDeals = new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ResultDeal rd = (ResultDeal) getItem(position);
                ViewHolderResultDeal vhrd;
                // Recycled rows reuse the ViewHolder stored in their tag, so every bind below must
                // overwrite each child's background, text and listeners, or values from another
                // row would stay visible.
                if (convertView == null) {
                    convertView = _mInflater.inflate(R.layout.resultscreen_element_grfd_off, parent, false);
                    vhrd = new ViewHolderResultDeal();

                    vhrd.contract = (ImageView) convertView.findViewById(R.id.resultscreen_element_deal_contract);
                    vhrd.declarer = (TextView) convertView.findViewById(R.id.resultscreen_element_deal_declarer);
                    vhrd.rank = (TextView) convertView.findViewById(R.id.resultscreen_element_deal_rank);
                    vhrd.result = (TextView) convertView.findViewById(R.id.resultscreen_element_deal_result);
                    vhrd.score = (TextView) convertView.findViewById(R.id.resultscreen_element_deal_score);
                    vhrd.tricks = (TextView) convertView.findViewById(R.id.resultscreen_element_deal_tricks);
                    vhrd.container = convertView.findViewById(R.id.resultscreen_element_grfd_container);
                    vhrd.pseudo = (TextView) convertView.findViewById(R.id.resultscreen_element_deal_pseudo);
                    vhrd.avatar = (ImageView) convertView.findViewById(R.id.resultscreen_element_deal_avatar);

                    convertView.setTag(vhrd);
                } else {
                    vhrd = (ViewHolderResultDeal) convertView.getTag();
                }
                // Binding the highlighted row also records it as currentResultDeal and syncs the
                // report button, so the button's state follows whatever the list last rendered at
                // that position.
                if (position == currentDealPosition) {
                    vhrd.container.setBackgroundColor(_mContext.getResources().getColor(R.color.FunBridgeJauneTransparent));
                    currentResultDeal = rd;
                    if (rd.score == -32000) {
                        report.setEnabled(false);
                        report.startAnimation(AnimationUtils.loadAnimation(_mContext, R.anim.hide20));
                    } else {
                        report.setEnabled(true);
                        report.clearAnimation();
                    }
                } else {
                    vhrd.container.setBackgroundColor(Color.TRANSPARENT);
                }

                CacheAvatar.loadBitmap(_mContext, rd.playerID, vhrd.avatar, rd.avatarPresent);

                if (rd.guest) {
                    vhrd.pseudo.setText(_mContext.getString(R.string.guest));
                } else {
                    vhrd.pseudo.setText(rd.playerPseudo);
                }
                // Tapping either the pseudo or the avatar opens the account screen for this row's
                // player.
                vhrd.pseudo.setOnClickListener(new LaunchVisitCard(rd));
                vhrd.avatar.setOnClickListener(new LaunchVisitCard(rd));

                vhrd.rank.setText(Utils.formatRank(_mContext, rd.rank, rd.nbTotalPlayer, false, false));
                vhrd.result.setText(Utils.formatResult(
                        currentTournament.resultType,
                        rd.result,
                        true, 1));
                // Cleared first because a recycled view may still carry the ViewGame listener of
                // an earlier row; the branches below add it back only for rows that may be opened.
                vhrd.container.setOnClickListener(null);
                // A score of -32000 shows the forfeit image, blanks the declarer, tricks and
                // score, and leaves the row with no click listener.
                if (rd.score == -32000) {
                    vhrd.contract.setImageResource(R.drawable.forfait);
                    vhrd.declarer.setText("");
                    vhrd.tricks.setText("");
                    vhrd.score.setText("");
                } else {
                    CacheBids.loadBitmap(_mContext, rd.contract, vhrd.contract);
                    vhrd.declarer.setText(Utils.formatDeclarer(rd.declarer, _mContext));
                    // formatNbTricks writes into the TextView itself rather than returning text.
                    Utils.formatNbTricks(_mContext, vhrd.tricks, rd.nbTricks, rd.declarer, rd.contract);
                    vhrd.score.setText(rd.score + "");

                    // Rows with a "PA" contract get no click listener. The listener from an
                    // earlier row is cleared above, before this point.
                    if (!"PA".equalsIgnoreCase(rd.contract))
                        vhrd.container.setOnClickListener(new ViewGame(rd));
                }
                return convertView;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public Object getItem(int position) {
                return arraylistResultDeals.get(position);
            }

            @Override
            public int getCount() {
                return arraylistResultDeals.size();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // _mContext and _mInflater are stored here for the adapter's getView, which runs only
        // after the list is attached below.
        global = inflater.inflate(R.layout.training_ranking, container, false);
        _mContext = getActivity();
        _mInflater = inflater;

        // The cancel view is optional in this layout, so it is wired only when found.
        if (global.findViewById(R.id.cancel) != null) {
            global.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    cancel();
                }
            });
        }
        // currentTournament is read only from the arguments; onResume, replay and the report label
        // all depend on it.
        if (getArguments() != null) {
            currentTournament = (Tournament) getArguments().getSerializable("tournament");
        }


        listResultDeals = (ListView) global.findViewById(R.id.trainingranking_resultDeals);
        listResultDeals.setAdapter(adapterResultDeals);

        TextView replay = (TextView) global.findViewById(R.id.trainingranking_replay);
        // Replay sends the last deal ID together with the convention settings stored in
        // "FunBridgePreferences", which default to 0 or "" when unset; the reply arrives in
        // onHandle as REPLAY.
        replay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (currentTournament != null) {
                    // On envoie la requete
                    Bundle data = new Bundle();
                    data.putString("sessionId", CurrentSession.getSessionID());
                    // The deal used throughout this screen is the last element of arrayDealIDstr;
                    // for IDs {a, b, c} it is c.
                    data.putString("dealIDstr", currentTournament.arrayDealIDstr[currentTournament.arrayDealIDstr.length - 1]);
                    data.putLong("categoryID", 1);
                    SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
                    data.putInt("conventionProfil", prefs.getInt("convention", 0));
                    data.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));
                    data.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 0));
                    data.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));
                    Communicator<ReplayResponse> com = new Communicator<>(
                            false, data,
                            getParent().getHandler(), URL.Url.REPLAY,
                            INTERNAL_MESSAGES.REPLAY,
                            getActivity(),
                            new TypeReference<Response<ReplayResponse>>() {});
                    com.start();
                }
            }
        });
        report = global.findViewById(R.id.report);
        report.setOnClickListener(new ViewGameForReport());
        return global;

    }

    /**
     * Requests the results of one deal in category 1; the reply arrives in onHandle as
     * GET_RESULT_FOR_DEAL and refills the list.
     */
    private void getResultForDeal(String dealStr) {
        Bundle data = new Bundle();
        data.putString("sessionId", CurrentSession.getSessionID());
        data.putString("dealIDstr", dealStr);
        data.putBoolean("groupByContract", groupByContract);
        data.putBoolean("followed", followed);
        data.putLong("categoryID", 1);
        Communicator<GetResultForDealResponse> com1 = new Communicator<>(
                false, data,
                getParent().getHandler(), URL.Url.GETRESULTFORDEAL,
                INTERNAL_MESSAGES.GET_RESULT_FOR_DEAL,
                getActivity(),
                new TypeReference<Response<GetResultForDealResponse>>() {
                }
        );
        com1.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered before the request is sent, so the reply posted to the
        // parent's handler reaches onHandle. The request is re-sent on each resume, which
        // refreshes the list after the user returns from another screen.
        getParent().registerHandleListener(this);
        getResultForDeal(currentTournament.arrayDealIDstr[currentTournament.arrayDealIDstr.length - 1]);
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here on, replies still go to the parent's handler but no longer reach this
        // fragment.
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is taken as an INTERNAL_MESSAGES ordinal; message types without a case here are
        // ignored.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case REPORT_DEAL:
                // REPORT_DEAL answers ViewGameForReport. The game is converted to PBN, with the
                // flag set when the highlighted row's resultType is 2. The PBN goes to
                // argineReport with the user's ID, the game's conventions, category 1, the
                // tournament ID, the deal index, the engine version, the contract and the trick
                // count.
                ViewGameResponse vgr = (ViewGameResponse) msg.getData().getSerializable("RSP");
                if (vgr != null && vgr.gameView != null && vgr.gameView.game != null) {
                    String pbn = Convertion.dealToPBN(vgr.gameView.game, currentResultDeal.resultType == 2, CurrentSession.getPlayerInfo().pseudo);
                    log("pbn:" + pbn);
                    argineReport(CurrentSession.getPlayerInfo().playerID,
                            vgr.gameView.game.conventionValue,
                            vgr.gameView.game.conventionProfil,
                            1, currentTournament.tourIDstr,
                            currentResultDeal.dealIndex,
                            currentTournament.engineVersion,
                            pbn,
                            vgr.gameView.game.contract,
                            vgr.gameView.game.dealIDstr,
                            currentResultDeal.nbTricks,
                            vgr.gameView.game.cardsConventionValue,
                            vgr.gameView.game.cardsConventionProfil);
                }
                break;
            case REPLAY:
                // REPLAY opens GameActivity in replay mode with the returned table; nothing
                // happens when the response or its table is null.
                ReplayResponse rr = (ReplayResponse) msg.getData().getSerializable("RSP");
                if (rr != null && rr.tableTournament != null) {
                    Intent intent = new Intent(getActivity(), GameActivity.class);
                    intent.putExtra("isReplay", true);
                    intent.putExtra("isFromResults", true);
                    intent.putExtra("tableTournament", rr.tableTournament);
                    startActivityForResult(intent, 42);
                }
                break;
            case GET_RESULT_FOR_DEAL:
                GetResultForDealResponse grfdr = (GetResultForDealResponse) msg.getData().getSerializable("RSP");
                if (grfdr != null) {
                    // The list is cleared before refilling, so the adapter shows only the rows of
                    // the newest response.
                    arraylistResultDeals.clear();
                    ResultDeal rd;

                    for (Iterator<ResultDeal> i = grfdr.resultDealTournament.listResultDeal.iterator(); i.hasNext(); ) {
                        rd = i.next();
                        arraylistResultDeals.add(rd);
                    }

                    adapterResultDeals.notifyDataSetChanged();
                    ResultAttribut ra;
                    // When several attributes match, the last one wins, and its value must parse
                    // as an int or Integer.valueOf throws. With no match, currentDealPosition
                    // keeps its previous value.
                    for (Iterator<ResultAttribut> i = grfdr.resultDealTournament.attributes.iterator(); i.hasNext(); ) {
                        ra = i.next();
                        if (ra.key.equalsIgnoreCase("IndexResultPlayer")) {
                            // For example, a value of "10" highlights row 10, and the setSelection
                            // below positions the list at row 7, so about three rows above the
                            // user's appear.
                            currentDealPosition = Integer.valueOf(ra.value);
                        }
                    }
                    // Scroll
                    listResultDeals.setSelection(currentDealPosition - 3);

                }
                break;
        }
    }

    /**
     * Holds a row's child views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolderResultDeal {
        TextView rank;
        TextView pseudo;
        ImageView avatar;
        TextView score;
        TextView result;
        ImageView contract;
        TextView declarer;
        TextView tricks;
        View container;
    }


    /**
     * Acts on currentResultDeal. With a non-empty gameIDstr it fetches the game by ID through
     * VIEWGAME; otherwise it looks the game up by deal, score and contract. In both cases the
     * reply is tagged REPORT_DEAL, which onHandle turns into a report.
     */
    private class ViewGameForReport implements View.OnClickListener {
        public ViewGameForReport() {
        }

        public void onClick(View view) {
            ResultDeal rd = currentResultDeal;
            if (rd != null) {
                Bundle data = new Bundle();
                data.putString("sessionId", CurrentSession.getSessionID());
                if (currentTournament != null) {
                    // For example, dealIndex 3 and countDeal 10 give the Deal string followed by "
                    // : 3/10", and a score of 420 gives the key "420 " followed by the points
                    // string.
                    String dealText = getString(R.string.Deal) + " : " + rd.dealIndex + "/" + currentTournament.countDeal;
                    data.putString("data", dealText);
                    data.putInt("resultType", rd.resultType);
                    data.putDouble("result", rd.result);
                    data.putString("key", rd.score + " " + getString(R.string.points));
                }
                // A null or empty gameIDstr takes the lookup by deal, score and contract instead.
                if (rd.gameIDstr != null && rd.gameIDstr.length() > 0) {
                    data.putString("gameIDstr", rd.gameIDstr);
                    data.putLong("categoryID", 1);
                    Communicator<ViewGameResponse> com = new Communicator<>(
                            false, data,
                            getParent().getHandler(), URL.Url.VIEWGAME,
                            INTERNAL_MESSAGES.REPORT_DEAL,
                            getActivity(),
                            new TypeReference<Response<ViewGameResponse>>() {
                            }
                    );
                    com.start();
                } else {
                    data.putString("dealIDstr", rd.dealIDstr);
                    data.putLong("score", rd.score);
                    data.putString("contract", rd.contract);
                    data.putLong("categoryID", 1);
                    Communicator<ViewGameResponse> com3 = new Communicator<>(
                            false, data,
                            getParent().getHandler(), URL.Url.VIEWGAMEFORDEALSCOREANDCONTRACT,
                            INTERNAL_MESSAGES.REPORT_DEAL,
                            getActivity(),
                            new TypeReference<Response<ViewGameResponse>>() {
                            }
                    );
                    com3.start();
                }
            }
        }
    }

    /**
     * Opens the game of the row it was built for, using the same two lookups as the report button
     * but without the deal label. Its replies are tagged VIEW_GAME or
     * VIEW_GAME_FOR_DEAL_SCORE_AND_CONTRACT rather than REPORT_DEAL, so they do not start the
     * report path in onHandle.
     */
    private class ViewGame implements View.OnClickListener {
        private ResultDeal rd;

        public ViewGame(ResultDeal rd) {
            this.rd = rd;
        }

        /*
        En cas de scrore=-32000 => Abandon => Pas de visualisation
         */
        public void onClick(View view) {
            // On envoie la requete
            Bundle data = new Bundle();
            data.putString("sessionId", CurrentSession.getSessionID());
            if (currentTournament != null) {
                data.putInt("resultType", rd.resultType);
                data.putDouble("result", rd.result);
                data.putString("key", rd.score + " " + getString(R.string.points));
            }
            if (rd.gameIDstr != null && rd.gameIDstr.length() > 0) {
                data.putString("gameIDstr", rd.gameIDstr);
                data.putLong("categoryID", 1);
                Communicator<ViewGameResponse> com = new Communicator<>(
                        false, data,
                        getParent().getHandler(), URL.Url.VIEWGAME,
                        INTERNAL_MESSAGES.VIEW_GAME,
                        getActivity(),
                        new TypeReference<Response<ViewGameResponse>>() {
                        }
                );
                com.start();
            } else {
                data.putString("dealIDstr", rd.dealIDstr);
                data.putLong("score", rd.score);
                data.putString("contract", rd.contract);
                data.putLong("categoryID", 1);
                Communicator<ViewGameResponse> com2 = new Communicator<>(
                        false, data,
                        getParent().getHandler(), URL.Url.VIEWGAMEFORDEALSCOREANDCONTRACT,
                        INTERNAL_MESSAGES.VIEW_GAME_FOR_DEAL_SCORE_AND_CONTRACT,
                        getActivity(),
                        new TypeReference<Response<ViewGameResponse>>() {
                        }
                );
                com2.start();
            }
        }
    }

    /**
     * Assigned in the constructor, so it is ready before onCreateView attaches it to the list.
     */
    private BaseAdapter adapterResultDeals;

    /**
     * The user's own row opens ViewMyAccount; another non-guest player opens ViewAccount with that
     * player's ID and pseudo; guest rows do nothing. Request code 42 is shared with the replay
     * launch.
     */
    private class LaunchVisitCard implements View.OnClickListener {
        private ResultDeal rd;

        public LaunchVisitCard(ResultDeal rd) {
            this.rd = rd;
        }

        public void onClick(View v) {
            if (rd.playerID == CurrentSession.getPlayerInfo().playerID) {
                Intent intent1 = new Intent(getActivity(), ViewMyAccount.class);
                startActivityForResult(intent1, 42);
            } else if (!rd.guest) {
                if (rd.playerID != CurrentSession.getPlayerInfo().playerID) {
                    Intent intent1 = new Intent(getActivity(), ViewAccount.class);
                    intent1.putExtra("playerID", rd.playerID);
                    intent1.putExtra("pseudo", rd.playerPseudo);
                    startActivityForResult(intent1, 42);
                }

            }
        }
    }
}
