/*
 * Renders a private tournament's creator row (avatar, pseudo, flag), an optional image and an HTML
 * description inside a card, and adapts the layout to whether an image or a description is
 * present. The constructors inflate the layout and bind the child views, then setData fills the
 * creator row, styles the card, calls setDescription and wires the read-more controls to
 * onClickNextRead. On phones onClickNextRead flips descriptionIsOpen and calls setDescription
 * again; on tablets it opens a dialog fragment instead. setDescription measures lines in a posted
 * block, which decides truncation, read-more visibility and link handling.
 */
package com.seldalin.funbridge.viewutils.privatetournaments

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheDrapeau
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.screens.tournaments.federations.FederationTrnmtDescriptionDialogFragment
import com.seldalin.funbridge.show
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaRegular
import com.seldalin.funbridge.webservices.PrivateTournament
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class PrivateTournamentDescriptionView: ConstraintLayout {
    /**
     * All three constructors inflate the same layout and bind the same views, so the lateinit
     * fields are set before any call to setData.
     */
    constructor(context: Context): super(context) {
        inflate(context, R.layout.private_tournament_description_view, this)
        descriptionGuideline = findViewById(R.id.private_tournaments_descriptin_guideline)
        descriptionCv = findViewById(R.id.private_tournaments_description_cv)
        descriptionIv = findViewById(R.id.private_tournaments_description_iv)
        descriptionContainerCl = findViewById(R.id.private_tournaments_container_cl)
        descriptionInfoIv = findViewById(R.id.private_tournaments_description_info_iv)
        descriptionInfoTv = findViewById(R.id.private_tournaments_description_info_tv)
        descriptionInfoNextTv = findViewById(R.id.private_tournaments_description_info_next_tv)
        descriptionInfoNextIv = findViewById(R.id.private_tournaments_description_info_next_iv)
        separator = findViewById(R.id.private_tournaments_description_separator)
        creatorAvatar = findViewById(R.id.private_tournaments_description_creator_avatar)
        creatorPseudo = findViewById(R.id.private_tournaments_description_creator_pseudo)
        creatorFlag = findViewById(R.id.private_tournaments_description_creator_flag)
    }
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        inflate(context, R.layout.private_tournament_description_view, this)
        descriptionGuideline = findViewById(R.id.private_tournaments_descriptin_guideline)
        descriptionCv = findViewById(R.id.private_tournaments_description_cv)
        descriptionIv = findViewById(R.id.private_tournaments_description_iv)
        descriptionContainerCl = findViewById(R.id.private_tournaments_container_cl)
        descriptionInfoIv = findViewById(R.id.private_tournaments_description_info_iv)
        descriptionInfoTv = findViewById(R.id.private_tournaments_description_info_tv)
        descriptionInfoNextTv = findViewById(R.id.private_tournaments_description_info_next_tv)
        descriptionInfoNextIv = findViewById(R.id.private_tournaments_description_info_next_iv)
        separator = findViewById(R.id.private_tournaments_description_separator)
        creatorAvatar = findViewById(R.id.private_tournaments_description_creator_avatar)
        creatorPseudo = findViewById(R.id.private_tournaments_description_creator_pseudo)
        creatorFlag = findViewById(R.id.private_tournaments_description_creator_flag)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.private_tournament_description_view, this)
        descriptionGuideline = findViewById(R.id.private_tournaments_descriptin_guideline)
        descriptionCv = findViewById(R.id.private_tournaments_description_cv)
        descriptionIv = findViewById(R.id.private_tournaments_description_iv)
        descriptionContainerCl = findViewById(R.id.private_tournaments_container_cl)
        descriptionInfoIv = findViewById(R.id.private_tournaments_description_info_iv)
        descriptionInfoTv = findViewById(R.id.private_tournaments_description_info_tv)
        descriptionInfoNextTv = findViewById(R.id.private_tournaments_description_info_next_tv)
        descriptionInfoNextIv = findViewById(R.id.private_tournaments_description_info_next_iv)
        separator = findViewById(R.id.private_tournaments_description_separator)
        creatorAvatar = findViewById(R.id.private_tournaments_description_creator_avatar)
        creatorPseudo = findViewById(R.id.private_tournaments_description_creator_pseudo)
        creatorFlag = findViewById(R.id.private_tournaments_description_creator_flag)
    }

    /**
     * Receives the owner's playerID and pseudo when the creator avatar is tapped.
     */
    interface PrivateTournamentDescriptionListener {
        fun onClickAvatar(playerID: Long, pseudo: String)
    }

    companion object {
        /**
         * Collapsed line limit on phones; text with more lines is ellipsized and gets a read-more
         * control.
         */
        const val MAX_LINES = 6
        /**
         * Line limit on tablets, where longer text is cut without an ellipsis and read-more opens
         * a dialog.
         */
        const val MAX_LINES_TAB = 7
    }

    private var descriptionGuideline : Guideline? = null
    private var betterLinkMovementMethod: BetterLinkMovementMethod? = null
    /**
     * Phone-only expanded state, toggled in onClickNextRead; while true, setData leaves the
     * displayed description untouched.
     */
    private var descriptionIsOpen = false
    /**
     * Holds the line count measured by the first posted setDescription pass; click-triggered
     * passes keep it, so read-more visibility is judged against that first measurement and not
     * against the currently truncated text.
     */
    private var originalLineCount = Int.MAX_VALUE

    private var descriptionContainerCl : ConstraintLayout? = null
    private lateinit var descriptionIv : ImageView
    private lateinit var descriptionCv : MaterialCardView
    private lateinit var descriptionInfoIv : ImageView
    private lateinit var descriptionInfoTv : NexaRegular
    private lateinit var descriptionInfoNextTv : NexaBold
    private var descriptionInfoNextIv : ImageView? = null

    private lateinit var separator: View

    private lateinit var creatorAvatar: AvatarView
    private lateinit var creatorPseudo: NexaBold
    private lateinit var creatorFlag: ImageView

    /**
     * Can be called more than once; each call rebinds the listeners with this call's description
     * and fragment manager, and a null imageUrl gives the image-less layout.
     */
    fun setData(privateTournament: PrivateTournament, privateTournamentDescriptionListener: PrivateTournamentDescriptionListener, childFragmentManager: FragmentManager, imageUrl: String? = null) {
        val isTab = context.resources.getBoolean(R.bool.isTablette)

        creatorAvatar.setPlayerAvatar(privateTournament.owner, false, false)
        creatorAvatar.setOnClickListener {
            privateTournamentDescriptionListener.onClickAvatar(privateTournament.owner.playerID, privateTournament.owner.pseudo)
        }

        creatorPseudo.text = privateTournament.owner.pseudo

        // An owner with playerID -1 gets no flag; any other id loads the flag bitmap for its
        // countryCode.
        if (privateTournament.owner.playerID == -1L)
            creatorFlag.hide()
        else {
            creatorFlag.show()
            CacheDrapeau.loadBitmap(context, privateTournament.owner.countryCode, creatorFlag)
        }

        // SET DESCRIPTION
        val description = privateTournament.properties.description ?: ""

        // Skipping this while expanded keeps a repeated setData call from collapsing the text the
        // user opened.
        if(!descriptionIsOpen) { setDescription(description) }

        // CARD VIEW
        descriptionCv.strokeWidth = descriptionCv.resources.getDimensionPixelOffset(if (imageUrl != null) R.dimen.dp2 else R.dimen.dp1)
        descriptionCv.setStrokeColor(
        ColorStateList.valueOf(ContextCompat.getColor(
            descriptionCv.context, if (imageUrl != null) R.color.White else R.color.neutral100)))
        // Only on tablets without an image is the info icon pinned to the parent start; on phones
        // the params are written back unchanged.
        if (imageUrl == null) {
            val params = descriptionInfoIv.layoutParams as LayoutParams
            if (isTab)
                params.startToStart = LayoutParams.PARENT_ID
            descriptionInfoIv.layoutParams = params
        }
        // An empty description hides both the info icon and its text.
        descriptionInfoIv.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
        descriptionInfoTv.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE

        // GUIDE LINE
        descriptionGuideline?.let {
            val params = descriptionIv.layoutParams as LayoutParams
            // With no description the image spans to the parent end; otherwise it stops at the
            // guideline.
            params.endToEnd = if (description.isEmpty()) LayoutParams.PARENT_ID else descriptionGuideline?.id ?: LayoutParams.PARENT_ID
            descriptionIv.layoutParams = params
        }
        // The guideline sits at 0 without an image and at half the width with one, so the image
        // takes the left half next to the description.
        descriptionGuideline?.setGuidelinePercent(if (imageUrl == null) 0f else 0.5f)

        // SEPARATOR DESCRIPTION/CREATOR
        separator.visibility = if (imageUrl == null && description.isEmpty())
            if (isTab)
                View.INVISIBLE
            else
                View.GONE
        else View.VISIBLE

        // IMAGE
        if (imageUrl != null) {
            // Glide.with(this) ties the request to this view's lifecycle.
            Glide.with(this).load(imageUrl).into(descriptionIv)
        }
        descriptionIv.visibility = if (imageUrl == null) View.GONE else View.VISIBLE

        // OR-ing the flag adds the underline while keeping the existing paint flags.
        descriptionInfoNextTv.paintFlags = descriptionInfoNextTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The text and the arrow share one handler so either toggles the same state.
        descriptionInfoNextTv.setOnClickListener {
            onClickNextRead(description, childFragmentManager, isTab)
        }
        descriptionInfoNextIv?.setOnClickListener {
            onClickNextRead(description, childFragmentManager, isTab)
        }
    }

    private fun onClickNextRead(description: String, childFragmentManager: FragmentManager, isTab: Boolean) {
        if (isTab) {
            FederationTrnmtDescriptionDialogFragment.newInstance(description).show(childFragmentManager, "FederationTrnmtDescriptionDialogFragment")
        } else {
            // The link movement method is cleared here; the posted block in setDescription
            // installs a new one.
            descriptionInfoTv.movementMethod = null
            // Rotation is chosen from the state before the toggle: opening turns the arrow to 270
            // degrees, closing back to 90.
            descriptionInfoNextIv?.rotation = if (descriptionIsOpen) 90f else 270f
            descriptionIsOpen = !descriptionIsOpen
            descriptionInfoNextTv.text =
                context.getString(if (descriptionIsOpen) R.string.minimize else R.string.readMore)
            setDescription(description, true)
        }
    }

    /**
     * Set the description
     *
     * @param description string
     */
    private fun setDescription(description: String, fromClickNextRead: Boolean = false) {

        // The tablet flag is read again here because setDescription is not given it.
        val context = descriptionInfoTv.context
        val isTab = context.resources.getBoolean(R.bool.isTablette)

        // SET DESCRIPTION
        descriptionInfoTv.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // lineCount is only meaningful once the text is laid out, so the measuring and link setup
        // run in a posted block rather than right after setting the text.
        descriptionInfoTv.post{
            // Example on a phone: a description laid out in 9 lines sets originalLineCount to 9,
            // so in this pass maxLines becomes 6 with an end ellipsis and read-more shows because
            // 9 > 6.
            if (!fromClickNextRead) { originalLineCount = descriptionInfoTv.lineCount }

            if (!isTab) {
                descriptionInfoTv.maxLines =
                    if (descriptionInfoTv.lineCount > MAX_LINES) MAX_LINES else Int.MAX_VALUE
                descriptionInfoTv.ellipsize =
                    if (descriptionInfoTv.lineCount > MAX_LINES) TextUtils.TruncateAt.END else null
                // Visibility uses originalLineCount so the read-more control stays visible while
                // the text is expanded.
                descriptionInfoNextTv.visibility =
                    if (originalLineCount > MAX_LINES) View.VISIBLE else View.GONE
                descriptionInfoNextIv?.let { it.visibility = if (originalLineCount > MAX_LINES) View.VISIBLE else View.GONE }
            } else {
                descriptionInfoTv.maxLines =
                    if (descriptionInfoTv.lineCount > MAX_LINES_TAB) MAX_LINES_TAB else Int.MAX_VALUE
                descriptionInfoNextTv.visibility =
                    if (originalLineCount > MAX_LINES_TAB) View.VISIBLE else View.GONE
            }

            // SET LINK
            betterLinkMovementMethod = if (description.contains("<a href")) BetterLinkMovementMethod.linkifyHtml(descriptionInfoTv)
            else BetterLinkMovementMethod.linkify(Linkify.ALL, descriptionInfoTv)

            // Only single-line text bottom-aligns the icon to the text; for more lines the
            // constraint is not reset here.
            if (descriptionInfoTv.lineCount == 1) {
                val params = descriptionInfoIv.layoutParams as LayoutParams
                params.bottomToBottom = descriptionInfoTv.id
                descriptionInfoIv.layoutParams = params
            }

            betterLinkMovementMethod?.setOnLinkClickListener { _, url ->
                val webAddress =
                    url.replace("”", "").replace("“", "")
                val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(webAddress))
                // Starting only when an activity resolves avoids ActivityNotFoundException when
                // nothing can open the URL.
                if (intent.resolveActivity(descriptionInfoTv.context.packageManager) != null) {
                    context.startActivity(intent)
                }
                // Returning true tells BetterLinkMovementMethod the click was handled, so it does
                // not run its default link action.
                true
            }
        }
    }
}
