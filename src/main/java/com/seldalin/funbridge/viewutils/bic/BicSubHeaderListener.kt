/*
 * Callbacks for the register, unregister and play actions.
 */
package com.seldalin.funbridge.viewutils.bic

interface BicSubHeaderListener {
    fun onClickRegister()
    fun onClickUnRegister()
    fun onClickPlay()
}
