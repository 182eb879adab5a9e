/*
 * Shows a dialog that lists the tricks of a deal in a vertical RecyclerView, with one row per
 * trick and separate rows for claims. onCreateView reads the trick list, a north/south inversion
 * flag and the user's seat from the fragment arguments. The flag and the seat go into static
 * fields, which the static view holders read when they are built and bound, so they must be set
 * before any row exists. onResume passes the list to the adapter, which chooses a trick row or a
 * claim row from each item's winner. A trick row rotates each card to the user's point of view
 * with the two seat helpers at the bottom, marks who led, stacks the cards in play order and
 * highlights the winner.
 */
package com.seldalin.funbridge.screens.game;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.game.gamekt.CardView;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.models.Trick;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.TrickRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TricksListDialogFragment extends FunBridgeDialogFragment {

    private RecyclerView recyclerView;
    private TrickListAdapter adapter;
    private View btnClose;

    /**
     * Copy of the argument list, or null when the argument is absent or not a List; it is handed
     * to the adapter again on every resume.
     */
    private ArrayList<Trick> tricksList;
    /**
     * Static, so every instance shares it and the most recent onCreateView wins; TrickViewHolder
     * reads it only in its constructor to decide which layout view fills each slot.
     */
    static boolean northSouthInverted;
    /**
     * Seat letter of the user; the seat helpers handle only 'N', 'E', 'S' and 'W' and fall back to
     * defaults for anything else.
     */
    static char myPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.tricks_list_dialog, container, false);

        ArrayList<Trick> trickList = null;
        Bundle bundle = getArguments();

        // With no arguments the list stays null (an empty dialog) and both static fields keep
        // whatever an earlier dialog left in them.
        if (bundle != null) {
            try {
                // The cast to List throws ClassCastException if a different type was stored; that
                // is caught below and leaves no list. The element type is not checked here.
                Serializable serializable = bundle.getSerializable("trickList");
                if (serializable != null) {
                    trickList = new ArrayList<>((List<Trick>) serializable);
                }
            } catch (ClassCastException e) {
                trickList = null;
            }

            // Bundle defaults apply when a key is missing: false for the flag, and for the
            // position a char that matches none of the seat cases.
            northSouthInverted = bundle.getBoolean("northSouthInverted");
            myPosition = bundle.getChar("position");
        }

        this.tricksList = trickList;

        // The adapter is created here, so it already exists when onResume uses it.
        findViewsIn(global);

        return global;
    }

    private ArrayList<Trick> cleanTrickList(ArrayList<Trick> dirtyTrickList) {
        ArrayList<Trick> cleanedTrickList = new ArrayList<>();

        if (dirtyTrickList != null) {
            for (Trick dirtyTrick : dirtyTrickList) {
                if (dirtyTrick != null && dirtyTrick.north != null && dirtyTrick.east != null && dirtyTrick.south != null && dirtyTrick.west != null && dirtyTrick.firstToPlay != null) {
                    cleanedTrickList.add(dirtyTrick);
                }
            }
        }

        return cleanedTrickList;
    }

    private void findViewsIn(View view) {

        recyclerView = view.findViewById(R.id.recycler_view);
        // Vertical and not reversed, so the first trick is at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


        adapter = new TrickListAdapter();
        recyclerView.setAdapter(adapter);

        btnClose = view.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only while the fragment is still attached to its activity.
                if (isAdded()) {
                    TricksListDialogFragment.this.dismiss();
                }
            }
        });
    }

    @Override
    public void refreshParentState() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the rows are rebuilt each time the dialog comes back; a null
        // list shows as empty.
        adapter.setTrickList(tricksList);
    }

    private class TrickListAdapter extends RecyclerView.Adapter<TrickOrClaimViewHolder> {

        private static final int VIEW_TYPE_TRICK = 0;
        private static final int VIEW_TYPE_CLAIM = 1;

        /**
         * Never null; setTrickList copies items into it instead of replacing it.
         */
        private List<Trick> trickList = new ArrayList<>();

        @Override
        public TrickOrClaimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_TRICK) {
                return new TrickViewHolder(getLayoutInflater().inflate(R.layout.tricks_list_item, parent, false));
            } else {
                return new ClaimViewHolder(getLayoutInflater().inflate(R.layout.tricks_list_claim_item, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(TrickOrClaimViewHolder holder, int position) {
            // The position is passed along so rows can number themselves and hide the separator on
            // the first row.
            holder.bind(getItem(position), position, getContext());
        }

        public Trick getItem(int position) {
            return trickList.get(position);
        }

        @Override
        public int getItemCount() {
            return trickList.size();
        }

        /**
         * Logs the incoming list as JSON, then replaces the adapter contents with it; null leaves
         * the adapter empty.
         */
        public void setTrickList(ArrayList<Trick> listToSet) {
            TricksListDialogFragment.this.log("UPDATE OF THE TRICK LIST : " + Utils.toJsonStr(listToSet));

            // Clearing, refilling and notifying happen together under the adapter's lock.
            synchronized (this) {
                trickList.clear();
                if (listToSet != null) trickList.addAll(listToSet);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemViewType(int position) {

            Trick trickOrClaim = getItem(position);

            // Examples: winner "N" or "" gives a trick row, and "!E" gives a claim row. A null
            // item or a null winner also gives a claim row.
            if (trickOrClaim != null && trickOrClaim.winner != null && (trickOrClaim.winner.isEmpty() || !trickOrClaim.winner.startsWith("!"))) {
                return VIEW_TYPE_TRICK;
            } else {
                return VIEW_TYPE_CLAIM;
            }
        }
    }

    private static abstract class TrickOrClaimViewHolder extends RecyclerView.ViewHolder {
        public abstract void bind(Trick trickOrClaim, int position, Context context);

        public TrickOrClaimViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for a played trick, with four card slots and four arrows that show who led.
     */
    private static class TrickViewHolder extends TrickOrClaimViewHolder {

        private View separator;
        private TextView trickNumber;
        private TrickRelativeLayout trickRelativeLayout;
        /**
         * Indexed by screen slot 0 to 3 (North, East, South, West of the reference system); the
         * same indices are used for the arrows.
         */
        private CardView[] cardViews;
        private View[] firstPlayerArrows;

        public TrickViewHolder(View itemView) {
            super(itemView);
            separator = itemView.findViewById(R.id.separator);
            trickNumber = itemView.findViewById(R.id.trick_number);
            trickRelativeLayout = itemView.findViewById(R.id.main_layout);
            // Drawing order is driven manually by the z-indexes set in bind and applied by
            // updateDrawingOrder.
            trickRelativeLayout.setZindexManuallyManaged(true);

            cardViews = new CardView[4];

            // Trick card views according to the reference system : North, East, South, West
            cardViews[northSouthInverted ? 2 : 0] = trickRelativeLayout.findViewById(R.id.card_north);
            cardViews[northSouthInverted ? 3 : 1] = trickRelativeLayout.findViewById(R.id.card_east);
            cardViews[northSouthInverted ? 0 : 2] = trickRelativeLayout.findViewById(R.id.card_south);
            cardViews[northSouthInverted ? 1 : 3] = trickRelativeLayout.findViewById(R.id.card_west);

            firstPlayerArrows = new View[4];

            // First player arrows according to the reference system : North, East, South, West
            firstPlayerArrows[northSouthInverted ? 2 : 0] = trickRelativeLayout.findViewById(R.id.arrow_north);
            firstPlayerArrows[northSouthInverted ? 3 : 1] = trickRelativeLayout.findViewById(R.id.arrow_east);
            firstPlayerArrows[northSouthInverted ? 0 : 2] = trickRelativeLayout.findViewById(R.id.arrow_south);
            firstPlayerArrows[!northSouthInverted ? 3 : 1] = trickRelativeLayout.findViewById(R.id.arrow_west);
        }

        @Override
        public void bind(Trick trick, int position, Context context) {
            // The separator appears only above rows after the first.
            separator.setVisibility(position > 0 ? View.VISIBLE : View.GONE);

            // The label is the trick string, the space string and a 1-based number, so position 0
            // shows 1.
            trickNumber.setText(context.getString(R.string.trick) + context.getString(R.string.FBespaceSecable)
                    + (position+1));

            String northCard = null;
            String eastCard = null;
            String southCard = null;
            String westCard = null;

            // The third character of each card string names a seat, and the helper turns that
            // letter plus myPosition into the trick field for this slot. Example: with myPosition
            // 'N' and a north card whose third character is 'N', slot 0 shows trick.south. With
            // 'S', each letter returns its own field.
            if (trick.north != null)
                northCard = switchCurrentPlayerServer2CurrentPlayerTable(trick.north.charAt(2), myPosition, trick);
            if (trick.east != null)
                eastCard = switchCurrentPlayerServer2CurrentPlayerTable(trick.east.charAt(2), myPosition, trick);
            if (trick.south != null)
                southCard = switchCurrentPlayerServer2CurrentPlayerTable(trick.south.charAt(2), myPosition, trick);
            if (trick.west != null)
                westCard = switchCurrentPlayerServer2CurrentPlayerTable(trick.west.charAt(2), myPosition, trick);

            // A seat whose card resolves to null is hidden, so the recycled view shows no card
            // from before.
            cardViews[0].setVisibility(northCard != null ? View.VISIBLE : View.INVISIBLE);
            cardViews[1].setVisibility(eastCard != null ? View.VISIBLE : View.INVISIBLE);
            cardViews[2].setVisibility(southCard != null ? View.VISIBLE : View.INVISIBLE);
            cardViews[3].setVisibility(westCard != null ? View.VISIBLE : View.INVISIBLE);
            if (northCard != null) cardViews[0].setCard(new Card(northCard, true));
            if (eastCard != null) cardViews[1].setCard(new Card(eastCard, true));
            if (southCard != null) cardViews[2].setCard(new Card(southCard, true));
            if (westCard != null) cardViews[3].setCard(new Card(westCard, true));

            if (trick.firstToPlay != null) {
                // The leader's seat becomes a screen slot, and the loop visits slots clockwise
                // starting from it.
                int firstSitPositionOnScreen = getSitPositionOnScreen(trick.firstToPlay.charAt(0), myPosition);
                // Example: with myPosition 'S' and firstToPlay 'E', the leader is slot 1. Slots 1,
                // 2, 3 and 0 get z-indexes 1, 2, 3 and 4, skipping any slot without a card.
                for (int i = 0; i < cardViews.length; i++) {
                    if (((i + firstSitPositionOnScreen) % cardViews.length == 0 && northCard != null)
                            || ((i + firstSitPositionOnScreen) % cardViews.length == 1 && eastCard != null)
                            || ((i + firstSitPositionOnScreen) % cardViews.length == 2 && southCard != null)
                            || ((i + firstSitPositionOnScreen) % cardViews.length == 3 && westCard != null)) {
                        CardView cardView = cardViews[(i + firstSitPositionOnScreen) % cardViews.length];
                        cardView.setFront(true, false);
                        cardView.updateImage(true, false, true);

                        // The first played card should be drawn first
                        cardView.setInitialZindex(i + 1);
                    }
                }

                for (int i = 0; i < firstPlayerArrows.length; i++) {
                    // Only the leader's arrow is shown. Arrows share the card slot indices, so
                    // they follow the inversion too.
                    firstPlayerArrows[i].setVisibility(firstSitPositionOnScreen == i ? View.VISIBLE : View.GONE);
                }
            } else {
                // With no leader known, all arrows are hidden so a recycled row shows none from
                // before.
                for (View arrow : firstPlayerArrows) arrow.setVisibility(View.GONE);
            }

            // A shown card is highlighted when its third character equals trick.winner, ignoring
            // case; every other shown card is set to not highlighted.
            if (northCard != null && northCard.length() >= 2)
                cardViews[0].setHighLighted(trick.winner != null && trick.winner.equalsIgnoreCase("" + northCard.charAt(2)));
            if (eastCard != null && eastCard.length() >= 2)
                cardViews[1].setHighLighted(trick.winner != null && trick.winner.equalsIgnoreCase("" + eastCard.charAt(2)));
            if (southCard != null && southCard.length() >= 2)
                cardViews[2].setHighLighted(trick.winner != null && trick.winner.equalsIgnoreCase("" + southCard.charAt(2)));
            if (westCard != null && westCard.length() >= 2)
                cardViews[3].setHighLighted(trick.winner != null && trick.winner.equalsIgnoreCase("" + westCard.charAt(2)));

            // Applies the z-indexes set above, since the layout was told in the constructor that
            // they are managed manually.
            trickRelativeLayout.updateDrawingOrder();
        }

        private int getIntFor(String winnercard) {
            int winnerInt = 0;

            if (winnercard != null) {
                Constants.EnumPlayer epWinner = Constants.getEnumPlayerForLetter(winnercard);

                switch (epWinner) {
                    case ePlayerNorth:
                    default:
                        winnerInt = 0;
                        break;
                    case ePlayerEast:
                        winnerInt = 1;
                        break;
                    case ePlayerSouth:
                        winnerInt = 2;
                        break;
                    case ePlayerWest:
                        winnerInt = 3;
                        break;
                }
            }

            return winnerInt;
        }
    }

    /**
     * Row for a claim, whose winner string carries the claiming side.
     */
    private static class ClaimViewHolder extends TrickOrClaimViewHolder {

        private View separator;
        private TextView claimText;

        public ClaimViewHolder(View itemView) {
            super(itemView);

            this.separator = itemView.findViewById(R.id.separator);
            this.claimText = itemView.findViewById(R.id.claim_text);
        }

        @Override
        public void bind(Trick trickOrClaim, int position, Context context) {
            separator.setVisibility(position > 0 ? View.VISIBLE : View.GONE);

            // A dash is shown when the winner is too short or its second character is not a seat
            // letter.
            String claimString = context.getString(R.string.FBtiret);

            if (trickOrClaim.winner != null && trickOrClaim.winner.length() > 1) {
                // The character after the leading marker names the claiming side. Example: "!W"
                // gives East/West, and "!N" gives North/South.
                char claimingSide = trickOrClaim.winner.charAt(1);

                switch (claimingSide) {
                    case 'N':
                    case 'S':
                        claimString = context.getString(R.string.trickclaimedby) + " "
                                + context.getString(R.string.North) + "/" + context.getString(R.string.South);
                        break;
                    case 'E':
                    case 'W':
                        claimString = context.getString(R.string.trickclaimedby) + " "
                                + context.getString(R.string.East) + "/" + context.getString(R.string.West);
                        break;
                    default:
                        break;
                }
            }

            claimText.setText(claimString);
        }
    }

    /**
     * Returns the trick field whose card belongs in a slot, given a seat letter and the user's
     * seat. 'S' is the identity, 'N' rotates half a turn (E gives west), 'W' gives east for N, and
     * 'E' gives west for N. An unknown seat or letter yields a one-space string rather than null,
     * so that slot stays visible.
     */
    private static String switchCurrentPlayerServer2CurrentPlayerTable(char card,
                                                                char myName,
                                                                Trick trick) {
        String currentCard = " ";

        switch (myName) {
            case 'S':
                if (card == 'N') {
                    currentCard = trick.north;
                } else if (card == 'E') {
                    currentCard = trick.east;
                } else if (card == 'S') {
                    currentCard = trick.south;
                } else if (card == 'W') {
                    currentCard = trick.west;
                }
                break;
            case 'N':
                if (card == 'N') {
                    currentCard = trick.south;
                } else if (card == 'E') {
                    currentCard = trick.west;
                } else if (card == 'S') {
                    currentCard = trick.north;
                } else if (card == 'W') {
                    currentCard = trick.east;
                }
                break;
            case 'W':
                if (card == 'N') {
                    currentCard = trick.east;
                } else if (card == 'E') {
                    currentCard = trick.south;
                } else if (card == 'S') {
                    currentCard = trick.west;
                } else if (card == 'W') {
                    currentCard = trick.north;
                }
                break;
            case 'E':
                if (card == 'N') {
                    currentCard = trick.west;
                } else if (card == 'E') {
                    currentCard = trick.north;
                } else if (card == 'S') {
                    currentCard = trick.east;
                } else if (card == 'W') {
                    currentCard = trick.south;
                }
                break;
            default:
                break;
        }

        return currentCard;
    }

    /**
     * Maps a seat to a screen slot with N=0, E=1, S=2, W=3 as seen from 'S'. 'N' shifts by two,
     * 'W' by three and 'E' by one, all modulo four. Example: me 'W' and leader 'N' gives 3; an
     * unknown seat or letter gives 0.
     */
    private static int getSitPositionOnScreen(char playerX, char myName) {
        int realPosition = 0;

        switch (myName) {
            case 'S':
                if (playerX == 'N') realPosition = 0;
                else if (playerX == 'E') realPosition = 1;
                else if (playerX == 'S') realPosition = 2;
                else if (playerX == 'W') realPosition = 3;
                break;
            case 'N':
                if (playerX == 'N') realPosition = 2;
                else if (playerX == 'E') realPosition = 3;
                else if (playerX == 'S') realPosition = 0;
                else if (playerX == 'W') realPosition = 1;
                break;
            case 'W':
                if (playerX == 'N') realPosition = 3;
                else if (playerX == 'E') realPosition = 0;
                else if (playerX == 'S') realPosition = 1;
                else if (playerX == 'W') realPosition = 2;
                break;
            case 'E':
                if (playerX == 'N') realPosition = 1;
                else if (playerX == 'E') realPosition = 2;
                else if (playerX == 'S') realPosition = 3;
                else if (playerX == 'W') realPosition = 0;
                break;
            default:
                break;
        }

        return realPosition;
    }
}
