/*
 * Builds the single header row of the private tournament list: a create or manage card, a filter
 * button with a badge counting active filters, a reset link and a search field. Binding reads the
 * filter state and saved search from PrivateFilterManager and the number of created tournaments
 * from CachePrivateTournamentsSummary, then forwards every click to the listener. Search edits are
 * debounced on the main looper and reported after a one-second pause. The initializeInProgress
 * flag keeps text restored during binding from being reported as a user search.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments.adapter

import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.show
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CachePrivateTournamentsSummary
import com.seldalin.funbridge.responses.GetPrivateTournamentsResponse
import com.seldalin.funbridge.screens.tournaments.privateTournaments.PrivateFilterManager
import com.seldalin.funbridge.viewutils.buttons.LinearLayoutButton
import com.seldalin.funbridge.viewutils.text.NexaXBold
import com.seldalin.funbridge.webservices.PrivateTournament

/**
 * The listener receives every user action from the header; the adapter keeps no filter or search
 * state of its own.
 */
class PrivateHomeHeaderAdapter(val mListener: OnTournamentPrivateHeaderClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var tourInfo: GetPrivateTournamentsResponse
    private var tournamentList: MutableList<PrivateTournament> = arrayListOf();
    /**
     * True only while onBindViewHolder runs, so the watcher ignores text changes made by the code
     * rather than the user.
     */
    private var initializeInProgress: Boolean = false

    /**
     * Swaps the stored response and list reference but does not notify the adapter, so the caller
     * must trigger any redraw.
     */
    fun setList(tourResponse: GetPrivateTournamentsResponse )
    {
        tourInfo=tourResponse;
        tournamentList=tourResponse.results;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.holder_private_home_header, parent, false)
        return PrivateHomeHeaderAdapter.ViewHolder(v)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var create: CardView = itemView.findViewById(R.id.holder_private_header_create)
        var createLabel: NexaXBold = itemView.findViewById(R.id.holder_private_header_label)
        var filter: LinearLayoutButton = itemView.findViewById(R.id.holder_private_header_filter)
        var count: TextView = itemView.findViewById(R.id.holder_private_header_filter_count)
        var reset: TextView = itemView.findViewById(R.id.holder_private_header_reset)
        var search: TextInputEditText = itemView.findViewById(R.id.holder_private_header_tiet)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ctx = holder.itemView.context
        val hld = holder as ViewHolder
        // A watcher already on the field fires synchronously inside setText below; raising the
        // flag first makes it skip that call.
        initializeInProgress=true;
        hld.create.setOnClickListener {
            mListener.onCreateOrManageClick()
        }
        hld.filter.setOnClickListener {
            mListener.onFilterClick()
        }
        hld.reset.setOnClickListener {
            mListener.onResetClick()
        }
        // With 2 active filters the badge reads "2"; with 0 it is hidden.
        hld.count.let {
            val count = PrivateFilterManager.countFilter()
            if (count > 0) {
                it.text = count.toString()
                it.show()
             } else {
                it.hide()
            }
        }
        // Any previously created tournament switches the label to the create-or-manage text.
        hld.createLabel.text =if(CachePrivateTournamentsSummary.getNumberOfTournamentsCreated()>0) ctx.getString(R.string.createOrManagePrivateTournament) else ctx.getString(R.string.createTournament)
        hld.reset.paintFlags = hld.reset.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Uses the same filter count as the badge, so the reset link appears exactly when the
        // badge does.
        hld.reset.visibility = if(PrivateFilterManager.countFilter()>0) View.VISIBLE else View.GONE
        hld.search.let{
            it.setText(PrivateFilterManager.search)
            it.addTextChangedListener(searchTextWatcher)
        }
        initializeInProgress=false;
    }

    override fun getItemCount(): Int {
        // Always exactly one header row, whatever tournamentList holds.
        return 1
    }

    private var searchTextWatcher: TextWatcher = object : TextWatcher {
        // Posting to the main looper runs the delayed search callback on the UI thread.
        var handler = Handler(Looper.getMainLooper())
        var workRunnable: Runnable? = null
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int,
                                       count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int,
                                   before: Int, count: Int) {
            if(!initializeInProgress) {
                // Cancelling the pending runnable restarts the wait, so typing "abc" quickly
                // produces one callback with "abc" about 1000 ms after the last key.
                workRunnable?.let { handler.removeCallbacks(it);}
                workRunnable = Runnable {
                    // An emptied field reports "" so the listener can clear the search.
                    if (s.isNotEmpty()) {
                        mListener.onTextChangeClick(s.toString())
                    } else if (s.isEmpty()) {
                        mListener.onTextChangeClick("")
                    }
                }
                handler.postDelayed(workRunnable!!, (1000)) // 1000 = delay to Wait for user done typing
            }
        }
    }

    /**
     * The host screen implements these; onTextChangeClick receives the debounced search text,
     * possibly empty.
     */
    interface OnTournamentPrivateHeaderClickListener {
        fun onCreateOrManageClick()
        fun onResetClick()
        fun onFilterClick()
        fun onTextChangeClick(search:String)
    }
}
