/*
 * Serializable wrapper that holds one Zendesk request under the request field.
 */
package com.seldalin.funbridge.responses.zendesk

import java.io.Serializable

data class ZendeskResponse(val request: ZendeskRequestResponse) : Serializable
