/*
 * Base view holder for one ranking row: it finds the shared click zone, rank and name views and
 * fills them in bind. Subclasses override the name text and the highlight rule, and call
 * super.bind before filling their own columns.
 */
package com.seldalin.funbridge.screens.rankings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.webservices.MainRankingPlayer;

public abstract class MainRankingsAbstractViewHolder extends RecyclerView.ViewHolder {

    public View clickZone;
    public TextView rank;
    public TextView name;

    public MainRankingsAbstractViewHolder(View itemView) {
        super(itemView);
        clickZone = itemView.findViewById(R.id.click_zone);
        rank = itemView.findViewById(R.id.rank);
        name = itemView.findViewById(R.id.name);
    }

    public void bind(MainRankingPlayer line, RankingType rankingType) {

        rank.setText(getRankString(line));
        name.setText(getNameString(line));

        // Both branches are needed because holders are recycled: resource 0 clears a highlight
        // left over from a previous row.
        if (isLineHighlighted(line)) {
            clickZone.setBackgroundResource(R.color.FunBridgeVertSousbrillance);
        } else {
            clickZone.setBackgroundResource(0);
        }
    }

    /**
     * The default rule highlights the logged-in player's row by comparing player IDs.
     */
    protected boolean isLineHighlighted(MainRankingPlayer line) {
        return line.playerID == CurrentSession.getPlayerInfo().playerID;
    }

    private String getRankString(MainRankingPlayer line) {

        // A rank of 0 or below shows as an empty string, while rank 12 shows "12".
        String rankStr = "";
        if (line.rank > 0)
            rankStr += line.rank;

        return String.format("%s", rankStr);
    }

    protected String getNameString(MainRankingPlayer line) {
        return line.playerPseudo;
    }

}
