/*
 * Kotlin extension helpers used across the screens. They show and hide views with an optional
 * fade, suspend a coroutine until a click or an animation end, convert dp to px, set dp margins,
 * find an ancestor by id, place images over text placeholders, turn an AutoCompleteTextView into a
 * fixed drop-down, and read Bundles and fragment results in an API-aware way. The fade helpers and
 * awaitEnd each replace the one listener of a view's animator, so when two of them run on the same
 * view only the last listener stays. Fragment results go through the parent fragment manager, so a
 * sender and its listener must share that manager.
 */
package com.seldalin.funbridge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Filter
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.Serializable
import kotlin.coroutines.resume

// region visibility

/** VISIBLE; with a duration the view fades in. */
fun View.show(duration: Long = 0) {
    visibility = View.VISIBLE
    if (duration > 0) {
        alpha = 0f
        // Clearing the listener drops one left by an earlier hide(), which would otherwise set the
        // view GONE again when this fade-in ends.
        animate().alpha(1f).setDuration(duration).setListener(null)
    }
}

/** GONE; with a duration the view fades out first. */
fun View.hide(duration: Long = 0) {
    if (duration > 0) {
        animate().alpha(0f).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The listener removes itself first so later animations on this view don't hide it
                // again. Alpha goes back to 1 so a later plain show() is not left transparent.
                animate().setListener(null)
                visibility = View.GONE
                alpha = 1f
            }
        })
    } else {
        visibility = View.GONE
    }
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

// endregion

// region coroutines

/** Suspends until the view is clicked (the lesson steps wait for the player's tap on it). */
suspend fun View.awaitView() = suspendCancellableCoroutine<Unit> { cont ->
    setOnClickListener {
        // The listener is cleared on the first tap, so one click resumes only once; the isActive
        // check skips a continuation that was already cancelled.
        setOnClickListener(null)
        if (cont.isActive) cont.resume(Unit)
    }
    // On cancellation the listener is removed, so a later tap does nothing.
    cont.invokeOnCancellation { setOnClickListener(null) }
}

/**
 * The JVM name differs because this function and the extension above would otherwise have the same
 * JVM signature.
 */
@JvmName("awaitViewOf")
suspend fun awaitView(view: View) = view.awaitView()

/** Suspends until the started animation ends; cancelling the coroutine cancels the animation. */
suspend fun ViewPropertyAnimator.awaitEnd() = suspendCancellableCoroutine<Unit> { cont ->
    cont.invokeOnCancellation { cancel() }
    setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            setListener(null)
            // cancel() from the cancellation hook also ends the animation and reaches this
            // callback; isActive then keeps the cancelled continuation from being resumed.
            if (cont.isActive) cont.resume(Unit)
        }
    })
}

// endregion

// region dimensions

/** dp to px with the system density, e.g. 20.getPx(). */
fun getPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * The JVM name avoids a clash with getPx(Int), which has the same JVM signature. The result is
 * truncated: at density 2.625, 20 dp is 52.5 px, which becomes 52.
 */
@JvmName("intGetPx")
fun Int.getPx(): Int = getPx(this)

fun dpToPx(dp: Int): Int = getPx(dp)

/**
 * Uses the view's own display metrics and keeps the fraction, unlike dpToPx(Int).
 */
fun dpToPx(view: View, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.resources.displayMetrics)

/** Sets the given margins, in dp; null leaves a margin unchanged. */
fun View.margin(left: Float? = null, top: Float? = null, right: Float? = null, bottom: Float? = null,
                start: Float? = null, end: Float? = null) {
    // A view whose layout params carry no margins is left unchanged.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    left?.let { params.leftMargin = dpToPx(this, it).toInt() }
    top?.let { params.topMargin = dpToPx(this, it).toInt() }
    right?.let { params.rightMargin = dpToPx(this, it).toInt() }
    bottom?.let { params.bottomMargin = dpToPx(this, it).toInt() }
    start?.let { params.marginStart = dpToPx(this, it).toInt() }
    end?.let { params.marginEnd = dpToPx(this, it).toInt() }
    // Assigning the params back requests a new layout so the new margins take effect; each margin
    // is truncated to whole pixels.
    layoutParams = params
}

// endregion

// region views

/** The nearest ancestor with this id, or null. */
fun View.findParentById(id: Int): View? {
    var current = parent
    // The walk stops at the first parent that is not a View, such as the view root, and it starts
    // at the parent, so the view itself is never matched.
    while (current is View) {
        if (current.id == id) return current
        current = current.parent
    }
    return null
}

/** Sets the listener on every view referenced by the group. */
fun Group.setAllOnClickListener(listener: View.OnClickListener?) {
    // Looks up from the root view, so only referenced views in the same hierarchy are reached; ids
    // that are not found are skipped.
    referencedIds.forEach { id -> rootView.findViewById<View>(id)?.setOnClickListener(listener) }
}

fun TextView.underline() {
    // OR-ing keeps the other paint flags.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

/** Replaces every occurrence of [placeholder] in the text by the image, sized width x height px. */
fun TextView.addImage(placeholder: String, @DrawableRes drawableRes: Int, width: Int, height: Int) {
    // mutate() makes the bounds set below apply to this drawable only, not to the one other users
    // of the same resource share.
    ContextCompat.getDrawable(context, drawableRes)?.let { addImage(placeholder, it.mutate(), width, height) }
}

fun TextView.addImage(placeholder: String, bitmap: Bitmap?, width: Int, height: Int) {
    if (bitmap != null) addImage(placeholder, BitmapDrawable(resources, bitmap), width, height)
}

private fun TextView.addImage(placeholder: String, drawable: Drawable, width: Int, height: Int) {
    // When the placeholder is absent the text and its spans stay as they were.
    var start = text.indexOf(placeholder)
    if (start < 0) return
    drawable.setBounds(0, 0, width, height)
    val ssb = SpannableStringBuilder(text)
    // Each search starts after the end of the previous match, so overlapping matches are skipped:
    // in "xxx" with placeholder "xx", only the first two characters become an image. Every span
    // shares one drawable with the same bounds.
    while (start >= 0) {
        ssb.setSpan(ImageSpan(drawable), start, start + placeholder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = text.indexOf(placeholder, start + placeholder.length)
    }
    setText(ssb, TextView.BufferType.SPANNABLE)
}

/**
 * Makes the field a drop-down picker of [values] (all of them are always offered, whatever the
 * current text). [disabled] locks the picker; a tap clears the focus of [fieldsToUnfocus] and
 * hides the keyboard before opening the list.
 */
fun AutoCompleteTextView.toDropDown(context: Context, values: List<String>, disabled: Boolean = false, vararg fieldsToUnfocus: View) {
    val choices = values
    // The adapter's filter always returns every choice, so typing never narrows the list and
    // showDropDown always lists all values.
    setAdapter(object : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, choices) {
        override fun getFilter(): Filter = object : Filter() {
            override fun performFiltering(constraint: CharSequence?) =
                FilterResults().apply { this.values = choices; count = choices.size }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) = notifyDataSetChanged()
        }
    })
    isEnabled = !disabled
    // Other fields lose focus and the keyboard is hidden before the list opens, so the keyboard
    // does not cover the list.
    setOnClickListener {
        fieldsToUnfocus.forEach { it.clearFocus() }
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(windowToken, 0)
        showDropDown()
    }
}

// endregion

// region bundles and fragment results

inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializable(key, T::class.java)
    else getSerializable(key) as? T

fun Fragment.setFragmentResult(requestKey: String, result: Bundle) =
    parentFragmentManager.setFragmentResult(requestKey, result)

fun Fragment.setFragmentResultListener(requestKey: String, listener: (requestKey: String, bundle: Bundle) -> Unit) =
    parentFragmentManager.setFragmentResultListener(requestKey, this, FragmentResultListener { key, bundle -> listener(key, bundle) })

// endregion
