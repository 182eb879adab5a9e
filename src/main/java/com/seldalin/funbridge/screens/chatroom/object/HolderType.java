/*
 * Enumerates three holder kinds: classic, global option, no arrow.
 */
package com.seldalin.funbridge.screens.chatroom.object;

public enum HolderType {
    CLASSIC,
    OPTION_GLOBAL,
    NO_ARROW
}
