/*
 * States that choose the ranking view's title and its result colouring.
 */
package com.seldalin.funbridge.viewutils.bic

enum class BicStateEnum {
	NONE, COMING, QUALIFIERS, DAYOFF, FINALS, CLOSED, EVENT, CLOSED_EVENT
}
