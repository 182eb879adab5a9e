/*
 * Holds the text body of the request's comment.
 */
package com.seldalin.funbridge.models

data class ZendeskRequestCommentBody(val body : String)
