/*
 * Binds a list of PlayerLight entries to rows inflated from holder_registered, each showing an
 * avatar, the pseudo and a serie icon. A tap on a row is passed to the optional listener with that
 * player's id and pseudo. RecyclerView inflates rows through onCreateViewHolder and fills them by
 * position through onBindViewHolder.
 */
package com.seldalin.funbridge.screens.popups.knockout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheSerie
import com.seldalin.funbridge.viewutils.avatar.AvatarView
import com.seldalin.funbridge.webservices.PlayerLight

/**
 * mListener may be null, and then row taps do nothing; list is a public var, so whoever replaces
 * it must also notify the adapter.
 */
class RegisteredAdapter(
    val mListener: OnPlayerClickListener?,
    var list: List<PlayerLight>,
) : RecyclerView.Adapter<RegisteredAdapter.ViewHolder>() {

    interface OnPlayerClickListener {
        fun onAvatarClick(playerId: Long, pseudo: String)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: AvatarView = view.findViewById(R.id.holder_registered_avatar)
        val pseudo: TextView = view.findViewById(R.id.holder_registered_pseudo)
        val serie: ImageView = view.findViewById(R.id.holder_registered_serie)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.holder_registered, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val player = list[position]
        holder.avatar.setPlayerAvatar(player)
        holder.pseudo.text = player.pseudo
        // The click listener is set again on every bind because holders are recycled, and the
        // lambda captures this position's player rather than whatever the holder showed before.
        holder.itemView.setOnClickListener {
            mListener?.onAvatarClick(player.playerId, player.pseudo)
        }
        CacheSerie.loadBitmapWithNewIcon(holder.itemView.context, player.serie, holder.serie)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
