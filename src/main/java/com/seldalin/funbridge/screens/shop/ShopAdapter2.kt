/*
 * Feeds a shop RecyclerView from one mixed list, in which ProductStore entries become subscription
 * cards or diamond and deal product cards and plain Int markers become banner rows (already
 * subscribed, discount, section titles). setProductList fills the list and the discount value,
 * getItemViewType reads each entry's view type, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it through the private handle and update helpers. Prices come from
 * StoreUtils and, for introductory offers, from the Android product cached in
 * CacheProductListAndroid. Subscription status is read from CurrentSession at bind time, and every
 * click is forwarded to the OnProductClickListener.
 */
package com.seldalin.funbridge.screens.shop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seldalin.funbridge.R
import com.seldalin.funbridge.cache.CacheProductListAndroid
import com.seldalin.funbridge.cache.CurrentSession
import com.seldalin.funbridge.constants.Constants
import com.seldalin.funbridge.hide
import com.seldalin.funbridge.setAllOnClickListener
import com.seldalin.funbridge.show
import com.seldalin.funbridge.utils.StoreUtils
import com.seldalin.funbridge.utils.TextUtils
import com.seldalin.funbridge.viewutils.text.NexaBoldButton
import com.seldalin.funbridge.webservices.Flag
import com.seldalin.funbridge.webservices.ProductStore
import com.seldalin.funbridge.webservices.StoreType
import com.seldalin.funbridge.webservices.SubscriptionDuration
import com.seldalin.funbridge.webservices.SubscriptionPlan

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * A non-blank mGiftTargetPlayerID puts subscription cards in gift mode: ABO products get the
 * bare-price layout and every subscription button reads Choose instead of the become-premium
 * wording with its disable check.
 */
class ShopAdapter2(val mListener: OnProductClickListener, val mGiftTargetPlayerID: String): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes for rows that are not products; they sit in itemList as Int values and
     * getItemViewType returns them unchanged, so they must not equal any TYPE_PRODUCT_STORE
     * ordinal used as a view type, or onCreateViewHolder would pick the wrong layout.
     */
    companion object {
        const val TYPE_ALREADY_SUB = 48
        const val TYPE_VIEW_DISCOUNT = 49
        const val TYPE_DESC_SUB = 50
        const val TYPE_TITLE_DEAL = 51
        const val TYPE_TITLE_DESC_DIAMOND = 52
    }

    /**
     * Callbacks out of the adapter: onProductClick receives the ProductStore behind a buy or
     * subscribe button, and onDiscountClick fires when the discount banner is tapped.
     */
    interface OnProductClickListener {
        fun onProductClick(product: ProductStore)
        fun onDiscountClick()
    }

    /**
     * Caches the views of holder_shop_product so binding does not repeat findViewById; flag and
     * flagAnchor are always shown or hidden together by handleFlag.
     */
    class ProductViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var flag: TextView = view.findViewById(R.id.holder_product_flag)
        var flagAnchor: View = view.findViewById(R.id.holder_product_flag_anchor)
        var image: ImageView = view.findViewById(R.id.holder_product_image)
        var title: TextView = view.findViewById(R.id.holder_product_name)
        var previousPrice: TextView = view.findViewById(R.id.holder_product_previous_price)
        var price: TextView = view.findViewById(R.id.holder_product_price)
        var button: NexaBoldButton = view.findViewById(R.id.holder_product_button)
    }

    /**
     * Caches the subscription card views; recycler hosts the product's argument list and
     * seeMoreGroup holds the controls that expand or collapse it.
     */
    class SubViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var id: TextView = view.findViewById(R.id.holder_sub_id)
        var flag: TextView = view.findViewById(R.id.holder_sub_flag)
        var flagAnchor: View = view.findViewById(R.id.holder_sub_flag_anchor)
        var crown: ImageView = view.findViewById(R.id.holder_sub_crown)
        var badge: ImageView = view.findViewById(R.id.holder_sub_badge)
        var previousPrice: TextView = view.findViewById(R.id.holder_sub_previous_price)
        var priceAndPeriodicity: TextView = view.findViewById(R.id.holder_sub_price_periodicity)
        var info: TextView = view.findViewById(R.id.holder_sub_price_info)
        var seeMore: TextView = view.findViewById(R.id.holder_sub_see_more)
        var seeMoreIcon: ImageView = view.findViewById(R.id.holder_sub_see_more_icon)
        var seeMoreGroup: Group = view.findViewById(R.id.holder_sub_see_more_group)
        var recycler: RecyclerView = view.findViewById(R.id.holder_sub_recycler)
        var button: NexaBoldButton = view.findViewById(R.id.holder_sub_button)
    }

    class AlreadyPremiumViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var label: TextView = view.findViewById(R.id.view_already_subscribed_label)
    }

    class DiscountViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var label: TextView = view.findViewById(R.id.view_discount_label)
    }

    class DescriptionViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById(R.id.view_shop_title)
        var description: TextView = view.findViewById(R.id.view_shop_desc)
    }

    /**
     * Each entry must be either a ProductStore or an Int view-type marker, since getItemViewType
     * casts anything that is not a ProductStore to Int and would throw a ClassCastException
     * otherwise.
     */
    private val itemList: MutableList<Any> = mutableListOf()
    /**
     * Fraction set by setProductList for the discount banner, e.g. 0.2 is shown as 20%; while it
     * is null the banner label is not written.
     */
    private var mDiamonDiscount: Double? = null

    /**
     * Only the SUBSCRIPTIONS and ABO product types get the subscription card; the three title
     * markers share one title and description layout, and every other view type, including other
     * product types, falls through to the plain product card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType ==  Constants.TYPE_PRODUCT_STORE.SUBSCRIPTIONS.ordinal ||
            viewType ==  Constants.TYPE_PRODUCT_STORE.ABO.ordinal) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.holder_shop_subscription, parent, false)
            SubViewHolder(v)
        } else if (viewType == TYPE_ALREADY_SUB) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.view_already_subscribed, parent, false)
            AlreadyPremiumViewHolder(v)
        }
        else if (viewType == TYPE_VIEW_DISCOUNT) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.view_sub_discount, parent, false)
            DiscountViewHolder(v)
        }
        else if (viewType == TYPE_DESC_SUB || viewType == TYPE_TITLE_DEAL || viewType == TYPE_TITLE_DESC_DIAMOND) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.view_shop_title_desc, parent, false)
            DescriptionViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.holder_shop_product, parent, false)
            ProductViewHolder(v)
        }
    }

    /**
     * A ProductStore reports its own type field, so its view type equals a TYPE_PRODUCT_STORE
     * ordinal; any other entry is a marker Int returned as-is.
     */
    override fun getItemViewType(position: Int): Int {
        return if (itemList[position] is ProductStore) {
            (itemList[position] as ProductStore).type
        }
        else {
            itemList[position] as Int
        }
    }

    /**
     * Dispatches on view type and element class: subscription products first, then any other
     * ProductStore, then the Int markers; each holder cast relies on onCreateViewHolder having
     * built the matching holder for the same view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val element = itemList[position]
        // view sub
        if ((getItemViewType(position) == Constants.TYPE_PRODUCT_STORE.SUBSCRIPTIONS.ordinal ||
                    getItemViewType(position) == Constants.TYPE_PRODUCT_STORE.ABO.ordinal) &&
            (element is ProductStore)) {
            val subHolder = holder as SubViewHolder
            subHolder.id.text = (element).productID
            handleFlag(context, element.flag, subHolder.flag, subHolder.flagAnchor)

            // Crown and badge images are set only for PREMIUM and PREMIUM_PLUS; any other plan
            // keeps whatever images the holder already shows.
            if (element.subscriptionPlan == SubscriptionPlan.PREMIUM) {
                subHolder.crown.setImageResource(R.drawable.premium_crown)
                subHolder.badge.setImageResource(R.drawable.premium_badge)
            }
            else if (element.subscriptionPlan == SubscriptionPlan.PREMIUM_PLUS) {
                subHolder.crown.setImageResource(R.drawable.premium_plus_crown)
                subHolder.badge.setImageResource(R.drawable.premium_plus_badge)
            }
            handleSubscriptionPrice(context, element, subHolder)
            // The underline flag is OR-ed into the existing paint flags so other text flags on the
            // view are kept.
            subHolder.seeMore.paintFlags = subHolder.seeMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // A new ProductArgAdapter is attached on each bind, so the argument list starts from
            // that adapter's initial mShowAll state whenever the card is rebound; the label and
            // chevron rotation are then set from that state.
            val list = element.arguments
            val adapter = ProductArgAdapter(list)
            subHolder.recycler.layoutManager = LinearLayoutManager(context)
            subHolder.recycler.adapter = adapter
            if (adapter.mShowAll) {
                subHolder.seeMore.text = context.getString(R.string.seeLess)
                subHolder.seeMoreIcon.rotation = 180f
            }
            else {
                subHolder.seeMore.text = context.getString(R.string.voirPlus)
                subHolder.seeMoreIcon.rotation = 0f
            }
            // Each tap flips the list through switchSize, turns the chevron by another 180 degrees
            // over 250 ms, and swaps the label by comparing its current text with voirPlus, so
            // label and icon stay in step as long as both start from the state set just above.
            subHolder.seeMoreGroup.setAllOnClickListener {
                adapter.switchSize()
                val viewPropertyAnimator = subHolder.seeMoreIcon.animate()
                viewPropertyAnimator.rotationBy(180f)
                viewPropertyAnimator.duration = 250L
                if (subHolder.seeMore.text == context.getString(R.string.voirPlus))
                    subHolder.seeMore.text = context.getString(R.string.seeLess)
                else subHolder.seeMore.text = context.getString(R.string.voirPlus)
            }
            handleSubscriptionButton(element, subHolder.button)
        }
        //view product store
        else if ((element is ProductStore)) {
            val productHolder = holder as ProductViewHolder
            handleFlag(context, element.flag, productHolder.flag, productHolder.flagAnchor)
            handleIcon(element, productHolder.image)
            // The product name is looked up by product ID through StoreUtils and formatted by
            // TextUtils; the price below is red for a special offer and blue for any other flag.
            val string = StoreUtils.getStrProductDescription(element.productID)
            val title: CharSequence = TextUtils.formatProductName(context,string)
            productHolder.title.text = title
            updateProductSubTitle(context, element, productHolder.previousPrice)
            if (element.flag == Flag.SPECIAL_OFFER)
                productHolder.price.setTextColor(ContextCompat.getColor(context, R.color.red700))
            else productHolder.price.setTextColor(ContextCompat.getColor(context, R.color.blue800))
            val formattedPrice = StoreUtils.getStrProductPrice(context,element.productID, false)
            productHolder.price.text = formattedPrice
            // Capitalises only the first character of the buy string, leaving the rest as the
            // resource has it.
            val btnTitle = context.getString(R.string.buy).replaceFirstChar { it.uppercase() }
            productHolder.button.text = btnTitle
            productHolder.button.setOnClickListener {
                mListener.onProductClick(element)
            }
        } else { // view 'already premium user' or view'title and description' or discount
            // Only App Store and website subscriptions get a message; with no subscription or a
            // Google one the label keeps the text it already holds.
            if (getItemViewType(position) == TYPE_ALREADY_SUB) {
                val alreadySubHolder = holder as AlreadyPremiumViewHolder
                if (CurrentSession.getPlayerInfo().subscription != null && CurrentSession.getPlayerInfo().subscription?.storeType != StoreType.GOOGLE) {
                    if (CurrentSession.getPlayerInfo().subscription?.storeType == StoreType.APPLE) {
                        alreadySubHolder.label.text = context.getString(R.string.alreadySubscribedThruAppStore)
                    }
                    else if (CurrentSession.getPlayerInfo().subscription?.storeType == StoreType.WEB) {
                        alreadySubHolder.label.text = context.getString(R.string.alreadySubscribedThruWebsite)
                    }
                }
            }
            else if (getItemViewType(position) == TYPE_VIEW_DISCOUNT) {
                val discountHolder = holder as DiscountViewHolder
                // Premium Plus subscribers see their own discount and everyone else an invitation,
                // both built from the same percentage: 0.15 times 100 formatted with %.0f gives
                // 15, shown as 15%. With a null discount the label is not touched, but tapping the
                // row still reaches onDiscountClick.
                if (CurrentSession.getPlayerInfo().subscription != null && CurrentSession.getPlayerInfo().subscription?.subscriptionPlan == SubscriptionPlan.PREMIUM_PLUS && mDiamonDiscount != null) {
                    val discountFormatted = String.format("%.0f", mDiamonDiscount!! * 100) + "%"
                    discountHolder.label.text = context.getString(R.string.yourPremiumPlusDiscount, discountFormatted)
                } else
                if (mDiamonDiscount != null) {
                    val discountFormatted = String.format("%.0f", mDiamonDiscount!!*100) + "%"
                    discountHolder.label.text = context.getString(R.string.discoverPremiumPlusDiscount, discountFormatted)
                }
                discountHolder.itemView.setOnClickListener {
                    mListener.onDiscountClick()
                }
            }
            else if (getItemViewType(position) == TYPE_DESC_SUB) {
                // The subscription note row shows only the description, the deals row only the
                // title, and the diamond row calls show() on both views.
                val descHolder = holder as DescriptionViewHolder
                descHolder.description.text = context.getString(R.string.subscriptionsNote)
                descHolder.title.hide()
            }
            else if (getItemViewType(position) == TYPE_TITLE_DEAL) {
                val descHolder = holder as DescriptionViewHolder
                descHolder.title.text = context.getString(R.string.BuyDeals)
                descHolder.description.hide()
            }
            else if (getItemViewType(position) == TYPE_TITLE_DESC_DIAMOND) {
                val descHolder = holder as DescriptionViewHolder
                descHolder.title.text = context.getString(R.string.buyDiamonds)
                descHolder.description.text = context.getString(R.string.diamondsDescription)
                descHolder.title.show()
                descHolder.description.show()
            }
        }
    }

    /**
     * Fills the price line of a subscription card in one of three ways: a gifted ABO product shows
     * its bare price and a one-month or one-year label, a product whose first Play offer has more
     * than one pricing phase gets introductory wording plus the later price, and any other product
     * shows price and period. The text starts grey, and the spans or colours set in each case
     * override that.
     */
    @SuppressLint("StringFormatMatches")
    private fun handleSubscriptionPrice(context: Context, product: ProductStore, subHolder: SubViewHolder) {
        val pd = CacheProductListAndroid.getAndroidProduct(product.productID)
        // An introductory period exists when the cached product's first subscription offer lists
        // at least two pricing phases; a missing product, offer list or phase list counts as zero
        // phases and gives false.
        val hasIntroductoryPeriod = if ((pd != null)
            && (pd.subscriptionOfferDetails != null)
            && (pd.subscriptionOfferDetails?.get(0) != null)
            && ((pd.subscriptionOfferDetails?.get(0)
                ?.pricingPhases?.pricingPhaseList?.size ?: 0) > 1)) {
            true
        }
        else false
        subHolder.priceAndPeriodicity.setTextColor(ContextCompat.getColor(context, R.color.neutral400))
        val monthlyPrice = StoreUtils.getStrProductPrice(context,product.productID, false)
        // In gift mode the whole price is 32 dp and blue; previousPrice is reused to show a
        // one-month or one-year label for the four listed product IDs and is hidden for any other
        // ID.
        if (product.type == Constants.TYPE_PRODUCT_STORE.ABO.ordinal && mGiftTargetPlayerID.isNotBlank()) {
            val spannable = SpannableString(monthlyPrice)
            spannable.setSpan(AbsoluteSizeSpan(32, true), 0, monthlyPrice!!.length, 0)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue800)), 0, monthlyPrice.length, 0)
            subHolder.priceAndPeriodicity.text = spannable
            when (product.productID) {
                "com.seldalin.funbridge.product.android.1month" -> {subHolder.previousPrice.text = context.resources.getQuantityString(R.plurals.plural_for_month, 1, 1)
                    subHolder.previousPrice.show()}
                "com.seldalin.funbridge.product.android.1year" -> {subHolder.previousPrice.text = context.resources.getQuantityString(R.plurals.plural_for_year, 1, 1)
                    subHolder.previousPrice.show()}
                "1monthpremiumplus" -> {subHolder.previousPrice.text = context.resources.getQuantityString(R.plurals.plural_for_month, 1, 1)
                    subHolder.previousPrice.show()}
                "1yearpremiumplus" -> {subHolder.previousPrice.text = context.resources.getQuantityString(R.plurals.plural_for_year, 1, 1)
                    subHolder.previousPrice.show()}
                else -> {subHolder.previousPrice.hide()}
            }
        }
        else if (hasIntroductoryPeriod) {
            // Works on the first pricing phase, whose billingPeriod is an ISO 8601 duration: index
            // 1 holds the count digit and index 2 the unit, e.g. P6M gives 6 and M.
            val phase = pd?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)
            var periodString = ""
            var billingCycleCount = 0
            if (phase != null) {
                // A phase repeating over several cycles uses its cycle count, otherwise the digit
                // from the period: billingCycleCount 3 with P1M gives 3, while 1 with P6M gives 6.
                billingCycleCount = if (phase.billingCycleCount>1) {
                    phase.billingCycleCount
                } else phase.billingPeriod[1].digitToInt()
                // Unit M selects month wording; any other unit letter takes the year wording in
                // the else branch.
                if ("${phase.billingPeriod[2]}" == "M") {
                    // A zero price means a free period worded with the first-period plural; a paid
                    // phase with several cycles is shown as pay-as-you-go with the price per unit
                    // for the count, and a single-cycle phase as paid up front for the whole
                    // period.
                    if (phase.priceAmountMicros == 0L) {
                        periodString = context.resources.getQuantityString(R.plurals.plural_first_month, billingCycleCount, billingCycleCount)
                        subHolder.priceAndPeriodicity.text = context.getString(R.string.freePeriod, periodString)
                    }
                    else {
                        if (phase.billingCycleCount>1) {
                            periodString = context.resources.getQuantityString(R.plurals.plural_month, billingCycleCount, billingCycleCount)
                            subHolder.priceAndPeriodicity.text = context.getString(R.string.payAsYouGo, monthlyPrice, context.getString(R.string.month), periodString)
                        } else {
                            periodString = context.resources.getQuantityString(R.plurals.plural_month, billingCycleCount, billingCycleCount)
                            subHolder.priceAndPeriodicity.text = context.getString(R.string.payUpFront, monthlyPrice, periodString)
                        }
                    }
                } else {
                    if (phase.priceAmountMicros == 0L) {
                        periodString = context.resources.getQuantityString(R.plurals.plural_first_year, billingCycleCount, billingCycleCount)
                        subHolder.priceAndPeriodicity.text = context.getString(R.string.freePeriod, periodString)
                    }
                    else {
                        if (phase.billingCycleCount>1) {
                            periodString = context.resources.getQuantityString(R.plurals.plural_year, billingCycleCount, billingCycleCount)
                            subHolder.priceAndPeriodicity.text = context.getString(R.string.payAsYouGo, monthlyPrice, context.getString(R.string.year), periodString)
                        } else {
                            periodString = context.resources.getQuantityString(R.plurals.plural_year, billingCycleCount, billingCycleCount)
                            subHolder.priceAndPeriodicity.text = context.getString(R.string.payUpFront, monthlyPrice, periodString)
                        }
                    }
                }

                // Rebuilds the text as a Spannable and enlarges every case-insensitive match of
                // the price string to 32 dp, so the price stands out wherever the chosen template
                // placed it.
                val stringToUpdate: String = subHolder.priceAndPeriodicity.text.toString()
                val stringSpannable: Spannable = SpannableString(stringToUpdate)
                val pattern: Pattern = Pattern.compile(monthlyPrice.toString(), Pattern.CASE_INSENSITIVE)
                val matcher: Matcher = pattern.matcher(stringToUpdate)
                while (matcher.find()) {
                    stringSpannable.setSpan(AbsoluteSizeSpan(32, true), matcher.start(), matcher.end(), 0)
                }
                subHolder.priceAndPeriodicity.text = stringSpannable
            }
            // The colour is set after the spans, so the whole line turns red while the size span
            // stays.
            subHolder.priceAndPeriodicity.setTextColor(ContextCompat.getColor(context, R.color.red700))
            // The second pricing phase is the regular price after the introduction and exists
            // because hasIntroductoryPeriod required more than one phase; previousPrice is reused
            // to show it as puis, the formatted price and per month or per year, using the same
            // unit-letter check.
            val nextPhase = pd?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(1)
            if (nextPhase != null) {
                val periodicity = if ("${nextPhase.billingPeriod[2]}" == "M") {
                    context.getString(R.string.perMonth)
                }
                else context.getString(R.string.perYear)
                subHolder.previousPrice.text = String.format("%s %s %s", context.getString(R.string.puis), nextPhase.formattedPrice, periodicity)
                subHolder.previousPrice.show()
            }
        }
        else {
            // Regular case: the price is followed by per month for MONTHLY duration or per year
            // for any other duration, and only the leading price characters get the 32 dp size and
            // blue colour.
            val periodicity = if (product.subscriptionDuration == SubscriptionDuration.MONTHLY)
                context.getString(R.string.perMonth)
            else context.getString(R.string.perYear)
            val spannable = SpannableString("$monthlyPrice $periodicity")
            spannable.setSpan(AbsoluteSizeSpan(32, true), 0, monthlyPrice!!.length, 0)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue800)), 0, monthlyPrice.length, 0)
            subHolder.priceAndPeriodicity.text = spannable
            subHolder.priceAndPeriodicity.show()
            subHolder.previousPrice.hide()
            subHolder.info.hide()
        }

    }

    /**
     * Picks an illustration by unit count: deal products (DONNES) use three tiers split at 50 and
     * 400, other products six diamond tiers split at 20, 100, 500, 1000 and 2500. So 250 diamonds
     * gives picto_diamonds_3 and 60 deal units gives picto_deal_2; counts of 0 or below fall into
     * the last tier of either list.
     */
    private fun handleIcon(product: ProductStore, image: ImageView) {
        if (product.type == Constants.TYPE_PRODUCT_STORE.DONNES.ordinal) {
            if (product.nbUnits in 1..50) {
                image.setImageResource(R.drawable.picto_deal_1)
            }
            else if (product.nbUnits in 51..400) {
                image.setImageResource(R.drawable.picto_deal_2)
            }
            else image.setImageResource(R.drawable.picto_deal_3)
        }
        else {
            if (product.nbUnits in 1..20) {
                image.setImageResource(R.drawable.picto_diamonds_1)
            }
            else if (product.nbUnits in 21..100) {
                image.setImageResource(R.drawable.picto_diamonds_2)
            }
            else if (product.nbUnits in 101..500) {
                image.setImageResource(R.drawable.picto_diamonds_3)
            }
            else if (product.nbUnits in 501..1000) {
                image.setImageResource(R.drawable.picto_diamonds_4)
            }
            else if (product.nbUnits in 1001..2500) {
                image.setImageResource(R.drawable.picto_diamonds_5)
            }
            else image.setImageResource(R.drawable.picto_diamonds_6)
        }
    }

    /**
     * In gift mode the button reads Choose and its enabled state and colour are left as they were;
     * otherwise the label follows the plan and the button is disabled and dimmed when the product
     * is the one set to auto-renew or carries MY_OFFER. The listener forwards the product to
     * onProductClick whenever the button is clickable.
     */
    private fun handleSubscriptionButton(product: ProductStore, button: NexaBoldButton) {
        val context = button.context
        if (mGiftTargetPlayerID.isNotBlank()) {
            button.text = context.getString(R.string.Choose)
        }
        else {
            button.text = if (product.subscriptionPlan == SubscriptionPlan.PREMIUM_PLUS)
                context.getString(R.string.becomePremiumPlus)
            else context.getString(R.string.becomePremium)
            // disable the button for the product the player already auto-renews or for his current offer
            val autoRenewProductId = CurrentSession.getPlayerInfo().subscription?.autoRenewProductId
            if ((autoRenewProductId != null && autoRenewProductId == product.productID) || product.flag == Flag.MY_OFFER) {
                button.isEnabled = false
                button.setTextColor(ContextCompat.getColor(context, R.color.neutral100))
            }
            else {
                button.setTextColor(ContextCompat.getColor(context, R.color.White))
                button.isEnabled = true
            }
        }
        if (button.isClickable) {
            button.setOnClickListener {
                mListener.onProductClick(product)
            }
        }
    }

    /**
     * Shows an old, struck-through price when the product names an original product ID, with that
     * price fetched through StoreUtils with its third argument true; a null or empty ID hides the
     * line.
     */
    private fun updateProductSubTitle(context: Context, productStore: ProductStore, subTitle: TextView) {
        if (productStore.originalProductID != null && productStore.originalProductID!!.isNotEmpty()) {
            val formattedPrice = StoreUtils.getStrProductPrice(context,productStore.originalProductID, true)
            val text = context.getString(R.string.insteadOf,formattedPrice)
            val strSpannable = SpannableStringBuilder(text)
            val strikethroughSpan = StrikethroughSpan()
            // The strike starts at the raw template's length minus two, so for a template ending
            // in a two-character placeholder such as %s it begins where the inserted price begins
            // and runs to the end of the text.
            strSpannable.setSpan(strikethroughSpan, context.getString(R.string.insteadOf).length - 2, strSpannable.length, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE)
            subTitle.text = strSpannable
            subTitle.visibility= View.VISIBLE
        } else {
            subTitle.visibility= View.GONE
        }
    }

    /**
     * Styles the ribbon above a card: SPECIAL_OFFER gets the purple gradient, MOST_POPULAR and
     * MY_OFFER the blue background, each with its own text; a null flag hides ribbon and anchor,
     * and any other flag value leaves both as they are.
     */
    private fun handleFlag(context: Context, flag: Flag?, label: TextView, flagAnchor: View) {
        when (flag) {
            null -> {
                if (context.resources.getBoolean(R.bool.isTablette)) {
                    label.hide()
                    flagAnchor.hide()
                }
                else {
                    label.hide()
                    flagAnchor.hide()
                }
            }
            Flag.SPECIAL_OFFER -> {
                label.setBackgroundResource(R.drawable.rectangle_purple_gradient_16_top_rounded)
                label.text = context.getString(R.string.specialOffer)
                label.show()
                flagAnchor.show()
            }
            Flag.MOST_POPULAR -> {
                label.setBackgroundResource(R.drawable.rectangle_blue700_16_top_rounded)
                label.text = context.getString(R.string.mostPopular)
                label.show()
                flagAnchor.show()
            }
            Flag.MY_OFFER -> {
                label.setBackgroundResource(R.drawable.rectangle_blue700_16_top_rounded)
                label.text = context.getString(R.string.myOffer)
                label.show()
                flagAnchor.show()
            }
            else -> {}
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Replaces all rows at once: the discount is stored first so the rebind uses it, the given
     * items are copied into itemList, and notifyDataSetChanged rebinds every visible row.
     */
    fun setProductList(products: MutableList<Any>, diamondDiscount: Double?) {
        mDiamonDiscount = diamondDiscount
        itemList.clear()
        itemList.addAll(products)
        notifyDataSetChanged()
    }
}
