/*
 * Lists quiz text answers in a RecyclerView, reusing the card quiz row layout. Each string passes
 * through the activity's formatString before display. A tap reports the row position to the
 * listener.
 */
package com.seldalin.funbridge.game.andenginebased

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.seldalin.funbridge.R

class QuizMessageAdapter(val linActivity: GameActivityLIN, val listQuizMessageAnswers: List<String>,
                         val listener: OnAnswerClickListener) : RecyclerView.Adapter<QuizMessageAdapter.ViewHolder>() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Uses the same view id as QuizCardAdapter's card field, since both adapters inflate
         * game_lin_quizcardline.
         */
        internal val answer: TextView = itemView.findViewById(R.id.game_lin_quizcardline_card)
    }

    interface OnAnswerClickListener {
        fun onMessageAnswerClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: View = LayoutInflater.from(parent.context).inflate(R.layout.game_lin_quizcardline, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listQuizMessageAnswers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = listQuizMessageAnswers[position]
        val formattedMessage = linActivity.formatString(message)
        // Set on every bind so a recycled holder reports its current position rather than its
        // first one.
        holder.answer.setOnClickListener {
            listener.onMessageAnswerClick(position)
        }
        holder.answer.text = formattedMessage
    }
}
