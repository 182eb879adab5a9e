/*
 * Shows the player's own private tournaments and lets them create a tournament, change a
 * tournament's password or delete one. On resume the fragment registers for handler messages and
 * builds a fresh adapter. It then loads the tournament summary, from the cache if clean or else
 * from the server. Once a summary is available it always requests the player's tournament
 * properties, and that reply replaces the list the adapter reads. Password changes and deletions
 * are sent to the server, and their replies show a popup, mark the summary cache for refresh and
 * restart the load. Each server request turns the splash on, and the matching reply branch in
 * onHandle turns it off.
 */
package com.seldalin.funbridge.screens.tournaments.privateTournaments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CachePrivateTournamentsSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_ACCESS_RULE;
import com.seldalin.funbridge.constants.PRIVATE_TOURNAMENTS_RECURRENCE;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.ChangePasswordPrivateTournamentResponse;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetPlayerPrivateTournamentPropertiesResponse;
import com.seldalin.funbridge.responses.GetPrivateTournamentsSummaryResponse;
import com.seldalin.funbridge.responses.RemovePrivateTournamentPropertiesResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.PrivateTournamentProperties;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class AdministrateMyTournaments extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {

    // Variables
    private static int NB_NEXT_TOURNAMENTS_DISPLAYED = 3;
    /**
     * Replaced with a new instance on every initScreenState, so each resume starts from a freshly
     * bound adapter.
     */
    private TournamentAdapter tournamentAdapter;
    /**
     * Starts empty, so the list shows no rows until the properties reply arrives; onHandle swaps
     * in the server's list wholesale rather than editing this one.
     */
    private List<PrivateTournamentProperties> myPrivateTournamentProperties = new ArrayList<>();
    // View elements
    private RecyclerView recyclerView;
    private View btnCreateTournament;
    /**
     * Kept from onCreateView because the adapter inflates each row against this container instead
     * of the RecyclerView parent it is handed.
     */
    private ViewGroup container;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        global = inflater.inflate(R.layout.private_tour_administrate, container, false);

        this.container = container;

        global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelpForAncre("tournament_privates");
            }
        });

        // View elements
        View screenScrollContent = global.findViewById(R.id.screen_scroll_content);

        recyclerView = (RecyclerView) screenScrollContent.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);

        btnCreateTournament = screenScrollContent.findViewById(R.id.btn_create_tournament);
        // Kept unclickable until initScreenState attaches its listener, so taps before the screen
        // has loaded do nothing.
        btnCreateTournament.setClickable(false);

        return global;
    }

    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
        // Posting defers loading until the current message has been handled; by then the fragment
        // may have been detached, which the isAdded check guards against.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) initScreenState();
            }
        });

        // Turns off any splash left over from a previous screen; the requests started by
        // initScreenState turn it back on themselves.
        splashOFF();
    }

    /**
     * Must run only while the fragment is attached, because the adapter constructor reads string
     * resources through getString.
     */
    public void initScreenState() {

        tournamentAdapter = new TournamentAdapter();
        recyclerView.setAdapter(tournamentAdapter);

        // Create tournament button
        btnCreateTournament.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnCreateTournamentPressed();
            }
        });

        getSummary();

    }

    private void onBtnCreateTournamentPressed() {
        if (isAdded()) {
            // The limit is checked before the permission, so a player who has hit the maximum sees
            // the limit message even if they may otherwise create tournaments.
            if (CachePrivateTournamentsSummary.hasReachedMaxNumberOfTournament()) {
                Utils.popupInfo(getActivity(), getString(R.string.privateTournamentLimitReached));
            } else if (CachePrivateTournamentsSummary.isAllowedToCreateTournaments()) {
                openCreateTournamentScreen();
            } else {
                Utils.popupInfo(getActivity(), getString(R.string.playerCannotCreateTournament));
            }
        }
    }

    private void openCreateTournamentScreen() {
        if (isAdded()) {
            FunBridgeActivity parent = getParent();
            if (parent != null) parent.switchContent(SCREEN.PRIVATE_TOURNAMENTS_CREATE, new Bundle());
        }
    }

    /**
     * A dirty cache triggers a server request whose reply reaches onSummaryUpdated through
     * onHandle; a clean cache goes to onSummaryUpdated directly, so both paths end in the same
     * properties request.
     */
    private void getSummary() {
        if (CachePrivateTournamentsSummary.isDirty()) {
            requestPrivateTournamentsSummary(NB_NEXT_TOURNAMENTS_DISPLAYED);
        } else {
            onSummaryUpdated(CachePrivateTournamentsSummary.get());
        }
    }

    /**
     * The summary is asked for at most nbTournamentRequested tournaments, which is 3 from
     * getSummary. The reply comes back to onHandle as GET_PRIVATE_TOURNAMENT_SUMMARY.
     */
    private void requestPrivateTournamentsSummary(int nbTournamentRequested) {
        splashON();
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        bundle.putInt("nbMaxTournaments", nbTournamentRequested);
        new Communicator<>(false, bundle,
                getHandler(), URL.Url.GETPRIVATETOURNAMENTSUMMARY,
                INTERNAL_MESSAGES.GET_PRIVATE_TOURNAMENT_SUMMARY, getContext(),
                new TypeReference<FbResponse<GetPrivateTournamentsSummaryResponse>>(){}).start();
    }

    public void onStart() {
        super.onStart();
    }

    public void refreshParentState() {
        if (getParent() instanceof MenusActivity) {
            MenusActivity activity = (MenusActivity) getParent();
            activity.setBackTextVisible(false);
            activity.setHamburgerVisible(true);
            activity.setBack(true);
            activity.setHamburgerBlack(true);
            activity.setHome(true);
            activity.set_currentTab(SCREEN.PRIVATE_TOURNAMENTS_ADMINISTRATE);
        }
    }

    private void onSummaryUpdated(GetPrivateTournamentsSummaryResponse summary) {
        // Whatever the summary holds, the list itself is always reloaded from the properties
        // request. The isAdded check skips this when the reply arrives after the fragment has
        // left.
        if (isAdded()) {

            // Tournament list updated with new summary
            requestPlayerPrivateTournamentsProperties();

        }
    }

    public void onStop() {
        super.onStop();
        // Pairs with the registration in onResume; after this the fragment no longer receives the
        // replies of requests still in flight.
        getParent().unregisterHandleListener(this);
    }

    public void onPause() {
        super.onPause();
    }

    public void onHandle(Message msg) {

        // msg.what is used as an ordinal into INTERNAL_MESSAGES. Any message type not listed below
        // falls through the switch untouched.
        INTERNAL_MESSAGES message = INTERNAL_MESSAGES.values()[msg.what];

        switch (message) {
            case GET_PRIVATE_TOURNAMENT_SUMMARY:
                // The private tournament summary has been fetched from server
                GetPrivateTournamentsSummaryResponse summary = (GetPrivateTournamentsSummaryResponse) msg.getData().getSerializable("RSP");
                // A null response leaves the cache and the list unchanged, but the splash is still
                // turned off below so the screen does not stay blocked.
                if (summary != null) {
                    CachePrivateTournamentsSummary.refresh(summary);
                    onSummaryUpdated(summary);
                }
                splashOFF();
                break;
            case GET_PLAYER_PRIVATE_TOURNAMENT_PROPERTIES:
                // The list of user's private tournament properties has been fetched from server
                GetPlayerPrivateTournamentPropertiesResponse privateTournamentsProperties = (GetPlayerPrivateTournamentPropertiesResponse) msg.getData().getSerializable("RSP");
                if (privateTournamentsProperties != null) {
                    // The list reference and the adapter notification are updated together under
                    // the fragment's lock. This keeps the adapter from being told about a change
                    // before the new list is in place.
                    synchronized (this) {
                        myPrivateTournamentProperties = privateTournamentsProperties.properties;
                        tournamentAdapter.notifyDataSetChanged();
                    }
                }
                splashOFF();
                break;

            // A password has been modified for a private tournament
            case CHANGE_PASSWORD_PRIVATE_PROPERTIES:
                // Set message
                PrivateTournamentProperties tournamentPasswordChanged = null;
                ChangePasswordPrivateTournamentResponse changePrivateTournamentRSP = (ChangePasswordPrivateTournamentResponse) msg.getData().getSerializable("RSP");
                // The propertiesID key sent with the request is read back here and matched against
                // the loaded list to recover the tournament's name for the message. The loop does
                // not break, so the last matching entry wins.
                String changePasswordPPropertiesID = msg.getData().getString("propertiesID");
                if (changePasswordPPropertiesID != null) {
                    for (PrivateTournamentProperties privateTournamentProperties : myPrivateTournamentProperties){
                        if (changePasswordPPropertiesID.equals(privateTournamentProperties.propertiesID)) {
                            // Get name of changed tournament
                            tournamentPasswordChanged = privateTournamentProperties;
                        }
                    }
                }
                // Success needs a reply, a true result and a matching tournament in the current
                // list; any of these missing shows the generic error popup instead.
                if (changePrivateTournamentRSP != null && changePrivateTournamentRSP.result && tournamentPasswordChanged != null) {
                    Utils.popupInfo(getActivity(), getString(R.string.PTChangePasswordMessage, tournamentPasswordChanged.name));
                } else {
                    Utils.popupInfo(getActivity(), getString(R.string.errorHasOccured));
                }
                splashOFF();
                // Set hasToRefresh
                CachePrivateTournamentsSummary.setHasToRefresh(true);
                // Refresh current tournaments
                getSummary();
                break;

            // A private tournament properties has been removed
            case REMOVE_PRIVATE_TOURNAMENT_PROPERTIES:
                // Set message
                PrivateTournamentProperties tournamentRemoved = null;
                RemovePrivateTournamentPropertiesResponse removePrivateTournamentPropertiesRSP = (RemovePrivateTournamentPropertiesResponse) msg.getData().getSerializable("RSP");
                // Same lookup as the password branch: the removed tournament is found by
                // propertiesID in the list loaded before the removal, so its name can still be
                // shown.
                String removePropertiesID = msg.getData().getString("propertiesID");
                if (removePropertiesID != null) {
                    for (PrivateTournamentProperties privateTournamentProperties : myPrivateTournamentProperties){
                        if (removePropertiesID.equals(privateTournamentProperties.propertiesID)) {
                            // Get name of removed tournament
                            tournamentRemoved = privateTournamentProperties;
                        }
                    }
                }
                // As with the password change, the success popup needs a non-null reply with a
                // true result and a known tournament; otherwise the generic error popup is shown.
                if (removePrivateTournamentPropertiesRSP != null && removePrivateTournamentPropertiesRSP.result && tournamentRemoved != null) {
                    Utils.popupInfo(getActivity(), getString(R.string.PTDeleteTournamentMessage, tournamentRemoved.name));
                } else {
                    Utils.popupInfo(getActivity(), getString(R.string.errorHasOccured));
                }
                splashOFF();
                // Set hasToRefresh
                CachePrivateTournamentsSummary.setHasToRefresh(true);
                // Refresh current tournaments
                getSummary();
        }

    }

    /**
     * The request carries only the session id; the reply arrives in onHandle as
     * GET_PLAYER_PRIVATE_TOURNAMENT_PROPERTIES and replaces the displayed list.
     */
    private void requestPlayerPrivateTournamentsProperties() {
        splashON();
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        new Communicator<>(false, bundle,
                getHandler(), URL.Url.GETPLAYERPRIVATETOURNAMENTPROPERTIES,
                INTERNAL_MESSAGES.GET_PLAYER_PRIVATE_TOURNAMENT_PROPERTIES, getContext(),
                new TypeReference<FbResponse<GetPlayerPrivateTournamentPropertiesResponse>>() {}).start();
    }

    // MANAGE PRIVATE TOURNAMENTS

    // Open the password change pop up
    private void onChangePasswordBtnPressed(PrivateTournamentProperties tournamentPropertiesData) {
        openPopUpPassword(tournamentPropertiesData);
    }

    // Open pop up to enter password
    private void openPopUpPassword(final PrivateTournamentProperties tournamentProperties) {

        // Pop up
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View alertView = inflater.inflate(R.layout.popup_enter_password, null);
        // Edit text
        final EditText editTextPassword = (EditText) alertView.findViewById(R.id.edit_text);
        // The field is pre-filled with the stored password, so confirming without editing resends
        // the same value.
        String associatedPassword = tournamentProperties.password; // Password displayed is the one saved in properties
        if (associatedPassword != null) editTextPassword.setText(associatedPassword);

        builder.setTitle(R.string.Password);
        builder.setView(alertView);
        // Send the new password to the server
        builder.setPositiveButton(R.string.Valider, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The positive button and the keyboard Done action below both send the field's
                // current text through requestChangePasswordPrivateTournament and then close the
                // keyboard.
                String validatedPassword = editTextPassword.getEditableText().toString();
                requestChangePasswordPrivateTournament(tournamentProperties.propertiesID, validatedPassword);
                // Close keyboard
                closeKeyboard(editTextPassword);
            }
        });

        // Keyboard done button
        editTextPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                log("editTextPassword onEditorAction => " + actionId);
                // Only IME_ACTION_DONE is consumed here; any other action returns false and is
                // left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    String validatedPassword = editTextPassword.getEditableText().toString();
                    requestChangePasswordPrivateTournament(tournamentProperties.propertiesID, validatedPassword);
                    // Close keyboard
                    closeKeyboard(editTextPassword);
                    return true;
                }
                return false;
            }
        });

        // Negative button
        builder.setNegativeButton(R.string.Cancel, null);
        // Cancel has no listener and only closes the dialog. The back key and a touch outside also
        // close it, and no request is sent in any of these cases.
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    /**
     * propertiesID goes into the bundle alongside the new password; the
     * CHANGE_PASSWORD_PRIVATE_PROPERTIES branch of onHandle looks for that key to find which
     * tournament to name in its popup.
     */
    private void requestChangePasswordPrivateTournament(String propertiesID, String password) {
        splashON();
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        bundle.putString("propertiesID", propertiesID);
        bundle.putString("password", password);
        new Communicator<>(false, bundle,
                getHandler(), URL.Url.CHANGEPASSWORDPRIVATEPROPERTIES,
                INTERNAL_MESSAGES.CHANGE_PASSWORD_PRIVATE_PROPERTIES, getContext(),
                new TypeReference<FbResponse<ChangePasswordPrivateTournamentResponse>>() {}).start();
    }

    // Run delete confirmation pop up
    private void onBtnDeleteTournamentPressed(final PrivateTournamentProperties tournamentPropertiesData) {
        // No request is sent until the user confirms in the popup; the confirmation text names the
        // tournament about to be deleted.
        Utils.popupDialog(getActivity(), getString(R.string.deleteConfirmation, tournamentPropertiesData.name), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRemovePrivateTournament(tournamentPropertiesData.propertiesID);
            }
        });
    }
    /**
     * The reply is handled by the REMOVE_PRIVATE_TOURNAMENT_PROPERTIES branch, which marks the
     * summary cache for refresh and reloads the list.
     */
    private void requestRemovePrivateTournament(String propertiesID) {
        splashON();
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", CurrentSession.getSessionID());
        bundle.putString("propertiesID", propertiesID);
        new Communicator<>(false, bundle,
                getHandler(), URL.Url.REMOVEPRIVATETOURNAMENTPROPERTIES,
                INTERNAL_MESSAGES.REMOVE_PRIVATE_TOURNAMENT_PROPERTIES, getContext(),
                new TypeReference<FbResponse<RemovePrivateTournamentPropertiesResponse>>() {}).start();
    }

    /**
     * Holds each row's view references so they are looked up only once per inflated row, not on
     * every bind.
     */
    private static class TournamentViewHolder extends RecyclerView.ViewHolder {

        // Layout elements
        private View iconAccessRule;
        private TextView name;
        private TextView line2;
        private TextView nbFavorites;
        private View nbPlayersZone;
        private TextView nbPlayers;
        private View btnLeftMargin;
        private View btnChangePassword;
        private View btnDelete;
        private View btnRightMargin;

        public TournamentViewHolder(View itemView) {
            super(itemView);
            // Layout elements
            name = (TextView) itemView.findViewById(R.id.tournament_name);
            line2 = (TextView) itemView.findViewById(R.id.details_line_2);
            nbFavorites = (TextView) itemView.findViewById(R.id.details_nb_favorites);
            nbPlayersZone = itemView.findViewById(R.id.details_nb_players_zone);
            // nbPlayers is searched only inside nbPlayersZone, so it must be a descendant of that
            // zone in the row layout.
            nbPlayers = (TextView) nbPlayersZone.findViewById(R.id.details_nb_players_text);
            btnLeftMargin = itemView.findViewById(R.id.btn_left_margin);
            btnChangePassword = itemView.findViewById(R.id.btn_change_password);
            btnDelete = itemView.findViewById(R.id.btn_delete);
            btnRightMargin = itemView.findViewById(R.id.btn_right_margin);
            iconAccessRule = itemView.findViewById(R.id.icon_access_rule);
        }
    }
    private class TournamentAdapter extends RecyclerView.Adapter<TournamentViewHolder> {

        // Constructor
        public TournamentAdapter() {
            super();
            // Without stable ids, each notifyDataSetChanged from onHandle rebinds every visible
            // row by position.
            setHasStableIds(false);
            espaceTiretEspace = getString(R.string.FBespacetiretespacesecable); // Espace - espace insécable
            espaceInsecable = getString(R.string.FBespace);
        }
        private String espaceTiretEspace;
        private String espaceInsecable;

        @Override
        public TournamentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates into the fragment's saved container rather than the parent argument, with
            // attachToRoot false, so the RecyclerView still adds the row itself.
            View itemView = getLayoutInflater().inflate(R.layout.private_tour_administrate_item, container, false);
            return new TournamentViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(TournamentViewHolder holder, int position) {

            // Data
            final PrivateTournamentProperties tournamentPropertiesData = myPrivateTournamentProperties.get(position);

            // Name
            holder.name.setText(tournamentPropertiesData.name);

            // Line 2
            // - Nb deals
            String nbDeals = tournamentPropertiesData.nbDeals
                    + holder.line2.getContext().getString(R.string.FBespace)
                    + holder.line2.getContext().getString(tournamentPropertiesData.nbDeals > 1 ? R.string.DealsMaj : R.string.Deal);
            // - Ranking
            String ranking = Utils.formatRankingType(holder.line2.getContext(), tournamentPropertiesData.rankingType);
            // - Recurrence
            String recurrence;
            PRIVATE_TOURNAMENTS_RECURRENCE recurrenceType = PRIVATE_TOURNAMENTS_RECURRENCE.parseFromServerKey(tournamentPropertiesData.recurrence);
            // The recurrence key picks the wording: DAILY shows only the start hour, WEEKLY shows
            // the weekday and hour, and any other value shows the full start date.
            switch (recurrenceType) {
                case DAILY:
                    String dailyStartDateText = Utils.formatTournamentHour(tournamentPropertiesData.startDate, true);
                    recurrence = getString(R.string.everyday, dailyStartDateText);
                    break;
                case WEEKLY:
                    // The localized "at" word is wrapped in single quotes so SimpleDateFormat
                    // prints it as literal text. For example, a start on a Monday at 09:05 prints
                    // the day name, the word, then 9:05, since H has no leading zero.
                    String weeklyStartDateText = new SimpleDateFormat("EEEE '" + getString(R.string.at) + "' H:mm", Locale.getDefault()).format(tournamentPropertiesData.startDate);
                    recurrence = getString(R.string.everyDate, weeklyStartDateText);
                    break;
                default:
                    recurrence = Utils.formatDateTournament(getContext(), tournamentPropertiesData.startDate,false, true);
                    break;
            }
            // - Modify
            nbDeals = nbDeals.replaceAll(Pattern.quote(" "), espaceInsecable);
            ranking = ranking.replaceAll(Pattern.quote(" "), espaceInsecable);
            recurrence = recurrence.replaceAll(Pattern.quote(" "), espaceInsecable);
            // - Set data
            holder.line2.setText(nbDeals + espaceTiretEspace + ranking + espaceTiretEspace + recurrence);

            // Details - Nb favorites
            String nbFavoritesText;
            // Friends are added only when at least one friend favorited the tournament. For
            // example, 12 players and 2 friends give "12" followed by the
            // FBespaceParentheseXParenthese string filled with "2" and the lower-cased plural
            // friends string. With 0 friends the text is just "12".
            String nbPlayersFavorite = "" + tournamentPropertiesData.nbPlayersFavorite;
            if (tournamentPropertiesData.nbFriendsFavorite > 0) {
                String friendsFavoritesText = tournamentPropertiesData.nbFriendsFavorite
                        + getString(R.string.FBespace)
                        + getString(tournamentPropertiesData.nbFriendsFavorite > 1 ? R.string.friends : R.string.Friend).toLowerCase();
                nbFavoritesText = nbPlayersFavorite + getString(R.string.FBespaceParentheseXParenthese, friendsFavoritesText);
            } else {
                nbFavoritesText = nbPlayersFavorite;
            }
            holder.nbFavorites.setText(nbFavoritesText);

            // Details - Nb players
            holder.nbPlayersZone.setVisibility(View.GONE);

            // Access rule
            if (tournamentPropertiesData.accessRule.equals(PRIVATE_TOURNAMENTS_ACCESS_RULE.PASSWORD.toServerKey())) {
                // Icon
                holder.iconAccessRule.setVisibility(View.VISIBLE);
                // Show btn change password
                holder.btnLeftMargin.setVisibility(View.GONE);
                // For password tournaments the change-password button takes the place of both
                // margin views next to the delete button.
                holder.btnRightMargin.setVisibility(View.GONE);
                holder.btnChangePassword.setVisibility(View.VISIBLE);
                holder.btnChangePassword.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onChangePasswordBtnPressed(tournamentPropertiesData);
                    }
                });
            }
            else {
                // Hide btn change password
                holder.iconAccessRule.setVisibility(View.GONE);
                holder.btnChangePassword.setVisibility(View.GONE);
                holder.btnLeftMargin.setVisibility(View.VISIBLE);
                holder.btnRightMargin.setVisibility(View.VISIBLE);
                // The listener is cleared as well as the button hidden, so a recycled row cannot
                // open the password popup for a tournament it no longer shows.
                holder.btnChangePassword.setOnClickListener(null);
            }

            // Delete btn
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBtnDeleteTournamentPressed(tournamentPropertiesData);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reads whichever list onHandle last assigned, so it is 0 until the first properties
            // reply arrives.
            return myPrivateTournamentProperties.size();
        }
    }

}
