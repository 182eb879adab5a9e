// Stand-in for the game's server (not rebuilt), for running the app on this machine: the account calls
// (mail, password and pseudo changes, deletion, push token, install attribution) and the player's
// federation and club, answered from in-memory state built from the requests.
package com.seldalin.funbridge.server;

import static com.seldalin.funbridge.server.FunBridgeServerStub.l;
import static com.seldalin.funbridge.server.FunBridgeServerStub.s;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.seldalin.funbridge.server.FunBridgeServerStub.Fail;
import com.seldalin.funbridge.server.StubState.Account;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Calls of the account and federation-and-club screens; {@link #service} answers null for another call. Callers hold the state's lock. */
final class StubAccount {
    static final class Club {
        String id, name, address, zipCode, city, countryCode, federation;
        boolean validated;
    }

    private final StubState st;
    /** The federations a player can choose (ID, short name, name, country). */
    private final Map<String, String[]> federations = new LinkedHashMap<>();
    final Map<String, Club> clubs = new LinkedHashMap<>();
    private final Map<Long, String> federationOf = new HashMap<>(), clubOf = new HashMap<>();
    /** Push token of each device, and the install source of each player. */
    private final Map<String, String> pushTokens = new HashMap<>();
    private final Map<Long, String> attribution = new HashMap<>();

    StubAccount(StubState st) {
        this.st = st;
        String[][] feds = {{"FFB", "Fédération Française de Bridge", "FR", "Paris", "Lyon"},
                {"EBU", "English Bridge Union", "GB", "London", "Leeds"},
                {"ACBL", "American Contract Bridge League", "US", "Boston", "Memphis"},
                {"NBB", "Nederlandse Bridge Bond", "NL", "Utrecht", "Leiden"}};
        for (String[] f : feds) {
            federations.put(f[0], new String[] {f[0], f[1], f[2]});
            for (int i = 3; i < f.length; i++) {
                Club c = newClub(f[0], f[i] + " Bridge Club", f[i], f[2]);
                c.validated = true;
            }
        }
    }

    private Club newClub(String federation, String name, String city, String country) {
        Club c = new Club();
        c.id = "club" + st.nextId();
        c.federation = federation;
        c.name = name;
        c.city = city;
        c.countryCode = country;
        clubs.put(c.id, c);
        return c;
    }

    JsonNode service(String call, JsonNode b, Account me) {
        switch (call) {
            // ----- account -----
            case "presence/setDevicePushToken":
                if (s(b, "deviceID") == null) throw new Fail("COMMON_PARAMETER_NOT_VALID");
                pushTokens.put(s(b, "deviceID"), s(b, "FCMToken"));
                return st.obj("result", true);
            case "player/attribution":
                attribution.put(me.id, s(b, "source") + "/" + s(b, "campaign"));
                return st.obj("result", true);
            case "player/linkToFacebook": // sign-in through Facebook is not offered here
                throw new Fail("COMMON_FEATURE_UNAVAILABLE");
            case "player/delete":
                st.accounts.remove(me.id);
                st.sessions.values().removeIf(id -> id == me.id);
                federationOf.remove(me.id);
                clubOf.remove(me.id);
                return st.obj("result", true);
            case "player/changePlayerMail": {
                // the client proves the account's ownership by the SHA-256 of its password
                if (me.password == null || !sha256Hex(me.password).equalsIgnoreCase(String.valueOf(s(b, "password"))))
                    throw new Fail("PRESENCE_INVALID_PASSWORD");
                me.mail = mail(me, s(b, "newmail"));
                me.credentialsMask &= ~2;
                return st.obj("result", true);
            }
            case "player/setCredentials": {
                if (b.has("mail")) {
                    me.mail = mail(me, s(b, "mail"));
                    me.credentialsMask &= ~2;
                }
                if (b.has("password")) {
                    String p = s(b, "password");
                    if (p == null || p.length() < 6) throw new Fail("PRESENCE_BAD_FORMAT_PASSWORD");
                    me.password = p;
                    me.credentialsMask &= ~4;
                }
                if (b.has("pseudo")) {
                    String p = s(b, "pseudo");
                    if (p == null || p.trim().isEmpty()) throw new Fail("PRESENCE_BAD_FORMAT_PSEUDO");
                    Account other = st.findLogin(p);
                    if (other != null && other != me) throw new Fail("PRESENCE_ALREADY_USED_PSEUDO");
                    me.pseudo = p.trim();
                    me.credentialsMask &= ~1;
                }
                return st.obj("playerInfo", st.playerInfo(me));
            }
            // ----- federation and club -----
            case "club/getFederationAndClubForPlayer":
                return st.obj("federation", federation(federationOf.get(me.id)), "club", club(clubs.get(clubOf.get(me.id))));
            case "club/getFederations": {
                List<JsonNode> l = new ArrayList<>();
                for (String id : federations.keySet()) l.add(federation(id));
                return st.obj("federations", st.arr(l));
            }
            case "club/getClubs": {
                String fed = s(b, "federationID"), search = s(b, "search") == null ? "" : s(b, "search").toLowerCase();
                List<JsonNode> l = new ArrayList<>();
                for (Club c : clubs.values())
                    if (c.federation.equals(fed) && (c.name.toLowerCase().contains(search) || c.city.toLowerCase().contains(search)))
                        l.add(club(c));
                int offset = (int) l(b, "offset", 0), max = (int) l(b, "nbMax", 100);
                return st.obj("clubs", st.arr(l.subList(Math.min(offset, l.size()), Math.min(offset + max, l.size()))),
                        "offset", offset, "totalSize", l.size());
            }
            case "club/setFederationForPlayer": {
                String fed = s(b, "federationID");
                if (fed != null && !federations.containsKey(fed)) throw new Fail("COMMON_PARAMETER_NOT_VALID");
                // a club belongs to its federation: changing the federation leaves the club
                if (fed == null || !fed.equals(federationOf.get(me.id))) clubOf.remove(me.id);
                if (fed == null) federationOf.remove(me.id);
                else federationOf.put(me.id, fed);
                return st.obj("result", true);
            }
            case "club/setClubForPlayer": {
                String id = s(b, "clubID");
                if (id == null) {
                    clubOf.remove(me.id);
                    return st.obj("result", true);
                }
                Club c = clubs.get(id);
                if (c == null || !c.federation.equals(federationOf.get(me.id))) throw new Fail("COMMON_PARAMETER_NOT_VALID");
                clubOf.put(me.id, id);
                return st.obj("result", true);
            }
            case "club/insertClub": {
                String fed = s(b, "federationID"), name = s(b, "name") == null ? "" : s(b, "name").trim();
                if (!federations.containsKey(fed) || name.isEmpty()) throw new Fail("COMMON_PARAMETER_NOT_VALID");
                // a suggested club waits for validation; the player who suggests it joins it
                Club c = newClub(fed, name, s(b, "city") == null ? "" : s(b, "city"), federations.get(fed)[2]);
                c.address = s(b, "address");
                c.zipCode = s(b, "zipCode");
                federationOf.put(me.id, fed);
                clubOf.put(me.id, c.id);
                return st.obj("club", club(c));
            }
            default:
                return null;
        }
    }

    /** A new mail of the player: well formed and no other account's. */
    private String mail(Account me, String mail) {
        if (mail == null || !mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("PRESENCE_BAD_FORMAT_MAIL");
        Account other = st.findLogin(mail);
        if (other != null && other != me) throw new Fail("PRESENCE_ALREADY_USED_LOGIN");
        return mail;
    }

    private ObjectNode federation(String id) {
        String[] f = id == null ? null : federations.get(id);
        return f == null ? null : st.obj("ID", f[0], "shortName", f[0], "name", f[1], "countryCode", f[2]);
    }

    private ObjectNode club(Club c) {
        return c == null ? null : st.obj("ID", c.id, "name", c.name, "address", c.address, "zipCode", c.zipCode,
                "city", c.city, "countryCode", c.countryCode, "validated", c.validated);
    }

    static String sha256Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
