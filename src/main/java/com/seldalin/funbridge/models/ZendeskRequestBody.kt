/*
 * Support request contents: the requester, the subject, the comment text, and tags held in a
 * single String.
 */
package com.seldalin.funbridge.models

data class ZendeskRequestBody(val requester: ZendeskRequestRequesterBody,
                              val subject: String,
                              val comment: ZendeskRequestCommentBody,
                              val tags : String)
