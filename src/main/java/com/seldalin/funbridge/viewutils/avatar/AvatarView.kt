/*
 * Shows a round player avatar inside a clickable layout that inflates view_avatar. The
 * constructors bind the child views, and init applies the XML attributes for flag size and
 * visibility, the check mark, the connected dot and the ellipse margin. It also clips the view to
 * an oval. setPlayerAvatar is the main entry point: it clears the previous image and any Glide
 * request, then shows a bundled drawable for reserved IDs, or else initials or a remote image with
 * initials as the fallback, and finally sets the flag, the connected dot and the ring. Setter-only
 * flags take effect only on the next setPlayerAvatar call.
 */
package com.seldalin.funbridge.viewutils.avatar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheDrapeau
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.margin
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.buttons.ConstraintLayoutButton
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.SubscriptionPlan

/**
 * Reserved negative player IDs: setPlayerAvatar maps each of them to a bundled drawable instead of
 * loading a remote avatar.
 */
private const val ALL_AVATAR_CONSTANT : Long = -123456
private const val ARGYNE_AVATAR_CONSTANT : Long = -2
private const val FUNBRIDGE_AVATAR_CONSTANT : Long = -1
private const val EMPTY_PLAYER_AVATAR_CONSTANT : Long = -300792
private const val ALL_FOUR_PLAYER_AVATAR_CONSTANT : Long = -987654321
private const val CHAMPIONSHIP_TEAM_CONSTANT : Long = -887799665544
private const val CHAMPIONSHIP_EMPTY_PLAYER_CONSTANT : Long = -899665544

class AvatarView : ConstraintLayoutButton {

    /**
     * Holds the ID of the last player passed to setPlayerAvatar; the starting value matches none
     * of the reserved IDs above.
     */
    var playerID = -123L

    private lateinit var container: ConstraintLayout
    var avatarIv: ImageView? = null
    private lateinit var countTv: NexaBold
    private var flagIv: ImageView? = null
    /**
     * These flags are filled from XML in init and read again by setPlayerAvatar, so changing them
     * through the setters affects only later calls.
     */
    private var isFlagVisible = true
    private var isFlagDynamicSize = true
    private var viewConnected: View? = null
    private var viewCheck: ImageView? = null
    private var viewTarget: ImageView? = null
    private var isCheckVisible = false
    private var backgroundIv: ImageView? = null
    private var isBigFlag = false
    private var isLittleFlag = false
    private var isLargeEllipse = false
    /**
     * Font size handed to the initials bitmap; it is 0 unless set by the text_size attribute or by
     * setAvatarSize (10 for small, 16 for large).
     */
    private var textSize = 0f
    private var isConnectedVisible = true

    /**
     * Both constructors inflate the same layout into this view and bind the children before init
     * runs, because init reads flagIv, viewCheck and avatarIv.
     */
    constructor(context: Context) : super(context) {
        val view = ConstraintLayoutButton.inflate(this.context, R.layout.view_avatar, this)
        container = view.findViewById(R.id.avatar_container)
        avatarIv = view.findViewById(R.id.avatar_image)
        countTv = view.findViewById(R.id.avatar_count)
        flagIv = view.findViewById(R.id.avatar_drapeau)
        viewConnected = view.findViewById(R.id.avatar_connected)
        viewCheck = view.findViewById(R.id.avatar_check_iv)
        viewTarget = view.findViewById(R.id.avatar_target_iv)
        backgroundIv = view.findViewById(R.id.avatar_background)
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = ConstraintLayoutButton.inflate(this.context, R.layout.view_avatar, this)
        container = view.findViewById(R.id.avatar_container)
        avatarIv = view.findViewById(R.id.avatar_image)
        countTv = view.findViewById(R.id.avatar_count)
        flagIv = view.findViewById(R.id.avatar_drapeau)
        viewConnected = view.findViewById(R.id.avatar_connected)
        viewCheck = view.findViewById(R.id.avatar_check_iv)
        viewTarget = view.findViewById(R.id.avatar_target_iv)
        backgroundIv = view.findViewById(R.id.avatar_background)
        init(context, attrs)
    }

    /**
     * With attrs left null, as in the one-argument constructor, every getter returns its default:
     * flag visible, dynamic size, no check mark, connected dot allowed. recycle sits in finally so
     * the TypedArray is released even if a read throws.
     */
    private fun init(context: Context, attrs: AttributeSet? = null) {
        val array = context.theme.obtainStyledAttributes(
                attrs, R.styleable.AvatarView, 0, 0
        )
        try {
            isFlagVisible = array.getBoolean(R.styleable.AvatarView_is_flag_visible, true)
            isLittleFlag = array.getBoolean(R.styleable.AvatarView_is_little_flag, false)
            isBigFlag = array.getBoolean(R.styleable.AvatarView_is_big_flag, false)
            isFlagDynamicSize = array.getBoolean(R.styleable.AvatarView_is_flag_dynamic_size, true)
            isLargeEllipse = array.getBoolean(R.styleable.AvatarView_is_large_ellipse, false)
            textSize = array.getFloat(R.styleable.AvatarView_text_size, 0f)
            isCheckVisible = array.getBoolean(R.styleable.AvatarView_is_check_visible, false)
            isConnectedVisible = array.getBoolean(R.styleable.AvatarView_is_connected_visible, true)
        } finally {
            array.recycle()
        }

        flagIv?.let {
            it.visibility = if (isFlagVisible) View.VISIBLE else View.GONE
            // Branch order decides ties: a little flag wins over a big one, and the forced width
            // applies only when neither is set. For example, with both little and big true, the
            // flag gets the little width.
            it.maxWidth = it.resources.getDimension(
                when {
                    isLittleFlag -> R.dimen.my_account_little_flag_width
                    isBigFlag -> R.dimen.my_account_big_flag_width
                    !isFlagDynamicSize -> R.dimen.my_account_force_flag_width
                    else -> R.dimen.my_account_flag_width
                }
            ).toInt()
        }

        viewCheck?.visibility = if (!isCheckVisible) View.GONE else View.VISIBLE

        setLargeEllipse(isLargeEllipse)
        // The oval reads width and height each time the outline is requested, so it follows later
        // resizes; it is only installed on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setOval(0, 0, width, height)
                }
            }
        }
    }

    /**
     * Divides by screen density, e.g. 12 px at density 3 gives 4.
     */
    private fun convertPxToDp(context: Context, px: Float): Float {
        return px / context.resources.displayMetrics.density
    }

    fun setLargeEllipse(isLargeEllipse: Boolean) {
        val margin = if (isLargeEllipse) R.dimen.large_margin_ellipse_avatar else R.dimen.margin_ellipse_avatar
        // getDimension returns pixels, so the margin is divided by density before it is passed to
        // the margin extension.
        val marginInDp = convertPxToDp(context, resources.getDimension(margin))
        avatarIv?.margin(marginInDp, marginInDp, marginInDp, marginInDp)
    }

    /**
     * Resets first so that a Glide load still in flight cannot replace the anonymous image; the
     * flag and the connected dot are hidden as well.
     */
    fun setAnonymousAvatar() {
        resetAvatar()
        avatarIv?.setImageResource(R.drawable.anonymous_avatar)
        flagIv?.hide()
        viewConnected?.hide()
    }

    /**
     * Resizes only the container, not the image or the count text; the new textSize applies only
     * to initials drawn after this call.
     */
    fun setAvatarSize(smallAvatar: Boolean) {
        val avatarSizeBig = context.resources.getDimension(R.dimen.dp40).toInt()
        val avatarSizeSmall = context.resources.getDimension(R.dimen.dp24).toInt()

        val paramsContainer = container.layoutParams as ConstraintLayout.LayoutParams
        paramsContainer.width = if (smallAvatar) avatarSizeSmall else avatarSizeBig
        paramsContainer.height = if (smallAvatar) avatarSizeSmall else avatarSizeBig
        container.layoutParams = paramsContainer

        textSize = if (smallAvatar) 10f else 16f
    }

    fun setTarget() {
        viewTarget?.show()
    }

    /**
     * Sizes the container to 40dp or 24dp and the count badge to 36dp or 20dp, then shows the
     * count with a plus sign, e.g. 5 becomes "+5", over a green100 image. No method here hides
     * countTv again.
     */
    fun setCountAvatar(count: Int, smallAvatar: Boolean = false) {
        val avatarSizeBig = context.resources.getDimension(R.dimen.dp40).toInt()
        val avatarSizeBigCount = context.resources.getDimension(R.dimen.dp36).toInt()
        val avatarSizeSmall = context.resources.getDimension(R.dimen.dp24).toInt()
        val avatarSizeSmallCount = context.resources.getDimension(R.dimen.dp20).toInt()

        val paramsContainer = container.layoutParams as ConstraintLayout.LayoutParams
        paramsContainer.width = if (smallAvatar) avatarSizeSmall else avatarSizeBig
        paramsContainer.height = if (smallAvatar) avatarSizeSmall else avatarSizeBig
        container.layoutParams = paramsContainer

        countTv.show()
        val paramsCount = countTv.layoutParams as ConstraintLayout.LayoutParams
        paramsCount.width = if (smallAvatar) avatarSizeSmallCount else avatarSizeBigCount
        paramsCount.height = if (smallAvatar) avatarSizeSmallCount else avatarSizeBigCount
        countTv.layoutParams = paramsCount
        countTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (smallAvatar) 10f else 16f)
        countTv.setTextColor(ContextCompat.getColor(countTv.context, R.color.green800))
        countTv.text = String.format("+%s", count)

        avatarIv?.setImageResource(R.color.green100)
    }

    /**
     * Passes a null URL, so loadAvatar builds the URL from the player ID.
     */
    fun setPlayerAvatar(player: PlayerLight, isConnected: Boolean = true, setCountryCode: Boolean = true) {
        setPlayerAvatar(player, isConnected, setCountryCode, null)
    }

    /**
     * The country code and the connected state are read from the player before the reset, and they
     * are forced to null or false when the caller disables them.
     */
    fun setPlayerAvatar(player: PlayerLight, isConnected: Boolean = true, setCountryCode: Boolean = true, avatarUrl: String? = "") {
        playerID = player.playerId
        val countryCode = if (setCountryCode) player.countryCode else null
        val connected = if (isConnected) player.connected else false
        resetAvatar()
        val context = context ?: return
        // A reserved ID returns its drawable; any other ID gives -1, which means the image must
        // come from the player's pseudo.
        val imageResource = when (player.playerId) {
            FUNBRIDGE_AVATAR_CONSTANT -> R.drawable.avatar_funbridge
            ALL_FOUR_PLAYER_AVATAR_CONSTANT -> R.drawable.ic_no_player
            EMPTY_PLAYER_AVATAR_CONSTANT -> R.drawable.icon_teamplayer
            CHAMPIONSHIP_EMPTY_PLAYER_CONSTANT -> R.drawable.championship_team
            CHAMPIONSHIP_TEAM_CONSTANT -> R.drawable.chatroom_empty_player
            ARGYNE_AVATAR_CONSTANT -> R.drawable.ic_avatar_argine
            ALL_AVATAR_CONSTANT -> R.drawable.ic_avatars_all
            else -> -1
        }

        if (imageResource != -1) {
            avatarIv?.setImageResource(imageResource)
        } else {
            // A null or blank pseudo leaves the cleared avatar empty. Players without an avatar
            // flag get initials, and the rest get a remote load.
            var pseudo = player.pseudo
            if (!pseudo.isNullOrBlank()) {
                if (!player.avatar) {
                    handleAvatar(pseudo)
                } else {
                   loadAvatar(player.playerId, pseudo, avatarUrl)
                }
            }
        }

        // The ARGYNE ID never shows a flag, even with a country code; for other players
        // isFlagVisible still has the final say.
        if (countryCode.isNullOrEmpty() || player.playerId == ARGYNE_AVATAR_CONSTANT) {
            flagIv?.visibility = View.GONE
        } else {
            CacheDrapeau.loadBitmap(context, countryCode, flagIv)
            flagIv?.visibility = if (isFlagVisible) VISIBLE else GONE
        }

        // The dot needs all three: a connected player, an ID other than ARGYNE, and
        // isConnectedVisible. The !! throws if the layout has no avatar_connected view.
        viewConnected!!.visibility = if (connected && player.playerId != ARGYNE_AVATAR_CONSTANT && isConnectedVisible) View.VISIBLE else View.GONE

        // Any non-empty userStatus takes priority over the subscription. An exact match on an enum
        // name gives the funbridge ring, and an unmatched status gives the plain white circle even
        // for premium players.
        if (!player.userStatus.isNullOrEmpty()) {
            var userHasAStatus = false
            for (status in PlayerLight.UserStatus.values()) {
                if (status.name == player.userStatus) {
                    userHasAStatus = true
                    break
                }
            }
            if (userHasAStatus) {
                backgroundIv?.let {
                    it.setImageResource(R.drawable.ellipse_funbridge)
                    it.setBackgroundResource(0)
                }
            } else {
                backgroundIv?.let {
                    it.setBackgroundResource(R.drawable.circle_white_match)
                    it.setImageResource(0)
                }
            }
        } else if (player.subscriptionPlan == SubscriptionPlan.PREMIUM || player.subscriptionPlan == SubscriptionPlan.PREMIUM_PLUS) {
            backgroundIv?.let {
                it.setImageResource(if (player.subscriptionPlan == SubscriptionPlan.PREMIUM) R.drawable.ellipse_silver else R.drawable.ellipse_gold)
                it.setBackgroundResource(0)
            }
        } else {
            backgroundIv?.let {
                it.setBackgroundResource(R.drawable.circle_white_match)
                it.setImageResource(0)
            }
        }
    }

    /**
     * Posted so that the size is read after pending layout. Taking the max over three layout
     * params skips the negative MATCH_PARENT (-1) and WRAP_CONTENT (-2) values; e.g. -1, a
     * container of 120 px, and -1 give 120.
     */
    private fun handleAvatar(pseudo: String) {
        avatarIv?.post {
            val size = maxOf(layoutParams.width, container.layoutParams.width, avatarIv!!.layoutParams.width)
            val sizeH = maxOf(layoutParams.height, container.layoutParams.height, avatarIv!!.layoutParams.height)
            val bitmap = UtilsKT.setInitialsBitmap(context, pseudo, size, sizeH, textSize)
            avatarIv!!.setImageBitmap(bitmap)
        }
    }

    @SuppressLint("CheckResult")
    private fun loadAvatar(id: Long, pseudo: String, avatarUrl: String?) {
        // A null or empty avatarUrl falls back to the player-avatar endpoint formatted with the
        // ID.
        val url = if(avatarUrl.isNullOrEmpty()) String.format(URL.getUrl(URL.Url.GETPLAYERAVATAR), id) else avatarUrl
        val uri = Uri.parse(url)

        avatarIv?.let {
            Glide.with(context)
                    .load(uri)
                    .listener(object : RequestListener<Drawable?> {
                        // When the load fails, the initials are drawn instead, posted to the
                        // view's thread. Returning false lets Glide go on to its normal failure
                        // handling on the target.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                            post {
                                handleAvatar(pseudo)
                            }
                            return false
                        }

                        // Returning false lets Glide set the loaded drawable on the ImageView
                        // itself.
                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            return false
                        }
                    })
                    .into(it)
        }
    }

    /**
     * Displays a round image loaded from the given URL.
     */
    fun loadFromURL(url: String?) {
        // Clears any earlier request first, so a slower previous load cannot overwrite this one.
        resetAvatar()

        avatarIv?.let {
            // circleCrop rounds the bitmap itself, and the group icon shows until the load ends.
            val options = RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.icon_conv_group)

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(it)
        }

    }

    /**
     * Cancels the Glide request on avatarIv and blanks its image and background, then restores the
     * white circle ring. The flag, the dot and the count are left untouched.
     */
    private fun resetAvatar() {
        avatarIv?.let {
            Glide.with(it).clear(it)
            it.setImageResource(0)

            backgroundIv?.let { iv ->
                iv.setBackgroundResource(R.drawable.circle_white_match)
                iv.setImageResource(0)
            }

            it.setImageBitmap(null)
            it.background = null
        }
    }

    /**
     * Changes only the check frame's background; whether the check is visible was fixed in init.
     */
    fun showCheckGreen() {
        viewCheck?.setBackgroundResource(R.drawable.rectangle_green500_2rounded_stroke)
    }

    fun showCheckNeutral() {
        viewCheck?.setBackgroundResource(R.drawable.rectangle_neutral500_2rounded_stroke)
    }

    fun setIsFlagVisible(isFlagVisible: Boolean) {
        this.isFlagVisible = isFlagVisible
    }

    /**
     * The value is used as pixels for the flag's maximum width, overriding the width chosen in
     * init.
     */
    fun setFlagSize(dimension: Float) {
        flagIv?.maxWidth = dimension.toInt()
    }

    /**
     * The new value is only read when setPlayerAvatar next runs.
     */
    fun setIsConnectedVisible(isConnectedVisible: Boolean) {
        this.isConnectedVisible = isConnectedVisible
    }
}
