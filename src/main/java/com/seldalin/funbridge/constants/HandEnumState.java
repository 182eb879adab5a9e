package com.seldalin.funbridge.constants;

/**
 * etat possible pour l'affichage de la main
 * LISTE : en liste
 * LISTE_TIGHT : en liste compactée
 * COLONNE : en colonne
 * EVENTAIL : en éventail
 */

public enum HandEnumState {
    /**
     * Switches and stored ordinals depend on this order, so add new states at the end.
     */
    LISTE,
    LISTE_TIGHT,
    COLONNE,
    EVENTAIL,
    BIDS
}
