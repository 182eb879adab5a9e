/*
 * Shows one commented-deal author's profile panel and the player's latest tournaments for that
 * author, and lets the player start or resume one. onCreateView builds a fixed pool of archive
 * rows and fills the author panel from the cached author list, matched by the "authorID" argument.
 * onStart registers with the parent activity, then sends the archive request and, on tablets, may
 * send an author-list request. Replies arrive as Messages in onHandle, which fills the rows,
 * redraws the author panel or launches the game. CurrentSession.authorID is written by
 * updateScreen and read by the archive, play and see-more paths, so updateScreen must run before
 * them.
 */
package com.seldalin.funbridge.screens.training.commented;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.argine.ConventionsUtils;
import com.seldalin.funbridge.cache.CacheAvatar;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CacheTournoisCommentes;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetTournamentArchivesResponse;
import com.seldalin.funbridge.responses.ListAuthorCommentsResponse;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.AuthorComments;
import com.seldalin.funbridge.webservices.ContextInfo;
import com.seldalin.funbridge.webservices.TournamentArchive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DonnesCommenteesAuteur extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {

    /**
     * Row count: 10 on tablets, 5 otherwise. It sets how many rows are built, the count asked of
     * the server and the total above which the see-more link appears.
     */
    private int nbMaxArchivesLines;
    private List<TournamentArchive> listTournamentArchives;
    /**
     * Reused row holders, built once in initListArchives. onHandle writes archives into them by
     * matching index.
     */
    private List<ArchiveLine> archivesLines = new ArrayList<ArchiveLine>();
    private LinearLayout listArchivesLights;
    /**
     * Assigned in updateScreen and read in onHandle, so updateScreen must run before any archive
     * reply is handled.
     */
    private TextView textNoArchives;


    /*************************************************************************
     ********************************* fragment **********************************
     ************************************************************************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // global must be inflated first, because initListArchives and updateScreen both look up
        // their views inside it.
        global = inflater.inflate(R.layout.donnescommentes_auteur, container, false);
        initListArchives(container);
        updateScreen();
        return global;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is registered in onStart and removed in onStop. Replies arriving while
        // stopped are not handled here.
        getParent().registerHandleListener(this);
        // show the archives loading spinner
        View loadingView = listArchivesLights.findViewById(R.id.donnescommentees_auteur_spinListArchives);
        // The spinner sits inside the archive container. Only the GET_TOURNAMENT_ARCHIVES branch
        // of onHandle hides it again.
        loadingView.setVisibility(View.VISIBLE);
        // This request reads nbMaxArchivesLines and CurrentSession.authorID, which onCreateView
        // has already set by the time onStart runs.
        sendRequestArchives();

        // Get author info & comments
        if (isTablette()) {
            // Only on tablets, and only when the cache's hasToRefresh flag is set. The
            // LIST_AUTHOR_COMMENTED reply then reruns updateScreen.
            if (CacheTournoisCommentes.hasToRefresh) {
                sendRequestAuthorComments();
            }
        }
    }

    /*************************************************************************
     ********************************* Commented data **********************************
     ************************************************************************/

    private void sendRequestAuthorComments() {
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        // The reply goes to the parent's handler with this message type. onHandle turns msg.what
        // back into the enum by ordinal.
        Communicator<ListAuthorCommentsResponse> c = new Communicator(false, params, getParent().getHandler(), URL.Url.LISTAUTHORCOMMENTS, INTERNAL_MESSAGES.LIST_AUTHOR_COMMENTED, getContext(), new TypeReference<FbResponse<ListAuthorCommentsResponse>>() {
        });
        c.start();
    }

    private void sendRequestArchives() {
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        // The same category 9 is also sent by both goToResumTournament variants and by
        // gotoArchivesLight.
        params.putLong("categoryID", 9L);
        params.putString("commentedAuthorID", CurrentSession.authorID);
        // Asks for the first page only, sized to the row pool, so the reply fits the rows;
        // anything more is reached through the see-more link.
        params.putInt("offset", 0);
        params.putInt("count", nbMaxArchivesLines);
        Communicator<GetTournamentArchivesResponse> c = new Communicator(false, params, getParent().getHandler(), URL.Url.GETTOURNAMENTARCHIVES, INTERNAL_MESSAGES.GET_TOURNAMENT_ARCHIVES, getActivity(), new TypeReference<FbResponse<GetTournamentArchivesResponse>>() {
        });
        c.start();
    }

    private void updateScreen() {
        // The splash covers the whole fill. splashOFF at the end runs whether or not an author
        // matched.
        getParent().splashON();
        TextView textDescription = (TextView) global.findViewById(R.id.donnescommentees_description_auteur);
        TextView langueCommentaires = global.findViewById(R.id.donnescommentees_auteur_langueCommentaires);
        TextView typeClassement = global.findViewById(R.id.donnescommentees_auteur_nature_classement);
        TextView conventionJeu = global.findViewById(R.id.donnescommentees_auteur_systeme_enchere);
        TextView tournoisDisponibles = global.findViewById(R.id.donnescommentees_auteur_tournoisDisponibles);
        ImageView imageJaune = (ImageView) global.findViewById(R.id.donnescommentees_auteur_image_jaune);
        ImageView flagCommentaires = (ImageView) global.findViewById(R.id.donnescommentees_auteur_flag_commentaires);
        TextView textPlay = (TextView) global.findViewById(R.id.donnescommentees_auteur_play);
        LinearLayout layoutCost = (LinearLayout) global.findViewById(R.id.donnescommentees_auteur_cost_layout);
        TextView textCost = (TextView) global.findViewById(R.id.donnescommentees_auteur_cost);
        textNoArchives = (TextView) global.findViewById(R.id.donnescommentees_auteur_text_noarchives);
        Bundle args = getArguments();
        if (args != null) {
            String authorID = args.getString("authorID");
            if (authorID != null) {
                // Author IDs are compared ignoring case. If nothing matches, the panel keeps its
                // inflated defaults; if several entries match, each one rewrites the views and the
                // last one wins.
                for (final AuthorComments ac : CacheTournoisCommentes.sTournamentCommentedList) {
                    if (ac.authorID.equalsIgnoreCase(authorID)) {
                        // Stores the cached spelling of the ID, which the archive, play and
                        // see-more requests later send.
                        CurrentSession.authorID = ac.authorID;
                        ContextInfo ci = CurrentSession.getContextInfo();
                        CacheAvatar.loadBitmap(getContext(), "bg_" + authorID, ac.avatarBackgroundURL, imageJaune);
                        SpannableStringBuilder builder = new SpannableStringBuilder(ac.description);
                        // Bolds the first place the name appears. For description "Comments by Ann
                        // Lee" and name "Ann Lee", the index is 12 and the span covers 12 to 19.
                        // If the name is absent, indexOf returns -1 and no span is set.
                        int nameIndex = ac.description.indexOf(ac.name);
                        if (nameIndex >= 0) {
                            builder.setSpan(new StyleSpan(Typeface.BOLD), nameIndex, nameIndex + ac.name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        textDescription.setText(builder);
                        langueCommentaires.setText(ac.commentsLang);
                        typeClassement.setText(Utils.formatRankingType(getContext(), ac.resultType));
                        String systemBiddingKey = String.format("%s%s", getString(R.string.bidsConventions), getString(R.string.FBdeuxpoints));
                        // Keeps only the text before the first " - ". For "A - B - C", the value
                        // shown is "A".
                        String systemBiddingValue = ConventionsUtils.getTextofArgineConventionsBidsAtIndex(getContext(), ac.bidsConventionProfil).split(" - ")[0];
                        conventionJeu.setText(Utils.formatInBold(getContext(), systemBiddingKey, systemBiddingValue));
                        // Remaining count is total minus played, minus one more when a tournament
                        // is in progress. The int subtraction happens before the string
                        // concatenation, so total 20, played 5 and a current tournament gives
                        // "14/20".
                        tournoisDisponibles.setText(ac.nbTournamentTotal -
                                (ac.nbTournamentPlayed + (ac.tournament != null ? 1 : 0)) + "/" + ac.nbTournamentTotal);
                        CacheDrapeau.loadBitmap(getContext(), ac.commentsCountryCode, flagCommentaires);
                        // The label reads Resume when the current tournament has a player result
                        // with fewer deals played than it holds. Otherwise it reads Play, with the
                        // cost and a diamond icon when the server parameter enables diamonds and
                        // the cost is not -1.
                        if (ac.tournament != null && ac.tournament.resultPlayer != null && ac.tournament.resultPlayer.nbDealPlayed < ac.tournament.countDeal) {
                            textPlay.setText(getString(R.string.Resume));
                        } else if (ci != null && ci.serverParam.commentedUseDiamonds && ac.cost != -1) {
                            Drawable diamond = getContext().getResources().getDrawable(R.drawable.diamond32);
                            textPlay.setText(getString(R.string.Play) + " - " + String.valueOf(ac.cost));
                            textPlay.setCompoundDrawablesWithIntrinsicBounds(null, null, diamond, null);
                        } else {
                            textPlay.setText(getString(R.string.Play));
                        }
                        // The button is clickable only while the author still has tournaments the
                        // player has not played.
                        if (ac.nbTournamentPlayed < ac.nbTournamentTotal) {
                            textPlay.setClickable(true);
                        } else {
                            textPlay.setClickable(false);
                        }
                        textPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Resuming here also needs at least one deal played. With zero
                                // played, the click sends a new play request, even though the
                                // label may read Resume.
                                if (ac.tournament != null && ac.tournament.resultPlayer != null &&
                                        ac.tournament.resultPlayer.nbDealPlayed > 0 && ac.tournament.resultPlayer.nbDealPlayed < ac.tournament.countDeal) {
                                    goToResumTournament(ac);
                                } else {
                                    // Compares the device's default language code with the
                                    // author's comment language. On a mismatch a dialog asks for
                                    // confirmation: Yes sends the play request, No or back just
                                    // closes it.
                                    if (Locale.getDefault().getLanguage().equals(ac.commentsLangCode)) playDonnesCommenteesTournament();
                                    else {
                                        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                                        dialog.setTitle(getString(R.string.Warning));
                                        dialog.setMessage(getString(R.string.CommentLangsMismatch, ac.commentsLang));
                                        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.No), new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        });
                                        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.Yes), new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (dialog != null) {
                                                    dialog.cancel();
                                                }
                                                playDonnesCommenteesTournament();
                                            }
                                        });
                                        dialog.setCancelable(true);
                                        dialog.show();
                                    }
                                }
                            }
                        });
                        // setOnClickListener makes a View clickable, so the state computed above
                        // is applied again here. Without this line, an author whose tournaments
                        // are all played would still have a clickable button.
                        textPlay.setClickable(ac.nbTournamentPlayed < ac.nbTournamentTotal);
                        textPlay.setVisibility(View.VISIBLE);
                        // diamond
                        if (ci != null && ac.cost != -1) {
                            if (ci.serverParam.commentedUseDiamonds) {
                                layoutCost.setVisibility(View.VISIBLE);
                                textCost.setText(String.valueOf(ac.cost));
                            } else {
                                layoutCost.setVisibility(View.GONE);
                            }
                        } else {
                            layoutCost.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        getParent().splashOFF();
    }

    /******************************************************************************************************
     ********************************* Liste des archives **********************************
     ******************************************************************************************************/

    private void initListArchives(ViewGroup container) {
        // 10 rows on tablets and 5 on phones, matching the count sent with the archive request.
        nbMaxArchivesLines = getResources().getBoolean(R.bool.isTablette) ? 10 : 5;
        listTournamentArchives = new ArrayList<>();
        // The rows are built only while the container field is still null, so each fragment
        // instance builds its pool once. inflateLine leaves each row GONE until it is filled.
        if (listArchivesLights == null) {
            listArchivesLights = (LinearLayout) global.findViewById(R.id.donnescommentees_auteur_listArchives);
            for (int i = 0; i < nbMaxArchivesLines; i++) {
                ArchiveLine line = inflateLine(container);
                archivesLines.add(line);
                listArchivesLights.addView(line.line);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the registration in onStart.
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onHandle(Message msg) {
        // The message type comes from the enum ordinal. Types not listed in the switch fall
        // through with no effect.
        INTERNAL_MESSAGES message = INTERNAL_MESSAGES.values()[msg.what];
        switch (message) {
            case PLAY_TOURNAMENT_COMMENTED: {
                // Replies carry their payload under "RSP". If there is no response or no table,
                // nothing launches, but the splash is still turned off.
                PlayTournamentResponse response = (PlayTournamentResponse) msg.getData().getSerializable("RSP");
                if (response != null && response.tableTournament != null) {
                    Intent intent = Utils.getIntentForGameActivity(getActivity());
                    intent.putExtra("tableTournament", response.tableTournament);
                    intent.putExtra("isFromResults", false);
                    intent.putExtra("isFromArchives", false);
                    // The game activity is started for a result with request code 42, using the
                    // table from the play reply.
                    startActivityForResult(intent, 42);
                }
                getParent().splashOFF();
                break;
            }
            case GET_TOURNAMENT_ARCHIVES:
            {
                // Cleared first, so each reply replaces the previous archive list instead of
                // adding to it.
                listTournamentArchives.clear();
                GetTournamentArchivesResponse response = (GetTournamentArchivesResponse)msg.getData().getSerializable("RSP");
                TextView archivesTextView = (TextView) global.findViewById(R.id.donnescommentees_auteur_archivesNumber);
                if (response != null) {
                    // The header shows the server's total, not the number of rows. For example, 12
                    // archives on a phone still reads "(12)" with 5 rows shown.
                    archivesTextView.setText(String.format("%s (%s)", getString(R.string.VosDerniersTournois), response.totalSize));
                    if (response.archives != null) listTournamentArchives.addAll(response.archives);
                }
                // Rows are filled only when the reply holds no more archives than there are rows,
                // which the requested count normally ensures.
                if (archivesLines.size() >= listTournamentArchives.size()) {
                    for (int i = 0; i < listTournamentArchives.size(); i++) {
                        remplirArchiveLine(archivesLines.get(i), listTournamentArchives.get(i));
                    }
                }

                if (listTournamentArchives.isEmpty()) {
                    textNoArchives.setVisibility(View.VISIBLE);
                } else {
                    textNoArchives.setVisibility(View.GONE);
                }

                View voirplus = global.findViewById(R.id.donnescommentees_voir_plus);
                // The link appears when the server total exceeds the row count, for example 12 > 5
                // on a phone, and opens the full archive screen.
                if (response != null && response.totalSize > nbMaxArchivesLines) {
                    voirplus.setVisibility(View.VISIBLE);
                    voirplus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoArchivesLight();
                        }
                    });
                } else voirplus.setVisibility(View.GONE);

                View loadingView = listArchivesLights.findViewById(R.id.donnescommentees_auteur_spinListArchives);
                loadingView.setVisibility(View.GONE);
                break;
            }
            case LIST_AUTHOR_COMMENTED:
                // updateScreen redraws from CacheTournoisCommentes, not from this message's
                // payload.
                updateScreen();
                break;
        }
    }

    @Override
    public void refreshParentState() {

    }

    public void onArchiveLineClick(TournamentArchive tournamentArchive) {
        // "empty list" marks the placeholder row that remplirArchiveLine labels NoArchives.
        // Clicking it does nothing.
        if (tournamentArchive.tournamentID.equals("empty list"))
            return;
        playOrResumeTournament(tournamentArchive);
    }

    private void playOrResumeTournament(TournamentArchive tournamentArchive) {
        // An archive with at least one played deal opens its results. Otherwise a new play request
        // is sent for the author in CurrentSession.authorID, not for this archive's tournament.
        if (tournamentArchive.listPlayedDeals != null && tournamentArchive.listPlayedDeals.size() != 0) {
            goToResumTournament(tournamentArchive);
            return;
        }
        playDonnesCommenteesTournament();
    }

    private void playDonnesCommenteesTournament() {
        // The splash is turned on here and turned off by onHandle when the
        // PLAY_TOURNAMENT_COMMENTED reply arrives.
        splashON();
        Context c = getContext();
        if (c == null) return;
        Bundle params = new Bundle();
        params.putString("sessionId", CurrentSession.getSessionID());
        SharedPreferences prefs = c.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        // The bidding and card conventions come from the preferences file, defaulting to 0 or ""
        // when unset.
        params.putInt("conventionProfil", prefs.getInt("convention", 0));
        params.putString("conventionValue", prefs.getString("conventionFreeProfile", ""));
        params.putInt("cardsConventionProfil", prefs.getInt("cardsConventionProfile", 0));
        params.putString("cardsConventionValue", prefs.getString("cardsConvValue", ""));
        params.putString("authorID", CurrentSession.authorID);
        Communicator<PlayTournamentResponse> c2 = new Communicator(false, params, getParent().getHandler(), URL.Url.PLAYTOURNAMENTCOMMENTED, INTERNAL_MESSAGES.PLAY_TOURNAMENT_COMMENTED, c, new TypeReference<FbResponse<PlayTournamentResponse>>() {
        });
        c2.start();
    }

    private void goToResumTournament(AuthorComments ac) {
        Bundle params = new Bundle();
        if (isTablette()) {
            // On tablets this opens the end-of-deal screen for the last played deal. The index is
            // nbDealPlayed - 1, clamped at 0: 3 played gives index 2, and 0 played gives index 0.
            int value  = ac.tournament.resultPlayer.nbDealPlayed - 1;
            params.putString("dealIDstr", ac.tournament.arrayDealIDstr[value < 0 ? 0 : value]);
            params.putLong("categoryID", 9L);
            params.putInt("resultType", ac.tournament.resultType);
            params.putBoolean("isFromArchives", false);
            getParent().switchContent(SCREEN.END_OF_DEAL, params);
        } else {
            // Phones instead open the tournament result screen, which reads the tournament ID from
            // CurrentSession.
            CurrentSession.resultScreenTournamentIDstr = ac.tournament.tourIDstr;
            params.putLong("categoryID", 9L);
            params.putInt("resultType", ac.tournament.resultType);
            params.putBoolean("isFromArchives", false);
            getParent().switchContent(SCREEN.RESULT_SCREEN, params);
        }
    }

    /**
     * Archive version of the resume path. isFromArchives is true, and on tablets it uses the last
     * entry of listPlayedDeals, which playOrResumeTournament has already checked is not empty.
     */
    private void goToResumTournament(TournamentArchive tournament) {
        splashON();
        Bundle params = new Bundle();
        if (isTablette()) {
            params.putString("dealIDstr", tournament.listPlayedDeals.get(tournament.listPlayedDeals.size()-1));
            params.putLong("categoryID", 9L);
            params.putInt("resultType", tournament.resultType);
            params.putBoolean("isFromArchives", true);
            getParent().switchContent(SCREEN.END_OF_DEAL, params);
        } else {
            CurrentSession.resultScreenTournamentIDstr = tournament.tournamentID;
            params.putLong("categoryID", 9L);
            params.putInt("resultType", tournament.resultType);
            params.putBoolean("isFromArchives", true);
            getParent().switchContent(SCREEN.RESULT_SCREEN, params);
        }
    }

    private void gotoArchivesLight() {
        Bundle params = new Bundle();
        params.putLong("categoryID", 9L);
        // Opens the full archive list, filtered to the same category and the current author.
        params.putString("commentedAuthorID", CurrentSession.authorID);
        getParent().switchContent(SCREEN.ARCHIVES_LIGTH, params);
    }

    /******************************************************************************************************
     ********************************* List line operations **********************************
     ******************************************************************************************************/
    private class ArchiveLine implements View.OnClickListener {
        /**
         * Row root added to the archive container; it is hidden until filled.
         */
        public View line;
        private View layoutTextes;
        private TextView date;
        private TextView rang;
        private TextView resultat;
        private View fleche;
        /**
         * Set by remplirArchiveLine and passed on when the row is clicked.
         */
        TournamentArchive tournamentArchive;

        @Override
        public void onClick(View v) {
            // A row stays GONE until remplirArchiveLine sets its archive, so clicks only reach
            // here after tournamentArchive is set.
            onArchiveLineClick(tournamentArchive);
        }
    }

    private ArchiveLine inflateLine(ViewGroup container) {
        ArchiveLine line = new ArchiveLine();
        // Inflated against the container for its layout params but not attached; initListArchives
        // adds it to the list.
        line.line = getLayoutInflater().inflate(R.layout.archives_line, container, false);
        line.line.setVisibility(View.GONE);
        line.layoutTextes = line.line.findViewById(R.id.archives_line_texts);
        line.date = (TextView) line.line.findViewById(R.id.archives_line_date);
        line.rang = (TextView) line.line.findViewById(R.id.archives_line_rang);
        line.resultat = (TextView) line.line.findViewById(R.id.archives_line_resultat);
        line.fleche = line.line.findViewById(R.id.archives_line_fleche);
        // Only the text block listens for clicks, not the whole row.
        line.layoutTextes.setOnClickListener(line);
        return line;
    }

    private void remplirArchiveLine(ArchiveLine line, TournamentArchive archive) {
        line.tournamentArchive = archive;
        // Any running animation is cleared before the row is refilled.
        line.line.clearAnimation();
        // Placeholder archive: the row shows the NoArchives text with the date, result and arrow
        // cleared.
        if (archive.tournamentID.equals("empty list")) {
            line.date.setText("");
            line.rang.setText(getString(R.string.NoArchives));
            line.resultat.setText("");
            line.fleche.setVisibility(View.GONE);
        } else {
            line.date.setText(Utils.formatDateMessage(getContext(), archive.date, true, false));
            // Unfinished tournaments show "ongoing" on a yellow tint, and finished ones show their
            // rank. Either way the background is set, so a reused row never keeps the tint from an
            // earlier fill.
            if (!archive.finished) {
                line.rang.setText(getString(R.string.ongoing));
                line.line.setBackgroundColor(Utils.getColor(getContext(), R.color.FunBridgeJauneUltraTransparent));
            } else {
                line.rang.setText(Utils.formatRank(getContext(), archive.rank, archive.nbPlayers));
                line.line.setBackgroundColor(Color.TRANSPARENT);
            }
            line.resultat.setText(Utils.formatResult(archive.resultType, archive.result, true, archive.rank));
            line.fleche.setVisibility(View.VISIBLE);
        }
        // The row is made visible only once every field has been set.
        line.line.setVisibility(View.VISIBLE);
    }
}
