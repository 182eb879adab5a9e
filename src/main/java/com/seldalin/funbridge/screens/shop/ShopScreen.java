/*
 * Runs the in-app store screen as a fragment. It asks the parent activity for the product
 * catalogue and caches the groups it gets back. It then filters those groups by the current
 * category and hands them to ShopAdapter, and shows or hides the subscription panels from the
 * session's PlayerInfo. Product details come from the release's store library: Google Play billing
 * SKU queries or Amazon PurchasingService product data. A buy click may first pass through mail,
 * opt-in and password dialogs before the store purchase starts. Replies come back in two ways:
 * server and parent replies arrive as Messages in onHandle, and Amazon results arrive on the inner
 * listener, which posts encrypted receipts to the server through Communicator.
 */
package com.seldalin.funbridge.screens.shop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import biling.BillingManager;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.android.material.tabs.TabLayout;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheProductListAndroid;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.constants.SCREEN;
import com.seldalin.funbridge.network.Communicator;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.responses.CheckTransactionReceiptAmazonResponse;
import com.seldalin.funbridge.responses.FbResponse;
import com.seldalin.funbridge.responses.GetProductsResponse;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.seldalin.funbridge.screens.FunBridgeFragment;
import com.seldalin.funbridge.screens.MenusActivity;
import com.seldalin.funbridge.screens.popups.ChooseMailDialogFragment;
import com.seldalin.funbridge.screens.popups.ChoosePasswordDialogFragment;
import com.seldalin.funbridge.screens.popups.OptInDialogFragment;
import com.seldalin.funbridge.utils.SimpleCrypto;
import com.seldalin.funbridge.utils.StoreUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.CheckTransactionAmazonParam;
import com.seldalin.funbridge.webservices.PlayerInfo;
import com.seldalin.funbridge.webservices.ProductGroup;
import com.seldalin.funbridge.webservices.ProductStore;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Receives parent Messages through OnHandleListener while resumed, and buy clicks from ShopAdapter
 * while its listener is set.
 */
public class ShopScreen extends FunBridgeFragment implements FunBridgeActivity.OnHandleListener, ShopAdapter.OnBuyButtonClickedListener {

    private TabLayout tabLayout;
    private TextView titleView;
    private RelativeLayout titleViewLayout;
    private TextView diamondsInfoView;
    private TextView commercialTxt;
    private RecyclerView recyclerView;
    private View advantages;
    private NestedScrollView scrollView;

    private ShopAdapter adapter;

    /**
     * Used both as an ordinal into TYPE_PRODUCT_STORE (see onStart) and as the category key given
     * to StoreUtils. The tab handler sets it to 6, 0 or 18.
     */
    private int category = 6;
    /**
     * Stays -1 unless parseArguments maps category 0 to tab 1 or category 18 to tab 2; initViews
     * then preselects that tab.
     */
    private int shopTab = -1;
    private String dealTitle;
    private String commentedTitle;
    private String diamondsTitle;
    /**
     * A non-null value puts the screen in gift mode. The header views are hidden, product types
     * are requested with the gift flag, and Amazon receipts go to the for-player check.
     */
    private String giftTargetPlayerID;
    private String giftTargetPlayerPseudo;
    /**
     * Recomputed on each product answer: true when at least one product has the SUBSCRIPTIONS
     * ordinal as its type.
     */
    private boolean isSubscriptionsEnable = false;
    /**
     * True when StoreUtils.isSpecialOffer matches any product id in the last answer; it hides the
     * advantages view.
     */
    private boolean containsPromoProduct = false;
    private View subscriptionActivatedView;
    private TextView subscriptionActivatedTextRenewal;
    private TextView subscriptionActivatedTextStore;
    private View subscriptionActivatedBtnManage;
    private View playerCantSuscribeZone;
    private TextView txtEndSubscription;

    public ShopScreen() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // global is the fragment's root view field, inherited from FunBridgeFragment.
        global = inflater.inflate(R.layout.shop_screen, container, false);
        // Order matters. findViewsIn reads category to decide tab visibility, and initViews reads
        // shopTab, so the arguments must be parsed first.
        parseArguments(getArguments());
        findViewsIn(global);
        initViews();

        // Turns the splash on; the catalogue answer comes back later as a GET_PRODUCTS message to
        // onHandle.
        requestGetProducts();

        switch (Utils.getRelease()) {

            // Asks for user data and past purchase updates. Their answers are delivered to the
            // AmazonListener registered in registerListeners.
            case AMAZON:
                PurchasingService.getUserData();
                PurchasingService.getPurchaseUpdates(false);
                break;

            // Renders at once from whatever groups are already cached, before the fresh catalogue
            // answer arrives.
            case GOOGLE_PLAY_STORE:
                updateProductList();
                break;
        }

        return global;
    }

    /**
     * With no Bundle, category becomes -1, shopTab stays -1 and gift mode is off.
     */
    private void parseArguments(Bundle args) {
        if (args != null) {

            // -3 is a sentinel for a missing key. Example: no "category" key gives -3, so category
            // falls back to 6; a value of 18 is kept as 18.
            if (args.getInt("category", -3) != -3)
                category = args.getInt("category");
            else
                category = 6;

            // Example: category 0 gives shopTab 1 and category 18 gives shopTab 2; other values
            // leave shopTab at its current value.
            if (category == 0) {
                shopTab = 1;
            } else if (category == 18) {
                shopTab = 2;
            }

            // Missing keys reset the gift fields to null, so gift mode is on only when the caller
            // passed a target.
            if (args.containsKey("giftTargetPlayerId")) {
                giftTargetPlayerID = args.getString("giftTargetPlayerId");
            } else {
                giftTargetPlayerID = null;
            }

            if (args.containsKey("giftTargetPlayerPseudo")) {
                giftTargetPlayerPseudo = args.getString("giftTargetPlayerPseudo");
            } else {
                giftTargetPlayerPseudo = null;
            }

        } else {
            // With no arguments, onStart later indexes TYPE_PRODUCT_STORE with -1; that call sits
            // inside its try block.
            category = -1;
            giftTargetPlayerID = null;
            giftTargetPlayerPseudo = null;
        }
    }

    private void findViewsIn(View view) {
        subscriptionActivatedView = view.findViewById(R.id.tr_activated_view);
        subscriptionActivatedTextRenewal = view.findViewById(R.id.txt_renewal_in);
        subscriptionActivatedTextStore = view.findViewById(R.id.txt_store_type);
        subscriptionActivatedBtnManage = view.findViewById(R.id.btn_manage);
        playerCantSuscribeZone = view.findViewById(R.id.zone_player_cant_suscribe);
        txtEndSubscription = view.findViewById(R.id.txt_end_subscription);
        commercialTxt = view.findViewById(R.id.commercial_txt);
        advantages = view.findViewById(R.id.advantages);

        recyclerView = view.findViewById(R.id.shop_screen_recycler);
        tabLayout = view.findViewById(R.id.shop_screen_tablayout);
        // The tab row is hidden only when category equals the DONNES_COMMENTEES ordinal.
        if (category == Constants.TYPE_PRODUCT_STORE.DONNES_COMMENTEES.ordinal()) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
        titleView = view.findViewById(R.id.shop_screen_buy_type);
        titleViewLayout = view.findViewById(R.id.shop_screen_buy_type_layout);
        diamondsInfoView = view.findViewById(R.id.shop_screen_diamonds_info);
        scrollView = view.findViewById(R.id.shop_screen_scrollview);

    }

    private void initViews() {
        // Titre de la bannière quand on arrive sur l'écran
        if (CacheProductListAndroid.getGroupList().size() > 0) {
            fetchTitles(CacheProductListAndroid.getGroupList());
        }

        // Always formatted with the GooglePlayStore string, whatever the release.
        TextView cantSuscribeText = playerCantSuscribeZone.findViewById(R.id.text_player_cant_suscribe);
        cantSuscribeText.setText(getString(R.string.storeSubsOnAnotherFBAccount, getString(R.string.GooglePlayStore)));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Disabling nested scrolling lets the list scroll together with the enclosing
        // NestedScrollView rather than on its own.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ShopAdapter();
        recyclerView.setAdapter(adapter);
        // Tabs are told apart by their label, compared case-insensitively with the localized
        // strings. Any label that is neither subscriptions nor deals is handled as the diamonds
        // tab, with category 18.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getText().toString() != null) {
                    // Cliquage sur l'onglet Abonnement
                    if (tab.getText().toString().equalsIgnoreCase(getString(R.string.subscriptions))) {
                        category = 6;
                        titleViewLayout.setVisibility(View.GONE);
                        diamondsInfoView.setVisibility(View.GONE);
                        updateHeaderViews();
                        // Posted so that the scroll to the top runs after the layout pass caused
                        // by the visibility changes above.
                        scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_UP));

                    }
                    // Cliquage sur l'onglet Deals
                    else if (tab.getText().toString().equalsIgnoreCase(getString(R.string.Deals))) {
                        category = 0;
                        // dealTitle stays null until fetchTitles finds a matching group; the
                        // banner is then left unchanged.
                        if (dealTitle != null) {
                            titleView.setText(dealTitle);
                            titleViewLayout.setVisibility(View.VISIBLE);
                        }
                        diamondsInfoView.setVisibility(View.GONE);
                        updateHeaderViews();
                        scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_UP));
                    } // Cliquage sur l'onglet Diamants
                    else {
                        category = 18;
                        if (diamondsTitle != null) {
                            titleView.setText(diamondsTitle);
                            titleViewLayout.setVisibility(View.VISIBLE);
                        }
                        diamondsInfoView.setVisibility(View.VISIBLE);
                        updateHeaderViews();
                        scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_UP));
                    }
                    // Re-filters the cached groups for the category just chosen; no network
                    // request is made.
                    updateProductList();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Selecting tab 1 or 2 fires onTabSelected. That handler re-derives category from the tab
        // label and refreshes the list.
        if (shopTab != -1) {
            TabLayout.Tab tabSelected = tabLayout.getTabAt(shopTab);
            if (tabSelected != null) {
                tabSelected.select();
            }
        }
    }

    @Override
    public void refreshParentState() {
        // The toolbar is configured only when the host is a MenusActivity; other hosts are left
        // untouched.
        if (getParent() instanceof MenusActivity) {
            MenusActivity menusActivity = (MenusActivity) getParent();
            menusActivity.setHamburgerVisible(true);
            menusActivity.setBack(true);
            menusActivity.setHamburgerBlack(true);
            menusActivity.setHome(true);
            menusActivity.setBackTextVisible(false);
            menusActivity.set_currentTab(SCREEN.BOUTIQUE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // A category outside the enum's range makes values()[category] throw. The catch prints
            // the trace only when Utils.LOGD is set, and no event is sent.
            sendOpenStoreEvent(Constants.TYPE_PRODUCT_STORE.values()[category]);
        } catch (Exception e) {
            if (Utils.LOGD) e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister call in onPause, so onHandle only receives messages while
        // this screen is resumed.
        getParent().registerHandleListener(this);
        registerListeners();
        updateHeaderViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        getParent().unregisterHandleListener(this);
        unregisterListeners();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Decides the visibility of the end-date text, the commercial text and the advantages view.
     * Gift mode hides all three. Otherwise, example: category 6 with renewableSubscriptionType 0
     * and a non-zero accountExpirationDate shows the end date and the commercial text, and shows
     * the advantages unless containsPromoProduct is set.
     */
    private void updateHeaderViews() {

        if (giftTargetPlayerID != null) {

            txtEndSubscription.setVisibility(View.GONE);
            commercialTxt.setVisibility(View.GONE);
            advantages.setVisibility(View.GONE);

        } else {
            boolean visibleActivatedSubscription = false;

            // The gift flag is passed as false here, because gift mode already returned through
            // the branch above.
            List<Constants.TYPE_PRODUCT_STORE> types = StoreUtils.getProductTypesDisplayed(category, false);

            if (types.contains(Constants.TYPE_PRODUCT_STORE.SUBSCRIPTIONS) || types.contains(Constants.TYPE_PRODUCT_STORE.ABO)) {

                // A non-zero renewable type marks an active store subscription. The second branch
                // covers a catalogue with subscriptions that this player cannot take.
                if (CurrentSession.getPlayerInfo().renewableSubscriptionType != 0) {

                    visibleActivatedSubscription = true;

                } else if (isSubscriptionsEnable && CacheProductListAndroid.playerCantSuscribe ) {

                    visibleActivatedSubscription = true;
                }
            }

            // Fin de l'abonnement
            boolean visibleEndSubscriptionDate = false;
            PlayerInfo pinfo = CurrentSession.getPlayerInfo();
            // The end date is shown only when no active-subscription panel is expected and an
            // expiration date exists.
            if (!visibleActivatedSubscription && pinfo.accountExpirationDate != 0) {
                visibleEndSubscriptionDate = true;
            }

            txtEndSubscription.setVisibility((visibleEndSubscriptionDate ? View.VISIBLE : View.GONE));
            // The text is filled whenever a date exists, even when the view stays hidden, so it is
            // ready if visibility changes later.
            if (pinfo.accountExpirationDate != 0) {
                DateFormat sdf = DateFormat.getDateInstance(DateFormat.SHORT);
                String date = sdf.format(pinfo.accountExpirationDate);
                txtEndSubscription.setText(Utils.formatInBold(this.getContext(), this.getString(R.string.Unlimiteduntil) + getString(R.string.FBdeuxpointsSecable), date));
            }
            // TXT Décriptif
            boolean visibleAdvantagesSubscription = false;
            if (!visibleActivatedSubscription &&
                    (types.contains(Constants.TYPE_PRODUCT_STORE.ABO) || types.contains(Constants.TYPE_PRODUCT_STORE.SUBSCRIPTIONS))) {
                visibleAdvantagesSubscription = true;
            }

            commercialTxt.setVisibility(visibleAdvantagesSubscription ? View.VISIBLE : View.GONE);
            // Advantages need the same condition as the commercial text, plus the absence of any
            // special-offer product.
            advantages.setVisibility(visibleAdvantagesSubscription && !containsPromoProduct ? View.VISIBLE : View.GONE);

            // Onglets Deals et Diamants
            int nav_id = tabLayout.getSelectedTabPosition();
            // Positions 1 and 2 are the deals and diamonds tabs. They hide the three views
            // whatever was decided above.
            if (nav_id == 1 || nav_id == 2) {
                commercialTxt.setVisibility(View.GONE);
                advantages.setVisibility(View.GONE);
                txtEndSubscription.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the adapter's list from the cache. For each cached group it collects the products
     * whose type is in the displayed types, and copies the group title into a new ProductGroup.
     * Groups left with no matching product are dropped. The ProductStore objects themselves are
     * shared with the cache.
     */
    private void updateProductList() {
        log("update products list ShopScreen");
        List<Constants.TYPE_PRODUCT_STORE> types = StoreUtils.getProductTypesDisplayed(category, giftTargetPlayerID != null);
        List<ProductGroup> groups = CacheProductListAndroid.getGroupList();
        List<ProductGroup> adapterGroup = new ArrayList<>();

        for (ProductGroup group : groups) {
            ProductGroup tmpGroup = null;
            for (ProductStore product : group.products) {
                Constants.TYPE_PRODUCT_STORE typeProduct = null;
                try {
                    // A type outside the enum's range throws; the empty catch leaves typeProduct
                    // null, so that product is skipped.
                    typeProduct = Constants.TYPE_PRODUCT_STORE.values()[product.type];
                } catch (Exception e) {
                }
                if (typeProduct != null && types.contains(typeProduct)) {
                    if (tmpGroup == null) {
                        tmpGroup = new ProductGroup();
                        tmpGroup.products = new ArrayList<>();
                        tmpGroup.title = group.title;
                    }
                    tmpGroup.products.add(product);
                }
            }
            if (tmpGroup != null) {
                adapterGroup.add(tmpGroup);
            }
        }

        adapter.setProductGroupList(adapterGroup);

        // Compte les produits en promo affichés
        int nb_promo = 0;
        for (ProductGroup group : adapterGroup) {
            for (ProductStore product : group.products) {
                // Counts as a promo any displayed product with a non-empty originalProductID.
                // Example: two groups holding one such product each give storePromo 2.
                if (product.originalProductID != null && product.originalProductID.length() > 0)
                    nb_promo++;
            }
        }
        CurrentSession.getPlayerInfo().storePromo = nb_promo;

        // Called last, so the panel choice reflects the list just set. splashOFF closes the splash
        // opened by requestGetProducts or by the inventory query.
        onSubscriptionStateUpdated();
        getParent().splashOFF();
    }

    /**
     * Chooses what fills the body: the active-subscription panel, the cannot-subscribe zone, or
     * the product list. It uses getProductTypesForCategory rather than the displayed types that
     * updateHeaderViews uses.
     */
    private void onSubscriptionStateUpdated() {
        if (giftTargetPlayerID == null) {

            List<Constants.TYPE_PRODUCT_STORE> storeTypes = StoreUtils.getProductTypesForCategory(category, giftTargetPlayerID != null);
            if (storeTypes.contains(Constants.TYPE_PRODUCT_STORE.SUBSCRIPTIONS)) {
                // Example: renewableSubscriptionType 2 shows the renewal date and store name,
                // wires the manage button, and hides both the list and the cannot-subscribe zone.
                if (CurrentSession.getPlayerInfo().renewableSubscriptionType != 0) {
                    String renewText = getString(R.string.renewalDate, Utils.formatDateAvecSlashes(CurrentSession.getPlayerInfo().accountExpirationDate));
                    subscriptionActivatedTextRenewal.setText(renewText);
                    String storeText = getString(R.string.manageSubscriptionTarget, StoreUtils.getStoreNameForType(getContext(), CurrentSession.getPlayerInfo().renewableSubscriptionType));
                    subscriptionActivatedTextStore.setText(storeText);
                    subscriptionActivatedBtnManage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onBtnManageMySubscriptionPressed();
                        }
                    });
                    subscriptionActivatedView.setVisibility(View.VISIBLE);
                    playerCantSuscribeZone.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // When the player cannot subscribe, the list is hidden. For categories 0, 2
                    // and 18 the zone is also hidden, so neither the zone nor the list is visible
                    // in that case.
                    boolean cantSubscribe = isSubscriptionsEnable && CacheProductListAndroid.playerCantSuscribe;
                    subscriptionActivatedView.setVisibility(View.GONE);
                    playerCantSuscribeZone.setVisibility(cantSubscribe ? View.VISIBLE : View.GONE);
                    if (category == 0 || category == 2 || category == 18) {
                        playerCantSuscribeZone.setVisibility(View.GONE);
                    }
                    recyclerView.setVisibility(cantSubscribe ? View.GONE : View.VISIBLE);
                }
            } else {
                // A subscribed player on a category without SUBSCRIPTIONS still gets the active
                // panel in place of the list when DONNES is among the types.
                if (CurrentSession.getPlayerInfo().renewableSubscriptionType != 0) {
                    if (storeTypes.contains(Constants.TYPE_PRODUCT_STORE.DONNES)) {
                        subscriptionActivatedView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        subscriptionActivatedView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    subscriptionActivatedView.setVisibility(View.GONE);
                    playerCantSuscribeZone.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Gift mode always shows the plain list with no subscription panels.
            subscriptionActivatedView.setVisibility(View.GONE);
            playerCantSuscribeZone.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void onBtnManageMySubscriptionPressed() {
        int renewableSubscriptionType = CurrentSession.getPlayerInfo().renewableSubscriptionType;
        // Only types 1, 2 and 3 open a management URL; any other value makes the button do
        // nothing.
        if (renewableSubscriptionType == 1 || renewableSubscriptionType == 2 || renewableSubscriptionType == 3) {
            String url = StoreUtils.getStoreUrlForSubscriptionManaging(renewableSubscriptionType);
            openWebSite(url);
        }
    }

    /**
     * Sends an Amazon receipt to the server for checking. The param is serialized, then encrypted
     * with SimpleCrypto under Utils.getPASSWORD_DEAL(), and sent with the session id.
     * transactionID joins player id, purchase time in milliseconds and SKU with semicolons; for
     * example, player 42, time 1000 and SKU x give "42;1000;x". The reply goes to the parent's
     * handler tagged CHECK_TRANSACTION_RECEIPT_AMAZON.
     */
    private void checkTransactionAmazon(com.amazon.device.iap.model.Receipt purchaseReceipt, UserData userData) {

        Bundle extras = new Bundle();
        CheckTransactionAmazonParam param = new CheckTransactionAmazonParam();
        param.productID = purchaseReceipt.getSku();
        param.receiptPurchaseToken = purchaseReceipt.getReceiptId();
        param.receiptUserID = userData.getUserId();
        param.transactionID = CurrentSession.getPlayerInfo().playerID + ";" + purchaseReceipt.getPurchaseDate().getTime() + ";" + purchaseReceipt.getSku();
        String data = SimpleCrypto.crypt(Utils.serializeObject(param), Utils.getPASSWORD_DEAL());
        extras.putString("sessionId", CurrentSession.getSessionID());
        extras.putString("data", data);
        Communicator<CheckTransactionReceiptAmazonResponse> communicator = new Communicator<CheckTransactionReceiptAmazonResponse>(false, extras, getParent().getHandler(), URL.Url.CHECKTRANSACTIONRECEIPTAMAZON, INTERNAL_MESSAGES.CHECK_TRANSACTION_RECEIPT_AMAZON, this.getActivity(), new TypeReference<FbResponse<CheckTransactionReceiptAmazonResponse>>() {
        });
        communicator.start();
    }

    /**
     * Builds the same encrypted payload as checkTransactionAmazon. It adds the target id, the
     * target pseudo and the product description as plain extras, and calls the for-player
     * endpoint, whose reply is a Boolean.
     */
    private void checkTransactionAmazonPourOffrir(com.amazon.device.iap.model.Receipt purchaseReceipt, UserData userData, String targetPlayerID, String description, String giftTargetPlayerPseudo){

        Bundle extras = new Bundle();
        CheckTransactionAmazonParam param = new CheckTransactionAmazonParam();
        param.productID = purchaseReceipt.getSku();
        param.receiptPurchaseToken = purchaseReceipt.getReceiptId();
        param.receiptUserID = userData.getUserId();
        param.transactionID = CurrentSession.getPlayerInfo().playerID + ";" + purchaseReceipt.getPurchaseDate().getTime() + ";" + purchaseReceipt.getSku();
        String data = SimpleCrypto.crypt(Utils.serializeObject(param), Utils.getPASSWORD_DEAL());
        extras.putString("sessionId", CurrentSession.getSessionID());
        extras.putString("data", data);
        extras.putString("targetPlayerID",targetPlayerID );
        extras.putString("giftTargetPlayerPseudo", giftTargetPlayerPseudo);
        extras.putString("giftTargetDescription", description);
        Communicator<Boolean> communicator = new Communicator<Boolean>(false, extras, getParent().getHandler(), URL.Url.CHECKTRANSACTIONRECEIPTAMAZONFORPLAYER, INTERNAL_MESSAGES.CHECK_TRANSACTION_RECEIPT_AMAZON_FOR_PLAYER, this.getActivity(), new TypeReference<FbResponse<Boolean>>() {
        });
        communicator.start();
    }

    /**
     * A new AmazonListener is created and registered against the application context on each
     * resume. The Google Play release needs no listener here.
     */
    private void registerListeners() {
        switch (Utils.getRelease()) {

            case AMAZON:
                AmazonListener amazonListener = new AmazonListener();
                PurchasingService.registerListener(getActivity().getApplicationContext(), amazonListener);
                break;

            case GOOGLE_PLAY_STORE:
                break;
        }

        //ajout listener click
        adapter.setOnBuyButtonClickedListener(this);
    }

    /**
     * Mirrors the click part of registerListeners.
     */
    private void unregisterListeners() {
        //On enlève le listener sur les click
        adapter.setOnBuyButtonClickedListener(null);
    }

    /**
     * A player whose mail is not valid and whose email is fake goes through a chain of callbacks.
     * The mail dialog runs first; its success runs the opt-in dialog, whose success runs the
     * password dialog for fake passwords, and only the last step buys. Each purchase starts from a
     * success Runnable. Other players buy at once, with IllegalStateException caught and printed.
     * The group argument is not read.
     */
    @Override
    public void onBuyButtonClicked(ProductGroup group, ProductStore product) {
        if (!CurrentSession.getPlayerInfo().mailValid && CurrentSession.getPlayerInfo().isFakeEMail()) {
            displayChooseMailPopUp(new Runnable() {
                @Override
                public void run() {
                    displayOptInPopUp(new Runnable() {
                        @Override
                        public void run() {
                            // On affiche la pop-up "choisir un mot de passe" si l'utilisateur n'en a pas (compte invité).
                            if (CurrentSession.getPlayerInfo().isFakePassword()) {
                                displayChoosePasswordPopUp(new Runnable() {
                                    @Override
                                    public void run() {
                                        buyProduct(product);
                                    }
                                });
                            } else {
                                buyProduct(product);
                            }
                        }
                    });
                }
            });
        } else {
            try {
                buyProduct(product);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This is the only one of the three dialogs that can be cancelled; it also offers the social
     * login option.
     */
    private void displayChooseMailPopUp(Runnable succesBehavior) {
        ChooseMailDialogFragment chooseMailDialog = ChooseMailDialogFragment.newInstance();
        chooseMailDialog.setSuccessBehaviour(succesBehavior);
        chooseMailDialog.setCancelable(true);
        chooseMailDialog.setTitleText(getString(R.string.dontLooseYourAccount));
        chooseMailDialog.setMainText(getString(R.string.dontLooseYourAccountMessage));
        chooseMailDialog.setMainTextVisible(true);
        chooseMailDialog.setLoginFacebookAvailable(true);
        chooseMailDialog.show(getChildFragmentManager(), "choose_mail");
    }

    /**
     * Cannot be dismissed, so the chain continues only through its success behaviour.
     */
    private void displayOptInPopUp(Runnable succesBehavior) {
        OptInDialogFragment optInDialogFragment = OptInDialogFragment.newInstance();
        optInDialogFragment.setSuccessBehaviour(succesBehavior);
        optInDialogFragment.setCancelable(false);
        optInDialogFragment.show(getChildFragmentManager(), "opt_in_dialog");
    }

    /**
     * Not cancellable and without a close button, so the purchase waits on this dialog's success
     * behaviour.
     */
    protected void displayChoosePasswordPopUp(Runnable succesBehaviour) {
        ChoosePasswordDialogFragment choosePasswordDialog = ChoosePasswordDialogFragment.newInstance();
        choosePasswordDialog.setSuccessBehaviour(succesBehaviour);
        choosePasswordDialog.setCloseVisible(false);
        choosePasswordDialog.setCancelable(false);
        choosePasswordDialog.show(getChildFragmentManager(), "choose_password");
    }

    /**
     * Sends the event only when the fragment is attached and has a parent; any exception is
     * swallowed.
     */
    private void sendOpenStoreEvent(Constants.TYPE_PRODUCT_STORE storeType) {
        try {
            FunBridgeActivity activity = getParent();
            if (isAdded() && activity != null) {
                activity.sendStoreOpenedEventToFacebook(storeType);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The gift flag is true only for a non-null, non-empty target id, so an empty string counts as
     * a normal purchase.
     */
    private void requestGetProducts() {
        splashON();
        FunBridgeActivity activity = getParent();
        activity.getProducts(giftTargetPlayerID != null && !giftTargetPlayerID.equals(""));
    }

    /**
     * Handles a fresh catalogue. It caches the groups, refreshes the titles and recomputes both
     * flags. It then asks the release's store for details of the products, and finally updates the
     * subscription panels. The list itself is not rebuilt here; that happens when later store
     * answers trigger updateProductList.
     */
    private void onGetProductsAnswerReceived(GetProductsResponse response) {

        // Stocke la liste des produits dans le cache
        CacheProductListAndroid.setGroupList(response.groupList);

        // Titre de la bannière du shop
        fetchTitles(response.groupList);

        // The set removes duplicates. For example, a promo product and another product that share
        // the same originalProductID add that id only once.
        Set<String> productsList = new HashSet<>();
        isSubscriptionsEnable = false;
        containsPromoProduct = false;

        for (ProductGroup group : response.groupList) {
            for (ProductStore product : group.products) {

                if (product.type == Constants.TYPE_PRODUCT_STORE.SUBSCRIPTIONS.ordinal()) {
                    isSubscriptionsEnable = true;
                }
                if (StoreUtils.isSpecialOffer(product.productID)) {
                    containsPromoProduct = true;
                }
                productsList.add(product.productID);
                // Ajoute l'originalProductID aux produits si c'est une offre promotionnelle
                if (product.originalProductID != null && product.originalProductID.length() > 0) {
                    productsList.add(product.originalProductID);
                }

            }
        }

        // Category -3 is passed here, the same value parseArguments uses as its missing-key
        // sentinel.
        List<Constants.TYPE_PRODUCT_STORE> types = StoreUtils.getProductTypesDisplayed(-3, giftTargetPlayerID != null);

        if (Utils.getRelease() == Constants.RELEASE.GOOGLE_PLAY_STORE) {
            List<String> productsSubs = new ArrayList<>();
            List<String> productsIAP = new ArrayList<>();
            for (ProductGroup group : response.groupList) {
                for (ProductStore product : group.products) {

                    Constants.TYPE_PRODUCT_STORE typeProduct = null;

                    try {
                        typeProduct = Constants.TYPE_PRODUCT_STORE.values()[product.type];
                    } catch (Exception ignored) {

                    }
                    if (typeProduct != null && types.contains(typeProduct)) {
                        // Each id, including its originalProductID when set, is put in the
                        // subscription or one-time list by StoreUtils.isSubscription on that id
                        // alone.
                        if (StoreUtils.isSubscription(product.productID)) {
                            productsSubs.add(product.productID);
                        } else {
                            productsIAP.add(product.productID);
                        }
                        if (product.originalProductID != null && !product.originalProductID.isEmpty()) {
                            if (StoreUtils.isSubscription(product.originalProductID)) {
                                productsSubs.add(product.originalProductID);
                            } else {
                                productsIAP.add(product.originalProductID);
                            }
                        }
                    }
                }
            }
            // The billing queries are skipped when no product of a displayed type was found.
            if (!productsIAP.isEmpty() || !productsSubs.isEmpty()) {
                requestInventoryGooglePlayStore(productsIAP, productsSubs);
            }
        }


        // Amazon gets every catalogue id with no type filter; its answer reaches
        // onProductDataResponse.
        if (Utils.getRelease() == Constants.RELEASE.AMAZON) {
            log("AMAZON IAP : send getProductData (" + productsList + ") ");
            PurchasingService.getProductData(productsList);
        }

        onSubscriptionStateUpdated();
    }

    /**
     * @param msg : message reçu par le handler de la classe
     */
    @Override
    public void onHandle(Message msg) {

        // msg.what is used as an ordinal of INTERNAL_MESSAGES. The three refresh messages only
        // re-filter from the cache and redraw the header; other values are ignored.
        switch (INTERNAL_MESSAGES.values()[msg.what]) {
            case GET_CONTEXT_INFO:
                updateProductList();
                updateHeaderViews();
                break;
            case CHECK_TRANSACTION_RECEIPT_ANDROID3:
                updateProductList();
                updateHeaderViews();
                break;
            case INTERNAL_REFRESH_IAP:
                updateProductList();
                updateHeaderViews();
                break;
            case GET_PRODUCTS:
                getParent().splashOFF();
                log("- - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
                log("GET PRODUCTS handled by ShopScreen");
                log("- - - - - - - - - - - - - - - - - - - - - - - - - - - - -");
                // The catalogue travels in the message Bundle as a Serializable under the key
                // "RSP".
                GetProductsResponse response = (GetProductsResponse) msg.getData().getSerializable("RSP");
                // A missing response or group list leaves the screen as it was, with the splash
                // already turned off.
                if (response != null && response.groupList != null) {
                    onGetProductsAnswerReceived(response);
                }
                break;
        }

    }

    /**
     * Each group is classed by the id of its first product, in this order: "credits" without "tdc"
     * gives the deal title, any id with "tdc" gives the commented title, and "diamonds" gives the
     * diamonds title. Empty groups are skipped, and a later matching group overwrites an earlier
     * title.
     */
    private void fetchTitles(List<ProductGroup> groupList) {
        for (ProductGroup group : groupList) {
            if (group.products.size() > 0) {
                if (group.products.get(0).productID.contains("credits") && !group.products.get(0).productID.contains("tdc")) {
                    dealTitle = group.title;
                } else if (group.products.get(0).productID.contains("tdc")) {
                    commentedTitle = group.title;
                } else if (group.products.get(0).productID.contains("diamonds")) {
                    diamondsTitle = group.title;
                }
            }
        }

        // Titre de la bannière quand on arrive sur l'écran
        int nav_id = tabLayout.getSelectedTabPosition();
        // The banner follows the selected tab position: 0 has no banner, 1 shows the deal title,
        // and 2 shows the diamonds title with its info text.
        if (nav_id == 0) {
            titleViewLayout.setVisibility(View.GONE);
            diamondsInfoView.setVisibility(View.GONE);
        } else if (nav_id == 1) {
            titleView.setText(dealTitle);
            titleViewLayout.setVisibility(View.VISIBLE);
            diamondsInfoView.setVisibility(View.GONE);
        } else if (nav_id == 2) {
            titleView.setText(diamondsTitle);
            titleViewLayout.setVisibility(View.VISIBLE);
            diamondsInfoView.setVisibility(View.VISIBLE);
        }

        // Category 2 replaces whatever the tab branch chose with the commented title.
        if (category == 2) {
            titleView.setText(commentedTitle);
            titleViewLayout.setVisibility(View.VISIBLE);
            diamondsInfoView.setVisibility(View.GONE);
        }
    }

    public void requestInventoryGooglePlayStore(List<String> subList, List<String> subListSubs) {
        // Starts with retry 0 out of a maximum of 5.
        requestInventoryGooglePlayStore(subList, subListSubs, 0, 5);
    }

    /**
     * Sends two asynchronous billing queries, one for one-time ids (INAPP) and one for
     * subscription ids (SUBS). Each non-null result list is handed to the parent's
     * onQueryInventory, and a null list is dropped. The first list must hold one-time ids and the
     * second subscription ids. retryNb and retryMax are not read in this body.
     */
    public void requestInventoryGooglePlayStore(List<String>  subList, List<String>  subListSubs, int retryNb, int retryMax) {
        splashON();
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
        skuDetailsParamsBuilder.setSkusList(subList).setType(BillingClient.SkuType.INAPP);
        BillingManager.INSTANCE.getBillingClient().querySkuDetailsAsync(skuDetailsParamsBuilder.build(),
                (billingResult, skuDetailsList) -> {
                    if (skuDetailsList != null) {
                        getParent().onQueryInventory(billingResult, skuDetailsList);
                    }
                });

        SkuDetailsParams.Builder skuDetailsParamsBuilderSubs = SkuDetailsParams.newBuilder()
                .setSkusList(subListSubs).setType(BillingClient.SkuType.SUBS);
        BillingManager.INSTANCE.getBillingClient().querySkuDetailsAsync(skuDetailsParamsBuilderSubs.build(),
                (billingResult, skuDetailsList) -> {
                    if (skuDetailsList != null) {
                        getParent().onQueryInventory(billingResult, skuDetailsList);
                    }
                });
    }

    /**
     * Does nothing for a null product or for an id with no cached store entry. The Amazon and
     * Google caches are filled by the store answers above.
     */
    private void buyProduct(ProductStore product) {
        if (product == null)
            return;
        switch (Utils.getRelease()) {
            case AMAZON:
                //Amazon specific code
                Product amazonProduct = CacheProductListAndroid.getAmazonProduct(product.productID);
                if (amazonProduct != null) {
                    PurchasingService.purchase(amazonProduct.getSku());
                }
                break;
            case GOOGLE_PLAY_STORE:
                //GooglePlay specific code
                SkuDetails androidProduct = CacheProductListAndroid.getAndroidProduct(product.productID);
                if (androidProduct != null) {
                    launchGooglePlayPurchase(androidProduct);
                }
                break;
        }
    }

    private void launchGooglePlayPurchase(SkuDetails skuDetails) {

        splashON();

        // Subscriptions are launched with no gift target; one-time purchases carry the current
        // gift id and pseudo, which are null outside gift mode.
        if (skuDetails.getType().equals(BillingClient.SkuType.SUBS)) {
            BillingManager.INSTANCE.launch(skuDetails, null, null);
        }else {
            BillingManager.INSTANCE.launch(skuDetails, giftTargetPlayerID, giftTargetPlayerPseudo);
        }

        // The last-clicked SKU and the checkout event are posted to the fragment's handler after
        // the purchase flow is launched. They run only if a handler and a parent exist, and
        // exceptions are swallowed.
        try {

            Handler handler = this.getHandler();
            if (handler != null)
                handler.post(() -> {
                    FunBridgeActivity parent = getParent();
                    if (parent != null) {
                        //Facebook event
                        CacheProductListAndroid.setLastProductClicked(skuDetails == null ? null : skuDetails.getSku());
                        parent.sendInitiatedCheckoutEventToFacebook(skuDetails);

                    }
                });

        } catch (Exception e) {
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // Handler AMAZON
    ////////////////////////////////////////////////////////////////////////////////////
    private class AmazonListener implements PurchasingListener {
        /**
         * The userId and currentMarketplace is stored when it is received since it can be used for various
         * other calls after it has been received.
         */
        private String _currentUserId = null;
        private String _currentMarketplace = null;

        /**
         * {@inheritDoc}
         */
        @Override
        public void onUserDataResponse(final UserDataResponse response) {
            // Only SUCCESSFUL stores the user id and marketplace; FAILED and NOT_SUPPORTED keep
            // the previous values.
            final UserDataResponse.RequestStatus status = response.getRequestStatus();
            log("onGetUserIdResponse:" + response + " requestId:" + response.getRequestId() + " IdRequestStatus:" + response.getRequestStatus());
            switch (status) {
                case SUCCESSFUL:
                    _currentUserId = response.getUserData().getUserId();
                    _currentMarketplace = response.getUserData().getMarketplace();
                    break;
                case FAILED:
                case NOT_SUPPORTED:
                    break;
            }
        }

        @Override
        public void onProductDataResponse(final ProductDataResponse response) {

            log("AMAZON IAB : onProductDataResponse(" + response + ")");
            final ProductDataResponse.RequestStatus status = response.getRequestStatus();
            // These status checks only log. The product map is processed whatever the status.
            if (status.equals(ProductDataResponse.RequestStatus.FAILED)) {
                log("AMAZON IAB : onProductDataResponse : FAILED");
            }
            if (status.equals(ProductDataResponse.RequestStatus.NOT_SUPPORTED)) {
                log("AMAZON IAB : onProductDataResponse : NOT_SUPPORTED");
            }
            if (status.equals(ProductDataResponse.RequestStatus.SUCCESSFUL)) {
                log("AMAZON IAB : onProductDataResponse : SUCCESSFUL");
            }

            final Map<String, Product> productData = response.getProductData();
            for (final String key : productData.keySet()) {
                final Product product = productData.get(key);
                log("AMAZON IAB : Product Data (" + key + " : " + product + ")");
                // Each returned product is added to the Amazon cache that buyProduct reads; the
                // list and header are then redrawn from the cache.
                CacheProductListAndroid.addAmazonProduct(product);
            }
            updateProductList();
            updateHeaderViews();
        }

        @Override
        public void onPurchaseResponse(final PurchaseResponse response) {
            // The logging is wrapped so that an exception while reading the response for logs
            // cannot stop the status switch below.
            try {

                log("onPurchaseResponse:" + response);
                log("PurchaseRequestStatus:" + response.getRequestStatus());
                log("RequestId:" + response.getRequestId());
                if (response.getRequestStatus() == PurchaseResponse.RequestStatus.SUCCESSFUL)
                    log("PurchaseToken:" + response.getReceipt().getReceiptId());
                log("UserId:" + response.getUserData());
                log("SKU:" + response.getReceipt().getSku());
            } catch (Exception e) {
            }

            switch (response.getRequestStatus()) {

                case SUCCESSFUL:
                    // In gift mode the description comes from the cached product, or stays "" when
                    // it is not cached; the receipt then goes to the for-player check.
                    if (giftTargetPlayerID != null && !giftTargetPlayerID.equals("")) {
                        Product amazonProduct = CacheProductListAndroid.getAmazonProduct(response.getReceipt().getSku());
                        String description = "";
                        if (amazonProduct != null) {
                            description = amazonProduct.getDescription();
                        }
                        checkTransactionAmazonPourOffrir(response.getReceipt(), response.getUserData(), giftTargetPlayerID, description, giftTargetPlayerPseudo);
                    } else {
                        checkTransactionAmazon(response.getReceipt(), response.getUserData());
                    }
                    break;

                case ALREADY_PURCHASED:
                    break;

                case INVALID_SKU:
                    break;

                case FAILED:
                    break;

                case NOT_SUPPORTED:
                    break;
            }
        }

        @Override
        public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse response) {
            log("onPurchaseUpdatesResponse : " + response + "   status : " + response.getRequestStatus());
            log(" ---------------------------------------------------------------- ");
            try {
                log("onpurchaseUpdatesResponse:" + response);
                log("PurchaseRequestStatus:" + response.getRequestStatus());
                log("RequestId:" + response.getRequestId());
                if (response.getRequestStatus() == PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL)
                    for (com.amazon.device.iap.model.Receipt receipt : response.getReceipts()) {
                        log("PurchaseToken:" + receipt.getReceiptId());
                        log("SKU:" + receipt.getSku());
                    }
                log("UserId:" + response.getUserData());
                if (giftTargetPlayerID != null) {
                    log("giftTargetPlayerID:" + giftTargetPlayerID);
                }

            } catch (Exception e) {
            }

            switch (response.getRequestStatus()) {

                case SUCCESSFUL:
                    for (com.amazon.device.iap.model.Receipt receipt : response.getReceipts()) {
                        if (giftTargetPlayerID != null && !giftTargetPlayerID.equals("")) {
                            Product amazonProduct = CacheProductListAndroid.getAmazonProduct(receipt.getSku());
                            String description = "";
                            if (amazonProduct != null) {
                                description = amazonProduct.getDescription();
                            }
                            checkTransactionAmazonPourOffrir(receipt, response.getUserData(), giftTargetPlayerID, description, giftTargetPlayerPseudo);
                        } else {
                            checkTransactionAmazon(receipt, response.getUserData());
                        }
                        // Runs once per receipt, after that receipt's check request has been
                        // started.
                        PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
                    }
                    break;
                case NOT_SUPPORTED:
                    break;
                case FAILED:
                    break;

            }
        }
    }

}
