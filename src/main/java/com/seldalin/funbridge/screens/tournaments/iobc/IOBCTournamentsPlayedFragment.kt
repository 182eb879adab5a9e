/*
 * Shows the player's archived tournaments for an IOBC summary as one list, with a finals section
 * above a qualifiers section, over a background image taken from the summary. Pages arrive from
 * the server: onResume sends the first request through Communicator. The reply reaches onHandle,
 * which is only registered while the fragment is resumed. onHandle stores offset, totalSize and
 * the section data, then calls initDataAdapter to build header and row items for the adapter. A
 * scroll listener asks for the next page when the last row is visible and the server reports more
 * items. The `loading` flag keeps requests from overlapping. A configuration change inflates a new
 * layout and rebuilds the list from the stored fields, with no network call.
 */
package com.seldalin.funbridge.screens.tournaments.iobc

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentIobcTournamentsPlayedBinding
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetIOBCSummaryResponse
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament.IOBCTournamentAdapter
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament.IOBCTournamentListener
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament.model.TournamentArchiveData
import com.seldalin.funbridge.screens.tournaments.iobc.adapter.tournament.model.TournamentArchiveHeader
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.bic.BicStateEnum
import com.seldalin.funbridge.webservices.TournamentArchive

class IOBCTournamentsPlayedFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener,
    IOBCTournamentListener {

    /**
     * Declared var so onConfigurationChanged can swap in a freshly inflated binding for the new
     * configuration.
     */
    private var binding: FragmentIobcTournamentsPlayedBinding by FragmentViewBindingDelegate(
        FragmentIobcTournamentsPlayedBinding::class.java,
        this
    )

    /**
     * Set true by the scroll listener before a page request. Cleared in onHandle after every
     * archives reply, including replies with no archives.
     */
    private var loading = false
    /**
     * Collects every page received so far. Its size is compared with totalSize to decide whether
     * more pages exist, and onConfigurationChanged rebuilds the list from it.
     */
    private val archivesList = mutableListOf<TournamentArchive>()
    /**
     * Sent as the request offset. It is reset to 0 when a fresh adapter is attached and replaced
     * by the server's offset after each reply.
     */
    private var offset = 0
    /**
     * Page size sent as the "count" request parameter.
     */
    private var nbMax = 100
    /**
     * Read from the arguments. While null, no background is loaded and initDataAdapter leaves the
     * list untouched.
     */
    private var summary: GetIOBCSummaryResponse? = null
    /**
     * Stays 0 until the first reply, so the scroll listener never pages before data has arrived.
     */
    private var totalSize = 0
    /**
     * Recreated in onConfigurationChanged because the new RecyclerView needs its own adapter
     * instance.
     */
    private var tournamentAdapter = IOBCTournamentAdapter(this)
    /**
     * An empty string means the server gave no id. initDataAdapter then treats every period as
     * qualifiers and shows no finals.
     */
    private var firstTournamentIdFromQualif = ""
    /**
     * Item counts shown in the qualifiers and finals section headers, kept so a configuration
     * change can rebuild the headers.
     */
    private var nbQualifTournaments = 0
    private var nbFinalTournaments = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and above use the typed getSerializable; older versions cast with as?, so a
            // value of another type yields null.
            summary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getSerializable("summary", GetIOBCSummaryResponse::class.java)
            else
                it.getSerializable("summary") as? GetIOBCSummaryResponse
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        global = inflater.inflate(
            R.layout.fragment_iobc_tournaments_played, container, false
        )
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHeader()
        summary?.let {
            setBackground(it)
        }
        binding.iobcPlayedTournamentsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // isAdded stops work after the fragment is detached, and loading blocks a second
                // request while one is pending.
                if (isAdded && !loading) {
                    if (totalSize > archivesList.size) {
                        val layoutManager =
                            LinearLayoutManager::class.java.cast((binding.iobcPlayedTournamentsRv.layoutManager))
                        // Position just past the last visible row. Example: 10 visible children
                        // starting at position 90 give 100, which equals an itemCount of 100 and
                        // triggers the next page. itemCount includes the header rows.
                        val lastItem = layoutManager.childCount + layoutManager.findFirstVisibleItemPosition()

                        if (lastItem == layoutManager.itemCount) {
                            loading = true
                            callArchivesTournament()
                        }
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        parent.registerHandleListener(this)
        // Only when the RecyclerView has no adapter, as with a newly created view, is all paging
        // state reset and the first page requested from offset 0.
        if (binding.iobcPlayedTournamentsRv.adapter == null) {
            binding.iobcPlayedTournamentsRv.adapter = tournamentAdapter
            tournamentAdapter.clearList()
            archivesList.clear()
            totalSize = 0
            offset = 0
            callArchivesTournament()
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistered while paused, so archive replies are not passed to this fragment's onHandle
        // until it resumes.
        parent.unregisterHandleListener(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // reload layout
        (view as? ViewGroup)?.let {
            // Clears the old child views before the new binding's root is added to the same
            // container.
            it.removeAllViewsInLayout()
            binding =
                FragmentIobcTournamentsPlayedBinding.inflate(
                    layoutInflater,
                    it,
                    false
                )
            global = binding.root
            it.addView(global)

            tournamentAdapter = IOBCTournamentAdapter(this)
            binding.iobcPlayedTournamentsRv.adapter = tournamentAdapter
            // Rebuilds from the full accumulated archivesList and stored counts rather than
            // requesting data again.
            initDataAdapter(
                archivesList,
                firstTournamentIdFromQualif,
                nbQualifTournaments,
                nbFinalTournaments
            )
        }
        initHeader()
        summary?.let {
            setBackground(it)
        }
    }

    private fun setBackground(summary: GetIOBCSummaryResponse) {
        var url = summary.backgroundImageUrl
        // A null URL leaves the background as it is. A URL that fails URLUtil validation shows
        // ic_img_home instead.
        if (url != null) {
            if (URLUtil.isValidUrl(url)) {
                val options = RequestOptions().error(R.drawable.ic_img_home)
                if (!summary.backgroundPattern) {
                    // Only non-pattern images get the screen-width parameter added. Pattern images
                    // are tiled at their own size.
                    url = UtilsKT.addParamToUrl(url, UtilsKT.getImageWidthToLoad(requireContext()))
                }

                if (summary.backgroundPattern) {
                    // The bitmap is loaded with submit() and no view target, so the listener
                    // applies the result itself. Both callbacks post to the UI thread before
                    // touching views, and return false so Glide continues its usual handling.
                    Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .listener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap?>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                activity?.runOnUiThread {
                                    binding.iobcPlayedBackgroundIv.setImageResource(R.drawable.ic_img_home)
                                }
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap?,
                                model: Any?,
                                target: Target<Bitmap?>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                activity?.runOnUiThread {
                                    // The tiled drawable becomes the view's background, not its
                                    // image, so REPEAT on both axes fills the whole view.
                                    val dr = BitmapDrawable(resources, resource)
                                    dr.setTileModeX(Shader.TileMode.REPEAT)
                                    dr.setTileModeY(Shader.TileMode.REPEAT)
                                    binding.iobcPlayedBackgroundIv.background = dr
                                }
                                return false
                            }

                        })
                        .submit()
                } else {
                    // Non-pattern images load straight into the ImageView, and the options show
                    // ic_img_home if loading fails.
                    Glide.with(this)
                        .load(url)
                        .apply(options)
                        .into(binding.iobcPlayedBackgroundIv)

                }

            } else {
                binding.iobcPlayedBackgroundIv.setImageResource(R.drawable.ic_img_home)
            }
        }
    }

    private fun initHeader() {
        // Fills the header from an entry in the session's home items.
        val iobcItem = Utils.getHomeItem(CurrentSession.home, 39)
        binding.iobcPlayedHeader.initView(iobcItem)
    }

    /**
     * Init adapter with data and group by state (qualifs or finals)
     * in both case group by periodID
     */
    private fun initDataAdapter(
        archives: List<TournamentArchive>,
        firstTournamentIdFromQualif: String,
        nbQualifTournaments: Int,
        nbFinalTournaments: Int
    ) {
        // Tablets get a rounded, raised card; on other devices radius and elevation are both 0.
        val radius = if (isTablette()) resources.getDimension(R.dimen.dp16) else 0f
        val elevation = if (isTablette()) resources.getDimension(R.dimen.dp2) else 0f
        binding.iobcPlayedTournamentsCv.apply {
            cardElevation = elevation
            this.radius = radius
        }
        summary?.let { iobcSummary ->
            val bicState = BicStateEnum.valueOf(iobcSummary.status)
            // groupBy keeps the order in which each periodID first appears, so firstOrNull below
            // picks the earliest period in the archive order.
            val groupByPeriod = archives.groupBy { it.periodID }.toMap()
            // Keeps the periods that contain the qualifier tournament id, or every period when the
            // id is empty. Example: periods A(t1,t2) and B(t3) with id t3 give qualifiers B and
            // finals A. With an empty id, qualifiers are A and finals are empty.
            val filtered = groupByPeriod.filter {
                it.value.any { tournament ->
                    tournament.tournamentID == firstTournamentIdFromQualif || firstTournamentIdFromQualif.isEmpty()
                }
            }
            val qualifLists = filtered.values.firstOrNull() ?: emptyList()
            val finalLists = if (firstTournamentIdFromQualif.isNotEmpty()) {
                groupByPeriod.filter {
                    it.value.none { tournament -> tournament.tournamentID == firstTournamentIdFromQualif }
                }.values.firstOrNull() ?: emptyList()
            } else {
                // Show only qualif
                emptyList()
            }

            // Either branch toggles the empty view, the RecyclerView and the container height
            // (WRAP_CONTENT for a list, MATCH_PARENT for the empty state). Reassigning
            // layoutParams makes the height change take effect.
            if (qualifLists.isNotEmpty() || finalLists.isNotEmpty()) {
                val data = mutableListOf<Any>()
                binding.iobcPlayedTournamentsEmptyContainer.visibility = View.GONE
                binding.iobcPlayedTournamentsContainer.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }.run {
                    binding.iobcPlayedTournamentsContainer.layoutParams = this
                }
                binding.iobcPlayedTournamentsRv.visibility = View.VISIBLE


                // Finals come before qualifiers. Each row carries the qualification threshold from
                // the matching summary rank, or 0.0 when that rank is absent.
                if (finalLists.isNotEmpty()) {
                    data.add(TournamentArchiveHeader(BicStateEnum.FINALS, nbFinalTournaments))
                    finalLists.forEach {
                        val rank =
                            iobcSummary.finalRank?.thresholdResultQualified ?: 0.0
                        data.add(TournamentArchiveData(it,rank))
                    }
                }
                if (qualifLists.isNotEmpty()) {
                    data.add(TournamentArchiveHeader(BicStateEnum.QUALIFIERS, nbQualifTournaments))
                    qualifLists.forEach {
                        val rank =
                            iobcSummary.qualifierRank?.thresholdResultQualified ?: 0.0
                        data.add(TournamentArchiveData(it,rank))
                    }
                }

                // Hands the adapter the full item list along with the summary's state.
                tournamentAdapter.setList(data, bicState)

            } else {
                // Empty container
                binding.iobcPlayedTournamentsEmptyContainer.visibility = View.VISIBLE
                binding.iobcPlayedTournamentsContainer.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }.run {
                    binding.iobcPlayedTournamentsContainer.layoutParams = this
                }
                binding.iobcPlayedTournamentsRv.visibility = View.GONE
            }
        }
    }

    private fun callArchivesTournament() {
        // Builds the request for the current offset and page size. The Communicator reports back
        // through handler with GET_TOURNAMENT_ARCHIVES, which is the case onHandle matches.
        val params = Bundle().apply {
            putString("sessionId", CurrentSession.getSessionID())
            putLong("categoryID", 32L)
            putInt("offset", offset)
            putInt("count", nbMax)
        }
        Communicator(
            false, params, handler, URL.Url.GETTOURNAMENTARCHIVES,
            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES, activity,
            object : TypeReference<FbResponse<GetTournamentArchivesResponse?>?>() {}
        ).start()
    }

    override fun refreshParentState() {
        // Sets the toolbar only when the host is MenusActivity; any other parent is left
        // unchanged.
        when (val parent = parent) {
            is MenusActivity -> {

                parent.apply {
                    setBackTextVisible(true)
                    setHamburgerVisible(true)
                    setBack(true)
                    setHamburgerBlack(false)
                    setHome(true)
                    set_currentTab(SCREEN.IOBC_PLAYED_TOUR)
                }
            }
        }
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as an index into the enum's values, so a number outside that range
        // throws. Messages other than the archives reply are ignored.
        when (INTERNAL_MESSAGES.values()[msg.what]) {
            INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES -> {
                val data = msg.data
                val getTournamentArchivesResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    data.getSerializable("RSP", GetTournamentArchivesResponse::class.java)
                else
                    data.getSerializable("RSP") as? GetTournamentArchivesResponse

                // A missing reply or missing archives leaves all state as it was, but loading is
                // still cleared below so scrolling can retry.
                if (getTournamentArchivesResponse?.archives != null) {
                    offset = getTournamentArchivesResponse.offset
                    totalSize = getTournamentArchivesResponse.totalSize
                    archivesList.addAll(getTournamentArchivesResponse.archives!!)

                    // A null id becomes the empty-string marker that initDataAdapter reads as
                    // "qualifiers only".
                    if (getTournamentArchivesResponse.firstTournamentIdFromQualif == null) {
                        getTournamentArchivesResponse.firstTournamentIdFromQualif = ""
                    }
                    firstTournamentIdFromQualif =
                        getTournamentArchivesResponse.firstTournamentIdFromQualif
                    nbQualifTournaments = getTournamentArchivesResponse.nbQualifTournaments
                    nbFinalTournaments = getTournamentArchivesResponse.nbFinalTournaments
                    // The adapter is rebuilt from the archives in this reply, while archivesList
                    // keeps every page for later configuration changes.
                    initDataAdapter(
                        getTournamentArchivesResponse.archives!!,
                        firstTournamentIdFromQualif,
                        nbQualifTournaments,
                        nbFinalTournaments
                    )
                }
                loading = false
            }
            else -> {}
        }
    }

    override fun onClickTournament(tournamentArchive: TournamentArchive) {
        // Opens the archive at the last entry of listPlayedDeals, so that list must not be empty
        // or the index lookup throws.
        goToTournamentArchive(
            true,
            tournamentArchive.categoryID.toInt(),
            tournamentArchive.resultType,
            tournamentArchive.tournamentID,
            tournamentArchive.listPlayedDeals[tournamentArchive.listPlayedDeals.size - 1]
        )
    }

    /**
     * Clicks on the more-tournaments item do nothing on this screen.
     */
    override fun onClickMoreTournament() {}


}
