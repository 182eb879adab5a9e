/*
 * Jackson type token for reading a bare ChatMessage, with no FbResponse wrapper.
 */
package com.seldalin.funbridge.screens.tournaments.teams

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.webservices.ChatMessage

class MsgReceivedTypeReference : TypeReference<ChatMessage>() {
}
