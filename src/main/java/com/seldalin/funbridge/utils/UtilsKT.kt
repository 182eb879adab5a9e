/*
 * Collects stateless helpers for the bridge app's screens: choosing image widths from the screen
 * width and adding a resize segment to image URLs, drawing square colored avatar bitmaps with
 * initials or a team icon, building result labels with an inline bid image, turning links in text
 * into taps that open an in-app video player or a browser, and recoloring bitmaps. The avatar path
 * runs getColorForAvatar, then getInitials inside setInitialsBitmap, while setTeamBitmap
 * rasterises a drawable through getImageBitmapFromSvg. Other helpers map round positions, status
 * values, numeric ids, player and suit letters and screen density to strings or drawable resource
 * ids. No fields are kept, so calls need no order; each reads only its arguments, Context
 * resources and, for formatResult, one shared preference.
 */
package com.seldalin.funbridge.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.viewutils.text.CenteredImageSpan
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.webservices.DealDuel
import com.seldalin.funbridge.webservices.PlayerLight
import com.seldalin.funbridge.webservices.ResultDeal
import com.seldalin.funbridge.webservices.SubscriptionPlan

import java.util.Locale
import java.util.regex.Pattern

import org.andengine.util.system.SystemUtils

class UtilsKT {
    companion object {

        /**
         * Rounds the default display width in pixels up to the next of seven fixed sizes and caps
         * it at 2800. For example, a width of 1170 returns 1300 and 3000 returns 2800. Because
         * Display.getSize reports the current orientation, the same device can get a larger bucket
         * in landscape.
         */
        fun getImageWidthToLoad(context: Context): Int {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.getDefaultDisplay()
            val size = Point()
            display.getSize(size)
            val width = size.x
            return if(width <= 720) 720
            else if(width <= 1080) 1080
            else if(width <= 1300) 1300
            else if(width <= 1900) 1900
            else if(width <= 2200) 2200
            else if(width <= 2500) 2500
            else 2800
        }

        /**
         * Measures the width the same way but uses three buckets for news tiles: up to 720 gives
         * 400, up to 1080 gives 800, anything wider gives 1200.
         */
        fun getImageWidthToLoadForNewsTile(context: Context): Int {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.getDefaultDisplay()
            val size = Point()
            display.getSize(size)
            val width = size.x
            return if(width <= 720) 400
            else if(width <= 1080) 800
            else 1200
        }

        /**
         * Only URLs containing cloudinary.com are changed, and only when they hold "upload/". The
         * transformation goes right after the first "upload/", so ".../image/upload/v1/a.jpg" with
         * width 1080 becomes ".../image/upload/c_fit,w_1080/v1/a.jpg". Every other URL is returned
         * as given.
         */
        fun addParamToUrl(url: String, width: Int): String{
            var newUrl = url
            if(newUrl.contains("cloudinary.com")){
                val splitted = newUrl.split("upload/")
                if(splitted.size > 1){
                    newUrl = splitted[0] + "upload/c_fit,w_$width/" + splitted[1]
                }
            }
            return newUrl
        }

        /**
         * Chooses a background and text color resource pair from the upper-cased first character,
         * in groups of three or four letters. Digits, W to Z and any other character fall through
         * to orange. An empty string makes get(0) throw.
         */
        private fun getColorForAvatar(pseudo: String): Pair<Int, Int> {
            val colorBg: Int
            val colorText : Int
            when(pseudo.get(0).toString().uppercase()){
                "A" ,"B" ,"C" -> {
                    colorBg = R.color.purple100
                    colorText = R.color.purple800
                }
                "D","E","F" -> {
                    colorBg = R.color.red100
                    colorText = R.color.red800
                }
                "G","H","I" -> {
                    colorBg = R.color.cyan100
                    colorText = R.color.cyan800
                }
                "J","K","L" -> {
                    colorBg = R.color.salmon100
                    colorText = R.color.salmon800
                }
                "M","N","O" -> {
                    colorBg = R.color.blue100
                    colorText = R.color.blue800
                }
                "P","Q","R" -> {
                    colorBg = R.color.yellow100
                    colorText = R.color.yellow800
                }
                "S","T","U","V" -> {
                    colorBg = R.color.green100
                    colorText = R.color.green800
                }
                else -> {
                    colorBg = R.color.orange100
                    colorText = R.color.orange800
                }
            }
            return Pair(colorBg, colorText)
        }

        /**
         * With two or more space-separated words, takes the first letter of each of the first two
         * words and skips a word that is empty, so "john smith" gives "JS". A single word gives
         * its first one or two characters, so "bob" gives "BO". An empty string reaches
         * subSequence(0,2) and throws.
         */
        fun getInitials(pseudo: String): String {
            var initials = ""
            val splitted = pseudo.split(" ")
            if(splitted.size > 1){
                if(splitted[0].length > 0)
                    initials += splitted[0].get(0);
                if(splitted[1].length > 0)
                    initials += splitted[1].get(0);
            }else {
                initials += if(splitted[0].length == 1) splitted[0].subSequence(0,1) else splitted[0].subSequence(0,2)
            }
            return initials!!.uppercase()
        }

        /**
         * Returns null unless both sizes are positive. Otherwise the whole new ARGB_8888 bitmap is
         * filled with the background color picked from the first letter, and the initials are then
         * centered on it in the paired text color and the extra-bold typeface.
         */
        fun setInitialsBitmap(context: Context, pseudo: String, width:Int, height: Int, textSize: Float = 0F): Bitmap? {
            if(width > 0 && height > 0){
                val (colorBackground, colorText) = getColorForAvatar(pseudo)

                val target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(target)
                val paint = Paint()
                paint.style = Paint.Style.FILL
                paint.color = ContextCompat.getColor(context, colorBackground)
                canvas.drawPaint(paint)


                canvas.drawCircle(width / 2f, height / 2f, 100f, paint)
                canvas.drawBitmap(target, 0F, 0F, paint)

                val paint2 = Paint()
                paint2.color = ContextCompat.getColor(context, colorText)
                paint2.style = Paint.Style.FILL;
                // textSize is read as sp and turned into pixels with the context's display
                // metrics; the default of 0 or any non-positive value means 20sp.
                var textSizeDp = if(textSize > 0F) textSize else 20F
                paint2.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeDp, context.getResources().getDisplayMetrics()))

                paint2.typeface = Constants.getTfXBold(context)
                paint2.setAntiAlias(true);

                val name: String = getInitials(pseudo)

                val bounds = Rect()

                paint2.textAlign = Paint.Align.LEFT;
                // The clip bounds of a new canvas cover the whole bitmap, so cWidth and cHeight
                // equal width and height; the same Rect is then reused for the text bounds.
                canvas.getClipBounds(bounds);
                val cHeight: Int = bounds.height()
                val cWidth: Int = bounds.width()
                paint2.getTextBounds(name, 0, name.length, bounds)
                // Centers the glyph box rather than the advance width. For example, a 100 by 100
                // bitmap with text bounds of width 40 and left 2 gives x = 50 - 20 - 2 = 28, and
                // with height 30 and bottom 1 the baseline is y = 50 + 15 - 1 = 64.
                val x: Float = cWidth / 2f - bounds.width() / 2f - bounds.left
                val y: Float = cHeight / 2f + bounds.height() / 2f - bounds.bottom
                canvas.drawText(name, x, y, paint2)

                return target
            }else {
                return null
            }
        }


        /**
         * Uses the same size check and background as setInitialsBitmap, keyed on the team name,
         * but draws the group3 drawable in the text color instead of initials.
         */
        fun setTeamBitmap(context: Context, teamName: String, width: Int, height: Int): Bitmap? {
            if(width > 0 && height > 0){
                val (colorBackground, colorText) = getColorForAvatar(teamName)

                val target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(target)
                val paint = Paint()
                paint.style = Paint.Style.FILL
                paint.color = ContextCompat.getColor(context, colorBackground)
                canvas.drawPaint(paint)

                canvas.drawCircle((width.toFloat())/2f, height.toFloat()/2f, 100f, paint)
                canvas.drawBitmap(target, 0F, 0F, paint)

                val paint2 = Paint()
                paint2.style = Paint.Style.FILL;
                // SRC_IN keeps the icon's own alpha and replaces its colors with the text color,
                // so only the icon's shape shows in that color.
                paint2.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, colorText), PorterDuff.Mode.SRC_IN)
                paint2.isAntiAlias = true

                val svgPicture = getImageBitmapFromSvg(context, R.drawable.group3)
                var border = context.getResources().getDimension((R.dimen.dp6))
                var border2 = context.getResources().getDimension((R.dimen.dp16))
                // The 16dp inset applies only when width equals the 83dp dimension truncated to an
                // int; every other width uses the 6dp inset on all four sides.
                if(width == context.getResources().getDimension((R.dimen.dp83)).toInt()){
                    border = border2
                }
                canvas.drawBitmap(svgPicture, null,
                    RectF(border, border, width.toFloat()-border, height.toFloat()-border),
                    paint2);
                return target
            }else {
                return null
            }
        }

        /**
         * Rasterises a drawable at its intrinsic size. A null drawable fails at the first !!, and
         * a drawable with no intrinsic size reports -1, which createBitmap rejects.
         */
        fun getImageBitmapFromSvg(context: Context, @DrawableRes res: Int): Bitmap {
            val drawable = ContextCompat.getDrawable(context, res)
            val bitmap = Bitmap.createBitmap(drawable!!.intrinsicWidth, drawable!!.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable!!.setBounds(0, 0, canvas.width, canvas.height)
            drawable!!.draw(canvas)
            return bitmap
        }

        /**
         * The "#" marks where the bid image goes. A score of -32000 or a contract of "PA",
         * compared without case, leaves the label as "#" alone, so only the image shows. Otherwise
         * the label reads declarer, the hasplayed text, the image, the Result text and the trick
         * count. The trick_s_ suffix follows when the levFrenchDisplay preference in
         * FunBridgePreferences is true, which is also its default.
         */
        fun formatResult(context: Context, deal: ResultDeal): SpannableStringBuilder {
            var labelResult = "#"

            if(deal.score != -32000) {
                if(!deal.contract.equals("PA", true)) {
                    val declarer = Utils.formatDeclarerLong(deal.declarer, context)
                    val levResult: String = Utils.formatNbTricks(context, deal.nbTricks, deal.contract)
                    labelResult = declarer + " " + context.getString(R.string.hasplayed) +
                            " # " + context.getString(R.string.Result) + " " + levResult
                    val pref = context.getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE)
                    val fLevFrench = pref.getBoolean("levFrenchDisplay", true)
                    if(fLevFrench) {
                        labelResult += " " + context.getString(R.string.trick_s_)
                    }
                }
            }

            // The span covers one character, the first "#", and CenteredImageSpan draws the bid
            // image in its place.
            val indexofsharp = labelResult.indexOf("#")
            val spannableStringBuilder = SpannableStringBuilder(labelResult)
            val bitmapSize = context.getResources().getDimension(R.dimen.dp32).toInt()
            // The bid picture from CacheBids is scaled to a 32dp square with filtering before it
            // is wrapped in the span.
            val bitmap = Bitmap.createScaledBitmap(CacheBids.loadBids(context,deal.contract), bitmapSize, bitmapSize, true)
            spannableStringBuilder.setSpan(CenteredImageSpan(context, bitmap), indexofsharp, indexofsharp + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            return spannableStringBuilder;
        }

        /**
         * Works like the ResultDeal overload but reads player 1's score, contract, declarer and
         * trick count from a duel deal.
         */
        fun formatResult(context: Context, deal: DealDuel): SpannableStringBuilder {
            var labelResult = "#"

            if(deal.scorePlayer1 != -32000) {
                if(!deal.contractPlayer1.equals("PA", true)) {
                    val declarer = Utils.formatDeclarerLong(deal.declarerPlayer1, context)
                    val levResult: String = Utils.formatNbTricks(context, deal.nbTricksPlayer1, deal.contractPlayer1)
                    labelResult = declarer + " " + context.getString(R.string.hasplayed) +
                            " # " + context.getString(R.string.Result) + " " + levResult
                    val pref = context.getSharedPreferences("FunBridgePreferences", Activity.MODE_PRIVATE)
                    val fLevFrench = pref.getBoolean("levFrenchDisplay", true)
                    if(fLevFrench) {
                        labelResult += " " + context.getString(R.string.trick_s_)
                    }
                }
            }

            val indexofsharp = labelResult.indexOf("#")
            val spannableStringBuilder = SpannableStringBuilder(labelResult)
            val bitmapSize = context.getResources().getDimension(R.dimen.dp32).toInt()
            val bitmap = Bitmap.createScaledBitmap(CacheBids.loadBids(context,deal.contractPlayer1), bitmapSize, bitmapSize, true)
            spannableStringBuilder.setSpan(CenteredImageSpan(context, bitmap), indexofsharp, indexofsharp + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            return spannableStringBuilder;
        }

        /**
         * Swaps every bold tag pair for a black font tag pair, so text parsed as HTML shows those
         * parts in black instead of bold.
         */
        fun replaceHTMLTag(label: String): String {
            var newLabel = label.replace("<b>", "<font color='black'>")
            newLabel = newLabel.replace("</b>", "</font>")
            return newLabel
        }

        /**
         * colorHex goes into the attribute as given, so "#FF0000" produces <font color='#FF0000'>.
         */
        fun replaceHTMLTag(label: String, colorHex: String): String {
            var newLabel = label.replace("<b>", "<font color='"+colorHex+"'>")
            newLabel = newLabel.replace("</b>", "</font>")
            return newLabel
        }

        /**
         * Uses the system density, not a Context's, and truncates. For example, 3dp at density
         * 2.625 is 7.875, which returns 7.
         */
        fun dpToPx(dp: Int): Int {
            return (dp * Resources.getSystem().getDisplayMetrics().density).toInt()
        }

        fun getYoutubeId(url: String): String? {
            val pattern =
                "https?:\\/\\/(?:[0-9A-Z-]+\\.)?(?:youtu\\.be\\/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w]*"
            val compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE)
            val matcher = compiledPattern.matcher(url)
            if(matcher.find()){
                return matcher.group(1)
            }
            return null

        }

        /**
         * Collects every match of Android's Patterns.WEB_URL in order. Bare domains without a
         * scheme also match, which is why the caller checks the prefix.
         */
        fun extractLinks(text: String): Array<String?> {
            val links = ArrayList<String?>()
            val m = Patterns.WEB_URL.matcher(text)
            while (m.find()) {
                var url = m.group()
                links.add(url)
            }
            return links.toTypedArray()
        }

        fun setTextAndOpenLinkInYoutubePlayer(activity: Activity, text: String, textView: TextView, inBold: Boolean = false){
            val spannableString = android.text.SpannableString(text)
            val links = extractLinks(text)
            for(link in links){
                if(link!!.startsWith("www") || link!!.startsWith("http")){
                    val youtubeId = getYoutubeId(if(link!!.startsWith("www")) "https://"+link else link!!)
                    val url = if(link!!.startsWith("www")) "https://"+link else link!!

                    // indexOf returns the first occurrence, so a link that appears twice is
                    // spanned at its first position each time.
                    val indexStart = text.indexOf(link)
                    val indexEnd = indexStart + link.length

                    spannableString.setSpan(UnderlineSpan(),indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(object : ClickableSpan() {

                        override fun onClick(widget: View) {
                            // The video id and URL are captured per link when the span is built. A
                            // recognised id opens YoutubeActivity; any other link goes to
                            // ACTION_VIEW.
                            if(youtubeId != null) {
                                activity.startActivity(YoutubeActivity.newIntent(activity, youtubeId))
                            }else {
                                // startActivity throws when no app handles the URI; the exception
                                // is caught and printed, so the tap then does nothing.
                                try {
                                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }, indexStart, indexEnd, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    if(inBold) {
                        spannableString.setSpan(
                            StyleSpan(Typeface.BOLD),
                            0, text.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
            }
            textView.setText(spannableString, TextView.BufferType.SPANNABLE)
            // A movement method has to be set for the TextView to pass taps on to the
            // ClickableSpans.
            textView.movementMethod = NoLongClickMovementMethod.getInstance()
        }

        /**
         * Splits s at every match of rx and keeps each match as its own element, so "a,b" split on
         * "," gives ["a", ",", "b"]. With keep_empty false, empty pieces before a match are
         * dropped, so ",a" gives [",", "a"] instead of ["", ",", "a"]. Text ending in a delimiter
         * adds no trailing empty piece: "a," gives ["a", ","].
         */
        fun splitKeepDelimiter(s: String, rx: Regex, keep_empty: Boolean = true): List<String> {

            val result = arrayListOf<String>()
            var curSplit = 0
            for (m in rx.findAll(s)) {
                val range = m.range
                val split = s.substring(curSplit, range.first)
                if (split.length > 0 || keep_empty) {
                    result.add(split)
                }
                result.add(m.value) //including the delimiter
                // range.last is inclusive, so the next piece starts one character after the match.
                curSplit = range.last + 1
            }
            val split = s.substring(curSplit)
            if (split.length > 0 || curSplit != s.length)
                result.add(s.substring(curSplit))

            return result
        }

        /**
         * Shows a popup that back presses and outside taps cannot dismiss, offering two replay
         * choices. It returns without showing when the activity is null or finishing, or when view
         * is null. view only supplies layout params for inflation, since attachToRoot is false.
         */
        fun replayPopupDialog(activity: Activity?, view: View?, btnReplayDealListener: View.OnClickListener?, btnReplayCardsListener: View.OnClickListener?) {
            if (activity == null || activity.isFinishing) return

            val dialogBuilder = AlertDialog.Builder(activity, R.style.RoundedCornersDialog)
            // Declared before the click handlers so each one can cancel the dialog. It is assigned
            // right after create(), before any button can be tapped.
            var dialog: Dialog? = null
            val layout : ViewGroup = view as ViewGroup? ?: return
            val dialogView = activity.layoutInflater.inflate(R.layout.popup_replay_deal_type, layout, false)
            dialogBuilder.setView(dialogView)
            dialogBuilder.setCancelable(false)
            dialog = dialogBuilder.create()

            val btnReplayAll = dialogView.findViewById<NexaBoldButton>(R.id.popup_replay_deal_type_all_btn)
            // Each replay button first cancels the popup and then calls its listener with a null
            // view, so those listeners must not rely on the view argument.
            btnReplayAll.setOnClickListener {
                dialog?.cancel()
                btnReplayDealListener?.onClick(null)
            }

            val btnReplayCards = dialogView.findViewById<NexaBoldButton>(R.id.popup_replay_deal_type_cards_btn)
            btnReplayCards.setOnClickListener {
                dialog?.cancel()
                btnReplayCardsListener?.onClick(null)
            }

            dialogView.findViewById<ImageView>(R.id.popup_replay_deal_type_picto_close_iv).setOnClickListener {
                dialog?.cancel()
            }

            val tvClose = dialogView.findViewById<NexaBold>(R.id.popup_replay_deal_type_close_tv)
            tvClose.setPaintFlags(tvClose.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
            tvClose.setOnClickListener{
                dialog?.cancel()
            }

            // The transparent window background removes the default dialog frame, so only the
            // inflated layout's own background shows.
            dialog.getWindow()?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT));

            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            // requestWindowFeature has to run before the dialog builds its content, which happens
            // on show(), so it must stay ahead of show().
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.show()
        }

        // The subscription badge is only used when no user status is given
        fun getBadgeIcon(userStatus: String?, subscriptionPlan: SubscriptionPlan?): Int {
            // Staff and ambassador badges use French artwork when the default locale's language is
            // "fr". Any other non-null status gives 0 even with a premium plan, as does a null
            // status with no premium plan; callers get 0 when no badge applies.
            if(userStatus != null && userStatus == PlayerLight.UserStatus.AMBASSADOR.name){
                return if(Locale.getDefault().getLanguage() == "fr") R.drawable.ic_ambassador_fr_badge else  R.drawable.ic_ambassador_int_badge
            }else if(userStatus != null && userStatus == PlayerLight.UserStatus.STAFF.name){
                return  if(Locale.getDefault().getLanguage() == "fr") R.drawable.ic_staff_fr_badge else  R.drawable.ic_staff_int_badge
            }else if(userStatus != null && userStatus == PlayerLight.UserStatus.TEAM.name){
                return R.drawable.ic_team_badge
            }else if(userStatus == null && subscriptionPlan != null && subscriptionPlan == SubscriptionPlan.PREMIUM){
                return R.drawable.ic_premium_badge
            }else if(userStatus == null && subscriptionPlan != null && subscriptionPlan == SubscriptionPlan.PREMIUM_PLUS){
                return R.drawable.ic_premium_plus_badge
            }else {
                return 0
            }
        }

        /**
         * Maps known numeric ids to fixed upper-case labels. Unlisted ids, such as 2, 7, 9 or
         * anything above 41, return their digits, so 7 gives "7".
         */
        fun getLabelWithId(id: Int): String {
            when (id) {
                1 -> return "TRAINING"
                3 -> return "RANKING"
                4 -> return "PER_PAIR_TRAINING"
                5 -> return "DUEL"
                6 -> return "TIMEZONE"
                8 -> return "SERIES"
                10 -> return "ELITES"
                11 -> return "FFB"
                12 -> return "TEAMS"
                13 -> return "FSB"
                14 -> return "NBF"
                15 -> return "PRIVATE"
                16 -> return "FBTV"
                17 -> return "WBF"
                18 -> return "EBU"
                19 -> return "TBF"
                20 -> return "PF"
                21 -> return "EBL"
                22 -> return "LEARN"
                23 -> return "FPB"
                24 -> return "RBBF"
                25 -> return "AEB"
                26 -> return "CBS"
                27 -> return "PBU"
                28 -> return "ACBL"
                29 -> return "EASY"
                30 -> return "SBF"
                31 -> return "DBF"
                32 -> return "BIC"
                33 -> return "MULTI_DETENTE"
                34 -> return "MULTI_PARTNER"
                35 -> return "MULTI_PRIVATE"
                36 -> return "BBOIT"
                37 -> return "CBAI"
                38 -> return "INTERCLUBS"
                39 -> return "NBB"
                40 -> return "PAIR"
                41 -> return "COMMENTED_DEALS"
            }
            return id.toString()
        }

        /**
         * Names a round by how far it is from the last one: a difference of 0 is the final, 1 the
         * semi-final, and so on up to 5. Greater or negative differences fall back to tourNumber
         * with the round number; for example, total 7 and number 3 give a difference of 4, so
         * One6thFinal. A total of 0 or less returns an empty string.
         */
        fun tourStep(number: Int, total: Int, context: Context): String {
            if(total > 0) {
                return when (total - number) {
                    0 -> context.getString(R.string.final_)
                    1 -> context.getString(R.string.semiFinal)
                    2 -> context.getString(R.string.quarterfinal)
                    3 -> context.getString(R.string.eighthFinals)
                    4 -> context.getString(R.string.One6thFinal)
                    5 -> context.getString(R.string.Three2thFinal)
                    else -> context.getString(R.string.tourNumber, number.toString())
                }
            }else {
                return ""
            }
        }

        /**
         * Uses the same distance to the last round: cup_fill_1, 2 and 3 for the last three rounds,
         * and cup_fill_4 for every other round and for a total of 0 or less.
         */
        fun tourStepIcon(number: Int, total: Int): Int {
            if(total > 0) {
                return when (total - number) {
                    0 -> R.drawable.cup_fill_1
                    1 -> R.drawable.cup_fill_2
                    2 -> R.drawable.cup_fill_3
                    else -> R.drawable.cup_fill_4
                }
            }else {
                return  R.drawable.cup_fill_4
            }
        }

        /**
         * Uses the same distance: or, silver and bronze banners for the last three rounds,
         * neutral200 otherwise. tabVersion picks the _tab variant in every case.
         */
        fun tourStepBannerBackground(number: Int, total: Int, tabVersion: Boolean): Int {
            if(total > 0) {
                return when (total - number) {
                    0 -> if(tabVersion) R.drawable.banner_or_tab else R.drawable.banner_or
                    1 -> if(tabVersion) R.drawable.banner_silver_tab else R.drawable.banner_silver
                    2 -> if(tabVersion) R.drawable.banner_bronze_tab else R.drawable.banner_bronze
                    else -> if(tabVersion) R.drawable.banner_neutral200_tab else R.drawable.banner_neutral200
                }
            }else {
                return if(tabVersion) R.drawable.banner_neutral200_tab else R.drawable.banner_neutral200
            }
        }


        /**
         * The 4x5 color matrix multiplies R, G and B by contrast and adds brightness in 0 to 255
         * units, leaving alpha as it is. Results are clamped, so contrast 1.2 with brightness -20
         * turns a channel of 100 into 100 and a channel of 250 into 255. The result is a new
         * bitmap of the same size and config, and a null config makes the !! throw.
         */
        fun changeBitmapContrastBrightness(bmp: Bitmap, contrast: Float, brightness: Float): Bitmap {
            val cm = ColorMatrix(floatArrayOf(
                contrast, 0f, 0f, 0f, brightness,
                0f, contrast, 0f, 0f, brightness,
                0f, 0f, contrast, 0f, brightness,
                0f, 0f, 0f, 1f, 0f
            ))

            val ret = Bitmap.createBitmap(bmp.width, bmp.height, bmp.config!!)

            val canvas = Canvas(ret)

            val paint = Paint()
            paint.colorFilter = ColorMatrixColorFilter(cm)
            canvas.drawBitmap(bmp, 0f, 0f, paint)
            return ret
        }


        /**
         * Works on a mutable ARGB_8888 copy, so the input bitmap is not changed. A saturation of 0
         * gives grayscale and 1 leaves the colors as they are.
         */
        fun changeBitmapSaturation(bitmap:Bitmap, saturation: Float): Bitmap {
            var bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            val canvas = Canvas(bitmapCopy);
            val paint = Paint();
            val colorMatrix = ColorMatrix();
            colorMatrix.setSaturation(saturation);
            val colorFilter = ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(colorFilter);
            canvas.drawBitmap(bitmapCopy, 0f, 0f, paint);

            return bitmapCopy
        }

        /**
         * color is a color resource id, resolved through the context. SRC_ATOP paints that color
         * only over pixels that are already visible, keeping each pixel's alpha, and it draws on a
         * copy of the bitmap.
         */
        fun addFilterToBitmap(context: Context, bitmap: Bitmap, color : Int): Bitmap{
            val bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(bitmapCopy)

            val paint = Paint()
            paint.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP)

            canvas.drawBitmap(bitmapCopy, 0f, 0f, paint)
            return  bitmapCopy
        }

        /**
         * Reads the current configuration, so the result follows rotation at the time of the call.
         */
        fun isLandscape(context: Context): Boolean{
            return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }

        /**
         * Treats a device as foldable when it reports the hinge-angle sensor feature, checked
         * through AndEngine's SystemUtils. Below API level R it always returns false.
         */
        fun isFold(context: Context): Boolean{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                return  SystemUtils.hasSystemFeature(context, PackageManager.FEATURE_SENSOR_HINGE_ANGLE)
            }else{
                return false
            }
        }

        /**
         * The open state comes from the isTablette boolean resource for the current configuration,
         * not from the hinge sensor. Non-foldable devices and API levels below R return false.
         */
        fun foldIsOpen(context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isFold(context)) {
                return context.resources.getBoolean(R.bool.isTablette)
            } else {
                return false
            }
        }

        /**
         * Compares the letters with case, so only upper-case N, S, E and W are translated; any
         * other character is returned as itself.
         */
        fun formatPlayer(c: Context, player: Char): String
        {
            if (player == 'N') return c.getString(R.string.North)
            else if (player == 'S') return c.getString(R.string.South)
            else if (player == 'E') return c.getString(R.string.East)
            else if (player == 'W') return c.getString(R.string.West)
            else return player.toString()
        }

        /**
         * Translates only upper-case S, H, D and C into suit strings; any other character is
         * returned unchanged.
         */
        fun formatSuit(c: Context, suit: Char): String
        {
            if (suit == 'S') return c.getString(R.string.androidSpade)
            else if (suit == 'H') return c.getString(R.string.androidHeart)
            else if (suit == 'D') return c.getString(R.string.androidDiamond)
            else if (suit == 'C') return c.getString(R.string.androidClub)
            else return suit.toString()
        }

        /**
         * Density below 1.5 gives "mdpi", exactly 1.5 gives "hdpi", above 1.5 up to 2 gives
         * "xhdpi" and anything higher gives "xxhdpi". For example, 2.625 gives "xxhdpi" and 1.3
         * gives "mdpi".
         */
        fun getDensityString(density: Float): String {
            if (density < 1.5f) return "mdpi"
            else if (density == 1.5f) return "hdpi"
            else if (density > 1.5f && density <= 2f) return "xhdpi"
            else return "xxhdpi"
        }
    }
}
