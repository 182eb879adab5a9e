/*
 * Base type for serialisable events replayed onto a GameState: subclasses implement applyOn and
 * toJsonStr, and may override the deal-index getters, which return -12345 here. The public
 * navigability flags default to false and are read through their getters.
 */
package com.seldalin.funbridge.game.gamecore.events;

import com.seldalin.funbridge.game.gamecore.GameState;

import java.io.Serializable;

public abstract class TvGameEvent implements Serializable {

    public boolean isNavigable = false;
    public boolean isNavigableBefore = false;
    public int ID;
    public long timestamp;

    public boolean isNavigable() {
        return isNavigable;
    }

    public boolean isNavigableBefore() {
        return isNavigableBefore;
    }

    public int getDealIndex() {
        return -12345;
    }

    public abstract void applyOn(boolean forward, String outro, GameState gameState,
            boolean isNavigatingForward);

    public int getTargetDealIndex() {
        return -12345;
    }

    public abstract String toJsonStr();

}
