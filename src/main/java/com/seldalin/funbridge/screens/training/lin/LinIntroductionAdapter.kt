/*
 * Shows a list of instruction rows plus one trailing button row in a RecyclerView. Each pair's
 * first string picks the row kind in getItemViewType, and its second string is the content: a
 * comma-separated card list for image rows, or text for title and text rows. onCreateViewHolder
 * builds the view for a kind in code, or inflates the button layout. onBindViewHolder fills
 * recycled holders, loading card images with Glide and styling text through TextUtils. A click on
 * the button is passed to the Listener.
 */
package com.seldalin.funbridge.screens.training.lin

import android.content.Context
import android.util.Pair
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.seldalin.funbridge.R
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.TextUtils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaXBold

/**
 * The adapter count is always one more than the number of instructions, because the last position
 * is the button row. A null or empty buttonName keeps that row but hides the button.
 */
class LinIntroductionAdapter(private val context: Context,
                             private val listener: Listener,
                             private val instructions: List<Pair<String, String>>,
                             private val buttonName: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Computed once from the screen density and reused in every card image path, so all images for
     * this adapter come from the same density folder.
     */
    private val density: String = UtilsKT.getDensityString(context.resources.displayMetrics.density)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            MULTIPLE_IMAGE_VIEW -> {
                val linearLayout = LinearLayout(parent.context)
                linearLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                linearLayout.gravity = Gravity.CENTER
                linearLayout.orientation = LinearLayout.HORIZONTAL
                return MultipleImageViewHolder(linearLayout)
            }
            TEXT_VIEW, TEXT_VIEW_CENTERED -> {
                val text = NexaBold(parent.context)
                // Only the centered variant gets a full-width layout, so its horizontal centering
                // has room to take effect; plain text rows keep their default layout params.
                if (viewType == TEXT_VIEW_CENTERED) {
                    text.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    text.gravity = Gravity.CENTER_HORIZONTAL
                }
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                text.setTextColor(ContextCompat.getColor(text.context, R.color.neutral500))
                return TextViewHolder(text)
            }
            TITLE_VIEW -> {
                // The top margin comes from getDimension truncated to an int, while the padding
                // uses getDimensionPixelSize, which rounds.
                val separator = context.resources.getDimension(R.dimen.dp10).toInt()
                val padding = context.resources.getDimensionPixelSize(R.dimen.dp9)
                val text = NexaXBold(parent.context)
                val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.topMargin = separator
                text.layoutParams = layoutParams
                text.gravity = Gravity.CENTER_HORIZONTAL
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                text.setTextColor(ContextCompat.getColor(text.context, R.color.blue800))
                text.setPadding(0, padding, 0, padding)
                return TextViewHolder(text)
            }
            BOTTOM_BUTTON -> {
                val v = LayoutInflater.from(context).inflate(R.layout.green_button, parent, false)
                return ButtonViewHolder(v)
            }
            else -> return ImageViewHolder(ImageView(parent.context))
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            MULTIPLE_IMAGE_VIEW -> {
                val padding = context.resources.getDimensionPixelSize(R.dimen.dp5)
                // A trailing comma yields an empty last element that dropLastWhile removes, so
                // "a,b," gives two images, not three. Interior empty entries such as "a,,b" are
                // kept.
                val cards = instructions[position].second!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                val holder = viewHolder as MultipleImageViewHolder
                // Holders are recycled, so the image views from an earlier binding must be cleared
                // before adding new ones, or the images would pile up.
                holder.mLinear.removeAllViews()
                for (card in cards) {
                    // Dashes in a card name become underscores before it is used in the image
                    // path, e.g. "x-y" becomes "x_y".
                    val card2 = card.replace("-".toRegex(), "_")
                    val imageView = ImageView(context)
                    // Weight 1 gives each card an equal share of the row width.
                    imageView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    imageView.setPadding(padding, padding, padding, padding)
                    // The signature is part of Glide's cache key, so changing it makes Glide fetch
                    // fresh images instead of reusing cached ones.
                    Glide.with(context)
                            .load("https://res.cloudinary.com/example-account/image/upload/lin/$density/$card2.png")
                            .signature(ObjectKey("3"))
                            .centerInside()
                            .override(Target.SIZE_ORIGINAL)
                            .into(imageView)
                    holder.mLinear.addView(imageView)
                }
            }
            TITLE_VIEW -> {
                val text = instructions[position].second
                (viewHolder as TextViewHolder).mText.text = TextUtils.formatIntroductionString(context, text, R.color.blue800)
            }
            TEXT_VIEW -> {
                val text = instructions[position].second
                (viewHolder as TextViewHolder).mText.text = TextUtils.formatIntroductionString(context, text, R.color.blue800)
            }
            BOTTOM_BUTTON -> {
                // show and hide are both needed because a recycled holder may keep the visibility
                // from its last binding.
                if (!buttonName.isNullOrEmpty()) {
                    with((viewHolder as ButtonViewHolder).mButton) {
                        show()
                        text = buttonName
                        setOnClickListener { listener.onIntroductionBtnClicked() }
                    }
                } else (viewHolder as ButtonViewHolder).mButton.hide()
            }
            TEXT_VIEW_CENTERED -> {
                val mText = (viewHolder as TextViewHolder).mText
                // Gravity is set again on bind even though the holder was created centered.
                mText.gravity = Gravity.CENTER_HORIZONTAL
                mText.text = TextUtils.formatIntroductionString(mText.context, instructions[position].second, R.color.blue800)
            }
        }
    }

    /**
     * Order matters: the button check comes first, so instructions is never indexed at position ==
     * size. A key holding both "image" and "title" becomes an image row. "centered-text" must
     * match exactly, and any other key falls back to plain text.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // The extra row after the instructions holds the button
            position == instructions.size -> {
                BOTTOM_BUTTON
            }
            instructions[position].first!!.contains("image") -> {
                MULTIPLE_IMAGE_VIEW
            }
            instructions[position].first!!.contains("title") -> {
                TITLE_VIEW
            }
            instructions[position].first == "centered-text" -> {
                TEXT_VIEW_CENTERED
            }
            else -> {
                TEXT_VIEW
            }
        }
    }

    override fun getItemCount(): Int {
        return instructions.size + 1
    }

    /**
     * Gets the button row's click. It is only attached when buttonName is non-empty.
     */
    interface Listener {
        fun onIntroductionBtnClicked()
    }

    class TextViewHolder(var mText: TextView) : RecyclerView.ViewHolder(mText)

    class ImageViewHolder(var mImage: ImageView) : RecyclerView.ViewHolder(mImage)

    class MultipleImageViewHolder(var mLinear: LinearLayout) : RecyclerView.ViewHolder(mLinear)

    class ButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looks up the button by id inside the inflated layout, and casts it to NexaBoldButton.
         */
        var mButton: NexaBoldButton = itemView.findViewById<View>(R.id.green_button) as NexaBoldButton
    }

    companion object {
        const val IMAGE_VIEW = 0
        const val MULTIPLE_IMAGE_VIEW = 1
        const val TITLE_VIEW = 2
        const val TEXT_VIEW = 3
        const val BOTTOM_BUTTON = 4
        const val TEXT_VIEW_CENTERED = 5
    }
}
