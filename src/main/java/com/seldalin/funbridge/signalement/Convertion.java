/*
 * Builds the PBN text of a played deal in one pass: first the header tags, then the auction, then
 * the card play when a contract was played. Small helpers rewrite the server's encodings along the
 * way: seats become their first letter, bids and contracts become PBN calls, and the decrypted
 * distribution becomes four hands. Missing fields produce empty tag values instead of failures.
 */
package com.seldalin.funbridge.signalement;

import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.GameDeal;

/**
 * Writes a played deal in PBN (Portable Bridge Notation) for deal reports.
 */
public class Convertion {

    private static final String SEATS = "NESW";
    private static final String RANKS = "AKQJT98765432"; // PBN rank order

    /**
     * @param deal   the deal, its distribution encrypted as the server sends it
     * @param imp    scored in IMP (else MP)
     * @param pseudo the player, written on South; the other seats are the robot
     */
    public static String dealToPBN(GameDeal deal, boolean imp, String pseudo) {
        StringBuilder pbn = new StringBuilder();
        // A missing dealer defaults to North, and the auction section also starts from this seat.
        char dealer = firstSeat(deal.dealer, 'N');
        tag(pbn, "Event", "FunBridge");
        tag(pbn, "Site", "");
        // The date is the day of export. A fixed locale keeps the digits ASCII whatever the device
        // language.
        tag(pbn, "Date", new java.text.SimpleDateFormat("yyyy.MM.dd", java.util.Locale.US).format(new java.util.Date()));
        tag(pbn, "Board", String.valueOf(deal.index));
        tag(pbn, "West", "Argine");
        tag(pbn, "North", "Argine");
        tag(pbn, "East", "Argine");
        tag(pbn, "South", pseudo == null ? "" : pseudo);
        tag(pbn, "Dealer", String.valueOf(dealer));
        tag(pbn, "Vulnerable", vulnerable(deal.vulnerability));
        tag(pbn, "Deal", hands(deal.distribution));
        tag(pbn, "Scoring", imp ? "IMP" : "MP");
        String contract = deal.contract == null ? "" : deal.contract;
        // An empty contract, or one starting with "PA", is a passed-out deal: declarer and result
        // stay empty and no play section is written.
        boolean passed = contract.isEmpty() || contract.startsWith("PA");
        tag(pbn, "Declarer", passed || deal.declarer == null ? "" : deal.declarer);
        tag(pbn, "Contract", passed ? "Pass" : contract(contract));
        tag(pbn, "Result", passed ? "" : String.valueOf(deal.nbTricks));

        // Auction, four calls a line starting with the dealer
        tag(pbn, "Auction", String.valueOf(dealer));
        String[] bids = split(deal.bidList);
        for (int i = 0; i < bids.length; i++) {
            // A newline follows every fourth call and the last call. With 6 calls, calls 0 to 3
            // form one line and calls 4 and 5 a second.
            pbn.append(call(bids[i])).append((i % 4 == 3 || i == bids.length - 1) ? "\n" : " ");
        }

        // Play, one trick a line, the cards in seat order from the opening leader
        String[] cards = split(deal.playList);
        if (!passed && cards.length > 0 && deal.declarer != null && !deal.declarer.isEmpty()) {
            // The opening leader sits to declarer's left, the next seat in NESW order. Declarer S
            // (index 2) gives W (index 3), and declarer W wraps round to N.
            char leader = SEATS.charAt((SEATS.indexOf(firstSeat(deal.declarer, 'S')) + 1) % 4);
            tag(pbn, "Play", String.valueOf(leader));
            // Cards come four per trick. A short final trick leaves its missing seats as "-".
            for (int t = 0; t < cards.length; t += 4) {
                String[] line = {"-", "-", "-", "-"};
                for (int i = t; i < t + 4 && i < cards.length; i++) {
                    String c = cards[i];
                    // Each card is read as rank, suit, seat, and shorter entries are skipped.
                    if (c.length() < 3) continue;
                    // The column is the seat's distance clockwise from the leader. With leader W
                    // (3) and a card played by E (1), (1 - 3 + 4) % 4 = 2, the third column.
                    int column = (SEATS.indexOf(Character.toUpperCase(c.charAt(2))) - SEATS.indexOf(leader) + 4) % 4;
                    // PBN writes the suit before the rank, so "AHE" becomes "HA" in East's column.
                    line[column] = "" + Character.toUpperCase(c.charAt(1)) + Character.toUpperCase(c.charAt(0));
                }
                pbn.append(line[0]).append(' ').append(line[1]).append(' ').append(line[2]).append(' ').append(line[3]).append('\n');
            }
        }
        return pbn.toString();
    }

    private static void tag(StringBuilder pbn, String name, String value) {
        pbn.append('[').append(name).append(" \"").append(value).append("\"]\n");
    }

    private static char firstSeat(String seat, char byDefault) {
        return seat == null || seat.isEmpty() ? byDefault : Character.toUpperCase(seat.charAt(0));
    }

    private static String[] split(String list) {
        // Both list fields are separated by dashes. Null or empty gives no entries rather than one
        // empty string.
        return list == null || list.isEmpty() ? new String[0] : list.split("-");
    }

    private static String vulnerable(String vulnerability) {
        // Any first letter other than N, E or A, and a missing value too, gives no side
        // vulnerable.
        switch (firstSeat(vulnerability, 'L')) {
            case 'N': return "NS";
            case 'E': return "EW";
            case 'A': return "All";
            default: return "None";
        }
    }

    /** "N:" then the four hands clockwise from North, each "spades.hearts.diamonds.clubs". */
    private static String hands(String encrypted) {
        // Each character of the decrypted distribution names the seat that holds one card. With no
        // distribution, every hand prints as empty suits "...".
        String distribution = encrypted == null ? null : SimpleCrypto.decrypt(encrypted, Utils.getPASSWORD_DEAL());
        StringBuilder result = new StringBuilder("N:");
        for (int s = 0; s < 4; s++) {
            if (s > 0) result.append(' ');
            for (int suit = 0; suit < 4; suit++) {
                if (suit > 0) result.append('.');
                // distribution index = suit * 13 + rank, suits C D H S, ranks 2..A
                int suitIndex = 3 - suit;
                for (int r = 0; r < 13; r++) {
                    // Ranks are walked from the ace down. The ace of spades is index 3 * 13 + 12 =
                    // 51, and the two of clubs is index 0.
                    int index = suitIndex * 13 + (12 - r);
                    if (distribution != null && index < distribution.length()
                            && Character.toUpperCase(distribution.charAt(index)) == SEATS.charAt(s)) {
                        result.append(RANKS.charAt(r));
                    }
                }
            }
        }
        return result.toString();
    }

    /** "3N" -> "3NT", "4HX1" -> "4HX", "2SX2" -> "2SXX". */
    private static String contract(String contract) {
        // The level and strain are the first two characters. The rest of the code only matters for
        // its double markers.
        String result = contract.substring(0, Math.min(2, contract.length()));
        if (result.endsWith("N")) result += "T";
        if (contract.contains("X2")) result += "XX";
        else if (contract.contains("X1")) result += "X";
        return result;
    }

    /** A bid of the bid list ("1CN", "PAE", "X1W", "2NS") as a PBN call. */
    private static String call(String bid) {
        // Pass and the doubles are matched by prefix before the level-and-strain case; otherwise
        // "X1W" would become "X1".
        if (bid.startsWith("PA")) return "Pass";
        if (bid.startsWith("X1")) return "X";
        if (bid.startsWith("X2")) return "XX";
        String call = bid.substring(0, Math.min(2, bid.length()));
        return call.endsWith("N") ? call + "T" : call;
    }
}
