// Stand-in for the game's server (not rebuilt), for running the app on this machine: the chat room
// options (name, image, alerts, administrators, participants), pinned and moderated messages and the
// chat rooms of a private tournament, answered from in-memory state built from the requests.
package com.seldalin.funbridge.server;

import static com.seldalin.funbridge.server.FunBridgeServerStub.l;
import static com.seldalin.funbridge.server.FunBridgeServerStub.s;

import com.fasterxml.jackson.databind.JsonNode;
import com.seldalin.funbridge.server.FunBridgeServerStub.Fail;
import com.seldalin.funbridge.server.StubState.Account;
import com.seldalin.funbridge.server.StubState.ChatMsg;
import com.seldalin.funbridge.server.StubState.Chatroom;
import com.seldalin.funbridge.server.StubState.Deal;
import com.seldalin.funbridge.server.StubState.Tournament;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Calls of the chat screens beside the conversations; {@link #service} answers null for another call. Callers hold the state's lock. */
final class StubChat {
    private final StubState st;
    private final StubTournaments tournaments;
    /** Tournament id -> its rooms: the tournament's own, then one per deal ("deal_comment:N"). */
    private final Map<String, List<Chatroom>> tournamentRooms = new LinkedHashMap<>();
    private final Map<String, String> templates = new HashMap<>(), roomTournament = new HashMap<>();

    StubChat(StubState st, StubTournaments tournaments) {
        this.st = st;
        this.tournaments = tournaments;
    }

    JsonNode service(String call, JsonNode b, Account me) {
        switch (call) {
            case "message/getChatroomsForTournament": {
                String tour = s(b, "tournamentID");
                List<JsonNode> l = new ArrayList<>();
                for (Chatroom c : rooms(tour)) {
                    if (!c.participants.contains(me.id)) c.participants.add(me.id);
                    l.add(room(c, me));
                }
                return st.obj("canModerate", canModerate(me, tour), "chatrooms", st.arr(l));
            }
            case "message/moderateMessage": {
                for (Chatroom c : st.chatrooms.values())
                    for (ChatMsg m : c.messages)
                        if (m.id.equals(s(b, "messageID"))) {
                            if (!canModerate(me, roomTournament.get(c.id))) throw new Fail("MESSAGE_PLAYER_NOT_AUTHORIZED");
                            m.type = b.path("moderated").asBoolean(true) ? "MODERATED" : "PLAYER";
                            return st.obj("message", st.chatMessage(m, me));
                        }
                throw new Fail("MESSAGE_UNKNOWN_MESSAGE");
            }
            case "message/pinMessage": {
                Chatroom c = admin(me, s(b, "chatroomId"));
                String id = s(b, "messageId");
                boolean found = false;
                for (ChatMsg m : c.messages) found |= m.id.equals(id);
                if (!found) throw new Fail("MESSAGE_UNKNOWN_MESSAGE");
                c.pinned.remove(id);
                if (b.path("pinned").asBoolean(true)) c.pinned.add(id);
                return st.obj("result", true);
            }
            case "message/setChatroomName": {
                Chatroom c = admin(me, s(b, "chatroomID"));
                String name = s(b, "name") == null ? "" : s(b, "name").trim();
                if (name.isEmpty()) throw new Fail("COMMON_PARAMETER_NOT_VALID");
                c.name = name;
                return st.obj("result", true);
            }
            case "message/setChatroomImage":
                admin(me, s(b, "chatroomID")).imageId = s(b, "imageID");
                return st.obj("result", true);
            case "message/setAlertsForChatroom": {
                Chatroom c = member(me, s(b, "chatroomID"));
                if (b.path("enabled").asBoolean(true)) c.muted.remove(me.id);
                else c.muted.add(me.id);
                return st.obj("result", true);
            }
            case "message/addParticipantsToChatroom":
            case "message/addAdministrators": {
                Chatroom c = admin(me, s(b, "chatroomID"));
                boolean admins = call.endsWith("Administrators");
                for (JsonNode n : b.path("players")) {
                    long id = n.asLong();
                    if (!st.accounts.containsKey(id) || (admins && !c.participants.contains(id))) throw new Fail("PLAYER_NOT_EXISTING");
                    List<Long> to = admins ? c.admins : c.participants;
                    if (!to.contains(id)) to.add(id);
                }
                return st.obj("chatroom", room(c, me));
            }
            case "message/removeAdministrator":
            case "message/removeParticipantFromChatroom": {
                Chatroom c = admin(me, s(b, "chatroomID"));
                long id = l(b, "playerID", 0);
                // a room keeps at least one administrator
                if (c.admins.size() == 1 && c.admins.contains(id)) throw new Fail("MESSAGE_PLAYER_NOT_AUTHORIZED");
                c.admins.remove(id);
                if (call.endsWith("FromChatroom")) c.participants.remove(id);
                return st.obj("chatroom", room(c, me));
            }
            default:
                return null;
        }
    }

    private List<Chatroom> rooms(String tour) {
        Tournament t = tour == null ? null : st.tournaments.get(tour);
        if (t == null) throw new Fail("TOURNAMENT_CLOSED");
        return tournamentRooms.computeIfAbsent(tour, k -> {
            List<Chatroom> l = new ArrayList<>();
            l.add(newRoom(t, t.name, "general"));
            for (Deal d : t.deals) l.add(newRoom(t, t.name + " - " + d.index, "deal_comment:" + d.index));
            return l;
        });
    }

    private Chatroom newRoom(Tournament t, String name, String template) {
        Chatroom c = new Chatroom();
        c.id = "c" + st.nextId();
        c.type = "GROUP";
        c.name = name;
        c.updated = System.currentTimeMillis();
        st.chatrooms.put(c.id, c);
        roomTournament.put(c.id, t.idStr);
        // the organiser of a private tournament administers its rooms
        StubTournaments.PrivateTour p = tournaments.privates.get(t.idStr);
        if (p != null) c.admins.add(p.owner);
        if (p != null && template.equals("general")) p.chatroomId = c.id;
        templates.put(c.id, template);
        return c;
    }

    private JsonNode room(Chatroom c, Account me) {
        return st.chatroom(c, me, true).put("nameTemplate", templates.get(c.id));
    }

    /** The organiser of a private tournament moderates its rooms. */
    private boolean canModerate(Account me, String tour) {
        StubTournaments.PrivateTour p = tour == null ? null : tournaments.privates.get(tour);
        return p != null && p.owner == me.id;
    }

    private Chatroom member(Account me, String id) {
        Chatroom c = id == null ? null : st.chatrooms.get(id);
        if (c == null) throw new Fail("MESSAGE_UNKNOWN_CHATROOM");
        if (!c.participants.contains(me.id)) throw new Fail("MESSAGE_PLAYER_NOT_IN_CHATROOM");
        return c;
    }

    private Chatroom admin(Account me, String id) {
        Chatroom c = member(me, id);
        if (!c.admins.contains(me.id)) throw new Fail("MESSAGE_PLAYER_NOT_AUTHORIZED");
        return c;
    }
}
