/*
 * Serializable data holder for a Zendesk request's URL, id, status, subject and description.
 */
package com.seldalin.funbridge.responses.zendesk

import java.io.Serializable

data class ZendeskRequestResponse(val url: String, val id: Int, val status: String, val subject: String, val description: String) :
    Serializable
