/*
 * Shows a dialog that either opens the BOUTIQUE screen or plays a rewarded video, and after a
 * rewarded viewing claims the reward and then starts the game chosen by categoryId. onCreate reads
 * the arguments set by newInstance into fields that later shape the play request. The ad flow runs
 * from the watch button through the AdManager callbacks to callGetAdReward, whose answer comes
 * back through onHandle while the dialog is registered with parent between onStart and onStop.
 * onHandle stores the refreshed player info and calls handleCallGame, which maps categoryId to an
 * endpoint and message pair for callPlayGame. callPlayGame sends either a create-challenge request
 * built from settings stored on the activity or a play request, and then dismisses the dialog.
 */
package com.seldalin.funbridge.screens.popups

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.ad.AdManager
import com.seldalin.funbridge.ad.AdManagerListener
import com.seldalin.funbridge.ad.AdRewardType
import com.seldalin.funbridge.cache.CacheInfosTdj
import com.seldalin.funbridge.cache.CachePrivateTournamentsSummary
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentDialogWatchAdBinding
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.CreateChallengeResponse
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetDuelResponse
import com.seldalin.funbridge.responses.GetPlayerInfoResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.screens.duels.ResultScreenDuelsFragment
import com.seldalin.funbridge.utils.SimpleCrypto
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.DuelHistory

class WatchAdDialogFragment: FunBridgeDialogFragment(), FunBridgeActivity.OnHandleListener {

    /**
     * The binding is read only in onViewCreated, after the inflated view exists.
     */
    private val binding: FragmentDialogWatchAdBinding by FragmentViewBindingDelegate(
        FragmentDialogWatchAdBinding::class.java, this
    )

    /**
     * categoryId keeps -1 when no arguments are set, and -1 matches no branch in handleCallGame;
     * callPlayGame adds resultType only when it is not -1, and adds tourId and password only when
     * they are non-null.
     */
    private var categoryId: Long = -1L // L pour un Long
    private var tourId: String? = null
    private var resultType: Int = -1
    private var password: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the fields keep their defaults; newInstance always writes all four
        // keys, and a null string that was stored is read back as null.
        arguments?.let {
            categoryId = it.getLong(PARAM_CATEGORY_ID)
            tourId = it.getString(PARAM_TOURNAMENT_ID)
            resultType = it.getInt(PARAM_RESULT_TYPE)
            password = it.getString(PARAM_PASSWORD)
        }
    }

    companion object {
        private const val PARAM_CATEGORY_ID = "categoryID"
        private const val PARAM_TOURNAMENT_ID = "tournamentID"
        private const val PARAM_RESULT_TYPE = "resultType"
        private const val PARAM_PASSWORD = "password"

        /**
         * Create a new instance of [WatchAdDialogFragment].
         */
        @JvmStatic
        fun newInstance(categoryId: Long, tourId: String?, resultType: Int, password: String?): WatchAdDialogFragment {
            val fragment = WatchAdDialogFragment()
            // A null tourId or password is stored as it is, so onCreate reads null back and
            // callPlayGame leaves those keys out of the request.
            fragment.arguments = Bundle().apply {
                putLong(PARAM_CATEGORY_ID, categoryId)
                putString(PARAM_TOURNAMENT_ID, tourId)
                putInt(PARAM_RESULT_TYPE, resultType)
                putString(PARAM_PASSWORD, password)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // In a DialogFragment the dialog already exists when onCreateView runs, which
        // setBackgroundDrawable relies on through dialog!!; with a transparent window only the
        // inflated layout is drawn.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_dialog_watch_ad, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.watchAdDialogClose.let {
            it.setOnClickListener {
                dismiss()
            }
        }
        binding.watchAdDialogDiscoverBtn.let {
            it.setOnClickListener {
                // With no parent the button only dismisses the dialog; otherwise the shop screen
                // is opened with an empty bundle before the dismiss.
                parent?.let { pa ->
                    val bundle = Bundle()
                    pa.switchContent(SCREEN.BOUTIQUE, bundle)
                }
                dismiss()
            }
        }
        binding.watchAdDialogWatchAdBtn.let {
            it.setOnClickListener {
                // The listener is set on each tap before show is called, so its callbacks are in
                // place for this ad; a finish without a reward does nothing further.
                AdManager.setListener(object : AdManagerListener {
                    override fun loaded() {}
                    override fun errorLoad(err: String) {
                        Toast.makeText(context, "error : $err", Toast.LENGTH_SHORT).show()
                    }
                    override fun adFinished(rewarded: Boolean) {
                        if (rewarded) {
                            // callGetAdReward is posted to the UI thread because it turns on the
                            // splash and starts a request; with a null parent the reward is not
                            // claimed.
                            parent?.runOnUiThread {
                                callGetAdReward()
                            }
                        }
                    }
                })
                // When no reward id is available no ad is shown and the dialog stays open.
                val rewardId = AdManager.getRewardId()
                if (rewardId != null) {
                    AdManager.show(AdRewardType.VIDEO_REWARD, rewardId)
                }
            }
        }
    }

    internal fun callGetAdReward() {
        // Utilisation de la méthode splashON() de FunBridgeDialogFragment
        splashON()
        // The first adInfos entry supplies both the token, encrypted with Utils.PASSWORD_DEAL, and
        // the adId; the answer comes back through handler as GET_AD_REWARD, where onHandle turns
        // the splash off.
        val data = Bundle()
        data.putString("sessionId", CurrentSession.getSessionID())
        data.putString("token", SimpleCrypto.crypt(CurrentSession.getPlayerInfo().adInfos[0].token, Utils.PASSWORD_DEAL))
        data.putString("adId", CurrentSession.getPlayerInfo().adInfos[0].adId)
        Communicator(false, data, handler, URL.Url.GETADREWARD, INTERNAL_MESSAGES.GET_AD_REWARD, activity, object : TypeReference<FbResponse<GetPlayerInfoResponse>>(){}).start()
    }

    private fun handleCallGame() {
        // Each listed categoryId selects its own endpoint and message, and any other value,
        // including the -1 default, sends nothing and leaves the dialog open. Category 6 also
        // flags CacheInfosTdj for refresh before the call, while category 15 flags the private
        // tournament summary after it.
        if (categoryId == 1L) {
            callPlayGame(URL.Url.PLAYTOURNAMENTTRAINING, INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING)
        } else if (categoryId == 4L) {
            callPlayGame(URL.Url.PLAYTOURNAMENTTRAININGPARTNER, INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING_PARTNER)
        } else if (categoryId == 8L) {
            callPlayGame(URL.Url.PLAYTOURNAMENTSERIE2, INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2)
        } else if (categoryId == 6L) {
            CacheInfosTdj.hasToRefresh = true
            callPlayGame(URL.Url.PLAYTOURNAMENTTIMEZONE, INTERNAL_MESSAGES.PLAY_TOURNAMENT_TIMEZONE)
        } else if (categoryId == 10L) {
            callPlayGame(URL.Url.PLAYSERIETOPCHALLENGETOURNAMENT, INTERNAL_MESSAGES.PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT)
        } else if (categoryId == 29L) {
            callPlayGame(URL.Url.PLAYSERIEEASYCHALLENGETOURNAMENT, INTERNAL_MESSAGES.PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT)
        } else if (categoryId == 12L) {
            callPlayGame(URL.Url.PLAYTEAMTOURNAMENT, INTERNAL_MESSAGES.PLAY_TEAM_TOURNAMENT)
        } else if (categoryId == 15L) {
            callPlayGame(URL.Url.PLAYPRIVATETOURNAMENT, INTERNAL_MESSAGES.PLAY_PRIVATE_TOURNAMENT)
            CachePrivateTournamentsSummary.setHasToRefresh(true)
        } else if (categoryId == 5L) {
            // Le duel a besoin des données de l'écran de résultats des duels
            val resultScreenDuelsFragment = fragmentManager?.findFragmentByTag(SCREEN.RESULT_SCREEN_DUELS.name) as? ResultScreenDuelsFragment
            // The duel request needs the duel response and the history held by the results screen
            // fragment, which is found by its screen tag; if that fragment is absent, no request
            // is sent.
            resultScreenDuelsFragment?.let {
                callPlayGame(URL.Url.PLAYTOURNAMENTDUEL, INTERNAL_MESSAGES.PLAY_TOURNAMENT_DUEL, it.getGdr(), it.getDuelHistory())
            }
        }
    }

    private fun callPlayGame(url: URL.Url, message: INTERNAL_MESSAGES, gdr: GetDuelResponse? = null, duelHistory: DuelHistory? = null) {
        // Logique pour le Training Partner (accès à l'Activity parente)
        var data: Bundle?
        val parentActivity = activity // Récupérer l'activité parente
        // funActivity stays null unless the host is a FunBridgeActivity, and a null funActivity
        // makes the check below fall through to the play request.
        var funActivity: FunBridgeActivity? = null
        if (parentActivity is FunBridgeActivity) {
            funActivity = parentActivity
        }

        // Settings stored on the activity take priority: they go out as a create-challenge request
        // in place of the play request, with url and message unused. They are then cleared, so a
        // later call in the same activity builds a play request.
        if (funActivity?.createChallengeForAdSettings != null) {
            data = funActivity.createChallengeForAdSettings
            callCreateChallenge(data!!)
            funActivity.createChallengeForAdSettings = null
        } else {
            data = Bundle()
            data.putString("sessionId", CurrentSession.getSessionID())
            // The convention settings come from the app's private preferences, falling back to 0
            // or an empty value when a key is missing.
            val sp = parent.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE)
            data.putInt("conventionProfil", sp.getInt("convention", 0))
            data.putString("conventionValue", sp.getString("conventionFreeProfile", ""))
            data.putInt("cardsConventionProfil", sp.getInt("cardsConventionProfile", 0))
            data.putString("cardsConventionValue", sp.getString("cardsConvValue", ""))
            if (tourId != null) {
                // The key for the tournament id depends on the category: categoryId 15 with tourId
                // set sends tournamentID, categoryId 6 sends tournamentIDstr, and for every other
                // category tourId is dropped.
                if (categoryId == 15L) {
                    data.putString("tournamentID", tourId)
                } else if (categoryId == 6L) {
                    data.putString("tournamentIDstr", tourId)
                }
            }
            if (password != null) {
                data.putString("password", password)
            }
            if (resultType != -1) {
                data.putInt("resultType", resultType)
            }
            // For duels, tournamentIDstr comes from the duel response and playerID is that of
            // player2; the duel fields are added only when both gdr and duelHistory are present.
            if (gdr != null && duelHistory != null) {
                data.putString("tournamentIDstr", gdr.tournamentDuel.tourIDstr)
                data.putLong("playerID", gdr.tournamentDuel.player2.playerID)
                data.putSerializable("duelHistory", duelHistory)
            }
            Communicator(false, data, handler, url, message, activity, object : TypeReference<FbResponse<PlayTournamentResponse>>(){}).start()
        }
        // dismiss runs in both branches, right after the request is started.
        dismiss()
    }

    private fun callCreateChallenge(data: Bundle) {
        Communicator(false, data, handler, URL.Url.CREATECHALLENGE, INTERNAL_MESSAGES.CREATE_CHALLENGE, context, object : TypeReference<FbResponse<CreateChallengeResponse>>(){}).start()
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        val dialog = dialog!!
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(drawable)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering with parent here and unregistering in onStop limits the listener
        // registration to the dialog's started period.
        parent.registerHandleListener(this)
    }

    override fun onStop() {
        parent.unregisterHandleListener(this)
        super.onStop()
    }

    override fun onDestroy() {
        // Any stored create-challenge settings are cleared when the dialog is destroyed, so they
        // are not left on the activity when no play call used them.
        resetTrainingPartnerField()
        super.onDestroy()
    }

    override fun onHandle(msg: Message) {
        // msg.what is read as the ordinal of an INTERNAL_MESSAGES entry, and only GET_AD_REWARD is
        // acted on.
        val im = INTERNAL_MESSAGES.entries[msg.what]
        when (im) {
            INTERNAL_MESSAGES.GET_AD_REWARD -> {
                splashOFF()
                // From Android 13 the typed getSerializable overload is used; older versions cast
                // the result, which gives null when it is of another type.
                val gpir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable("RSP", GetPlayerInfoResponse::class.java)
                } else {
                    msg.data.getSerializable("RSP") as? GetPlayerInfoResponse
                }
                // Player info is replaced only when the response carries one, but handleCallGame
                // runs in either case.
                gpir?.playerInfo?.let {
                    CurrentSession.setPlayerInfo(it)
                }
                handleCallGame()
            }
            else -> {}
        }
    }

    private fun resetTrainingPartnerField() {
        val parentActivity = activity
        if (parentActivity is FunBridgeActivity) {
            parentActivity.createChallengeForAdSettings = null
        }
    }

    override fun refreshParentState() {}

}
