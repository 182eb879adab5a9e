/*
 * A LinearLayout popup card that shows one player's profile: a grayscale photo, name, town,
 * country flag, bidding convention and average performance, with buttons to close, add as friend
 * or exclude. The caller fills it with setPlayerInfoData, then places and reveals it with
 * setPlayerInfoViewPosition, whose post block runs after the view has been measured. The two click
 * callbacks are stored in fields through setOnClickOnExclude and setOnClickOnFriend. The buttons
 * wired in setPlayerInfoData invoke them, and each of those buttons hides the card first.
 */
package com.seldalin.funbridge.viewutils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.seldalin.funbridge.R
import com.seldalin.funbridge.argine.ConventionsUtils
import com.seldalin.funbridge.cache.CacheDrapeau
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.databinding.ViewPlayerInfoBinding
import com.seldalin.funbridge.utils.TextUtils
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.Player

class PlayerInfoView : LinearLayout {
  private val binding: ViewPlayerInfoBinding
  /**
   * Both callbacks default to no-ops, so taps before a setter is called do nothing; the exclude
   * callback receives the seat character passed to setPlayerInfoData.
   */
  private var onExcludeClick: (Char) -> Unit = {}
  private var onSetFriendClick: (Player) -> Unit = {}

  fun setOnClickOnExclude(onExcludeClick: (Char) -> Unit) {
    this.onExcludeClick = onExcludeClick
  }

  fun setOnClickOnFriend(onSetFriendClick: (Player) -> Unit) {
    this.onSetFriendClick = onSetFriendClick
  }

  constructor(context: Context) : super(context) {
    // Every constructor inflates the binding attached to this layout before calling init, because
    // init reads views from the binding.
    binding = ViewPlayerInfoBinding.inflate(LayoutInflater.from(context), this, true)
    init()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    binding = ViewPlayerInfoBinding.inflate(LayoutInflater.from(context), this, true)
    init()
  }

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
    binding = ViewPlayerInfoBinding.inflate(LayoutInflater.from(context), this, true)
    init()
  }

  /**
   * Sets the fixed icons; SRC_IN tinting keeps the close icon's shape and replaces its colors with
   * white.
   */
  private fun init() {
    binding.playerInfoViewTopIcon.setImageResource(R.drawable.ic_close_fat)
    binding.playerInfoViewTopIcon.setColorFilter(ContextCompat.getColor(context, R.color.White), PorterDuff.Mode.SRC_IN)
    binding.playerInfoViewConventionImage.setImageResource((R.drawable.bid))
    binding.playerInfoViewPerfImage.setImageResource(R.drawable.ic_icons_images_level)
  }

  /**
   * Returns the drawable's own bitmap when it has one, otherwise renders the drawable at its
   * intrinsic size; a drawable reporting a width or height of zero or less, such as a plain color,
   * gets a 1x1 bitmap so createBitmap is never given invalid dimensions.
   */
  private fun drawableToBitmap(drawable: Drawable): Bitmap {
    if (drawable is BitmapDrawable && drawable.bitmap != null) {
      return drawable.bitmap
    }

    val bitmap: Bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
      Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    } else {
      Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    }

    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
  }

  fun setPlayerInfoData(player: Player, image: Drawable, position: Char, showExcludeButton: Boolean) {
    // Set player image in grayscale
    val bitmap  = drawableToBitmap(image)

    val colorMatrix = ColorMatrix()
    // A saturation of 0 turns the color matrix into a grayscale conversion.
    colorMatrix.setSaturation(0f)
    val filter = ColorMatrixColorFilter(colorMatrix)
    val paint = Paint()
    paint.colorFilter = filter
    // The mutable copy is needed because Canvas draws only onto mutable bitmaps, and it leaves the
    // bitmap from drawableToBitmap, which may belong to the source drawable, unchanged.
    val resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    val canvas = Canvas(resultBitmap)
    canvas.drawBitmap(resultBitmap, 0f, 0f, paint)
    binding.playerInfoViewPlayerImage.setImageBitmap(resultBitmap)

    // Set name
    val name = StringBuilder()
    val firstname = player.profile.firstName
    val lastname = player.profile.lastName
    // The pseudo is used only when both names are null or empty; a last name is appended only
    // after a non-null first name, so Ann and Lee give Ann Lee.
    if (firstname.isNullOrEmpty() && lastname.isNullOrEmpty()) {
      name.append(player.pseudo)
    } else {
      if (firstname != null) {
        name.append(firstname)
        if (lastname != null) {
          name.append(" ").append(lastname)
        }
      }
    }
    binding.playerInfoViewName.text = name

    // Set town
    player.profile.town?.let { ptown ->
      if (ptown.isNotEmpty()) {
        binding.playerInfoViewTown.text = ptown.trim()
        binding.playerInfoViewTown.visibility = VISIBLE
      } else {
        binding.playerInfoViewTown.visibility = GONE
      }
    } ?: run {
      binding.playerInfoViewTown.visibility = GONE
    }

    // Set country
    if (player.profile.countryCode != "01") {
      CacheDrapeau.loadBitmap(context, player.profile.countryCode, binding.playerInfoViewFlag)
      player.profile.countryCode?.let {
        if (it.isNotEmpty()) {
          binding.playerInfoViewCountry.text = Utils.getLongCountryName(it, resources)
        }
      }
      binding.playerInfoViewFlag.visibility = VISIBLE
      binding.playerInfoViewCountry.visibility = VISIBLE
    } else {
      binding.playerInfoViewFlag.visibility = GONE
      binding.playerInfoViewCountry.visibility = GONE
    }

    // Set Convention
    val conventionName = ConventionsUtils.getCurrentBidsConventionFullName(context, player.conventionProfil)
    // A name such as A - B is split into the main line A and the sub-name B; any text after a
    // second separator is not shown.
    if (conventionName.contains(" - ")) {
      val conventionSplit = conventionName.split(" - ")
      binding.playerInfoViewConventionName.text = conventionSplit[0]
      binding.playerInfoViewConventionSubName.text = conventionSplit[1]
    } else {
      binding.playerInfoViewConventionName.text = conventionName
    }

    // Set Level
    val average = (TextUtils.formatAveragePerformance(1, player.averagePerformanceMP, true)
        + " / "
        + TextUtils.formatAveragePerformance(2, player.averagePerformanceIMP, true))
    binding.playerInfoViewPerfSubName.text = average
    binding.playerInfoViewPerfLayout.visibility =
      if (player.averagePerformanceMP == 0.0 && player.averagePerformanceIMP == 0.0) GONE else VISIBLE
    binding.playerInfoViewPerfSeparator.visibility =
      if (player.averagePerformanceMP == 0.0 && player.averagePerformanceIMP == 0.0) GONE else VISIBLE

    // Set click listeners
    // Cancel
    binding.playerInfoViewTopIcon.setOnClickListener {
      // Closing only hides the card; the data and listeners stay until the next setPlayerInfoData
      // call.
      visibility = GONE
    }
    // Add in friends
    if (player.relationMask == 0 && player.playerID != -2L && player.playerID != CurrentSession.getPlayerInfo().playerID) {
      binding.playerInfoViewAddFriend.visibility = VISIBLE
    } else {
      binding.playerInfoViewAddFriend.visibility = GONE
    }
    // The listeners are replaced on every call, so they always capture the latest player and
    // position.
    binding.playerInfoViewAddFriend.setOnClickListener {
      visibility = GONE
      onSetFriendClick(player)
    }

    // Exclude
    if (showExcludeButton) {
      binding.playerInfoViewExclude.visibility = VISIBLE
    } else {
      binding.playerInfoViewExclude.visibility = GONE
    }
    binding.playerInfoViewExclude.setOnClickListener {
      visibility = GONE
      onExcludeClick(position)
    }
  }

  fun setPlayerInfoViewPosition(posXY: Triple<Float, Float, Float>, positionOnScreen: Char) {
    // Brings the card above its siblings and defers placement with post so that measuredWidth and
    // measuredHeight reflect the new content; posXY holds an anchor x, an anchor y and a width
    // used as an offset.
    bringToFront()

    post {
      // S and W put the card's bottom-left corner at the anchor, E puts its top-right corner
      // there, and any other character puts its top-left corner at x plus third; for example,
      // anchor (100, 400, 50) with N gives x 150, y 400.
      if (positionOnScreen == 'S') {
        x = posXY.first
        y = posXY.second - measuredHeight
      } else if (positionOnScreen == 'W') {
        x = posXY.first
        y = posXY.second - measuredHeight
      } else if (positionOnScreen == 'E') {
        x = posXY.first - measuredWidth
        y = posXY.second
      } else {
        x = posXY.first + posXY.third
        y = posXY.second
      }

      // The card is shown only after its coordinates are set, so it does not first appear at a
      // stale position.
      visibility = VISIBLE
    }
  }
}
