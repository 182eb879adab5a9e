/*
 * Lists HOME, then STEP1 to STEP4; ordinal values follow this declared order.
 */
package com.seldalin.funbridge.screens.login

enum class CreateAccountStepEnum {
    HOME, STEP1, STEP2, STEP3, STEP4
}
