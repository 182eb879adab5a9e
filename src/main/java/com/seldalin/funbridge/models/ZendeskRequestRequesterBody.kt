/*
 * Identifies who sends the request by name, email address and locale.
 */
package com.seldalin.funbridge.models

data class ZendeskRequestRequesterBody(val name: String, val email: String, val locale: String)
