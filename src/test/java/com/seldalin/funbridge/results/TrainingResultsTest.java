/*
 * Robolectric test that fixes the random seed, has one deal played by three players, then opens
 * the training archive and checks the end-of-deal screens against the server's own record of the
 * user's result. The seed is a system property set before the driver starts and cleared in
 * tearDown, so other tests in the same process get random deals again. The server's result string
 * is split into contract, declarer, tricks and score, and those pieces build the expected texts.
 * The test ends on the other results, first by player and then on the contracts tab.
 */
package com.seldalin.funbridge.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.screens.results.EndOfDealAllContractsFragment;
import com.seldalin.funbridge.screens.results.EndOfDealFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A training deal finished after two other players (on the stand-in: the table's own play to the end is the
 * game's KTGameTest): the training's archives, the deal's end-of-deal screen and the other results.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the launcher: real text measures for the layouts
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TrainingResultsTest {

    private AppDriver app;

    @After
    public void tearDown() {
        System.clearProperty("funbridge.seed");
        app.close();
    }

    @Test
    public void endOfDealShowsContractTricksAndScoreThenTheOtherResults() throws Exception {
        System.setProperty("funbridge.seed", "7"); // the same deal and robots' play on every run: a contract made
        app = ResultsSteps.atHome("anna");
        String deal = ResultsSteps.dealPlayedByThree(app, "anna", 1);
        String[] result = app.server.dealResult("anna", deal).split(" "); // contract, declarer, tricks, score
        ResultsSteps.tap(app, "Training");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "holder_deal_training"));
        assertEquals(app.describe(), "1st / 3", ResultsSteps.text(app, "holder_rank_training")); // the three tie
        ResultsSteps.tap(app, "holder_deal_training");
        // Three tied players give each of them 50.00%, the value the deal's screen opens with.
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "deal_result_value: 50.00%"));
        assertTrue(app.describe(), app.describe().contains(EndOfDealFragment.class.getName()));
        assertEquals("1st / 3", ResultsSteps.text(app, "deal_rank_value"));
        TextView played = (TextView) app.find("deal_contrat_played");
        // Maps the declarer letter to its seat name: with result[1] = "E", indexOf gives 1 and the
        // name is East.
        String declarer = new String[]{"North", "East", "South", "West"}["NESW".indexOf(result[1])];
        assertEquals(declarer + " has played # Result " + result[2] + " trick(s)", played.getText().toString());
        // the contract is the bid's picture in place of the '#'
        assertEquals(1, ((Spanned) played.getText()).getSpans(0, played.length(), ImageSpan.class).length);

        ResultsSteps.tap(app, "deal_title_rank_btn");
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "cell_end_of_deal_all_contracts_other_player_pseudo: carol"));
        assertTrue(app.describe(), app.describe().contains(EndOfDealAllContractsFragment.class.getName()));
        // All three players are listed, the user included, each in a pseudo cell.
        assertTrue(app.describe(), app.shows("cell_end_of_deal_all_contracts_other_player_pseudo: " + ResultsSteps.BOB)
                && app.shows("cell_end_of_deal_all_contracts_other_player_pseudo: anna"));
        // The score is taken from the server's record, so the expected text follows whatever the
        // seeded deal produced.
        assertTrue(app.describe(), app.shows("cell_end_of_deal_all_contracts_other_score: " + result[3]));

        // a tap on the contracts tab lists the contracts played
        ((TabLayout) app.activity().findViewById(R.id.end_of_deal_all_contracts_tablayout)).getTabAt(1).select();
        assertTrue(app.describe(), ResultsSteps.waitFor(app, "cell_end_of_deal_all_contracts_contract"));
    }
}
