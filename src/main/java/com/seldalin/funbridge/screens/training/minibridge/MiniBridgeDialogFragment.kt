/*
 * Shows a modal mini-bridge training message in one of six variants, chosen by a type string:
 * wrong contract, wrong honor points, unread lesson, chapter deal intro, chosen contract, or end
 * of deal. newInstance packs every input into the arguments Bundle, onCreate copies them into
 * fields, and onViewCreated binds the views and fills the picture, texts and buttons for the
 * chosen variant. Each button click, and each cancel, is forwarded to the listener and the dialog
 * then dismisses. The listener lives only in a field, not in the arguments, so it stays null until
 * setListener is called and clicks then just dismiss.
 */
package com.seldalin.funbridge.screens.training.minibridge

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.cache.CacheMiniBridge
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealChapterTypeEnum
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealChapterTypeEnum.Companion.isStade1
import com.seldalin.funbridge.screens.training.minibridge.detail.MiniBridgeDealChapterTypeEnum.Companion.isStade2
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.BebasNeueBold
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.ResultDealEvent

import java.util.Locale

import kotlin.jvm.JvmStatic

/**
 * Dialog whose whole content depends on the type argument; any type string outside the TYPE_
 * constants leaves the inflated layout unchanged apart from the buttons' shared width.
 */
class MiniBridgeDialogFragment : FunBridgeDialogFragment() {
    /**
     * One of the TYPE_ constants; onViewCreated branches on it.
     */
    private lateinit var type: String
    /**
     * Shown only by the TYPE_CHAPTER_DEAD variant as the number of tricks to win.
     */
    private var tricksCount = 0
    private var dealId: Int = 0
    private var resultDealEvent: ResultDealEvent? = null
    /**
     * In TYPE_CONTRACT_VALID its first character is read as the level digit, so it must start with
     * 1 to 7 there.
     */
    private lateinit var contract: String
    /**
     * The two declarer flags pick the title wording and whose trick target is shown; when both are
     * false the opponents declare.
     */
    private var declarerItsMe: Boolean = true
    private var declarerItsMyPartner: Boolean = false
    private lateinit var chapterType: String
    private var miniBridgeDialogListener: MiniBridgeDialogListener? = null
    private lateinit var backBtn: NexaBold
    private lateinit var closeIv: ImageView
    private lateinit var pictoIv: ImageView
    private lateinit var tricksCountTv: BebasNeueBold
    private lateinit var titleTv: NexaXBold
    private lateinit var subTitleTv: NexaBold
    private lateinit var warningInverseGroup: Group
    private lateinit var firstBtn: NexaBoldButton
    private lateinit var secondBtn: NexaBoldButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be present, as newInstance ensures; otherwise the lateinit fields stay
        // unset and onViewCreated throws when it reads type.
        arguments?.let {
            // A missing key gives the text "null" here, because toString on a null String? returns
            // "null".
            type = it.getString(TYPE).toString()
            tricksCount = it.getInt(NUM_TRICKS)
            dealId = it.getInt(DEAL_ID)
            // From API 33 the typed getSerializable is used; older levels use the untyped call
            // with a safe cast, so a value of another class becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                resultDealEvent = it.getSerializable(RESULT_DEAL, ResultDealEvent::class.java)
            } else {
                resultDealEvent = (it.getSerializable(RESULT_DEAL) as? ResultDealEvent)
            }
            contract = it.getString(CONTRACT).toString()
            declarerItsMe = it.getBoolean(DECLARER_ITS_ME)
            declarerItsMyPartner = it.getBoolean(DECLARER_ITS_MY_PARTNER)
            chapterType = it.getString(CHAPTER_TYPE).toString()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog window exists; the transparent window background lets only the
        // layout's own drawing show.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Kept in the base-class field global so onViewCreated can look up the child views through
        // it.
        global = inflater.inflate(R.layout.dialog_fragment_mini_bridge, container, false)

        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touches outside cannot close the dialog; only the buttons, the close icon, the back link
        // or a cancel such as the back key do.
        dialog?.setCanceledOnTouchOutside(false)

        closeIv = global.findViewById(R.id.dialog_mini_bridge_close)
        pictoIv = global.findViewById(R.id.dialog_mini_bridge_image)
        tricksCountTv = global.findViewById(R.id.dialog_mini_bridge_tricks_count)
        titleTv = global.findViewById(R.id.dialog_mini_bridge_title)
        subTitleTv = global.findViewById(R.id.dialog_mini_bridge_sub_title)
        warningInverseGroup = global.findViewById(R.id.dialog_mini_bridge_warning_inverse_group)
        firstBtn = global.findViewById(R.id.dialog_mini_bridge_first_button)
        secondBtn = global.findViewById(R.id.dialog_mini_bridge_second_button)
        backBtn = global.findViewById(R.id.dialog_mini_bridge_back)

        // The close icon and the underlined back link both report onClickBackToMenuBtn.
        closeIv.setOnClickListener {
            miniBridgeDialogListener?.onClickBackToMenuBtn()
            dismiss()
        }
        firstBtn.setOnClickListener {
            miniBridgeDialogListener?.onClickFirstBtn()
            dismiss()
        }
        secondBtn.setOnClickListener {
            miniBridgeDialogListener?.onClickSecondBtn()
            dismiss()
        }

        // OR keeps the view's existing paint flags and only adds underlining.
        backBtn.paintFlags = backBtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        backBtn.setOnClickListener {
            miniBridgeDialogListener?.onClickBackToMenuBtn()
            dismiss()
        }

        when (type) {
            TYPE_CONTRACT_NOT_VALID -> {
                // Stade 2 chapters get the stade 2 failure picture and no second button; every
                // other chapter gets the stade 3 picture plus a second button.
                pictoIv.setImageResource(if (chapterType.isStade2) R.drawable.picto_mini_bridge_stade2_failled else R.drawable.picto_mini_bridge_stade3_failled)
                titleTv.text = getString(R.string.youSelectWrongContract)
                subTitleTv.text = getString(R.string.wrongContractForHonorPoints)
                firstBtn.text = getString(R.string.changeContract)
                secondBtn.visibility = if (chapterType.isStade2) View.GONE else View.VISIBLE
                secondBtn.text = getString(R.string.chooseContractForMe)
            }

            TYPE_HCP_NOT_CORRECT -> {
                pictoIv.setImageResource(R.drawable.picto_mini_bridge_stade2_honor_failled)
                titleTv.text = getString(R.string.youSelectWrongResponse)
                subTitleTv.text = getString(R.string.wrongHonorPointsForYourHand)
                firstBtn.text = getString(R.string.changeResponse)
                secondBtn.hide()
            }

            TYPE_CHAPTER_NOT_READ -> {
                pictoIv.setImageResource(R.drawable.picto_mini_bridge_warning)
                titleTv.text = getString(R.string.Warning) + " !"
                // chapterLabel is empty when no unread chapter is cached; valueOf throws if the
                // cached chapterType is not an enum constant name.
                val firstChapterNotRead = CacheMiniBridge.getFirstChapterNotRead()
                val chapterLabel = firstChapterNotRead?.chapterType?.let {
                    MiniBridgeDealChapterTypeEnum.valueOf(it).stringRes.let { getString(it) }
                } ?: ""
                val fullText = getString(R.string.missedLesson, chapterLabel)
                // Colors the first place the label appears in the formatted text; with an empty
                // label start is 0 and the span covers nothing.
                val start = fullText.indexOf(chapterLabel)
                val colored = SpannableStringBuilder(fullText)
                    .apply {
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue800)),
                            start,
                            start + chapterLabel.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }

                subTitleTv.text = colored
                firstBtn.text = getString(R.string.seeIntroduction)
                secondBtn.text = getString(R.string.Continue)
            }

            TYPE_CHAPTER_DEAD -> {
                // Deal details are looked up under the "DEAD" stage by dealId; if none is found
                // the branch sets nothing and the layout keeps its defaults.
                CacheMiniBridge.getStageDealDetail(
                    "DEAD",
                    dealId
                )?.let {
                    pictoIv.setImageResource(R.drawable.picto_mini_bridge_deals)
                    tricksCountTv.show()
                    tricksCountTv.text = tricksCount.toString()
                    // Deal title on the first line and the chapter's display name on the second.
                    titleTv.text = "${it.title}\n${getString(MiniBridgeDealChapterTypeEnum.valueOf(it.chapterType).stringRes)}"
                    subTitleTv.text = getString(R.string.yourHaveToWinXTricksAtLeast, tricksCount)
                    firstBtn.text = getString(R.string.Play)
                    secondBtn.hide()
                }
            }

            TYPE_CONTRACT_VALID -> {
                val margin = resources.getDimension(R.dimen.dp8)
                val marginToInt = margin.toInt()
                val size = resources.getDimension(R.dimen.dp64)
                val sizeToInt = size.toInt()
                // Tricks the declaring side needs is 6 plus the level, e.g. "3NT" gives 9; a
                // contract that is empty or does not start with a digit throws here.
                val contractTricks = 6 + (contract.substring(0, 1)).toInt()
                // True only when the partner declares and the "invertNS" preference is on, with
                // true used when the preference was never stored.
                val invertBaseDeclarers = declarerItsMyPartner
                        && requireActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
                    .getBoolean("invertNS", true)

                pictoIv.layoutParams = pictoIv.layoutParams.apply {
                    width = sizeToInt
                    height = sizeToInt
                }
                // The bid picture is scaled to 256 by 256 pixels while the view itself is sized to
                // dp64.
                pictoIv.setImageBitmap(
                    Bitmap.createScaledBitmap(
                        CacheBids.loadBids(pictoIv.context, contract),
                        256,
                        256,
                        true
                    )
                )
                tricksCountTv.show()
                // Negative margins push the trick badge dp8 outward past its bottom and left
                // anchors; the cast requires the parent to be a ConstraintLayout.
                tricksCountTv.layoutParams = (tricksCountTv.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomMargin = -marginToInt
                    leftMargin = -marginToInt
                }
                tricksCountTv.text = contractTricks.toString()
                // This local type shadows the field and holds a string resource id for the title.
                val type = if (declarerItsMe)
                    R.string.youChoseContract
                else if (declarerItsMyPartner)
                    R.string.yourPartnerChoseContract
                else
                    R.string.yourOpponentsChoseContract
                val firstPart = contract.substring(0, 1)
                    val secondPart = Utils
                        .getTextForBid(context, contract, true)
                        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                titleTv.text = getString(type, firstPart, secondPart)
                // Defenders need one more trick than declarer can afford to lose: for a 4-level
                // contract declarer needs 10, so defenders need 13 - 10 + 1 = 4.
                subTitleTv.text = getString(R.string.yourHaveToWinXTricksAtLeast, if (declarerItsMe || declarerItsMyPartner) contractTricks else (13 - contractTricks + 1))
                // The warning group appears only for the inverted partner-declarer case; otherwise
                // it keeps its layout visibility.
                if (invertBaseDeclarers)
                    warningInverseGroup.show()
                firstBtn.text = getString(R.string.Play)
                secondBtn.hide()
            }

            TYPE_END_GAME -> {
                // Without a result event this branch sets nothing.
                resultDealEvent?.let {
                    // with(chapterType) lets the isStade1 and isStade2 extension properties be
                    // read on the chapter string.
                    with(chapterType) {
                        @DrawableRes
                        val imageRes = when {
                            isStade1 -> {
                                if (it.success) {
                                    R.drawable.picto_mini_bridge_stade1_success
                                } else {
                                    R.drawable.picto_mini_bridge_stade1_failled
                                }
                            }

                            isStade2 -> {
                                if (it.success) {
                                    R.drawable.picto_mini_bridge_stade2_success
                                } else {
                                    R.drawable.picto_mini_bridge_stade2_failled
                                }
                            }

                            else /*STADE3*/ -> {
                                if (it.success) {
                                    R.drawable.picto_mini_bridge_stade3_success
                                } else {
                                    R.drawable.picto_mini_bridge_stade3_failled
                                }
                            }
                        }
                        pictoIv.setImageResource(imageRes)
                        titleTv.text = getString(if (it.success) R.string.wellPlayed else R.string.tooBad)
                        subTitleTv.text = it.descr
                        // On success the first button advances, to the next chapter or next deal;
                        // on failure it offers a retry.
                        firstBtn.text = getString(
                            when {
                                it.success -> if (it.nextDealIsMiniBridgeLesson) R.string.nextChapter else R.string.NextDeal
                                else -> R.string.retry
                            }
                        )
                        // The second button shows only after a failure, where it offers to skip
                        // ahead with the same advance wording.
                        secondBtn.visibility = if (it.success) View.GONE else View.VISIBLE
                        secondBtn.text = getString(if (it.nextDealIsMiniBridgeLesson) R.string.nextChapter else R.string.NextDeal)
                    }
                }
            }
        }
        // The nested posts run after both buttons are laid out, so measuredWidth is known; both
        // get the larger width, e.g. 180 and 240 pixels give 240 each.
        firstBtn.post {
            secondBtn.post {
                val widthToSet = if (firstBtn.measuredWidth > secondBtn.measuredWidth) firstBtn.measuredWidth else secondBtn.measuredWidth
                firstBtn.layoutParams = firstBtn.layoutParams.apply { width = widthToSet }
                secondBtn.layoutParams = secondBtn.layoutParams.apply { width = widthToSet }
            }
        }
    }

    /**
     * Must be called after creation for clicks to reach anyone; the listener is not restored with
     * the fragment.
     */
    fun setListener(miniBridgeDialogListener: MiniBridgeDialogListener) {
        this.miniBridgeDialogListener = miniBridgeDialogListener
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        dialog?.window?.setBackgroundDrawable(drawable)
    }

    /**
     * A cancel is reported as a return to the menu; dismiss() calls from the buttons do not pass
     * through onCancel, so there is no second report.
     */
    override fun onCancel(dialog: DialogInterface) {
        miniBridgeDialogListener?.onClickBackToMenuBtn()
        super.onCancel(dialog)
    }

    /**
     * Nothing to refresh, since this dialog has no parent screen state.
     */
    override fun refreshParentState() {
        //No parents
    }


    companion object {
        /**
         * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
         */
        private const val TYPE = "type"
        private const val NUM_TRICKS = "numTricks"
        private const val DEAL_ID = "dealId"
        private const val CONTRACT = "contract"
        private const val RESULT_DEAL = "resultDeal"
        private const val DECLARER_ITS_ME = "declarerItsMe"
        private const val DECLARER_ITS_MY_PARTNER = "declarerItsMyPartner"
        private const val CHAPTER_TYPE = "chapterType"
        /**
         * Public variant names that callers pass as type and onViewCreated compares against.
         */
        const val TYPE_CONTRACT_NOT_VALID: String = "TYPE_CONTRACT_NOT_VALID"
        const val TYPE_CONTRACT_VALID: String = "TYPE_CONTRACT_VALID"
        const val TYPE_HCP_NOT_CORRECT: String = "TYPE_HCP_NOT_CORRECT"
        const val TYPE_END_GAME: String = "TYPE_END_GAME"
        const val TYPE_CHAPTER_NOT_READ: String = "TYPE_CHAPTER_NOT_READ"
        const val TYPE_CHAPTER_DEAD: String = "TYPE_CHAPTER_DEAD"

        const val TAG: String = "MiniBridgeDialogFragment"

        /**
         * Only type is required; the defaults suit variants that ignore those values, but
         * TYPE_CONTRACT_VALID needs a real contract and TYPE_END_GAME needs a result event.
         */
        @JvmStatic
        fun newInstance(
            type: String,
            tricksCount: Int = 0,
            dealId: Int = 0,
            resultDealEvent: ResultDealEvent? = null,
            contract: String = "",
            declarerItsMe: Boolean = true,
            declarerItsMyPartner: Boolean = false,
            chapterType: String = "",
        ): MiniBridgeDialogFragment {
            return MiniBridgeDialogFragment()
                .apply {
                    arguments = Bundle().also {
                        it.putString(TYPE, type)
                        it.putInt(NUM_TRICKS, tricksCount)
                        it.putInt(DEAL_ID, dealId)
                        // The event is stored only when non-null, so onCreate then reads null.
                        resultDealEvent?.let { event ->
                            it.putSerializable(RESULT_DEAL, event)
                        }
                        it.putString(CONTRACT, contract)
                        it.putBoolean(DECLARER_ITS_ME, declarerItsMe)
                        it.putBoolean(DECLARER_ITS_MY_PARTNER, declarerItsMyPartner)
                        it.putString(CHAPTER_TYPE, chapterType)
                    }
                }
        }
    }

    /**
     * Callbacks raised just before the dialog dismisses itself; the close icon, back link and
     * cancel all map to onClickBackToMenuBtn.
     */
    interface MiniBridgeDialogListener {
        fun onClickBackToMenuBtn()

        fun onClickFirstBtn()

        fun onClickSecondBtn()
    }
}
