/*
 * Lists quiz card answers in a RecyclerView. Each row inflates game_lin_quizcardline, hands the
 * card code to CacheEntame.loadEntame to fill the row's TextView, and reports a tap to the
 * listener as the adapter position.
 */
package com.seldalin.funbridge.game.andenginebased

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheEntame

class QuizCardAdapter(val context: Context, val listQuizCardAnswers: List<GameActivityLIN.CardLIN>,
                      val listener: OnCardClickListener) : RecyclerView.Adapter<QuizCardAdapter.ViewHolder>() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        internal val card: TextView = itemView.findViewById(R.id.game_lin_quizcardline_card)
    }

    interface OnCardClickListener {
        fun onCardAnswerClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: View = LayoutInflater.from(parent.context).inflate(R.layout.game_lin_quizcardline, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listQuizCardAnswers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = listQuizCardAnswers[position].cardLIN
        // The listener is reset on each bind, so a recycled holder reports the position it
        // currently shows.
        holder.card.setOnClickListener {
            listener.onCardAnswerClick(position)
        }
        // Every 'X' becomes 'T' and every '1' becomes 'A' before loading, so 'SX' turns into 'ST'
        // and 'H1' into 'HA'.
        CacheEntame.loadEntame(context, card.replace("X", "T").replace("1", "A"), holder.card)
    }
}
