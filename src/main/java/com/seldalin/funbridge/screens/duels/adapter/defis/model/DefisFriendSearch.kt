/*
 * Wraps one search keyword string, which may be omitted at construction.
 */
package com.seldalin.funbridge.screens.duels.adapter.defis.model

data class DefisFriendSearch(val searchKeyword: String = "")
