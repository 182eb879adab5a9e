/*
 * Base RecyclerView adapter for ranking lines: it holds the MainRankingPlayer rows and the
 * RankingType, binds each row through the view holder's bind, and sends row clicks to an
 * OnRankingLineClickedListener. The three nested subclasses differ only in which view holder they
 * create (serie, country or default), so the chosen adapter decides the row layout. setData swaps
 * in a whole new list and rebinds every row. release drops the listener, so later clicks do
 * nothing.
 */
package com.seldalin.funbridge.screens.rankings;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seldalin.funbridge.webservices.MainRankingPlayer;

import java.util.ArrayList;
import java.util.List;

public abstract class MainRankingsAbstractAdapter extends RecyclerView.Adapter<MainRankingsAbstractViewHolder> {


    public interface OnRankingLineClickedListener {
        void onRankingLineClicked(MainRankingPlayer line);
    }

    private List<MainRankingPlayer> list = new ArrayList<>();
    private RankingType rankingType;

    private OnRankingLineClickedListener listener;

    public MainRankingsAbstractAdapter(OnRankingLineClickedListener listener, RankingType rankingType) {
        this.listener = listener;
        this.rankingType = rankingType;
    }

    @Override
    public void onBindViewHolder(MainRankingsAbstractViewHolder holder, int position) {
        MainRankingPlayer line = list.get(position);
        // A row with playerID 0 gets a null listener, which also clears any listener left on a
        // recycled holder, so such rows can't be clicked.
        View.OnClickListener clickListener = line.playerID != 0 ? new ItemClickListener(position) : null;
        holder.clickZone.setOnClickListener(clickListener);
        holder.bind(list.get(position), rankingType);
    }

    /**
     * The given list is stored as is, not copied, so later changes the caller makes to it show up
     * in the adapter. notifyDataSetChanged then rebinds all rows.
     */
    public void setData(List<MainRankingPlayer> rankings) {
        synchronized(this) {
            this.list = rankings;
            notifyDataSetChanged();
        }
    }

    public List<MainRankingPlayer> getDataList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setListener(OnRankingLineClickedListener listener) {
        this.listener = listener;
    }

    public void release() {
        setListener(null);
    }

    /**
     * Captures the adapter position at bind time and reads the row from the current list at that
     * index when clicked. The listener is checked at click time, so release also silences rows
     * that are already bound.
     */
    private class ItemClickListener implements View.OnClickListener {

        private int position;

        private ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onRankingLineClicked(list.get(position));
            }
        }
    }

    public static class MainRankingSerieAdapter extends MainRankingsAbstractAdapter {

        public MainRankingSerieAdapter(OnRankingLineClickedListener listener, RankingType rankingType) {
            super(listener, rankingType);
        }

        @Override
        public MainRankingsAbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MainRankingsSerieViewHolder(parent);
        }
    }

    public static class MainRankingCountryAdapter extends MainRankingsAbstractAdapter {

        public MainRankingCountryAdapter(OnRankingLineClickedListener listener, RankingType rankingType) {
            super(listener, rankingType);
        }

        @Override
        public MainRankingsAbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MainRankingsCountryViewHolder(parent);
        }
    }

    public static class MainRankingDefaultAdapter extends MainRankingsAbstractAdapter {

        public MainRankingDefaultAdapter(OnRankingLineClickedListener listener, RankingType rankingType) {
            super(listener, rankingType);
        }

        @Override
        public MainRankingsAbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MainRankingsDefaultViewHolder(parent);
        }
    }

}
