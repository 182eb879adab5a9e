/*
 * A ConstraintLayout with three linear progress bars that track the account-creation steps.
 * showStep compares the requested step with the last one shown, by their order in
 * CreateAccountStepEnum, to tell forward moves from backward ones. It fills earlier bars at once
 * and animates the bar that changes. currentStep is updated at the end of each call so the next
 * call can make its comparison.
 */
package com.seldalin.funbridge.viewutils

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.seldalin.funbridge.R
import com.seldalin.funbridge.screens.login.CreateAccountStepEnum

class RegisterStepView @JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
  private val step1: LinearProgressIndicator
  private val step2: LinearProgressIndicator
  private val step3: LinearProgressIndicator

  private var currentStep: CreateAccountStepEnum? = null

  init {
    val view = inflate(context, R.layout.register_step_view, this)
    step1 = view.findViewById(R.id.register_step_1_lpi)
    step2 = view.findViewById(R.id.register_step_2_lpi)
    step3 = view.findViewById(R.id.register_step_3_lpi)
  }

  fun showStep(createAccountStepEnum: CreateAccountStepEnum){
    // A move counts as backward when the previous step comes later in the enum; the first call has
    // no previous step and counts as forward.
    val isBack = currentStep?.let {
      CreateAccountStepEnum.values().indexOf(it) > CreateAccountStepEnum.values().indexOf(createAccountStepEnum)
    } ?: false

    when(createAccountStepEnum){
      CreateAccountStepEnum.STEP1 -> {
        // Going forward animates the target step's bar up to 100, and going back drains the bar
        // after it down to 0; for example, STEP3 to STEP2 fills step1 and drains step3.
        animateStep(if(isBack) step2 else step1, isBack)
      }
      CreateAccountStepEnum.STEP2 -> {
        step1.progress = 100
        animateStep(if(isBack) step3 else step2, isBack)
      }
      CreateAccountStepEnum.STEP3 -> {
        step1.progress = 100
        step2.progress = 100
        // Arriving at STEP3 from a later step sets its bar full without animation.
        if(isBack){
          step3.progress = 100
        }else{
          animateStep(step3, isBack)
        }
      }
      else -> {}
    }
    currentStep = createAccountStepEnum
  }

  private fun animateStep(view: LinearProgressIndicator, isBack: Boolean) {
    // Animates the progress property through its setter over 500 ms, from 0 to 100 going forward
    // or from 100 to 0 going back, slowing near the end.
    val animation = ObjectAnimator.ofInt(view, "progress", if (isBack) 100 else 0, if (isBack) 0 else 100)
      .setDuration(500)

    animation.interpolator = DecelerateInterpolator()
    animation.start()
  }
}
