/*
 * Robolectric tests of one-to-one and tournament chat. Each starts with the user at home and bob,
 * a second logged-in player who calls the server directly. What the user does on screen is checked
 * against what bob reads back through message calls, and what bob sends is checked to appear in
 * the open room. setUp builds a fresh driver and player before each test. bobWrites sends the
 * greeting and opens the chat list, so a test that calls it continues from that list.
 */
package com.seldalin.funbridge.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;
import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.screens.chatroom.ChatRoomConversationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatTest {

    private AppDriver app;
    private SocialSteps.Player bob;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        bob = SocialSteps.atHomeWithOther(app);
    }

    private void bobWrites() throws Exception {
        // The playerID is the user's, so the message creates bob's room with the user.
        bob.call("message/sendMessageToPlayer", "{\"playerID\":\"" + bob.userId + "\",\"body\":\"Hello from bob\"}");
        app.tap("dashboard_chat");
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void chatRoomShowsMessagesReceivedAndSent() throws Exception {
        bobWrites();
        SocialSteps.assertShows(app, "holder_chatroom_name: " + SocialSteps.OTHER);
        SocialSteps.assertShows(app, "holder_chatroom_last_message: Hello from bob");
        app.tap("holder_chatroom_name");
        SocialSteps.assertEventually(app, () -> app.describe().contains(ChatRoomConversationFragment.class.getName()));
        SocialSteps.assertShows(app, "Hello from bob");
        app.type("fragment_chat_room_conversation_edidtext", "Hi bob").tap("fragment_chat_room_conversation_send");
        SocialSteps.assertShows(app, "Hi bob");
        // the other player reads it, and answers while the room is open
        String room = bob.call("message/getChatroomsForPlayer", "{}").get("chatrooms").get(0).get("ID").asText();
        JsonNode messages = bob.call("message/getMessagesForChatroom", "{\"chatroomID\":\"" + room + "\"}").get("messages");
        // The newest message is last in the list, so its body must be the reply typed on screen.
        assertEquals("Hi bob", messages.get(messages.size() - 1).get("body").asText());
        bob.call("message/sendMessageToChatroom", "{\"chatroomID\":\"" + room + "\",\"body\":\"How are you?\"}");
        // Sent while the room is open, so it must appear without the conversation being reopened.
        SocialSteps.assertShows(app, "How are you?");
    }

    @Test
    public void newConversationWithAFriend() throws Exception {
        SocialSteps.befriend(bob);
        app.tap("dashboard_chat").tap("fragment_chat_room_new_chat");
        SocialSteps.assertShows(app, "holder_new_conv_person_name: " + SocialSteps.OTHER);
        app.tap(SocialSteps.OTHER);
        SocialSteps.assertEventually(app, () -> app.describe().contains(ChatRoomConversationFragment.class.getName()));
        app.type("fragment_chat_room_conversation_edidtext", "First words").tap("fragment_chat_room_conversation_send");
        SocialSteps.assertShows(app, "First words");
        // the other player finds the new conversation with its message
        SocialSteps.assertEventually(app, () -> bob.call("message/getChatroomsForPlayer", "{}").get("chatrooms").size() > 0);
        JsonNode room = bob.call("message/getChatroomsForPlayer", "{}").get("chatrooms").get(0);
        assertEquals("First words", room.get("lastMessage").get("body").asText());
        // Back to the chat list, where the new room now shows under the other player's name.
        app.back();
        SocialSteps.assertShows(app, "holder_chatroom_name: " + SocialSteps.OTHER);
    }

    @Test
    public void organiserPinsAMessageInHisTournamentRoom() throws Exception {
        // The user also calls the server directly and creates the tournament himself, which makes
        // him its organiser.
        SocialSteps.Player user = new SocialSteps.Player(app, SocialSteps.USER, com.seldalin.funbridge.login.LoginSteps.PASSWORD);
        user.call("tournament/createPrivateTournamentProperties", "{\"properties\":{\"name\":\"Friday club\",\"nbDeals\":2,\"startDate\":"
                + (System.currentTimeMillis() + 3600_000L) + "}}");
        for (String step : new String[] {"Private tournaments", "Friday club", "private_tour_detail_chatroom", "Comments general"}) SocialSteps.tap(app, step);
        app.type("chat_text", "Welcome all").tap("chat_send");
        SocialSteps.until(app, () -> app.find("Welcome all") != null);
        // Held 200 ms past the system's long-press timeout, so the touch counts as a long press
        // and opens the pin tooltip.
        app.press("Welcome all", android.view.ViewConfiguration.getLongPressTimeout() + 200, 300);
        SocialSteps.tap(app, "tooltip_chat_pin");
        SocialSteps.assertShows(app, "chat_pinned_tv: 1 pinned message");
        // Two backs leave the room; the comments block shown there must list the message under its
        // author.
        app.back().back();
        SocialSteps.assertEventually(app, () -> app.shows("comment_avatar_name: " + SocialSteps.USER) && app.shows("Welcome all") && app.shows("comment_title: Comments"));
    }

    @Test
    public void textAfterAVideoLinkIsShown() throws Exception {
        // The words after the video link are what must still appear in the conversation.
        bob.call("message/sendMessageToPlayer", "{\"playerID\":\"" + bob.userId + "\",\"body\":\"Look www.youtube.com/watch?v=dQw4w9WgXcQ then call me\"}");
        app.tap("dashboard_chat");
        SocialSteps.tap(app, "holder_chatroom_name");
        SocialSteps.assertShows(app, "then call me");
    }

    @Test
    public void blankMessageIsNotSent() throws Exception {
        bobWrites();
        SocialSteps.tap(app, "holder_chatroom_name");
        // Counting calls before typing limits the check to requests made by this send.
        int before = app.server.calls().size();
        app.type("fragment_chat_room_conversation_edidtext", "   ").tap("fragment_chat_room_conversation_send");
        // A message of spaces only must not reach the server as a chatroom message.
        assertFalse(app.server.calls().subList(before, app.server.calls().size()).contains("message/sendMessageToChatroom"));
    }
}
