package com.seldalin.funbridge.game;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.gamekt.CardView;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps of a player at the game table (KTGameActivity): reaching it from home, bidding and playing by
 * tapping the bidding box and the cards. What a player sees on the table (whose turn it is, the card
 * led) is read from the activity's fields.
 */
final class GameSteps {

    /** Every tap made, in the AppLauncher's step form, for replaying a deal by fixed steps. */
    final List<String> steps = new ArrayList<>();
    private final AppDriver app;

    GameSteps(AppDriver app) {
        this.app = app;
    }

    void tap(String key) throws Exception {
        app.tap(key);
        steps.add("tap:" + key);
    }

    /** Waits (about ms at most) until the view named key is shown. */
    boolean waitFor(String key, long ms) throws Exception {
        for (long t = 0; t < ms && app.find(key) == null; t += 500) {
            app.waitFor(500);
        }
        return app.find(key) != null;
    }

    /** From home: the training tile, a match-point training deal, and the first-time choice of conventions. */
    void openTrainingDeal() throws Exception {
        tap("Training");
        tap("practice_deal_card_pair_play");
        waitFor("bid:PA", 15000);
        if (waitFor("SAYC", 3000)) {
            app.waitFor(1000);
            tap("SAYC");
            tap("confirm_btn");
            tap("SAYC - Standard American yellow card");
            tap("confirm_btn");
        }
    }

    static Object field(Activity a, String name) throws Exception {
        Field f = KTGameActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(a);
    }

    KTGameActivity game() {
        return app.activity() instanceof KTGameActivity ? (KTGameActivity) app.activity() : null;
    }

    /** Seat to play ('N', 'E', 'S', 'W'), or ' ' while none. */
    char toPlay() throws Exception {
        Object c = field(game(), "mCurrentPlayer");
        return c == null ? ' ' : (Character) c;
    }

    boolean bidding() throws Exception {
        return field(game(), "mGameState").equals(1);
    }

    /** A bid of the human seat: a tap zooms the bid (with its meaning), a second tap on it plays it. */
    void bid(String bid) throws Exception {
        tap("bid:" + bid);
        tap("bid:" + bid);
    }

    /** The cards not yet played of a seat's hand, as shown. */
    List<String> hand(char seat) {
        List<String> out = new ArrayList<>();
        hand(game().getWindow().getDecorView(), seat, out);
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

    /** Suit letter of the card led to the trick in progress, or ' ' when the trick is empty. */
    char ledSuit() throws Exception {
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
        tap("card:" + card);
        if (app.find("card:" + card) != null) {
            tap("card:" + card);
        }
    }

    /**
     * Plays the deal to its end as a player would: the cheapest bid of the box first, then passes; in the
     * play, a card that follows suit whenever the human seat (or its dummy) is to play.
     */
    void playDeal(long maxMs) throws Exception {
        boolean opened = false;
        long end = System.currentTimeMillis() + maxMs;
        while (game() != null && System.currentTimeMillis() < end) {
            if (app.find("game_endbids_play") != null) {
                // the contract is shown: play it
                tap("game_endbids_play");
                continue;
            }
            char seat = toPlay();
            boolean mine = seat == 'S' || (seat == 'N' && !bidding() && declarerSide());
            if (!mine || (bidding() ? field(game(), "mBlockBidPlay").equals(true) : field(game(), "mBlockCardPlay").equals(true))) {
                app.waitFor(500);
                steps.add("wait:500");
                continue;
            }
            if (bidding()) {
                String b = opened ? "PA" : cheapestBid();
                opened = true;
                bid(b);
            } else {
                play(legalCard(seat));
            }
        }
    }

    boolean declarerSide() throws Exception {
        char d = (Character) field(game(), "mDeclarer");
        return d == 'N' || d == 'S';
    }

    private String cheapestBid() {
        for (int level = 1; level <= 7; level++) {
            for (String s : new String[] {"C", "D", "H", "S", "N"}) {
                if (app.find("bid:" + level + s) != null) {
                    return level + s;
                }
            }
        }
        return "PA";
    }
}
