/*
 * A screen for choosing a player to message, with two tabs as data sources: friends filtered
 * locally from CachePlayer, and all players searched remotely. Typing, the search button or the
 * keyboard's search action lead into search(). On the friends tab it only updates currentSearch
 * and rebinds the list. On the all tab it starts a SearchPlayer thread whose Communicator result
 * is handled in onHandle as SEARCH_PLAYER, which fills listPlayerLinked. PlayerAdapter reads
 * currentTab, currentSearch and listPlayerLinked on every count and bind, so each change to them
 * is followed by notifyDataSetChanged. Tapping a row either records the player in CurrentSession
 * and goes back (tablet) or opens the CHAT screen.
 */
package com.seldalin.funbridge.screens.chat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheAvatar;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.SearchPlayerResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeDialogFragment;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.PlayerLinked;

import java.util.ArrayList;
import java.util.List;

public class NewMessage extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {
    /**
     * Selects the adapter's data source; null until switchSearch runs in onCreateView, so the
     * adapter must not be queried before then.
     */
    private SEARCH_TAB currentTab;
    /**
     * Its ordinal is sent as the "type" parameter of the remote search, so the SEARCH_FILTER_TAB
     * declaration order is part of the request.
     */
    private SEARCH_FILTER_TAB currentFilterTab;
    private EditText editTextSearch;
    private PlayerAdapter adapter;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private View listSpinner;
    private View tab1, tab2, searchFilterTabbar;
    private TextView text1, text2;
    private View searchTab0, searchTab1, searchTab2, searchTab3;
    /**
     * Results of the last remote search; onHandle replaces the whole list, and only the all tab
     * reads it.
     */
    private List<PlayerLinked> listPlayerLinked = new ArrayList<>();
    /**
     * Text last applied to the list: the friends tab filters on it, the all tab sets it from the
     * response, and SearchAuto compares the box against it to skip repeated searches.
     */
    private String currentSearch = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.newmessage, container, false);

        // Defaults to showing the back button when the argument is absent.
        boolean displayBackButton = true;

        Bundle arguments = getArguments();
        if(arguments != null && arguments.containsKey("displayBackButton")) {
            displayBackButton = arguments.getBoolean("displayBackButton", true);
        }

        ImageView backButton = (ImageView)global.findViewById(R.id.back_button);
        backButton.setColorFilter(Utils.getColor(getContext(), R.color.textcolor_invert));
        // The button shows only when nested inside a parent fragment and not disabled by
        // arguments. Otherwise INVISIBLE keeps its layout space and the listener is cleared.
        if(getParentFragment() != null && displayBackButton) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment parentFragment = getParentFragment();
                    // A parent of any other type makes the click do nothing.
                    if(parentFragment != null && parentFragment instanceof FunBridgeFragment) {
                        ((FunBridgeFragment)parentFragment).onNestedBackPressed(NewMessage.this);
                    }

                }
            });
        } else {
            backButton.setVisibility(View.INVISIBLE);
            backButton.setOnClickListener(null);
        }

        editTextSearch = (EditText) global.findViewById(R.id.newmessage_searchtext);
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false lets other actions keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(true);
                    return true;
                }
                return false;
            }
        });

        // Each edit posts a new SearchAuto holding the text at that moment. Earlier ones are not
        // cancelled but fail their check once the text has moved on. Typing "alic" then "alice"
        // within two seconds: the "alic" runnable sees "alice" and does nothing, and only the
        // "alice" one can search.
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Search automatically once the text has stayed unchanged for a while
                editTextSearch.postDelayed(new SearchAuto(editTextSearch.getText().toString()), 2000);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        recyclerView = (RecyclerView) global.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        adapter = new PlayerAdapter();
        recyclerView.setAdapter(adapter);

        listSpinner = global.findViewById(R.id.list_spinner);
        // Hidden until a remote search starts; onHandle hides it again.
        listSpinner.setVisibility(View.GONE);

        emptyText = (TextView) global.findViewById(R.id.newmessage_searchresults_emptyview);

        View tabBar = global.findViewById(R.id.newmessage_tabbar);
        tab1 = tabBar.findViewById(R.id.newmessage_tab1);
        text1 = (TextView) tab1.findViewById(R.id.newmessage_tab_legend);
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchSearch(SEARCH_TAB.FRIENDS);
            }
        });

        tab2 = tabBar.findViewById(R.id.newmessage_tab2);
        text2 = (TextView) tab2.findViewById(R.id.newmessage_tab_legend);
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchSearch(SEARCH_TAB.ALL);
            }
        });

        searchFilterTabbar = global.findViewById(R.id.newmessage_search_tabbar);
        // Must run after adapter, the tab views, searchFilterTabbar and emptyText are assigned,
        // since switchSearch uses all of them.
        switchSearch(SEARCH_TAB.FRIENDS);

        View searchButton = global.findViewById(R.id.newmessage_searchbutton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search(true);
            }
        });

        searchTab0 = global.findViewById(R.id.newmessage_search_tab0);
        searchTab0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSearchFilters(SEARCH_FILTER_TAB.ALL);
            }
        });
        searchTab1 = global.findViewById(R.id.newmessage_search_tab1);
        searchTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSearchFilters(SEARCH_FILTER_TAB.NAME);
            }
        });
        searchTab2 = global.findViewById(R.id.newmessage_search_tab2);
        searchTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSearchFilters(SEARCH_FILTER_TAB.PSEUDO);
            }
        });
        searchTab3 = global.findViewById(R.id.newmessage_search_tab3);
        searchTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchSearchFilters(SEARCH_FILTER_TAB.EMAIL);
            }
        });

        // Runs after all four filter tabs are found, and gives currentFilterTab a value before any
        // SearchPlayer can read its ordinal.
        switchSearchFilters(SEARCH_FILTER_TAB.ALL);

        return global;
    }

    /**
     * isUserSearch is true for explicit searches (button or IME action) and false for SearchAuto.
     * Only explicit searches show the too-short toast and close the keyboard.
     */
    private void search(final boolean isUserSearch) {
        String textToSearch = null;
        // On failure textToSearch stays null: the friends tab then treats it as an empty filter
        // and the all tab does nothing.
        try {
            textToSearch = this.editTextSearch.getEditableText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        log("SEARCH "+(isUserSearch?"FROM USER":"AUTO")+" textToSearch:"+textToSearch);

        // Friends search is local and synchronous: store the filter and let the adapter requery
        // CachePlayer.
        if(currentTab == SEARCH_TAB.FRIENDS) {
            currentSearch = textToSearch == null?"":textToSearch;
            adapter.notifyDataSetChanged();
            updateEmptyListView();
        } else {
            if (textToSearch != null) {

                // Remote search needs at least 4 characters: "bob" starts nothing, giving a toast
                // if typed by the user and no message if automatic. currentSearch is not changed
                // here on this tab; onHandle sets it from the response.
                if(textToSearch.length() >= 4) {
                    listSpinner.setVisibility(View.VISIBLE);
                    new SearchPlayer(textToSearch).start();
                } else {
                    if(isUserSearch) {
                        toast(getString(R.string.quatrecharacteresmini));
                    }
                }
            }
        }

        if(isUserSearch) {
            closeKeyboard(editTextSearch);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume but unregistered only in onStop, so responses arriving between
        // pause and stop are still handled.
        getParent().registerHandleListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (editTextSearch != null) {
            closeKeyboard(editTextSearch);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getParent().unregisterHandleListener(this);
    }

    @Override
    public void refreshParentState() {
        if (getParent() instanceof MenusActivity) {
            MenusActivity menusActivity = (MenusActivity) getParent();

            menusActivity.setHamburgerVisible(true);
            menusActivity.setBack(true);
            menusActivity.setHamburgerBlack(true);
            menusActivity.setHome(true);

            menusActivity.set_currentTab(SCREEN.NEW_MESSAGE);
        }
    }

    @Override
    public void onHandle(Message msg) {
        // msg.what is taken as an INTERNAL_MESSAGES ordinal; a value outside the enum's range
        // would throw.
        INTERNAL_MESSAGES what = INTERNAL_MESSAGES.values()[msg.what];
        switch (what) {
            case SEARCH_PLAYER: {

                listSpinner.setVisibility(View.GONE);

                SearchPlayerResponse rsp = (SearchPlayerResponse)msg.getData().getSerializable("RSP");

                // A null response leaves the previous results in place, though the spinner has
                // already been hidden.
                if(rsp == null) return;

                // Same lock as switchSearch, so the list, the filter text and the tab change
                // together.
                synchronized (this) {
                    // Adopting the pattern from the message as currentSearch stops SearchAuto from
                    // re-sending the same text, and picks the empty-view wording.
                    currentSearch = msg.getData().getString("pattern");
                    listPlayerLinked.clear();
                    if(rsp.results != null) {
                        listPlayerLinked.addAll(rsp.results);
                    }
                    adapter.notifyDataSetChanged();
                    updateEmptyListView();
                }

            }
            break;

            // Every other message only turns the splash off.
            default:
                splashOFF();
                break;
        }
    }

    /**
     * Returns early when detached, since getString needs an attached fragment. Wording: any
     * non-empty filter gives "noresults"; with no filter the friends tab gives "nofriends" and the
     * all tab "nosearch". The view shows only when the adapter has zero rows.
     */
    private void updateEmptyListView() {
        if(!isAdded()) return;

        if(currentSearch != null && !currentSearch.isEmpty()) {
            emptyText.setText(getString(R.string.noresults));
        } else {
            if(SEARCH_TAB.FRIENDS.equals(currentTab))
            {
                emptyText.setText(getString(R.string.nofriends));
            } else {
                emptyText.setText(getString(R.string.nosearch));
            }
        }
        emptyText.setVisibility((adapter != null && adapter.getItemCount()>0)? View.GONE:View.VISIBLE);
    }

    /**
     * The player is cached before the placeholder check, so even the no-results row is added to
     * CachePlayer.
     */
    private void onPlayerClicked(PlayerLight player) {
        CachePlayer.addPlayer(player);

        log("player clicked : "+player.toString());

        // -123 is the id the adapter draws as a "noresults" row; tapping it opens nothing.
        if(player.playerID == -123) {
            return;
        }

        // On tablets the chosen id goes to CurrentSession.playerIDFakeMessage and the screen
        // closes, via the parent fragment if nested, else the activity's back handling.
        if(getResources().getBoolean(R.bool.isTablette)) {
            CurrentSession.playerIDFakeMessage = player.playerID;

            if(getParentFragment() != null) {
                Fragment parentFragment = getParentFragment();
                if(parentFragment instanceof FunBridgeFragment) {
                    ((FunBridgeFragment)parentFragment).onNestedBackPressed(this);
                } else if(parentFragment instanceof FunBridgeDialogFragment) {
                    ((FunBridgeDialogFragment)parentFragment).onNestedBackPressed(this);
                }
            } else {
                getParent().onBackPressed();
            }

        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("playerID", player.playerID);

            if(getParentFragment() != null) {
                // A nested chat keeps a back button; a top-level one is opened full screen.
                bundle.putBoolean("displayBackButton", true);
                Fragment parentFragment = getParentFragment();
                if(parentFragment instanceof FunBridgeFragment) {
                    ((FunBridgeFragment)parentFragment).switchFragmentContent(this, SCREEN.CHAT, bundle, false);
                } else if(parentFragment instanceof FunBridgeDialogFragment) {
                    ((FunBridgeDialogFragment)parentFragment).switchFragmentContent(this, SCREEN.CHAT, bundle, false);
                }
            } else {
                bundle.putBoolean("isFullScreen", true);
                getParent().switchContent(SCREEN.CHAT, bundle);
            }

        }
    }

    /**
     * The thread only builds the request and starts a Communicator. currentFilterTab is read when
     * it runs, so a filter change in between applies.
     */
    private class SearchPlayer extends Thread {
        private String pattern;

        public SearchPlayer(final String pattern) {
            this.pattern = pattern;
        }

        public void run() {
            Bundle params = new Bundle();
            params.putString("sessionId", CurrentSession.getSessionID());
            params.putString("pattern", this.pattern);
            // ALL, NAME, PSEUDO and EMAIL are sent as 0, 1, 2 and 3.
            params.putInt("type", currentFilterTab.ordinal());

            Communicator<SearchPlayerResponse> communicator = new Communicator<SearchPlayerResponse>(false, params, getHandler(), URL.Url.SEARCHPLAYER, INTERNAL_MESSAGES.SEARCH_PLAYER, getActivity(), new TypeReference<FbResponse<SearchPlayerResponse>>(){});

            communicator.start();
        }
    }

    /**
     * Delayed check posted by the text watcher, deciding whether the box has settled.
     */
    private class SearchAuto implements Runnable {
        private final String textToSearch;

        private SearchAuto(final String textToSearch) {
            this.textToSearch = textToSearch;
        }

        @Override
        public void run() {
            String currentTextToSearch = editTextSearch.getEditableText().toString();

            // It searches only if the box still holds the captured text and that text differs from
            // the last applied search, both ignoring case. With currentSearch "Bob" and the box
            // settled on "bobby", "bobby" differs from "bob" and equals the captured text, so
            // search(false) runs.
            if(textToSearch != null && !currentTextToSearch.equalsIgnoreCase(currentSearch) && textToSearch.equalsIgnoreCase(currentTextToSearch)) {
                search(false);
            }
        }
    }

    private class PlayerAdapter extends RecyclerView.Adapter<PlayerViewHolder> {
        public PlayerAdapter() {
            setHasStableIds(false);
        }

        @Override
        public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlayerViewHolder(getLayoutInflater().inflate(R.layout.newmessage_line, parent, false));
        }

        @Override
        public void onBindViewHolder(PlayerViewHolder holder, int position) {
            PlayerLight playerLight = getItem(position);

            if(playerLight != null) {


                // Placeholder row: no avatar, a fixed label and no new click listener.
                if(playerLight.playerID == -123) {
                    // NO RESULTS !
                    holder.avatar.setVisibility(View.GONE);
                    holder.pseudo.setText(getString(R.string.noresults));
                    holder.fullname.setText("");
                } else {
                    holder.avatar.setVisibility(View.VISIBLE);

                    CacheAvatar.loadBitmap(getContext(), playerLight.playerID, holder.avatar, playerLight.avatar);
                    holder.pseudo.setText(playerLight.pseudo);
                    // Full names exist only on the all tab, read from listPlayerLinked at the same
                    // position that getItem uses there.
                    if(currentTab == SEARCH_TAB.ALL) {
                        PlayerLinked itemPlayerLinked = getItemPlayerLinked(position);
                        holder.fullname.setText(itemPlayerLinked.firstName +" "+itemPlayerLinked.lastName);
                    } else {
                        holder.fullname.setText("");
                    }
                    holder.clickZone.setOnClickListener(new OnPlayerClickedListener(playerLight));
                }
            }
        }

        /**
         * Must use the same source and filter as getItem, or binding would index past the list.
         */
        @Override
        public int getItemCount() {
            int count = 0;

            if(currentTab == SEARCH_TAB.ALL) {
                count = listPlayerLinked.size();
            } else {

                // Counts with currentSearch, the text last applied by search(), so the count
                // changes only when the adapter is notified. getItem uses the same query, keeping
                // positions and count in step.
                if(currentSearch != null && !currentSearch.isEmpty()) {
                    // Counts with currentSearch, the text last applied by search(), so the count
                    // changes only when the adapter is notified. getItem
                    // uses the same query, keeping positions and count in step.
                    count = CachePlayer.getFriendWithName(currentSearch, true, false, false).size();
                } else {
                    // No filter: the count of cached players matching the same flags
                    // getPlayerFromPosition uses below.
                    count = CachePlayer.getSize(true, false, false);
                }
            }

            return count;
        }

        /**
         * Same three-way choice as getItemCount: remote results, filtered friends, or cached
         * players by position.
         */
        public PlayerLight getItem(int position) {
            PlayerLight playerLight = null;

            if(currentTab == SEARCH_TAB.ALL) {
                playerLight = listPlayerLinked.get(position).getPlayerLight();
            } else {

                if(currentSearch != null && !currentSearch.isEmpty()) {
                    playerLight = CachePlayer.getFriendWithName(currentSearch,true, false, false).get(position);
                } else {
                    playerLight = CachePlayer.getPlayerFromPosition(position, true, false, false, false, null);
                }
            }

            return playerLight;
        }

        /**
         * Only valid on the all tab, with position below listPlayerLinked's size.
         */
        public PlayerLinked getItemPlayerLinked(int position) {
            PlayerLinked playerLinked = null;
            playerLinked = listPlayerLinked.get(position);

            return playerLinked;
        }
    }

    /**
     * Holds a row's views, found once when the row is inflated.
     */
    private static class PlayerViewHolder extends RecyclerView.ViewHolder {
        private View clickZone;
        private ImageView avatar;
        private TextView pseudo, fullname;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            clickZone = itemView.findViewById(R.id.click_zone);
            avatar = (ImageView) itemView.findViewById(R.id.newmessage_line_avatar);
            pseudo = (TextView) itemView.findViewById(R.id.newmessage_line_pseudo);
            fullname = (TextView) itemView.findViewById(R.id.newmessage_line_fullname);
        }
    }

    /**
     * Captures the player at bind time, so a tap reports the player shown in that row at its last
     * bind.
     */
    private class OnPlayerClickedListener implements View.OnClickListener {
        private PlayerLight playerLight;

        public OnPlayerClickedListener(PlayerLight p) {
            playerLight = p;
        }

        public void onClick(View view) {
            onPlayerClicked(playerLight);
        }
    }


    private enum SEARCH_TAB {
        ALL,
        FRIENDS
    }

    /**
     * Selected tab: red-tinted background with textcolor text; the other: white background with
     * red text. The filter bar shows only on the all tab, the one that searches remotely.
     */
    private void switchSearch(SEARCH_TAB tab) {
        synchronized (this) {
            switch (tab) {
                case FRIENDS: {
                    currentTab = SEARCH_TAB.FRIENDS;

                    Drawable checkedBackground = getResources().getDrawable(R.drawable.demirectangle_blanc_droite);
                    checkedBackground.setColorFilter(getResources().getColor(R.color.White), PorterDuff.Mode.MULTIPLY);
                    tab2.setBackgroundDrawable(checkedBackground);
                    Drawable unCheckedBackground = getResources().getDrawable(R.drawable.demirectangle_blanc_gauche);
                    unCheckedBackground.setColorFilter(getResources().getColor(R.color.FunBridgeRouge), PorterDuff.Mode.MULTIPLY);
                    tab1.setBackgroundDrawable(unCheckedBackground);

                    text1.setText(getString(R.string.Myfriends));
                    text2.setText(getString(R.string.All));
                    text2.setTextColor(getResources().getColor(R.color.FunBridgeRouge));
                    text1.setTextColor(getResources().getColor(R.color.textcolor));

                    searchFilterTabbar.setVisibility(View.GONE);
                }
                break;

                case ALL: {
                    currentTab = SEARCH_TAB.ALL;

                    Drawable checkedBackground = getResources().getDrawable(R.drawable.demirectangle_blanc_droite);
                    checkedBackground.setColorFilter(getResources().getColor(R.color.FunBridgeRouge), PorterDuff.Mode.MULTIPLY);
                    tab2.setBackgroundDrawable(checkedBackground);
                    Drawable unCheckedBackground = getResources().getDrawable(R.drawable.demirectangle_blanc_gauche);
                    unCheckedBackground.setColorFilter(getResources().getColor(R.color.White), PorterDuff.Mode.MULTIPLY);
                    tab1.setBackgroundDrawable(unCheckedBackground);

                    text1.setText(getString(R.string.Myfriends));
                    text2.setText(getString(R.string.All));
                    text1.setTextColor(getResources().getColor(R.color.FunBridgeRouge));
                    text2.setTextColor(getResources().getColor(R.color.textcolor));

                    searchFilterTabbar.setVisibility(View.VISIBLE);
                }
                break;
            }

            // Rebinds from the new data source and refreshes the empty-view wording for the new
            // tab.
            adapter.notifyDataSetChanged();
            updateEmptyListView();
        }
    }

    /**
     * Order matters: SearchPlayer sends the ordinal to the server.
     */
    private enum SEARCH_FILTER_TAB{
        ALL,
        NAME,
        PSEUDO,
        EMAIL
    }

    /**
     * Resets all four tabs to unselected, then marks one, each keeping its left, centre or right
     * shape.
     */
    private void switchSearchFilters(SEARCH_FILTER_TAB tab) {
        currentFilterTab = tab;

        unselectSearchTab(searchTab0, R.drawable.demirectangle_blanc_gauche);
        unselectSearchTab(searchTab1, R.drawable.demirectangle_blanc_centre);
        unselectSearchTab(searchTab2, R.drawable.demirectangle_blanc_centre);
        unselectSearchTab(searchTab3, R.drawable.demirectangle_blanc_droite);

        switch (tab) {
            case ALL: {
                selectSearchTab(searchTab0, R.drawable.demirectangle_blanc_gauche);
            }
            break;

            case NAME: {
                selectSearchTab(searchTab1, R.drawable.demirectangle_blanc_centre);

            }
            break;

            case PSEUDO: {
                selectSearchTab(searchTab2, R.drawable.demirectangle_blanc_centre);

            }
            break;

            case EMAIL: {
                selectSearchTab(searchTab3, R.drawable.demirectangle_blanc_droite);

            }
            break;
        }
    }


    /**
     * Selected look: red-tinted shape with textcolor text, the reverse of unselectSearchTab.
     */
    private void selectSearchTab(View view, final int backgroundID) {
        TextView text = (TextView) view.findViewById(R.id.newmessage_tab_legend);
        setBackgroundWithFilter(view, backgroundID, R.color.FunBridgeRouge);
        text.setTextColor(Utils.getColor(getContext(), R.color.textcolor));
    }

    private void unselectSearchTab(View view, final int backgroundID) {
        TextView text = (TextView) view.findViewById(R.id.newmessage_tab_legend);
        setBackgroundWithFilter(view, backgroundID, R.color.White);
        text.setTextColor(Utils.getColor(getContext(), R.color.FunBridgeRouge));
    }

    /**
     * Does nothing when detached. API 16 and above use setBackground; older ones use
     * setBackgroundDrawable.
     */
    private void setBackgroundWithFilter(View view, final int backgroundID, final int colorFilter) {
        Context context = getContext();
        if(context == null) return;

        Drawable background = Utils.getDrawable(context, backgroundID);
        background.setColorFilter(Utils.getColor(context, colorFilter), PorterDuff.Mode.MULTIPLY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }
}
