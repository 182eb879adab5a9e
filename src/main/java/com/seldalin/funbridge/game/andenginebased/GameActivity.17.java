package com.seldalin.funbridge.game.andenginebased;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.game.IGeneralGameActivity;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.ClaimSpreadResponse;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.webservices.TableTournament;
import org.andengine.entity.scene.IOnSceneTouchListener;

/**
 * Holds the fields and a nested runnable that sends the user's answer about
 * a claimed spread to the server.
 */
public class GameActivity extends LoadingGameActivity implements IGeneralGameActivity, IOnSceneTouchListener, SharedPreferences.OnSharedPreferenceChangeListener, TextToSpeech.OnInitListener
{


    /** the user's last answer to a claimed spread */
    private boolean claimSpread;

    private TableTournament tableTournament = null;


        /**
         * Sends the user's answer about a claimed spread to the server.
         */
        private class GameSpreadResponse implements Runnable
    {
        private boolean response;
        public GameSpreadResponse(boolean response)
        {
            this.response = response;
        }

        @Override
        public void run()
        {
            Bundle param = new Bundle();
            param.putString("sessionId", CurrentSession.getSessionID());
            // tableTournament starts as null; this run assumes it has been set before any claim
            // answer is posted.
            param.putString("gameIDstr", GameActivity.this.tableTournament.gameIDstr);
            param.putBoolean("response", response);
            // The answer is recorded before the request is sent, so claimSpread holds it even if
            // the request later fails or never returns.
            claimSpread = response;
            // The server reply is delivered to the activity's handler tagged
            // SET_CLAIM_SPREAD_RESPONSE and parsed as an FbResponse wrapping a
            // ClaimSpreadResponse.
            Communicator<?> req = new Communicator<>(false,
                    param,
                    GameActivity.this.getHandler(),
                    URL.Url.SETCLAIMSPREADRESPONSE,
                    INTERNAL_MESSAGES.SET_CLAIM_SPREAD_RESPONSE,
                    GameActivity.this.getApplicationContext(),
                    new TypeReference<FbResponse<ClaimSpreadResponse>>() { });
            // The request runs through Communicator.start, so run itself does not wait for the
            // server.
            req.start();
        }
    }
}
