/*
 * Two invitation kinds, RECEIVED and SENT; no other value can exist.
 */
package com.seldalin.funbridge.webservices

enum class InvitationType {
    RECEIVED,
    SENT
}
