package com.seldalin.funbridge.game;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.gamekt.CardView;
import com.seldalin.funbridge.game.andenginebased.GameActivity;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineCard;
import com.seldalin.funbridge.game.andenginebased.cards.AndEngineHand;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;

import org.andengine.entity.IEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps of a player at the game table (KTGameActivity, or the AndEngine GameActivity): reaching it from
 * home, bidding and playing by tapping the bidding box and the cards. What a player sees on the table
 * (whose turn it is, the suit led) is read from the activity.
 */
public final class GameSteps {

    private final AppDriver app;

    public GameSteps(AppDriver app) {
        this.app = app;
    }

    /** Waits (15 s at most) for the view or table element named key, then taps it; a tip over the table is tapped away first. */
    void tap(String key) throws Exception {
        until(() -> shown(key), 15_000);
        for (int i = 0; i < 5 && app.find("tooltip_custom_text") != null; i++) {
            app.tap("tooltip_custom_text", 300);
        }
        app.tap(key, 300);
    }

    /** Runs the app until the condition is met or ms have passed; whether it was met. */
    boolean until(AppDriver.Condition c, long ms) throws Exception {
        return app.until(c, ms);
    }

    /** From home: the training tile, a match-point training deal, and the first-time choice of conventions. */
    void openTrainingDeal() throws Exception {
        app.coverActivities();
        tap("Training");
        tap("practice_deal_card_pair_play");
        // the table asks for the conventions before it asks the server to start the deal
        until(() -> shown("SAYC") || app.server.calls().contains("game/startGame"), 20_000);
        if (shown("SAYC")) {
            tap("SAYC");
            tap("confirm_btn");
            tap("SAYC - Standard American yellow card");
            tap("confirm_btn");
        }
    }

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** From home: the AndEngine table set in the game board settings, then a training deal opened on it. */
    void openTrainingDealOnTheNewTable() throws Exception {
        app.tap("dashboard_btn_menu").tap("Settings").tap("Settings game board");
        tap("settings_new_table");
        app.back();
        openTrainingDeal();
    }

    /** The game table shown: KTGameActivity, or the AndEngine GameActivity (newTable); null once it closed. */
    Activity game() {
        return app.activity() instanceof KTGameActivity || app.activity() instanceof GameActivity ? app.activity() : null;
    }

    private boolean engine() {
        return game() instanceof GameActivity;
    }

    /** Seat to play ('N', 'E', 'S', 'W'), or ' ' while none. */
    char toPlay() throws Exception {
        Object c = engine() ? ((GameActivity) game()).getCurrentPlayer() : field(game(), "mCurrentPlayer");
        return c == null ? ' ' : (Character) c;
    }

    boolean bidding() throws Exception {
        return field(game(), engine() ? "etatDuPlateau" : "mGameState").equals(1);
    }

    /** Whether the table takes no move now (a move is being shown, or the turn is not yet given). */
    private boolean blocked() throws Exception {
        if (!engine()) {
            return field(game(), bidding() ? "mBlockBidPlay" : "mBlockCardPlay").equals(true);
        }
        Object box = field(game(), "bidsStart");
        if (bidding()) {
            return field(box, "isEnabled").equals(false);
        }
        Object hand = field(game(), toPlay() == 'N' ? "handNorth" : "handSouth");
        Field enabled = AndEngineHand.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        return !enabled.getBoolean(hand);
    }

    /** A bid of the human seat: a tap selects the bid (with its meaning), a second tap on it plays it. */
    void bid(String bid) throws Exception {
        tap("bid:" + bid);
        tap("bid:" + bid);
        until(() -> game() == null || !bidding() || toPlay() != 'S', 15_000);
    }

    /** Whether the view or table element of that name is shown to be tapped. */
    boolean shown(String key) {
        for (String line : app.describe().split("\n")) {
            if (line.trim().startsWith("to tap:") && (line + " ").contains(" " + key + " ")) {
                return true;
            }
        }
        return app.find(key) != null;
    }

    /** The cards not yet played of a seat's hand, as shown face up. */
    List<String> hand(char seat) throws Exception {
        List<String> out = new ArrayList<>();
        if (engine()) {
            hand(((GameActivity) game()).getEngine().getScene(), "NESW".indexOf(seat), out);
        } else {
            hand(game().getWindow().getDecorView(), seat, out);
        }
        return out;
    }

    private static void hand(View v, char seat, List<String> out) {
        if (v instanceof CardView) {
            CardView c = (CardView) v;
            if (c.card != null && !c.card.isPlayed && c.card.rawValue != null && c.card.rawValue.charAt(2) == seat && v.isShown()) {
                out.add(c.card.rawValue.substring(0, 2));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                hand(((ViewGroup) v).getChildAt(i), seat, out);
            }
        }
    }

    private static void hand(IEntity e, int position, List<String> out) throws Exception {
        if (e instanceof AndEngineHand) {
            if (!e.isVisible() || field(e, "position").equals(position) == false) {
                return;
            }
            for (int i = 0; i < e.getChildCount(); i++) {
                AndEngineCard c = (AndEngineCard) e.getChildByIndex(i);
                if (c.isVisible() && c.isFront()) {
                    out.add(c.getValue().substring(0, 2));
                }
            }
            return;
        }
        for (int i = 0; i < e.getChildCount(); i++) {
            hand(e.getChildByIndex(i), position, out);
        }
    }

    /** Suit letter of the card led to the trick in progress, or ' ' when the trick is empty. */
    char ledSuit() throws Exception {
        if (engine()) {
            return ((GameActivity) game()).getCurrentColor();
        }
        List<?> center = (List<?>) field(game(), "mPlayedCardsCenter");
        return center.isEmpty() ? ' ' : ((CardView) center.get(0)).card.rawValue.charAt(1);
    }

    /** A card of the seat's hand that follows the suit led (any card when it cannot, or on lead). */
    String legalCard(char seat) throws Exception {
        List<String> cards = hand(seat);
        char led = ledSuit();
        for (String c : cards) {
            if (c.charAt(1) == led) {
                return c;
            }
        }
        return cards.isEmpty() ? null : cards.get(0);
    }

    /** A card is played by two taps: the first spreads its suit out of the hand, the second plays it. */
    void play(String card) throws Exception {
        char seat = toPlay();
        tap("card:" + card);
        if (shown("card:" + card)) {
            tap("card:" + card);
        }
        until(() -> game() == null || !hand(seat).contains(card), 15_000);
    }

    /** True when the table awaits a move of the human: South's, or the dummy North's when North-South declare. */
    boolean myMove() throws Exception {
        if (game() == null) {
            return false;
        }
        char seat = toPlay();
        boolean mine = seat == 'S' || (seat == 'N' && !bidding() && declarerSide());
        return mine && !blocked();
    }

    /** Waits for the human's move; the contract shown at the end of the auction is played. False when the table closed. */
    boolean waitForMove(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (game() != null && System.currentTimeMillis() < end) {
            if (app.find("game_endbids_play") != null) {
                tap("game_endbids_play");
            } else if (myMove()) {
                return true;
            } else {
                app.waitFor(100);
            }
        }
        return false;
    }

    void waitForTurn(char seat) throws Exception {
        if (!waitForMove(30_000) || toPlay() != seat) {
            throw new AssertionError("not " + seat + " to play: " + app.describe());
        }
    }

    /** The panel's claim: the choice whose text begins so (e.g. "0 trick"), among the dialog's buttons, confirmed when asked. */
    void claim(String choice) throws Exception {
        tap("open_panel_button");
        tap("ktgame_claim");
        String[] text = {null};
        until(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                for (View v : d.getWindow().getDecorView().getTouchables()) {
                    String t = v instanceof android.widget.Button ? ((android.widget.Button) v).getText().toString() : "";
                    text[0] = t.startsWith(choice) ? t : text[0];
                }
            }
            return text[0] != null;
        }, 10_000);
        if (text[0] == null) {
            throw new AssertionError("no claim of " + choice + " offered: " + app.describe());
        }
        app.tap(text[0]);
        if (until(() -> app.find("Yes") != null, 2_000)) {
            app.tap("Yes");
        }
    }

    /** Whether a user could press the shown view (it is enabled and clickable). */
    boolean tappable(String key) {
        View v = app.find(key);
        return v != null && v.isEnabled() && v.isClickable();
    }

    /**
     * Plays the deal to its end as a player would: the cheapest bid of the box first, then passes; in the
     * play, a card that follows suit whenever the human seat (or its dummy) is to play. The deadline
     * moves on with the deal: each move of the human may come at most moveMs after the last one.
     */
    public void playDeal(long moveMs) throws Exception {
        app.coverActivities();
        boolean opened = false;
        while (waitForMove(moveMs)) {
            if (bidding()) {
                bid(opened ? "PA" : cheapestBid());
                opened = true;
            } else {
                play(legalCard(toPlay()));
            }
        }
    }

    boolean declarerSide() throws Exception {
        char d = engine() ? ((GameActivity) game()).getDeclarer() : (Character) field(game(), "mDeclarer");
        return d == 'N' || d == 'S';
    }

    private String cheapestBid() {
        for (int level = 1; level <= 7; level++) {
            for (String s : new String[] {"C", "D", "H", "S", "N"}) {
                if (shown("bid:" + level + s)) {
                    return level + s;
                }
            }
        }
        return "PA";
    }
}
