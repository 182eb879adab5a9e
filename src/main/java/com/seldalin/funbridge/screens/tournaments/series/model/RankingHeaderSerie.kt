/*
 * Class with no properties or methods, so its instances differ only by type.
 */
package com.seldalin.funbridge.screens.tournaments.series.model

class RankingHeaderSerie
