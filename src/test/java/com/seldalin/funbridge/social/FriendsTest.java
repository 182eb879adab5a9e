package com.seldalin.funbridge.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.screens.friends.MyFriends;
import com.seldalin.funbridge.screens.friends.SearchUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FriendsTest {

    private AppDriver app;
    private SocialSteps.Player bob;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        bob = SocialSteps.atHomeWithOther(app);
    }

    @After
    public void tearDown() {
        app.close();
    }

    private int bobsLinkToUser() throws Exception {
        for (com.fasterxml.jackson.databind.JsonNode p : bob.call("player/getLinkedPlayersLight", "{}").get("results"))
            if (p.get("playerID").asLong() == bob.userId) return p.get("relationMask").asInt();
        return 0;
    }

    @Test
    public void friendsListFromHomeShowsTheFriends() throws Exception {
        SocialSteps.befriend(bob);
        app.tap("dashboard_btn_rechercher_joueur");
        assertTrue(app.describe(), app.describe().contains(MyFriends.class.getName()));
        assertTrue(app.describe(), app.shows("elementfriend_pseudo: " + SocialSteps.OTHER));
        assertTrue(app.describe(), app.shows("My friends (1)"));
    }

    @Test
    public void friendRequestSentFromTheSearchIsAnswered() throws Exception {
        app.tap("dashboard_btn_rechercher_joueur").tap("myfriends_add");
        assertTrue(app.describe(), app.describe().contains(SearchUser.class.getName()));
        app.type("searchuser_searchtext", SocialSteps.OTHER).tap("searchuser_searchbutton");
        app.tap("Add").type("viewaccount_addfriend_message", "Let's play").tap("Send");
        assertTrue(app.describe(), app.shows("searchuser_element_action: Pending"));
        // the other player sees the request with its message, and accepts it
        com.fasterxml.jackson.databind.JsonNode request = bob.call("player/getLinkedPlayersLight", "{}").get("results").get(0);
        assertEquals("Let's play", request.get("requestMessage").asText());
        bob.call("player/setLink", "{\"playerID\":" + bob.userId + ",\"mask\":2}");
        app.waitFor(2500).back();
        assertTrue(app.describe(), app.shows("elementfriend_pseudo: " + SocialSteps.OTHER));
    }

    @Test
    public void friendRequestReceivedIsAccepted() throws Exception {
        bob.call("player/setLink", "{\"playerID\":" + bob.userId + ",\"mask\":4,\"message\":\"hello\"}");
        app.waitFor(2500).tap("dashboard_btn_rechercher_joueur");
        assertTrue(app.describe(), app.shows("myfriends_requestnotifs: 1"));
        app.tap("Requests");
        assertTrue(app.describe(), app.shows("friend_request_pseudo: " + SocialSteps.OTHER));
        app.tap("friend_request_add");
        assertTrue(app.describe(), app.shows("elementfriend_pseudo: " + SocialSteps.OTHER));
        assertEquals(2, bobsLinkToUser());
    }

    @Test
    public void friendRequestRefusedLeavesNoFriendOnEitherSide() throws Exception {
        bob.call("player/setLink", "{\"playerID\":" + bob.userId + ",\"mask\":4,\"message\":\"hello\"}");
        app.waitFor(2500).tap("dashboard_btn_rechercher_joueur").tap("Requests").tap("friend_request_refuse");
        assertTrue(app.describe(), app.shows("myfriends_empty_text: No friends"));
        assertFalse(app.describe(), app.shows("elementfriend_pseudo"));
        assertEquals(0, bobsLinkToUser());
    }

    @Test
    public void searchNeedsFourCharactersAndSaysWhenNothingMatches() throws Exception {
        app.tap("dashboard_btn_rechercher_joueur").tap("myfriends_add");
        int before = app.server.calls().size();
        app.tap("searchuser_searchbutton");
        assertEquals("4 characters minimum", ShadowToast.getTextOfLatestToast());
        assertFalse(app.server.calls().subList(before, app.server.calls().size()).contains("player/searchPlayer"));
        app.type("searchuser_searchtext", "nobodyhere").tap("searchuser_searchbutton");
        assertTrue(app.describe(), app.shows("searchuser_element_pseudo: No results"));
    }
}
