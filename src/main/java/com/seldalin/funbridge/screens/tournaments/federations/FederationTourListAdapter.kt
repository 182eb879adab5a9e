/*
 * Lists federation tournaments in a RecyclerView, optionally headed by one "instant" tournament
 * that uses its own layout and holder. While mInstant is set, row 0 is the instant card and every
 * later row maps to mValues shifted back by one, so getItemViewType, getItemCount and
 * onBindViewHolder must all apply the same offset. Binding fills the labels, a cost badge and an
 * action button whose text and click depend on status, registration and mIOnGoing, with every
 * click handed to the listener. In ongoing mode each normal row runs its own one-second countdown
 * to dateEnd, which is cancelled on recycle or detach and restarted when the view is attached
 * again.
 */
package com.seldalin.funbridge.screens.tournaments.federations

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.TournamentFederation

/**
 * [RecyclerView.Adapter] that can display a [TournamentFederation] and makes a call to the
 * specified [OnListFragmentInteractionListener].
 */
class FederationTourListAdapter(
    val mContext: Context,
    private val mValues: List<TournamentFederation>,
    private var mInstant: TournamentFederation?,
    private val mListener: OnListFragmentInteractionListener?,
    private val mPointsNameStrId: Int,
    private val mIOnGoing: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        const val INSTANT_TYPE = 0
        const val NORMAL_TYPE = 1
    }

    /**
     * Only swaps the field and raises no change notification, so rows already laid out keep the
     * old count and offset until the caller notifies the adapter of a data change.
     */
    fun setInstant(instant: TournamentFederation?) {
        mInstant = instant
    }

    /**
     * Only position 0 can be INSTANT_TYPE, and only while mInstant is non-null; with an instant,
     * positions 0, 1, 2 give 0, 1, 1, and without one every position gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && mInstant != null ) INSTANT_TYPE else NORMAL_TYPE
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the view itself;
     * onBindViewHolder casts each holder back to its class by its item view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            INSTANT_TYPE -> {
                val view =
                        inflater.inflate(R.layout.holder_federation_instant_tourn, parent, false)
                ViewHolderInstant(view)
            }
            else -> {
                val view =
                    inflater.inflate(R.layout.holder_federation_tourn, parent, false)
                ViewHolderFedeTour(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            // If mInstant has been cleared since the row was laid out, binding is skipped and the
            // holder keeps whatever it showed before.
            INSTANT_TYPE -> if ( mInstant != null ) {
                val vh = holder as ViewHolderInstant
                vh.mLabel.text =
                        mContext.getString(R.string.instantTournamentDescription, mContext.getString(mPointsNameStrId))
                val resultType = Utils.formatResultType(mContext, mInstant!!.resultType)
                // For example, nbDeals 4 gives "4", the plural form of deal for 4, a dash and the
                // formatted result type; zero or fewer hides the line.
                if (mInstant!!.nbDeals > 0) {
                    vh.mDealNumber.text = String.format(
                        "%s %s - %s",
                        mInstant!!.nbDeals.toString(),
                        mContext.resources.getQuantityString(
                            R.plurals.plural_deal,
                            mInstant!!.nbDeals
                        ),
                        resultType
                    )
                } else {
                    vh.mDealNumber.visibility = View.GONE
                }
                // A badge with no icon gets dp8 padding on both sides, while the diamond drawable
                // at the end gets dp5 on its right.
                val dp8 = mContext.resources.getDimensionPixelSize(R.dimen.dp8)
                val dp5 = mContext.resources.getDimensionPixelSize(R.dimen.dp5)
                val free = mInstant!!.free
                if (free) {
                    vh.mTourCost.text = mContext.getString(R.string.Free)
                    vh.mTourCost.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    vh.mTourCost.setPadding(dp8, 0, dp8, 0)
                    vh.mTourCostLayout.setBackgroundResource(R.drawable.rectangle_dark_green_corners_rounded)
                } else {
                    vh.mTourCost.text = mInstant!!.cost.toString()
                    vh.mTourCost.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.diamond16, 0)
                    vh.mTourCost.setPadding(dp8, 0, dp5, 0)
                    vh.mTourCostLayout.setBackgroundResource(R.drawable.rectangle_gray_corners_rounded)
                }
                // A null tourID shows Play and calls playTourFede with that id. Any other id shows
                // Resume and passes the whole instant to goToResumeTournament with isArchive
                // false. Both states use the same button background.
                if (mInstant!!.tourID == null) {
                    vh.mButton.text = mContext.getString(R.string.Play)
                    vh.mButton.setOnClickListener {
                        mListener!!.playTourFede(
                            mInstant!!.tourID
                        )
                    }
                } else {
                    vh.mButton.text = mContext.getString(R.string.Resume)
                    vh.mButton.setOnClickListener { mListener!!.goToResumeTournament(mInstant!!, false) }
                }
                vh.mButton.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow)
            }
            NORMAL_TYPE -> {
                val status: Int
                // With an instant shown, position 3 reads mValues[2]; without one it reads
                // mValues[3].
                var item: TournamentFederation = if (this.mInstant != null) mValues[position-1] else mValues[position]
                var resultType = ""
                status = item.status
                var holder2 = holder as ViewHolderFedeTour
                holder2.mDate.text = Utils.formatDateJJJdMMM(item.dateStart)
                // Holders are recycled, so the previous row's link listener is cleared first;
                // otherwise a row without infoURL would still open the old link.
                holder2.mEndowedLabel.setOnClickListener(null)
                // special takes precedence over endowed, and a special row shows subName when
                // present, else the generic special string.
                if (item.special) {
                    if (item.subName != null) holder2.mEndowedLabel.text =
                        item.subName else holder2.mEndowedLabel.text = mContext.getString(R.string.special)
                    holder2.mEndowedLabel.visibility = View.VISIBLE
                } else if (item.endowed) {
                    holder2.mEndowedLabel.text = mContext.getString(R.string.endowed)
                    holder2.mEndowedLabel.visibility = View.VISIBLE
                } else {
                    holder2.mEndowedLabel.visibility = View.GONE
                }
                // Appends the arrow glyph to the label text chosen above and makes the label open
                // infoURL through the listener.
                if (item.infoURL != null && item.infoURL.length > 0) {
                    holder2.mEndowedLabel.text = String.format(
                        "%s %s",
                        holder2.mEndowedLabel.text.toString(),
                        mContext.getString(R.string.FBarrowright)
                    )
                    holder2.mEndowedLabel.setOnClickListener { mListener!!.openLink(item.infoURL) }
                }
                resultType = Utils.formatResultType(mContext, item.resultType)
                if (item.nbDeals > 0) {
                    holder2.mDealNumber.text = String.format(
                        "%s %s - %s",
                        item.nbDeals.toString(),
                        mContext.resources.getQuantityString(R.plurals.plural_deal, item.nbDeals),
                        resultType
                    )
                    // Set explicitly because a recycled holder may still have this line GONE from
                    // an earlier row.
                    holder2.mDealNumber.visibility = View.VISIBLE
                } else {
                    holder2.mDealNumber.visibility = View.GONE
                }
                // The test is < 2, so both 0 and 1 registered players use the singular string and
                // 5 uses the plural.
                var nbInscrit = "" + item.nbPlayersRegistered + mContext.getString(R.string.FBespace)
                nbInscrit += if (item.nbPlayersRegistered < 2) {
                    mContext.getString(R.string.registeredPlayer)
                } else {
                    mContext.getString(R.string.registeredPlayers)
                }
                // The friends suffix is empty for 0; since the outer test already needs > 0, the
                // <= 1 branch means exactly one friend, and 3 passes "3" to nbFriends. Either text
                // is wrapped by the FBespaceParentheseXParenthese format.
                val nbFriendInscrit: String? = if (item.nbFriendsRegistered > 0) {
                    if (item.nbFriendsRegistered <= 1) {
                        mContext.getString(R.string.FBespaceParentheseXParenthese, mContext.getString(R.string.oneFriend))
                    } else {
                        mContext.getString(R.string.FBespaceParentheseXParenthese, mContext.getString(R.string.nbFriends, "" + item.nbFriendsRegistered))
                    }
                } else {
                    ""
                }
                holder2.mNbInscrit.text = "$nbInscrit$nbFriendInscrit"
                val dp8 = mContext.resources.getDimensionPixelSize(R.dimen.dp8)
                val dp5 = mContext.resources.getDimensionPixelSize(R.dimen.dp5)
                // Badge precedence: free wins, then a registered player sees a check mark and
                // "registered", and everyone else sees the cost with the diamond icon.
                if (item.free) {
                    holder2.mTourCost.text = mContext.getString(R.string.Free)
                    holder2.mTourCost.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    holder2.mTourCost.setPadding(dp8, 0, dp8, 0)
                    holder2.mTourCostLayout.setBackgroundResource(R.drawable.rectangle_dark_green_corners_rounded)
                } else if (item.isPlayerRegistered) {
                    holder2.mTourCost.text = String.format(
                        "%s %s",
                        mContext.getString(R.string.FBcheck),
                        mContext.getString(R.string.registered)
                    )
                    holder2.mTourCost.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    holder2.mTourCost.setPadding(dp8, 0, dp8, 0)
                    holder2.mTourCostLayout.setBackgroundResource(R.drawable.rectangle_dark_green_corners_rounded)
                } else {
                    holder2.mTourCost.text = item.cost.toString()
                    holder2.mTourCost.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.diamond16, 0)
                    holder2.mTourCost.setPadding(dp8, 0, dp5, 0)
                    holder2.mTourCostLayout.setBackgroundResource(R.drawable.rectangle_gray_corners_rounded)
                }
                // Status 0 and status 4 both show Closed with no click listener, so the button
                // does nothing.
                when (status) {
                    0 -> {
                        holder2.mButton.text = mContext.getString(R.string.Closed)
                        holder2.mButton.setBackgroundResource(R.drawable.rectangle_grisnouveau_with_shadow)
                        holder2.mButton.setOnClickListener(null)
                    }
                    // While the list is in the ongoing state, a registered player sees Play, and
                    // the click starts the tournament from its id.
                    1 -> if (item.isPlayerRegistered) {
                        if (mIOnGoing) {
                            holder2.mButton.text = mContext.getString(R.string.Play)
                        } else {
                            // Outside the ongoing state the same registered player sees
                            // Unregister, and the click calls unregisterTour with the item.
                            holder2.mButton.text = mContext.getString(R.string.unregister)
                        }
                        holder2.mButton.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow)
                        holder2.mButton.setOnClickListener {
                            if (mIOnGoing) mListener!!.playTourFede(item.tourID) else mListener!!.unregisterTour(item)
                        }
                    } else {
                        // An unregistered player in the ongoing state still sees Play, but the
                        // click goes to registerTour with launchTournament true; otherwise
                        // Register with the grey background calls it with false.
                        if (mIOnGoing) {
                            holder2.mButton.text = mContext.getString(R.string.Play)
                            holder2.mButton.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow)
                            holder2.mButton.setOnClickListener { mListener!!.registerTour(item, true) }
                        } else {
                            holder2.mButton.text = mContext.getString(R.string.register)
                            holder2.mButton.setBackgroundResource(R.drawable.rectangle_grisnouveau_with_shadow)
                            holder2.mButton.setOnClickListener { mListener!!.registerTour(item, false) }
                        }
                    }
                    2 -> {
                        if (item.isPlayerRegistered) {
                            // A registered player with at least one played deal gets Resume,
                            // opening goToResumeTournament with isArchive true; a null or empty
                            // list gives Play.
                            if (item.listPlayedDeals != null && !item.listPlayedDeals.isEmpty()) {
                                holder2.mButton.text = mContext.getString(R.string.Resume)
                                holder2.mButton.setOnClickListener { mListener!!.goToResumeTournament(item!!, true) }
                            } else {
                                holder2.mButton.text = mContext.getString(R.string.Play)
                                holder2.mButton.setOnClickListener { mListener!!.playTourFede(item.tourID) }
                            }
                            holder2.mButton.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow)
                        } else {
                            holder2.mButton.text = mContext.getString(R.string.register)
                            holder2.mButton.setBackgroundResource(R.drawable.rectangle_grisnouveau_with_shadow)
                            holder2.mButton.setOnClickListener { mListener!!.registerTour(item, false) }
                        }
                    }
                    // Status 3 always shows Voir, whatever the registration, and opens
                    // goToResumeTournament with isArchive true.
                    3 -> {
                        holder2.mButton.text = mContext.getString(R.string.Voir)
                        holder2.mButton.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow)
                        holder2.mButton.setOnClickListener {
                            mListener!!.goToResumeTournament(
                                item!!,
                                true
                            )
                        }
                    }
                    4 -> {
                        holder2.mButton.text = mContext.getString(R.string.Closed)
                        holder2.mButton.setBackgroundResource(R.drawable.rectangle_grisnouveau_with_shadow)
                        holder2.mButton.setOnClickListener(null)
                    }
                }

                if (mIOnGoing) {
                    // just display remaining time
                    holder2.timerItem = item
                    // timerItem is kept so that onViewAttachedToWindow can restart the countdown;
                    // startTimer cancels any timer already on this holder, so rebinding never
                    // leaves two timers writing mHoraire.
                    startTimer(holder2, item)
                } else {
                    // Outside the ongoing state the row shows a static "from start-hour to
                    // end-hour" text instead of a countdown.
                    val myFriendTourHoraires = mContext.getString(R.string.from) + " " + Utils.formatHeureHHMM(item.dateStart, item.dateEnd, true) + " " + mContext.getString(
                        R.string.to
                    ) + " " + Utils.formatHeureHHMM(item.dateEnd, item.dateStart, true)
                    holder2.mHoraire.text = myFriendTourHoraires
                }

            }
        }
    }

    /**
     * The instant adds one row ahead of the list, so 5 values plus an instant give 6 rows.
     */
    override fun getItemCount(): Int = when(mInstant){
        null -> mValues.size
        else -> {
            mValues.size + 1
        }
    }

    /**
     * Remaining time is dateEnd minus the server time from CurrentSession; a dateEnd 90,000 ms
     * ahead gives about 90 ticks, one per second, each writing the formatted remainder. With zero
     * or negative time no tick runs, and onFinish does nothing.
     */
    private fun startTimer(holder2: ViewHolderFedeTour, item: TournamentFederation) {
        if (holder2.timer != null) {
            holder2.timer!!.cancel()
        }
        val timeInMillis = item.dateEnd - CurrentSession.getServerTime()
        holder2.timer = object : CountDownTimer(timeInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // A timer whose view has left the window stops itself. It clears the holder's
                // field only if it is still the holder's current timer, so a newer timer set by
                // startTimer is kept. The cleared field lets onViewAttachedToWindow start a fresh
                // one.
                if (!holder2.itemView.isAttachedToWindow) {
                    cancel()
                    if (holder2.timer === this) holder2.timer = null
                    return
                }
                holder2.mHoraire.text = Utils.formatHeureHHMMSS(mContext, millisUntilFinished, false)
            }

            override fun onFinish() {
            }
        }.start()
    }

    /**
     * Clears timerItem as well as the timer, so a holder reused for another row cannot restart the
     * old item's countdown on attach before it is bound again.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ViewHolderFedeTour) {
            holder.timer?.cancel()
            holder.timer = null
            holder.timerItem = null
        }
        super.onViewRecycled(holder)
    }

    /**
     * Restarts only in ongoing mode, only for normal rows whose timer was stopped, and only when a
     * timerItem is still recorded; after a recycle, nothing restarts until the next bind.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (mIOnGoing && holder is ViewHolderFedeTour && holder.timer == null) {
            holder.timerItem?.let { startTimer(holder, it) }
        }
    }

    /**
     * timer and timerItem are mutable per-holder state shared by onBindViewHolder, startTimer and
     * the attach and recycle callbacks.
     */
    inner class ViewHolderFedeTour(mView: View) : RecyclerView.ViewHolder(mView) {
        val mDate: TextView = mView.findViewById(R.id.pe_tour_line_date)
        val mEndowedLabel: TextView = mView.findViewById(R.id.pe_tour_line_free_label)
        val mNbInscrit: TextView = mView.findViewById(R.id.pe_tour_line_nbInscrits)
        val mHoraire: TextView = mView.findViewById(R.id.pe_tour_line_horaire)
        val mDealNumber: TextView = mView.findViewById(R.id.pe_tour_line_deal_number)
        val mTourCost: TextView = mView.findViewById(R.id.pe_tour_line_cost)
        val mTourCostLayout: LinearLayout = mView.findViewById(R.id.pe_tour_line_cost_layout)
        val mButton: TextView = mView.findViewById(R.id.pe_tour_line_btnJouer)
        var timer: CountDownTimer? = null
        var timerItem: TournamentFederation? = null
    }

    /**
     * Holder for the instant row; it carries no countdown state.
     */
    inner class ViewHolderInstant(mView: View) : RecyclerView.ViewHolder(mView) {
        val mLabel: TextView = mView.findViewById(R.id.holder_instant_tour_label)
        val mDealNumber: TextView = mView.findViewById(R.id.holder_instant_tour_deal_number)
        val mTourCost: TextView = mView.findViewById(R.id.holder_instant_tour_cost)
        val mTourCostLayout: LinearLayout = mView.findViewById(R.id.holder_instant_tour_cost_layout)
        val mButton: TextView = mView.findViewById(R.id.holder_instant_tour_btn_play)
    }

    /**
     * Callbacks for every click the rows handle. isArchive is true from the status 2 Resume and
     * from status 3, and false from the instant's Resume. launchTournament is true only for an
     * unregistered player pressing Play in the ongoing state.
     */
    interface OnListFragmentInteractionListener {
        fun playTourFede(tourID: String?)
        fun openLink(infoURL: String?)
        fun unregisterTour(tournament: TournamentFederation)
        fun registerTour(tournament: TournamentFederation, launchTournament: Boolean)
        fun goToResumeTournament(tournament: TournamentFederation, isArchive: Boolean)
    }
}
