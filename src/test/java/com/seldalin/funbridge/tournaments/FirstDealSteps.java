package com.seldalin.funbridge.tournaments;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.game.GameSteps;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;

/** A new player's first deal at the table: the choice of conventions asked at the first table, then the deal played to its end. */
final class FirstDealSteps {

    private FirstDealSteps() {
    }

    static boolean playFirstDeal(AppDriver app) throws Exception {
        if (!TournamentSteps.until(app, () -> app.activity() instanceof KTGameActivity && (app.find("SAYC") != null || app.find("bid:PA") != null))) {
            return false;
        }
        if (app.until(() -> app.find("SAYC") != null, 3_000)) {
            TournamentSteps.tap(app, "SAYC");
            TournamentSteps.tap(app, "confirm_btn");
            TournamentSteps.tap(app, "SAYC - Standard American yellow card");
            TournamentSteps.tap(app, "confirm_btn");
        }
        new GameSteps(app).playDeal(300_000);
        return true;
    }
}
