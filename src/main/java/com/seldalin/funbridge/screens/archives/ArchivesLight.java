/*
 * Shows a paged list of the player's tournament archives for one category and lets the player open
 * or start a tournament from it. onResume clears the list and asks the server for the first page
 * through a Communicator. The reply comes back through onHandle, which appends it and advances
 * currentOffset; when scrolling stops, the next page is requested until the server's total is
 * reached. A click either sends a play request, whose reply launches the game activity, or
 * switches the parent activity to a results or details screen. The fragment registers as a handle
 * listener in onResume and unregisters in onStop, and two adapters share listArchives depending on
 * the category.
 */
package com.seldalin.funbridge.screens.archives;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.TournamentArchive;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArchivesLight extends FunBridgeFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        FunBridgeActivity.OnHandleListener {
    /**
     * Page size, sent as "count" with each archive request.
     */
    private static final int COUNT = 30;

    private ListView listViewArchives;
    private View listViewFooter;
    /**
     * Stays -1 until the arguments supply a category; it selects the title, adapter, play request
     * and result screen.
     */
    private long categoryID = -1;
    private String commentedAuthorID = null;
    private List<TournamentArchive> listArchives = new ArrayList<>();
    /**
     * nbTotalArchives starts at -1 so isScrollCompleted cannot request another page before the
     * first reply sets the server's total: offset 0 is not below -1.
     */
    private int currentOffset = 0, nbTotalArchives = -1, currentVisibleItemCount = 0, currentScrollState = 0;
    /**
     * True while a next-page request is in flight and cleared when the archives reply arrives, so
     * repeated idle scroll events don't send duplicate requests.
     */
    private boolean isLoadingNexts = false;
    private ArchivesLightAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        global = inflater.inflate(R.layout.archives_light, container, false);

        //bouton splash OFF
        splashOFF();

        //récupération bundle
        Bundle extras = getArguments();
        // Without arguments, categoryID stays -1 and no author filter is sent.
        if (extras != null) {
            categoryID = extras.getLong("categoryID");
            if (extras.containsKey("commentedAuthorID")) {
                commentedAuthorID = extras.getString("commentedAuthorID");
            }
        }

        //titre
        TextView title = global.findViewById(R.id.archives_light_title);
        title.setText(Utils.getCategoryNameFromCategoryId(getContext(), categoryID));

        // init adapter
        View legendNormal = global.findViewById(R.id.default_legend);
        View legendPrivates = global.findViewById(R.id.legend_private_tournaments);
        listViewArchives = global.findViewById(R.id.archives_light_listView);
        // Category 15 swaps in the private-tournament legend and row adapter; every other category
        // uses the standard legend and adapter.
        if (categoryID == 15L) {
            legendNormal.setVisibility(View.GONE);
            legendPrivates.setVisibility(View.VISIBLE);
            adapter = new PrivateTrnmtArchivesAdapter();
        } else {
            legendPrivates.setVisibility(View.GONE);
            legendNormal.setVisibility(View.VISIBLE);
            adapter = new ArchivesLightAdapter();
        }

        listViewArchives.setAdapter(adapter);

        //footer pour waiting
        listViewFooter = getLayoutInflater().inflate(R.layout.mini_please_wait, null);

        //listeners scroll et clic
        listViewArchives.setOnScrollListener(this);
        listViewArchives.setOnItemClickListener(this);

        return global;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume reloads from scratch: the list is emptied, the offset is reset to 0, the
        // footer is shown and page 0 is requested.
        getParent().registerHandleListener(this);

        // vidage liste
        listArchives.clear();
        listViewFooter.setVisibility(View.VISIBLE);
        // The footer is attached before the request so the waiting indicator shows while the first
        // page loads.
        listViewArchives.addFooterView(listViewFooter);
        adapter.notifyDataSetChanged();
        currentOffset = 0;

        requestArchivesList();
    }

    private void requestArchivesList() {
        //paramètres requete
        Bundle extras = new Bundle();
        extras.putString("sessionId", CurrentSession.getSessionID());
        extras.putLong("categoryID", categoryID);
        // The author filter is sent only when it is non-null and non-empty.
        if (commentedAuthorID!=null && !"".equals(commentedAuthorID)) {
            extras.putString("commentedAuthorID", commentedAuthorID);
        }
        // The offset is the number of archives already held, so the server returns the next COUNT
        // items after them.
        extras.putInt("offset", currentOffset);
        extras.putInt("count", COUNT);

        //lancement communicator
        new Communicator<>(false, extras, getHandler(), URL.Url.GETTOURNAMENTARCHIVES, INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES,
                    getContext(), new TypeReference<FbResponse<GetTournamentArchivesResponse>>() { }).start();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops this fragment from being called with Communicator replies once it is no longer
        // visible.
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is read as an ordinal of INTERNAL_MESSAGES; messages whose constant isn't
        // listed below are ignored.
        INTERNAL_MESSAGES internalMessage = INTERNAL_MESSAGES.values()[msg.what];

        switch (internalMessage) {
            case GET_TOURNAMENT_ARCHIVES:
                GetTournamentArchivesResponse response = (GetTournamentArchivesResponse) msg.getData().getSerializable("RSP");
                if ((response != null) && (response.archives != null)) {
                    // The total is refreshed from every non-null reply so the scroll check knows
                    // when the last page has been reached.
                    nbTotalArchives = response.totalSize;
                    // A page is appended only if it starts where the list ends. For example,
                    // holding 30 items, a reply with offset 30 is added and currentOffset becomes
                    // 60, while a stale reply with offset 0 from before a resume is dropped, so no
                    // archive appears twice.
                    if (response.offset == currentOffset) {
                        listArchives.addAll(response.archives);
                        // The offset follows the list size rather than adding COUNT, so a short
                        // page still leads to the correct next offset.
                        currentOffset = listArchives.size();
                    }
                }
                // This also runs for a null reply, so the footer is removed and loading can be
                // retried by scrolling again.
                adapter.notifyDataSetChanged();

                // fin de page
                splashOFF();
                listViewFooter.setVisibility(View.GONE);
                listViewArchives.removeFooterView(listViewFooter);
                isLoadingNexts = false;
                break;
            // Every play request path ends here; a table in the reply opens the game activity,
            // otherwise only the splash is dismissed.
            case DEFAULT_PLAY_TOURNAMENT:
            case PLAY_TOURNAMENT_COMMENTED:
            case PLAY_TOURNAMENT_DUEL:
            case PLAY_TEAM_TOURNAMENT:
            case PLAY_SERIE_TOP_CHALLENGE_TOURNAMENT:
            case PLAY_TOURNAMENT_TIMEZONE:
            case PLAY_TOURNAMENT_TRAINING:
            case PLAY_TOURNAMENT_TRAINING_PARTNER:
            case PLAY_TOURNAMENT_FEDERATION:
            case PLAY_TOURNAMENT_SERIE2:
                PlayTournamentResponse tournamentResp = (PlayTournamentResponse) msg.getData().getSerializable("RSP");
                if (tournamentResp != null && tournamentResp.tableTournament != null) {
                    Intent intent = Utils.getIntentForGameActivity(getContext());
                    intent.putExtra("tableTournament", tournamentResp.tableTournament);
                    // Both flags are false because the game activity is opened to play, not to
                    // review results.
                    intent.putExtra("isFromResults", false);
                    intent.putExtra("isFromArchives", false);
                    safedk_ArchivesLight_startActivityForResult_9a8d153378c136caf450feb54986e621(this, intent, 42);
                }
                splashOFF();
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Remembered so the idle-state check can tell whether the list shows any rows.
        currentVisibleItemCount = visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading is checked only when the scroll state changes, not on every scroll frame.
        currentScrollState = scrollState;
        this.isScrollCompleted();
    }

    /**
     * Methode qui gere le scroll pour charger la suite des archives
     */
    private void isScrollCompleted() {
        // The next page is requested only when rows are visible, scrolling is idle, fewer archives
        // are held than the server total and no request is pending. For example, with a total of
        // 75 and COUNT 30, pages at offsets 0, 30 and 60 load, and then 75 < 75 fails.
        if (currentVisibleItemCount > 0 && currentScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && currentOffset < nbTotalArchives && !isLoadingNexts) {
            isLoadingNexts = true;

            // ajout footer
            listViewFooter.setVisibility(View.VISIBLE);
            listViewArchives.addFooterView(listViewFooter);

            requestArchivesList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores clicks outside the list range, such as on the footer row.
        if (position < 0 || position >= listArchives.size()) {
            return;
        }
        final TournamentArchive tourArchive = listArchives.get(position);
        // si le tournoi n’est pas commencé, demande au serveur de générer un morceau de tournoi, et d’aller à fin de donne
        if ((tourArchive.listPlayedDeals == null) || ((tourArchive.countDeal > 1) && (tourArchive.listPlayedDeals.size() == 0))) {
            playTournament(tourArchive);
        } else {
            // si l’utilisateur clique sur un tournoi déjà entamé, l’envoyer au résultat du tournoi
            if (categoryID == 15L) {
                openPrivateTournamentDetailsScreen(tourArchive.tournamentID);
            } else {
                goToResumeTournament(tourArchive);
            }
        }
    }

    private void openPrivateTournamentDetailsScreen(final String tournamentID) {
        // Skips navigation once the fragment is detached from its activity.
        if (!isAdded()) {
            return;
        }
        // Posted to the handler, so the screen switch runs on a later pass of the message loop
        // rather than inside onItemClick.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                FunBridgeActivity activity = getParent();
                if (activity != null && tournamentID != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tournamentID", tournamentID);
                    activity.switchContent(SCREEN.PRIVATE_TOURNAMENTS_DETAILS, bundle);
                }
            }
        });
    }

    /**
     * Methode qui lance le jeu sur le tournoi
     *
     * @param tourArchive : TournamentArchive tournoi à jouer
     */
    private void playTournament(TournamentArchive tourArchive) {
        // bouton back splash ON
        splashON();

        // The category chooses the play endpoint. Federation categories are tested first, then the
        // fixed IDs 1, 9 and 6, and every other category falls back to the URL and message mapped
        // from categoryID.
        if (FEDERATION.isFederationTournamentCategory(categoryID)) {
            playTournamentFederation(tourArchive, FEDERATION.parseFederationFromCategoryID(categoryID));
        } else if (categoryID == 1L) {
            playTrainingTournament(tourArchive);
        } else if (categoryID == 9L) {
            playDonnesCommenteesTournament();
        } else if (categoryID == 6L) {
            playDonnesTimezoneTournament(tourArchive);
        } else {
            defaultPlayTournament(URL.getTournamentPlayUrlForCategory(categoryID), INTERNAL_MESSAGES.getImForCategory(categoryID));
        }
    }

    private void playTrainingTournament(TournamentArchive tourArchive) {
        Bundle arg = new Bundle();
        arg.putString("sessionId", CurrentSession.getSessionID());
        // Each play request sends the same four convention settings from preferences, with
        // defaults 0 and "".
        SharedPreferences prefs = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        arg.putInt("conventionProfil", prefs.getInt("convention", 0));
        arg.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));
        arg.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 0));
        arg.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));
        // This request sends the archive's result type instead of a tournament ID.
        arg.putInt("resultType", tourArchive.resultType);

        //lancement communicator
        new Communicator<>(false, arg, getHandler(), URL.Url.PLAYTOURNAMENTTRAINING, INTERNAL_MESSAGES.PLAY_TOURNAMENT_TRAINING,
                getActivity(), new TypeReference<FbResponse<PlayTournamentResponse>>() { }).start();
    }

    private void playDonnesTimezoneTournament(TournamentArchive tourArchive) {
        // send request
        Bundle arg = new Bundle();
        arg.putString("sessionId", CurrentSession.getSessionID());

        // The archive's tournament is named by its string ID, and the reply comes back as
        // DEFAULT_PLAY_TOURNAMENT.
        arg.putString("tournamentIDstr", tourArchive.tournamentID);

        SharedPreferences prefs = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        arg.putInt("conventionProfil", prefs.getInt("convention", 0));
        arg.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));
        arg.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 0));
        arg.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));

        //lancement communicator
        new Communicator<>(false, arg, getHandler(), URL.Url.PLAYTOURNAMENTTIMEZONE, INTERNAL_MESSAGES.DEFAULT_PLAY_TOURNAMENT,
                getContext(), new TypeReference<FbResponse<PlayTournamentResponse>>() { }).start();
    }

    private void playTournamentFederation(TournamentArchive tourArchive, FEDERATION federationID) {
        // send request
        Bundle arg = new Bundle();
        arg.putString("sessionId", CurrentSession.getSessionID());

        // The federation is sent by its enum string form, together with the archive's tournament
        // ID.
        arg.putString("federation", federationID.toString());
        arg.putString("tournamentID", tourArchive.tournamentID);

        SharedPreferences prefs = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        arg.putInt("conventionProfil", prefs.getInt("convention", 0));
        arg.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));
        arg.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 0));
        arg.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));

        //lancement communicator
        new Communicator<>(false, arg, getHandler(), URL.Url.PLAYTOURNAMENTFEDERATION,
                INTERNAL_MESSAGES.DEFAULT_PLAY_TOURNAMENT, getContext(),
                new TypeReference<FbResponse<PlayTournamentResponse>>() { }).start();
    }

    /**
     * Generic play request for categories without a dedicated method; the caller picks the
     * endpoint and reply message from the category.
     */
    private void defaultPlayTournament(URL.Url url, INTERNAL_MESSAGES im) {
        // send request
        Bundle arg = new Bundle();
        arg.putString("sessionId", CurrentSession.getSessionID());

        SharedPreferences prefs = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        arg.putInt("conventionProfil", prefs.getInt("convention", 0));
        arg.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));
        arg.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 0));
        arg.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));

        //lancement communicator
        new Communicator<>(false, arg, getHandler(), url, im, getContext(),
                new TypeReference<FbResponse<PlayTournamentResponse>>() { }).start();
    }

    /**
     * Play commented tournament
     */
    private void playDonnesCommenteesTournament() {
        // send request
        Bundle arg = new Bundle();
        arg.putString("sessionId", CurrentSession.getSessionID());

        SharedPreferences prefs = getParent().getSharedPreferences("FunBridgePreferences",
                Context.MODE_PRIVATE);
        arg.putInt("conventionProfil", prefs.getInt("convention", 0));
        arg.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));
        arg.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 0));
        arg.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));
        // This request sends the session's authorID instead of the clicked archive's tournament.
        arg.putString("authorID", CurrentSession.authorID);

        //lancement communicator
        new Communicator<>(false, arg, getParent().getHandler(), URL.Url.PLAYTOURNAMENTCOMMENTED,
                INTERNAL_MESSAGES.DEFAULT_PLAY_TOURNAMENT, getContext(),
                new TypeReference<FbResponse<PlayTournamentResponse>>() { }).start();
    }

    private void goToResumeTournament(TournamentArchive tourArchive) {
        Bundle extras = new Bundle();
        // Tablets go straight to the end-of-deal screen of the last played deal; phones show the
        // tournament result screen.
        if (isTablette()) {
            // With no played deal there is nothing to show, so the click does nothing.
            if (tourArchive.listPlayedDeals.size() < 1) {
                return;
            }
            extras.putString("dealIDstr", tourArchive.listPlayedDeals.get(tourArchive.listPlayedDeals.size() - 1));
            extras.putLong("categoryID", categoryID);
            extras.putInt("resultType", tourArchive.resultType);
            extras.putBoolean("isFromArchives", true);

            getParent().switchContent(SCREEN.FIN_DE_DONNE_TABLETTE, extras);
        } else {
            // The result screen reads the tournament ID from CurrentSession, so it is set before
            // the switch.
            CurrentSession.resultScreenTournamentIDstr = tourArchive.tournamentID;
            extras.putLong("categoryID", categoryID);
            extras.putInt("resultType", tourArchive.resultType);
            extras.putBoolean("isFromArchives", true);

            getParent().switchContent(SCREEN.RESULT_SCREEN, extras);
        }

    }

    @Override
    public void refreshParentState() {
        // Toolbar state is set only when the host is a MenusActivity.
        if (getParent() instanceof MenusActivity) {
            MenusActivity p = (MenusActivity) getParent();

            p.setHamburgerVisible(true);
            p.setBack(true);
            p.setHamburgerBlack(true);
            p.setHome(true);
            p.set_currentTab(SCREEN.ARCHIVES_LIGTH);
        }
    }

    /**
     * Logs the call, then starts the activity for a result unless the intent is null.
     */
    public static void safedk_ArchivesLight_startActivityForResult_9a8d153378c136caf450feb54986e621(ArchivesLight fragment,
            Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/archives/ArchivesLight;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Standard row adapter read directly from listArchives; code that changes the list calls
     * notifyDataSetChanged afterwards.
     */
    private class ArchivesLightAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listArchives.size();
        }

        @Override
        public Object getItem(int position) {
            return listArchives.get(position);
        }

        @Override
        public long getItemId(int pos) {
            // Item IDs come from the tournament ID's hash; a null entry gives -1.
            TournamentArchive res = listArchives.get(pos);
            if (res != null) {
                return res.tournamentID.hashCode();
            } else {
                return -1;
            }
        }

        @Override
        public boolean hasStableIds() {
            // Declared stable because each item ID depends only on the tournament ID.
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TournamentArchive ta = (TournamentArchive) getItem(position);
            ViewHolderArchive holder;

            // Rows are recycled: a new view caches its child views in a ViewHolderArchive tag, and
            // a reused view reads that tag back.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.archives_line, parent, false);
                holder = new ViewHolderArchive();
                holder.serieHeader = convertView.findViewById(R.id.archives_header_serie);
                holder.serieHeaderText = convertView.findViewById(R.id.archives_header_serie_text);
                holder.line = convertView.findViewById(R.id.archives_line_texts);
                holder.date = convertView.findViewById(R.id.archives_line_date);
                holder.rang = convertView.findViewById(R.id.archives_line_rang);
                holder.resultat = convertView.findViewById(R.id.archives_line_resultat);
                holder.fleche = convertView.findViewById(R.id.archives_line_fleche);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderArchive) convertView.getTag();
            }

            // A tournament ID of "empty list" marks a placeholder row that shows the no-archives
            // text instead of data.
            if (ta.tournamentID.equals("empty list")) {
                holder.date.setText("");
                holder.rang.setText(getString(R.string.NoArchives));
                holder.resultat.setText("");

                holder.fleche.setVisibility(View.GONE);
            } else {
                // serie
                if (categoryID == 8L) {
                    TournamentArchive previousTa = null;
                    if (position > 0) {
                        previousTa = (TournamentArchive) getItem(position - 1);
                    }
                    if ((previousTa != null) && (previousTa.periodID.equals(ta.periodID))) {
                        holder.serieHeader.setVisibility(View.GONE);
                    } else {
                        // periodID holds two millisecond timestamps separated by ';', and each
                        // part is parsed with Long.valueOf and formatted with Utils.df; a value
                        // without ';' hides the header.
                        String[] parts = ta.periodID.split(";");
                        if (parts.length > 1) {
                            holder.serieHeaderText.setText(getString(R.string.periodFrom)
                                    + " " + Utils.df.format(new Date(Long.valueOf(parts[0])))
                                    + " " + getString(R.string.tothe)
                                    + " " + Utils.df.format(new Date(Long.valueOf(parts[1]))));
                            holder.serieHeader.setVisibility(View.VISIBLE);
                        } else {
                            holder.serieHeader.setVisibility(View.GONE);
                        }
                    }
                }

                holder.date.setText(Utils.formatDateMessage(getContext(), ta.date, true));
                // Unfinished tournaments show the ongoing text on a category-specific color.
                // Finished ones show rank against player count on a transparent background, which
                // also clears the color of a recycled row.
                if (!ta.finished) {
                    // archive en cours
                    holder.rang.setText(getString(R.string.ongoing));
                    holder.line.setBackgroundColor(
                            Utils.getColor(getContext(), Utils.getBackgroundColorForUnfinishedTournament(categoryID)));
                } else {
                    // rang
                    holder.rang.setText(Utils.formatRank(getContext(), ta.rank, ta.nbPlayers));
                    holder.line.setBackgroundColor(Utils.getColor(getContext(), R.color.Transparent));
                }

                // resultat
                holder.resultat.setText(Utils.formatResult(ta.resultType, ta.result, true, ta.rank));

                // The arrow is made visible again because a recycled view may come from the
                // placeholder row, which hid it.
                holder.fleche.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }

    /**
     * Private-tournament rows reuse the parent's count, items and IDs but bind a different layout
     * and holder.
     */
    private class PrivateTrnmtArchivesAdapter extends ArchivesLightAdapter {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TournamentArchive ta = (TournamentArchive) getItem(position);
            ViewHolderPrivatesTrnmtArchive holder;

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.private_tour_archive_line, parent, false);
                holder = new ViewHolderPrivatesTrnmtArchive(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderPrivatesTrnmtArchive) convertView.getTag();
            }

            onBindViewHolder(holder, position);
            return convertView;
        }

        public void onBindViewHolder(ViewHolderPrivatesTrnmtArchive holder, int position) {
            // Returns without binding if the fragment is detached, since getString and getContext
            // need it attached.
            if (!isAdded()) {
                return;
            }

            TournamentArchive tournamentArchive = listArchives.get(position);

            holder.iconFavorite.setVisibility(tournamentArchive.favorite ? View.VISIBLE : View.INVISIBLE);

            holder.name.setText(tournamentArchive.name);

            // "-" is shown as the result while no deal has been played.
            if (tournamentArchive.listPlayedDeals == null || tournamentArchive.listPlayedDeals.isEmpty()) {
                holder.result.setText("-");
            } else {
                int rank = tournamentArchive.rank;
                // A rank of zero or less is passed to formatResult as 1; the rank column still
                // uses the raw value.
                if (rank <= 0) {
                    rank = 1;
                }
                holder.result.setText(Utils.formatResult(tournamentArchive.resultType, tournamentArchive.result, true, rank));
            }

            if (tournamentArchive.finished) {
                holder.rank.setText(Utils.formatRank(getContext(), tournamentArchive.rank, tournamentArchive.nbPlayers));
                // Resource 0 removes the background, clearing the highlight a recycled ongoing row
                // may carry.
                holder.line.setBackgroundResource(0);
            } else {
                holder.rank.setText(getString(R.string.ongoing));
                holder.line.setBackgroundResource(R.color.FunBridgeJauneUltraTransparent);
            }

            //badge new message
            int nbUnreadMessages = tournamentArchive.nbUnreadMessages;
            // The badge shows the unread count formatted by TextUtils.formatBadge; INVISIBLE
            // rather than GONE keeps its space in the row.
            if (nbUnreadMessages > 0) {
                holder.badgeText.setText(TextUtils.formatBadge(nbUnreadMessages));
                holder.badge.setVisibility(View.VISIBLE);
            } else {
                holder.badge.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Holds a row's child views so recycled rows skip findViewById.
     */
    private static class ViewHolderArchive {
        public View serieHeader;
        public TextView serieHeaderText;
        public View line;
        public TextView date;
        public TextView rang;
        public TextView resultat;
        public View fleche;

    }

    private static class ViewHolderPrivatesTrnmtArchive {
        private View line;
        private View iconFavorite;
        private TextView name;
        private TextView result;
        private TextView rank;
        private View badge;
        private TextView badgeText;

        public ViewHolderPrivatesTrnmtArchive(View itemView) {
            line = itemView.findViewById(R.id.line);
            iconFavorite = itemView.findViewById(R.id.favorite_star);
            name = itemView.findViewById(R.id.name);
            result = itemView.findViewById(R.id.result);
            rank = itemView.findViewById(R.id.rank);

            badge = itemView.findViewById(R.id.badge);
            // The badge text view is looked up inside the badge view, not the whole row.
            badgeText = badge.findViewById(R.id.badge_text);
        }
    }
}
