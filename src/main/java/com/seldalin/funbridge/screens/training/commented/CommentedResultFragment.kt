/*
 * Shows the outcome of one commented training deal and offers buttons to review it, replay it or
 * move on to the next deal. When the view is created it asks the server for the deal detail
 * through a Communicator; the reply comes back through onHandle, which caches it in
 * mDetailResponse and fills the sub-header, filter chips, comment tab and distribution tab. The
 * three buttons start further requests whose replies, also handled in onHandle, open the game
 * activity or a premium dialog. The fragment is registered with the parent as a handle listener
 * only between onResume and onPause. A configuration change re-inflates the layout and redraws it
 * from the cached reply, if one has arrived.
 */
package com.seldalin.funbridge.screens.training.commented

import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheBids
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentCommentedResultBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.responses.ReplayResponse
import com.seldalin.funbridge.responses.ViewGameResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.results.PremiumPlusDialogFragment
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.CommentedDealDetail
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import kotlin.math.max
import kotlin.math.min

class CommentedResultFragment :
    FunBridgeFragment(),
    FunBridgeActivity.OnHandleListener {
    /**
     * View binding from the delegate; onConfigurationChanged replaces it with a fresh inflation,
     * so every later access must read this property again rather than keep an old reference.
     */
    private var binding: FragmentCommentedResultBinding by FragmentViewBindingDelegate(
        FragmentCommentedResultBinding::class.java,
        this
    )

    /**
     * Parsed from the string argument "gameId" in onCreate; stays 0 when there are no arguments or
     * the key is absent.
     */
    private var mGameId = 0L
    /**
     * Set only when a GET_COMMENTED_DEAL_DETAIL reply deserializes; onConfigurationChanged checks
     * isInitialized before redrawing, because the reply may not have arrived yet.
     */
    private lateinit var mDetailResponse: CommentedDealDetail
    /**
     * Computed inside a post on the tab layout, so it is 0 until the first layout pass has run.
     */
    private var indicatorWidth: Int = 0
    private var mTabPosition: Int = 0
    /**
     * Deal id sent with the next-deal request, and parsed to a Long for the replay request.
     */
    private var mDealId: String = ""

    override fun onResume() {
        super.onResume()
        // Registering in onResume and unregistering in onPause limits the registration to the time
        // the fragment is in the foreground.
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mGameId = it.getString("gameId")?.toLong() ?: 0
            mDealId = it.getString("dealId").toString()
        }
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        global = inflater.inflate(R.layout.fragment_commented_result, container, false)
        return global
    }

    override
    /**
     * The layout is rebuilt here rather than by recreating the fragment, so the cached detail
     * reply and mTabPosition survive the change.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (this.view as ViewGroup?)?.let {
            // Old children are cleared first so the new root is not stacked on top of the previous
            // layout inside the same container.
            it.removeAllViewsInLayout()
            binding = FragmentCommentedResultBinding.inflate(layoutInflater, it, false)
            global = binding.root
            it.addView(global)
        }
        // Listeners and the tab indicator belong to the views of the new binding, so they are
        // attached again after inflation.
        initViews()
        if (::mDetailResponse.isInitialized) {
            setFilterCounter()
            setSubHeader()
            setComment()
            setDistribution()
        }
    }

    override
    fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The detail request starts before initViews; its reply arrives later through the handler
        // and onHandle.
        callGetCommentedDealDetail()
        initViews()
    }

    private fun initViews() {
        initTabLayout()
        binding.commentedResultReview.setOnClickListener { callViewGame() }
        binding.commentedResultReplay.setOnClickListener { callReplay() }
        binding.commentedResultNextDeal.setOnClickListener { callPlay() }
    }

    private fun initTabLayout() {
        // dp2 is the indicator margin on every side and also the base offset of its left margin in
        // the tab listeners.
        val dp2 = requireContext().resources.getDimension(R.dimen.dp2).toInt()

        // Total horizontal margin around the tab layout: twice the commented_result_tab_marge
        // dimension.
        val deviceWidth =
            resources.getDimension(R.dimen.commented_result_tab_marge) * 2
        // Posted so the sizing runs after the tab layout has been laid out.
        binding.commentedResultTablayout?.post {
            val displayMetrics = DisplayMetrics()
            parent.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Portrait takes the smaller display dimension and landscape the larger, so width
            // follows the current orientation whichever way getMetrics reports the sides.
            val width =
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    min(displayMetrics.widthPixels, displayMetrics.heightPixels)
                } else {
                    max(displayMetrics.widthPixels, displayMetrics.heightPixels)
                }
            // Half the space left after the margins, less dp2. For example, width 1080 px, margin
            // total 80 px and dp2 4 px give (1000 / 2) − 4 = 496 px.
            indicatorWidth = ((width - deviceWidth).toInt() / 2 - dp2)

            val params = binding.commentedResultIndicator?.layoutParams as ConstraintLayout.LayoutParams
            params.width = indicatorWidth
            params.setMargins(dp2, dp2, dp2, dp2)
            binding.commentedResultIndicator?.layoutParams = params
        }
        binding.commentedResultTablayout?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override
            fun onTabSelected(tab: TabLayout.Tab?) {
                val params = binding.commentedResultIndicator?.layoutParams as ConstraintLayout.LayoutParams
                tab?.let { mTabPosition = it.position }
                // Left offset of the indicator: tab 0 gives dp2, tab 1 gives indicatorWidth + dp2;
                // with the numbers above that is 4 px or 500 px.
                val marginStart = (mTabPosition * indicatorWidth.toFloat()).toInt() + dp2
                params.leftMargin = marginStart
                binding.commentedResultIndicator?.layoutParams = params

                // Tab 0 shows the comment section, and any other tab shows the distribution
                // section.
                if (mTabPosition == 0) {
                    binding.commentedResultDistribSection.root.hide()
                    binding.commentedResultCommentSection.root.show()
                } else {
                    binding.commentedResultCommentSection.root.hide()
                    binding.commentedResultDistribSection.root.show()
                }
            }

            override
            fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override
            // Reselection runs the same steps as selection, so tapping the current tab puts the
            // indicator and the visible section back in place.
            fun onTabReselected(tab: TabLayout.Tab?) {
                val params = binding.commentedResultIndicator?.layoutParams as ConstraintLayout.LayoutParams
                tab?.let { mTabPosition = it.position }
                val marginStart = (mTabPosition * indicatorWidth.toFloat()).toInt() + dp2
                params.leftMargin = marginStart
                binding.commentedResultIndicator?.layoutParams = params

                if (mTabPosition == 0) {
                    binding.commentedResultDistribSection.root.hide()
                    binding.commentedResultCommentSection.root.show()
                } else {
                    binding.commentedResultCommentSection.root.hide()
                    binding.commentedResultDistribSection.root.show()
                }
            }
        })
    }

    private fun setSubHeader() {
        val deal = mDetailResponse.deal

        // The first of the two trailing spaces, at index title.length, is replaced on screen by
        // the result icon; the second keeps a gap after it.
        val builder = SpannableStringBuilder(deal.title + "  ")
        val success: Boolean? = deal.success
        // A null success gives no drawable, and the title is shown as plain text.
        val drawable = when (success) {
            true -> {AppCompatResources.getDrawable(requireContext(), R.drawable.ic_check_fat)
            }
            false -> {AppCompatResources.getDrawable(requireContext(), R.drawable.ic_close_fat)
            }
            else -> null
        }

        if (drawable != null) {
            // Bounds must be set before an ImageSpan can draw the drawable; here it uses its
            // intrinsic size.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            builder.setSpan(
                ImageSpan(drawable),
                deal.title.length,
                deal.title.length + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.commentedResultDealName.setText(builder, TextView.BufferType.SPANNABLE)
        } else {
            binding.commentedResultDealName.text = builder
        }
        // The rating bar is initialised from the deal level and the list of levels in the reply.
        binding.commentedResultRatingBar.init(deal.level, mDetailResponse.levels)
    }

    private fun setComment() {
        // Each nullable binding field is tried in turn, and the Elvis falls back to the one named
        // Tablet; if neither exists, the safe calls below do nothing.
        val commentedResultDealResultLabel = binding.commentedResultCommentSection.commentedResultDealResultLabel
            ?: binding.commentedResultDealResultLabelTablet
        val commentedResultDealResultIcon = binding.commentedResultCommentSection.commentedResultDealResultIcon
            ?: binding.commentedResultDealResultIconTablet

        // A won deal shows a green check and the won label; otherwise a red cross and the lost
        // label.
        if (mDetailResponse.deal.success!!) {
            commentedResultDealResultLabel?.text = getString(R.string.commentDealWon)
            commentedResultDealResultIcon?.setImageResource(R.drawable.check_circle)
            commentedResultDealResultIcon?.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.green500),
                PorterDuff.Mode.SRC_ATOP
            )
        } else {
            commentedResultDealResultLabel?.text = getString(R.string.commentDealLost)
            commentedResultDealResultIcon?.setImageResource(R.drawable.close_circle)
            commentedResultDealResultIcon?.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.red500),
                PorterDuff.Mode.SRC_ATOP
            )
        }

        // The last character of the awaited contract picks the player's name: for example, a
        // contract ending in "W" gives the byPlayer text with West, and any other letter falls
        // back to South. The same text is used for both contracts below.
        val leadPlayer = when (mDetailResponse.deal.awaitedContract!!.substring(mDetailResponse.deal.awaitedContract!!.length - 1)) {
            "N" -> getString(R.string.byPlayer, getString(R.string.North))
            "E" -> getString(R.string.byPlayer, getString(R.string.East))
            "S" -> getString(R.string.byPlayer, getString(R.string.South))
            "W" -> getString(R.string.byPlayer, getString(R.string.West))
            else -> getString(R.string.byPlayer, getString(R.string.South))
        }

        // CacheBids renders the contract as a bitmap for the image view.
        binding.commentedResultCommentSection.commentedResultAwaitedContract.setImageBitmap(
            CacheBids.loadBids(
                requireContext(),
                mDetailResponse.deal.awaitedContract
            )
        )
        // The first character of the awaited contract is read as a digit, and six is added to give
        // the trick count: for example, level 4 gives 10 tricks.
        binding.commentedResultCommentSection.commentedResultAwaitedContractDesc.text =
            String.format(
                "%s %s",
                Utils.formatNbTricks(
                    requireContext(),
                    mDetailResponse.deal.awaitedContract!![0].digitToInt() + 6,
                    mDetailResponse.deal.awaitedContract
                ),
                leadPlayer
            )

        binding.commentedResultCommentSection.commentedResultPlayedContract.setImageBitmap(
            CacheBids.loadBids(
                requireContext(),
                mDetailResponse.gameContract
            )
        )
        // The played contract shows the trick count actually recorded for the game, not a value
        // derived from its level.
        binding.commentedResultCommentSection.commentedResultPlayedContractDesc.text =
            String.format(
                "%s %s",
                Utils.formatNbTricks(
                    requireContext(),
                    mDetailResponse.gameTricks,
                    mDetailResponse.gameContract
                ),
                leadPlayer
            )
        // formatCommentaires receives the raw comment text along with a SpannableString copy of
        // it.
        binding.commentedResultCommentSection.commentedResultComment.text =
            Utils.formatCommentaires(
                mDetailResponse.deal.comment,
                SpannableString(mDetailResponse.deal.comment),
                requireContext()
            )
    }

    /**
     * The deal diagram and the bidding list both come from originalTable; the bids are read from
     * its currentDeal.
     */
    private fun setDistribution() {
        binding.commentedResultDistribSection.commentedResultDealDistribution
            .initView(
                mDetailResponse.originalTable
            )

        binding.commentedResultDistribSection.commentedResultDealBids.setBidsList(
            mDetailResponse.originalTable.currentDeal
        )

    }

    private fun setFilterCounter() {
        // With no categories, the whole chip scroll view is hidden, including the level chip.
        if (mDetailResponse.deal.categories.size > 0) {
            setFilterList()
            binding.commentedResultFilterScrollView.show()
        } else {
            binding.commentedResultFilterScrollView.hide()
        }
    }

    /**
     * Builds a chip for the level first, then one per category, in the category order of the
     * reply; each is shown checked and set as not checkable so that it stays fixed.
     */
    private fun setFilterList() {
        val levelView = LayoutInflater.from(context).inflate(
            R.layout.view_chip,
            binding.commentedResultFilterChipgroup,
            false
        )
        val levelChip = levelView as Chip
        levelChip.isChecked = true
        // The level is both the quantity that picks the plural form and the number formatted into
        // it; for example, level 3 uses the form for 3 with 3 inserted.
        levelChip.text = resources.getQuantityString(
            R.plurals.plural_stars,
            mDetailResponse.deal.level,
            mDetailResponse.deal.level
        )
        levelChip.isCheckable = false

        binding.commentedResultFilterChipgroup.addView(levelChip)

        for (tag in mDetailResponse.deal.categories) {
            val tagView = LayoutInflater.from(context).inflate(
                R.layout.view_chip,
                binding.commentedResultFilterChipgroup,
                false
            )
            val chip = tagView as Chip
            chip.isChecked = true
            // The category title goes through Utils.formatStringFinDeDonne with false before it is
            // shown.
            chip.text = Utils.formatStringFinDeDonne(context, tag.title, false)
            chip.isCheckable = false

            binding.commentedResultFilterChipgroup.addView(chip)
        }
    }

    private fun callPlay() {
        // The splash is turned off in onHandle when a reply arrives.
        splashON()

        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putBoolean("nextDeal", true)
        bundle.putString("dealId", mDealId)
        // The current filter keys, level keys and the notPlayed and notSucceeded flags from
        // CommentedDealManager are sent with the request.
        bundle.putStringArrayList("filters", CommentedDealManager.getFilterListKey())
        bundle.putIntegerArrayList("levels", CommentedDealManager.getLevelListKey())
        bundle.putBoolean("notPlayed", CommentedDealManager.notPlayed)
        bundle.putBoolean("notSucceeded", CommentedDealManager.notSucceeded)

        // The INTERNAL_MESSAGES value given here is the same value onHandle switches on to handle
        // the reply.
        val com = Communicator(
            false,
            bundle,
            this.handler,
            URL.Url.PLAYCOMMENTEDDEALS,
            INTERNAL_MESSAGES.PLAY_COMMENTED_DEALS,
            context,
            object : TypeReference<FbResponse<PlayTournamentResponse?>?>() {}
        )
        com.start()
    }

    private fun callReplay() {
        splashON()
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        // mDealId is parsed to a Long here, whereas callPlay sends it as a string.
        bundle.putLong("dealID", mDealId.toLong())
        bundle.putLong("categoryID", 41L)
        bundle.putBoolean("skipBids", false)

        val com = Communicator(
            false,
            bundle,
            this.handler,
            URL.Url.REPLAY,
            INTERNAL_MESSAGES.REPLAY,
            context,
            object : TypeReference<FbResponse<ReplayResponse?>?>() {}
        )
        com.start()
    }

    private fun callViewGame() {
        splashON()
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        // The game id goes out as a string under "gameIDstr", while callGetCommentedDealDetail
        // sends it as a Long under "gameId".
        bundle.putString("gameIDstr", mGameId.toString())
        bundle.putLong("categoryID", 41L)
        bundle.putBoolean("isMultiplayer", true)

        val com = Communicator(
            false,
            bundle,
            this.handler,
            URL.Url.VIEWGAME,
            INTERNAL_MESSAGES.VIEW_GAME,
            parent,
            object : TypeReference<FbResponse<ViewGameResponse?>?>() {}
        )
        com.start()
    }

    private fun callGetCommentedDealDetail() {
        splashON()
        val bundle = Bundle()
        bundle.putString("sessionId", CurrentSession.getSessionID())
        bundle.putLong("gameId", mGameId)

        val com = Communicator(
            false,
            bundle,
            this.handler,
            URL.Url.GETCOMMENTEDDEALDETAIL,
            INTERNAL_MESSAGES.GET_COMMENTED_DEAL_DETAIL,
            context,
            object : TypeReference<FbResponse<CommentedDealDetail?>?>() {}
        )
        com.start()
    }

    override
    fun onHandle(msg: Message?) {
        // msg.what is used as an ordinal index into INTERNAL_MESSAGES.entries.
        when (INTERNAL_MESSAGES.entries[msg!!.what]) {
            // The server reports that all commented deals have been played, so the premium dialog
            // is shown instead of a new game.
            INTERNAL_MESSAGES.PLAYED_ALL_COMMENTARY_DEALS -> {
                splashOFF()
                PremiumPlusDialogFragment.newInstance("TYPE_COMMENTED")
                    .show(childFragmentManager, "PREMIUM")
            }
            INTERNAL_MESSAGES.GET_COMMENTED_DEAL_DETAIL -> {
                // API 33 and above use the typed getSerializable; older versions use the untyped
                // call with a safe cast. A missing or mismatched payload gives null in both
                // branches, and the screen is then left as it was.
                val rsp: CommentedDealDetail? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", CommentedDealDetail::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? CommentedDealDetail
                }
                if (rsp != null) {
                    mDetailResponse = rsp
                    setFilterCounter()
                    setSubHeader()
                    setComment()
                    setDistribution()
                }
            }
            INTERNAL_MESSAGES.PLAY_COMMENTED_DEALS -> {
                splashOFF()
                // This fragment is popped from the back stack before the game activity is started
                // for the next deal.
                fragmentManager?.popBackStack()
                val rsp: PlayTournamentResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", PlayTournamentResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? PlayTournamentResponse
                }
                if (rsp != null) {
                    val commentedIntent = Utils.getIntentForGameActivity(context)
                    commentedIntent.putExtra("tableTournament", rsp.tableTournament)
                    commentedIntent.putExtra("isFromResults", false)
                    commentedIntent.putExtra("isFromArchives", false)
                    // Both game launches, next deal and replay, use request code 42.
                    startActivityForResult(commentedIntent, 42)
                }
            }
            INTERNAL_MESSAGES.REPLAY -> {
                val rsp: ReplayResponse? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", ReplayResponse::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    msg.data.getSerializable("RSP") as? ReplayResponse
                }
                if (rsp != null) {
                    val replayIntent = Utils.getIntentForGameActivity(parent)
                    replayIntent.putExtra("isFromResults", false)
                    replayIntent.putExtra("isFromArchives", false)
                    replayIntent.putExtra("tableTournament", rsp.tableTournament)
                    startActivityForResult(replayIntent, 42)
                    splashOFF()
                }
            }
            else -> {
            }
        }
        // The splash is switched off after every message, including the messages whose branches
        // already did so.
        splashOFF()
    }

    override
    fun refreshParentState() {
        // Toolbar and tab state are set only when the host is a MenusActivity; other hosts are
        // left as they are.
        if (parent is MenusActivity) {
            (parent as MenusActivity).setHamburgerVisible(true)
            (parent as MenusActivity).setBack(true)
            (parent as MenusActivity).setBackTextVisible(true)
            (parent as MenusActivity).setHamburgerBlack(false)
            (parent as MenusActivity).setHome(true)
            (parent as MenusActivity).set_currentTab(SCREEN.COMMENTED_DEAL_RESULT)
        }
    }
}
