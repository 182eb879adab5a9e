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
 * Shared steps of the social tests: a new user at home (through the first-launch screens), and a
 * second player who acts through the stand-in's HTTP API, as his own app would.
 */
final class SocialSteps {
    static final String OTHER = "bobby";
    private static final String OTHER_PASSWORD = "secret12";
    private static final ObjectMapper JSON = new ObjectMapper();

    private SocialSteps() {
    }

    /** Seeds the second player, creates the user's account through the screens and waits for home; returns the second player, connected. */
    static Player atHomeWithOther(AppDriver app) throws Exception {
        app.server.createAccount(OTHER, OTHER + "@example.com", OTHER_PASSWORD);
        String user = LoginSteps.createAccountAndReachHome(app);
        Player other = new Player(app, OTHER, OTHER_PASSWORD);
        other.user = user;
        other.userId = other.call("player/searchPlayer", "{\"pattern\":\"" + user + "\"}").get("results").get(0).get("playerID").asLong();
        return other;
    }

    /** Makes the second player the user's friend: his request, accepted by the user's account (setup, through the API). */
    static void befriend(Player other) throws Exception {
        other.call("player/setLink", "{\"playerID\":" + other.userId + ",\"mask\":4,\"message\":\"\"}");
        new Player(other.app, other.user, LoginSteps.PASSWORD).call("player/setLink", "{\"playerID\":" + other.id + ",\"mask\":2}");
        other.app.waitFor(2500);
    }

    /**
     * Waits (up to about 6 s) until the screen shows the text; true if it does. Draws a frame as the
     * screen would meanwhile (scrolling views, e.g. a ViewPager turning to a tab, move on draw).
     */
    static boolean shows(AppDriver app, String text) throws Exception {
        for (int i = 0; i < 12 && !app.shows(text); i++) {
            app.activity().getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            app.waitFor(500);
        }
        return app.shows(text);
    }

    /** A player's session opened by presence/login, and his calls. */
    static final class Player {
        final AppDriver app;
        final String session;
        final long id;
        /** The app's user: pseudo and id. */
        String user;
        long userId;

        Player(AppDriver app, String pseudo, String password) throws Exception {
            this.app = app;
            String data = SimpleCrypto.crypt(JSON.createObjectNode().put("login", pseudo).put("password", password).toString(), Utils.getPASSWORD_DEAL());
            JsonNode r = post(null, "presence/login", JSON.createObjectNode().put("data", data).toString());
            session = r.get("sessionID").asText();
            id = r.get("playerInfo").get("playerID").asLong();
        }

        /** Calls a service with a JSON body; returns the envelope's data (fails on the envelope's exception). */
        JsonNode call(String service, String body) throws Exception {
            return post(session, service, body);
        }

        private JsonNode post(String sessionId, String service, String body) throws Exception {
            HttpURLConnection c = (HttpURLConnection) new URL(app.server.baseUrl() + "funbridge-server-ws/rest/" + service).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (sessionId != null) c.setRequestProperty("sessionId", sessionId);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
            JsonNode env = JSON.readTree(c.getInputStream());
            if (env.hasNonNull("exception")) throw new AssertionError(service + ": " + env.get("exception"));
            return env.get("data");
        }
    }
}
