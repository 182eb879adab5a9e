/*
 * Row holder for the serie ranking. After the base bind it shows the player's avatar and the badge
 * image for the row's serie. It then sets the row background again from the logged-in player's ID.
 */
package com.seldalin.funbridge.screens.rankings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheSerie;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.MainRankingPlayer;
import com.seldalin.funbridge.webservices.PlayerLight;

    public class MainRankingsSerieViewHolder extends MainRankingsAbstractViewHolder {

        public AvatarView avatarView;
        public ImageView serieBadge;

        public MainRankingsSerieViewHolder(ViewGroup parent) {
            this(parent, LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rankings_serie_line, parent, false));
        }

        private MainRankingsSerieViewHolder(ViewGroup parent, View view) {
            super(view);
            avatarView = itemView.findViewById(R.id.avatar);
            serieBadge = itemView.findViewById(R.id.serie_badge);
        }

        @Override
        public void bind(MainRankingPlayer line, RankingType rankingType) {
            super.bind(line, rankingType);

            avatarView.setPlayerAvatar(new PlayerLight(line), line.connected, true);

            // The badge bitmap for the row's serie value is loaded into the badge view through
            // CacheSerie.
            CacheSerie.loadBitmapWithNewIcon(serieBadge.getContext(), line.serie, serieBadge);

            // Uses the same player-ID comparison as the base highlight rule. Resource 0 clears a
            // highlight left on a recycled holder.
            if (line.playerID == CurrentSession.getPlayerInfo().playerID) {
                clickZone.setBackgroundResource(R.color.FunBridgeVertSousbrillance);
            } else {
                clickZone.setBackgroundResource(0);
            }
        }

    }
