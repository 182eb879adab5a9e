/*
 * Records that a trick has been won and replays that result onto a shared GameState, and can also
 * force both sides' trick counts to given values. All four constructors end in the (player,
 * scoreNS, scoreEW) one, which marks the event as navigable; the char versions first convert a
 * seat letter through Constants. applyOn adds the trick to the winning side and makes the winner
 * the current player. It then either moves the centre cards to that side's won pile or, while
 * skipping, leaves them in the centre and flags the end of the trick.
 */
package com.seldalin.funbridge.game.gamecore.events;

import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.game.gamecore.GameState;
import com.seldalin.funbridge.utils.Utils;

public class TrickEvent extends TvGameEvent {

    /**
     * -12345 means that no score was supplied; applyOn only overwrites a counter when its score
     * differs from this value.
     */
    public int scoreNS = -12345;
    public int scoreEW = -12345;
    public Constants.EnumPlayer trickWinner;

    /**
     * Winner only: both scores stay at the marker, so applyOn keeps the incremented counts.
     */
    public TrickEvent(Constants.EnumPlayer trickWinner) {
        this(trickWinner, -12345, -12345);
    }

    public TrickEvent(Constants.EnumPlayer trickWinner, int scoreNS, int scoreEW) {
        this.trickWinner = trickWinner;
        this.isNavigable = true;
        this.scoreNS = scoreNS;
        this.scoreEW = scoreEW;
    }

    public TrickEvent(char trickWinner) {
        this(parseTrickWinnerFromChar(trickWinner));
    }

    public TrickEvent(char trickWinner, int scoreNS, int scoreEW) {
        this(parseTrickWinnerFromChar(trickWinner), scoreNS, scoreEW);
    }

    public static Constants.EnumPlayer parseTrickWinnerFromChar(char trickWinner) {
        return Constants.getEnumPlayerForLetter(trickWinner);
    }

    @Override
    public void applyOn(boolean forward, String outro, GameState gameState, boolean skipping) {
        // A null or undefined winner changes no counters, cards or player; only the score
        // overrides below still apply.
        if (trickWinner != null && !Constants.EnumPlayer.ePlayerUndefined.equals(trickWinner)) {

            switch (trickWinner) {
                case ePlayerNorth:
                case ePlayerSouth:
                    gameState.nbTricksWonNS++;
                    break;
                case ePlayerEast:
                case ePlayerWest:
                    gameState.nbTricksWonEW++;
                    break;
                default:
                    break;
            }

            // The trick winner becomes the current player
            gameState.currentPlayer = trickWinner;

            // Outside skipping, the trick is collected and the centre emptied. While skipping, the
            // cards stay in centerCards, the winner is kept in currentTrickWinner and isEndOfTrick
            // is set.
            if (!skipping) {
                switch (trickWinner) {
                    case ePlayerNorth:
                    case ePlayerSouth:
                        gameState.cardsWonByNS.addAll(gameState.centerCards);
                        break;
                    case ePlayerEast:
                    case ePlayerWest:
                        gameState.cardsWonByEW.addAll(gameState.centerCards);
                        break;
                    default:
                        break;
                }
                gameState.centerCards.clear();
                gameState.isEndOfTrick = false;
            } else {
                gameState.currentTrickWinner = trickWinner;
                gameState.isEndOfTrick = true;
            }
        }

        // Explicit scores replace the incremented counters: with nbTricksWonNS at 3, North winning
        // and scoreNS 5, the counter goes to 4 and then to 5.
        if (scoreNS != -12345) {
            gameState.nbTricksWonNS = scoreNS;
        }
        if (scoreEW != -12345) {
            gameState.nbTricksWonEW = scoreEW;
        }
    }

    @Override
    public String toJsonStr() {
        return Utils.toJsonStr(this);
    }

}
