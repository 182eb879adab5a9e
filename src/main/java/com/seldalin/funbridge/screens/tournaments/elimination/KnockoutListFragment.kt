/*
 * Shows the list of knockout tournaments and opens a chosen one. Once the view exists it starts an
 * asynchronous list request whose reply comes back as a Message on the parent activity's handler.
 * The fragment receives that reply through onHandle only while it is registered, between onResume
 * and onPause. The decoded response fills a RecyclerView; a tapped row and an ID typed into the
 * text field both lead to the knockout home screen with that ID.
 */
package com.seldalin.funbridge.screens.tournaments.elimination

import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentKnockoutListBinding
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetKnockoutTournamentListResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.elimination.adapter.TournamentListAdapter

class KnockoutListFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
  TournamentListAdapter.OnTournamentClickListener {

  private var response: GetKnockoutTournamentListResponse? = null

  private val binding by FragmentViewBindingDelegate(FragmentKnockoutListBinding::class.java, this)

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
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    global = inflater.inflate(R.layout.fragment_knockout_list, container, false)
    return global
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    callList()

    binding.knockoutListBtn.setOnClickListener {
      // Typed text is taken as a tournament ID and routed the same way as a tapped row.
      if (!binding.knockoutListEd.text.isNullOrEmpty()) {
        onTournamentClick(binding.knockoutListEd.text.toString().toLong())
      }
    }
  }

  private fun initViews() {

  }

  private fun callList() {
    // Skipped when not attached, since the request needs parent and activity.
    if (isAdded) {
      splashON()
      val bundle = Bundle()
      bundle.putString("sessionId", CurrentSession.getSessionID())
      // Only the first page is asked for: offset 0, at most 100 tournaments.
      bundle.putInt("offset", 0)
      bundle.putInt("size", 100)
      // The reply is posted to parent.handler tagged LIST_KNOCKOUT_TOURNAMENTS, which onHandle
      // matches; the TypeReference gives the generic response type to build from the JSON.
      val communicator = Communicator(
        false,
        bundle,
        parent.handler,
        URL.Url.LISTKNOCKOUTTOURNAMENTS,
        INTERNAL_MESSAGES.LIST_KNOCKOUT_TOURNAMENTS,
        activity,
        object : TypeReference<FbResponse<GetKnockoutTournamentListResponse>>() {})
      communicator.start()
    }
  }

  override fun onHandle(msg: Message?) {
    val messagess = INTERNAL_MESSAGES.values()
    // msg.what is used as an index into INTERNAL_MESSAGES, so the sender must set it to the enum's
    // ordinal.
    val messages = messagess[msg!!.what]

    when (messages) {
      INTERNAL_MESSAGES.LIST_KNOCKOUT_TOURNAMENTS -> {
        // Turned off before parsing, so the splash also clears when the reply has no usable
        // response.
        splashOFF()
        val data = msg.data
        // The typed getSerializable exists from API 33; older versions use the untyped call, where
        // the safe cast turns a missing or differently typed RSP into null.
        this.response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          data.getSerializable(
            "RSP",
            GetKnockoutTournamentListResponse::class.java
          )
        } else {
          @Suppress("DEPRECATION")
          data.getSerializable("RSP") as? GetKnockoutTournamentListResponse
        }
        // With no response, the list is left as it was.
        if (this.response != null) {
          val adapterTournament = TournamentListAdapter(
            this,
            this.response!!.tournaments
          )
          binding.knockoutListRecycler.layoutManager = LinearLayoutManager(context)
          binding.knockoutListRecycler.adapter = adapterTournament
        }
      }

      else -> {

      }
    }
  }

  /**
   * Sets the MenusActivity chrome for this screen and records KNOCKOUT_LIST as the current tab;
   * other parents are left untouched.
   */
  override fun refreshParentState() {
    // Copied to a local so the is-check can smart-cast it, which a property read does not allow.
    val parent = parent
    if (parent is MenusActivity) {
      parent.setHamburgerVisible(true)
      parent.setBack(true)
      parent.setBackTextVisible(true)
      parent.setHamburgerBlack(false)
      parent.setHome(true)
      parent._currentTab = SCREEN.KNOCKOUT_LIST
    }
  }

  override fun onTournamentClick(tournamentId: Long) {
    val bundle = Bundle()
    // The knockout home screen has to read the ID under this key, as a Long.
    bundle.putLong("tournamentId", tournamentId)
    switchToScreen(SCREEN.KNOCKOUT_HOME, bundle)
  }
}
