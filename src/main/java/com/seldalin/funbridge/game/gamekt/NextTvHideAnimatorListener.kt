package com.seldalin.funbridge.game.gamekt

import android.animation.Animator
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealChapterTypeEnum

// si on est pas sur la dernière étape, on cache le nextTv dès la fin de l'animation
class NextTvHideAnimatorListener(
    private val newStep: Int,
    private val chapterTypeEnum: MiniBridgeDealChapterTypeEnum,
    private val view: MiniBridgeLessonView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        // Strict less-than keeps nextTv visible on the last step: with chapterStepCount 3, step 3
        // leaves it shown.
        if (newStep < chapterTypeEnum.chapterStepCount) {
            view.nextTv.hide()
        }
    }
    /**
     * Cancel hides nothing, so a cancelled animation leaves nextTv as it was.
     */
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
