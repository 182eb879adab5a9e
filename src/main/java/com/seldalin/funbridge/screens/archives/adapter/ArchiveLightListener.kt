/*
 * Callback a screen implements to react when an archive row is tapped.
 */
package com.seldalin.funbridge.screens.archives.adapter

import com.seldalin.funbridge.webservices.TournamentArchive

interface ArchiveLightListener {
    fun onClickArchiveLight(tournamentArchive: TournamentArchive)
}
