/*
 * Four store kinds; values() returns them in declared order, APPLE first.
 */
package com.seldalin.funbridge.webservices

enum class StoreType {
    APPLE,
    GOOGLE,
    WEB,
    AMAZON
}
