package com.seldalin.funbridge.screens.training.minibridge.detail

import androidx.annotation.StringRes
import com.seldalin.funbridge.R

/**
 * chapterStepCount gives the step count per chapter; TRAINING and RANDOM have no string (-1) and
 * no steps.
 */
enum class MiniBridgeDealChapterTypeEnum(@StringRes val stringRes: Int, val chapterStepCount: Int, val hasDeals: Boolean) {
    ALONE(R.string.playAlone, 7, true),
    PARTNER(R.string.playWithPartner, 5, true),
    DEAD(R.string.playWithDead, 5, true),
    HAND_EVAL(R.string.evalYourHand, 4, false),
    BID(R.string.playBids, 5, false),
    CONTRACT(R.string.theContract, 7, true),
    TRUMP_DISCOVERY(R.string.trumpDiscovery, 11, false),
    CHOOSE_CONTRACT(R.string.chooseContract, 12, true),
    DEFENCE_LEADER(R.string.openingCard, 14, false),
    DEFENCE_PARTNER(R.string.assistMyPartner, 6, true),
    TRAINING(-1, 0, false),
    RANDOM(-1, 0, false),
    ;

    companion object {
        /**
         * Vérifie si l'étape fait parti du stade 1
         * @param chapterType : le chapitre à vérifier
         * @return true si l'étape fait parti du stade 1
         */
        fun isStade1(chapterType: String): Boolean {
            // Chapter type strings can also carry a "RANDOM_" prefix, so each stage check accepts
            // both forms, e.g. "ALONE" and "RANDOM_ALONE".
            return chapterType == ALONE.name || chapterType == PARTNER.name || chapterType == DEAD.name ||
                    chapterType == "RANDOM_${ALONE.name}" || chapterType == "RANDOM_${PARTNER.name}" || chapterType == "RANDOM_${DEAD.name}"
        }

        /**
         * Vérifie si l'étape fait parti du stade 2
         * @param chapterType : le chapitre à vérifier
         * @return true si l'étape fait parti du stade 2
         */
        fun isStade2(chapterType: String): Boolean {
            return chapterType == HAND_EVAL.name || chapterType == BID.name || chapterType == CONTRACT.name ||
                    chapterType == "RANDOM_${HAND_EVAL.name}" || chapterType == "RANDOM_${BID.name}" || chapterType == "RANDOM_${CONTRACT.name}"
        }

        /**
         * Vérifie si l'étape fait parti du stade 3
         * @param chapterType : le chapitre à vérifier
         * @return true si l'étape fait parti du stade 3
         */
        fun isStade3(chapterType: String): Boolean {
            // Stage 3 has only two chapters; TRAINING and RANDOM belong to no stage and all four
            // checks return false.
            return chapterType == TRUMP_DISCOVERY.name || chapterType == CHOOSE_CONTRACT.name ||
                    chapterType == "RANDOM_${TRUMP_DISCOVERY.name}" || chapterType == "RANDOM_${CHOOSE_CONTRACT.name}"
        }

        /**
         * Vérifie si l'étape fait parti du stade 4
         * @param chapterType : le chapitre à vérifier
         * @return true si l'étape fait parti du stade 4
         */
        fun isStade4(chapterType: String): Boolean {
            return chapterType == DEFENCE_LEADER.name || chapterType == DEFENCE_PARTNER.name ||
                    chapterType == "RANDOM_${DEFENCE_LEADER.name}" || chapterType == "RANDOM_${DEFENCE_PARTNER.name}"
        }

        /**
         * Vérifie si l'étape fait parti stade 1 ou 2
         * @param chapterType : le chapitre à vérifier
         * @return true si l'étape est un stade 1 ou 2
         */
        fun isStade1or2(chapterType: String): Boolean {
            // A chapter belongs to at most one stage, so this is true for exactly the six stage 1
            // and 2 types and their RANDOM_ forms.
            return isStade1(chapterType) || isStade2(chapterType)
        }

        /** The same checks read on the chapter type string itself: `chapterType.isStade1`. */
        val String.isStade1: Boolean
            @JvmName("isStade1Of") get() = isStade1(this)

        val String.isStade2: Boolean
            @JvmName("isStade2Of") get() = isStade2(this)
    }
}
