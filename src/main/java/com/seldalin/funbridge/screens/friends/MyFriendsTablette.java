/*
 * Fragment for the friends screen: a friends or followers grid, a requests list that falls back to
 * suggested players when there are no requests, a suggestions grid, and a player search with four
 * filters. Each adapter reads its rows live from CachePlayer, CacheSuggestions or the listResults
 * field, so a refresh means changing those stores and then calling notifyDataSetChanged. Network
 * calls go through Communicator, and replies return to onHandle through the parent activity's
 * handler, which this fragment listens to only between onResume and onPause. Clicking any row
 * opens that player's card, while the add, accept and refuse buttons send a relation update
 * through SetLink.
 */
package com.seldalin.funbridge.screens.friends;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CacheSuggestions;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetSuggestedPlayersResponse;
import com.seldalin.funbridge.responses.SearchPlayerResponse;
import com.seldalin.funbridge.responses.SetLinkResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.webservices.Player;
import com.seldalin.funbridge.webservices.PlayerLight;
import com.seldalin.funbridge.webservices.PlayerLinked;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the listener for network replies and as the single item-click listener shared by
 * all four lists, which onItemClick tells apart by view id.
 */
public class MyFriendsTablette extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, AdapterView.OnItemClickListener {

    /**
     * The two top tabs; the chosen one sets isOnlyFriends, which the friends adapter passes on to
     * CachePlayer.
     */
    public enum FRIENDS_TAB{
        FRIENDS,
        FOLLOWERS
    }
    /**
     * Null until onCreateView calls selectTab(FRIENDS); selectTab compares against it so that
     * re-selecting the current tab does nothing unless forced.
     */
    private FRIENDS_TAB currentTab = null;

    /**
     * Drives the friends grid: this flag and its negation are passed as the first two filter flags
     * to CachePlayer.getSize and getPlayerFromPosition, so exactly one of them is true. It is true
     * on the FRIENDS tab and false on FOLLOWERS.
     */
    private boolean isOnlyFriends = true;

    private GridView gridView;
    private TextView emptyText;
    private ViewGroup tab1;
    private ViewGroup tab2;
    private TextView text1;
    private TextView text2;

    /**
     * requestAdapter.getCount shows child 0 when CachePlayer reports requests and child 1 when it
     * reports none.
     */
    private ViewFlipper viewFlipperRequest;

    private int selectedTab;
    private int unselectedTab;
    private int selectedText;
    private int unselectedText;

    /**
     * Rows of the friends/followers grid are fetched by position from CachePlayer on every call,
     * so the grid changes only after notifyDataSetChanged. getItemId always returns 0.
     */
    private BaseAdapter friendsfollowersAdapter = new BaseAdapter() {
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolderFriends vh;
            final PlayerLight p = (PlayerLight) getItem(position);
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.elementfriend, parent, false);
                vh = new ViewHolderFriends();
                vh.avatar = (AvatarView) view.findViewById(R.id.elementfriend_avatar);
                vh.pseudo = (TextView) view.findViewById(R.id.elementfriend_pseudo);
                vh.notifsimage = (ImageView) view.findViewById(R.id.elementfriend_notifsimage);
                view.setTag(vh);
            }
            else vh = (ViewHolderFriends) view.getTag();
            vh.pseudo.setText(p.pseudo);
            vh.avatar.setPlayerAvatar(p, p.connected, true);
            // Reset first because a recycled row keeps the badge of its previous player. Bit 4 of
            // relationMask wins over the training badge, which needs a non-null status whose
            // challengeID is not -1; for example, mask 6 with a challenge running still shows
            // ami_pastille.
            vh.notifsimage.setVisibility(View.INVISIBLE);
            if ((p.relationMask & 4) == 4) {
                vh.notifsimage.setVisibility(View.VISIBLE);
                vh.notifsimage.setImageResource(R.drawable.ami_pastille);
            }
            else if ( (p.trainingPartnerStatus != null) && (p.trainingPartnerStatus.challengeID != -1) ) {
                vh.notifsimage.setVisibility(View.VISIBLE);
                vh.notifsimage.setImageResource(R.drawable.players2);
            }
            return view;
        }

        @Override
        public Object getItem(int position) {
            // Position is counted within the subset chosen by the current tab, so it must stay
            // below getCount for the same isOnlyFriends value.
            return CachePlayer.getPlayerFromPosition(position, isOnlyFriends, !isOnlyFriends, false, null);
        }

        @Override
        public int getCount() {
            return CachePlayer.getSize(isOnlyFriends, !isOnlyFriends, false);
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }
    };

    /**
     * Suggested players grid. The CacheSuggestions list is copied into a fresh array on each
     * getView and getItem call, so a position indexes that snapshot and must be below
     * CacheSuggestions.getSize.
     */
    private BaseAdapter suggestionsAdapter = new BaseAdapter() {
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final Player[] tab = CacheSuggestions.getList().toArray(new Player[0]);
            ViewHolderSuggestions vh;
            final Player p = tab[position];
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.elementfriend, parent, false);
                vh = new ViewHolderSuggestions();
                vh.avatar = (AvatarView) view.findViewById(R.id.elementfriend_avatar);
                vh.pseudo = (TextView) view.findViewById(R.id.elementfriend_pseudo);
                vh.notifsimage = (ImageView) view.findViewById(R.id.elementfriend_notifsimage);
                view.setTag(vh);
            }
            else vh = (ViewHolderSuggestions) view.getTag();
            vh.pseudo.setText(p.pseudo);
            // AvatarView takes a PlayerLight, so the full Player is wrapped, and the connected
            // flag is read from that copy.
            PlayerLight pl = new PlayerLight(p);
            vh.avatar.setPlayerAvatar(pl, pl.connected, true);
            // Same reset as in the friends grid. Bit 4 wins; otherwise a message badge appears
            // when nbMessageNotRead is positive. For example, mask 0 with 3 unread messages shows
            // mess_pastille, and mask 4 with 3 unread shows ami_pastille.
            vh.notifsimage.setVisibility(View.INVISIBLE);
            if ((p.relationMask & 4) == 4) {
                vh.notifsimage.setVisibility(View.VISIBLE);
                vh.notifsimage.setImageResource(R.drawable.ami_pastille);
            }
            else if (p.nbMessageNotRead > 0) {
                vh.notifsimage.setVisibility(View.VISIBLE);
                vh.notifsimage.setImageResource(R.drawable.mess_pastille);
            }
            // The colour is set on every bind, so recycled rows always get textcolor_invert.
            vh.pseudo.setTextColor(context.getResources().getColor(R.color.textcolor_invert));
            return view;
        }

        @Override
        public Object getItem(int position) {
            final Player[] tab = CacheSuggestions.getList().toArray(new Player[0]);
            return tab[position];
        }

        @Override
        public int getCount() {
            return CacheSuggestions.getSize();
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }
    };

    private EditText searchText;
    private ImageView searchButton;
    private ListView searchResults;

    private ListView requestResults;
    // requestTitle: "Requests" or "You May Know"
    private TextView requestTitle;
    private GridView suggestionsGrid;


    /**
     * SearchPlayer sends the ordinal as the search "type", so ALL, NAME, PSEUDO and EMAIL go out
     * as 0 to 3; reordering the constants changes the requests sent.
     */
    private enum SEARCH_FILTER_TAB {
        ALL, NAME, PSEUDO, EMAIL
    }
    /**
     * Set only by switchSearchFilter, which onCreateView calls with ALL before any search can
     * start.
     */
    private SEARCH_FILTER_TAB currentFilterTab;

    /**
     * Request list with a suggestions fallback. getCount does more than count: it stores the
     * request count in size, sets the title and flips viewFlipperRequest. getItem chooses its
     * source from the size left by the most recent getCount.
     */
    private BaseAdapter requestAdapter = new BaseAdapter() {
        // Zero makes getItem index CacheSuggestions instead of the requests in CachePlayer.
        private int size = 0;
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final PlayerLight p = (PlayerLight) getItem(position);
            final ViewHolderRequest vh;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.friend_request, parent, false);
                vh = new ViewHolderRequest();
                vh.avatar = (AvatarView) view.findViewById(R.id.friend_request_avatar);
                vh.pseudo = (TextView) view.findViewById(R.id.friend_request_pseudo);
                vh.message = (TextView) view.findViewById(R.id.friend_request_message);
                vh.add = view.findViewById(R.id.friend_request_add);
                vh.refuse = view.findViewById(R.id.friend_request_refuse);
                view.setTag(vh);
            }
            else vh = (ViewHolderRequest) view.getTag();
            vh.pseudo.setText(p.pseudo);
            vh.avatar.setPlayerAvatar(p, p.connected, true);
            vh.avatar.setOnClickListener(new OnAvatarClickedListener(p.playerID, p.pseudo));
            vh.message.setText(p.requestMessage);
            // With bit 16 set, both buttons are hidden and the row shows only the message.
            // Otherwise bit 4 is cleared; accept sends that mask plus bit 2 and refuse sends it
            // alone. For example, relationMask 4 sends 2 on accept and 0 on refuse, and
            // relationMask 5 sends 3 and 1.
            if ((p.relationMask & 16) == 16) {
                vh.add.setVisibility(View.GONE);
                vh.refuse.setVisibility(View.GONE);
            }
            else {
                vh.add.setVisibility(View.VISIBLE);
                vh.refuse.setVisibility(View.VISIBLE);
                int mask = p.relationMask & ~4;
                vh.add.setOnClickListener(new SetLink(p.playerID, mask | 2, ""));
                vh.refuse.setOnClickListener(new SetLink(p.playerID, mask, ""));
            }
            return view;
        }

        @Override
        public Object getItem(int position) {
            if (size > 0)
                return CachePlayer.getPlayerFromPosition(position, false, false, true, null);
            else {
                final Player[] tab = CacheSuggestions.getList().toArray(new Player[0]);
                // In fallback mode each Player is reduced to a PlayerLight, so getView and
                // onItemClick can cast every item of this adapter to PlayerLight in both modes.
                return tab[position].getPlayerLight();
            }
        }

        @Override
        public int getCount() {
            // Example: 3 requests give title Requests, child 0 and a count of 3; 0 requests with 5
            // suggestions give title YouMayknow, child 1 and a count of 5.
            size = CachePlayer.getSize(false, false, true);
            if (size > 0)
            {
                requestTitle.setText(getString(R.string.Requests));
                viewFlipperRequest.setDisplayedChild(0);
                return size;
            } else {
                requestTitle.setText(getString(R.string.YouMayknow));
                viewFlipperRequest.setDisplayedChild(1);
                return CacheSuggestions.getSize();
            }
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }
    };

    private LinearLayout searchTab0;
    private LinearLayout searchTab1;
    private LinearLayout searchTab2;
    private LinearLayout searchTab3;

    /**
     * Replaced as a whole on each SEARCH_PLAYER reply. It holds one placeholder with playerID -123
     * when the server returned no players.
     */
    private List<PlayerLinked> listResults = new ArrayList<>();
    private BaseAdapter resultsAdapter = new BaseAdapter() {
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolderResults vh;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.searchuser_element, parent, false);
                vh = new ViewHolderResults();
                vh.action = (TextView) view.findViewById(R.id.searchuser_element_action);
                vh.avatar = (AvatarView) view.findViewById(R.id.searchuser_element_avatar);
                vh.pseudo = (TextView) view.findViewById(R.id.searchuser_element_pseudo);
                vh.fullname = (TextView) view.findViewById(R.id.searchuser_element_fullname);
                view.setTag(vh);
            }
            else vh = (ViewHolderResults) view.getTag();
            final PlayerLinked pl = (PlayerLinked) getItem(position);
            // A recycled row may still carry the action button and listener of the previous
            // result, so both are cleared before the row decides what to show.
            vh.action.setVisibility(View.GONE);
            vh.action.setOnClickListener(null);
            // This is the placeholder row built in onHandle: the avatar is hidden, the click
            // listeners are dropped and the noresults text is shown.
            if (pl.playerID == -123) {
                vh.avatar.setVisibility(View.GONE);
                vh.avatar.setOnClickListener(null);
                vh.pseudo.setOnClickListener(null);
                vh.fullname.setOnClickListener(null);
                vh.pseudo.setText(context.getString(R.string.noresults));
                vh.fullname.setText("");
            }
            else {
                vh.avatar.setVisibility(View.VISIBLE);
                vh.avatar.setPlayerAvatar(new PlayerLight(pl), pl.connected, true);
                vh.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyFriendsTablette.this.ouvrirCarteDeVisite(pl.playerID, pl.pseudo);
                    }
                });
                vh.pseudo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyFriendsTablette.this.ouvrirCarteDeVisite(pl.playerID, pl.pseudo);
                    }
                });
                vh.fullname.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyFriendsTablette.this.ouvrirCarteDeVisite(pl.playerID, pl.pseudo);
                    }
                });
                vh.pseudo.setText(pl.pseudo);
                vh.fullname.setText(pl.firstName + " " + pl.lastName);
                // The action shows only when bit 2 is unset. With bit 4 set it is a plain pending
                // label on a transparent background; otherwise it is an add button that opens
                // AddFriend. For example, mask 0 shows add, mask 4 shows pending, and masks 2 or 6
                // show nothing.
                if ((pl.relationMask & 2) != 2) {
                    if ((pl.relationMask & 4) == 4) {
                        vh.action.setBackgroundResource(R.color.Transparent);
                        vh.action.setText(context.getString(R.string.pending));
                        vh.action.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.textcolor_invert));
                    }
                    else {
                        vh.action.setBackgroundResource(R.drawable.rectangle_vertserie_with_shadow);
                        vh.action.setText(context.getString(R.string.add));
                        vh.action.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.textcolor));
                        vh.action.setOnClickListener(new AddFriend(pl.playerID, pl.relationMask));
                    }
                    vh.action.setVisibility(View.VISIBLE);
                }
            }
            return view;
        }

        @Override
        public Object getItem(int position) {
            return listResults.get(position);
        }

        @Override
        public int getCount() {
            return listResults.size();
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }
    };

    private static class ViewHolderSuggestions {
        AvatarView avatar;
        TextView pseudo;
        ImageView notifsimage;
    }

    private static class ViewHolderFriends {
        AvatarView avatar;
        TextView pseudo;
        ImageView notifsimage;
    }

    /**
     * This is the parent activity, set in onCreateView. The search-result and suggestion rows read
     * strings and colours through it.
     */
    private FunBridgeActivity context;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, binds each list to its adapter and to this shared click listener, then
     * selects the FRIENDS tab and the ALL filter. After that, currentTab and currentFilterTab both
     * hold values before onResume or any search runs.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.myfriends, container, false);

        selectedTab = R.drawable.rect_friends_actif;
        unselectedTab = R.drawable.rect_friends_inactif;
        selectedText = getResources().getColor(R.color.White);
        unselectedText = getResources().getColor(R.color.FunBridgeBleuFonceStroke);

        emptyText = (TextView) global.findViewById(R.id.myfriends_empty_text);
        requestTitle = (TextView) global.findViewById(R.id.myfriends_request_title);

        gridView = (GridView) global.findViewById(R.id.myfriends_gridView1);
        gridView.setAdapter(friendsfollowersAdapter);
        // The grid shows this view whenever the adapter count is zero; selectTab changes its
        // message to match the tab.
        gridView.setEmptyView(global.findViewById(R.id.myfriends_empty));

        viewFlipperRequest = (ViewFlipper)global.findViewById(R.id.myfriends_requestzone);

        final View tabbar = global.findViewById(R.id.myfriends_tabbar);
        tab1 = (ViewGroup) tabbar.findViewById(R.id.myfriends_tab1);
        text1 = (TextView) tab1.findViewById(R.id.myfriends_tab_legend);
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                selectTab(FRIENDS_TAB.FRIENDS, false);
            }
        });
        tab2 = (ViewGroup) tabbar.findViewById(R.id.myfriends_tab2);
        text2 = (TextView) tab2.findViewById(R.id.myfriends_tab_legend2);
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                selectTab(FRIENDS_TAB.FOLLOWERS, false);
            }
        });
        // Must come after tab1, tab2, text1, text2 and emptyText are looked up, because selectTab
        // draws on all of them. It also gives onResume a non-null currentTab.
        selectTab(FRIENDS_TAB.FRIENDS, false);
        gridView.setOnItemClickListener(this);

        searchText = (EditText) global.findViewById(R.id.myfriends_searchtext);
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the search action of the keyboard is consumed; other editor actions
                    // return false and keep their default handling.
                    search(true);
                    return true;
                }
                return false;
            }
        });
        searchButton = (ImageView) global.findViewById(R.id.myfriends_searchbutton);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                search(true);
            }
        });
        // Tints the search icon white over its own pixels.
        searchButton.setColorFilter(getResources().getColor(R.color.White), PorterDuff.Mode.SRC_ATOP);

        searchResults = (ListView) global.findViewById(R.id.myfriends_searchresults);
        searchResults.setAdapter(resultsAdapter);
        searchResults.setOnItemClickListener(this);

        requestResults = (ListView) global.findViewById(R.id.myfriends_requestresults);
        requestResults.setEmptyView(global.findViewById(R.id.myfriends_requestresults_empty));
        requestResults.setAdapter(requestAdapter);
        requestResults.setOnItemClickListener(this);

        suggestionsGrid = (GridView) global.findViewById(R.id.myfriends_suggestions_grid);
        suggestionsGrid.setEmptyView(global.findViewById(R.id.myfriends_suggestions_empty));
        suggestionsGrid.setAdapter(suggestionsAdapter);
        suggestionsGrid.setOnItemClickListener(this);

        global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHelpForAncre("friends");
            }
        });

        context = getParent();

        searchTab0 = (LinearLayout)global.findViewById(R.id.myfriends_search_tab0);
        searchTab0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchSearchFilter(SEARCH_FILTER_TAB.ALL);
            }
        });
        searchTab1 = (LinearLayout)global.findViewById(R.id.myfriends_search_tab1);
        searchTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchSearchFilter(SEARCH_FILTER_TAB.NAME);
            }
        });
        searchTab2 = (LinearLayout)global.findViewById(R.id.myfriends_search_tab2);
        searchTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchSearchFilter(SEARCH_FILTER_TAB.PSEUDO);
            }
        });
        searchTab3 = (LinearLayout)global.findViewById(R.id.myfriends_search_tab3);
        searchTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchSearchFilter(SEARCH_FILTER_TAB.EMAIL);
            }
        });
        // Draws the initial filter highlight and gives currentFilterTab a value before the first
        // search.
        switchSearchFilter(SEARCH_FILTER_TAB.ALL);

        return global;
    }


    /**
     * Redraws the two half-rectangle tab backgrounds, tinting the chosen one dark blue and the
     * other white with MULTIPLY, and swaps the text colours. It then sets isOnlyFriends and the
     * empty-grid message and refreshes the grid. force redraws the tab even when it is already
     * current, as onResume does.
     */
    private void selectTab(FRIENDS_TAB tab, boolean force) {
        if ((tab != currentTab) || force) {
            switch (tab) {
                case FOLLOWERS:
                    isOnlyFriends = false;
                    Drawable drawableLeft2 = getResources().getDrawable(R.drawable.demirectangle_blanc_droite);
                    drawableLeft2.setColorFilter(getResources().getColor(R.color.FunBridgeBleuFonce), PorterDuff.Mode.MULTIPLY);
                    tab2.setBackgroundDrawable(drawableLeft2);
                    Drawable drawableRight1 = getResources().getDrawable(R.drawable.demirectangle_blanc_gauche);
                    drawableRight1.setColorFilter(getResources().getColor(R.color.White), PorterDuff.Mode.MULTIPLY);
                    tab1.setBackgroundDrawable(drawableRight1);
                    text1.setText(getString(R.string.friends));
                    text2.setText(getString(R.string.followers));
                    text2.setTextColor(getResources().getColor(R.color.textcolor));
                    text1.setTextColor(getResources().getColor(R.color.FunBridgeBleuFonce));
                    break;
                default:
                    isOnlyFriends = true;
                    Drawable drawableLeft1 = getResources().getDrawable(R.drawable.demirectangle_blanc_droite);
                    drawableLeft1.setColorFilter(getResources().getColor(R.color.White), PorterDuff.Mode.MULTIPLY);
                    tab2.setBackgroundDrawable(drawableLeft1);
                    Drawable drawableRight2 = getResources().getDrawable(R.drawable.demirectangle_blanc_gauche);
                    drawableRight2.setColorFilter(getResources().getColor(R.color.FunBridgeBleuFonce), PorterDuff.Mode.MULTIPLY);
                    tab1.setBackgroundDrawable(drawableRight2);
                    text1.setText(getString(R.string.friends));
                    text2.setText(getString(R.string.followers));
                    text1.setTextColor(getResources().getColor(R.color.textcolor));
                    text2.setTextColor(getResources().getColor(R.color.FunBridgeBleuFonce));
                    break;
            }
            currentTab = tab;
            // Needed because the friends adapter reads isOnlyFriends live; without it the grid
            // would keep the old tab's rows until its next refresh.
            friendsfollowersAdapter.notifyDataSetChanged();
            if (isOnlyFriends)
                emptyText.setText(getString(R.string.noFriends));
            else
                emptyText.setText(getString(R.string.nofollowed));
        }
    }

    /**
     * The thread only builds the request bundle and starts Communicator; the reply comes back to
     * onHandle as SEARCH_PLAYER. currentFilterTab is read when the thread runs, not when it is
     * created.
     */
    private class SearchPlayer extends Thread {
        private String pattern;

        public SearchPlayer(String pattern) {
            this.pattern = pattern;
        }

        @Override
		public void run() {
            Bundle b = new Bundle();
            b.putString("sessionId", CurrentSession.getSessionID());
            b.putString("pattern", pattern);
            b.putInt("type", currentFilterTab.ordinal());
            new Communicator<>(false, b, getParent().getHandler(),
                    URL.Url.SEARCHPLAYER, INTERNAL_MESSAGES.SEARCH_PLAYER, getActivity(),
                    new TypeReference<FbResponse<SearchPlayerResponse>>() {}).start();
        }
    }

    /**
     * Hides the keyboard, then searches only when the text has at least 4 characters. Calls from
     * the button or keyboard pass true and show a toast for short text. onHandle passes false to
     * re-run the last query after relation changes, so short text is skipped silently. For
     * example, "abc" shows a toast only when true, and "abcd" starts a request either way.
     */
    private void search(boolean displayMinimumSign) {
        String text = searchText.getText().toString();
        // Any exception while hiding the keyboard is only printed, so the search itself still goes
        // ahead.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (text != null) {
            if (text.length() >= 4)
                new SearchPlayer(text).start();
            else
            {
                if(displayMinimumSign) {
                    toast(getString(R.string.quatrecharacteresmini));
                }
            }
        }
    }

    /**
     * Clears all four filter buttons, then highlights the chosen one. The outer buttons use left
     * and right half shapes and the middle ones a centre shape. The current results are not
     * searched again; the new filter applies from the next search.
     */
    private void switchSearchFilter(SEARCH_FILTER_TAB tab){

        currentFilterTab = tab;

        unselectSearchTab(searchTab0, R.drawable.demirectangle_blanc_gauche);
        unselectSearchTab(searchTab1, R.drawable.demirectangle_blanc_centre);
        unselectSearchTab(searchTab2, R.drawable.demirectangle_blanc_centre);
        unselectSearchTab(searchTab3, R.drawable.demirectangle_blanc_droite);

        switch(tab){
            case ALL :
                selectSearchTab(searchTab0, R.drawable.demirectangle_blanc_gauche);
                break;
            case NAME :
                selectSearchTab(searchTab1, R.drawable.demirectangle_blanc_centre);
                break;
            case PSEUDO :
                selectSearchTab(searchTab2, R.drawable.demirectangle_blanc_centre);
                break;
            case EMAIL :
                selectSearchTab(searchTab3, R.drawable.demirectangle_blanc_droite);
                break;
        }
    }

    /**
     * Display the stroke of the filter
     * @param linearLayout
     * filter button
     * @param drawableId
     * drawable ID
     */
    private void selectSearchTab(LinearLayout linearLayout, int drawableId){

        // Expects the label TextView to be the first child of the button layout.
        TextView tv = (TextView)linearLayout.getChildAt(0);

        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setColorFilter(getResources().getColor(R.color.FunBridgeBleuFonce), PorterDuff.Mode.MULTIPLY);
        linearLayout.setBackgroundDrawable(drawable);
        tv.setTextColor(getResources().getColor(R.color.textcolor));
    }

    /**
     * Remove the stroke of the filter
     * @param linearLayout
     *           filter button
     * @param drawableId
     *          drawable ID
     */

    private void unselectSearchTab(LinearLayout linearLayout, int drawableId){

        TextView tv = (TextView)linearLayout.getChildAt(0);

        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setColorFilter(getResources().getColor(R.color.White), PorterDuff.Mode.MULTIPLY);
        linearLayout.setBackgroundDrawable(drawable);
        tv.setTextColor(getResources().getColor(R.color.FunBridgeBleuFonce));
    }




    /**
     * Registers for replies before anything can send a request. Suggestions are fetched only while
     * CacheSuggestions.hasBeenChecked is false. The forced redraw of the current tab picks up
     * cache changes made while the screen was away.
     */
    @Override public void onResume() {
        super.onResume();
        getParent().registerHandleListener(this);
        if (!CacheSuggestions.hasBeenChecked)
            getSuggestions();
        selectTab(currentTab, true);
        friendsfollowersAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up the toolbar only when the host is a MenusActivity; under any other parent nothing
     * changes.
     */
    @Override
    public void refreshParentState() {
        if (getParent() instanceof MenusActivity) {
            MenusActivity ma = (MenusActivity) getParent();
            ma.setBackTextVisible(false);
            ma.setHamburgerVisible(true);
            ma.setBack(true);
            ma.setHamburgerBlack(true);
            ma.setHome(true);
            ma.set_currentTab(SCREEN.MY_FRIENDS);
            ma.updateHamburger();
        }
    }

    /**
     * The reply arrives in onHandle as GET_SUGGESTED_PLAYERS, which fills CacheSuggestions and
     * refreshes both the requests and the suggestions views.
     */
    private void getSuggestions() {
        Bundle b = new Bundle();
        b.putString("sessionId", CurrentSession.getSessionID());
        new Communicator<>(true, b, getParent().getHandler(),
                URL.Url.GETSUGGESTEDPLAYERS, INTERNAL_MESSAGES.GET_SUGGESTED_PLAYERS, getActivity(),
                new TypeReference<FbResponse<GetSuggestedPlayersResponse>>(){}).start();
    }



    /**
     * Mirrors onResume: from here on this fragment receives no replies. Keyboard hiding failures
     * are only printed.
     */
    @Override public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override public void onStop() {
        super.onStop();
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * msg.what must be an ordinal of INTERNAL_MESSAGES, because it indexes values() directly.
     */
    @Override public void onHandle(Message msg) {
        final INTERNAL_MESSAGES message = INTERNAL_MESSAGES.values()[msg.what];
        // Through the fall-through chain, a SET_LINK reply reloads suggestions, re-runs the last
        // search so the pending or add labels update, and refreshes the grid, requests and
        // suggestions adapters. GET_LINKED_PLAYERS_LIGHT and GET_PLAYER skip only the reload.
        switch(message) {
            // each case below falls through to the next one
            case SET_LINK :
                getSuggestions();
            case GET_LINKED_PLAYERS_LIGHT :
            case GET_PLAYER :
                search(false);
            case GET_EVENTS :
            case SET_MESSAGE_READ :
                friendsfollowersAdapter.notifyDataSetChanged();
                requestAdapter.notifyDataSetChanged();
                suggestionsAdapter.notifyDataSetChanged();
                break;
            case SEARCH_PLAYER :
                SearchPlayerResponse rsp = (SearchPlayerResponse) msg.getData().getSerializable("RSP");
                // A reply without a response leaves the old results on screen.
                if (rsp == null) return;
                listResults.clear();
                if (rsp.results.isEmpty()) {
                    PlayerLinked pl = new PlayerLinked();
                    pl.playerID = -123;
                    listResults.add(pl);
                }
                else for (PlayerLinked pl : rsp.results) listResults.add(pl);
                resultsAdapter.notifyDataSetChanged();
                break;
            // Players are appended to CacheSuggestions. hasBeenChecked is set only when listPlayer
            // is non-null, so a reply without a list lets the next onResume ask again.
            case GET_SUGGESTED_PLAYERS:
                GetSuggestedPlayersResponse rsp1 = (GetSuggestedPlayersResponse) msg.getData().getSerializable("RSP");
                if (rsp1 == null) return;
                if (rsp1.listPlayer != null) {
                    CacheSuggestions.hasBeenChecked = true;
                    for (Player p : rsp1.listPlayer)
                        CacheSuggestions.add(p);
                    requestAdapter.notifyDataSetChanged();
                    suggestionsAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each branch casts to the type its adapter returns: PlayerLight for the grid and for the
     * requests list in both of its modes, PlayerLinked for search results and Player for
     * suggestions.
     */
    @Override public void onItemClick(AdapterView<?> parentView, View itemView, int position, long id) {
        if (parentView.getId() == gridView.getId()) {
            final PlayerLight p = (PlayerLight) friendsfollowersAdapter.getItem(position);
            ouvrirCarteDeVisite(p.playerID, p.pseudo);
        }
        else if (parentView.getId() == searchResults.getId()) {
            final PlayerLinked p = (PlayerLinked) resultsAdapter.getItem(position);
            ouvrirCarteDeVisite(p.playerID, p.pseudo);
        }
        else if (parentView.getId() == requestResults.getId()) {
            final PlayerLight p = (PlayerLight) requestAdapter.getItem(position);
            ouvrirCarteDeVisite(p.playerID, p.pseudo);
        }
        else if (parentView.getId() == suggestionsGrid.getId()) {
            final Player p = (Player) suggestionsAdapter.getItem(position);
            ouvrirCarteDeVisite(p.playerID, p.pseudo);
        }
    }

    /**
     * Opens a dialog for an optional message. Send issues a SetLink with the stored mask plus bit
     * 4 and the typed text, then closes the dialog; cancel only closes it. ad is assigned before
     * show, so it is set by the time either button can be pressed.
     */
    class AddFriend implements View.OnClickListener {
        long playerID;
        int mask;
        AlertDialog ad;
        EditText etMessage;

        public AddFriend(long playerID, int relationMask) {
            mask = relationMask;
            this.playerID = playerID;
        }

        @Override public void onClick(View clickedView) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View v = getLayoutInflater().inflate(R.layout.viewaccount_addfriend, null);
            etMessage = (EditText) v.findViewById(R.id.viewaccount_addfriend_message);
            builder.setView(v);
            v.findViewById(R.id.viewaccount_addfriend_cancel).setOnClickListener(
                    new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            ad.cancel();
                        }
                    });
            v.findViewById(R.id.viewaccount_addfriend_send).setOnClickListener(
                    new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // For example, a stored mask of 0 sends 4 and a mask of 1 sends 5.
                            // SetLink.onClick does not use its view argument.
                            new SetLink(playerID, mask | 4, etMessage.getText().toString()).onClick(clickedView);
                            ad.cancel();
                        }
                    });

            builder.setCancelable(true);
            ad = builder.create();
            ad.show();
        }
    }

    /**
     * Holds the child views of one friend_request row, cached in the row's tag so recycled rows
     * skip the lookups.
     */
    private class ViewHolderRequest {
        AvatarView avatar;
        TextView pseudo;
        TextView message;
        View add;
        View refuse;
    }

    /**
     * Holds the child views of one searchuser_element row, cached in the row's tag by
     * resultsAdapter.
     */
    private class ViewHolderResults {
        TextView action;
        AvatarView avatar;
        TextView pseudo;
        TextView fullname;
    }

    /**
     * Sends the session id, mask, message and player id to SETLINK. The mask goes out exactly as
     * the caller built it, for example 2 to accept a plain request. The SET_LINK reply makes
     * onHandle reload suggestions, re-run the search and refresh the lists.
     */
    class SetLink implements View.OnClickListener {
        private String message;
        private long playerID;
        private int mask;

        public SetLink(long playerID, int mask, String message) {
            this.mask = mask;
            this.playerID = playerID;
            this.message = message;
        }

        @Override
        public void onClick(View view) {
            Bundle b = new Bundle();
            b.putString("sessionId", CurrentSession.getSessionID());
            b.putInt("mask", mask);
            b.putString("message", message);
            b.putLong("playerID", playerID);
            // Every click starts a new request, even when the same button is pressed again.
            new Communicator<>(false, b, getParent().getHandler(),
                    URL.Url.SETLINK, INTERNAL_MESSAGES.SET_LINK, getActivity(),
                    new TypeReference<FbResponse<SetLinkResponse>>() {}).start();
        }
    }
}
