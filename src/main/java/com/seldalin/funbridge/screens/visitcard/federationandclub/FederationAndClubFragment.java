package com.seldalin.funbridge.screens.visitcard.federationandclub;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheDrapeau;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.ClubsResponse;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.FederationsResponse;
import com.seldalin.funbridge.responses.GenericBooleanResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.utils.countries.CountriesUtils;
import com.seldalin.funbridge.viewutils.edittext.RobotoLightEditText;
import com.seldalin.funbridge.viewutils.text.NexaRegular;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;
import com.seldalin.funbridge.viewutils.text.NexaXBold;
import com.seldalin.funbridge.webservices.Club;
import com.seldalin.funbridge.webservices.Federation;

import java.util.ArrayList;
import java.util.List;

public class FederationAndClubFragment extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, FederationClubAdapter.Listener {

    private ImageView mChosenFedFlag;
    private NexaXBold mChosenFedTitle;
    private NexaRegular mChosenFedSubtitle;
    private NexaRegularButton mChosenFedModifyButton;
    private NexaRegularButton mChosenFedDeleteButton;
    private LinearLayout mChosenFedLayout;
    private NexaRegularButton modifyBtn;
    private NexaRegularButton clubDeleteBtn;

    private ImageView mChosenClubFlag;
    private NexaXBold mChosenClubTitle;
    private LinearLayout mChosenClubLayout;
    private LinearLayout mClubNotFoundLayout;
    private NexaRegular clubNotFoundBtn;

    private RobotoLightEditText mFederationClubSearchFedClub;
    private RecyclerView mFederationRecycler;


    private NexaXBold mClubTitle;
    private LinearLayout mClubSuggestionLayout;
    private TextView mClubSuggestionButton;
    private NexaRegular mClubNotFoundText;
    private NexaXBold mFedeTitle;

    private FederationClubAdapter mFederationClubAdapter;
    private List<Federation> mFederationListFiltered = new ArrayList<>();
    private List<Club> mClubListFiltered = new ArrayList<>();
    public int mNbMax = 100;
    public int mOffset;
    private Federation mFederationChosen;
    private Club mClubChosen;
    private FederationsResponse mFederationsResponse;
    private ClubsResponse mClubResponse;
    private LinearLayoutManager mLayoutManager;
    private int mClubSize = 0;
    private boolean mLoading = false;


    @Override
    public void refreshParentState() {
        if (getParent() instanceof MenusActivity) {
            ((MenusActivity) getParent()).setBackTextVisible(false);
            ((MenusActivity) getParent()).setHamburgerVisible(true);
            ((MenusActivity) getParent()).setBack(true);
            ((MenusActivity) getParent()).setHamburgerBlack(false);
            ((MenusActivity) getParent()).setHome(true);
            ((MenusActivity) getParent()).set_currentTab(SCREEN.FEDERATION_AND_CLUB_FRAGMENT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFederationChosen = CurrentSession.getPlayerFederation();
        mClubChosen = CurrentSession.getPlayerClub();
        if (getActivity() != null) {
            // Pan mode keeps the search field visible above the keyboard without resizing the
            // list.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        global = inflater.inflate(R.layout.fragment_federation_and_club, container, false);
        // The listener is registered here and unregistered in onDestroyView(), so responses only
        // reach this fragment while its views exist.
        getParent().registerHandleListener(this);
        return global;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFederationClubSearchFedClub = global.findViewById(R.id.federation_club_search_fed);
        mFederationRecycler = global.findViewById(R.id.federation_club_fed_recycler);

        mFedeTitle = global.findViewById(R.id.federation_club_fede_title);

        mChosenFedFlag = global.findViewById(R.id.federation_club_chosen_fed_flag);
        mChosenFedTitle = global.findViewById(R.id.federation_club_chosen_fed_title);
        mChosenFedSubtitle = global.findViewById(R.id.federation_club_chosen_fed_subtitle);
        mChosenFedModifyButton = global.findViewById(R.id.federation_club_chosen_fed_modify_button);
        mChosenFedDeleteButton = global.findViewById(R.id.federation_club_chosen_fed_delete_button);
        mChosenFedLayout = global.findViewById(R.id.federation_club_chosen_fed_layout);

        mClubTitle = global.findViewById(R.id.federation_club_club_title);
        mClubSuggestionButton = global.findViewById(R.id.federation_club_suggestion_button);
        mClubSuggestionLayout = global.findViewById(R.id.federation_club_suggestion);

        mChosenClubFlag = global.findViewById(R.id.federation_club_chosen_club_flag);
        mChosenClubTitle = global.findViewById(R.id.federation_club_chosen_club_title);
        mChosenClubLayout = global.findViewById(R.id.federation_club_chosen_club_layout);

        mClubNotFoundText = global.findViewById(R.id.federation_club_not_found_text);
        mClubNotFoundLayout = global.findViewById(R.id.federation_club_not_found_layout);

        modifyBtn = global.findViewById(R.id.federation_club_chosen_club_modify_button);
        clubDeleteBtn = global.findViewById(R.id.federation_club_chosen_club_delete_button);

        clubNotFoundBtn = global.findViewById(R.id.federation_club_not_found_button);

        mChosenFedModifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFedeModifyClick();
            }
        });

        modifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClubModifyClick();
            }
        });
        mChosenFedDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFedeDeleteClick();
            }
        });
        clubDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClubDeleteClick();
            }
        });
        mClubSuggestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSuggestClubClick();
            }
        });
        clubNotFoundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSuggestClubClick();
            }
        });
        mLayoutManager = new LinearLayoutManager(getContext());
        mFederationRecycler.setLayoutManager(mLayoutManager);
        mFederationClubSearchFedClub.addTextChangedListener(searchTextWatcher);
        mFederationRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Paging only applies to the club list. While federations are shown the club list
                // is empty, so scrolling never sends a request.
                if (mClubListFiltered != null
                        && mClubListFiltered.size() > 0
                        && !mLoading) {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();
                    // Loads the next page when the last visible row reaches 20 rows before the
                    // end of the list. With 100 items loaded, 8 visible and the first visible at
                    // position 72, 8 + 72 == 80 triggers the request. Positions past that row also
                    // count, so a fast fling still triggers a load. Nothing is requested once every
                    // club reported by the server has been loaded.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount - 20
                            && mClubResponse != null
                            && mClubListFiltered.size() < mClubResponse.totalSize) {
                        // Set before the request so further scroll events are ignored until the
                        // GET_CLUBS response clears the flag in onHandle().
                        mLoading = true;
                        // The offset moves forward by one page size: 0, 100, 200 and so on. It is
                        // sent with the current search text so the next page continues the same
                        // filtered result.
                        mOffset += mNbMax;
                        callClubsService(mFederationChosen, mOffset, mFederationClubSearchFedClub.getText().toString());
                    }
                }
            }
        });

        callFederationService();
        // The club is only shown when there is a federation, because the club section depends on
        // the chosen federation.
        if (mFederationChosen != null) {
            setFederationView();
            if (mClubChosen != null) {
                setClubView(mClubChosen);
            }
        }
    }

    /**
     * This method works as the onClick for the modify button that appears next to the federation name under "My federation".
     * <p>
     * Clears the chosen federation and club and shows the federation list again.
     */
    private void onFedeModifyClick() {
        hideKeyboard();
        mFederationChosen = null;
        mFederationClubSearchFedClub.setHint(getString(R.string.Search));
        mFederationClubSearchFedClub.setVisibility(View.VISIBLE);
        mFedeTitle.setText(getString(R.string.chooseFederation));
        mChosenFedLayout.setVisibility(View.GONE);
        mChosenClubLayout.setVisibility(View.GONE);
        mClubTitle.setVisibility(View.GONE);
        mClubSuggestionLayout.setVisibility(View.GONE);

        mClubListFiltered.clear();
        // The federation list is refilled from the last federations response without clearing it
        // first. The GET_CLUBS handler empties it, so this normally starts from an empty list.
        if (mFederationsResponse != null && mFederationsResponse.federations != null) {
            mFederationListFiltered.addAll(mFederationsResponse.federations);
        }
        mFederationRecycler.setVisibility(View.VISIBLE);
        if (mFederationClubAdapter != null) {
            mFederationClubAdapter.notifyDataSetChanged();
        }
        mFederationChosen = null;
        mClubChosen = null;
        mOffset = 0;
    }

    /**
     * This method works as the onClick for the modify button that appears next to the club name under "My club".
     * <p>
     * Calls callClubsService().
     */
    private void onClubModifyClick() {
        hideKeyboard();
        mFederationClubSearchFedClub.setHint(getString(R.string.searchClub));
        mFederationClubSearchFedClub.setVisibility(View.VISIBLE);
        mClubTitle.setText(getString(R.string.selectMyClub));
        mChosenClubLayout.setVisibility(View.GONE);
        mClubSuggestionLayout.setVisibility(View.VISIBLE);
        mFederationRecycler.setVisibility(View.VISIBLE);
        mClubListFiltered.clear();
        mOffset = 0;
        callClubsService(mFederationChosen, mOffset, null);
        mClubChosen = null;
    }

    /**
     * Called from the onClick of the delete button that appears next to the federation name under "My federation".
     * <p>
     * Removes the federation of the player on the server and in the session, then goes back.
     */
    private void onFedeDeleteClick() {
        callSetFederationForPlayer(null);
        // The session is cleared right away, without waiting for the server reply. Both federation
        // and club are reset, since a club belongs to a federation.
        CurrentSession.setPlayerFederationAndClub(null, null);
        splashOFF();
        getParent().onBackPressed();
    }

    /**
     * Called from the onClick of the delete button next to the club name under "My club".
     * <p>
     * Removes the club of the player on the server through the callSetClubForPlayer() call and
     * in the session, then goes back.
     */
    private void onClubDeleteClick() {
        callSetClubForPlayer(null);
        // Cleared locally before the server reply, the same as for the federation.
        CurrentSession.setPlayerClub(null);
        splashOFF();
        getParent().onBackPressed();
    }

    /**
     * Called from the onClick of the club suggestion and club not found buttons.
     * <p>
     * Switches to the suggest club screen with the selected federation id.
      */
    private void onSuggestClubClick() {
        Bundle b = new Bundle();
        // Needs a chosen federation. Both buttons that call this only appear after a federation
        // has been set.
        b.putString("federationID", mFederationChosen.getId());
        getParent().switchContent(SCREEN.SUGGEST_CLUB, b);
    }

    @Override
    public void onHandle(Message messageToHandle) {
        // Every response hides the splash, including the SET_* replies. When two requests are in
        // flight, the first reply hides it while the second is still pending.
        splashOFF();
        // The message code is the ordinal of an INTERNAL_MESSAGES value. A what value outside that
        // range would throw here.
        INTERNAL_MESSAGES code = INTERNAL_MESSAGES.values()[messageToHandle.what];
        switch (code) {
            case GET_FEDERATIONS:
                mFederationsResponse = (FederationsResponse) messageToHandle.getData().getSerializable("RSP");
                if (mFederationsResponse != null && mFederationsResponse.federations != null) {
                    for (Federation federation : mFederationsResponse.federations) {
                        if (federation.getCountryCode() != null && !federation.getCountryCode().isEmpty()) {
                            federation.setCountry(CountriesUtils.getDisplayCountryName(getContext(),federation.getCountryCode()));
                        }
                    }
                    mFederationListFiltered.addAll(mFederationsResponse.federations);
                }

                // A new adapter is built around the same two list instances that the fragment
                // keeps changing. Later updates only need notifyDataSetChanged(), as long as those
                // lists are never replaced by new ones.
                mFederationClubAdapter = new FederationClubAdapter(getContext(), this, mFederationListFiltered, mClubListFiltered, mClubSize);
                mFederationRecycler.setAdapter(mFederationClubAdapter);
                break;
            case GET_CLUBS:
                // Emptying the federation list makes the shared adapter show only clubs from now
                // on.
                mFederationListFiltered.clear();
                mClubResponse = (ClubsResponse) messageToHandle.getData().getSerializable("RSP");
                // The club count is only checked once the response and its club list are known to
                // be present.
                if (mClubResponse != null && mClubResponse.clubs != null) {
                    checkSearchResponse(mClubResponse.clubs.size());
                    for (Club club : mClubResponse.clubs) {
                        if (club.getCountryCode() != null && !club.getCountryCode().isEmpty()) {
                            club.setCountry(CountriesUtils.getDisplayCountryName(getContext(),club.getCountryCode()));
                        }
                    }
                    // Pages are appended to the list, not replacing it. Any caller starting a
                    // fresh search must clear mClubListFiltered and reset mOffset to 0 first.
                    mClubListFiltered.addAll(mClubResponse.clubs);
                    // The total count from the server is given to the adapter, separate from the
                    // number of clubs loaded so far.
                    if (mFederationClubAdapter != null) {
                        mFederationClubAdapter.setClubSize(mClubResponse.totalSize);
                    }
                }
                if (mFederationClubAdapter != null) {
                    mFederationClubAdapter.notifyDataSetChanged();
                }
                mLoading = false;
                break;
            case SET_FEDERATION_FOR_PLAYER:
                if (((GenericBooleanResponse) messageToHandle.getData().getSerializable("RSP")).result) {
                    // The session is only updated once the server confirms. It stores whatever
                    // mFederationChosen holds when the reply arrives, which may have changed since
                    // the request was sent.
                    CurrentSession.setPlayerFederation(mFederationChosen);

                }
                break;
            case SET_CLUB_FOR_PLAYER:
                if (((GenericBooleanResponse) messageToHandle.getData().getSerializable("RSP")).result) {
                    // Same as above: the session takes mClubChosen at the time of the reply, not
                    // the club that was sent.
                    CurrentSession.setPlayerClub(mClubChosen);

                }
                break;
            default:

                break;
        }
    }

    /**
     * Called from the onHandle() method.
     * <p>
     * Checks the response with the number of clubs that match the search done with the search bar.
     * If there are no matches, it displays a message saying that there are no clubs found.*/
    private void checkSearchResponse(int clubs) {
        // Zero results with an empty search means the federation has no clubs at all. Zero results
        // with text means nothing matched that text.
        if (clubs == 0) {
            if (mFederationClubSearchFedClub.getText().toString().trim().isEmpty()){
                mClubSuggestionLayout.setVisibility(View.GONE);
                mClubNotFoundLayout.setVisibility(View.VISIBLE);
                mClubNotFoundText.setText(getString(R.string.clubNotFound));
            } else {
                mClubSuggestionLayout.setVisibility(View.GONE);
                mClubNotFoundLayout.setVisibility(View.VISIBLE);
                mClubNotFoundText.setText(getString(R.string.noClubFoundForSearch, mFederationClubSearchFedClub.getText().toString()));
            }
        } else {
            // When a club is already chosen, the suggestion block stays hidden, because
            // setClubView() hid it.
            if (mClubChosen == null) {
                mClubSuggestionLayout.setVisibility(View.VISIBLE);
                mClubNotFoundLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * onResume
     * <br>
     * If the chosen federation is displayed and the session holds a club for the player,
     * displays that club.
     */
    @Override
    public void onResume() {
        super.onResume();
       // When coming back from the suggest-club screen, a club that has been added to the session
       // in the meantime is shown.
       if (mChosenFedLayout.getVisibility() == View.VISIBLE){
           Club club = CurrentSession.getPlayerClub();
           if (club!=null){
               setClubView(club);
           }
       }

    }

    /**
     * Used to check if there are any duplicated federations.
     */
    private boolean isDuplicate(List<Federation> list, Federation newFederation) {
        for (Federation f : list) {
            // IDs are compared ignoring case, so two IDs that differ only in case count as the
            // same federation.
            if (f.ID.equalsIgnoreCase(newFederation.ID)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called from the onViewCreated() method.
     *
     * A BUNDLE NEEDS TO BE PASSED AND BE:
     * + sessionId
     *
     * Used to get the federations by calling the endpoint and build our RV list of federations.*/
    private void callFederationService() {
        splashON();
        Bundle b = new Bundle();
        b.putString("sessionId", CurrentSession.getSessionID());
        new Communicator<FederationsResponse>(false, b, getParent().getHandler(), URL.Url.GETFEDERATIONS, INTERNAL_MESSAGES.GET_FEDERATIONS, getContext(), new TypeReference<FbResponse<FederationsResponse>>() {
        }).start();
    }

    /**
     * Gets the clubs for a specific federation.
     * <p>
     * A BUNDLE NEEDS TO BE PASSED AND BE:
     * + sessionId
     * + federationID -> getId() of the Federation Object.
     * + nbMax    -> int that specified the number of clubs that you want to get.
     * + offset    -> int that specifies from what item you want to start getting clubs.
     * <p>
     * A search var can be added to get exact search matches from the server and not having to loop through all of them.
     */
    private void callClubsService(final Federation federation, int offset, String search) {
        splashON();
        Bundle b = new Bundle();
        b.putString("sessionId", CurrentSession.getSessionID());
        // federation must not be null. Every caller passes mFederationChosen, which is set by
        // then.
        b.putString("federationID", federation.getId());
        b.putString("offset", String.valueOf(offset));
        b.putString("nbMax", String.valueOf(mNbMax));
        if (search != null && !search.isEmpty()) {
            b.putString("search", search);
        } else {
            // An empty search is still sent as an empty string, never left out of the request.
            b.putString("search", "");
        }
        new Communicator<ClubsResponse>(false, b, getParent().getHandler(), URL.Url.GETCLUBS, INTERNAL_MESSAGES.GET_CLUBS, getContext(), new TypeReference<FbResponse<ClubsResponse>>() {
        }).start();
    }

    @Override
    public void onPause() {
        hideKeyboard();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        getParent().unregisterHandleListener(this);
        super.onDestroyView();
    }

    @Override
    public void onFederationClicked(Federation federation) {
        hideKeyboard();
        // The server update and the club request are both started before the UI changes. Their
        // replies come back later through onHandle().
        callSetFederationForPlayer(federation);
        mFederationChosen = federation;
        // Uses mOffset as it stands, which is 0 unless an earlier paging or modify action changed
        // it.
        callClubsService(mFederationChosen, mOffset, null);
        // The watcher is detached while the search text is cleared, so no second club search starts.
        mFederationClubSearchFedClub.removeTextChangedListener(searchTextWatcher);
        setFederationView();
        mFederationClubSearchFedClub.addTextChangedListener(searchTextWatcher);
    }
    protected TextWatcher searchTextWatcher = new TextWatcher() {

        Handler handler = new Handler(Looper.getMainLooper());
        Runnable workRunnable = null;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // With no federation chosen, the search filters the federation list locally. Once one
            // is chosen, it searches clubs on the server instead.
            if (mFederationChosen == null) {
                mFederationListFiltered.clear();
                if (mFederationsResponse != null && mFederationsResponse.federations != null
                        && !mFederationsResponse.federations.isEmpty()) {
                    for (Federation federations : mFederationsResponse.federations) {
                        if (federations.getShortName() != null
                                && federations.getShortName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            // A federation matching on several fields is only added once. Its ID
                            // is compared ignoring case.
                            if (!isDuplicate(mFederationListFiltered, federations)) {
                                mFederationListFiltered.add(federations);
                            }
                        } else if (federations.getName() != null
                                && federations.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            if (!isDuplicate(mFederationListFiltered, federations)) {
                                mFederationListFiltered.add(federations);
                            }
                        } else if (federations.getCountry() != null
                                && federations.getCountry().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            if (!isDuplicate(mFederationListFiltered, federations)) {
                                mFederationListFiltered.add(federations);
                            }
                        }
                    }
                    // Only reached when federations were loaded, which is also the only case where
                    // the adapter exists.
                    mFederationClubAdapter.notifyDataSetChanged();
                }
            } else {
                // Debounce the club search while the user is typing
                handler.removeCallbacks(workRunnable);
                workRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // A new search starts again from the first page.
                        mOffset = 0;
                        callClubsService(mFederationChosen, mOffset, charSequence.toString());
                        // Clearing the list right after starting the request is fine, because the
                        // response is delivered later on the main thread and is appended to this
                        // now-empty list.
                        mClubListFiltered.clear();
                    }
                };
                handler.postDelayed(workRunnable, 500);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Displays the federation the player has chosen.
     */
    private void setFederationView() {
        // Clearing the text fires the watcher. If a federation is already chosen, this schedules a
        // club search with an empty query.
        mFederationClubSearchFedClub.setText("");
        mFederationClubSearchFedClub.setHint(getString(R.string.searchClub));
        mFedeTitle.setText(getString(R.string.myFederation));
        // A federation with a country code is shown with its country flag and country name.
        // Otherwise a flag is looked up from the short name.
        if (mFederationChosen.getCountryCode() != null && !mFederationChosen.getCountryCode().isEmpty()) {
            CacheDrapeau.loadBitmap(getContext(), mFederationChosen.countryCode, mChosenFedFlag);
            mChosenFedTitle.setText(CountriesUtils.getDisplayCountryName(getContext(), mFederationChosen.getCountryCode()));
            mChosenFedSubtitle.setText(String.format("%s %s %s", mFederationChosen.getShortName(), getString(R.string.FBtiret), mFederationChosen.getName()));
        } else {
            mChosenFedFlag.setImageResource(FEDERATION.getFlagForFederationList(mFederationChosen.getShortName()));
            mChosenFedTitle.setText(mFederationChosen.getShortName());
            mChosenFedSubtitle.setText(mFederationChosen.getName());
        }
        mChosenFedLayout.setVisibility(View.VISIBLE);
        mClubTitle.setVisibility(View.VISIBLE);
        mClubSuggestionLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Sets the publicly displayed club for the user.
     * <p>
     * Hides the search bar and the list and shows the given club under "My club".
     */
    private void setClubView(Club club) {
        mClubNotFoundLayout.setVisibility(View.GONE);
        // The listener is removed while the text is cleared. Otherwise clearing the text would
        // start a debounced club search with an empty query after a club has already been picked.
        mFederationClubSearchFedClub.removeTextChangedListener(searchTextWatcher);
        mFederationClubSearchFedClub.setText("");
        mFederationClubSearchFedClub.addTextChangedListener(searchTextWatcher);
        mFederationClubSearchFedClub.setVisibility(View.GONE);
        mFederationRecycler.setVisibility(View.GONE);
        mClubSuggestionLayout.setVisibility(View.GONE);

        mClubTitle.setText(getString(R.string.myClub));
        if (club.getName() != null) {
            String clubTitle;
            if (club.isValidated()) {
                clubTitle = club.getName();
            } else {
                // An unvalidated club shows as its name followed by the pending-validation text in
                // parentheses.
                clubTitle = String.format("%s %s%s%s", club.getName(), "(", getString(R.string.pendingValidation), ")");
            }
            mChosenClubTitle.setText(clubTitle);
        }
        mChosenClubLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the clicked club below "My club" and returns the user to the view of the selected federation.
     */
    @Override
    public void onClubClicked(Club club) {
        hideKeyboard();
        mClubChosen = club;
        callSetClubForPlayer(club);
        setClubView(club);
    }

    /**
     * Sets the federation that the user has chosen in his visit card.
     */
    private void callSetFederationForPlayer(Federation federation) {
        splashON();
        // A null federation sends a null ID, which removes the player's federation.
        String federationId = (federation == null) ? null : federation.getId();
        Bundle b = new Bundle();
        b.putString("sessionId", CurrentSession.getSessionID());
        b.putString("federationID", federationId);
        new Communicator<GenericBooleanResponse>(false, b, getParent().getHandler(), URL.Url.SETFEDERATIONFORPLAYER, INTERNAL_MESSAGES.SET_FEDERATION_FOR_PLAYER, getContext(), new TypeReference<FbResponse<GenericBooleanResponse>>() {
        }).start();
    }

    /**
     * Sets the club that the user has chosen in his visit card.
     */
    private void callSetClubForPlayer(Club club) {

        splashON();
        // A null club sends a null ID, which removes the player's club.
        String clubId = (club == null) ? null : club.getID();
        Bundle b = new Bundle();
        b.putString("sessionId", CurrentSession.getSessionID());
        b.putString("clubID", clubId);

        new Communicator<GenericBooleanResponse>(false, b, getParent().getHandler(), URL.Url.SETCLUBFORPLAYER, INTERNAL_MESSAGES.SET_CLUB_FOR_PLAYER, getContext(), new TypeReference<FbResponse<GenericBooleanResponse>>() {
        }).start();
    }

    public void hideKeyboard() {
        if (getContext() != null && getView() != null)
            hideKeyboardFrom(getContext(), getView());
    }

}
