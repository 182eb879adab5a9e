/*
 * Constants only, with no fields or methods; callers compare them by identity.
 */
package com.seldalin.funbridge.funbridge_tv;

/**
 * How the FunBridge TV table follows the match: not chosen yet, following the live play, or
 * replaying already played moves.
 */
public enum TV_PLAY_MODE {
    UNDEFINED,
    DIRECT_LIVE,
    NOT_LIVE
}
