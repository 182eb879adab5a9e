/*
 * Group conversation tests driven through AppDriver and SocialSteps. The first creates a second
 * friend, befriends both, builds a group of three through the new-conversation screens, names it
 * and sends a message, then asks the server, as each friend, for their chat rooms. The second
 * opens the group screen, takes the shown activity through pause, stop, restart, start and resume,
 * and checks that the suggested friend remains and can be chosen. The driver is built in the
 * constructor, and JUnit makes a new instance per test, so each test has its own driver, closed
 * afterwards.
 */
package com.seldalin.funbridge.social;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fasterxml.jackson.databind.JsonNode;
import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.login.LoginSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A group conversation: two friends chosen, the group named, a first message that both receive. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroupChatTest {

    private final AppDriver app;

    public GroupChatTest() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void groupOfTwoFriendsIsNamedAndWrittenTo() throws Exception {
        // The returned Player is the other account logged on at home, here named bob.
        SocialSteps.Player bob = SocialSteps.atHomeWithOther(app);
        app.server.createAccount("carol", "carol@example.com", LoginSteps.PASSWORD);
        SocialSteps.Player carol = new SocialSteps.Player(app, "carol", LoginSteps.PASSWORD);
        // Carol is given bob's user and userId before she is befriended.
        carol.user = bob.user;
        carol.userId = bob.userId;
        SocialSteps.befriend(bob);
        SocialSteps.befriend(carol);
        // tap returns the driver, so taps chain.
        app.tap("dashboard_chat").tap("fragment_chat_room_new_chat");
        SocialSteps.tap(app, "fragment_new_conversation_create_group");
        // SocialSteps.tap waits for the name to show before tapping, while the chained app.tap
        // that follows taps carol at once.
        SocialSteps.tap(app, SocialSteps.OTHER);
        app.tap("carol").tap("fragment_new_group_conversation_validate");
        // Two chosen friends plus the creator make 3.
        SocialSteps.assertShows(app, "fragment_group_confirmation_participant_count: 3 participants");
        app.type("fragment_confirm_group_name", "Our trio").tap("fragment_group_confirmation_conversation_validate");
        SocialSteps.assertShows(app, "fragment_chat_room_conversation_option_name: Our trio");
        app.type("fragment_chat_room_conversation_edidtext", "Hello both").tap("fragment_chat_room_conversation_send");
        SocialSteps.assertShows(app, "Hello both");
        // each friend finds the group with its three members and the message
        for (SocialSteps.Player p : new SocialSteps.Player[] {bob, carol}) {
            // Each Player calls the service as itself, and the first room is taken as the new
            // group.
            JsonNode room = p.call("message/getChatroomsForPlayer", "{}").get("chatrooms").get(0);
            assertEquals("Our trio", room.get("name").asText());
            // The creator and the two friends.
            assertEquals(3, room.get("participants").size());
            assertEquals("Hello both", room.get("lastMessage").get("body").asText());
        }
        // Going back from the conversation leads to the room list, where the group shows under its
        // name.
        app.back();
        SocialSteps.assertShows(app, "holder_chatroom_name: Our trio");
    }

    @Test
    public void suggestedFriendsStayWhenTheAppComesBack() throws Exception {
        SocialSteps.befriend(SocialSteps.atHomeWithOther(app));
        app.tap("dashboard_chat").tap("fragment_chat_room_new_chat");
        SocialSteps.tap(app, "fragment_new_conversation_create_group");
        SocialSteps.assertShows(app, "holder_new_group_conv_person_name: " + SocialSteps.OTHER);
        // the user leaves the app for a moment, then comes back to the screen
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        Activity shown = app.activity();
        // The calls follow the order of leaving the app and returning to it, and the 500 ms wait
        // lets the resumed screen finish its work.
        device.callActivityOnPause(shown);
        device.callActivityOnStop(shown);
        device.callActivityOnRestart(shown);
        device.callActivityOnStart(shown);
        device.callActivityOnResume(shown);
        app.waitFor(500);
        SocialSteps.tap(app, SocialSteps.OTHER);
        // After the one friend is chosen, the count reads 1 and the friend is still listed.
        SocialSteps.assertShows(app, "fragment_new_group_conversation_participant_count: 1 participant");
        SocialSteps.assertShows(app, "holder_new_group_conv_person_name: " + SocialSteps.OTHER);
    }
}
