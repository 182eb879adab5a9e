/*
 * A text input widget built around a Material TextInputLayout, with a start icon, an optional
 * password toggle, a loader, an end status icon and an error line. The constructor inflates the
 * layout, reads the hint and input type from XML and wires the focus, text and click listeners.
 * Callers drive its state through showError and showGood, which set flags that setView turns into
 * the border, hint colour and end icon, and through setShadowInput into the focused outline.
 * Typing clears both states and passes the text to the registered FBInputViewListener, except for
 * the one change skipped after a password toggle.
 */
package com.seldalin.funbridge.viewutils

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.viewutils.text.NexaBold

class FBInputView : ConstraintLayout {
    private var hint : String = ""
    /**
     * 1 selects email input, 2 password input, and 3 only the pseudo start icon with plain text;
     * any other value gives plain text with no icon.
     */
    private var type = 0
    private var fBInputViewListener : FBInputViewListener? = null

    /**
     * Set just before the password toggle changes inputType; the watcher then skips the next text
     * change and resets this flag.
     */
    private var isFromShowPassword : Boolean = false
    private var showPassword : Boolean = false
    /**
     * showGood and showError can both be true at once; showGood then wins in setView and in
     * setShadowInput.
     */
    private var showGood : Boolean = false
    private var showError : Boolean = false

    private lateinit var inputContainer : FrameLayout
    private lateinit var inputSubContainer : ConstraintLayout
    private lateinit var inputTil : TextInputLayout
    private lateinit var inputTiet : TextInputEditText

    private lateinit var passwordIv : ImageView
    private lateinit var endIconIv : ImageView
    private lateinit var loader : ProgressBar

    private lateinit var errorTv : NexaBold
    private lateinit var errorGroup : Group


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        inflate(context, R.layout.view_fb_input, this)

        inputContainer = findViewById(R.id.fb_input_container)
        inputSubContainer = findViewById(R.id.fb_input_sub_container)
        inputTil = findViewById(R.id.fb_input_til)
        inputTiet = findViewById(R.id.fb_input_tiet)

        passwordIv = findViewById(R.id.fb_input_password_iv)
        endIconIv = findViewById(R.id.fb_input_end_icon)
        loader = findViewById(R.id.fb_input_loader)

        errorTv = findViewById(R.id.fb_input_error_tv)
        errorGroup = findViewById(R.id.fb_input_error_group)

        // Read with no default style. The TypedArray is recycled in finally, even if a read
        // throws.
        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.FBInputView, 0, 0)

        try {
            hint = typedArray.getString(R.styleable.FBInputView_inputHint) ?: ""
            // input type attribute of FBInputView
            type = typedArray.getInt(1, 0)
        } finally {
            typedArray.recycle()
        }

        inputTiet.inputType = when(type) {
            1 -> InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
            2 -> InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            else -> InputType.TYPE_CLASS_TEXT
        }

        inputTiet.setOnFocusChangeListener { _, focus ->
            setShadowInput(focus)
        }

        inputTiet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun afterTextChanged(s: Editable?) { }
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // A real edit clears both the success and error states before the listener is
                // told. Any validation feedback has to be set again after each change.
                if (!isFromShowPassword) {
                    showError(false)
                    showGood(false)

                    fBInputViewListener?.onTextChanged(inputTiet.text.toString())
                }
                else {
                    // Resetting the flag means only the first text change after a toggle is
                    // skipped.
                    isFromShowPassword = false
                }
            }

        })

        inputTil.hint = hint
        inputTil.startIconDrawable = when(type) {
            1 -> ContextCompat.getDrawable(context, R.drawable.ic_mail_input)
            2 -> ContextCompat.getDrawable(context, R.drawable.ic_password_input)
            3 -> ContextCompat.getDrawable(context, R.drawable.ic_pseudo_input)
            else -> null
        }

        passwordIv.isVisible = type == 2

        // Switches between visible and hidden password input, swaps the eye icon and puts the
        // cursor back at the end of the text.
        passwordIv.setOnClickListener {
            isFromShowPassword = true
            showPassword = !showPassword
            inputTiet.inputType =  (if (showPassword) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD) or InputType.TYPE_CLASS_TEXT
            passwordIv.setImageResource(if (showPassword) R.drawable.eye_off else R.drawable.eye)
            inputTiet.setSelection(inputTiet.text?.length ?: 0)
        }

        // A tap on the end icon clears the field only while showError is set. A lone success check
        // does nothing.
        endIconIv.setOnClickListener {
            if (showError) {
                inputTiet.setText(null)
            }
        }
    }

    /**
     * Without focus the container gets resource 0, which removes its background. With focus, the
     * outline colour follows the same good-over-error priority as setView.
     */
    private fun setShadowInput(focus : Boolean) {
        inputContainer.setBackgroundResource(
            when {
                focus && showGood -> R.drawable.rectangle_stroke_green500a15_8rounded
                focus && showError -> R.drawable.rectangle_stroke_red500a15_8rounded
                focus -> R.drawable.rectangle_stroke_neutral500a15_8rounded
                else -> 0
            }
        )
    }

    fun setListener(fBInputViewListener : FBInputViewListener) {
        this.fBInputViewListener = fBInputViewListener
    }

    /**
     * error wins over spannableString when both are given. If neither is given, the old error text
     * stays but the group is hidden. The click callback is replaced on every call and defaults to
     * doing nothing.
     */
    fun showError(
        show: Boolean,
        error: String = "",
        spannableString: SpannableString? = null,
        onTextErrorClick: () -> Unit ={}
    )
    {
        showError = show

        if (error.isNotEmpty() || spannableString != null) {
            errorTv.text = error.ifEmpty {
                spannableString
            }
        }

        errorTv.setOnClickListener {
            onTextErrorClick()
        }

        errorGroup.isVisible = showError && (error.isNotBlank() || spannableString != null)

        setView()
    }

    fun showLoader(show: Boolean) {
        loader.isVisible = show
    }

    fun showGood(show: Boolean) {
        showGood = show
        setView()
    }

    private fun setView() {
        inputSubContainer.setBackgroundResource(
            when {
                showGood -> R.drawable.rectangle_white_stroke_green500_8_rounded
                showError -> R.drawable.rectangle_white_stroke_red500_8_rounded
                else -> R.drawable.rectangle_white_stroke_neutral300_8_rounded
            }
        )

        inputTil.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(
            context, when {
                showGood -> R.color.green500
                showError -> R.color.red500
                else -> R.color.neutral500
            }
        )))

        endIconIv.setImageResource(if (showGood) R.drawable.ic_check_fat else R.drawable.ic_cross_red)
        endIconIv.isVisible = showGood || showError

        // Refreshes the outer outline so it matches the new state while the field has focus.
        setShadowInput(inputTiet.hasFocus())
    }

    /**
     * Runs the text watcher too, which clears the good and error states and notifies the listener.
     */
    fun setText(text : String) {
        inputTiet.setText(text)
    }

    fun setHint(hint : String) {
        inputTil.hint = hint
    }

    fun getText() : String {
        // Returns an empty string when the editable text is null.
        return inputTiet.editableText?.toString() ?: ""
    }

}
