/*
 * Provides a fragment skeleton that inflates a layout, keeps it in the inherited global field and
 * listens for handler messages from its parent activity only while resumed. When the parent is a
 * MenusActivity, refreshParentState shows the hamburger (not black), the back button, the back
 * text and the home control.
 */
package com.seldalin.funbridge.screens.template

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity

class TemplateFragment: FunBridgeFragment(), FunBridgeActivity.OnHandleListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        global = inflater.inflate(R.layout.fragment_iobc_home,container,false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onHandle(msg: Message) {

    }

    override fun onResume() {
        super.onResume()
        // Registering in onResume and unregistering in onPause, before super, keeps onHandle from
        // getting messages while the fragment is not in the foreground.
        getParent().registerHandleListener(this)
    }

    override fun onPause() {
        getParent().unregisterHandleListener(this)
        super.onPause()
    }

    override fun refreshParentState() {
        if(getParent() is MenusActivity){
            (getParent() as MenusActivity).apply {
                this.setHamburgerVisible(true)
                this.setBack(true)
                this.setBackTextVisible(true)
                this.setHamburgerBlack(false)
                this.setHome(true)
            }
        }
    }


}
