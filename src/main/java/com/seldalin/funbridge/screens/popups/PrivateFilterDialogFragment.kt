/*
 * Lets the user toggle private-tournament filters and shows how many tournaments match the current
 * selection. When the view is created, the filter summary is requested from the server unless
 * PrivateFilterManager already holds one. Once a summary is available, its familyFilters feed a
 * PrivateFilterAdapter. Each filter tap updates PrivateFilterManager at once, shows the loader and
 * schedules a count request one second later. onHandle takes the summary and count replies by
 * message id and updates the adapter or the See button label. A pending count request is held back
 * while paused and sent when the dialog resumes, and the listener is told when the dialog is
 * dismissed.
 */
package com.seldalin.funbridge.screens.popups

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.fasterxml.jackson.core.type.TypeReference
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.databinding.FragmentDialogPrivateFilterBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.network.Communicator
import com.seldalin.funbridge.network.URL
import com.seldalin.funbridge.responses.FbResponse
import com.seldalin.funbridge.responses.GetPrivateTournamentsResponse
import com.seldalin.funbridge.responses.GetPrivateTournamentsSummaryResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeDialogFragment
import com.seldalin.funbridge.screens.tournaments.privateTournaments.PrivateFilterManager
import com.seldalin.funbridge.screens.tournaments.privateTournaments.adapter.PrivateFilterAdapter
import com.seldalin.funbridge.show
import java.io.Serializable

class PrivateFilterDialogFragment : FunBridgeDialogFragment(), FunBridgeActivity.OnHandleListener,
    PrivateFilterAdapter.OnFilterClickListener {

    private val binding: FragmentDialogPrivateFilterBinding by FragmentViewBindingDelegate(
        FragmentDialogPrivateFilterBinding::class.java,
        this
    )

    private var mSummary: GetPrivateTournamentsSummaryResponse? = null

    private lateinit var mAdapter: PrivateFilterAdapter

    /**
     * Bound to the main looper, so the delayed count request runs on the main thread.
     */
    private var clickHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Holds the pending count request, and is null when none is waiting. onFilterClick replaces
     * it, and it clears itself when it runs.
     */
    private var clickRunnable: Runnable? = null

    /**
     * Optional. When it is null, dismissal is not reported to anyone.
     */
    private var listener: PrivateTournamentFilterDialogListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_dialog_private_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // callSummary only sends a request when nothing is cached. initViews then builds the
        // adapter from the cache if a summary is there.
        callSummary()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        getParent().registerHandleListener(this)
        // post has no delay, so a request that was held back by onPause is sent as soon as the
        // dialog returns.
        clickRunnable?.let { clickHandler?.post(it) }
    }

    override fun onPause() {
        // Removed before unregistering, so no count request is sent while the dialog is not
        // receiving replies.
        clickRunnable?.let { clickHandler?.removeCallbacks(it) }
        getParent().unregisterHandleListener(this)
        super.onPause()
    }

    fun setListener(listener: PrivateTournamentFilterDialogListener) {
        this.listener = listener
    }

    private fun initViews() {
        // With no cached summary, mAdapter stays uninitialized until the summary reply arrives, so
        // tapping reset before then skips the adapter refresh.
        PrivateFilterManager.summary?.let {
            mAdapter = PrivateFilterAdapter(
                this,
                it.familyFilters
            )
            binding.dialogPrivateFilterRecycler.adapter = mAdapter
        }
        binding.dialogPrivateFilterReset.also {
            it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            it.setOnClickListener {
                // Reset puts back the plain label without a count and clears every filter. It does
                // not ask the server for a new count.
                binding.dialogPrivateFilterSeeButton.text = getString(R.string.Voir)
                PrivateFilterManager.clearFilters()
                if (::mAdapter.isInitialized) mAdapter.notifyDataSetChanged()
            }
        }
        // The filters already live in PrivateFilterManager, so this button only closes the dialog,
        // and onDismiss tells the listener.
        binding.dialogPrivateFilterSeeButton.setOnClickListener {
            dismiss()
        }
        binding.dialogPrivateFilterClose.also {
            it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            it.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun showLoader() {
        // The loader state is shown by changing the button colour. hideLoader puts back the
        // textcolor colour.
        binding.dialogPrivateFilterSeeButton.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.FunBridgeVert
            )
        )
        binding.dialogPrivateFilterLoader.show()
    }

    private fun hideLoader() {
        binding.dialogPrivateFilterSeeButton.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.textcolor
            )
        )
        binding.dialogPrivateFilterLoader.hide()
    }

    private fun setBackgroundDrawable(drawable: Drawable) {
        if (dialog!!.window != null) dialog!!.window!!.setBackgroundDrawable(drawable)
    }

    private fun callSummary() {
        if (PrivateFilterManager.summary == null) {
            // The splash stays on until the summary reply reaches onHandle.
            splashON()
            val bundle = Bundle().apply {
                putString("sessionId", CurrentSession.getSessionID())
            }
            Communicator(
                false,
                bundle,
                handler,
                URL.Url.GETPRIVATETOURNAMENTSSUMMARY,
                INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENTS_SUMMARY,
                context,
                object : TypeReference<FbResponse<GetPrivateTournamentsSummaryResponse>>() {}
            ).start()
        }
    }

    private fun callTournamentsFiltered() {
        val bundle = Bundle().apply {
            putString("sessionId", CurrentSession.getSessionID())
            // Only totalSize is read from this reply.
            putInt("nbMax", 0)
            putInt("offset", 0)
            putString("search", PrivateFilterManager.search)
            // The filter object is cast to Serializable, which throws if it is not serializable.
            putSerializable("filters", PrivateFilterManager.getFilterForServer() as Serializable)
        }
        Communicator(
            false,
            bundle,
            handler,
            URL.Url.GETPRIVATETOURNAMENTS,
            INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENTS,
            context,
            object : TypeReference<FbResponse<GetPrivateTournamentsResponse>>() {}
        ).start()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is told before the base class handles the dismissal.
        listener?.onPrivateFilterDialogDismiss()
        super.onDismiss(dialog)
    }

    override fun onHandle(msg: Message) {
        // msg.what is used as an index into INTERNAL_MESSAGES, so a value out of range throws.
        val message = INTERNAL_MESSAGES.values()[msg.what]
        when (message) {
            INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENTS_SUMMARY -> {
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable(
                        "RSP",
                        GetPrivateTournamentsSummaryResponse::class.java
                    )
                } else {
                    // On older versions, as? gives null for a reply of the wrong type, and in that
                    // case nothing is updated.
                    msg.data.getSerializable("RSP") as? GetPrivateTournamentsSummaryResponse?
                }
                // The summary is cached in PrivateFilterManager so later openings skip the
                // request. The adapter is replaced even if initViews already built one.
                response?.let {
                    mSummary = it
                    PrivateFilterManager.summary = it
                    mAdapter = PrivateFilterAdapter(
                        this,
                        it.familyFilters
                    )
                    binding.dialogPrivateFilterRecycler.adapter = mAdapter
                }
                // Runs whether or not a summary was read, so the splash is always turned off.
                splashOFF()
            }
            INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENTS -> {
                val response = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    msg.data.getSerializable(
                        "RSP",
                        GetPrivateTournamentsResponse::class.java
                    )
                } else {
                    msg.data.getSerializable("RSP") as? GetPrivateTournamentsResponse?
                }
                response?.let {
                    // The loader is hidden only when a reply was read, so it stays visible
                    // otherwise.
                    hideLoader()
                    // For example, a totalSize of 12 gives the Voir text, then "(12", the
                    // TournamentsMin text and ")".
                    binding.dialogPrivateFilterSeeButton.text = String.format(
                        "%s (%d %s)",
                        getString(R.string.Voir),
                        it.totalSize,
                        resources.getString(
                            R.string.TournamentsMin
                        )
                    )
                }
            }
            else -> {}
        }
    }

    companion object {
        const val TAG = "PrivateFilterDialogFragment"

        @JvmStatic
        fun newInstance() = PrivateFilterDialogFragment()
    }

    interface PrivateTournamentFilterDialogListener {
        fun onPrivateFilterDialogDismiss()
    }

    override fun refreshParentState() {
        // Nothing to do
    }

    /**
     * Requests are debounced. A tap at 0 ms schedules a request for 1000 ms. A second tap at 400
     * ms cancels that one and schedules a request for 1400 ms. So only one request is sent, but
     * the filter state changes on every tap.
     */
    override fun onFilterClick(familyKey: String, key: String) {
        showLoader()
        PrivateFilterManager.addRemoveFilter(familyKey, key)
        clickRunnable?.let {
            clickHandler?.removeCallbacks(it)
        }
        clickRunnable = Runnable {
            // Cleared before the call, so onResume never posts a request that has already run.
            clickRunnable = null
            callTournamentsFiltered()
        }
        clickHandler?.postDelayed(clickRunnable!!, 1000)
    }
}
