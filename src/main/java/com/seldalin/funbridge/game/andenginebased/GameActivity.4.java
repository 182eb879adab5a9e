package com.seldalin.funbridge.game.andenginebased;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineHand;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.ReplayResponse;
import com.seldalin.funbridge.webservices.GamePlayer;
import com.seldalin.funbridge.webservices.TableTournament;

import java.util.ArrayList;
import org.andengine.entity.scene.IOnSceneTouchListener;

public class GameActivity extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener, SharedPreferences.OnSharedPreferenceChangeListener, TextToSpeech.OnInitListener {

	private char currentPlayer ;
	private char declarer;
    private String currentEnchere;

    private PlayedBidViewGroup playedBidViewGroup;
    private Square square;

	private AndEngineBidsGroup bidsStart;
	private AndEngineHand handSouth;
    private char myPosition = 'S';
    private TableTournament tableTournament = null;

    private final ArrayList<String> listEncheresJouees = new ArrayList<String>();

    /**
     * Maps a table seat to the server-side player when the local player is not at S; for example,
     * when myPosition is 'W', table 'S' gives playerWest. An unknown seat or an unknown own
     * position returns null. tableTournament must already be set, otherwise this throws
     * NullPointerException.
     */
    private GamePlayer getGamePlayerFromPosition(char position) {
        GamePlayer getPlayerFromPosition = null;

        switch (getMyPosition()) {
            case 'S':
                if (position == 'E')
                    getPlayerFromPosition = tableTournament.table.playerEast;
                else if (position == 'N')
                    getPlayerFromPosition = tableTournament.table.playerNorth;
                else if (position == 'S')
                    getPlayerFromPosition = tableTournament.table.playerSouth;
                else if (position == 'W')
                    getPlayerFromPosition = tableTournament.table.playerWest;
                break;
            case 'W':
                if (position == 'E')
                    getPlayerFromPosition = tableTournament.table.playerSouth;
                else if (position == 'N')
                    getPlayerFromPosition = tableTournament.table.playerEast;
                else if (position == 'S')
                    getPlayerFromPosition = tableTournament.table.playerWest;
                else if (position == 'W')
                    getPlayerFromPosition = tableTournament.table.playerNorth;
                break;
            case 'N':
                if (position == 'E')
                    getPlayerFromPosition = tableTournament.table.playerWest;
                else if (position == 'N')
                    getPlayerFromPosition = tableTournament.table.playerSouth;
                else if (position == 'S')
                    getPlayerFromPosition = tableTournament.table.playerNorth;
                else if (position == 'W')
                    getPlayerFromPosition = tableTournament.table.playerEast;
                break;
            case 'E':
                if (position == 'E')
                    getPlayerFromPosition = tableTournament.table.playerNorth;
                else if (position == 'N')
                    getPlayerFromPosition = tableTournament.table.playerWest;
                else if (position == 'S')
                    getPlayerFromPosition = tableTournament.table.playerEast;
                else if (position == 'W')
                    getPlayerFromPosition = tableTournament.table.playerSouth;
                break;
        }
        return getPlayerFromPosition;
    }

    private String getStringShortPositionFromChar(char pos) {
        switch (pos) {
            case 'E':
                return getString(R.string.E);
            case 'N':
                return getString(R.string.N);
            case 'W':
                return getString(R.string.W);
            default:
                return getString(R.string.S);
        }
    }

    /**
     * The player also acts for the partner's seat when their side is declarer, so a turn at the
     * partner's seat counts as the player's own.
     */
    private boolean isMyTurn() {
        return getMyPosition() == this.currentPlayer || (isMyPartnerOrIAreDeclarer() && getMyPartner() == this.currentPlayer);
    }

    private boolean isMyPartnerIsDeclarer() {
        switch (this.myPosition) {
            case 'S':
                return (this.declarer == 'N');
            case 'N':
                return (this.declarer == 'S');
            case 'E':
                return (this.declarer == 'W');
            case 'W':
                return (this.declarer == 'E');
        }
        // Reached only when myPosition is not one of the four seat chars.
        return false;
    }

    private boolean isMyPartnerOrIAreDeclarer() {
        return this.isMyPartnerIsDeclarer() || this.declarer == getMyPosition();
    }

    /**
     * Defenders are the table's E and W seats after conversion from server seats, not the raw
     * server E and W.
     */
    private boolean isAdversairesDeclarer() {
        return (this.declarer == switchCurrentPlayerServer2CurrentPlayerTable('E') || this.declarer == switchCurrentPlayerServer2CurrentPlayerTable('W'));
    }

    private void zoomBidsOn() {
        // Acts only from the unzoomed state, so repeated calls do not stack zoom or reset the hand
        // state again.
        if (this.mSmoothCamera.getZoomFactor() == 1) {
            this.bidsStart.bidsZoom();
            this.mSmoothCamera.setZoomFactor(1.5f);
            this.mSmoothCamera.setCenter(0.5f * this.mSmoothCamera.getWidthRaw(), 0.5f * this.mSmoothCamera.getHeightRaw());
            // Hand state 5 is set while zoomed. zoomBidsOff restores the hand through
            // defaultAction, so the two calls must stay paired.
            this.handSouth.setEtat(5);
            this.playedBidViewGroup.setVisible(false);
            this.square.setVisible(false);
        }
    }

    private void zoomBidsOff() {
        if (this.mSmoothCamera.getZoomFactor() != 1) {
            this.bidsStart.defaultAction();
            this.handSouth.defaultAction();

            // The camera is re-centred before the zoom is reset to 1, so both return to the fixed
            // unzoomed layout.
            this.mSmoothCamera.setCenter(0.5f * CAMERA_WIDTH, 0.5f * CAMERA_HEIGHT);
            this.mSmoothCamera.setZoomFactor(1);
            this.playedBidViewGroup.setVisible(true);
            this.square.setVisible(true);
        }
    }

    /**
     * bridge rules : x1 (double) is enabled when the current bid was made by E or W,
     * unless it is already doubled or the recent bids exclude it
     * @return is x1 enabled
     */
    public boolean isX1enabled() {
        // no current bid
        if (this.currentEnchere == null)
            return false;

        // X1 not allowed on a bid made by N or S
        if (switchCurrentPlayerServer2CurrentPlayerTable(this.currentEnchere.charAt(2)) == 'S' || switchCurrentPlayerServer2CurrentPlayerTable(this.currentEnchere.charAt(2)) == 'N') {
            // currentEnchere is read at index 2 as a seat char, so it must hold at least three
            // characters; a shorter string throws StringIndexOutOfBoundsException.
            return false;
        }

        // last bid is already X1 or X2
        if (this.listEncheresJouees.size() >= 1
                && (this.listEncheresJouees.get(this.listEncheresJouees.size() - 1).startsWith("X1") || this.listEncheresJouees.get(this.listEncheresJouees.size() - 1).startsWith("X2")))
            return false;

        // previous bidders are X1 and PA (pass !)
        if (this.listEncheresJouees.size() < 2)
            return true;

        // A double followed by a pass closes the double for this side; for example the bids "X1",
        // "PA" give false here.
        if (this.listEncheresJouees.get(this.listEncheresJouees.size() - 2).startsWith("X1")
                && this.listEncheresJouees.get(this.listEncheresJouees.size() - 1).startsWith("PA"))
            return false;

        if (this.listEncheresJouees.size() < 3)
            return true;

        // Reached only with at least three bids and the last one not X1 or X2. Doubling is still
        // open when the third-to-last is a real contract bid, or when the second-to-last is not a
        // pass.
        if ((!this.listEncheresJouees.get(this.listEncheresJouees.size() - 3).startsWith("X1")
                && !this.listEncheresJouees.get(this.listEncheresJouees.size() - 3).startsWith("X2")
                && !this.listEncheresJouees.get(this.listEncheresJouees.size() - 3).startsWith("PA"))
                || !this.listEncheresJouees.get(this.listEncheresJouees.size() - 2).startsWith("PA"))
            return true;

        // The third-to-last is X1, X2 or PA and the second-to-last is PA, so doubling stays open
        // only while the last bid is not also a pass.
        return !this.listEncheresJouees.get(this.listEncheresJouees.size() - 1).startsWith("PA");
    }

    /**
     *
     * @return is X2 enabled
     */
    public boolean isX2enabled() {
        // X1 and X2 are never both enabled, so when X1 is enabled this always returns false.
        if (isX1enabled())
            return false;

        if (this.currentEnchere != null) {
            // North's bid has just been doubled
            if (this.listEncheresJouees.size() >= 2
                    && switchCurrentPlayerServer2CurrentPlayerTable(this.currentEnchere.charAt(2)) == 'N'
                    && this.listEncheresJouees.get(this.listEncheresJouees.size() - 1).startsWith("X1")) {
                // Checks only the last bid and the N seat. A doubled bid by S with no pass after
                // it does not match here.
                return true;
            }

            // bid made by N or S, doubled, with a pass in between
            if (this.listEncheresJouees.size() >= 3
                    && (switchCurrentPlayerServer2CurrentPlayerTable(this.currentEnchere.charAt(2)) == 'S' || switchCurrentPlayerServer2CurrentPlayerTable(this.currentEnchere.charAt(2)) == 'N')
                    && this.listEncheresJouees.get(this.listEncheresJouees.size() - 2).startsWith("PA")
                    && (this.listEncheresJouees.get(this.listEncheresJouees.size() - 3).startsWith("X1")
                    || this.listEncheresJouees.get(this.listEncheresJouees.size() - 1).startsWith("X1"))) {
                // Either the last or the third-to-last bid is X1, with a pass as the
                // second-to-last, so a redouble is still allowed one turn after the double.
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog is built and shown on the UI thread because this may be called from the engine
     * thread.
     */
    protected void restartConfirmation(final boolean skipBids) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog alertDialog = new AlertDialog.Builder(GameActivity.this).create();
                alertDialog.setTitle(getString(R.string.Warning));
                alertDialog.setMessage(getString(R.string.Restart) + " ?");

                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.No),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.Yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The replay request is sent only after the Yes choice. Choosing
                                // No or cancelling just closes the dialog.
                                if (dialog != null)
                                    dialog.cancel();

                                restartDeal(skipBids);
                            }
                        });
                alertDialog.setCancelable(true);
                alertDialog.show();
            }
        });
    }

    private void restartDeal(boolean skipBids) {
        // ask the server to replay the current deal
        Communicator<ReplayResponse> worker;
        Bundle params = new Bundle();
        params.putString("sessionId",CurrentSession.getSessionID());
        params.putString("dealIDstr",this.tableTournament.currentDeal.dealIDstr);
        params.putLong("categoryID", this.tableTournament.tournament.categoryID);
        // Mode 0 is private mode. The defaults used when nothing is saved are convention 4, card
        // convention 1, and empty free-profile values.
        SharedPreferences prefs = getSharedPreferences("FunBridgePreferences", 0);
        params.putInt("conventionProfil", prefs.getInt("convention", 4));
        params.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));
        params.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 1));
        params.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));
        params.putBoolean("skipBids", skipBids);
        // Passing false as the first argument starts the request on a worker thread; the reply
        // comes back through the activity handler with the REPLAY message.
        worker = new Communicator<ReplayResponse>(false, params, getHandler(), URL.Url.REPLAY, INTERNAL_MESSAGES.REPLAY, getApplicationContext(), new TypeReference<FbResponse<ReplayResponse>>() {});
        worker.start();
    }

    private boolean canQuit() {
        // Category 43 can always quit. In other categories the player must have played at least
        // one deal and must not have a fake pseudo.
        return (CurrentSession.getPlayerProfile().nbDealPlayed > 0 && !CurrentSession.getPlayerInfo().isFakePseudo()) || this.tableTournament.tournament.categoryID == 43;
    }

    /**
     * Catching Exception also treats null and out-of-range values as not integers.
     */
    private static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private int getCardSound() {
        // Math.random() is in [0,1), so the index runs from 0 to length-1. With 7 sounds, 0.99 * 7
        // = 6.93 gives index 6.
        return GameActivity.cardSounds[Double.valueOf(Math.random() * GameActivity.cardSounds.length).intValue()];
    }

    private static final int[] cardSounds = {
            R.raw.carte1,
            R.raw.carte2,
            R.raw.carte3,
            R.raw.carte4,
            R.raw.carte5,
            R.raw.carte6,
            R.raw.carte7
    };
}
