/*
 * Runs the home screen of commented-deal training, which has two entry points: one starts a deal
 * and one opens the filter screen. The play button resets the CommentedDealManager filters, then
 * sends a play request through Communicator, with the splash shown until the reply. The reply
 * reaches onHandle as a Message through the parent activity, which this fragment listens to only
 * between onResume and onPause. A successful reply stores the deal id in CurrentSession and
 * launches the game activity with the returned table tournament.
 */
package com.seldalin.funbridge.screens.training.commented

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentCommentedDealHomeBinding
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.results.PremiumPlusDialogFragment
import com.seldalin.funbridge.utils.Utils

import java.io.Serializable

class CommentedDealHomeFragment: FunBridgeFragment(), FunBridgeActivity.OnHandleListener {
    /**
     * Declared var because onConfigurationChanged assigns a newly inflated binding to it.
     */
    private var binding:FragmentCommentedDealHomeBinding by FragmentViewBindingDelegate(FragmentCommentedDealHomeBinding::class.java, this)

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so replies reach onHandle only while this
        // fragment is resumed.
        parent.registerHandleListener(this)
    }

    override fun onPause() {
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments ?: return
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The view is null when no view exists yet or it was already destroyed; in that case
        // nothing is rebuilt.
        val group = view as ViewGroup?
        if (group != null) {
            // Children are dropped and a fresh layout is inflated into the same root, so the new
            // configuration's resources apply; initViews must run again because the new buttons
            // have no listeners.
            group.removeAllViewsInLayout()
            binding = FragmentCommentedDealHomeBinding.inflate(layoutInflater, group, false)
            global = binding.root
            group.addView(global)
            initViews()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        global = inflater.inflate(R.layout.fragment_commented_deal_home, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews(){
        binding.commentedHomePlay.setOnClickListener {
            // Clearing first means the request built below sends empty filter and level lists and
            // both switches false.
            CommentedDealManager.clearFilters()
            callPlayCommentedDeal()
        }
        binding.commentedHomeFilter.setOnClickListener {
            parent.switchContent(SCREEN.COMMENTED_DEAL, Bundle())
        }
    }

    override fun refreshParentState() {
        // Copied into a local so the is-check can smart-cast it to MenusActivity.
        val parent = parent
        if (parent is MenusActivity) {
            parent.setHamburgerVisible(true)
            parent.setBack(true)
            parent.setBackTextVisible(true)
            parent.setHamburgerBlack(false)
            parent.setHome(true)
            parent.set_currentTab(SCREEN.COMMENTED_DEAL_HOME)
        }
    }

    private fun callPlayCommentedDeal() {
        // Stays on until onHandle receives PLAY_COMMENTED_DEALS or PLAYED_ALL_COMMENTARY_DEALS.
        splashON()
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putStringArrayList("filters", CommentedDealManager.getFilterListKey())
        data.putIntegerArrayList("levels", CommentedDealManager.getLevelListKey())
        data.putBoolean("notPlayed", CommentedDealManager.notPlayed)
        data.putBoolean("notSucceeded", CommentedDealManager.notSucceeded)

        // Sent only after an earlier successful play, since onHandle is what stores this id.
        if(CurrentSession.commentedDealId != null){
            data.putString("dealId", CurrentSession.commentedDealId)
        }
        // The reply comes back on handler with PLAY_COMMENTED_DEALS as its message kind and is
        // parsed as an FbResponse of PlayTournamentResponse.
        Communicator(
            false,
            data,
            handler,
            URL.Url.PLAYCOMMENTEDDEALS,
            INTERNAL_MESSAGES.PLAY_COMMENTED_DEALS,
            context,
            object : TypeReference<FbResponse<PlayTournamentResponse?>?>() {}).start()
    }

    override fun onHandle(msg: Message?) {
        // what is read as an index into INTERNAL_MESSAGES.values(), so it must be that enum's
        // ordinal.
        when (INTERNAL_MESSAGES.values()[msg!!.what]) {
            INTERNAL_MESSAGES.PLAY_COMMENTED_DEALS -> {
                splashOFF()
                val response: PlayTournamentResponse?
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val responseObject = msg.data.getSerializable("RSP", PlayTournamentResponse::class.java)
                    if(responseObject != null){
                        response = responseObject
                    } else {
                        return
                    }
                } else {
                    @Suppress("DEPRECATION")
                    val rsp = msg.data.getSerializable("RSP")
                    response = rsp as? PlayTournamentResponse
                    if (response == null){
                        return
                    }
                }
                // Remembered so the next play request sends it as dealId.
                CurrentSession.commentedDealId = response.tableTournament.currentDeal.dealIDstr
                val intent = Utils.getIntentForGameActivity(context)
                intent.putExtra("tableTournament", response.tableTournament as Serializable)
                intent.putExtra("isFromResults", false)
                intent.putExtra("isFromArchives", false)
                startActivityForResult(intent, 42)
            }
            INTERNAL_MESSAGES.PLAYED_ALL_COMMENTARY_DEALS -> {
                splashOFF()
                // Shown when the server reports that all commentary deals have been played.
                val premiumDialog = PremiumPlusDialogFragment.newInstance("TYPE_COMMENTED")
                premiumDialog.show(childFragmentManager, "PREMIUM")
            }
            else -> {}
        }
    }
}
