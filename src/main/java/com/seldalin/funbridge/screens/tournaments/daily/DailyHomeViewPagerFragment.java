/*
 * Renders one page of the daily tournaments pager: a timezone background, a countdown to the end
 * of the IMP tournament, and result, player-count and deal-count panels for an IMP and an MP
 * tournament. The owner supplies timezone, position and both tournaments through the setters
 * before the view is created, because onCreateView reads them once and then calls
 * updateTournaments. Later refreshes go through updateTournaments or updateRemainingTime, which do
 * nothing when the fragment is detached or the IMP tournament is absent. The IMP and MP update
 * methods follow the same rules, each writing to its own set of TextViews.
 */
package com.seldalin.funbridge.screens.tournaments.daily;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.Tournament;

import java.util.Date;

public class DailyHomeViewPagerFragment extends FunBridgeFragment {

    private TextView remainingTime;
    private TextView resultatMP, resultatIMP;
    private TextView nbJoueursMP,nbJoueursIMP;
    private TextView nbDonnesMP,nbDonnesIMP;

    private View bg;

    /**
     * Null until setTimezone is called; getTimezoneBg falls back to the west-Americas image in
     * that case.
     */
    private Constants.TIMEZONE timezone;

    /**
     * Read only by the log line in detruireFragment; -1 means no position was set.
     */
    private int position = -1;
    private Tournament tournamentMP;
    private Tournament tournamentIMP;
    private Date date = null;
    public DailyHomeViewPagerFragment() {
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.tournois_du_jour_fgmt, container, false);

        bg = rootView.findViewById(R.id.tdj_frgmt_bg);

        remainingTime = (TextView) rootView.findViewById(R.id.tdj_frgmt_remaining_time);

        resultatIMP = (TextView) rootView.findViewById(R.id.tdj_frgmt_imp_resultat);
        resultatMP = (TextView) rootView.findViewById(R.id.tdj_frgmt_mp_resultat);

        nbJoueursIMP = (TextView) rootView.findViewById(R.id.tdj_frgmt_imp_nbJoueurs);
        nbJoueursMP = (TextView) rootView.findViewById(R.id.tdj_frgmt_mp_nbJoueurs);

        nbDonnesIMP = (TextView) rootView.findViewById(R.id.tdj_frgmt_imp_nbDonnes);
        nbDonnesMP = (TextView) rootView.findViewById(R.id.tdj_frgmt_mp_nbDonnes);

        // Uses whatever timezone was set before the view was created; a later setTimezone does not
        // change the background by itself.
        bg.setBackgroundResource(getTimezoneBg(timezone));
        updateTournaments();

        return rootView;
    }

    public void setPosition(int position) { this.position = position; }

    public void setTimezone(Constants.TIMEZONE timezone) {
        this.timezone = timezone;
    }

    /**
     * Maps each known timezone to its localized label; an unlisted value gives the Error string.
     */
    public String getTimezoneName(Constants.TIMEZONE timezone) {
        switch (timezone){
            case AMERICA_WEST:
                return getString(R.string.AmeriquesWest);
            case AMERICA_EAST:
                return getString(R.string.AmeriquesEast);
            case EUROPE:
               return getString(R.string.EuropeAfrique);
            case ASIA:
                return getString(R.string.AsieOceanie);
            default:
                return getString(R.string.Error);
        }
    }

    /**
     * AMERICA_WEST, null and any unlisted value all share the west-Americas image.
     */
    public int getTimezoneBg(Constants.TIMEZONE timezone) {
        if(timezone == null)
            return R.drawable.img_ameriques_ouest;
        switch (timezone){
            case AMERICA_EAST:
                return R.drawable.img_ameriques_est;
            case EUROPE:
                return R.drawable.img_europe_afrique;
            case ASIA:
                return R.drawable.img_asie_oceanie;
            default:
                return R.drawable.img_ameriques_ouest;
        }
    }

    @Override
    public void refreshParentState(){

    }


    public Tournament getTournamentIMP() {
        return tournamentIMP;
    }

    public void setTournamentIMP(Tournament tournamentIMP) {
        this.tournamentIMP = tournamentIMP;
    }

    public Tournament getTournamentMP() {
        return tournamentMP;
    }

    public void setTournamentMP(Tournament tournamentMP) {
        this.tournamentMP = tournamentMP;
    }

    /**
     * isAdded guards the getString and getActivity calls below, which need an attached fragment,
     * so calling this before attachment has no effect.
     */
    public void updateTournaments() {
        if(!isAdded())
            return;
        initRemainingtime();
        updateTournamentIMP();
        updateTournamentMP();
    }

    /**
     * Uses the device clock, not a server time, as the reference for the first countdown.
     */
    private void initRemainingtime() {
        if(tournamentIMP == null)
            return;
        long serverTime = new Date().getTime();
        updateRemainingTime(serverTime);
    }

    public void updateTournamentIMP() {
        updateTournamentIMP(this.tournamentIMP);
    }

    /**
     * A null tournament leaves the panel unchanged. With a player result, the panel shows the
     * formatted score, the rank or player count, and played versus total deals. Without one, it
     * shows the unplayed label, the total players and the total deals.
     */
    public void updateTournamentIMP(Tournament tournament) {
        if(tournament == null)
            return;
        if(tournament.resultPlayer != null){
            resultatIMP.setText(Utils.formatResult(tournament.resultType, tournament.resultPlayer.result, true, tournament.resultPlayer.nbDealPlayed));
            // When the result carries no player total, the tournament's own total is shown with
            // the singular word for 0 or 1, e.g. nbTotalPlayer 1 gives "1 " plus the Player
            // string. Otherwise formatRank builds the rank against the total, joined with " / ".
            if(tournament.resultPlayer.nbTotalPlayer <=0){
                nbJoueursIMP.setText(tournament.nbTotalPlayer+" "+ (tournament.nbTotalPlayer <= 1 ? getString(R.string.Player) : getString(R.string.playersMin)));
            }
            else
                nbJoueursIMP.setText( Utils.formatRank(getActivity(), tournament.resultPlayer.rank, tournament.nbTotalPlayer, false, true, " / "));
            // Example: 4 played of countDeal 20 gives "4", the FBespace string, the Deals string,
            // then " / 20"; 0 or 1 played uses the DealMin string instead.
            nbDonnesIMP.setText(tournament.resultPlayer.nbDealPlayed + getString(R.string.FBespace) + (tournament.resultPlayer.nbDealPlayed <= 1 ? getString(R.string.DealMin) : getString(R.string.Deals)) + " / "+tournament.countDeal);
        }
        else{
            resultatIMP.setText(getString(R.string.unplayedMasc));
            nbJoueursIMP.setText(tournament.nbTotalPlayer + " " + (tournament.nbTotalPlayer <= 1 ? getString(R.string.Player) : getString(R.string.playersMin)));
            // Here the plural switch is countDeal > 1, so 0 or 1 uses the Deal string, a different
            // resource from DealMin above.
            nbDonnesIMP.setText(tournament.countDeal + getString(R.string.FBespace) + (tournament.countDeal > 1 ? getString(R.string.Deals) :getString(R.string.Deal)));
        }
    }

    public void updateTournamentMP() {
        updateTournamentMP(this.tournamentMP);
    }

    /**
     * Same logic as the IMP version but writing the MP views; the separator before the player word
     * is the FBespace resource instead of a literal space.
     */
    public void updateTournamentMP(Tournament tournament) {
        if(tournament == null)
            return;
        if(tournament.resultPlayer != null){
            resultatMP.setText(Utils.formatResult(tournament.resultType, tournament.resultPlayer.result, true, tournament.resultPlayer.nbDealPlayed));
            if(tournament.resultPlayer.nbTotalPlayer <=0){
                nbJoueursMP.setText(tournament.nbTotalPlayer+getString(R.string.FBespace)+ (tournament.nbTotalPlayer <= 1 ? getString(R.string.Player) : getString(R.string.playersMin)));
            }
            else
                nbJoueursMP.setText( Utils.formatRank(getActivity(), tournament.resultPlayer.rank, tournament.nbTotalPlayer, false, true, " / "));
            nbDonnesMP.setText(tournament.resultPlayer.nbDealPlayed + getString(R.string.FBespace) + (tournament.resultPlayer.nbDealPlayed <= 1 ? getString(R.string.DealMin) : getString(R.string.Deals)) + " / "+tournament.countDeal);
        }
        else{
            resultatMP.setText(getString(R.string.unplayedMasc));
            nbJoueursMP.setText(tournament.nbTotalPlayer + getString(R.string.FBespace) + (tournament.nbTotalPlayer <= 1 ? getString(R.string.Player) : getString(R.string.playersMin)));
            nbDonnesMP.setText(tournament.countDeal + getString(R.string.FBespace) + (tournament.countDeal > 1 ? getString(R.string.Deals) :getString(R.string.Deal)));
        }
    }

    /**
     * Shows endDate minus serverTime through formatHeureHHMMSS and returns true once that
     * difference is negative, so the caller can tell that the IMP tournament has ended. Example:
     * endDate 1,000,000 and serverTime 940,000 display a difference of 60,000 and return false;
     * serverTime 1,000,001 returns true. It returns false whenever the IMP tournament or the
     * countdown view is missing.
     */
    public boolean updateRemainingTime(long serverTime) {
        if(this.tournamentIMP == null)
            return false;
        long endTime = this.tournamentIMP.endDate;
        if(remainingTime != null){
            remainingTime.setText(Utils.formatHeureHHMMSS(getContext(), endTime-serverTime, false));
            if((endTime-serverTime) < 0)
                return true;
        }
        return false;
    }

    /**
     * Logs, then queues removal of this fragment on the given transaction; nothing is removed
     * until the caller commits that transaction.
     */
    public void detruireFragment(FragmentTransaction fragmentTransaction){
        log(" DESTRUCTION DU TdjFragment("+position+")");
        fragmentTransaction.remove(this);
    }

}
