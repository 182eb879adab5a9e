// Stand-in for the game's server (not rebuilt), for running the app on this machine: the bridge
// rules of the stand-in: dealing, the auction, card play, the robots' choices and duplicate scoring.
package com.seldalin.funbridge.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Cards are numbered suit*13+rank (suits C,D,H,S; ranks 2..A), as in the deal string the client
 * reads. Seats are N,E,S,W, clockwise. Bids are "1C".."7N", "PA", "X1" (double), "X2" (redouble).
 */
final class StubBridge {
    static final String SEATS = "NESW";
    static final String SUITS = "CDHS";
    static final String RANKS = "23456789TJQKA";
    static final String STRAINS = "CDHSN";
    /** Vulnerability of boards 1..16: L none, N north-south, E east-west, A all. */
    private static final String VUL_CYCLE = "LNEANEALEALNALNE";
    private static final int[] IMP_STEPS = {20, 50, 90, 130, 170, 220, 270, 320, 370, 430, 500, 600, 750, 900,
            1100, 1300, 1500, 1750, 2000, 2250, 2500, 3000, 3500, 4000};

    private StubBridge() {
    }

    static char next(char seat) {
        return SEATS.charAt((SEATS.indexOf(seat) + 1) % 4);
    }

    static char partner(char seat) {
        return SEATS.charAt((SEATS.indexOf(seat) + 2) % 4);
    }

    static boolean northSouth(char seat) {
        return seat == 'N' || seat == 'S';
    }

    static String cardCode(int card) {
        return "" + RANKS.charAt(card % 13) + SUITS.charAt(card / 13);
    }

    /** "TD" gives 21; anything else gives -1. */
    static int cardIndex(String code) {
        if (code == null || code.length() < 2) return -1;
        int r = RANKS.indexOf(Character.toUpperCase(code.charAt(0)));
        int s = SUITS.indexOf(Character.toUpperCase(code.charAt(1)));
        return r < 0 || s < 0 ? -1 : s * 13 + r;
    }

    /**
     * What the last call of a dash-joined auction ("PAN-PAE-1C") shows in the robots' system (robotBid):
     * {points, text, suit letter + length or ""}.
     */
    static String[] meaning(String auction) {
        String[] calls = auction.split("-");
        String bid = calls[calls.length - 1].length() >= 2 ? calls[calls.length - 1].substring(0, 2).toUpperCase() : "PA";
        if (bid.equals("PA")) return new String[] {"", "Pass", ""};
        if (bid.startsWith("X")) return new String[] {"", bid.equals("X1") ? "Double" : "Redouble", ""};
        int last = -1;
        for (int i = 0; i < calls.length - 1; i++) if (calls[i].length() >= 2 && calls[i].charAt(0) >= '1' && calls[i].charAt(0) <= '7') last = i;
        char strain = bid.charAt(1);
        String suit = strain == 'N' ? "" : String.valueOf(strain);
        if (last < 0) return strain == 'N' ? new String[] {"15-17 HCP", "Balanced opening", ""} : new String[] {"12+ HCP", "Opening in the longest suit", suit + "4+"};
        boolean partner = (calls.length - 1 - last) % 2 == 0;
        if (!partner) return new String[] {"10+ HCP", "Overcall", suit.isEmpty() ? "" : suit + "5+"};
        if (strain == 'N') return new String[] {"10+ HCP", "Game in no trump", ""};
        if (calls[last].charAt(1) == strain) return new String[] {"6+ HCP", "Raise of partner's suit", suit + "3+"};
        return new String[] {"6+ HCP", "New suit", suit + "5+"};
    }

    static int imps(int diff) {
        int a = Math.abs(diff), n = 0;
        while (n < IMP_STEPS.length && a >= IMP_STEPS[n]) n++;
        return diff < 0 ? -n : n;
    }

    /** Duplicate score of the declaring side. dbl: 0 undoubled, 1 doubled, 2 redoubled. */
    static int score(int level, char strain, int dbl, boolean vul, int tricks) {
        int need = level + 6;
        if (tricks >= need) {
            int trickValue = (strain == 'C' || strain == 'D') ? 20 : 30;
            int contractPoints = (level * trickValue + (strain == 'N' ? 10 : 0)) * (dbl == 0 ? 1 : dbl * 2);
            int s = contractPoints + (contractPoints >= 100 ? (vul ? 500 : 300) : 50);
            if (level == 6) s += vul ? 750 : 500;
            if (level == 7) s += vul ? 1500 : 1000;
            int over = tricks - need;
            s += dbl == 0 ? over * trickValue : over * (vul ? 200 : 100) * dbl;
            return s + (dbl == 1 ? 50 : dbl == 2 ? 100 : 0);
        }
        int down = need - tricks, s = 0;
        for (int i = 1; i <= down; i++) {
            if (dbl == 0) s += vul ? 100 : 50;
            else if (vul) s += i == 1 ? 200 : 300;
            else s += i == 1 ? 100 : i <= 3 ? 200 : 300;
        }
        return -(dbl == 2 ? s * 2 : s);
    }

    /** A dealt board: the holder of each card, the dealer and the vulnerability letter. */
    static final class Board {
        final char[] owner = new char[52];
        final char dealer;
        final String vulnerability;

        Board(Random rnd, int number) {
            List<Integer> pack = new ArrayList<>();
            for (int i = 0; i < 52; i++) pack.add(i);
            java.util.Collections.shuffle(pack, rnd);
            for (int i = 0; i < 52; i++) owner[pack.get(i)] = SEATS.charAt(i / 13);
            dealer = SEATS.charAt((number - 1) % 4);
            vulnerability = String.valueOf(VUL_CYCLE.charAt((number - 1) % 16));
        }

        String distribution() {
            return new String(owner);
        }

        boolean vulnerable(char seat) {
            char v = vulnerability.charAt(0);
            return v == 'A' || (v == 'N' && northSouth(seat)) || (v == 'E' && !northSouth(seat));
        }
    }

    /** One table: auction, play, tricks and the final score. Not thread-safe (the server locks). */
    static final class Play {
        final Board board;
        final List<String> bids = new ArrayList<>();   // bid + seat, e.g. "1HS"
        final List<String> cards = new ArrayList<>();  // card + seat, e.g. "QHE"
        final boolean[] played = new boolean[52];
        final StringBuilder tricksWinner = new StringBuilder();
        int step;
        char current;
        String contract = "";  // "4S", "3NX1"; "PA" when passed out
        char declarer = ' ';
        int level, doubled;
        char strain;
        boolean finished;
        int declarerTricks;
        int scoreNS;

        Play(Board board) {
            this.board = board;
            this.current = board.dealer;
        }

        boolean biddingOver() {
            return !contract.isEmpty();
        }

        /** Seats whose players are at the table with other people ("SN"); null: one human South. */
        String humans;

        /** The seat whose player moves for the seat: the declarer for the dummy. */
        char controller(char seat) {
            return biddingOver() && declarer != ' ' && seat == partner(declarer) ? declarer : seat;
        }

        /** The human sits South and plays North when his side declares; at a table with others, the seats of its humans. */
        boolean humanSeat(char seat) {
            if (humans != null) return humans.indexOf(controller(seat)) >= 0;
            return seat == 'S' || (seat == 'N' && biddingOver() && northSouth(declarer));
        }

        /** Index in bids of the last level bid, or -1. */
        private int lastContractBid() {
            for (int i = bids.size() - 1; i >= 0; i--) {
                char c = bids.get(i).charAt(0);
                if (c >= '1' && c <= '7') return i;
            }
            return -1;
        }

        boolean legalBid(String bid, char seat) {
            if (bid == null || bid.length() < 2 || biddingOver()) return false;
            bid = bid.substring(0, 2).toUpperCase();
            if (bid.equals("PA")) return true;
            int last = lastContractBid();
            if (bid.equals("X1") || bid.equals("X2")) {
                if (last < 0) return false;
                // the last non-pass call must be the opponents' contract (X1) or their double (X2)
                for (int i = bids.size() - 1; i >= 0; i--) {
                    String b = bids.get(i);
                    if (b.startsWith("PA")) continue;
                    boolean opponents = northSouth(b.charAt(2)) != northSouth(seat);
                    return opponents && (bid.equals("X1") ? i == last : b.startsWith("X1"));
                }
                return false;
            }
            int lv = bid.charAt(0) - '0', st = STRAINS.indexOf(bid.charAt(1));
            if (lv < 1 || lv > 7 || st < 0) return false;
            if (last < 0) return true;
            String l = bids.get(last);
            int llv = l.charAt(0) - '0', lst = STRAINS.indexOf(l.charAt(1));
            return lv > llv || (lv == llv && st > lst);
        }

        /** Applies a legal bid of the current player; ends the auction when due. */
        void bid(String bid) {
            bid = bid.substring(0, 2).toUpperCase();
            bids.add(bid + current);
            step++;
            int n = bids.size();
            boolean threePasses = n >= 4 && bids.get(n - 1).startsWith("PA") && bids.get(n - 2).startsWith("PA")
                    && bids.get(n - 3).startsWith("PA");
            if (n == 4 && threePasses && bids.get(0).startsWith("PA")) {
                contract = "PA";
                finished = true;
                scoreNS = 0;
                return;
            }
            if (threePasses && lastContractBid() >= 0) {
                String l = bids.get(lastContractBid());
                level = l.charAt(0) - '0';
                strain = l.charAt(1);
                char side = l.charAt(2);
                for (String b : bids) {
                    if (b.charAt(1) == strain && b.charAt(0) >= '1' && b.charAt(0) <= '7'
                            && northSouth(b.charAt(2)) == northSouth(side)) {
                        declarer = b.charAt(2);
                        break;
                    }
                }
                doubled = 0;
                for (int i = lastContractBid() + 1; i < n; i++) {
                    if (bids.get(i).startsWith("X1")) doubled = 1;
                    if (bids.get(i).startsWith("X2")) doubled = 2;
                }
                contract = "" + level + strain + (doubled == 1 ? "X1" : doubled == 2 ? "X2" : "");
                current = next(declarer);
                return;
            }
            current = next(current);
        }

        /** Cards of the trick in progress (0..3 entries). */
        List<String> trick() {
            int inTrick = cards.size() % 4;
            return cards.subList(cards.size() - inTrick, cards.size());
        }

        boolean legalCard(int card, char seat) {
            if (card < 0 || finished || !biddingOver() || played[card] || board.owner[card] != seat) return false;
            List<String> t = trick();
            if (t.isEmpty()) return true;
            int led = cardIndex(t.get(0)) / 13;
            if (card / 13 == led) return true;
            for (int c = led * 13; c < led * 13 + 13; c++)
                if (!played[c] && board.owner[c] == seat) return false;
            return true;
        }

        /** Index in the trick of the card winning so far. */
        int winnerIndex(List<String> t) {
            int best = 0, trump = strain == 'N' ? -1 : SUITS.indexOf(strain);
            for (int i = 1; i < t.size(); i++) {
                int b = cardIndex(t.get(best)), c = cardIndex(t.get(i));
                boolean cTrump = c / 13 == trump, bTrump = b / 13 == trump;
                if ((cTrump && !bTrump) || (c / 13 == b / 13 && c % 13 > b % 13)) best = i;
            }
            return best;
        }

        /** Plays a legal card of the current player. Returns the trick winner when the trick is complete, else ' '. */
        char card(int card) {
            played[card] = true;
            cards.add(cardCode(card) + current);
            step++;
            if (cards.size() % 4 != 0) {
                current = next(current);
                return ' ';
            }
            List<String> t = trick4();
            char winner = t.get(winnerIndex(t)).charAt(2);
            tricksWinner.append(winner);
            if (northSouth(winner) == northSouth(declarer)) declarerTricks++;
            current = winner;
            if (cards.size() == 52) finish();
            return winner;
        }

        private void finish() {
            finished = true;
            int s = score(level, strain, doubled, board.vulnerable(declarer), declarerTricks);
            scoreNS = northSouth(declarer) ? s : -s;
        }

        /**
         * The human's side (North-South) claims n of the tricks left: accepted, and the deal ended with them,
         * when its sure winners cover them (or the opponents agreed to it); refused otherwise.
         */
        boolean claim(int n) {
            return claim(n, false);
        }

        boolean claim(int n, boolean agreed) {
            int left = 13 - tricksWinner.length();
            if (n < 0 || n > left || !agreed && sureWinners(true) < n) return false;
            declarerTricks += northSouth(declarer) ? n : left - n;
            for (int i = 0; i < left; i++) tricksWinner.append(i < n ? 'S' : 'W');
            finish();
            return true;
        }

        /**
         * Tricks a side takes whatever the others play: in each suit its top cards among those left (no more
         * than its longer hand holds there); in a suit contract, the trumps, and the other suits' top cards
         * only when its top trumps draw the opponents' ones.
         */
        int sureWinners(boolean ns) {
            int trump = strain == 'N' ? -1 : SUITS.indexOf(strain), sum = 0, trumpTricks = 0;
            boolean drawn = true;
            for (int s = 0; s < 4; s++) {
                int top = 0;
                boolean run = true;
                int[] len = new int[4];
                for (int c = s * 13 + 12; c >= s * 13; c--) {
                    if (played[c]) continue;
                    len[SEATS.indexOf(board.owner[c])]++;
                    if (northSouth(board.owner[c]) != ns) run = false;
                    else if (run) top++;
                }
                int ours = ns ? Math.max(len[0], len[2]) : Math.max(len[1], len[3]);
                int theirs = ns ? Math.max(len[1], len[3]) : Math.max(len[0], len[2]);
                top = Math.min(top, ours);
                if (s != trump) sum += top;
                else if (top >= theirs) trumpTricks = ours;
                else {
                    trumpTricks = top;
                    drawn = false;
                }
            }
            return Math.min(13 - tricksWinner.length(), trumpTricks + (drawn ? sum : 0));
        }

        private List<String> trick4() {
            return cards.subList(cards.size() - 4, cards.size());
        }

        String joined(List<String> l) {
            return String.join("-", l);
        }

        // ---------------- robots ----------------

        private int hcp(char seat) {
            int p = 0;
            for (int c = 0; c < 52; c++) if (board.owner[c] == seat && c % 13 >= 9) p += c % 13 - 8;
            return p;
        }

        private int length(char seat, int suit) {
            int n = 0;
            for (int c = suit * 13; c < suit * 13 + 13; c++) if (board.owner[c] == seat) n++;
            return n;
        }

        /** A plain, always legal robot call: opening, raise or simple overcall, else pass. */
        String robotBid() {
            char me = current;
            int hcp = hcp(me), last = lastContractBid();
            int[] len = new int[4];
            int longest = 3;
            for (int s = 0; s < 4; s++) {
                len[s] = length(me, s);
                if (len[s] > len[longest] || (len[s] == len[longest] && s > longest)) longest = s;
            }
            String choice = "PA";
            if (last < 0) {
                boolean balanced = true;
                int doubletons = 0;
                for (int l : len) {
                    if (l < 2) balanced = false;
                    if (l == 2) doubletons++;
                }
                if (balanced && doubletons <= 1 && hcp >= 15 && hcp <= 17) choice = "1N";
                else if (hcp >= 12) choice = "1" + SUITS.charAt(longest);
            } else {
                String l = bids.get(last);
                char by = l.charAt(2), st = l.charAt(1);
                int lv = l.charAt(0) - '0';
                if (by == partner(me)) {
                    if (st == 'N') {
                        if (hcp >= 10) choice = "3N";
                    } else if (len[SUITS.indexOf(st)] >= 3 && hcp >= 6) {
                        boolean major = st == 'H' || st == 'S';
                        int target = hcp >= 13 ? (major ? 4 : 3) : hcp >= 10 ? 3 : 2;
                        if (target > lv) choice = "" + target + st;
                    } else if (hcp >= 6 && len[longest] >= 5) {
                        choice = cheapest(longest, lv, st);
                        if (choice.charAt(0) - '0' > 2 && hcp < 10) choice = "PA";
                    }
                } else if (by != me) {
                    boolean ourSideBid = false;
                    for (String b : bids)
                        if (!b.startsWith("PA") && northSouth(b.charAt(2)) == northSouth(me)) ourSideBid = true;
                    if (!ourSideBid && hcp >= 10 && len[longest] >= 5) {
                        choice = cheapest(longest, lv, st);
                        if (choice.charAt(0) - '0' > 2) choice = "PA";
                    }
                }
            }
            return legalBid(choice, me) ? choice : "PA";
        }

        private static String cheapest(int suit, int lv, char st) {
            int level = STRAINS.indexOf(SUITS.charAt(suit)) > STRAINS.indexOf(st) ? lv : lv + 1;
            return "" + level + SUITS.charAt(suit);
        }

        /** A plain, always legal robot card: win cheaply when the partner is not winning, else play low. */
        int robotCard() {
            char me = current;
            List<Integer> legal = new ArrayList<>();
            for (int c = 0; c < 52; c++) if (legalCard(c, me)) legal.add(c);
            int trump = strain == 'N' ? -1 : SUITS.indexOf(strain);
            List<String> t = trick();
            if (t.isEmpty()) {
                int bestSuit = -1;
                for (int s = 0; s < 4; s++) {
                    int n = 0;
                    for (int c : legal) if (c / 13 == s) n++;
                    boolean better = bestSuit < 0 || (s != trump && (bestSuit == trump || n > countSuit(legal, bestSuit)));
                    if (n > 0 && better) bestSuit = s;
                }
                int ace = bestSuit * 13 + 12, king = ace - 1;
                if (legal.contains(ace) && legal.contains(king)) return ace;
                return lowest(legal, bestSuit);
            }
            boolean partnerWins = t.get(winnerIndex(t)).charAt(2) == partner(me);
            if (!partnerWins) {
                int cheapestWinner = -1;
                for (int c : legal) {
                    List<String> test = new ArrayList<>(t);
                    test.add(cardCode(c) + me);
                    if (winnerIndex(test) == test.size() - 1
                            && (cheapestWinner < 0 || value(c, trump) < value(cheapestWinner, trump))) cheapestWinner = c;
                }
                if (cheapestWinner >= 0) return cheapestWinner;
            }
            int low = -1;
            for (int c : legal) if (low < 0 || value(c, trump) < value(low, trump)) low = c;
            return low;
        }

        private static int countSuit(List<Integer> cards, int suit) {
            int n = 0;
            for (int c : cards) if (c / 13 == suit) n++;
            return n;
        }

        private static int lowest(List<Integer> cards, int suit) {
            for (int c : cards) if (c / 13 == suit) return c;
            return cards.get(0);
        }

        /** Trumps count above every other card, so discards keep them. */
        private static int value(int c, int trump) {
            return c % 13 + (c / 13 == trump ? 100 : 0);
        }
    }
}
