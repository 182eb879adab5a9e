/*
 * Callback that receives the current input text after each user edit in FBInputView.
 */
package com.seldalin.funbridge.viewutils

interface FBInputViewListener {
    fun onTextChanged(text : String)
}
