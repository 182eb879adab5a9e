/*
 * Outer wrapper that nests the support request under a request field.
 */
package com.seldalin.funbridge.models

data class ZendeskBody(val request: ZendeskRequestBody)
