/*
 * Shows a knockout tournament's ranking as a card with an all/friends tab switch and a podium of
 * up to three rank groups. initView must run first: it sets the listener and adapter that every
 * other method uses, and copies the ranking into both the displayed list and the cached full list.
 * The first time tab 1 is selected, the listener is asked for friend results, and setFriendList
 * later caches and displays them. Later tab switches refill the shared displayed list from the two
 * caches. Clicks from the adapter rows and podium boxes are forwarded to the listener.
 */
package com.seldalin.funbridge.viewutils.elimination

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.seldalin.funbridge.R
import com.seldalin.funbridge.databinding.KnockoutRankingViewBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.screens.tournaments.elimination.adapter.RankingViewAdapter
import com.seldalin.funbridge.show
import com.seldalin.funbridge.webservices.KnockoutRankingPlayer
import com.seldalin.funbridge.webservices.KnockoutTournamentPodium

class KnockoutRankingView : MaterialCardView, RankingViewAdapter.OnPlayerClickListener,
    KnockoutPodiumView.KnockoutPodiumListener {

    interface KnockoutRankingListener {
        fun getFriendResult()
        fun showAllResult(selectedTabPosition: Int)
        fun showPlayerDetail(playerId: Long, playerPseudo: String)
        fun showPlayerResult(playerId: Long, playerPseudo: String)
    }

    /**
     * Both are lateinit, so setFriendList, tab selection or any click callback before initView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: KnockoutRankingListener
    private lateinit var adapter: RankingViewAdapter
    /**
     * The adapter holds this exact list, so updateRecycler refills it in place rather than
     * replacing it, keeping the adapter's reference valid.
     */
    private val ranking: MutableList<KnockoutRankingPlayer> = ArrayList()
    private val allList: MutableList<KnockoutRankingPlayer> = ArrayList()
    private val friendList: MutableList<KnockoutRankingPlayer> = ArrayList()
    private val binding = KnockoutRankingViewBinding.inflate(LayoutInflater.from(context), this)
    private var tabPosition: Int = 0
    /**
     * Makes sure getFriendResult is requested at most once; after that, tab 1 shows whatever
     * friendList already holds, which may still be empty.
     */
    private var isFriendCalled: Boolean = false
    private var indicatorWidth: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )


    /**
     * Sets the title and legend from finished, builds the adapter over the copied ranking, and
     * wires the tab and "see all" handlers before showing the card.
     */
    fun initView(listener: KnockoutRankingListener, ranking: List<KnockoutRankingPlayer>, nbRound: Int, finished: Boolean) {
        this.listener = listener
        if (finished) {
            binding.knockoutRankingHeaderTitle.text = context.resources.getString(R.string.Result)
            binding.knockoutRankingStatusLegend.hide()
        } else {
            binding.knockoutRankingHeaderTitle.text = context.resources.getString(R.string.temporaryResult)
        }
        this.ranking.clear()
        this.ranking.addAll(ranking)
        allList.clear()
        allList.addAll(ranking)
        adapter = RankingViewAdapter(this, this.ranking, nbRound, finished)
        binding.knockoutRankingRv.adapter = adapter
        // Distance the indicator slides on each tab change.
        indicatorWidth = context.resources.getDimension(R.dimen.dp126).toInt()
        binding.knockoutRankingTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    tabPosition = it.position
                }
                // translationXBy is relative: tab 1 adds w and any other tab subtracts w. Starting
                // at 0, selecting tab 1 gives w and returning to tab 0 gives 0 again, so this
                // relies on alternating between two tabs.
                val w:Float = indicatorWidth.toFloat()
                if(tabPosition==1) {
                    binding.knockoutRankingTablayoutIndicator.animate()?.apply {
                        this.translationXBy(w)
                        this.duration = 250
                        // The first selection of tab 1 only requests data and leaves the list
                        // unchanged; the swap happens when setFriendList is called with the
                        // result.
                        if (!isFriendCalled) {
                            listener.getFriendResult()
                            isFriendCalled = true
                        } else
                            updateRecycler(true)
                        this.withEndAction(Runnable {  })
                    }
                }
                else {
                    binding.knockoutRankingTablayoutIndicator.animate()?.apply {
                        this.translationXBy(-w)
                        updateRecycler(false)
                        this.duration = 250
                        this.withEndAction(Runnable {  })
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })

        // Adds underline to the existing paint flags instead of replacing them.
        binding.knockoutRankingSeeAll.paintFlags = binding.knockoutRankingSeeAll.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.knockoutRankingSeeAll.setOnClickListener {
            // Passes the currently selected tab so the receiver knows which list, all or friends,
            // to open.
            listener.showAllResult(binding.knockoutRankingTablayout.selectedTabPosition)
        }
        show()
    }

    /**
     * Caches the friend results and displays them immediately, whichever tab is selected at the
     * time.
     */
    fun setFriendList(ranking: List<KnockoutRankingPlayer>) {
        friendList.clear()
        friendList.addAll(ranking)
        updateRecycler(true)
    }

    /**
     * Swaps the shared adapter list between the cached friend and full rankings; true selects
     * friends.
     */
    private fun updateRecycler(isFriend: Boolean) {
        if (isFriend) {
            ranking.clear()
            ranking.addAll(friendList)
        }
        else {
            ranking.clear()
            ranking.addAll(allList)
        }
        // The whole content is replaced, so a full data-set change is signalled.
        adapter.notifyDataSetChanged()
    }

    /**
     * Avatar clicks in a podium box open the same player detail as row clicks.
     */
    override fun onAvatarClick(playerId: Long, pseudo: String) {
        listener.showPlayerDetail(playerId, pseudo)
    }

    override fun showResult(playerId: Long, playerPseudo: String) {
        listener.showPlayerResult(playerId, playerPseudo)
    }

    /**
     * Groups podium players by rank 1 to 3 and ignores any other rank; tied players share one box.
     * Boxes are collected in the order 2, 1, 3 so that with three boxes rank 1 sits in the middle.
     */
    fun setPodium(podium: KnockoutTournamentPodium) {
        val list1: MutableList<KnockoutRankingPlayer> = ArrayList()
        val list2: MutableList<KnockoutRankingPlayer> = ArrayList()
        val list3: MutableList<KnockoutRankingPlayer> = ArrayList()
        list1.addAll(podium.podium.filter { it.rank == 1 })
        list2.addAll(podium.podium.filter { it.rank == 2 })
        list3.addAll(podium.podium.filter { it.rank == 3 })
        val usedBox: MutableList<View> = ArrayList()

        if (list2.size > 0) {
            binding.knockoutRankingPodium2.setData(this, list2)
            usedBox.add(binding.knockoutRankingPodium2)
        } else {
            binding.knockoutRankingPodium2.hide()
        }

        if (list1.size > 0) {
            binding.knockoutRankingPodium1.setData(this, list1)
            usedBox.add(binding.knockoutRankingPodium1)
        } else {
            binding.knockoutRankingPodium1.hide()
        }

        if (list3.size > 0) {
            binding.knockoutRankingPodium3.setData(this, list3)
            usedBox.add(binding.knockoutRankingPodium3)
        } else {
            binding.knockoutRankingPodium3.hide()
        }

        // The whole podium area is removed when no player has rank 1, 2 or 3.
        binding.knockoutRankingPodiumCl.visibility = if (list1.isNotEmpty() || list2.isNotEmpty() || list3.isNotEmpty()) View.VISIBLE else View.GONE

        // Lays out only the boxes that have data; with zero boxes nothing is changed. Example:
        // only ranks 1 and 3 present gives usedBox = [podium1, podium3], so podium1 is centred on
        // the 33% guide and podium3 on the 66% guide.
        when(usedBox.size){
            1 -> {
                ConstraintSet().also { set ->
                    set.clone(binding.knockoutRankingPodiumCl)
                    // Clearing both horizontal constraints first drops the layout's default
                    // anchors before centring the single box on the 50% guide.
                    set.clear(usedBox[0].id, ConstraintSet.START)
                    set.clear(usedBox[0].id, ConstraintSet.END)
                    set.connect(usedBox[0].id, ConstraintSet.START, binding.knockoutRankingGuide50.id, ConstraintSet.START, 0)
                    set.connect(usedBox[0].id, ConstraintSet.END, binding.knockoutRankingGuide50.id, ConstraintSet.END, 0)
                    set.applyTo(binding.knockoutRankingPodiumCl)
                }
            }
            2 -> {
                ConstraintSet().also { set ->
                    set.clone(binding.knockoutRankingPodiumCl)
                    set.clear(usedBox[0].id, ConstraintSet.START)
                    set.clear(usedBox[0].id, ConstraintSet.END)
                    set.connect(usedBox[0].id, ConstraintSet.START, binding.knockoutRankingGuide33.id, ConstraintSet.START, 0)
                    set.connect(usedBox[0].id, ConstraintSet.END, binding.knockoutRankingGuide33.id, ConstraintSet.END, 0)
                    set.applyTo(binding.knockoutRankingPodiumCl)
                }
                // Cloned again from the container so the constraints applied just before are kept.
                ConstraintSet().also { set ->
                    set.clone(binding.knockoutRankingPodiumCl)
                    set.connect(usedBox[1].id,ConstraintSet.START,binding.knockoutRankingGuide66.id,ConstraintSet.START,0)
                    set.connect(usedBox[1].id, ConstraintSet.END, binding.knockoutRankingGuide66.id, ConstraintSet.END,0)
                    set.applyTo(binding.knockoutRankingPodiumCl)
                }
            }
            3 -> {
                ConstraintSet().also{ set ->
                    set.clone(binding.knockoutRankingPodiumCl)
                    // Three boxes: the first spans from the parent start to the middle box, the
                    // middle box is centred on the 50% guide, and the last spans from the middle
                    // box to the parent end.
                    set.connect(usedBox[0].id,ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START,0)
                    set.connect(usedBox[0].id,ConstraintSet.END,usedBox[1].id,ConstraintSet.START,0)
                    set.applyTo(binding.knockoutRankingPodiumCl)
                }
                ConstraintSet().also { set ->
                    set.clone(binding.knockoutRankingPodiumCl)
                    set.connect(usedBox[1].id,ConstraintSet.START, binding.knockoutRankingGuide50.id, ConstraintSet.START,0)
                    set.connect(usedBox[1].id,ConstraintSet.END, binding.knockoutRankingGuide50.id, ConstraintSet.END, 0)
                    set.applyTo(binding.knockoutRankingPodiumCl)
                }
                ConstraintSet().also { set ->
                    set.clone(binding.knockoutRankingPodiumCl)
                    set.connect(usedBox[2].id, ConstraintSet.START, usedBox[1].id, ConstraintSet.END, 0)
                    set.connect(usedBox[2].id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                    set.applyTo(binding.knockoutRankingPodiumCl)
                }
            }
        }
    }

    /**
     * Row clicks from the adapter open the player's detail.
     */
    override fun onPlayerClick(playerId: Long, pseudo: String) {
        listener.showPlayerDetail(playerId, pseudo)
    }


}
