/*
 * Robolectric test that has the other player send a message, opens that conversation and its
 * options, and turns its alerts off. It then checks that the server reports the room as muted when
 * the rooms are fetched as the user. The driver is built in the constructor, and JUnit makes a new
 * instance for each test method, so every test gets a fresh driver, closed in tearDown.
 */
package com.seldalin.funbridge.social;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.login.LoginSteps;
import com.seldalin.funbridge.screens.chatroom.ChatRoomOptionsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The options of a conversation, opened from it: its alerts turned off are kept by the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatRoomOptionsTest {

    private final AppDriver app;

    public ChatRoomOptionsTest() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void alertsOfAConversationAreTurnedOff() throws Exception {
        SocialSteps.Player bob = SocialSteps.atHomeWithOther(app);
        // bob.userId names the player being written to; bob's message to the user creates the one
        // room the rest of the test opens.
        bob.call("message/sendMessageToPlayer", "{\"playerID\":\"" + bob.userId + "\",\"body\":\"Hello from bob\"}");
        app.tap("dashboard_chat");
        SocialSteps.tap(app, "holder_chatroom_name");
        SocialSteps.tap(app, "fragment_chat_room_conversation_option_button");
        SocialSteps.assertEventually(app, () -> app.describe().contains(ChatRoomOptionsFragment.class.getName()));
        app.tap("fragment_chat_room_option_alert");
        // The option's label switching to Enable notifications shows that the alerts are now off
        // on screen.
        SocialSteps.assertShows(app, "Enable notifications");
        // the user's rooms, as his app gets them again, say this one is muted
        SocialSteps.Player user = new SocialSteps.Player(app, SocialSteps.USER, LoginSteps.PASSWORD);
        // Polled because the mute request may finish after the label changes; get(0) relies on
        // this being the user's only room.
        SocialSteps.assertEventually(app, () -> user.call("message/getChatroomsForPlayer", "{}").get("chatrooms").get(0).get("muted").asBoolean());
    }
}
