/*
 * Sets up a table with an invited partner whose side is played by raw HTTP calls to the driver's
 * server, while the user's side goes through the app driver. atTableWithBobby logs the partner in
 * and has the user send the invitation from the app. It then finds the invitation among the
 * partner's events and accepts it, which opens the table. The tests play through playUntil, which
 * other classes may call too, and claim() reads the choice buttons out of Robolectric's shown
 * dialogs. Both accounts exist before the user logs in.
 */
package com.seldalin.funbridge.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;
import com.seldalin.funbridge.login.LoginSteps;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A table with a partner: the user invites him from the multiplayer home; he accepts from his own app but stays away, so the robots play his seat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PartnerTableTest {
    /**
     * One mapper both builds the request bodies and reads the server's envelopes.
     */
    private static final ObjectMapper JSON = new ObjectMapper();
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        System.setProperty("funbridge.seed", "7");
        app = new AppDriver();
        app.server.createAccount("bobby", "bobby@example.com", LoginSteps.PASSWORD);
        app.server.createAccount("alice", "alice@example.com", LoginSteps.PASSWORD);
        LoginSteps.logIn(app, "alice", LoginSteps.PASSWORD);
        LoginSteps.reachHome(app);
        app.coverActivities(); // as on a device: home's event poll stops under the table
    }

    @After
    public void tearDown() {
        System.clearProperty("funbridge.seed");
        app.close();
    }

    /** The partner's app: a call with his session (null: none), the envelope's data. */
    private JsonNode call(String session, String service, String body) throws Exception {
        // Posts the JSON body to the service's REST path; the sessionId header is sent only when a
        // session is given, which the login call does not have.
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.baseUrl() + "funbridge-server-ws/rest/" + service).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (session != null) c.setRequestProperty("sessionId", session);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Only the envelope's data member is returned; getInputStream throws an IOException when
        // the server answers with an HTTP error status.
        return JSON.readTree(c.getInputStream()).get("data");
    }

    private void tapShown(String key) throws Exception {
        // Waits up to 30 s for the view to be found, then taps it.
        app.until(() -> app.find(key) != null, 30_000);
        app.tap(key);
    }

    /** The user invites bobby from the multiplayer home; he accepts from his own app and stays away; the user reaches the table. */
    private void atTableWithBobby() throws Exception {
        String login = JSON.createObjectNode().put("login", "bobby").put("password", LoginSteps.PASSWORD).toString();
        // The partner's login JSON is encrypted by SimpleCrypto.crypt with the value of
        // Utils.getPASSWORD_DEAL() and sent as the data member; the sessionID in the reply goes
        // with the partner's later calls.
        String bob = call(null, "presence/login", JSON.createObjectNode().put("data", SimpleCrypto.crypt(login, Utils.getPASSWORD_DEAL())).toString())
                .get("sessionID").asText();
        tapShown("Play with others");
        tapShown("multiplayer_home_invite_partner");
        tapShown("holder_friend_invite");
        // A one-element array lets the polling lambda record the id; 0 means no invitation has
        // been seen yet.
        long[] invitation = {0};
        assertTrue(app.describe(), app.until(() -> {
            // Every poll reads the partner's events from time 0; from an event mentioning
            // INVITATION, the second field's data is itself parsed as JSON for its invitationId.
            for (JsonNode e : call(bob, "event/getEvents", "{\"lastTS\":0}").get("listEvent"))
                if (e.toString().contains("\"INVITATION\"")) invitation[0] = JSON.readTree(e.get("fields").get(1).get("data").asText()).get("invitationId").asLong();
            return invitation[0] != 0;
        }, 30_000));
        // Accepting as the partner is what opens the table on the user's side; the wait below
        // allows 30 s for it.
        call(bob, "player/invitations/accept", "{\"category\":33,\"invitationId\":" + invitation[0] + "}");
        assertTrue(app.describe(), app.until(() -> app.activity() instanceof KTGameActivity, 30_000));
    }

    @Test
    public void aDealWithAnInvitedPartnerJoinsItsVideoCallEndsOnItsResultAndIsInTheHistory() throws Exception {
        atTableWithBobby();
        // the video button joins the table's call (the user allows camera and microphone): the panel shows the user's video
        GameSteps game = new GameSteps(app);
        game.tap("video_panel_open_btn");
        game.tap("video_panel_join");
        // Both the Hangup text and the video_panel_4 view must be present, which shows the user
        // has joined the call.
        assertTrue(app.describe(), app.until(() -> app.shows("Hangup") && app.find("video_panel_4") != null, 10_000));
        game.tap("video_panel_open_btn");
        playUntil(app, () -> app.describe().contains("GameResultDialogFragment"), 240_000);
        // the user leaves the table, goes back to the multiplayer home and opens its history: the deal, with his partner
        tapShown("game_result_dialog_decline_button");
        app.until(() -> app.find("holder_friend_invite") != null, 30_000);
        app.back();
        tapShown("multiplayer_home_history");
        assertTrue(app.describe(), app.until(() -> app.shows("holder_history_name: bobby") && app.find("holder_deal_score") != null, 30_000));
        // The history's count must read 1, the single deal played with the partner.
        assertEquals(app.describe(), "1", ((android.widget.TextView) app.find("holder_history_count")).getText().toString());
    }

    /** The robots at the table answer the user's claim at once: all the tricks left, refused (seed 7); none, accepted, and the deal ends. */
    @Test
    public void aClaimIsAnsweredByTheRobotsAtTheTable() throws Exception {
        atTableWithBobby();
        GameSteps game = new GameSteps(app);
        // Plays until a game exists and bidding is over, so the claims are made during card play.
        playUntil(app, () -> game.game() != null && !game.bidding(), 120_000);
        assertTrue(app.describe(), game.waitForMove(30_000));
        claim("13 trick");
        assertTrue(app.describe(), app.until(() -> app.shows("Claim refused"), 30_000));
        // Waits for the refusal to go before the next claim, so the next wait cannot be met by the
        // old message.
        app.until(() -> app.find("Claim refused") == null, 10_000);
        claim("0 trick");
        assertTrue(app.describe(), app.until(() -> app.describe().contains("GameResultDialogFragment"), 30_000));
    }

    /** Claims by the panel's claim button the choice whose text begins so (confirmed when asked). */
    private void claim(String choice) throws Exception {
        tapShown("open_panel_button");
        tapShown("ktgame_claim");
        String[] text = {null};
        // Searches every shown dialog's touchable views for a Button whose text starts with the
        // choice and keeps the full text, so "13 trick" finds a button reading "13 tricks"; the
        // tap then uses that text.
        assertTrue(app.describe(), app.until(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
                for (android.view.View v : d.getWindow().getDecorView().getTouchables())
                    if (v instanceof android.widget.Button && ((android.widget.Button) v).getText().toString().startsWith(choice)) text[0] = ((android.widget.Button) v).getText().toString();
            return text[0] != null;
        }, 10_000));
        app.tap(text[0]);
        // A confirmation is tapped only if a Yes appears within 2 s; otherwise the claim goes on
        // without one.
        if (app.until(() -> app.find("Yes") != null, 2_000)) app.tap("Yes");
    }

    /**
     * Plays the human's moves at the table as GameSteps.playDeal does (the cheapest bid, then passes; a card
     * that follows suit) until the condition holds; the table goes on to its next deal meanwhile. The caller
     * covers home before the table opens.
     */
    public static void playUntil(AppDriver app, AppDriver.Condition over, long maxMs) throws Exception {
        GameSteps game = new GameSteps(app);
        boolean opened = false;
        long end = System.currentTimeMillis() + maxMs;
        while (!over.met() && System.currentTimeMillis() < end) {
            // When no move is awaited within 500 ms the loop pauses 100 ms and retries, so time
            // between deals or before the table shows counts against maxMs.
            if (!game.waitForMove(500)) {
                app.waitFor(100); // the table is not shown (yet)
                continue;
            }
            if (!game.bidding()) {
                game.play(game.legalCard(game.toPlay()));
                continue;
            }
            // Only the first bid of the whole run looks for a real bid: levels 1 to 7 and strains
            // C, D, H, S, N in that order, taking the first one shown, such as 1C when it is
            // offered. After any bid, opened stays true, so every later bid, in this deal or the
            // next, is a pass.
            String bid = "PA";
            for (int level = 1; level <= 7 && !opened && bid.equals("PA"); level++)
                for (String s : new String[] {"C", "D", "H", "S", "N"})
                    if (bid.equals("PA") && game.shown("bid:" + level + s)) bid = level + s;
            game.bid(bid);
            opened = true;
        }
    }
}
