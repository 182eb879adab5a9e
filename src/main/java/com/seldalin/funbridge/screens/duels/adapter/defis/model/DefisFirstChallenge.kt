/*
 * Declares a memberless class whose instances carry no data.
 */
package com.seldalin.funbridge.screens.duels.adapter.defis.model

class DefisFirstChallenge
