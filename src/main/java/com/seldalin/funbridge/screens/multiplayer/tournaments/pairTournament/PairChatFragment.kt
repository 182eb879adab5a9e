/*
 * Shows a tournament chat screen as a ViewPager2 of chat-conversation pages: one page for the
 * tournament room, or two when a partner chatroom or player is passed in. Arguments are read in
 * onCreate and fix the page count before any view exists. initViews then sizes a sliding
 * indicator, installs the adapter and links the tab layout to the pager. The adapter reads this
 * fragment's fields to decide how many pages exist and which arguments each page gets. On a
 * configuration change the layout is inflated again and initViews runs again, so the indicator is
 * re-measured for the new orientation.
 */
package com.seldalin.funbridge.screens.multiplayer.tournaments.pairTournament

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentPairChatBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.chatroom.ChatRoomConversationFragment
import com.seldalin.funbridge.screens.chatroom.`object`.TempPlayer
import com.seldalin.funbridge.webservices.Chatroom
import kotlin.math.max
import kotlin.math.min

class PairChatFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener {

    /**
     * Reassigned in onConfigurationChanged when the layout is inflated again, so any use of
     * binding after that refers to the new views.
     */
    private var binding by FragmentViewBindingDelegate(FragmentPairChatBinding::class.java, this)
    lateinit var mTournamentChat : Chatroom
    /**
     * Pixel width of the indicator, and also the distance the indicator slides for each page in
     * onPageScrolled.
     */
    private var mIndicatorWidth = 0
    var mPartnerChat : Chatroom? = null
    var mTempPlayer : TempPlayer? = null
    /**
     * Read by the adapter's getItemCount, so it must be final before initViews attaches the
     * adapter; onCreate sets it, and onCreate runs before the view is created.
     */
    private var mTabCount = 1


    /**
     * Registered on resume and unregistered on pause, so the parent activity reaches this fragment
     * only while it is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // From API 33 the typed getSerializable is used; older versions use the untyped call
            // with a safe cast. Either way, the !! throws if the "chatroom" entry is missing or
            // has another type.
            mTournamentChat = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("chatroom", Chatroom::class.java)
            } else {
                it.getSerializable("chatroom") as? Chatroom
            })!!
            mPartnerChat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("chatroomPartner", Chatroom::class.java)
            } else {
                it.getSerializable("chatroomPartner") as? Chatroom
            }
            mTempPlayer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("player", TempPlayer::class.java)
            } else {
                it.getSerializable("player") as? TempPlayer
            }
            // Either a partner chatroom or a player is enough to switch to two pages.
            if (mPartnerChat != null || mTempPlayer != null) {
                mTabCount = 2
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        global = inflater.inflate(R.layout.fragment_pair_chat, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        if (mTabCount == 1) {
            binding.pairChatTablayout.hide()
        }
        // The dp2 dimension in pixels, used both as the indicator margin and as the amount taken
        // off half the width.
        val d = resources.getDimension(R.dimen.dp2).toInt()
        val metrics = DisplayMetrics()
        val paddingTab = resources.getDimension(R.dimen.dp32)
        parent.windowManager.defaultDisplay.getMetrics(metrics)
        // Portrait takes the smaller display side and landscape the larger, so w is the width for
        // the current orientation. For example, 1080x2340 in portrait with 84px of padding gives w
        // = 996, so the indicator is 996/2 - 5 = 493 when d is 5.
        val w = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            min(metrics.widthPixels, metrics.heightPixels)
        } else {
            max(metrics.widthPixels, metrics.heightPixels)
        } - paddingTab
        // The indicator covers half of the usable width, minus its margin
        mIndicatorWidth = w.toInt() / 2 - d
        // Assigning layoutParams back to the view is what makes the new width and margins take
        // effect.
        var params = binding.pairChatIndicator.layoutParams as ConstraintLayout.LayoutParams
        params.width = mIndicatorWidth
        params.setMargins(d, d, d, d)
        binding.pairChatIndicator.layoutParams = params

        binding.pairChatViewpager.adapter = PairChatAdapter(this)
        // With a limit of 2, both pages stay alive, so switching tabs keeps each conversation's
        // state.
        binding.pairChatViewpager.offscreenPageLimit = 2
        // The labels are written to separate views in the binding, not to the tab object the
        // mediator passes in.
        TabLayoutMediator(binding.pairChatTablayout, binding.pairChatViewpager) { _, position ->
            if (position == 0) {
                binding.pairChatTabPartner.text = mTempPlayer?.pseudo
            } else {
                binding.pairChatTabAll.text = getString(R.string.allPlayers)
            }
        }.attach()

        binding.pairChatViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                params = binding.pairChatIndicator.layoutParams as ConstraintLayout.LayoutParams
                // The margin follows the scroll continuously. Halfway from page 0 to page 1, with
                // width 493 and d 5, it is 0.5 * 493 + 5 = 251 (246.5 is truncated to 246).
                params.leftMargin = ((position + positionOffset) * mIndicatorWidth).toInt() + d
                binding.pairChatIndicator.layoutParams = params
            }
        })
    }

    /**
     * The fragment itself is not recreated here, so the chat fields and mTabCount from onCreate
     * are kept while the views are rebuilt from scratch.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val rootView = view as ViewGroup?
        rootView?.also {
            rootView.removeAllViewsInLayout()
            binding = FragmentPairChatBinding.inflate(layoutInflater, rootView, false)
            global = binding.root
            rootView.addView(global)
            initViews()
        }
    }

    /**
     * Holds the owning fragment so that page count and page arguments are read when each page is
     * created.
     */
    class PairChatAdapter : FragmentStateAdapter {
        val frag: PairChatFragment

        constructor(frag: PairChatFragment) : super(frag) {
            this.frag = frag
        }

        override fun getItemCount(): Int {
            return frag.mTabCount
        }

        override fun createFragment(position: Int): Fragment {
            val newFragment = ChatRoomConversationFragment()
            // With one page, it is the tournament chat. With two, page 0 gets the partner chat
            // plus the player and page 1 gets the tournament chat. Every page is flagged
            // isFromGame.
            if (frag.mTabCount == 1) {
                val bundle = Bundle()
                bundle.putSerializable("chatroom", frag.mTournamentChat)
                bundle.putBoolean("isFromGame", true)
                newFragment.arguments = bundle
            } else {
                when (position) {
                    0 -> {
                        val bundle = Bundle()
                        bundle.putSerializable("chatroom", frag.mPartnerChat)
                        bundle.putSerializable("player", frag.mTempPlayer)
                        bundle.putBoolean("isFromGame", true)
                        newFragment.arguments = bundle
                    }
                    1 -> {
                        val bundle = Bundle()
                        bundle.putSerializable("chatroom", frag.mTournamentChat)
                        bundle.putBoolean("isFromGame", true)
                        newFragment.arguments = bundle
                    }
                }
            }
            return newFragment
        }
    }

    override fun refreshParentState() {
        // Only a MenusActivity parent is updated: its toolbar buttons are set and its current tab
        // becomes PAIR_TOUR_CHAT. Any other parent is left unchanged.
        if (parent is MenusActivity) {
            (parent as MenusActivity).setHamburgerVisible(true)
            (parent as MenusActivity).setBack(true)
            (parent as MenusActivity).setBackTextVisible(false)
            (parent as MenusActivity).setHamburgerBlack(true)
            (parent as MenusActivity).setHome(true)
            (parent as MenusActivity).set_currentTab(SCREEN.PAIR_TOUR_CHAT)
        }
    }

    override fun onHandle(msg: Message) {

    }
}
