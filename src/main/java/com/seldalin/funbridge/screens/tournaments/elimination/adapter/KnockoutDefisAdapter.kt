/*
 * Lists a match's deal duels, one cell per DealDuel. Each holder gets the match and listener when
 * it is created; at bind time it gets its duel, the previous one (null at position 0) and the
 * total count.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.webservices.DealDuel
import com.seldalin.funbridge.webservices.Match

class KnockoutDefisAdapter(
  private val listDealDuel: List<DealDuel>,
  private var match: Match,
  private val listener: KnockoutDefisListener
) : RecyclerView.Adapter<KnockoutDefisViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KnockoutDefisViewHolder {
    val view =
      LayoutInflater.from(parent.context).inflate(R.layout.cell_duel_detail_element, parent, false)
    return KnockoutDefisViewHolder(view, match, listener)
  }

  override fun onBindViewHolder(holder: KnockoutDefisViewHolder, position: Int) {
    holder.bindView(
      dealDuel = listDealDuel[position],
      previousDealDuel = if (position > 0) listDealDuel[position - 1] else null,
      itemCount = itemCount
    )
  }

  override fun getItemCount(): Int {
    return listDealDuel.size
  }

  /**
   * Only holders created after this call see the new match; existing ones keep theirs, and no
   * rebind is triggered.
   */
  fun setCurrentMatch(match: Match) {
    this.match = match
  }
}
