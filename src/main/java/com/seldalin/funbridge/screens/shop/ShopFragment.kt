/*
 * Runs the store screen. A main tab row picks a product category, and on the first tab a
 * two-position sub tab switches between monthly and annual subscriptions; both feed one grid
 * RecyclerView through ShopAdapter2. When the view is created, the fragment asks the parent
 * activity for the server product list. The reply comes back as a GET_PRODUCTS message through
 * onHandle and is cached in CacheProductListAndroid. It then sets the tab badges and starts Play
 * Billing product-detail queries, whose results go back to the parent. updateProductList rebuilds
 * mItemList from that cache on every tab change or INTERNAL_REFRESH_IAP message, mixing products
 * with Int markers that the grid stretches across a full row. A product click may pass through
 * mail, opt-in and password dialogs before BillingManager launches the purchase.
 */
package com.seldalin.funbridge.screens.shop

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import biling.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.seldalin.funbridge.FragmentViewBindingDelegate
import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheProductListAndroid
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.constants.Constants.TYPE_PRODUCT_STORE
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES
import com.seldalin.funbridge.constants.SCREEN
import com.seldalin.funbridge.databinding.FragmentShopBinding
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.invisible
import com.seldalin.funbridge.responses.GetProductsResponse
import com.seldalin.funbridge.screens.FunBridgeActivity
import com.seldalin.funbridge.screens.FunBridgeFragment
import com.seldalin.funbridge.screens.MenusActivity
import com.seldalin.funbridge.screens.popups.ChooseMailDialogFragment
import com.seldalin.funbridge.screens.popups.ChoosePasswordDialogFragment
import com.seldalin.funbridge.screens.popups.OptInDialogFragment
import com.seldalin.funbridge.show
import com.seldalin.funbridge.tracking.AppsFlyerManager
import com.seldalin.funbridge.tracking.clevertap.ClevertapManager
import com.seldalin.funbridge.utils.StoreUtils
import com.seldalin.funbridge.utils.Utils
import com.seldalin.funbridge.webservices.ProductStore
import com.seldalin.funbridge.webservices.StoreType
import com.seldalin.funbridge.webservices.SubscriptionDuration

/**
 * Receives parent messages through onHandle only between onResume and onPause, and receives
 * product and discount clicks from the adapter.
 */
class ShopFragment : FunBridgeFragment(), FunBridgeActivity.OnHandleListener, ShopAdapter2.OnProductClickListener
{
    // Reassigned in onConfigurationChanged when the layout is inflated again, so every view access
    // after that goes through the new binding.
    private var binding: FragmentShopBinding by FragmentViewBindingDelegate(FragmentShopBinding::class.java, this)

    // Recreated on every initViews call, so after a configuration change the grid gets a fresh
    // adapter and is filled again only by the next updateProductList.
    private lateinit var mAdapter: ShopAdapter2
    // Half the measured sub tab width minus the dp4 margin, computed after layout. For example, a
    // width of 400 px and a margin of 8 px give 192. It stays 0 until that post runs, and the
    // indicator moves by this amount on each sub tab switch.
    private var mIndicatorWidth: Int = 0

    // Holds ProductStore entries and Int view-type markers in display order. Both span lookups
    // read it while the grid lays out, so it must be assigned by then.
    private lateinit var mItemList: MutableList<Any>

    // Index of the selected main tab, 0 to 2. It decides which markers addViewType inserts, and it
    // is replayed after a configuration change.
    private var mMainTabPosition = 0
    // Selected sub tab. updateProductList keeps only monthly subscriptions for 0 and only annual
    // ones for 1.
    private var mTabPosition = 0
    // Tab to open once the tabs exist. It is set from the "category" argument, and -1 means no
    // jump.
    private var mGotoTab = -1
    // A blank value means an ordinary purchase. A non-blank pair changes the type filter, adds the
    // gift label, drops some markers and is passed to in-app purchase launches.
    private var mGiftTargetPlayerPseudo = ""
    private var mGiftTargetPlayerID = ""
    // Store category used for product filtering and the "store opened" event
    private var mCategory = 6

    // Registers for parent messages here, and onPause unregisters, so replies that arrive while
    // the fragment is paused never reach onHandle.
    override fun onResume()
    {
        super.onResume()
        parent.registerHandleListener(this)
    }

    // Reports the store opening with the current category index. With the default 6, this sends
    // TYPE_PRODUCT_STORE.values()[6]. An index outside the enum throws, and the catch only prints
    // the stack trace when logging is on.
    override fun onStart() {
        super.onStart()
        try {
            sendOpenStoreEvent(Constants.TYPE_PRODUCT_STORE.values()[mCategory])
        } catch (e: Exception) {
            if (Utils.LOGD) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause()
    {
        // Unregisters before super.onPause so that no message is handled during teardown.
        parent.unregisterHandleListener(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // A missing key and a null value both end up as an empty string, which keeps the blank
            // checks elsewhere working.
            mGiftTargetPlayerID = if (bundle.containsKey("giftTargetPlayerId")) {
                bundle.getString("giftTargetPlayerId") ?: ""
            } else {
                ""
            }
            mGiftTargetPlayerPseudo = if (bundle.containsKey("giftTargetPlayerPseudo")) {
                bundle.getString("giftTargetPlayerPseudo") ?: ""
            } else {
                ""
            }
            // Maps the requested category to a tab: DONNES opens tab 1 and DIAMONDS opens tab 2.
            // Any other value, including the default -1, leaves mGotoTab at -1, so the first tab
            // stays selected.
            val category = bundle.getInt("category", -1)
            if (category == Constants.TYPE_PRODUCT_STORE.DONNES.ordinal) {
                mGotoTab = 1
            } else if (category == Constants.TYPE_PRODUCT_STORE.DIAMONDS.ordinal) {
                mGotoTab = 2
            }

            // Removed so that a later onCreate with these same arguments does not force the jump
            // again.
            bundle.remove("category")
        }

        ClevertapManager.tagProductViewed(requireContext())
    }

    // Rebuilds the view hierarchy in place instead of letting the fragment be recreated. Clicking
    // the saved tabs afterwards runs the tab listeners again, which restore the category, the item
    // list, the layout manager and the sub tab indicator.
    override fun onConfigurationChanged(newConfig: Configuration)
    {
        super.onConfigurationChanged(newConfig)
        val root = view as ViewGroup?
        if (root != null) {
            root.removeAllViewsInLayout()
            // Inflates with root as the parent so the layout params resolve, but without
            // attaching. The new view is then added to root by hand.
            binding = FragmentShopBinding.inflate(layoutInflater, root, false)
            global = binding.root
            root.addView(global)
            initViews()
            // Posted so the clicks happen after the new tab layouts are attached and laid out. The
            // isAdded check skips the replay if the fragment was removed in the meantime.
            binding.shopTablayout.post {
                if (isAdded) {
                    binding.shopTablayout.getTabAt(mMainTabPosition)?.view?.performClick()
                    binding.shopIncludeSub.shopSubTablayout.getTabAt(mTabPosition)?.view?.performClick()
                }
            }
        }
    }

    // Only inflates the layout. Views are wired in onViewCreated, and the binding delegate
    // supplies binding.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        global = inflater.inflate(R.layout.fragment_shop, container, false)
        return global
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Wiring comes first, then the server request. updateProductList then fills the grid at
        // once from whatever is already cached, and the GET_PRODUCTS reply later refreshes the
        // cache.
        initViews()
        requestGetProducts()
        updateProductList()
    }

    private fun initViews()
    {
        initRecycler()
        setRecyclerLayoutManager()
        initTabLayout()
        initSubTabLayout()
        // The gift label is shown only when a target pseudo was passed in the arguments.
        if (!mGiftTargetPlayerPseudo.isBlank()) {
            binding.shopFriendName.text = getString(R.string.makeAGiftTo, mGiftTargetPlayerPseudo)
            binding.shopFriendName.show()
        }
    }

    private fun initRecycler()
    {
        mAdapter = ShopAdapter2(this, mGiftTargetPlayerID)
        binding.shopRecycler.adapter = mAdapter
    }

    // Builds a grid whose column count depends on the selected main tab: shop_column_sub for tab 0
    // and shop_column_product otherwise. Int markers span the full row and each product takes one
    // cell. For example, with 3 product columns a header marker fills all 3 cells. The method
    // reads selectedTabPosition, so it must run after a tab change.
    private fun setRecyclerLayoutManager()
    {
        val layoutManager: GridLayoutManager = if (binding.shopTablayout.selectedTabPosition == 0) {
            val tmpLayoutManager = GridLayoutManager(context, resources.getInteger(R.integer.shop_column_sub))
            tmpLayoutManager.spanSizeLookup = object : SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The size guard keeps an empty list from being indexed. Any non-Int entry
                    // counts as a single-cell product.
                    return if (mItemList.size > 0 && mItemList[position] is Int) {
                        resources.getInteger(R.integer.shop_column_sub)
                    } else {
                        1
                    }
                }
            }
            tmpLayoutManager
        } else {
            val tmpLayoutManager = GridLayoutManager(context, resources.getInteger(R.integer.shop_column_product))
            val spanSizeLookup: SpanSizeLookup = object : SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (mItemList.size > 0 && mItemList[position] is Int) {
                        resources.getInteger(R.integer.shop_column_product)
                    } else {
                        1
                    }
                }
            }
            tmpLayoutManager.spanSizeLookup = spanSizeLookup
            tmpLayoutManager
        }
        binding.shopRecycler.layoutManager = layoutManager
    }

    // Selecting and reselecting a tab run the same branch. Reselection matters because
    // performClick on a tab that is already selected, as in the configuration-change replay, only
    // fires onTabReselected.
    private fun initTabLayout()
    {
        binding.shopTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                when (tab.position) {
                    0 -> {
                        mMainTabPosition = 0
                        // The category indexes 6, 0 and 18 index TYPE_PRODUCT_STORE.values(). They
                        // are passed to StoreUtils.getProductTypesDisplayed and to the
                        // store-opened event.
                        mCategory = 6
                        binding.shopIncludeSub.shopSubTablayout.show()
                        handleSubBadge(true)
                    }
                    1 -> {
                        mMainTabPosition = 1
                        mCategory = 0
                        binding.shopIncludeSub.shopSubTablayout.hide()
                        handleSubBadge(false)
                    }
                    else -> {
                        mMainTabPosition = 2
                        mCategory = 18
                        binding.shopIncludeSub.shopSubTablayout.hide()
                        handleSubBadge(false)
                    }
                }
                // The list is rebuilt before the layout manager is swapped, so the new span lookup
                // reads the new list.
                updateProductList()
                setRecyclerLayoutManager()
            }

            override fun onTabUnselected(tab: Tab) {
            }

            override fun onTabReselected(tab: Tab)
            {
                when (tab.position) {
                    0 -> {
                        mMainTabPosition = 0
                        mCategory = 6
                        binding.shopIncludeSub.shopSubTablayout.show()
                        handleSubBadge(true)
                    }
                    1 -> {
                        mMainTabPosition = 1
                        mCategory = 0
                        binding.shopIncludeSub.shopSubTablayout.hide()
                        handleSubBadge(false)
                    }
                    else -> {
                        mMainTabPosition = 2
                        mCategory = 18
                        binding.shopIncludeSub.shopSubTablayout.hide()
                        handleSubBadge(false)
                    }
                }
                updateProductList()
                setRecyclerLayoutManager()
            }
        })
        // Posted so the tabs exist before the one-time jump. Resetting to -1 makes later initViews
        // calls skip it.
        binding.shopTablayout.post {
            if (isAdded && mGotoTab != -1) {
                binding.shopTablayout.getTabAt(mGotoTab)?.view?.performClick()
                mGotoTab = -1
            }
        }
    }

    private fun initSubTabLayout()
    {
        // The dp4 margin is used both for the indicator margins and to shrink its width.
        val margin = requireContext().resources.getDimension(R.dimen.dp4).toInt()
        val tablayout = binding.shopIncludeSub.shopSubTablayout
        tablayout.post {
            if (isAdded) {
                // The indicator is a separate view sized to one half of the sub tab row. It is
                // sized here, after measurement, because measuredWidth is 0 before layout.
                mIndicatorWidth = tablayout.measuredWidth / 2 - margin
                val params = binding.shopIncludeSub.shopSubIndicator.layoutParams as ConstraintLayout.LayoutParams?
                params?.width = mIndicatorWidth
                params?.setMargins(margin, margin, margin, margin)
                binding.shopIncludeSub.shopSubIndicator.layoutParams = params
            }

        }
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: Tab?) {
            }

            override fun onTabReselected(tab: Tab?) {
            }

            // Moves the indicator by a relative offset: plus one width when tab 1 is selected and
            // minus one width otherwise. Its position therefore depends on starting under tab 0
            // and alternating between the two tabs. After the move, the list is filtered again for
            // the chosen duration.
            override fun onTabSelected(tab: Tab?)
            {
                if (tab != null) {
                    mTabPosition = tab.position
                }
                val indicatorWidth = mIndicatorWidth.toFloat()
                if (mTabPosition == 1) {
                    val animator: ViewPropertyAnimator? = binding.shopIncludeSub.shopSubIndicator.animate()
                    if (animator != null) {
                        animator.translationXBy(indicatorWidth)
                        animator.setDuration(250)
                        animator.withEndAction {  }
                    }
                } else {
                    val animator: ViewPropertyAnimator? = binding.shopIncludeSub.shopSubIndicator.animate()
                    if (animator != null) {
                        animator.translationXBy(-indicatorWidth)
                        animator.setDuration(250)
                        animator.withEndAction {  }
                    }
                }
                updateProductList()
            }
        })
    }

    private fun onGetProductsAnswerReceived(products: GetProductsResponse)
    {
        // The cache is written first, because handleSubBadge and every later updateProductList
        // read the group list from it.
        CacheProductListAndroid.setGroupList(products.groupList)
        handleBadges(products)
        // Passing true only shows duration badges if the main tab 0 is currently selected.
        handleSubBadge(true)
        val productIDs: MutableSet<String> = HashSet()
        for (dGroup in products.groupList) {
            for (p in dGroup.products) {
                productIDs.add(p.productID)
                if (p.originalProductID != null && p.originalProductID.isNotEmpty()) {
                    productIDs.add(p.originalProductID)
                }
            }
        }

        // Builds the type filter used for the billing queries from StoreUtils with a fixed
        // argument of -3 and the gift flag. It is separate from the per-tab filter used by
        // updateProductList.
        val productTypesDisplayed: MutableList<TYPE_PRODUCT_STORE> = StoreUtils.getProductTypesDisplayed(-3, !mGiftTargetPlayerID.isBlank())
        val listSKUs: MutableList<String> = ArrayList()
        val listSKUsSubscriptions: MutableList<String> = ArrayList()
        for (tmpProductList in products.groupList) {
            for (tmpProduct in tmpProductList.products) {
                var tmpType: TYPE_PRODUCT_STORE? = null
                try {
                    // Product types that do not match an enum ordinal leave tmpType null, and
                    // those products are skipped instead of failing the whole reply.
                    tmpType = TYPE_PRODUCT_STORE.values()[tmpProduct.type]
                } catch (ignored: Exception) {
                }
                if (tmpType == null) {
                    continue
                }
                if (!productTypesDisplayed.contains(tmpType)) {
                    continue
                }
                // Each ID goes to the subscription list or the in-app list according to
                // StoreUtils.isSubscription. A non-empty originalProductID is classified the same
                // way and queried next to its product.
                if (StoreUtils.isSubscription(tmpProduct.productID)) {
                    listSKUsSubscriptions.add(tmpProduct.productID)
                } else {
                    listSKUs.add(tmpProduct.productID)
                }
                if (tmpProduct.originalProductID != null && tmpProduct.originalProductID.isNotEmpty()) {
                    if (StoreUtils.isSubscription(tmpProduct.originalProductID)) {
                        listSKUsSubscriptions.add(tmpProduct.originalProductID)
                    } else {
                        listSKUs.add(tmpProduct.originalProductID)
                    }
                }
            }
        }
        // When no displayed type matched, no billing query is made and the splash shown by
        // requestGetProducts is left to onHandle to turn off.
        if (listSKUs.isNotEmpty() || listSKUsSubscriptions.isNotEmpty()) {
            requestInventoryGooglePlayStore(listSKUs, listSKUsSubscriptions)
        }
    }

    // Only promo products count. A promo of a given type badges its main tab, with subscriptions
    // and ABO both on tab 0. Badges are only added here and never removed.
    private fun handleBadges(response: GetProductsResponse)
    {
        var hasSubscriptionBadge = false
        var hasDonnesBadge = false
        var hasDiamondsBadge = false
        for (dGroup in response.groupList) {
            for (dStore in dGroup.products) {
                if (dStore.promo) {
                    when {
                        dStore.type == Constants.TYPE_PRODUCT_STORE.DONNES.ordinal -> {
                            hasDonnesBadge = true
                        }
                        dStore.type == Constants.TYPE_PRODUCT_STORE.DIAMONDS.ordinal -> {
                            hasDiamondsBadge = true
                        }
                        ((dStore.type == Constants.TYPE_PRODUCT_STORE.SUBSCRIPTIONS.ordinal) || (dStore.type == Constants.TYPE_PRODUCT_STORE.ABO.ordinal)) -> {
                            hasSubscriptionBadge = true
                        }
                    }
                }
            }
        }
        if (hasSubscriptionBadge) {
            setBadge(binding.shopTablayout.getTabAt(0))
        }
        if (hasDonnesBadge) {
            setBadge(binding.shopTablayout.getTabAt(1))
        }
        if (hasDiamondsBadge) {
            setBadge(binding.shopTablayout.getTabAt(2))
        }
    }

    private fun setBadge(tab: TabLayout.Tab?)
    {
        if (tab != null) {
            val badge = tab.getOrCreateBadge()
            if (badge != null) {
                // The negative dp5 offset pulls the badge toward the tab label, and the badge is
                // drawn in red500.
                badge.horizontalOffset = -resources.getDimension(R.dimen.dp5).toInt()
                badge.backgroundColor = ContextCompat.getColor(requireContext(), R.color.red500)
            }
        }
    }

    // Shows the monthly or annual badge for each promo subscription in the cache, but only while
    // main tab 0 is selected. Otherwise both badges become invisible, which keeps their layout
    // space. Badges that were already shown are not cleared when there is no promo.
    private fun handleSubBadge(canShowBadges: Boolean)
    {
        if (canShowBadges && binding.shopTablayout.selectedTabPosition == 0) {
            for (dGroup in CacheProductListAndroid.getGroupList()) {
                for (dStore in dGroup.products) {
                    if (dStore.promo && ((dStore.type == Constants.TYPE_PRODUCT_STORE.SUBSCRIPTIONS.ordinal) || (dStore.type == Constants.TYPE_PRODUCT_STORE.ABO.ordinal))) {
                        if (dStore.subscriptionDuration === SubscriptionDuration.ANNUAL) {
                            binding.shopIncludeSub.shopSubAnnuallyBadge.show()
                        }
                        if (dStore.subscriptionDuration === SubscriptionDuration.MONTHLY) {
                            binding.shopIncludeSub.shopSubMonthlyBadge.show()
                        }
                    }
                }
            }
        } else {
            binding.shopIncludeSub.shopSubMonthlyBadge.invisible()
            binding.shopIncludeSub.shopSubAnnuallyBadge.invisible()
        }
    }

    private fun updateProductList()
    {
        // Two inputs decide what is shown: the category filter and the gift flag. Subscriptions
        // and ABO products are then narrowed further by the sub tab's duration.
        val typeFilter = StoreUtils.getProductTypesDisplayed(mCategory, !mGiftTargetPlayerID.isBlank())
        val listProductGroups = CacheProductListAndroid.getGroupList()
        mItemList = ArrayList()
        var productGroupDiscount: Double? = null
        for (dGroup in listProductGroups) {
            // The discount is taken from the last group that has a non-null
            // diamondsDiscountPercent. For example, groups with 10.0, null and 20.0 give 20.0.
            if (dGroup.diamondsDiscountPercent != null) {
                productGroupDiscount = dGroup.diamondsDiscountPercent
            }
            for (store in dGroup.products) {
                var productType:TYPE_PRODUCT_STORE? = null
                try {
                    productType = TYPE_PRODUCT_STORE.values()[store.type]
                } catch (_: Exception) {
                }
                if (productType != null && typeFilter.contains(productType)) {
                    if(productType == TYPE_PRODUCT_STORE.SUBSCRIPTIONS || productType == TYPE_PRODUCT_STORE.ABO) {
                        if(mTabPosition == 0 && store.subscriptionDuration == SubscriptionDuration.MONTHLY) {
                            mItemList.add(store)
                        } else if(mTabPosition == 1 && store.subscriptionDuration == SubscriptionDuration.ANNUAL) {
                            mItemList.add(store)
                        }
                    } else {
                        mItemList.add(store)
                    }
                }
            }
        }
        // When nothing matches, the adapter is not updated and keeps the list it showed before.
        if (mItemList.size > 0) {
            addViewType(mItemList, productGroupDiscount)
            mAdapter.setProductList(mItemList, productGroupDiscount)
        }
        // The parent splash is turned off after every rebuild, including the empty case.
        parent.splashOFF()
    }

    // Inserts the header/footer view types of the current main tab into the item list
    private fun addViewType(itemList: MutableList<Any>, discount: Double?)
    {
        when (mMainTabPosition) {
            0 -> {
                val subscription = CurrentSession.getPlayerInfo().subscription
                // Marker 48 is put first only when the player has a subscription whose store type
                // is set and is not GOOGLE.
                if (subscription != null && subscription.storeType != null && subscription.storeType !== StoreType.GOOGLE) {
                    itemList.add(0, 48)
                }
                if (mGiftTargetPlayerID.isBlank()) {
                    // Marker 50 is appended at the end, and only when the purchase is not a gift.
                    itemList.add(50)
                }
            }
            1 -> {
                itemList.add(0, 51)
            }
            2 -> {
                itemList.add(0, 52)
                // Marker 49 is inserted in front of 52, giving [49, 52, products…], but only for a
                // non-gift purchase with a group discount. Otherwise the list starts with 52.
                if (mGiftTargetPlayerID.isBlank() && discount != null) {
                    itemList.add(0, 49)
                }
            }
        }
    }

    // Sends two independent asynchronous queries, one for in-app IDs and one for subscription IDs.
    // Each reply goes separately to parent.onQueryInventory, so the parent gets two callbacks in
    // no set order. A null list produces a query with an empty product list.
    private fun requestInventoryGooglePlayStore(listSKUs: MutableList<String>?, listSKUsSubscriptions: MutableList<String>?)
    {
        // The splash is turned on once for both queries. Turning it off depends on the parent or
        // on later handlers.
        splashON()
        val inapps = mutableListOf<QueryProductDetailsParams.Product>()
        if (listSKUs != null) {
            for (productId in listSKUs) {
                // "inapp" and "subs" are the product type strings of the billing library, and the
                // detail lookup depends on them matching the way each ID was classified.
                val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType("inapp").build()
                inapps.add(product)
            }
        }
        val params =  QueryProductDetailsParams.newBuilder().setProductList(inapps).build()
        BillingManager.billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->

            parent.onQueryInventory(billingResult, productDetailsList)
        }
        val subs = mutableListOf<QueryProductDetailsParams.Product>()
        if (listSKUsSubscriptions != null) {
            for (productId in listSKUsSubscriptions) {
                val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType("subs").build()
                subs.add(product)
            }
        }
        val paramsBuilder = QueryProductDetailsParams.newBuilder().setProductList(subs)
        BillingManager.billingClient.queryProductDetailsAsync(paramsBuilder.build()) { billingResult, productDetailsList ->
            parent.onQueryInventory(billingResult, productDetailsList)
        }
    }

    // Shows the splash and asks the parent for products. The reply comes back later as
    // GET_PRODUCTS through onHandle, and only while the fragment is resumed.
    private fun requestGetProducts()
    {
        splashON()
        val isGift = !mGiftTargetPlayerID.isBlank()
        parent.getProducts(isGift)
    }

    override fun onHandle(msg: Message?)
    {
        // msg.what is read as an INTERNAL_MESSAGES ordinal. A null message throws here, and so
        // does a what outside the enum range.
        val message: INTERNAL_MESSAGES = INTERNAL_MESSAGES.values()[msg!!.what]
        when (message) {
            INTERNAL_MESSAGES.GET_PRODUCTS -> {
                val bundle = msg.data
                // API 33 and above use the typed getSerializable. Older versions cast the result,
                // which gives null on a type mismatch.
                val tmpRsp = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getSerializable("RSP", GetProductsResponse::class.java)
                } else {
                    bundle.getSerializable("RSP") as? GetProductsResponse
                }
                // A reply that is missing or has no group list is ignored, but the splash is still
                // turned off.
                if (tmpRsp?.groupList != null) {
                    onGetProductsAnswerReceived(tmpRsp)
                }
                splashOFF()
            }
            // Rebuilds the grid from the cache without asking the server again.
            INTERNAL_MESSAGES.INTERNAL_REFRESH_IAP -> updateProductList()
            else -> {}
        }
    }

    override fun refreshParentState()
    {
        // Adjusts the menu bar and marks the current screen as BOUTIQUE, but only when the host is
        // a MenusActivity.
        if (parent is MenusActivity) {
            (parent as MenusActivity).run {
                setHamburgerVisible(true)
                setBack(true)
                setBackTextVisible(true)
                setHamburgerBlack(false)
                setHome(true)
                set_currentTab(SCREEN.BOUTIQUE)
            }
        }
    }

    // Checkout tracking runs only when a Play product for this ID is cached. A player with an
    // invalid, fake email first goes through the mail dialog and then the opt-in dialog, plus the
    // password dialog if the password is fake, before buying. Everyone else buys directly.
    override fun onProductClick(product: ProductStore) {
        val storeProduct = CacheProductListAndroid.getAndroidProduct(product.productID)
        val serverProduct = CacheProductListAndroid.getServerProduct(product.productID)
        if(storeProduct != null) {
            AppsFlyerManager.tagInitiatedCheckout(storeProduct, serverProduct, CurrentSession.getPlayerInfo().playerID)
            ClevertapManager.tagProductInitiatedCheckout(requireContext(), storeProduct, serverProduct)
        }

        if (!CurrentSession.getPlayerInfo().mailValid && CurrentSession.getPlayerInfo().isFakeEMail) {
            displayChooseMailPopUp(afterMailChooseBehaviour = {displayOptInPopUp(onSuccessBehaviour = {
                if (CurrentSession.getPlayerInfo().isFakePassword) {
                    displayChoosePasswordPopUp(onSuccessBehaviour = { buyProduct(product) })
                } else {
                    buyProduct(product)
                }
            })})
        } else {
            try {
                // Only IllegalStateException is caught on the direct path; any other failure
                // propagates.
                buyProduct(product)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDiscountClick() {
        // A discount click jumps to the subscriptions tab by clicking it, so the usual tab
        // listener work runs.
        binding.shopTablayout.getTabAt(0)?.view?.performClick()
    }

    // Does nothing when the product is null or no Play product is cached under its ID.
    // Subscriptions launch without gift data, while in-app products carry the gift target ID and
    // pseudo.
    private fun buyProduct(productStore: ProductStore?) {
        productStore?.let { p ->
            CacheProductListAndroid.getAndroidProduct(p.productID)?.let {
                splashON()
                if (it.productType == BillingClient.ProductType.SUBS) {
                    BillingManager.launch(it, null, null)
                } else {
                    BillingManager.launch(it, mGiftTargetPlayerID, mGiftTargetPlayerPseudo)
                }
                try {
                    // Posted to the fragment handler so that recording the last clicked product
                    // and sending the checkout event happen after the launch call. Nothing runs if
                    // handler or parent is null.
                    handler?.post {
                        val selfReference = parent
                        selfReference?.run {
                            val productID = it.productId
                            CacheProductListAndroid.setLastProductClicked(productID)
                            sendInitiatedCheckoutEventToFacebook(it)
                        }
                    }
                } catch (e: Exception) {
                    Log.e(javaClass.name, e.stackTraceToString())
                }

            }
        }
    }

    // Only this first dialog can be dismissed by the user. Its success runnable continues the
    // purchase chain built in onProductClick.
    private fun displayChooseMailPopUp(afterMailChooseBehaviour: Runnable) {
        val fragment = ChooseMailDialogFragment.newInstance()
        fragment.setSuccessBehaviour(afterMailChooseBehaviour)
        fragment.isCancelable = true
        fragment.setTitleText(getString(R.string.dontLooseYourAccount))
        fragment.setMainText(getString(R.string.dontLooseYourAccountMessage))
        fragment.setMainTextVisible(true)
        fragment.setLoginFacebookAvailable(true)

        fragment.show(childFragmentManager, "choose_mail")
    }

    private fun displayOptInPopUp(onSuccessBehaviour: Runnable) {
        val fragment = OptInDialogFragment.newInstance()
        fragment.setSuccessBehaviour(onSuccessBehaviour)
        // Cannot be dismissed, so the chain waits for this dialog's success callback.
        fragment.isCancelable = false
        fragment.show(childFragmentManager, "opt_in_dialog")
    }

    private fun displayChoosePasswordPopUp(onSuccessBehaviour: Runnable) {
        val fragment = ChoosePasswordDialogFragment.newInstance()
        fragment.setSuccessBehaviour(onSuccessBehaviour)
        // Hides the close button and blocks dismissal, so the purchase goes ahead only through the
        // success runnable.
        fragment.setCloseVisible(false)
        fragment.isCancelable = false
        fragment.show(childFragmentManager, "choose_password")
    }

    private fun sendOpenStoreEvent(storeType: TYPE_PRODUCT_STORE) {
        try {
            val activity = parent
            // Sends the event only while the fragment is attached and a parent exists. Any
            // exception is logged instead of crashing onStart.
            if (isAdded && activity != null) {
                activity.sendStoreOpenedEventToFacebook(storeType)
            }
        } catch (e: Exception) {
            Log.e(javaClass.name, e.stackTraceToString())
        }
    }
}
