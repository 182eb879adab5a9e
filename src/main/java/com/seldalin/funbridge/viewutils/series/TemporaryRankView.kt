/*
 * A compound view that shows a player's temporary rank in a series. Each constructor inflates the
 * same layout into this view and keeps references to its children. setData then fills them in: a
 * rank text, a result text whose colour depends on whether a rank exists, two series icons with a
 * projection icon between them, and an underlined "show all" link that reports clicks to the given
 * listener. setData reads the lateinit fields, so it only works once a constructor has run.
 */
package com.seldalin.funbridge.viewutils.series

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheSerie
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.viewutils.text.NexaBold
import com.seldalin.funbridge.viewutils.text.NexaXBold

class TemporaryRankView: ConstraintLayout
{
    private lateinit var rankTv: NexaXBold
    private lateinit var resultTv: NexaXBold
    private lateinit var previsionStartIv: ImageView
    private lateinit var previsionProjectionIv: ImageView
    private lateinit var previsionEndIv: ImageView
    private lateinit var showAll: NexaBold

    // All three constructors repeat the same inflate-and-bind body, so a child view added to the
    // layout must be bound in each of them.
    constructor(context: Context): super(context)
    {
        // Passing this as the root attaches the layout to this view and returns this view, so
        // it.findViewById searches only this view's own children.
        inflate(context, R.layout.view_temporary_rank, this).also {
            rankTv = it.findViewById(R.id.series_temporary_rank_rank_tv)
            resultTv = it.findViewById(R.id.series_temporary_rank_result_tv)
            previsionStartIv = it.findViewById(R.id.series_temporary_rank_prevision_start_iv)
            previsionProjectionIv = it.findViewById(R.id.series_temporary_rank_prevision_projection_iv)
            previsionEndIv = it.findViewById(R.id.series_temporary_rank_prevision_end_iv)
            showAll = it.findViewById(R.id.series_temporary_rank_show_all)
        }
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)
    {
        inflate(context, R.layout.view_temporary_rank, this).also {
            rankTv = it.findViewById(R.id.series_temporary_rank_rank_tv)
            resultTv = it.findViewById(R.id.series_temporary_rank_result_tv)
            previsionStartIv = it.findViewById(R.id.series_temporary_rank_prevision_start_iv)
            previsionProjectionIv = it.findViewById(R.id.series_temporary_rank_prevision_projection_iv)
            previsionEndIv = it.findViewById(R.id.series_temporary_rank_prevision_end_iv)
            showAll = it.findViewById(R.id.series_temporary_rank_show_all)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)
    {
        inflate(context, R.layout.view_temporary_rank, this).also {
            rankTv = it.findViewById(R.id.series_temporary_rank_rank_tv)
            resultTv = it.findViewById(R.id.series_temporary_rank_result_tv)
            previsionStartIv = it.findViewById(R.id.series_temporary_rank_prevision_start_iv)
            previsionProjectionIv = it.findViewById(R.id.series_temporary_rank_prevision_projection_iv)
            previsionEndIv = it.findViewById(R.id.series_temporary_rank_prevision_end_iv)
            showAll = it.findViewById(R.id.series_temporary_rank_show_all)
        }
    }

    // A rank of -1 means "not ranked": the rank shows "-" and the result shows the short
    // not-ranking string in neutral grey. Any other rank shows "<formatted rank> / nbPlayerSerie",
    // for example rank 12 of 340 ends in " / 340", with the formatted result in green. Each call
    // sets a new click listener, replacing the previous one.
    fun setData(rank: Int, nbPlayerSerie: Int, resultPlayer: Double, nbTournamentPlayed: Int, playerSerie: String, trendSerie: String, trend: Int, temporaryRankListener: TemporaryRankListener)
    {
        rankTv.text = if (rank == -1) "-" else "${Utils.formatRank(context, rank, nbPlayerSerie, false, false)} / $nbPlayerSerie"
        resultTv.text = if (rank==-1) resultTv.context.getString(R.string.FBnotrankingshort) else Utils.formatResult(1, resultPlayer, true, nbTournamentPlayed)
        resultTv.setTextColor(ContextCompat.getColor(resultTv.context, if (rank == -1) R.color.neutral500 else R.color.green500 ))
        // The start icon comes from playerSerie and the end icon from trendSerie, and
        // Utils.formatProjection sets the middle icon from trend.
        CacheSerie.loadBitmapWithNewIcon(context, playerSerie, previsionStartIv)
        CacheSerie.loadBitmapWithNewIcon(context, trendSerie, previsionEndIv)
        Utils.formatProjection(context, trend, previsionProjectionIv)

        showAll.apply {
            // OR-ing keeps the existing paint flags and adds underline, so repeated setData calls
            // leave the text unchanged.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener { temporaryRankListener.onClickShowTemporaryRank() }
        }
    }
}
