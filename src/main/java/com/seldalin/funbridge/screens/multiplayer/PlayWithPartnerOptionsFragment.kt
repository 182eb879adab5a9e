/*
 * Shows the play-with-partner options screen from a layout resource and, only while resumed,
 * receives messages dispatched through the parent activity's handle-listener registry.
 * refreshParentState sets up the top bar when the parent is a MenusActivity: hamburger (not black)
 * and back with text visible, home hidden, and the current tab set to this screen.
 */
package com.seldalin.funbridge.screens.multiplayer

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity

class PlayWithPartnerOptionsFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(
            R.layout.fragment_play_with_partner_options,
            viewGroup,
            false
        )
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause limits message delivery to the resumed
        // period, so a paused or hidden fragment is not called.
        parent.registerHandleListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onHandle(msg: Message) {
        // msg.what is read as an ordinal into INTERNAL_MESSAGES; a value outside 0 until the
        // enum's size throws ArrayIndexOutOfBoundsException.
        val internal_msg = INTERNAL_MESSAGES.values()[msg.what]
    }

    override fun onPause() {
        // Unregistering before super.onPause stops any message from arriving during the pause
        // itself.
        parent.unregisterHandleListener(this)
        super.onPause()

    }

    override fun refreshParentState() {
        // Any other parent type leaves the bar untouched.
        if (parent is MenusActivity) {
            val menusActivity = parent as MenusActivity
            menusActivity.setHamburgerVisible(true)
            menusActivity.setBack(true)
            menusActivity.setBackTextVisible(true)
            menusActivity.setHamburgerBlack(false)
            menusActivity.setHome(false)
            menusActivity.set_currentTab(SCREEN.PLAY_WITH_PARTNER_OPTIONS)
        }
    }
}
