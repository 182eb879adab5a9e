/*
 * Robolectric tests of friendship between the user and bob: the friends list, requests sent from
 * the search or from a visit card, requests received and refused, and the search's minimum length.
 * The screens are driven as the user, while bob, logged in through SocialSteps, sends or answers
 * requests with player/setLink and reads his links back. bobsLinkToUser scans bob's linked players
 * for the user's ID and returns its relation mask. It returns 0 when there is no entry, so a
 * missing link and a zero mask read the same.
 */
package com.seldalin.funbridge.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
        // bob.userId holds the user's player ID, so the loop picks out bob's link to the user.
        for (com.fasterxml.jackson.databind.JsonNode p : bob.call("player/getLinkedPlayersLight", "{}").get("results"))
            if (p.get("playerID").asLong() == bob.userId) return p.get("relationMask").asInt();
        return 0;
    }

    @Test
    public void friendsListFromHomeShowsTheFriends() throws Exception {
        SocialSteps.befriend(bob);
        app.tap("dashboard_btn_rechercher_joueur");
        SocialSteps.assertEventually(app, () -> app.describe().contains(MyFriends.class.getName()));
        SocialSteps.assertShows(app, "elementfriend_pseudo: " + SocialSteps.OTHER);
        // The title counts the one friend added by befriend.
        SocialSteps.assertShows(app, "My friends (1)");
    }

    @Test
    public void friendRequestSentFromTheSearchIsAnswered() throws Exception {
        app.tap("dashboard_btn_rechercher_joueur").tap("myfriends_add");
        SocialSteps.assertEventually(app, () -> app.describe().contains(SearchUser.class.getName()));
        app.type("searchuser_searchtext", SocialSteps.OTHER).tap("searchuser_searchbutton");
        // Add on the result row opens the message box, and the request is sent only with Send.
        SocialSteps.tap(app, "Add");
        app.type("viewaccount_addfriend_message", "Let's play").tap("Send");
        SocialSteps.assertShows(app, "searchuser_element_action: Pending");
        // the other player sees the request with its message, and accepts it
        com.fasterxml.jackson.databind.JsonNode request = bob.call("player/getLinkedPlayersLight", "{}").get("results").get(0);
        assertEquals("Let's play", request.get("requestMessage").asText());
        // bob answers with mask 2, the same value the accept test later reads back.
        bob.call("player/setLink", "{\"playerID\":" + bob.userId + ",\"mask\":2}");
        // Back from the search to the friends list, where bob must now be shown.
        app.back();
        SocialSteps.assertShows(app, "elementfriend_pseudo: " + SocialSteps.OTHER);
    }

    @Test
    public void friendRequestSentFromTheVisitCardIsPending() throws Exception {
        app.tap("dashboard_btn_rechercher_joueur").tap("myfriends_add");
        app.type("searchuser_searchtext", SocialSteps.OTHER).tap("searchuser_searchbutton");
        SocialSteps.tap(app, "searchuser_element_pseudo");
        SocialSteps.tap(app, "viewaccount_interactzone_text1"); // "Add": a touch on it is one on its zone
        app.type("viewaccount_addfriend_message", "Hi").tap("Send");
        SocialSteps.assertShows(app, "viewaccount_interactzone_text1: Request pending");
        assertEquals("Hi", bob.call("player/getLinkedPlayersLight", "{}").get("results").get(0).get("requestMessage").asText());
    }

    @Test
    public void friendRequestReceivedIsAccepted() throws Exception {
        // bob asks the user with mask 4 and a message, which gives the user one pending request.
        bob.call("player/setLink", "{\"playerID\":" + bob.userId + ",\"mask\":4,\"message\":\"hello\"}");
        app.tap("dashboard_btn_rechercher_joueur");
        SocialSteps.assertShows(app, "myfriends_requestnotifs: 1");
        app.tap("Requests");
        SocialSteps.assertShows(app, "friend_request_pseudo: " + SocialSteps.OTHER);
        app.tap("friend_request_add");
        SocialSteps.assertShows(app, "elementfriend_pseudo: " + SocialSteps.OTHER);
        // Once the user accepts, bob's link to the user reads mask 2.
        assertEquals(2, bobsLinkToUser());
    }

    @Test
    public void friendRequestRefusedLeavesNoFriendOnEitherSide() throws Exception {
        bob.call("player/setLink", "{\"playerID\":" + bob.userId + ",\"mask\":4,\"message\":\"hello\"}");
        app.tap("dashboard_btn_rechercher_joueur");
        SocialSteps.tap(app, "Requests");
        SocialSteps.tap(app, "friend_request_refuse");
        SocialSteps.assertShows(app, "myfriends_empty_text: No friends");
        assertFalse(app.describe(), app.shows("elementfriend_pseudo"));
        // After the refusal bob has no link to the user, or one with mask 0.
        assertEquals(0, bobsLinkToUser());
    }

    @Test
    public void searchNeedsFourCharactersAndSaysWhenNothingMatches() throws Exception {
        app.tap("dashboard_btn_rechercher_joueur").tap("myfriends_add");
        // The call count before the tap limits the later check to requests made by it.
        int before = app.server.calls().size();
        app.tap("searchuser_searchbutton");
        // An empty field is under four characters, so a toast appears and no search request goes
        // out.
        assertEquals("4 characters minimum", ShadowToast.getTextOfLatestToast());
        assertFalse(app.server.calls().subList(before, app.server.calls().size()).contains("player/searchPlayer"));
        app.type("searchuser_searchtext", "nobodyhere").tap("searchuser_searchbutton");
        // Ten characters pass the length check, and the search matches no player.
        SocialSteps.assertShows(app, "searchuser_element_pseudo: No results");
    }
}
