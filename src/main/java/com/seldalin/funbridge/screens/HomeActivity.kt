/*
 * Adds nothing to MenusActivity; the companion members are read without an instance.
 */
package com.seldalin.funbridge.screens

import com.seldalin.funbridge.cache.CurrentSession

/**
 * The home screen under the name the end of a mini-bridge deal uses: the menus hub, with the result code
 * it answers a double action with and whether a player is logged in (a session is open).
 */
class HomeActivity : MenusActivity() {
    companion object {
        const val ACTION_DOUBLE = 2
        /**
         * Recomputed on every read, so it follows login and logout.
         */
        val isLoggedIn: Boolean
            get() = CurrentSession.getSessionID() != null
    }
}
