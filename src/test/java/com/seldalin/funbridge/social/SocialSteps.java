/*
 * Sets up the social tests. It seeds two accounts on the server behind AppDriver, logs the user in
 * through the UI, and opens an HTTP session for the other player. Player posts JSON to the
 * server's REST path and unwraps the response envelope, failing on its exception field, so tests
 * can act as a second device between UI steps. The waiting helpers all run the app through
 * AppDriver.until with a 30 s cap. assertShows and assertEventually turn a timeout into an
 * AssertionError that carries the screen's description.
 */
package com.seldalin.funbridge.social;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.login.LoginSteps;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.Utils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Shared steps of the social tests: a user at home (through the login screen), and a
 * second player who acts through the stand-in's HTTP API, as his own app would.
 */
final class SocialSteps {
    /**
     * Pseudos of the two seeded accounts, also matched in screen texts the tests expect.
     */
    static final String USER = "alice", OTHER = "bobby";
    private static final String OTHER_PASSWORD = "secret12";
    private static final ObjectMapper JSON = new ObjectMapper();

    private SocialSteps() {
    }

    /** Seeds the user and the second player, logs the user in through the login screen and waits for home and its tiles; returns the second player, connected. */
    static Player atHomeWithOther(AppDriver app) throws Exception {
        app.server.createAccount(OTHER, OTHER + "@example.com", OTHER_PASSWORD);
        // Only the user's id is kept; it ends up on the returned Player so tests can address the
        // user without another login.
        long userId = app.server.createAccount(USER, USER + "@example.com", LoginSteps.PASSWORD);
        LoginSteps.logIn(app, USER, LoginSteps.PASSWORD);
        LoginSteps.reachHome(app);
        until(app, () -> app.find("Duels") != null); // the home's tiles, once they came
        Player other = new Player(app, OTHER, OTHER_PASSWORD);
        // The other player's Player also carries the user's pseudo and id, which befriend and the
        // tests use for the user's side.
        other.user = USER;
        other.userId = userId;
        return other;
    }

    /** Makes the second player the user's friend: his request, accepted by the user's account (setup, through the API). */
    static void befriend(Player other) throws Exception {
        // The other player's call goes first; then a fresh session of the user answers with the
        // other's id, all through the API.
        other.call("player/setLink", "{\"playerID\":" + other.userId + ",\"mask\":4,\"message\":\"\"}");
        new Player(other.app, other.user, LoginSteps.PASSWORD).call("player/setLink", "{\"playerID\":" + other.id + ",\"mask\":2}");
    }

    /** Runs the app (up to 30 s) until the condition holds; true if it does. */
    static boolean until(AppDriver app, AppDriver.Condition check) throws Exception {
        // Every wait in these steps shares this 30 s cap; tests that need longer call app.until
        // directly.
        return app.until(check, 30_000);
    }

    /**
     * Waits until the screen shows the text; true if it does. Draws a frame as the screen would
     * meanwhile (scrolling views, e.g. a ViewPager turning to a tab, move on draw).
     */
    static boolean shows(AppDriver app, String text) throws Exception {
        return until(app, () -> {
            // Drawing the decor view onto a 1x1 bitmap runs a draw pass on every poll, so views
            // that advance on draw move on before the text is checked.
            app.activity().getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            return app.shows(text);
        });
    }

    /** Fails (with the screen as it is then) unless the condition comes to hold. */
    static void assertEventually(AppDriver app, AppDriver.Condition check) throws Exception {
        // describe() runs only after the wait has failed, so the message shows the screen at the
        // timeout.
        if (!until(app, check)) throw new AssertionError(app.describe());
    }

    /** Fails (with the screen as it is then) unless the screen comes to show the text. */
    static void assertShows(AppDriver app, String text) throws Exception {
        if (!shows(app, text)) throw new AssertionError("\"" + text + "\" not shown on " + app.describe());
    }

    /** Taps the view of that text or id name once it is shown. */
    static void tap(AppDriver app, String textOrId) throws Exception {
        // The wait's result is ignored on purpose: if the view never appears, the tap below
        // reports the failure.
        until(app, () -> app.find(textOrId) != null);
        app.tap(textOrId); // fails with the screen if it is still not shown
    }

    /** A player's session opened by presence/login, and his calls. */
    static final class Player {
        final AppDriver app;
        final String session;
        /**
         * The player's own id from the login response, as opposed to userId, which is the app
         * user's.
         */
        final long id;
        /** The app's user: pseudo and id. */
        String user;
        long userId;

        /**
         * Logs in with presence/login and no session header; the login JSON is encrypted with
         * SimpleCrypto under the key from Utils and sent in a data field.
         */
        Player(AppDriver app, String pseudo, String password) throws Exception {
            this.app = app;
            String data = SimpleCrypto.crypt(JSON.createObjectNode().put("login", pseudo).put("password", password).toString(), Utils.getPASSWORD_DEAL());
            JsonNode r = post(null, "presence/login", JSON.createObjectNode().put("data", data).toString());
            // A failed login throws from post before session or id is set, so a constructed Player
            // always holds both.
            session = r.get("sessionID").asText();
            id = r.get("playerInfo").get("playerID").asLong();
        }

        /** Calls a service with a JSON body; returns the envelope's data (fails on the envelope's exception). */
        JsonNode call(String service, String body) throws Exception {
            return post(session, service, body);
        }

        private JsonNode post(String sessionId, String service, String body) throws Exception {
            // The service name is appended after the fixed REST prefix, e.g. base URL +
            // funbridge-server-ws/rest/ + tournament/getPairTournaments.
            HttpURLConnection c = (HttpURLConnection) new URL(app.server.baseUrl() + "funbridge-server-ws/rest/" + service).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // Only the login posts without a session; every call through call carries the
            // sessionId header.
            if (sessionId != null) c.setRequestProperty("sessionId", sessionId);
            try (OutputStream os = c.getOutputStream()) {
                // Closing the output stream before reading completes the request body.
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection throws an IOException on an HTTP error status here, so such
            // responses fail as exceptions rather than as envelope errors.
            JsonNode env = JSON.readTree(c.getInputStream());
            // A non-null exception field fails the call even if data is present; a missing or null
            // one counts as success.
            if (env.hasNonNull("exception")) throw new AssertionError(service + ": " + env.get("exception"));
            // Returns whatever data holds; callers chain get on it directly.
            return env.get("data");
        }
    }
}
