/*
 * Abstract dialog fragment base that passes UI requests such as the splash, visiting cards, web
 * pages and Handler access on to the hosting FunBridgeActivity, and adds shared helpers for
 * logging, hiding the keyboard and back presses. Its three inner classes each fill a Bundle with
 * the current session id and some ids, then start a Communicator for one server call. Each passes
 * the parent activity's Handler and an INTERNAL_MESSAGES code, so replies go to that activity. In
 * onStart, refreshParentState runs only for fragments that have no parent fragment, and a
 * MenusActivity host then has its hamburger updated. Most delegating methods do nothing, or return
 * null, when the host is not a FunBridgeActivity.
 */
package com.seldalin.funbridge.screens;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.FunBridgeApplication;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetPlayerResponse;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.responses.SetChallengeResponseResponse;
import com.seldalin.funbridge.utils.Utils;

import java.security.InvalidParameterException;
import java.util.List;

public abstract class FunBridgeDialogFragment extends AppCompatDialogFragment {

    /**
     * Read only by getGlobalParentId, which throws while this is still null.
     */
    protected View global;

    /**
     * Writes only when Utils.LOGD is set, and then also appends the message to the shared
     * CurrentSession.stringBuilder with no separator, so messages that follow each other run
     * together there.
     */
    protected void log(String log) {
        if (Utils.LOGD) {
            Log.d(getLOG_TAG(), log);
            CurrentSession.stringBuilder.append(log);
        }
    }


    /**
     * Returning null leaves the fragment without a view of its own unless a subclass overrides
     * this.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        log("onCreateView _ new Fragment creation ...");
        return null;
    }

    /**
     * Cuts names longer than 20 characters to their first 19: a 45-character class name gives 19
     * characters, while a name of exactly 20 is kept whole.
     */
    protected String getLOG_TAG() {
        String tag = this.getClass().getName();
        if (tag == null) {
            return "NULL";
        }
        if (tag.length() > 20) {
            tag = tag.substring(0, 19);
        }
        return tag;
    }

    /**
     * Null when the fragment is detached or hosted by any other activity type, which is why most
     * delegates below test for it first.
     */
    public FunBridgeActivity getParent() {
        if (getActivity() instanceof FunBridgeActivity) {
            return (FunBridgeActivity) getActivity();
        }
        return null;
    }


    /**
     * Pops the activity's fragment back stack. getActivity() is dereferenced directly, so the
     * fragment must be attached.
     */
    protected void cancel() {
        if (getActivity().getSupportFragmentManager() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Forwards every value unchanged. With no null check on getParent(), this needs a
     * FunBridgeActivity host.
     */
    public void argineReport(long screenTag, String screenName, int gameStatus, long leaderId, String leaderPseudo, int coLevel, int funBridgeTitle, String coDep, String coRegion, String coCity, int coAge, String coEmail, int userLogged) {
        getParent().argineReport(screenTag, screenName, gameStatus, leaderId, leaderPseudo, coLevel, funBridgeTitle, coDep, coRegion, coCity, coAge, coEmail, userLogged);
    }

    /**
     * Read from a boolean resource, so the value follows the resource qualifiers that apply to the
     * device.
     */
    public boolean isTablette() {
        return getResources().getBoolean(R.bool.isTablette);
    }

    public void splashON() {
        if (getParent() != null) {
            getParent().splashON();
        }
    }

    public void splashOFF() {
        if (getParent() != null) {
            getParent().splashOFF();
        }
    }


    public void ouvrirCarteDeVisite(long id, String pseudo) {
        if (getParent() != null)
            getParent().ouvrirCarteDeVisite(id, pseudo);
    }

    public void ouvrirMaCarteDeVisite() {
        if (getParent() != null)
            getParent().ouvrirMaCarteDeVisite();
    }

    protected void openWebSiteWithConfirmation(String webSiteUrl) {
        if (getParent() != null) {
            getParent().openWebSiteWithConfirmation(webSiteUrl);
        }
    }

    protected void openWebView(String url) {
        if (getParent() != null) {
            getParent().openWebView(url);
        }
    }

    /**
     * May return null, but the inner request classes call getParent().getHandler() directly and so
     * need an attached FunBridgeActivity.
     */
    public Handler getHandler() {
        if (getParent() != null) {
            return getParent().getHandler();
        }
        return null;
    }

    /**
     * Both clicking and cancelling the challenge dialog send a SETCHALLENGERESPONSE request
     * carrying the response flag fixed at construction.
     */
    public class SetChallengeResponse implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
        private boolean response;
        private long challengeID;
        private long partnerID;

        public SetChallengeResponse(long challengeID, boolean response, long partnerID) {
            this.response = response;
            this.challengeID = challengeID;
            this.partnerID = partnerID;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Sends sessionId, challengeID, response and partnerID; the reply reaches the parent's
            // Handler tagged SET_CHALLENGE_RESPONSE.
            Bundle b = new Bundle();
            b.putString("sessionId", CurrentSession.getSessionID());
            b.putLong("challengeID", this.challengeID);
            b.putBoolean("response", this.response);
            b.putLong("partnerID", this.partnerID);

            Communicator<SetChallengeResponseResponse> communicatorSetChallengeResponse = new Communicator<SetChallengeResponseResponse>(false, b, getParent().getHandler(), URL.Url.SETCHALLENGERESPONSE, INTERNAL_MESSAGES.SET_CHALLENGE_RESPONSE, getContext(), new TypeReference<FbResponse<SetChallengeResponseResponse>>() {
            });
            communicatorSetChallengeResponse.start();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Same request as onClick but without partnerID; the stored response flag is sent as
            // given.
            Bundle b = new Bundle();
            b.putString("sessionId", CurrentSession.getSessionID());
            b.putLong("challengeID", this.challengeID);
            b.putBoolean("response", this.response);

            Communicator<SetChallengeResponseResponse> communicatorSetChallengeResponse = new Communicator<SetChallengeResponseResponse>(false, b, getParent().getHandler(), URL.Url.SETCHALLENGERESPONSE, INTERNAL_MESSAGES.SET_CHALLENGE_RESPONSE, getContext(), new TypeReference<FbResponse<SetChallengeResponseResponse>>() {
            });
            communicatorSetChallengeResponse.start();
        }
    }

    /**
     * Shows the splash, then asks the server to play the training-partner tournament for this
     * challenge; the partner id is sent under the key playerID.
     */
    public class PlayTournamentChallenge extends Thread {
        private long challengeID;
        private long partnerID;

        public PlayTournamentChallenge(long challengeID, long partnerID) {
            this.challengeID = challengeID;
            this.partnerID = partnerID;
        }

        public void run() {
            splashON();
            Bundle b = new Bundle();
            b.putString("sessionId", CurrentSession.getSessionID());
            b.putLong("challengeID", this.challengeID);
            b.putLong("playerID", this.partnerID);

            Communicator<PlayTournamentResponse> communicatorPlayTournament = new Communicator<PlayTournamentResponse>(false, b, getParent().getHandler(), URL.Url.PLAYTOURNAMENTTRAININGPARTNER, INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING_PARTNER, getContext(), new TypeReference<FbResponse<PlayTournamentResponse>>() {
            });
            communicatorPlayTournament.start();
        }
    }

    /**
     * Requests one player's data; the reply arrives on the parent's Handler tagged GET_PLAYER.
     */
    public class GetPlayer extends Thread {
        private long playerID;

        public GetPlayer(long playerID) {
            this.playerID = playerID;
        }

        public void run() {
            Bundle b = new Bundle();
            b.putString("sessionId", CurrentSession.getSessionID());
            b.putLong("playerID", this.playerID);

            Communicator<GetPlayerResponse> communicatorPlayer = new Communicator<GetPlayerResponse>(false, b, getParent().getHandler(), URL.Url.GETPLAYER, INTERNAL_MESSAGES.GET_PLAYER, getContext(), new TypeReference<FbResponse<GetPlayerResponse>>() {
            });
            communicatorPlayer.start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a top-level dialog refreshes its host's state; a fragment nested in another
        // fragment skips this.
        if (getParentFragment() == null) {
            refreshParentState(); // Rafraichissement de l'etat du Parent pour valider les changements
        }
        // The instanceof test also fails on a null host, so a detached fragment skips the
        // hamburger update.
        FunBridgeActivity activity = getParent();
        if (activity instanceof MenusActivity) {
            ((MenusActivity) activity).updateHamburger();
        }
    }

    public abstract void refreshParentState();

    @Override
    public void onResume() {
        super.onResume();
    }

    protected FunBridgeApplication getFBApplication() {
        if (getParent() != null) {
            return getParent().getFBApplication();
        }
        return null;
    }

    /**
     * Returns the id of the view that directly contains global. Throws InvalidParameterException
     * when global is null or its parent is not a View, for example when it is detached.
     */
    public int getGlobalParentId() {
        if(global!=null){
            ViewParent vp=global.getParent();
            if(vp!=null && vp instanceof View)
                return ((View)vp).getId();
        }

        throw new InvalidParameterException("no parent found");
    }

    /**
     * The argument is ignored; this only pops the child fragment manager's back stack.
     */
    public void onNestedBackPressed(FunBridgeFragment funBridgeFragment) {
        getChildFragmentManager().popBackStack();
    }


    /**
     * Null views are skipped, and nothing is done once the fragment is no longer added, since
     * getContext() is then unavailable.
     */
    protected void closeKeyboard(View ... g) {
        if(isAdded()){
            for(View v:g){
                if(v!=null){
                    hideKeyboardFrom(getContext(),v);
                }
            }
        }
    }

    /**
     * Same rules as the varargs form; a null list is ignored.
     */
    protected void closeKeyboard(List<? extends View> g) {
        if(isAdded() && g!=null){
            for(View v:g){
                if(v!=null){
                    hideKeyboardFrom(getContext(),v);
                }
            }
        }
    }

    protected void closeKeyboard(){
        // The root view supplies a window token for the whole window; with no view yet, nothing
        // happens.
        View v=getView();
        if(v!=null)
            hideKeyboardFrom(getContext(),v.getRootView());
    }
    /**
     * Static, so other code can use it without a fragment. The view only supplies a window token,
     * so any view in that window gives the same result; 0 sets no extra hide conditions.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The default returns false; subclasses can override it to return true instead.
     */
    public boolean onBackPressed() {
        return false;
    }
}
