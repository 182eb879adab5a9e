/*
 * Row holder for player rankings shown by MainRankingDefaultAdapter. After the base bind it shows
 * the player's avatar and a value column. How that value is formatted depends on the ranking's
 * main type.
 */
package com.seldalin.funbridge.screens.rankings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.MainRankingPlayer;
import com.seldalin.funbridge.webservices.PlayerLight;

public class MainRankingsDefaultViewHolder extends MainRankingsAbstractViewHolder {

    public AvatarView avatarView;
    public TextView valueTextView;

    public MainRankingsDefaultViewHolder(ViewGroup parent) {
        this(parent, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rankings_default_line, parent, false));
    }

    private MainRankingsDefaultViewHolder(ViewGroup parent, View view) {
        super(view);
        avatarView = itemView.findViewById(R.id.avatar);
        valueTextView = itemView.findViewById(R.id.value);
    }

    @Override
    public void bind(MainRankingPlayer line, RankingType rankingType) {
        super.bind(line, rankingType);

        // The avatar is built from a PlayerLight made from this row, together with the row's
        // connected flag.
        avatarView.setPlayerAvatar(new PlayerLight(line), line.connected, true);
        valueTextView.setText(getValueText(line, rankingType));
    }

    /**
     * Average performance is scaled by 100 (0.6 becomes 60.0), while the IMP variant is formatted
     * without scaling. A federation ranking with no federation shows "-". Every other type, such
     * as duels or series, goes through the generic double format.
     */
    private String getValueText(MainRankingPlayer line, RankingType rankingType) {

        switch (rankingType.mainType) {
            case AVERAGE_PERF:
                return TextUtils.formatAveragePerformance(line.value * 100.0);
            case AVERAGE_PERF_IMP:
                return TextUtils.formatAveragePerformanceImp(line.value);
            case FEDERATIONS:
                if (rankingType.federation == null) {
                    return "-";
                } else {
                    return rankingType.federation.formatFederationMasterPointsDoubleScore(line.value);
                }
            default:
                return TextUtils.defaultFormatDouble(line.value);
        }
    }
}
