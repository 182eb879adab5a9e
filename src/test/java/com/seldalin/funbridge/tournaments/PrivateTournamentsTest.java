package com.seldalin.funbridge.tournaments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.constants.PrivateTournamentDurationUnit;
import com.seldalin.funbridge.screens.tournaments.privateTournaments.model.PrivateTournamentFilterModel;

import org.json.JSONArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the launcher's screen
public class PrivateTournamentsTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) {
            app.close();
        }
    }

    @Test
    public void createsAPrivateTournamentThatShowsInTheList() throws Exception {
        app = TournamentSteps.atHome();
        TournamentSteps.tap(app, "Private tournaments");
        // the summary (whether the player may create one) comes in before the creation is offered
        TournamentSteps.until(app, () -> app.server.calls().contains("tournament/getPrivateTournamentsSummary")
                && com.seldalin.funbridge.cache.CachePrivateTournamentsSummary.get() != null);
        TournamentSteps.tap(app, "Create tournament");
        TournamentSteps.until(app, () -> app.find("private_tour_create_presentation_tiet") != null);
        fillForm();
        // without a name the form is refused: nothing is sent and the form stays
        app.tap("private_tour_create_player_create_btn");
        assertFalse(app.server.calls().contains("tournament/createPrivateTournamentProperties"));
        assertTrue(app.describe(), app.describe().contains("PrivateTournamentsCreateFragment"));

        app.type("private_tour_create_name_tiet", "Friday club");
        // a one-off tournament without its end is refused as well
        app.tap("private_tour_create_player_create_btn");
        assertFalse(app.server.calls().contains("tournament/createPrivateTournamentProperties"));
        app.tap("private_tour_create_end_date_actv");
        app.tap("OK");
        app.tap("OK");
        app.tap("private_tour_create_player_create_btn");
        assertTrue(app.describe(), TournamentSteps.waitFor(app, "Friday club"));
        assertTrue(app.describe(), app.describe().contains("PrivateTournamentsHomeFragment"));

        // the creator's own list
        TournamentSteps.tap(app, "Create or manage private tournament");
        assertTrue(app.describe(), TournamentSteps.until(app, () -> app.describe().contains("MyPrivateTournamentFragment") && app.shows("Friday club")));
    }

    /** The filters chosen, passed on in a bundle, and a duration unit, sent by its key, come back as they were. */
    @Test
    public void filtersAndDurationUnitsComeBackAsTheyWere() throws Exception {
        PrivateTournamentFilterModel filters = new PrivateTournamentFilterModel();
        filters.put("COUNTRY", new JSONArray().put("FR"));
        Bundle bundle = new Bundle();
        bundle.putSerializable("filters", filters);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        assertEquals(filters.toRequest(), ((PrivateTournamentFilterModel) restored.getSerializable("filters")).toRequest());
        for (PrivateTournamentDurationUnit unit : PrivateTournamentDurationUnit.values()) {
            assertEquals(unit, PrivateTournamentDurationUnit.Companion.parseFromServerKey(unit.toServerKey()));
        }
    }

    /** Every field but the name and the end, as a user fills them: texts, dropdown choices, and the date and time pickers. */
    private void fillForm() throws Exception {
        app.type("private_tour_create_presentation_tiet", "Four deals among friends");
        app.type("private_tour_create_nb_gives_actv", "4");
        app.type("private_tour_create_scoring_actv", "MP");
        app.type("private_tour_create_recurrence_actv", "Once");
        app.type("private_tour_create_access_actv", "Public access");
        app.tap("private_tour_create_date_actv");
        app.tap("OK"); // the day
        app.tap("OK"); // the time
    }
}
