/*
 * Plays a new player's first deal for the tournament tests. It waits for the game activity,
 * answers the conventions choice if the table shows it, and plays the deal with GameSteps. It
 * returns false if the table never opens, so callers assert with the screen's description.
 */
package com.seldalin.funbridge.tournaments;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.GameSteps;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;

/** A new player's first deal at the table: the choice of conventions asked at the first table, then the deal played to its end. */
final class FirstDealSteps {

    private FirstDealSteps() {
    }

    static boolean playFirstDeal(AppDriver app) throws Exception {
        // as on a device, home stops polling the server's events while the table covers it (else its poll
        // may take the table's first events, the deal's start and South's turn, and the table waits on)
        app.coverActivities();
        // the table asks for the conventions before it asks the server to start the deal
        if (!TournamentSteps.until(app, () -> app.activity() instanceof KTGameActivity && (app.find("SAYC") != null || app.server.calls().contains("game/startGame")))) {
            return false;
        }
        // Checked again after the wait, because startGame may have been seen first; in that case
        // the choice is skipped.
        if (app.find("SAYC") != null) {
            TournamentSteps.tap(app, "SAYC");
            TournamentSteps.tap(app, "confirm_btn");
            TournamentSteps.tap(app, "SAYC - Standard American yellow card");
            TournamentSteps.tap(app, "confirm_btn");
        }
        // The deal gets 60 s; true is returned only after playDeal comes back.
        new GameSteps(app).playDeal(60_000);
        return true;
    }
}
