/*
 * Shows one federation's tournament home screen. On resume it asks the server for a federation
 * summary, and the reply comes back through the parent activity's handler to onHandle. That reply
 * fills the licence button, the credit label, the last-tournament link and three tabs of ongoing,
 * upcoming and archived tournaments. categoryID from the fragment arguments picks the FEDERATION
 * that every request, label and store choice depends on. The fragment must be registered as a
 * handle listener, which onResume does and onStop undoes, or replies are not delivered to it. An
 * instant tournament reply leads to a play request, whose reply opens the game activity.
 */
package com.seldalin.funbridge.screens.tournaments.federations;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.accounts.FunBridgeLoginUtils;
import com.seldalin.funbridge.accounts.LocalUserProfile;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetFederationSummaryResponse;
import com.seldalin.funbridge.responses.GetInstantTournamentResponse;
import com.seldalin.funbridge.responses.PlayTournamentResponse;
import com.seldalin.funbridge.responses.RegisterTournamentFederationResponse;
import com.seldalin.funbridge.responses.player.PlayerToken;
import com.seldalin.funbridge.responses.player.PlayerTokenFacebook;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.rankings.RANKING_SCREEN_MODE;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.text.NexaXButton;
import com.seldalin.funbridge.webservices.PlayerInfo;
import com.seldalin.funbridge.webservices.Tournament;
import com.seldalin.funbridge.webservices.TournamentFederation;
import com.safedk.android.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Receives every internal message routed by the parent activity while started. Most UI state here
 * stays at placeholder values until the first summary reply arrives.
 */
public class FederationTrnmtHome extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener {


    public static final int PE_CALCUL_RESULTATS = -2;

    /**
     * Always has three pages. The first two return the list fragments built in
     * onGetFederationSummaryresponse, so the adapter is only created after they exist; otherwise
     * those pages would be null.
     */
    public class FedeTournPagerAdapter extends FragmentPagerAdapter {

        FedeTournPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public FunBridgeFragment getItem(int position) {

            switch (position) {
                case 0:
                    return mOnGoingFragment;
                case 1:
                    return mComingFragment;
                default:
                    // FragmentPagerAdapter calls getItem only when the fragment manager has no
                    // fragment for that position yet, so a new archives fragment is made only
                    // then.
                    return FederationTourArchivesFragment.newInstance(categoryID);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {

            switch (position) {
                case 0:
                    // The instant tournament is not in mOnGoingTour but counts toward the tab
                    // title; for example, 3 listed tournaments plus an instant one gives "(4)".
                    int nbMatch = mOnGoingTour.size();
                    if (mHaveInstantTour)
                        nbMatch = nbMatch + 1;
                    return getString(R.string.inProgress) +" ("+nbMatch+")";
                case 1:
                    return getString(R.string.coming) +" ("+mComingTour.size()+")";
                default:
                    return getString(R.string.Archives);
            }
        }
    }

    /**
     * Medium time format in the French locale, forced to UTC in init and again in onResume.
     */
    public SimpleDateFormat dfUTC = (SimpleDateFormat) SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM, Locale.FRANCE);

    private FEDERATION currentFederation;

    private ImageView bg;

    private TextView lastTournamentTextView;
    private TabLayout mTabLayout;

    private TextView btnLicence;
    /**
     * Comes from the "categoryID" argument, defaulting to 11. It decides the federation and the
     * menu tab chosen in refreshParentState.
     */
    private long categoryID;

    private int mCredit;
    /**
     * Starts true, so the "0" placeholder credit is shown as diamonds; each summary reply
     * overwrites it. It also picks the store category and whether registration credit updates
     * PlayerInfo.diamonds.
     */
    private boolean mUseDiamonds = true;
    /**
     * An empty string means no licence is known. The FFB licence button uses it to choose between
     * the contact popup and the entry screen.
     */
    private String currentLicence = "";

    private int currentOrientation = 0;

    private View mRankingButton;
    private ViewPager mViewPager;
    private TextView creditsPE;
    private ViewGroup container;

    private TextView btnDevenirLicencie;

    /**
     * Holds a copy of the last summary's tournaments. The two lists below are rebuilt from it on
     * every summary that contains tournaments.
     */
    private List<TournamentFederation> prochainsTournois = new ArrayList<>();
    private List<TournamentFederation> mOnGoingTour = new ArrayList<>();
    private List<TournamentFederation> mComingTour = new ArrayList<>();
    /**
     * Set once a summary carries an instant tournament and never cleared here. It only adds one to
     * the ongoing tab count.
     */
    private boolean mHaveInstantTour = false;

    private FederationTourListFragment mOnGoingFragment;
    private FederationTourListFragment mComingFragment;
    private FedeTournPagerAdapter mPagerAdapter;

    private View btnSeeLastTournamentRanking;

    private String urlSiteFederation = null;

    private boolean refreshProcessing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the container so that other methods of this fragment can reach it after inflation.
        global = inflater.inflate(R.layout.points_experts, container, false);
        this.container=container;
        init();
        return global;
    }

    private void init() {
        // The splash stays up until a server reply handler calls splashOFF.
        getParent().splashON();
        dfUTC.setTimeZone(TimeZone.getTimeZone("UTC"));

        Bundle arg = getArguments();
        if (arg != null) {
            categoryID = arg.getLong("categoryID", 11L);
        } else {
            categoryID = 11L;
        }

        // Every later UI choice and request reads currentFederation, so it must be set before the
        // views below are configured.
        currentFederation = FEDERATION.parseFederationFromCategoryID(categoryID);

        try {
            // If the configuration cannot be read, orientation stays 0.
            currentOrientation = getResources().getConfiguration().orientation;
        } catch (Exception e) {e.printStackTrace();}

        mViewPager = global.findViewById(R.id.pe_viewpager);
        mTabLayout = global.findViewById(R.id.pe_tablayout);

        mRankingButton = global.findViewById(R.id.pe_rankings_btn);
        // Opens the rankings screen in federation mode, passing the enum name as the type.
        mRankingButton.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("rankingsScreenMode", RANKING_SCREEN_MODE.FEDERATIONS.ordinal());
            bundle.putString("type", currentFederation.name());
            getParent().switchContent(SCREEN.RANKINGS, bundle);
        });

        TextView txtTitle = global.findViewById(R.id.screen_title);
        txtTitle.setText(currentFederation.getGameModeTitle());

        global.findViewById(R.id.help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHelpForAncre(currentFederation.getHelpAncre());
            }
        });

        bg = global.findViewById(R.id.pe_image_bg);

        lastTournamentTextView = global.findViewById(R.id.pe_last_tournament_ranking_label);

        ImageView imgLogo = global.findViewById(R.id.pe_carte_licence_logo);
        imgLogo.setImageResource(currentFederation.getSmallIcon());

        btnLicence = global.findViewById(R.id.pe_btn_licence);


        // The licence button shows only for federations with a licence system. It is clickable
        // only when the user may enter a licence; otherwise its drawables are removed so it reads
        // as a plain label.
        if (currentFederation.hasLicenceSystem()) {
            btnLicence.setVisibility(View.VISIBLE);
            if(currentFederation.canUserEnterLicence()) {
                btnLicence.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // For FFB with a known licence, the contact popup opens instead of the
                        // entry screen. The entry screen is still reached when Utils.LOGD is on
                        // and CurrentSession.serverChange is set.
                        if (currentFederation.equals(FEDERATION.FFB) && (!"".equals(currentLicence)) && (!Utils.LOGD || !CurrentSession.serverChange)) {
                            ouvrirPopUpModifLicence();
                        } else {
                            ouvrirEcranSaisieLicence();
                        }
                    }
                });
            }
            else {
                btnLicence.setOnClickListener(null);
                btnLicence.setCompoundDrawables(null,null,null,null);
            }
        } else {
            btnLicence.setVisibility(View.GONE);
        }

        // WBF and EBL hide the button whatever the licence checks above decided.
        if (currentFederation.equals(FEDERATION.WBF) || currentFederation.equals(FEDERATION.EBL)) {
            btnLicence.setVisibility(View.GONE);
        }

        btnDevenirLicencie = global.findViewById(R.id.pe_btn_devenir_licencie);
        // Hidden until the summary reply decides its text, target and visibility.
        btnDevenirLicencie.setVisibility(View.GONE);
        btnDevenirLicencie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBtnBecomeMemberPressed();
            }
        });


        creditsPE = global.findViewById(R.id.pe_votre_credit);
        // Shows the placeholder "0" before the reply. Because mUseDiamonds is true at this point,
        // it is rendered as a diamond amount.
        updateCreditsPE("0");

        btnSeeLastTournamentRanking = global.findViewById(R.id.see_last_tournament_ranking);

        updateBGdrawable();

        // Writes true under the federation's new-flag key in FunBridgePreferences; federations
        // without a key write nothing.
        String key = currentFederation.getSharedPreferenceKeyForNewFlag();
        if(key != null) {
            SharedPreferences pref = getActivity().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = pref.edit();
            e.putBoolean(key, true);
            e.apply();
        }

        NexaXButton acheterTournois = global.findViewById(R.id.pe_acheter_tournois_layout);
        // INVISIBLE rather than GONE keeps its layout space while the label waits for the summary,
        // which sets its text and shows it.
        acheterTournois.setVisibility(View.INVISIBLE);
        acheterTournois.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToBoutiquePointExpert(currentFederation);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration must happen before the request below, because replies reach this fragment
        // only through the parent's handle listeners.
        getParent().registerHandleListener(this);
        dfUTC.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Posting defers the request until the view's queued work runs, so it goes out with the
        // fragment attached; requeterProchainsTournois still checks isAdded.
        global.post(new Runnable() {
            @Override
            public void run() {
                requeterProchainsTournois(currentFederation);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void refreshParentState() {

        // Only a MenusActivity parent has its bars and current tab adjusted.
        if (getParent() instanceof MenusActivity) {
            MenusActivity home = ((MenusActivity) getParent());

            home.setBackTextVisible(false);
            home.setHamburgerVisible(true);
            home.setBack(true);
            home.setHamburgerBlack(true);
            home.setHome(true);
            // Maps each listed categoryID to its menu tab; any other id, including the default 11,
            // selects PE_FFB.
            if (categoryID == 13L) {
                home.set_currentTab(SCREEN.PE_SUISSE);
            } else if (categoryID == 14L) {
                home.set_currentTab(SCREEN.PE_NORVEGIENS);
            } else if (categoryID == 17L) {
                home.set_currentTab(SCREEN.PE_WBF);
            } else if (categoryID == 18L) {
                home.set_currentTab(SCREEN.PE_EBU);
            } else if (categoryID == 19L) {
                home.set_currentTab(SCREEN.PE_TBF);
            } else if (categoryID == 20L) {
                home.set_currentTab(SCREEN.PE_PF);
            } else if (categoryID == 21L) {
                home.set_currentTab(SCREEN.PE_EBL);
            } else if (categoryID == 27L) {
                home.set_currentTab(SCREEN.PE_PBU);
            } else if (categoryID == 23L) {
                home.set_currentTab(SCREEN.PE_FPB);
            }   else if (categoryID == 24L) {
                home.set_currentTab(SCREEN.PE_RBBF);
            } else if (categoryID == 25L) {
                home.set_currentTab(SCREEN.PE_AEB);
            }  else if (categoryID == 26L) {
                home.set_currentTab(SCREEN.PE_CBS);
            } else if (categoryID == 28L) {
                home.set_currentTab(SCREEN.PE_ACBL);
            }else if (categoryID == 30L) {
                home.set_currentTab(SCREEN.PE_SBF);
            }else if (categoryID == 31L) {
                home.set_currentTab(SCREEN.PE_DBF);
            }else if (categoryID == 36L) {
                home.set_currentTab(SCREEN.PE_BBOIT);
            }else if (categoryID == 37L) {
                home.set_currentTab(SCREEN.PE_CBAI);
            }else if (categoryID == 39L) {
                home.set_currentTab(SCREEN.PE_NBB);
            } else {
                home.set_currentTab(SCREEN.PE_FFB);
            }
        }
    }

    private void ouvrirPopUpModifLicence() {
        // Shows a warning popup with the licence contact text instead of letting an existing FFB
        // licence be edited directly.
        String link = getString(R.string.licenceContactUs);
        String warning = getString(R.string.Warning);
        getParent().popupContactUs(warning, link);
    }

    private void ouvrirEcranSaisieLicence() {
        // The entry screen gets the category and the current licence, which is empty when none is
        // known.
        Bundle b = new Bundle();
        b.putLong("categoryID", categoryID);
        b.putString("licence", currentLicence);

        getParent().switchContent(SCREEN.PE_SAISIE_LICENCE, b);
    }

    private void goToBoutiquePointExpert(FEDERATION fedeTrnmt) {
        // Does nothing without a parent activity or federation.
        if (getParent() == null || fedeTrnmt == null)
            return;

        Bundle b = new Bundle();
        // The diamond store is opened when credit is in diamonds; otherwise the federation's own
        // product category is opened.
        if (mUseDiamonds)
            b.putInt("category", Constants.TYPE_PRODUCT_STORE.DIAMONDS.ordinal());
        else
            b.putInt("category", fedeTrnmt.getTypeProductStore().ordinal());
        b.putBoolean("hasToGoToTheMenu", false);

        getParent().switchContent(SCREEN.BOUTIQUE, b);
    }


    private void requeterProchainsTournois(FEDERATION currentFede) {
        // Skips the request if the fragment was detached before the posted runnable ran.
        if (!isAdded())
            return;

        requestFederationSummary(currentFede);
    }

    private void requestFederationSummary(FEDERATION currentFede) {

        if (isAdded()) {
            splashON();

            Bundle b = new Bundle();
            b.putString("sessionId", CurrentSession.getSessionID());
            b.putString("federation", currentFede.toString());
            // The reply arrives as GET_FEDERATION_SUMMARY_FEDE_VIEW with the federation name in
            // its data; onHandle uses that name to discard replies for other federations.
            b.putBoolean("isOnGoing", true);

            new Communicator<>(false, b, getParent().getHandler(), URL.Url.GETFEDERATIONSUMMARY,
                    INTERNAL_MESSAGES.GET_FEDERATION_SUMMARY_FEDE_VIEW, getActivity(),
                    new TypeReference<FbResponse<GetFederationSummaryResponse>>() {
                    }).start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Replies arriving after this point are no longer delivered to this fragment.
        getParent().unregisterHandleListener(this);
        refreshProcessing = false;
    }

    @Override
    public void onHandle(Message msg) {

        // msg.what must be an INTERNAL_MESSAGES ordinal, since every message from the shared
        // handler goes through this lookup before the switch ignores the ones it does not handle.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {

            case GET_INSTANT_TOURNAMENT:
                GetInstantTournamentResponse rsp = (GetInstantTournamentResponse) msg.getData().getSerializable("RSP");
                if (rsp != null) {
                    // Adds the instant tournament to the ongoing list and refreshes the credit,
                    // then asks at once to play it; the reply comes back as
                    // PLAY_TOURNAMENT_FEDERATION.
                    mOnGoingFragment.setInstantForAdapter(rsp.tournament);
                    mCredit = rsp.credit;
                    updateCreditsPE(""+rsp.credit);
                    playTournoiFede(rsp.tournament.tourID, currentFederation);
                }
                break;
            case PLAY_TOURNAMENT_FEDERATION:
                PlayTournamentResponse response = (PlayTournamentResponse) msg.getData().getSerializable("RSP");
                // The game activity opens only when the reply holds a table. The splash is hidden
                // in every case.
                if (response != null && response.tableTournament!=null) {
                    Intent intent = Utils.getIntentForGameActivity(getActivity());
                    intent.putExtra("tableTournament", response.tableTournament);
                    intent.putExtra("isFromResults", false);
                    intent.putExtra("isFromArchives", false);
                    // Request code 42 is also used when opening the federation website.
                    safedk_FederationTrnmtHome_startActivityForResult_d9e0aefaaa4b822a8d9048a177fe68af(this, intent, 42);

                }
                getParent().splashOFF();
                break;
            case GET_FEDERATION_SUMMARY_FEDE_VIEW:
                GetFederationSummaryResponse rsp2 = (GetFederationSummaryResponse) msg.getData().getSerializable("RSP");
                FEDERATION fede = FEDERATION.parseFederation(msg.getData().getString("federation"));
                // A missing "reload" key counts as true, so the pager is rebuilt by default.
                Boolean reload= msg.getData().getBoolean("reload", true);
                // Drops replies that are null or belong to another federation, for example a late
                // reply from a screen shown earlier.
                if (rsp2 != null && fede != null && fede.equals(currentFederation)) {
                    onGetFederationSummaryresponse(rsp2, reload);

                }
                getParent().splashOFF();
                break;
            case REGISTER_TOURNAMENT_FEDERATION:
                RegisterTournamentFederationResponse rspRegister = (RegisterTournamentFederationResponse) msg.getData().getSerializable("RSP");
                String tourID = msg.getData().getString("tourID");
                boolean register = msg.getData().getBoolean("register");
                // With diamonds, the returned credit also replaces the session's
                // PlayerInfo.diamonds so other screens see the new balance.
                if(rspRegister != null && tourID != null) {
                    if(mUseDiamonds) {
                        PlayerInfo info = CurrentSession.getPlayerInfo();
                        if(info!=null)
                            info.diamonds = rspRegister.credit;
                    }
                    updateCreditsPE("" + rspRegister.credit);
                }
                splashOFF();
                break;
            default:break;
        }
    }


    /**
     * Applies a summary in a fixed order: credit mode first, because updateCreditsPE reads
     * mUseDiamonds; then licence, links and tournament lists; then the pager, the store button and
     * a possible jump to the licence form.
     */
    private void onGetFederationSummaryresponse(GetFederationSummaryResponse rsp2, Boolean reload) {
        mCredit = rsp2.credit;
        mUseDiamonds = rsp2.useDiamonds;

        // A non-empty licence is shown on the button and turns the second button into a federation
        // website link. An empty or null licence shows the "enter licence" prompt instead.
        if (rsp2.licence != null && !rsp2.licence.equals("")) {
            currentLicence = rsp2.licence;
            btnLicence.setText(rsp2.licence);
            if (currentFederation.hasLicenceSystem()) {
                btnDevenirLicencie.setText(getString(R.string.federationWebsite));
                btnDevenirLicencie.setVisibility(View.VISIBLE);
            }
        } else {
            currentLicence = "";
            btnLicence.setText(getString(R.string.enterLicence));
            // Only category 11 with the free licence offer replaces the button with a gift icon
            // that opens the licence form; otherwise the listener from init stays.
            if (categoryID == 11L && rsp2.freeLicenceActivated) {
                btnDevenirLicencie.setCompoundDrawablesWithIntrinsicBounds(R.drawable.picto_gift_16, 0, 0, 0);
                btnDevenirLicencie.setText(R.string.getFreeLicence);
                btnDevenirLicencie.setOnClickListener(view1 -> getParent().switchContent(SCREEN.LICENCE_FORM, new Bundle()));
            }
            btnDevenirLicencie.setVisibility(currentFederation.hasLicenceSystem() ? View.VISIBLE : View.GONE);
        }

        updateCreditsPE(""+rsp2.credit);

        urlSiteFederation = rsp2.federationURL;

        if (rsp2.lastTournament != null) {
            // The listener captures this reply's lastTournament, so it points to the newest
            // summary until the next reply replaces it.
            btnSeeLastTournamentRanking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBtnSeeLastTournamentPressed(rsp2.lastTournament);
                }
            });
            btnSeeLastTournamentRanking.setClickable(true);

        } else {
            btnSeeLastTournamentRanking.setOnClickListener(null);
            btnSeeLastTournamentRanking.setClickable(false);
        }

        // Without a tournaments list, the lists and pager keep whatever the last reply set.
        if (rsp2.tournaments != null) {
            if (rsp2.instantTournament != null) {
                mHaveInstantTour = true;
            }
            prochainsTournois.clear();

            mOnGoingTour.clear();
            mComingTour.clear();

            prochainsTournois.addAll(rsp2.tournaments);

            for (TournamentFederation tournament : prochainsTournois) {

                // Unregistered players do not see tournaments with less than two minutes per deal
                // left before dateEnd. For example, with nbDeals 5 the margin is 5*60*2*1000 =
                // 600000 ms, so a tournament ending in 9 minutes is skipped.
                if (tournament.dateEnd - CurrentSession.getContextInfo().serverTime - (tournament.nbDeals * 60 * 2 * 1000) <= 0 && !tournament.isPlayerRegistered)
                    continue;

                // Running now (start before and end after server time) goes to ongoing; everything
                // else kept goes to coming.
                if (tournament.dateStart < CurrentSession.getServerTime() && tournament.dateEnd > CurrentSession.getServerTime()) {
                    mOnGoingTour.add(tournament);
                } else {
                    mComingTour.add(tournament);
                }

            }

            if (reload) {
                // The list fragments are created only on the first reload, with the lists and
                // values of that reply. Later replies reuse them and only push the new licence.
                if (mOnGoingFragment == null) {
                    mOnGoingFragment = FederationTourListFragment.newInstance(true, mOnGoingTour, rsp2.instantTournament, categoryID, currentLicence, mCredit, urlSiteFederation, rsp2.useDiamonds);
                    mComingFragment = FederationTourListFragment.newInstance(false, mComingTour, null, categoryID, currentLicence, mCredit, urlSiteFederation, rsp2.useDiamonds);
                }

                mOnGoingFragment.setLicence(rsp2.licence);
                mComingFragment.setLicence(rsp2.licence);

                // A new adapter is set on each reload, and the tabs are re-linked so their titles
                // recount the lists.
                mPagerAdapter = new FedeTournPagerAdapter(getChildFragmentManager());
                mViewPager.setAdapter(mPagerAdapter);
                // A limit of 3 covers all pages, so none of them is destroyed when swiping.
                mViewPager.setOffscreenPageLimit(3);

                mTabLayout.setupWithViewPager(mViewPager);
                mTabLayout.setTabMode(TabLayout.MODE_FIXED);

            }
        }

        // Shows the last tournament's player count after the dash, or nothing after it when there
        // is no last tournament.
        if (rsp2.lastTournament != null)
            lastTournamentTextView.setText(getString(R.string.lastTournamentRanking) + " - " + rsp2.lastTournament.nbTotalPlayer);
        else
            lastTournamentTextView.setText(getString(R.string.lastTournamentRanking) + " - ");


        TextView acheterTournois = global.findViewById(R.id.pe_acheter_tournois_layout);

        if (rsp2.useDiamonds)
            acheterTournois.setText(getString(R.string.buyDiamonds));
        else
            acheterTournois.setText(R.string.buyTournaments);
        acheterTournois.setVisibility(View.VISIBLE);

        // Hides the splash shown in init and requestFederationSummary.
        getParent().splashOFF();

        shouldGoToLicenceForm(rsp2.freeLicenceActivated, rsp2.licence);
    }

    private void shouldGoToLicenceForm(Boolean isFreeLicenceTo, String licence) {
        // Opens the licence form at most once per fragment, because the "open_licence_form"
        // argument is removed on first use. It goes on only when the licence is null, not merely
        // empty.
        if(categoryID == 11L && isFreeLicenceTo && getArguments() != null && getArguments().containsKey("open_licence_form")) {
            getArguments().remove("open_licence_form");
            if(licence == null)
                getParent().switchContent(SCREEN.LICENCE_FORM, new Bundle());
        }
    }

    private void onBtnSeeLastTournamentPressed(Tournament tournament) {
        // Null tournaments are ignored. Otherwise the archive ranking screen opens with offset -1
        // and the tournament itself.
        if (tournament == null)
            return;

        Bundle b = new Bundle();
        b.putString("tournamentIDstr", tournament.tourIDstr);
        b.putLong("categoryID", this.categoryID);
        b.putInt("resultType", tournament.resultType);
        b.putBoolean("isFromArchives", true);
        b.putInt("offset", -1);
        b.putSerializable("tournament", tournament);

        getParent().switchContent(SCREEN.RESULT_SCREEN_RANKING, b);
    }


    private void playTournoiFede(String tournamentID, FEDERATION currentFede) {
        // Without a tournament id or federation, no request is sent.
        if (tournamentID == null || currentFede == null)
            return;

        Bundle b = new Bundle();
        b.putString("sessionId", CurrentSession.getSessionID());
        b.putString("federation", currentFede.toString());
        b.putString("tournamentID", tournamentID);

        //conventions
        SharedPreferences pref = getContext().getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);

        // Sends the saved bidding and card convention settings, falling back to 0 and empty
        // strings when none are stored.
        int convention = pref.getInt("convention", 0);
        String conventionFreeProfileValue = pref.getString("conventionFreeProfile", "");
        int cardsConventionProfil = pref.getInt("cardsConventionProfile", 0);
        String cardsConventionValue = pref.getString("cardsConvValue", "");

        b.putInt("conventionProfil", convention);
        b.putString("conventionValue", conventionFreeProfileValue);
        b.putInt("cardsConventionProfil", cardsConventionProfil);
        b.putString("cardsConventionValue", cardsConventionValue);


        new Communicator<>(false, b, getParent().getHandler(), URL.Url.PLAYTOURNAMENTFEDERATION,
                INTERNAL_MESSAGES.PLAY_TOURNAMENT_FEDERATION, getActivity(),
                new TypeReference<FbResponse<PlayTournamentResponse>>() {
                }).start();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void updateCreditsPE(String msg) {

        // The count is parsed only to choose singular or plural; an unparsable value stays 0 and
        // gives the singular. For example, "1" gives Tournament and "2" gives TournamentsMin.
        int nbTrnmt=0;
        try {
            nbTrnmt = Integer.parseInt(msg);
        } catch (Exception e) {}

        if(mUseDiamonds) {
            // In diamond mode the value is shown as a formatted decimal with a diamond icon. The
            // else branch shows the raw text with a tournament word.
            String msg2 = getString(R.string.votrecredit)+ getString(R.string.FBdeuxpoints)+Utils.getDoubleFormat(Double.valueOf(msg));
            creditsPE.setText(msg2);
            creditsPE.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.diamond24,0);
        }
        else {
            String msg2 = getString(R.string.votrecredit)+getString(R.string.FBdeuxpoints)+msg + getString(R.string.FBespace)+getString(nbTrnmt>1?R.string.TournamentsMin:R.string.Tournament);
            creditsPE.setText(msg2);
        }
    }

    private void updateBGdrawable() {
        // Tablets choose the background by current orientation; phones always use the smartphone
        // image.
        if (isTablette()) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                bg.setImageResource(R.drawable.bg_pe_portrait);
            } else {
                bg.setImageResource(R.drawable.bg_pe_paysage);
            }
        } else {
            bg.setImageResource(R.drawable.bg_pe_smartphone);
        }
    }


    private void ouvrirSiteWeb(String urlWebSite) {
        String url = urlWebSite;
        // For category 11 the result of getToken is appended to the URL. The URL must already
        // carry a query, since the token starts with "&".
        if(categoryID == 11L)
            url += getToken();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        safedk_FederationTrnmtHome_startActivityForResult_d9e0aefaaa4b822a8d9048a177fe68af(this, intent, 42);
    }

    private String getToken() {
        // Builds a Facebook token when the stored profile is a Facebook one, and a pseudo and
        // password token for other profiles. With no profile, nothing is added.
        LocalUserProfile profile = FunBridgeLoginUtils.loadCurrentUserLocalProfile(getContext());
        String tokenJson="";
        if(profile!=null && profile.isFacebookProfile())
            tokenJson = Utils.toJsonStr(new PlayerTokenFacebook(profile.facebookID, profile.facebookToken));
        else if(profile!=null)
            tokenJson = Utils.toJsonStr(new PlayerToken(profile.pseudo, profile.password));

        if(!tokenJson.isEmpty()) {
            try {
                // The JSON token is passed through SimpleCrypto.encrypt and then URL-encoded as
                // UTF-8 into the "ac" parameter.
                return "&ac=" + URLEncoder.encode(SimpleCrypto.encrypt(tokenJson), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private void onBtnBecomeMemberPressed() {
        // FSB, NBF and PBU first show a registration message with a "become member" action. Every
        // other federation opens its website directly.
        switch (currentFederation) {

            case FFB:
                ouvrirSiteFede();
                break;
            case FSB:
                Utils.popupDialog(getActivity(), null, getString(R.string.FSBRegisterMessage), getString(R.string.becomeMember), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ouvrirSiteFede();
                    }
                }, getString(R.string.Close), null);
                break;
            case NBF:
                Utils.popupDialog(getActivity(), null, getString(R.string.NBFRegisterMessage), getString(R.string.becomeMember), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ouvrirSiteFede();
                    }
                }, getString(R.string.Close), null);
                break;
            case AEB:
                ouvrirSiteFede();
                break;
            case DBF:
                ouvrirSiteFede();
                break;
            case EBU:
                ouvrirSiteFede();
                break;
            case FPB:
                ouvrirSiteFede();
                break;
            case TBF:
                ouvrirSiteFede();
                break;
            case PF:
                ouvrirSiteFede();
                break;
            case PBU:
                Utils.popupDialog(getActivity(), null, getString(R.string.PBURegisterMessage), getString(R.string.becomeMember), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ouvrirSiteFede();
                    }
                }, getString(R.string.Close), null);
                break;
            default:
                ouvrirSiteFede();
                break;
        }
    }

    private void ouvrirSiteFede() {
        // The URL comes from the latest summary reply, so before the first reply, or when the
        // reply had none, the button does nothing.
        if(urlSiteFederation!=null)
            ouvrirSiteWeb(urlSiteFederation);
    }

    // Logs the call, then starts the activity only when an intent is given.
    public static void safedk_FederationTrnmtHome_startActivityForResult_d9e0aefaaa4b822a8d9048a177fe68af(FederationTrnmtHome p0, Intent p1, int p2) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/tournaments/federations/FederationTrnmtHome;->startActivityForResult(Landroid/content/Intent;I)V");
        if (p1 == null)
            return;
        p0.startActivityForResult(p1, p2);
    }
}
