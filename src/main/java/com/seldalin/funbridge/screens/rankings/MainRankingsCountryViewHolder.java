/*
 * Row holder for the country ranking. After the base bind it shows the flag, the player count and
 * the average performance. The name column shows the localized country name instead of a pseudo.
 * The highlighted row is the one whose country code matches the logged-in player's profile
 * country.
 */
package com.seldalin.funbridge.screens.rankings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.countries.CountriesUtils;
import com.seldalin.funbridge.webservices.MainRankingPlayer;

public class MainRankingsCountryViewHolder extends MainRankingsAbstractViewHolder {

    public ImageView countryFlag;
    public TextView nbPlayers;
    public TextView averagePerf;

    public MainRankingsCountryViewHolder(ViewGroup parent) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view to the list
        // itself.
        this(parent, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rankings_country_line, parent, false));
    }

    private MainRankingsCountryViewHolder(ViewGroup parent, View view) {
        super(view);
        countryFlag = itemView.findViewById(R.id.country_flag);
        nbPlayers = itemView.findViewById(R.id.nb_players);
        averagePerf = itemView.findViewById(R.id.average_perf);
    }

    @Override
    public void bind(MainRankingPlayer line, RankingType rankingType) {
        super.bind(line, rankingType);

        CacheDrapeau.loadBitmap(countryFlag.getContext(), line.countryCode, countryFlag);
        nbPlayers.setText(String.format("%s", line.nbPlayers));
        // The value is scaled by 100 before formatting, so a value of 0.523 is passed on as 52.3.
        averagePerf.setText(TextUtils.formatAveragePerformance(line.value * 100.0));
    }

    @Override
    protected boolean isLineHighlighted(MainRankingPlayer line) {
        String myCountry = CurrentSession.getPlayerProfile().countryCode;
        // A missing profile country code highlights no row. Comparing codes by equals means only
        // an exact code match is highlighted.
        return myCountry != null && myCountry.equals(line.countryCode);
    }

    @Override
    protected String getNameString(MainRankingPlayer line) {
        return CountriesUtils.getDisplayCountryName(itemView.getContext(), line.countryCode);
    }

}
