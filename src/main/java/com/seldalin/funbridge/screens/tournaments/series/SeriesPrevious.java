/*
 * Shows the ranking of a previous series as a paged list. onResume registers this fragment for
 * handler messages and asks the server for a window of ranked players. onHandle fills the
 * adapter's backing list from the reply, and the scroll callbacks request a later or earlier
 * window when the list rests at its bottom or top. The offset, isLoading and isToUP fields are
 * shared by the request, the reply handler and the scroll logic: a page move first changes offset,
 * then the reply either replaces it with the server's offset or rolls it back. Tapping a row calls
 * ouvrirCarteDeVisite for that player.
 */
package com.seldalin.funbridge.screens.tournaments.series;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CacheSerie;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetPreviousRankingSerieResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.RankingSeriePlayer;

import java.sql.Date;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SeriesPrevious extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener  {
    /**
     * Page step: each scroll-triggered request moves offset by this amount, and the request itself
     * asks for this many plus 20 rows.
     */
    private final static int   nbMaxResult = 100;
    /**
     * A single medium date format shared by all instances, used for both ends of the period.
     */
    private static final DateFormat dfDate = DateFormat.getDateInstance(DateFormat.MEDIUM);
    private String serie;
    private TextView tvPeriod;
    private ImageView previousSerie;
    private ListView listFriends;
    /**
     * -1 marks that no reply has arrived yet, and the first request sends -1 unchanged; after a
     * usable reply it holds the offset the server reported.
     */
    private int offset = -1;
    /**
     * Header and footer use the same loading layout; their container is shown only when an earlier
     * window (header) or a later window (footer) exists.
     */
    private View header;
    private View footer;

    /**
     * Last values reported by onScroll, read by isScrollCompleted once scrolling stops.
     */
    private int visibleItemCount;
    private int firstVisibleItem;
    private int currentScrollState;
    private int totalItemCount;
    /**
     * Holds only the current window; each usable reply clears it and refills it.
     */
    private final ArrayList<RankingSeriePlayer> arraylistFriends = new ArrayList<>();

    /**
     * Set to true when moving to a later window and false when moving to an earlier one; the reply
     * handler uses it to choose the selection and to roll offset back.
     */
    private boolean isToUP = true;
    /**
     * Blocks a second page request while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * Total number of ranked players reported by the server, used to decide whether a later window
     * exists.
     */
    private int sizeOfFriends = 0;
    /**
     * Keeps a row's child views in the row's tag, so recycled rows skip the findViewById lookups.
     */
    private class ViewHolderFriends{
        View friends;
        View all;
        TextView pseudoAll;
        TextView scoreAll,rankAll;
        AvatarView avatarAll;
        ImageView projectionAll;
        TextView nbTournoisAll;
    }
    /**
     * Reads straight from arraylistFriends; its positions are one lower than ListView positions
     * because of the header view.
     */
    BaseAdapter adapterFriends = new BaseAdapter() {

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Context context = getContext();
            LayoutInflater inflater = getLayoutInflater();
            ViewHolderFriends holder;
            if (view == null) {
                view = inflater.inflate(R.layout.series_rank, viewGroup, false);
                holder = new ViewHolderFriends();
                holder.all = view.findViewById(R.id.series_rank_all);
                holder.pseudoAll = ((TextView) holder.all.findViewById(R.id.series_rank_name));
                holder.scoreAll = ((TextView) holder.all.findViewById(R.id.series_rank_score));
                holder.rankAll = ((TextView) holder.all.findViewById(R.id.series_rank_rank));
                holder.avatarAll = ((AvatarView) holder.all.findViewById(R.id.series_rank_avatar));
                holder.projectionAll = (ImageView) holder.all.findViewById(R.id.series_rank_projection);
                holder.nbTournoisAll = (TextView) holder.all.findViewById(R.id.series_rank_nbtournaments);
                holder.friends = view.findViewById(R.id.series_rank_friends);
                view.setTag(holder);
            }
            else{
                holder = (ViewHolderFriends)view.getTag();
            }
            // Every row hides the friends block and shows the all block, so a recycled row always
            // returns to that state.
            holder.friends.setVisibility(View.GONE);
            holder.all.setVisibility(View.VISIBLE);
            RankingSeriePlayer playerRanking = (RankingSeriePlayer) getItem(i);
            // Guests show a fixed string instead of a pseudo, and players CachePlayer reports as
            // friends get their pseudo in bold through an HTML strong tag.
            if (playerRanking.guest) {
                holder.pseudoAll.setText(context.getString(R.string.guest));
            } else {
                if (CachePlayer.isFriend(playerRanking.playerID))
                    holder.pseudoAll.setText(Html.fromHtml("<strong>" + playerRanking.playerPseudo + "</strong>"));
                else
                    holder.pseudoAll.setText(playerRanking.playerPseudo);
            }

            holder.scoreAll.setText(Utils.formatResult(1, playerRanking.result, true, playerRanking.nbTournamentPlayed));
            holder.avatarAll.setPlayerAvatar(new PlayerLight(playerRanking), true, true);
            holder.rankAll.setText(Utils.formatRank(context, playerRanking.rank, 0, false, false));
            Utils.formatProjection(context, playerRanking.trend, holder.projectionAll);
            holder.nbTournoisAll.setText("" + playerRanking.nbTournamentPlayed);

            // Other rows reset the background to 0 because a recycled row may still carry the
            // current player's highlight colour.
            if (playerRanking.playerID == CurrentSession.getPlayerInfo().playerID)
                holder.all.setBackgroundColor(context.getResources().getColor(R.color.FunBridgeVertSousbrillance));
            else holder.all.setBackgroundColor(0);

            return view;
        }


        // Ids are not used; onItemClick works from the position.
        @Override
        public long getItemId(int i) {return 0;}

        @Override
        public Object getItem(int i) {return arraylistFriends.get(i);}

        @Override
        public int getCount() {return arraylistFriends.size();}
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This splashON is matched by the splashOFF in onHandle, which runs for every reply of
        // this request type.
        global = inflater.inflate(R.layout.series_previous, container, false);
        splashON();
        Bundle bundle = getArguments();
        // Without a "serie" argument, serie stays null and is sent as null.
        if ((bundle != null) && (bundle.containsKey("serie"))) serie = bundle.getString("serie");
        previousSerie = (ImageView)global.findViewById(R.id.series_previous_serie);
        tvPeriod = (TextView)global.findViewById(R.id.series_previous_period);
        this.listFriends = (ListView) global.findViewById(R.id.series_previous_listFriends);
        this.listFriends.setOnScrollListener(this);
        this.listFriends.setOnItemClickListener(this);
        View empty = global.findViewById(R.id.series_previous_empty);
        this.listFriends.setEmptyView(empty);

        // Header and footer are added before setAdapter, which older Android versions require for
        // header views.
        header = getLayoutInflater().inflate(R.layout.series_rank_loading, listFriends, false);
        footer = getLayoutInflater().inflate(R.layout.series_rank_loading, listFriends, false);
        listFriends.addHeaderView(header);
        listFriends.addFooterView(footer);

        // Both start hidden until a reply says whether neighbouring windows exist.
        footer.findViewById(R.id.container).setVisibility(View.GONE);
        header.findViewById(R.id.container).setVisibility(View.GONE);

        listFriends.setAdapter(adapterFriends);

        return global;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-registers the listener and refetches the window at the current offset,
        // so returning to the screen reloads the same part of the ranking.
        getParent().registerHandleListener(this);
        requestGetPreviousRankingSerie();
    }

    @Override
    public void onStop() {
        super.onStop();
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void refreshParentState() {
        // The toolbar is set up only under MenusActivity; other parents are left unchanged.
        if (getParent() instanceof MenusActivity) {
            MenusActivity act = (MenusActivity)getParent();
            act.setBackTextVisible(false);
            act.setHamburgerVisible(true);
            act.setBack(true);
            act.setHamburgerBlack(true);
            act.setHome(true);
            act.set_currentTab(SCREEN.SERIES_PREVIOUS);
        }
    }

    /**
     * Derives the request offset from offset: -1 is sent as -1 and 0 as 0, while a positive offset
     * starts 20 rows earlier so the new window overlaps the old one. For offset 100 it sends 80
     * and asks for 120 rows.
     */
    private void requestGetPreviousRankingSerie() {
        Bundle data = new Bundle();
        int goodOffset = offset;
        if (goodOffset <= 0) {
            goodOffset = 0;
        } else {
            int b = goodOffset % nbMaxResult;
            goodOffset = goodOffset - (nbMaxResult / 5);
        }
        // Checked after the branch above, which would otherwise have turned -1 into 0.
        if (offset == -1) goodOffset = -1;
        data.putString("sessionId", CurrentSession.getSessionID());
        data.putString("previousSerie", serie);
        data.putInt("offset", goodOffset);
        data.putInt("nbMaxResult", nbMaxResult+20);
        // The reply comes back through getHandler() with this message code, which onHandle
        // switches on.
        Communicator<?> communicator = new Communicator<>(false, data, getHandler(), URL.Url.GETPREVIOUSRANKINGSERIE, INTERNAL_MESSAGES.GET_PREVIOUS_RANKING_SERIE, getContext(), new TypeReference<FbResponse<GetPreviousRankingSerieResponse>>() {
        });
        communicator.start();
    }

    @Override
    public void onHandle(Message message) {
        // message.what is used as an INTERNAL_MESSAGES ordinal, and the switch ignores codes other
        // than this request's.
        INTERNAL_MESSAGES msgCode = INTERNAL_MESSAGES.values()[message.what];
        GetPreviousRankingSerieResponse response;

        switch (msgCode) {
            case GET_PREVIOUS_RANKING_SERIE: {
                response = (GetPreviousRankingSerieResponse)message.getData().getSerializable("RSP");
                // A reply is usable only when the ranking and its player list are both present;
                // otherwise the else branch runs.
                if (response != null && response.rankingSerie != null && response.rankingSerie.listRankingPlayer != null) {
                    CacheSerie.loadBitmap(getContext(), response.rankingSerie.serie, previousSerie, false);
                    // periodStart and periodEnd are used as epoch milliseconds and formatted with
                    // the shared medium format.
                    Date dateStart = new Date(response.rankingSerie.periodStart);
                    String sDateStart = dfDate.format(dateStart);
                    Date dateEnd = new Date(response.rankingSerie.periodEnd);
                    String sDateEnd = dfDate.format(dateEnd);
                    tvPeriod.setText(getString(R.string.periodFrom)+" "+ sDateStart + " " + getString(R.string.tothe) + " " + sDateEnd);

                    footer.findViewById(R.id.container).setVisibility(View.GONE);
                    header.findViewById(R.id.container).setVisibility(View.GONE);

                    arraylistFriends.clear();
                    // The server's offset replaces the one advanced locally, so the header, footer
                    // and selection follow the reply.
                    offset = response.rankingSerie.offset;
                    sizeOfFriends = response.rankingSerie.totalSize;

                    // Sorts by ascending rank, so ranks 3, -1, 1 become 1, 3, -1.
                    Collections.sort(response.rankingSerie.listRankingPlayer,new Comparator<RankingSeriePlayer>(){
                        @Override
                        public int compare(RankingSeriePlayer fbPlayer, RankingSeriePlayer fbPlayer2) {
                            // Entries with a negative rank are pushed toward the end. Two
                            // negative ranks compare as equal.
                            if (fbPlayer.rank<0) return fbPlayer2.rank<0 ? 0 : 1;
                            if (fbPlayer2.rank<0) return -1;
                            return fbPlayer.rank-fbPlayer2.rank;
                        }
                    });

                    // With offset 100 and a total of 250, 200 < 250 so the footer shows; the
                    // header shows for any positive offset.
                    if (offset + nbMaxResult < sizeOfFriends) footer.findViewById(R.id.container).setVisibility(View.VISIBLE);
                    if (offset > 0) header.findViewById(R.id.container).setVisibility(View.VISIBLE);

                    // Index of the current player in the sorted window, or -1 if they are absent.
                    int selfPlayerPosition = -1;
                    long selfPlayerID = CurrentSession.getPlayerInfo().playerID;
                    int nj = 0;
                    for (RankingSeriePlayer r : response.rankingSerie.listRankingPlayer) {
                        arraylistFriends.add(r);
                        if(r.playerID == selfPlayerID) selfPlayerPosition = nj;
                        nj++;
                    };
                    adapterFriends.notifyDataSetChanged();

                    // After moving to a later window with offset above 0 and 10 visible rows, this
                    // selects 32. After moving to an earlier window it selects 100 when offset is
                    // above 0, and otherwise nbMaxResult - 20, which is 80.
                    if (isToUP) {
                        if (offset > 0) {
                            listFriends.setSelection(40 - visibleItemCount + 2);
                        } else listFriends.setSelection(0);

                    } else {
                        if (offset > 0) {
                            listFriends.setSelection(100);
                        } else {
                            listFriends.setSelection((nbMaxResult - 20));
                        }
                    }

                    // Cleared here, and also when a failed or empty response arrives, so
                    // scrolling can request again.
                    isLoading = false;
                    // Runs after the selection above, so when the current player sits above index
                    // 0 in the window the list jumps to them instead.
                    if(selfPlayerPosition > 0) listFriends.setSelection(selfPlayerPosition);
                } else if (isLoading) {
                    // A page request that brought no usable window restores the offset it moved.
                    offset = isToUP ? offset - nbMaxResult : offset + nbMaxResult;
                    isLoading = false;
                }
                // Runs for every reply of this type, usable or not.
                splashOFF();
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only clicks on the ranking list are handled.
        if (adapterView.getId() == listFriends.getId()) {
            // position 0 is the header, the last position is the footer
            if (position < 1 || position - 1 >= adapterFriends.getCount()) return;
            RankingSeriePlayer item = (RankingSeriePlayer) adapterFriends.getItem(position - 1);
            // Opens the card for the tapped player's id and pseudo.
            ouvrirCarteDeVisite(item.playerID, item.playerPseudo);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only caches the values; requests start from onScrollStateChanged, once the list is idle.
        if (view.getId() == listFriends.getId()) {
            this.firstVisibleItem = firstVisibleItem;
            this.visibleItemCount = visibleItemCount;
            this.totalItemCount = totalItemCount;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (view.getId() == listFriends.getId()) {
            this.currentScrollState = scrollState;
            this.isScrollCompleted();
        }
    }

    /**
     * When the list is idle with its last item visible and a later window exists, offset advances
     * by nbMaxResult and a request starts; the return skips the top check in that case. For
     * example, offset 0 with a total of 250 becomes offset 100, and the request sends 80.
     */
    private void isScrollCompleted() {
        if (
                (this.firstVisibleItem + this.visibleItemCount >= this.totalItemCount)
                        && this.currentScrollState == SCROLL_STATE_IDLE) {
            if ((offset) + nbMaxResult < sizeOfFriends) {
                if (!isLoading) {
                    isLoading = true;
                    offset = offset + nbMaxResult;
                    isToUP = true;
                    requestGetPreviousRankingSerie();
                }
                return;
            }
        }
        // Reached when there is no later page or the list is not at its bottom. When the list is
        // idle at its first item and offset is positive, offset steps back by nbMaxResult and the
        // earlier window is requested.
        if (currentScrollState == SCROLL_STATE_IDLE && firstVisibleItem == 0) {
            if (offset > 0) {
                if (!isLoading) {
                    isLoading = true;
                    offset = offset - nbMaxResult;
                    isToUP = false;
                    requestGetPreviousRankingSerie();
                }
            }
        }
    }

}
