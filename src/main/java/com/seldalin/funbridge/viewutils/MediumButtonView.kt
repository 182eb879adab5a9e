/*
 * A ConstraintLayout-based compound button that inflates its own layout and fills an icon, title,
 * subtitle, arrow, counter and background from XML attributes. The constructor reads the
 * attributes and recycles the array. It then routes each value through the same setters callers
 * use later, so a part hides whenever its value is absent (a zero resource or empty text). Click
 * handling can wrap the caller's listener so that it runs only after a press animation ends.
 */
package com.seldalin.funbridge.viewutils

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.ViewMediumButtonBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils

class MediumButtonView : ConstraintLayout{
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view. As a
     * property initializer it runs before the constructor body, so binding is ready when the
     * setters are called there.
     */
    private val binding = ViewMediumButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private var title: CharSequence? = null
    /**
     * Zero means no color was given, and the constructor then leaves the title color and the icon
     * tint as they are.
     */
    private var titleColor : Int = 0
    private var subTitle: CharSequence? = null
    private var subTitleColor : Int = 0
    /**
     * Zero means no icon, and setButtonIcon then hides the icon view.
     */
    private var icon : Int = 0
    private var arrowVisibility : Boolean = false
    /**
     * Zero makes setBackground fall back to rectangle_white_16_rounded.
     */
    private var backgroundRes : Int = 0

    /**
     * Assigned only on the animated path of setOnClickListener, in the same call that installs the
     * wrapper that reads it.
     */
    lateinit var afterClickListener : OnClickListener

    /**
     * Both shorter constructors chain to the three-argument one; with null attrs every attribute
     * read returns its default.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The last two arguments are 0, so no default style is applied, even when a defStyleAttr
        // was passed to the constructor.
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MediumButtonView,
            0, 0
        )

        try {
            title  = array.getText(R.styleable.MediumButtonView_mediumButtonText)
            titleColor = array.getColor(R.styleable.MediumButtonView_mediumButtonTextColor, 0)
            subTitle  = array.getText(R.styleable.MediumButtonView_mediumButtonSubText)
            subTitleColor = array.getColor(R.styleable.MediumButtonView_mediumButtonSubTextColor, 0)
            icon = array.getResourceId(R.styleable.MediumButtonView_mediumButtonIcon, 0)
            arrowVisibility = array.getBoolean(R.styleable.MediumButtonView_mediumButtonArrow, false)
            backgroundRes = array.getResourceId(R.styleable.MediumButtonView_mediumButtonBackground, 0)
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws; the values
            // were already copied into fields.
            array.recycle()
        }

        setButtonIcon(icon)
        // A missing text attribute leaves title null, which is passed on as an empty string so
        // the title hides.
        setButtonText(title?.toString() ?: "")
        setButtonSubText(subTitle)
        setArrowVisibility(arrowVisibility)
        setBackground(backgroundRes)

        // Zero counts as "no color", so an attribute of #00000000, whose value is 0, is skipped
        // too.
        if(titleColor!=0) {
            binding.mediumButtonTitle.setTextColor(titleColor)
            // The same color tints the icon, so the icon and the title match.
            ImageViewCompat.setImageTintList(binding.mediumButtonIcon, ColorStateList.valueOf(titleColor))
        }
    }


    /**
     * A non-null listener with the animation flag on is stored and replaced by a wrapper that
     * plays R.anim.clic and calls the stored listener when the animation ends. Any other case goes
     * straight to super, where null clears the listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        if(l != null && Utils.ANIM_CLIC_BOUTON_ACTIVATED) {
            afterClickListener = l
            super.setOnClickListener {
                val animation = AnimationUtils.loadAnimation(context, R.anim.clic)
                animation.setAnimationListener(object : AnimListener() {
                    override fun onAnimationEnd(animation: Animation) {
                        // post runs the callback on a later pass of the message loop rather than
                        // inside the animation callback.
                        post {
                            afterClickListener.onClick(this@MediumButtonView)
                            // cancelPendingInputEvents exists only from API 19 (KITKAT), hence the
                            // version check.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                //clean queue to avoid ghost clic
                                cancelPendingInputEvents()
                            }
                        }
                    }
                })
                startAnimation(animation)
            }
        } else {
            super.setOnClickListener(l)
        }
        // Focusability follows whether a listener is set, so passing null also takes focus away.
        isFocusable = l != null
    }

    fun setButtonIcon(res: Int) {
        if (res != 0) {
            binding.mediumButtonIcon.show()
            binding.mediumButtonIcon.setImageResource(res)
        } else
            binding.mediumButtonIcon.hide()
    }

    fun setButtonText(text: String) {
        // An empty title hides the view and a later non-empty one shows it again.
        if (text.length > 0) {
            binding.mediumButtonTitle.text = text
            binding.mediumButtonTitle.show()
        } else
            binding.mediumButtonTitle.hide()
    }

    /**
     * Unlike setButtonText, this accepts null, and null or empty text hides the subtitle.
     */
    fun setButtonSubText(text: CharSequence?) {
        if (text == null || text.isEmpty()) {
            binding.mediumButtonSubtitle.hide()
        } else {
            binding.mediumButtonSubtitle.text = text
            binding.mediumButtonSubtitle.show()
        }
    }

    private fun setArrowVisibility(visibility: Boolean) {
        if (visibility)
            binding.mediumButtonArrow.show()
        else
            binding.mediumButtonArrow.hide()
    }

    /**
     * The background goes on the inner llMediumButton view, not on this view itself.
     */
    private fun setBackground(res: Int) {
        if (res != 0) {
            binding.llMediumButton.setBackgroundResource(res)
        } else
            binding.llMediumButton.setBackgroundResource(R.drawable.rectangle_white_16_rounded)
    }

    /**
     * Each call overwrites the counter text and shows it; it stays visible until hideCountNumber.
     */
    fun setCountNumber(count: Int) {
        binding.mediumButtonCounter.text = count.toString()
        binding.mediumButtonCounter.show()
    }

    fun hideCountNumber() {
        binding.mediumButtonCounter.hide()
    }

    /**
     * Disabled views do not handle clicks; alpha fades to 0.3 over 500 ms, and enable reverses it
     * to 1.
     */
    fun disable() {
        isEnabled = false
        animate().setDuration(500).setStartDelay(0).alpha(0.3f).start()
    }

    fun enable() {
        isEnabled = true
        animate().setDuration(500).setStartDelay(0).alpha(1f).start()
    }

    /**
     * Returns true whatever super returns, so the click is always reported as handled.
     */
    override fun performClick() : Boolean{
        super.performClick()
        return true
    }
}
