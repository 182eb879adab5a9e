/*
 * Shows a paged list of archived tournaments for one category and lets the user reopen a result or
 * start a tournament from it. The category and an optional author ID come from the fragment
 * arguments, and pages of 30 are requested through Communicator with the current offset. Replies
 * come back through onHandle, which is active only while this fragment is registered with the
 * parent between onResume and onStop. Each onResume empties the list and reloads from offset zero,
 * and scrolling then requests the following pages. A tap either opens a result or
 * private-tournament screen or sends a category-specific play request, and a successful play reply
 * starts the game activity.
 */
package com.seldalin.funbridge.screens.archives

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.constants.FEDERATION
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse
import com.seldalin.funbridge.responses.PlayTournamentResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.archives.adapter.ArchiveLightAdapter
import com.seldalin.funbridge.screens.archives.adapter.ArchiveLightListener
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.HeaderView
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.TournamentArchive

class ArchivesLightFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
	ArchiveLightListener {
	companion object {
		/**
		 * Page size, sent as "count" with every archive request.
		 */
		private const val COUNT = 30
	}

	private lateinit var header: HeaderView
	private val archiveList = mutableListOf<TournamentArchive>()
	/**
	 * Stays -1 until the arguments are read, and then drives the title, icon, label visibility,
	 * adapter rows and play routing.
	 */
	private var categoryID : Long = -1
	private var commentedAuthorID : String? = null

	private lateinit var labelContainer: ConstraintLayout
	private lateinit var labelZoneTv: NexaXBold
	private lateinit var archiveRv: RecyclerView
	private lateinit var labelPrivateTournamentContainer: ConstraintLayout
	/**
	 * Offset of the next page to request; after a page is accepted it becomes the list size, e.g.
	 * 30 after the first full page.
	 */
	private var currentOffset = 0
	/**
	 * Stays -1 until the first reply arrives, so the scroll listener's offset check cannot pass
	 * and no further page is requested before then.
	 */
	private var nbTotalArchives = -1
	/**
	 * Blocks a second page request while one is in flight; it is cleared only when a
	 * GET_TOURNAMENT_ARCHIVES reply is handled.
	 */
	private var isLoadingNexts = false
	private var archiveLightAdapter: ArchiveLightAdapter? = null

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		super.onCreateView(inflater, container, savedInstanceState)
		global = inflater.inflate(R.layout.fragment_archives_light, container, false)
		splashOFF()

		// Read here because initView, called from onViewCreated, needs categoryID; Bundle.getLong
		// returns 0 when the key is absent.
		arguments?.run {
			categoryID = requireArguments().getLong("categoryID")
			if(requireArguments().containsKey("commentedAuthorID")) {
				commentedAuthorID = requireArguments().getString("commentedAuthorID")
			}
		}

		return global
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		initView()
	}

	override fun onResume() {
		super.onResume()

		// Paired with the unregister in onStop so replies reach onHandle only while the fragment
		// is visible.
		parent.registerHandleListener(this)

		// Every resume rebuilds the list from the first page, so data shown after returning from a
		// game or result screen is fresh; the offset must be reset too, or onHandle would reject
		// the first page.
		archiveList.clear()
		archiveLightAdapter?.notifyDataSetChanged()

		currentOffset = 0

		callRequestArchivesList()

	}

	override fun refreshParentState() {
		// Has no effect unless the host is a MenusActivity.
		if (parent is MenusActivity) {
			(parent as MenusActivity).setBackTextVisible(true)
			(parent as MenusActivity).setHamburgerVisible(true)
			(parent as MenusActivity).setBack(true)
			(parent as MenusActivity).setHamburgerBlack(false)
			(parent as MenusActivity).setHome(true)
			(parent as MenusActivity)._currentTab = SCREEN.ARCHIVES_LIGTH
		}
	}

	override fun onStop() {
		super.onStop()
		parent.unregisterHandleListener(this)
	}


	private fun initView(){
		header = global.findViewById(R.id.archive_light_header)
		labelContainer = global.findViewById(R.id.archive_light_container)
		labelZoneTv = global.findViewById(R.id.archive_light_zone)
		labelPrivateTournamentContainer = global.findViewById(R.id.archive_light_private_tournaments_container)
		archiveRv = global.findViewById(R.id.archive_light_rv)

		header.setTitle(Utils.getCategoryNameFromCategoryId(header.context,categoryID))
		// category 6 uses the calendar icon, category 15 holds private tournaments
		header.setIcon(if (categoryID == 6L) R.drawable.calendar else R.drawable.ic_period)
		// The zone label row and the private-tournament row are mutually exclusive, chosen by
		// whether the category is 15.
		labelContainer.visibility = if (categoryID == 15L) View.GONE else View.VISIBLE
		labelPrivateTournamentContainer.visibility = if (categoryID == 15L) View.VISIBLE else View.GONE

		// The adapter is given the same archiveList instance, so adding to the list and calling
		// notifyDataSetChanged is enough to refresh the rows.
		archiveLightAdapter = ArchiveLightAdapter(archiveList,categoryID, this@ArchivesLightFragment)
		archiveRv.adapter = archiveLightAdapter

		archiveRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy:Int) {
				// childCount is the number of rows currently laid out, not a position, so any
				// scroll while at least one row is shown requests the next page, as long as more
				// archives remain and no request is pending.
				if(isAdded() && currentOffset < nbTotalArchives && !isLoadingNexts) {
					val lastPosition = (archiveRv.layoutManager as LinearLayoutManager).childCount
					if (lastPosition > 0) {
						isLoadingNexts = true
						callRequestArchivesList()
					}
				}
			}
		})
	}

	/**
	 * The reply is delivered to handler under GET_TOURNAMENT_ARCHIVES and parsed as
	 * GetTournamentArchivesResponse; the author filter is sent only when it is non-null and
	 * non-empty.
	 */
	private fun callRequestArchivesList() {
		val data = Bundle()
		data.putString("sessionId", CurrentSession.getSessionID())
		data.putLong("categoryID", categoryID)
		if(commentedAuthorID != null && "" != commentedAuthorID) {
			data.putString("commentedAuthorID", commentedAuthorID)
		}
		data.putInt("offset", currentOffset)
		data.putInt("count", COUNT)

		val c = Communicator(
			false,
			data,
			handler,
			URL.Url.GETTOURNAMENTARCHIVES,
			INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES,
			context,
			object : TypeReference<FbResponse<GetTournamentArchivesResponse>>() {})
		c.start()
	}

	/**
	 * Navigation is posted to the handler, and a null tournament ID does nothing.
	 */
	private fun openPrivateTournamentDetailsScreen(tournamentID: String?) {
		if(isAdded()) {
			handler.post {
				parent?.run {
					if(tournamentID != null) {
						val bundle = Bundle()
						bundle.putSerializable("tournamentID", tournamentID)
						switchContent(SCREEN.PRIVATE_TOURNAMENTS_DETAILS, bundle)
					}
				}
			}
		}
	}

	/**
	 * The splash shown here is hidden in onHandle when a play reply arrives. The federation check
	 * runs first, then categories 1 and 6 are tested, and every other category gets its URL and
	 * message from per-category lookups.
	 */
	private fun playTournament(selectedTournament: TournamentArchive) {
		splashON()
		if (FEDERATION.isFederationTournamentCategory(categoryID)) {
			val federation = FEDERATION.parseFederationFromCategoryID(categoryID)
			playTournamentFederation(selectedTournament, federation)
		} else if (categoryID == 1L) {
			// training category
			playTrainingTournament(selectedTournament)
		} else if (categoryID == 6L) {
			playDonnesTimezoneTournament(selectedTournament)
		} else {
			val tournamentPlayUrl = URL.getTournamentPlayUrlForCategory(categoryID)
			val inernalMessage = INTERNAL_MESSAGES.getImForCategory(categoryID)
			defaultPlayTournament(tournamentPlayUrl, inernalMessage)
		}
	}

	/**
	 * No tournament ID is sent, only resultType and the stored convention settings, which default
	 * to 0 and "" when unset.
	 */
	private fun playTrainingTournament(selectedTournament: TournamentArchive) {
		val data = Bundle()
		data.putString("sessionId", CurrentSession.getSessionID())
		val sharedPreference = requireContext().getSharedPreferences(
			"FunBridgePreferences",
			Context.MODE_PRIVATE
		)
		data.putInt(
			"conventionProfil",
			sharedPreference.getInt("convention", 0)
		)
		data.putString(
			"conventionValue",
			sharedPreference.getString("conventionFreeProfile", "")
		)
		data.putInt(
			"cardsConventionProfil",
			sharedPreference.getInt("cardsConventionProfile", 0)
		)
		data.putString(
			"cardsConventionValue",
			sharedPreference.getString("cardsConvValue", "")
		)
		data.putInt("resultType", selectedTournament.resultType)
		val c = Communicator(
			false,
			data,
			handler,
			URL.Url.PLAYTOURNAMENTTRAINING,
			INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING,
			activity,
			object : TypeReference<FbResponse<PlayTournamentResponse>>() {})
		c.start()
	}

	/**
	 * The ID is sent under "tournamentIDstr", and the reply is tagged DEFAULT_PLAY_TOURNAMENT,
	 * which onHandle treats in the same branch as the other play replies.
	 */
	private fun playDonnesTimezoneTournament(selectedTournament: TournamentArchive) {
		val data = Bundle()
		data.putString("sessionId", CurrentSession.getSessionID())
		data.putString("tournamentIDstr", selectedTournament.tournamentID)
		val sharedPreference = requireContext().getSharedPreferences(
			"FunBridgePreferences",
			Context.MODE_PRIVATE
		)
		data.putInt(
			"conventionProfil",
			sharedPreference.getInt("convention", 0)
		)
		data.putString(
			"conventionValue",
			sharedPreference.getString("conventionFreeProfile", "")
		)
		data.putInt(
			"cardsConventionProfil",
			sharedPreference.getInt("cardsConventionProfile", 0)
		)
		data.putString(
			"cardsConventionValue",
			sharedPreference.getString("cardsConvValue", "")
		)
		val c = Communicator(
			false,
			data,
			handler,
			URL.Url.PLAYTOURNAMENTTIMEZONE,
			INTERNAL_MESSAGES.DEFAULT_PLAY_TOURNAMENT,
			context,
			object : TypeReference<FbResponse<PlayTournamentResponse>>() {})
		c.start()
	}

	/**
	 * The federation is sent by its toString name together with the archive's tournament ID.
	 */
	private fun playTournamentFederation(
		selectedTournament: TournamentArchive,
		federation: FEDERATION
	) {
		val data = Bundle()
		data.putString("sessionId", CurrentSession.getSessionID())
		data.putString("federation", federation.toString())
		data.putString("tournamentID", selectedTournament.tournamentID)

		val sharedPreference = requireContext().getSharedPreferences(
			"FunBridgePreferences",
			Context.MODE_PRIVATE
		)
		data.putInt(
			"conventionProfil",
			sharedPreference.getInt("convention", 0)
		)
		data.putString(
			"conventionValue",
			sharedPreference.getString("conventionFreeProfile", "")
		)
		data.putInt(
			"cardsConventionProfil",
			sharedPreference.getInt("cardsConventionProfile", 0)
		)
		data.putString(
			"cardsConventionValue",
			sharedPreference.getString("cardsConvValue", "")
		)

		val c = Communicator(
			false,
			data,
			handler,
			URL.Url.PLAYTOURNAMENTFEDERATION,
			INTERNAL_MESSAGES.DEFAULT_PLAY_TOURNAMENT,
			context,
			object : TypeReference<FbResponse<PlayTournamentResponse>>() {})
		c.start()

	}

	/**
	 * Sends only the session and convention settings; which tournament is played depends on the
	 * URL chosen for the category.
	 */
	private fun defaultPlayTournament(url: URL.Url, im: INTERNAL_MESSAGES) {
		val data = Bundle()
		data.putString("sessionId", CurrentSession.getSessionID())
		val sharedPreference = requireContext().getSharedPreferences(
			"FunBridgePreferences",
			Context.MODE_PRIVATE
		)
		data.putInt(
			"conventionProfil",
			sharedPreference.getInt("convention", 0)
		)
		data.putString(
			"conventionValue",
			sharedPreference.getString("conventionFreeProfile", "")
		)
		data.putInt(
			"cardsConventionProfil",
			sharedPreference.getInt("cardsConventionProfile", 0)
		)
		data.putString(
			"cardsConventionValue",
			sharedPreference.getString("cardsConvValue", "")
		)
		val c = Communicator(
			false,
			data,
			handler,
			url,
			im,
			context,
			object : TypeReference<FbResponse<PlayTournamentResponse>>() {})
		c.start()

	}

	/**
	 * The tournament ID travels through CurrentSession rather than the bundle, so the result
	 * screen must read it from there.
	 */
	private fun goToResumeTournament(tournament: TournamentArchive) {
		var bundle = Bundle()
		CurrentSession.resultScreenTournamentIDstr = tournament.tournamentID
		bundle.putLong("categoryID", categoryID)
		bundle.putInt("resultType", tournament.resultType)
		bundle.putBoolean("isFromArchives", true)
		this.parent.switchContent(SCREEN.RESULT_SCREEN, bundle)
	}

	override fun onClickArchiveLight(tournamentArchive: TournamentArchive) {
		// This counts as already played when listPlayedDeals is present and either countDeal is at
		// most 1 or some deals were played. With countDeal 5 and an empty list it plays; with
		// countDeal 1 and an empty list it shows results; with a null list it always plays.
		if(tournamentArchive.listPlayedDeals != null && (tournamentArchive.countDeal <= 1 ||  tournamentArchive.listPlayedDeals.size !=0) ) {
			if(categoryID == 15L) {
				openPrivateTournamentDetailsScreen(tournamentArchive.tournamentID)
			} else {
				goToResumeTournament(tournamentArchive)
			}
		} else {
			playTournament(tournamentArchive)
		}
	}

	override fun onHandle(msg: Message) {
		// msg.what is used as an ordinal index into INTERNAL_MESSAGES, so a value outside the enum
		// range throws.
		when(INTERNAL_MESSAGES.values()[msg.what]) {
			INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES -> {
				var getTournamentArchivesResponse : GetTournamentArchivesResponse? = null
				val data = msg.data
				// The typed getSerializable overload exists only from API 33; older versions cast
				// with as?, which gives null on a type mismatch.
				getTournamentArchivesResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					data.getSerializable("RSP", GetTournamentArchivesResponse::class.java)
				} else {
					data.getSerializable("RSP") as? GetTournamentArchivesResponse
				}

				getTournamentArchivesResponse?.let {
					if(it.archives != null) {
						nbTotalArchives = it.totalSize
						// Replies whose offset differs from the one expected are dropped; for
						// example, a page for offset 30 that arrives after onResume has reset the
						// offset to 0 is ignored, which keeps rows from being duplicated or
						// misordered.
						if(it.offset == currentOffset) {
							archiveList.addAll(it.archives)
							currentOffset = archiveList.size
							// The zone label is hidden as soon as one archive name is not a
							// TIMEZONE enum name, and is shown when all match or when the list is
							// empty.
							labelZoneTv.visibility = if (archiveList.any {
									Constants.TIMEZONE.values().find { timezone ->
										timezone.name == it.name
									} == null
								}) {
								View.GONE
							} else {
								View.VISIBLE
							}

						}
					}
				}

				// The refresh, splash and flag reset also run when the reply is null or has no
				// archives, so paging can be retried on a later scroll.
				archiveLightAdapter?.notifyDataSetChanged()

				splashOFF()
				isLoadingNexts = false
			}
			// Every play reply type is handled the same way, because the request methods report
			// under different messages.
			INTERNAL_MESSAGES.DEFAULT_PLAY_TOURNAMENT,
			INTERNAL_MESSAGES.PLAY_TOURNAMENT_FEDERATION,
			INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING,
			INTERNAL_MESSAGES.PLAY_TOURNAMENT_TIMEZONE,
			INTERNAL_MESSAGES.PLAY_TOURNAMENT_SERIE2,
			INTERNAL_MESSAGES.PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT,
			INTERNAL_MESSAGES.PLAY_TOURNAMENT_DUEL,
			INTERNAL_MESSAGES.PLAY_TEAM_TOURNAMENT,
			INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING_PARTNER-> {
				var response : PlayTournamentResponse? = null
				val data = msg.data
				response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					data.getSerializable("RSP", PlayTournamentResponse::class.java)
				} else {
					data.getSerializable("RSP") as? PlayTournamentResponse

				}

				response?.run {
					// The game activity is started only when the reply carries a table, with
					// request code 42; the splash is hidden in either case.
					if(tableTournament != null) {
						val intent = Utils.getIntentForGameActivity(context)
						intent.putExtra("tableTournament", this.tableTournament)
						intent.putExtra("isFromResults", false)
						intent.putExtra("isFromArchives", false)
						startActivityForResult(intent, 42)

					}
				}
				splashOFF()
			}
			else -> {}
		}
	}
}
