/*
 * Fragment screen that searches for players to invite into the user's team and sends the
 * invitations. A tab click, a name entry or a country choice changes the shared filter fields
 * (name, friends-only, country) and calls lancerRecherche. That sends an asynchronous request
 * whose reply reaches onHandle through the parent activity's handler. onHandle replaces
 * listTeamPlayers and refreshes AdapterTeamPlayer, which draws one row per player. Pressing a
 * row's invite button shows a confirmation, sends the request, and on success marks the player as
 * pending so the button disappears. Replies are delivered here only between the listener
 * registration in onResume and its removal in onStop.
 */
package com.seldalin.funbridge.screens.tournaments.teams;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CacheSerie;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetTeamSummaryResponse;
import com.seldalin.funbridge.responses.SearchPlayerTeamResponse;
import com.seldalin.funbridge.responses.SendRequestToPlayerResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.TextUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.TeamPlayer;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnHandleListener so that server replies posted to the parent's handler are routed to
 * onHandle. The SEARCH_PLAYER_TEAM and SEND_REQUEST_TO_PLAYER replies are processed there.
 */
public class ResearchPlayerForMyTeam extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener
{
    private final static int NB_MAX_PAR_REQUETE = 50;
    /**
     * Minimum name length for a search. Typing triggers a search automatically once the text
     * reaches 4 characters. A shorter, non-empty submission from the keyboard shows a popup
     * instead of searching. For example, submitting "abc" only shows the popup, while typing
     * "abcd" searches.
     */
    private final static int NB_CHAR_MIN_FOR_AUTO_RESEARCH = 4;

    /**
     * Holds the last search result. The adapter reads this list directly, and each reply replaces
     * its whole content. onResume also uses its emptiness to tell a first display from a return to
     * the screen.
     */
    private List<TeamPlayer> listTeamPlayers = new ArrayList<>();
    private AdapterTeamPlayer listAdapter = new AdapterTeamPlayer();

    private TextView    ongletFiltreMesAmis;
    private TextView    ongletFiltreTous;
    private EditText    editTextRechParNom;
    private View        zoneFiltrePays;
    private TextView    txtViewFiltrePays;
    private ImageView   imgDrapeauFiltrePays;

    /**
     * A null name filter means no name filter, and searchPlayer sends it as "". filtreFriend
     * starts true, so the friends tab is the default. A null filtrePays means all countries.
     */
    private String      filtreNom = null;
    private boolean     filtreFriend = true;
    private String      filtrePays = null;
    /**
     * Once set, this flag is never reset in this class. So the automatic switch from an empty
     * friends list to the "all" tab happens at most once per fragment instance.
     */
    private boolean     autoSwitchAlreadyDone = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // global is the inherited root view. onHandle and updateListPlayersViews use it later to
        // find views and post runnables.
        global =  inflater.inflate(R.layout.equipes_rechercher_joueur, container, false);

        ListView listView = global.findViewById(R.id.equipes_rechercher_joueur_listview);
        listView.setAdapter(listAdapter);

        global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelpForAncre("team_tournament");
            }
        });

        ongletFiltreMesAmis = global.findViewById(R.id.equipes_rechercher_joueur_recherche_amis);
        ongletFiltreTous = global.findViewById(R.id.equipes_rechercher_joueur_recherche_tous);
        ongletFiltreMesAmis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOngletMesAmis();
            }
        });
        ongletFiltreTous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOngletTous();
            }
        });


        editTextRechParNom = global.findViewById(R.id.equipes_rechercher_joueur_recherche_par_nom);
        // The name field starts hidden because the default tab is friends. Only selectOngletTous
        // makes it visible.
        editTextRechParNom.setVisibility(View.GONE);

        // The hint starts with a "." placeholder, which the ImageSpan at index 0 to 1 replaces
        // with a magnifier bitmap. The bitmap is scaled to a square from a dimension resource, and
        // intValue truncates the float. For example, 24.7 px becomes 24.
        SpannableStringBuilder sB = new SpannableStringBuilder("." + getString(R.string.FBespace) + editTextRechParNom.getHint());
        Resources r = getContext().getResources();
        int spanSize = Float.valueOf(r.getDimension(R.dimen.taille_image_span)).intValue();
        Bitmap b = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.loupe), spanSize, spanSize, true);
        ImageSpan imgSp = new ImageSpan(getContext(), b);
        sB.setSpan(imgSp, 0,1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        editTextRechParNom.setHint(sB);


        // The keyboard search action submits the current text through lancerRechercheParNom, which
        // enforces the minimum length. Returning true consumes only that action, and other actions
        // keep their default handling.
        editTextRechParNom.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                log("onEditorAction => "+actionId);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    lancerRechercheParNom(editTextRechParNom.getEditableText().toString());
                    return true;
                }
                return false;
            }
        });

        editTextRechParNom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change that leaves at least 4 characters starts a new request, so each
                // extra keystroke searches again. Deleting below 4 characters does not search, and
                // filtreNom keeps the last searched value.
                if(s.length() >= NB_CHAR_MIN_FOR_AUTO_RESEARCH) {
                    lancerRechercheParNom(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        zoneFiltrePays = global.findViewById(R.id.equipes_rechercher_joueur_filtre_pays_zone);
        // The country filter is hidden for the same reason as the name field: it only applies to
        // the "all" tab.
        zoneFiltrePays.setVisibility(View.GONE);
        txtViewFiltrePays = zoneFiltrePays.findViewById(R.id.equipes_rechercher_joueur_filtre_pays_text);
        txtViewFiltrePays.setText(getString(R.string.filterByCountry));
        imgDrapeauFiltrePays = zoneFiltrePays.findViewById(R.id.equipes_rechercher_joueur_filtre_pays_drapeau);
        global.findViewById(R.id.equipes_rechercher_joueur_filtre_pays_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 of noms is reserved for "All", and country display names fill indexes 1
                // onward. The Collator sort range starts at 1 so that "All" stays first. Because
                // of the sort, a dialog index no longer matches countries_code, so the selected
                // name is converted back to a code.
                String[] countries = getResources().getStringArray(R.array.countries_code);
                String[] noms = new String[countries.length+1];

                noms[0] = getString(R.string.All);
                for (int i=0;i<countries.length;i++)
                    noms[i+1] = new Locale("",countries[i]).getDisplayCountry().trim();
                Arrays.sort(noms, 1, noms.length-1, Collator.getInstance());

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.Country))
                        .setItems(noms, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Choosing index 0 clears the country filter. Any other choice
                                // maps the display name back to a country code through
                                // Utils.getShortCountryName. In both cases a new search runs with
                                // the updated filters.
                                if(which == 0) {
                                    selectFiltreCountry(null, null);
                                } else {
                                    String cName = noms[which].toString();
                                    String cCode = Utils.getShortCountryName(cName, getResources());
                                    selectFiltreCountry(cCode, cName);
                                }
                                lancerRecherche();
                            }
                        })
                        .setNegativeButton(getString(R.string.Close), null)
                        .setCancelable(true);
                // si un filtre pays est actif, on ajoute un bouton SUPPRIMER pour le retirer
                if(filtrePays != null)
                    builder.setNeutralButton(getString(R.string.Delete), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectFiltreCountry(null, null);
                            lancerRecherche();
                        }
                    });
                // The Close button has a null listener, so it only dismisses the dialog without
                // changing the filter.
                builder.show();
            }
        });

        return global;
    }


    /*
     * Tab FILTRE PAYS
     */

    private void selectFiltreCountry(String countryCode, String countryDisplay) {
        if(countryCode == null) {
            filtrePays = null;
            txtViewFiltrePays.setText(getString(R.string.filterByCountry));
            imgDrapeauFiltrePays.setVisibility(View.GONE);
        } else {
            filtrePays = countryCode;
            txtViewFiltrePays.setText(countryDisplay);
            imgDrapeauFiltrePays.setVisibility(View.VISIBLE);
            CacheDrapeau.loadBitmap(getContext(), filtrePays, imgDrapeauFiltrePays);
        }
    }

    /*
     * Les ONGLETS permettent le filtrage entre tous les joueurs et mes amis
     */

    private void selectOngletTous() { // necessaire car selectiontable d'un COMAND (onlcick)
        selectOngletTous(false,true);
    }
    /**
     * Switching to "all" keeps the current name and country filters. Both were already cleared
     * when the friends tab was selected.
     */
    private void selectOngletTous(boolean forceSwitch, boolean research){
        if(filtreFriend || forceSwitch) { // si le filtre etait friends =>on switch
            filtreFriend = false;
            ongletFiltreMesAmis.setBackgroundResource(R.drawable.demirectangle_vert_gauche_only_stoke);
            ongletFiltreMesAmis.setTextColor(Utils.getColor(getContext(), R.color.FunBridgeVert));
            ongletFiltreTous.setBackgroundResource(R.drawable.demirectangle_vert_droite);
            ongletFiltreTous.setTextColor(Utils.getColor(getContext(), R.color.textcolor));
            editTextRechParNom.setVisibility(View.VISIBLE);
            zoneFiltrePays.setVisibility(View.VISIBLE);
            if(research)
                lancerRecherche();
        }
    }

    private void selectOngletMesAmis(){ // necessaire car selectiontable d'un COMAND (onlcick)
        selectOngletMesAmis(false,true);
    }
    /**
     * The friends tab has no name or country filter, so both are reset here. Clearing the text
     * fires onTextChanged with length 0, which is below the minimum, so no extra search starts.
     */
    private void selectOngletMesAmis(boolean forceSwitch, boolean research) {
        if(!filtreFriend || forceSwitch) { // si le filtre etait all => on switch
            filtreFriend = true;
            ongletFiltreMesAmis.setBackgroundResource(R.drawable.demirectangle_vert_gauche);
            ongletFiltreMesAmis.setTextColor(Utils.getColor(getContext(), R.color.textcolor));
            ongletFiltreTous.setBackgroundResource(R.drawable.demirectangle_vert_droite_only_strokes);
            ongletFiltreTous.setTextColor(Utils.getColor(getContext(), R.color.FunBridgeVert));
            editTextRechParNom.getEditableText().clear();
            editTextRechParNom.setVisibility(View.GONE);
            filtreNom = null;
            zoneFiltrePays.setVisibility(View.GONE);
            selectFiltreCountry(null, null);
            if(research)
                lancerRecherche();
        }
    }


    /**
     * The listener is registered before any request is sent so that the reply is received. An
     * empty list is treated as a first display, which includes returning after a search that found
     * nobody, and this re-runs a search. When the player cache is loaded and its count with these
     * flags is 0, the "all" tab opens directly and the automatic switch is marked done. Otherwise,
     * including when the cache is not loaded (nbFriends stays -1), the friends tab opens. On a
     * real return, the current tab is restyled without a new request.
     */
    @Override
    public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);


        if(listTeamPlayers.isEmpty()) { // premiere fois
            int nbFriends = -1;
            if(CachePlayer.isLoaded) {
                nbFriends = CachePlayer.getSize(true, false, false);
            }
            if (nbFriends == 0) {
                autoSwitchAlreadyDone = true;
                selectOngletTous(true, true);
            } else {// par defaut on selectione l'onglet des mes amis
                selectOngletMesAmis(true, true);
            }
        } else { // on reviens dans l'ecran
            if(filtreFriend)
                selectOngletMesAmis(true, false);
            else
                selectOngletTous(true, false);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Configures the toolbar only when the host is a MenusActivity; any other parent is left
     * untouched.
     */
    @Override
    public void refreshParentState() {
        if (getParent() instanceof MenusActivity) {
            MenusActivity p = (MenusActivity) getParent();
            p.setBackTextVisible(false);
            p.setHamburgerVisible(true);
            p.setBack(true); //on remet tous les boutons comme avant
            p.setHamburgerBlack(true);
            p.setHome(false);
            p.set_currentTab(SCREEN.EQUIPES_RECH_JOUEURS);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onResume, so replies stop being routed here while the
        // fragment is stopped.
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is used as the ordinal of INTERNAL_MESSAGES, so a value outside the enum range
        // would throw ArrayIndexOutOfBoundsException. Unknown message types fall through to
        // default and are ignored.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case SEARCH_PLAYER_TEAM:
                // A null reply leaves the current list unchanged, but the splash is still turned
                // off below.
                SearchPlayerTeamResponse r = (SearchPlayerTeamResponse) msg.getData().getSerializable("RSP");
                if(r != null) {
                    listTeamPlayers.clear();
                    listTeamPlayers.addAll(r.players);
                    updateListPlayersViews();

                    // The switch to "all" happens only for an empty friends search with no name
                    // and no country filter, and only if the switch has not happened yet.
                    // searchPlayer stores a null name as "", so the length check also covers that
                    // case. The switch is posted to run after this handler finishes, and
                    // selectOngletTous then starts a new search.
                    if(r.players.isEmpty() && autoSwitchAlreadyDone == false){
                        String search = msg.getData().getString("search");
                        boolean friendMode = msg.getData().getBoolean("friend");
                        String filterCountry = msg.getData().getString("countryCode");
                        if(friendMode && (search == null || search.length() == 0) && filterCountry == null) {
                            global.post(new Runnable() {
                                @Override
                                public void run() {
                                    autoSwitchAlreadyDone = true;
                                    selectOngletTous();
                                }
                            });
                        }
                    }
                }
                splashOFF();
                break;
            case SEND_REQUEST_TO_PLAYER:
                // The splash is removed before any popup appears. Success requires both a reply
                // and a non-null request.
                SendRequestToPlayerResponse sendRequestRsp = (SendRequestToPlayerResponse) msg.getData().getSerializable("RSP");
                splashOFF();
                if (sendRequestRsp != null && sendRequestRsp.request != null) {
                    global.post(new Runnable() {
                        @Override
                        public void run() {
                            Utils.popupInfo(getActivity(), getString(R.string.teamInviteSucceeded));
                        }
                    });
                    // mise a jour
                    long playerID = msg.getData().getLong("playerID");
                    // Every entry with the invited ID is marked pending. The refresh then hides
                    // the invite button on those rows, so the same player cannot be invited twice
                    // from this list.
                    for (TeamPlayer p : listTeamPlayers) {
                        if (p.playerID == playerID) {
                            p.requestPending = true;
                        }
                    }
                    updateListPlayersViews();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The empty-state view and the list are updated together. This method must run after any
     * change to listTeamPlayers, because the adapter reads that list directly.
     */
    private void updateListPlayersViews(){
        View joueurListviewEmptyView = global.findViewById(R.id.equipes_rechercher_joueur_list_empty);
        joueurListviewEmptyView.setVisibility(listTeamPlayers.isEmpty()? View.VISIBLE : View.GONE);

        listAdapter.notifyDataSetChanged();
    }

    /*
     * Lance le requetage du resume de l'equipe
     */
    private void requeterGetTeamSummary() {
        splashON();
        Bundle data = new Bundle();
        data.putString("sessionId", CurrentSession.getSessionID());
        URL.Url url = URL.Url.GETTEAMSUMMARY;
        Communicator<GetTeamSummaryResponse> communicator = new Communicator<>(false, data, getParent().getHandler(), url, INTERNAL_MESSAGES.GET_TEAM_SUMMARY, getContext(), new TypeReference<FbResponse<GetTeamSummaryResponse>>() {});
        communicator.start();
    }

    /**
     * Lance une recherche avec les filtres courants (nom, amis, pays)
     */
    private void lancerRecherche(){
        searchPlayer(filtreNom, filtreFriend, filtrePays);
    }

    /**
     * Null is sent as "" for the name, while a null country code is sent as null. onHandle reads
     * the same "search", "friend" and "countryCode" keys back from the reply message to decide on
     * the automatic tab switch.
     */
    private void searchPlayer(String search, boolean friend, String filterCountry) {
        splashON();
        Bundle data = new Bundle();
        data.putString("sessionId", CurrentSession.getSessionID());
        data.putString("search", search == null ? "" : search);
        data.putBoolean("friend", friend);
        data.putString("countryCode", filterCountry);
        URL.Url url = URL.Url.SEARCHPLAYERTEAM;
        Communicator<SearchPlayerTeamResponse> communicator = new Communicator<>(false, data, getParent().getHandler(), url, INTERNAL_MESSAGES.SEARCH_PLAYER_TEAM, getContext(), new TypeReference<FbResponse<SearchPlayerTeamResponse>>() {
        });
        communicator.start();
    }

    /**
     * An empty string passes the check and clears the name filter: filtreNom becomes "", and an
     * unfiltered search runs. A 1 to 3 character text only shows the popup and leaves filtreNom
     * unchanged. For example, "ab" shows the popup, while "abcd" becomes the filter.
     */
    private void lancerRechercheParNom(String search){
        if(search.length() > 0 && search.length() < NB_CHAR_MIN_FOR_AUTO_RESEARCH) {
            Utils.popupInfo(getActivity(), getString(R.string.min4characters));
        } else {
            filtreNom = search;
            lancerRecherche();
        }
    }

    /*
    * Demande confirmation puis appelle sendRequestToPlayer pour inviter le joueur
    */
    private void inviterJoueur(final TeamPlayer player)
    {
        String msg=getString(R.string.inviteConfirmation, player.pseudo);
        Utils.popupDialog(getActivity(), msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequestToPlayer(player.playerID);
            }
        });
    }

    /**
     * The "playerID" key is read back in onHandle to find which list entries to mark as pending.
     */
    private void sendRequestToPlayer(long playerID) {
        splashON();
        Bundle data = new Bundle();
        data.putString("sessionId", CurrentSession.getSessionID());
        data.putLong("playerID", playerID);
        Communicator<SendRequestToPlayerResponse> communicator = new Communicator<>(false, data, getParent().getHandler(), URL.Url.SENDREQUESTTOPLAYER, INTERNAL_MESSAGES.SEND_REQUEST_TO_PLAYER, getContext(), new TypeReference<FbResponse<SendRequestToPlayerResponse>>() {});
        communicator.start();
    }


    /**
     * Opens the player's visiting card from the avatar, but only when the player and its pseudo
     * are non-null.
     */
    private class OnAvatarClickedListener implements View.OnClickListener {
        private TeamPlayer player;

        public OnAvatarClickedListener(TeamPlayer player){
            this.player = player;
        }
        @Override
        public void onClick(View v) {
            if(player != null && player.pseudo != null)
                ouvrirCarteDeVisite(player.playerID, player.pseudo);
        }
    }
    private class OnInvitePlayerInMyTeamPressed implements View.OnClickListener {
        private TeamPlayer player;

        public OnInvitePlayerInMyTeamPressed(TeamPlayer player){
            this.player = player;
        }

        @Override
        public void onClick(View v) {
            inviterJoueur(player);
        }
    }


    /**
     * The adapter reads listTeamPlayers directly, so it reflects changes only after
     * notifyDataSetChanged. getItemId returns 0 for every row.
     */
    public class AdapterTeamPlayer extends BaseAdapter {

        @Override
        public int getCount() {
            return listTeamPlayers.size();
        }

        @Override
        public Object getItem(int position) {
            return listTeamPlayers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderTeamPlayer holder;
            // Views are inflated only when no recycled row is available. Child views are looked up
            // once and kept in the tag, so scrolling reuses them without calling findViewById
            // again.
            if(convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.equipes_rechercher_joueur_line, parent, false);
                holder = new ViewHolderTeamPlayer();
                holder.avatar = convertView.findViewById(R.id.avatar);
                holder.pseudo = convertView.findViewById(R.id.pseudo);
                holder.serie = convertView.findViewById(R.id.serie);
                holder.performance = convertView.findViewById(R.id.performance);
                holder.btnInviter = convertView.findViewById(R.id.invite_btn);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolderTeamPlayer) convertView.getTag();
            }



            final TeamPlayer item = listTeamPlayers.get(position);

            // Every field and listener is rebound on each call because a recycled row may still
            // hold a different player's data and click handlers.
            holder.avatar.setPlayerAvatar(new PlayerLight(item), item.connected, true);
            holder.avatar.setOnClickListener(new OnAvatarClickedListener(item));

            holder.pseudo.setText(item.pseudo);
            CacheSerie.loadBitmapWithNewIcon(getContext(), item.serie, holder.serie);
            holder.serie.setVisibility(View.VISIBLE);
            holder.performance.setText(TextUtils.formatAveragePerformance(1, item.averagePerformance, true));

            // A pending invitation hides the button with INVISIBLE, which keeps its layout space.
            // It also removes the listener so a recycled row cannot send an invitation for the
            // wrong player.
            if(item.requestPending){
                holder.btnInviter.setVisibility(View.INVISIBLE);
                holder.btnInviter.setOnClickListener(null);
            } else {
                holder.btnInviter.setOnClickListener(new OnInvitePlayerInMyTeamPressed(item));
                holder.btnInviter.setVisibility(View.VISIBLE);
            }


            return convertView;
        }
    }

    /**
     * Caches one row's child views; it is stored as the row's tag by getView.
     */
    static class ViewHolderTeamPlayer {
        private AvatarView avatar;
        private TextView pseudo;
        private ImageView serie;
        private TextView performance;
        private TextView btnInviter;

    }
}
