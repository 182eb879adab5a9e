/*
 * Declares a memberless class whose instances carry no data at all.
 */
package com.seldalin.funbridge.screens.duels.adapter.defis.model

class DefisFriendStateEmpty
