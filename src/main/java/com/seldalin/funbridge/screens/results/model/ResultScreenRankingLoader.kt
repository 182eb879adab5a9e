/*
 * Declares an empty class that has no members, fields or behaviour.
 */
package com.seldalin.funbridge.screens.results.model

class ResultScreenRankingLoader
