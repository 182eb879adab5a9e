/*
 * Shows the team rankings of one TV table for one contest at a time, with left and right arrows
 * that step through the contests passed in the fragment arguments. The arguments supply the table
 * ID, the ordered contest list and an optional default contest; onResume picks the contest to show
 * and calls updateCurrentTargetCategory, which sends a ranking request through the parent
 * activity's handler, sets the title and rewires the arrows. Replies reach onHandle only while the
 * fragment is registered with the parent, from onResume until onStop. A reply for the current
 * table and contest hides the spinner and fills the adapter, which then recomputes the arrows.
 */
package com.seldalin.funbridge.funbridge_tv;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.funbridgetv.GetTvRankingResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.funbridgetv.Contest;
import com.seldalin.funbridge.webservices.funbridgetv.TeamRanking;

import java.util.ArrayList;
import java.util.List;

public class RankingsListNestedFragment extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {

    //ID
    private String defaultContestID;
    /**
     * ID of the contest just before the current one in contests, recomputed by
     * updateCategoriesReferences; null when there is no neighbour, which makes the left arrow
     * unclickable.
     */
    private String previousContestID;
    /**
     * Contest whose rankings are shown or requested; it survives later onResume calls, so coming
     * back to the fragment re-requests the same contest instead of the default. onHandle also uses
     * it to drop replies for other contests.
     */
    private String currentTargetContestId;
    private String nextContestID;

    //PARAMS
    private String targetTableId;
    /**
     * The list order defines arrow navigation; entries may be null and every lookup skips them.
     */
    private ArrayList<Contest> contests = new ArrayList<>();
    private TextView title;
    private View arrowLeft;
    private View arrowRight;
    private View spinner;
    private RankingAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.tv_rankings_list, container, false);
        extractBundleIfPossible();

        title = global.findViewById(R.id.title);
        arrowLeft = global.findViewById(R.id.arrow_left);
        arrowRight = global.findViewById(R.id.arrow_right);
        // Both arrows stay inert until updateArrowsViews finds a neighbouring contest.
        arrowLeft.setClickable(false);
        arrowRight.setClickable(false);
        spinner = global.findViewById(R.id.spinner);
        RecyclerView recyclerView = global.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter starts empty and is filled only by a matching ranking reply.
        recyclerView.setAdapter(adapter = new RankingAdapter());
        return global;
    }

    private void extractBundleIfPossible() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("tableID")) {
                targetTableId = bundle.getString("tableID", null);
            }
            if (bundle.containsKey("contests")) {
                try {
                    // If the stored value is not an ArrayList, the catch falls back to an empty
                    // list. If the key holds null, contests becomes null, which the later null
                    // checks allow for.
                    contests = (ArrayList<Contest>) bundle.getSerializable("contests");
                } catch (ClassCastException e) {
                    e.printStackTrace();
                    contests = new ArrayList<>();
                }
            }
            if (bundle.containsKey("defaultContestId")) {
                defaultContestID = bundle.getString("defaultContestId");
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onStop, so replies arriving while stopped are not
        // delivered here.
        getParent().registerHandleListener(this);
        // A contest is chosen only once; for contests [A, B] with no defaultContestId, A becomes
        // both the default and the current contest.
        if (currentTargetContestId == null) {
            if (defaultContestID == null && contests != null && !contests.isEmpty()) {
                Contest defaultContest = contests.get(0);
                // A null first entry leaves the default null, which leads to the error log below
                // and no request.
                defaultContestID = defaultContest == null ? null : defaultContest.id;
                log("no default category, so the default category is placed on the first category : " + defaultContestID);
            }
            currentTargetContestId = defaultContestID;
        }
        if (currentTargetContestId != null) {
            // Runs on every resume, so rankings are fetched again after returning from another
            // screen.
            updateCurrentTargetCategory(currentTargetContestId);
        } else {
            log("an error occured : currentTargetContestId is null and defaultContestID:" + defaultContestID);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void updateCurrentTargetCategory(String contestId) {
        // The ID is set first because the request filter in onHandle, the title and the arrow
        // neighbours all read it.
        this.currentTargetContestId = contestId;
        requestRankingsForContestId(targetTableId, contestId);
        updateTitle();
        updateArrowsViews();
    }

    private void updateTitle() {
        Contest contest = findContest(currentTargetContestId);
        if (contest != null) {
            title.setText(contest.name);
        } else {
            title.setText(R.string.Ranking);
        }
    }


    /**
     * Linear search returning the first contest whose id matches; null when id, the list or every
     * match is missing.
     */
    private Contest findContest(String id) {
        if (id != null && contests != null) {
            for (Contest contest : contests) {
                if (contest != null && id.equals(contest.id)) {
                    return contest;
                }
            }
        }
        return null;
    }

    private void requestRankingsForContestId(String tableId, String contestId) {
        // The spinner stays visible until a reply for this table and contest arrives; other
        // replies leave it showing.
        setRefreshing(true);
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        bundle.putString("tableID", tableId);
        bundle.putString("contestID", contestId);
        // The reply is posted to the parent's handler as GET_TV_RANKINGS; onHandle expects its
        // data to carry tableID and contestID equal to the values put in this bundle.
        Communicator<GetTvRankingResponse> comm = new Communicator<>(false, bundle, getParent().getHandler(), URL.Url.GETTVRANKINGS,
                INTERNAL_MESSAGES.GET_TV_RANKINGS, getActivity(), new TypeReference<FbResponse<GetTvRankingResponse>>() {
        });
        comm.start();
    }

    private void setRefreshing(boolean isRefreshing) {
        spinner.setVisibility(isRefreshing ? View.VISIBLE : View.GONE);
    }

    /*****************************************
     TABLE LISTENER
     *****************************************/
    @Override
    public void refreshParentState() {
        /*nothing*/
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is taken as an ordinal of INTERNAL_MESSAGES.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case GET_TV_RANKINGS:
                // The parsed response is read from the reply bundle under the key "RSP".
                GetTvRankingResponse response = (GetTvRankingResponse) msg.getData().getSerializable("RSP");
                String tableID = msg.getData().getString("tableID");
                // Responses are dropped unless they carry the table ID this fragment asked for, so
                // a reply meant for another table sharing the parent's handler never replaces
                // these rankings. A reply for an earlier contest on the same table is dropped too.
                String contestID = msg.getData().getString("contestID");
                if (response != null && targetTableId != null && targetTableId.equals(tableID)
                        && currentTargetContestId != null && currentTargetContestId.equals(contestID)) {
                    setRefreshing(false);
                    adapter.setRankingsList(response.teamsRanking);
                }
                break;

            default:
                break;
        }
    }

    /*****************************************
     CATEGORIES REFERENCES HANDLING
     *****************************************/
    private void updateCategoriesReferences() {
        if (contests == null || contests.isEmpty() || currentTargetContestId == null) {
            previousContestID = null;
            nextContestID = null;
        } else {
            synchronized (this) {
                // -12345 marks that the current contest was not found in the list.
                int position = -12345;
                for (int i = 0; i < contests.size(); i++) {
                    Contest contest = contests.get(i);
                    if (contest != null && currentTargetContestId.equals(contest.id)) {
                        position = i;
                        break;
                    }
                }
                if (position == -12345) {
                    previousContestID = null;
                    nextContestID = null;
                } else {
                    // For contests [A, B, C] with current B at index 1, previous becomes A and
                    // next becomes C; with current A, previous is null and next is B.
                    if (position > 0) {
                        Contest previous = contests.get(position - 1);
                        // A null neighbour gives a null ID, which disables that arrow instead of
                        // skipping further along the list.
                        previousContestID = previous == null ? null : previous.id;
                    } else {
                        previousContestID = null;
                    }
                    if (position + 1 < contests.size()) {
                        Contest next = contests.get(position + 1);
                        nextContestID = next == null ? null : next.id;
                    } else {
                        nextContestID = null;
                    }
                }
            }
        }
    }
    /*****************************************
     ARROWS HANDLING
     *****************************************/

    private void updateArrowsViews() {
        // Neighbours are recomputed first because the null checks and the click listeners below
        // read them.
        updateCategoriesReferences();
        // Left arrow
        if (previousContestID == null) {
            arrowLeft.setOnClickListener(null);
            arrowLeft.setClickable(false);
        } else {
            // The listener reads previousContestID when clicked, not when created; each call to
            // updateCurrentTargetCategory recomputes it before the next click.
            arrowLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCurrentTargetCategory(previousContestID);
                }
            });
            arrowLeft.setClickable(true);
        }
        // Right arrow
        if (nextContestID == null) {
            arrowRight.setOnClickListener(null);
            arrowRight.setClickable(false);
        } else {
            arrowRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCurrentTargetCategory(nextContestID);
                }
            });
            arrowRight.setClickable(true);
        }
    }

    /**
     * Caches the four views of one ranking row so binding does not repeat findViewById.
     */
    private static class RankingLineViewHolder extends RecyclerView.ViewHolder {

        public TextView rank;
        public ImageView countryFlag;
        public TextView name;
        public TextView totalScore;

        public RankingLineViewHolder(View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.rank);
            countryFlag = itemView.findViewById(R.id.country_flag);
            name = itemView.findViewById(R.id.country_name);
            totalScore = itemView.findViewById(R.id.total_score);
        }
    }


    private class RankingAdapter extends RecyclerView.Adapter<RankingLineViewHolder> {

        /**
         * Replaced as a whole by setRankingsList rather than merged.
         */
        private List<TeamRanking> rankingsList = new ArrayList<>();

        @Override
        public RankingLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RankingLineViewHolder(getLayoutInflater().inflate(R.layout.tv_rankings_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RankingLineViewHolder holder, int position) {
            // A null entry leaves the row's views unchanged.
            TeamRanking teamRanking = rankingsList.get(position);
            if (teamRanking != null) {
                // Concatenating with an empty string always passes a CharSequence, so a numeric
                // rank is never taken as a string resource ID.
                holder.rank.setText("" + teamRanking.rank);

                // Without a country code the flag is removed from the layout rather than left
                // blank.
                if (teamRanking.teamCountryCode == null) {
                    holder.countryFlag.setVisibility(View.GONE);
                } else {
                    holder.countryFlag.setVisibility(View.VISIBLE);
                    CacheDrapeau.loadBitmap(getContext(), teamRanking.teamCountryCode, holder.countryFlag);
                }

                // Name fallback order is team name, then the localised country name, then "-";
                // empty strings count as missing.
                String displayName = "-";
                if (teamRanking.teamName != null && !teamRanking.teamName.isEmpty()) {
                    displayName = teamRanking.teamName;
                } else if (teamRanking.teamCountryCode != null && !teamRanking.teamCountryCode.isEmpty()) {
                    displayName = Utils.getLocalisedCountryName(teamRanking.teamCountryCode);
                }
                holder.name.setText(displayName);
                // The score text depends on the ranking's score type as well as its value.
                holder.totalScore.setText(Utils.formatScoreForType(getContext(), teamRanking.totalScore, teamRanking.typeScore));
            }
        }

        @Override
        public int getItemCount() {
            return rankingsList.size();
        }

        public void setRankingsList(List<TeamRanking> rankingsList) {
            synchronized (this) {
                // The reference passed in is kept as the adapter's data.
                this.rankingsList = rankingsList;
                notifyDataSetChanged();
            }
            // The arrows are recomputed after each accepted reply, using the current contest and
            // the contests list.
            updateArrowsViews();
        }

    }
}
