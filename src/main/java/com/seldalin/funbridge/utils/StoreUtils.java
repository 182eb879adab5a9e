package com.seldalin.funbridge.utils;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheProductListAndroid;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.webservices.ProductStore;
import com.seldalin.funbridge.webservices.Subscription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreUtils {

    /**
     * Get the store name for the given store type code
     * @param context Context for i18n
     * @param storeType Store type code
     * @return Store name or '-' if context is null
     */
    public static String getStoreNameForType(Context context, int storeType) {
        // Without a context no localized name can be read, so "-" is returned; any store code
        // other than 1, 2 or 4 maps to the website label.
        if(context != null) {
            switch (storeType) {
                case 1:
                    return context.getString(R.string.iTunes);
                case 2:
                    return context.getString(R.string.GooglePlayStore);
                case 4:
                    return context.getString(R.string.Amazon);
            }
            return context.getString(R.string.ourWebsite);
        }
        return "-";
    }

    /**
     * Get the store url for managing subscription from its type
     * @return url for managing subscription from its type
     */
    public static String getStoreUrlForSubscriptionManaging() {
        Subscription subscription = CurrentSession.getPlayerInfo().subscription;
        // A missing subscription or store type, or any store type not handled below, yields "-".
        if (subscription != null && subscription.storeType != null) {
            switch (subscription.storeType) {
                case GOOGLE:
                    // Without a product ID, the app's store page is opened instead of the
                    // subscription page for that product.
                    if (subscription.productId != null && !subscription.productId.isEmpty()) {
                        return "https://play.google.com/store/account/subscriptions?sku=" + subscription.productId + "&package=com.seldalin.funbridge";
                    } else {
                        return "https://play.google.com/store/apps/details?id=com.seldalin.funbridge";
                    }
                case APPLE:
                    return "https://buy.itunes.apple.com/";
                case WEB:
                    return "https://www.store-website.example";
            }
        }

        return "-";
    }

    /**
     * Get ProductStore displayed for a given categoryId
     * @param categorieID categoryId
     * @param isIntelligentSubsEnabled true if intelligent sub is enable
     * @return List of ProductStore displayed for the given categoryId
     */
    public static List<Constants.TYPE_PRODUCT_STORE> getProductTypesDisplayed(int categorieID, boolean isIntelligentSubsEnabled) {
        return getProductTypesForCategory(categorieID, isIntelligentSubsEnabled);
    }

    public static List<Constants.TYPE_PRODUCT_STORE> getProductTypesForCategory(int categoryID, boolean isIntelligentSubEnabled) {
        List<Constants.TYPE_PRODUCT_STORE> typeProdList = new ArrayList<Constants.TYPE_PRODUCT_STORE>();
        try {
            // Any failure here, such as a category ID outside the enum's index range, is caught
            // below and leaves the list partly filled or empty instead of throwing.
            if (categoryID == -2) { //All products
                typeProdList.addAll(Arrays.asList(Constants.TYPE_PRODUCT_STORE.values()));
            } else if (categoryID == -1) { //All subs
                typeProdList.add(Constants.TYPE_PRODUCT_STORE.ABO);
                typeProdList.add(Constants.TYPE_PRODUCT_STORE.DONNES);
                // With intelligent subscriptions enabled, SUBSCRIPTIONS is left out of the "all
                // subs" list, while category -3 always includes it.
                if (!isIntelligentSubEnabled) {
                    typeProdList.add(Constants.TYPE_PRODUCT_STORE.SUBSCRIPTIONS);
                }
            } else if (categoryID == -3) {
                typeProdList.add(Constants.TYPE_PRODUCT_STORE.ABO);
                typeProdList.add(Constants.TYPE_PRODUCT_STORE.DONNES);
                typeProdList.add(Constants.TYPE_PRODUCT_STORE.SUBSCRIPTIONS);
                typeProdList.add(Constants.TYPE_PRODUCT_STORE.DIAMONDS);
            }  else if (categoryID == 6) {
                // Category 6 also shows the product type at index 1
                typeProdList.add(Constants.TYPE_PRODUCT_STORE.values()[1]);
                // Index 1 is added before the category's own type, so callers see the two types in
                // that order.
                typeProdList.add(Constants.TYPE_PRODUCT_STORE.values()[categoryID]);
            } else {
                // The category ID doubles as the ordinal of TYPE_PRODUCT_STORE, so reordering the
                // enum changes which type every positive category maps to.
                typeProdList.add(Constants.TYPE_PRODUCT_STORE.values()[categoryID]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeProdList;
    }

    /**
     * Check if productID is a subscription product
     * @param productID Product ID
     * @return True if productID is a subscription product
     */
    public static boolean isSubscription(String productID) {
        // Matching is by substring, so any product ID containing "tr1" counts as a subscription,
        // including the monthly and yearly ones checked below.
        return productID != null && (productID.contains("tr1") || productID.equals("test.sample.premiumplus"));
    }


    public static boolean isDiamonds(String productID) {
        return productID != null && productID.contains("diamonds");
    }

    public static boolean isMonthlySub(String productID) {
        return productID != null && productID.contains("tr1month");
    }

    public static boolean isYearlySub(String productID) {
        return productID != null && productID.contains("tr1year");
    }

    public static boolean isMonthlySubPromo(String productID) {
        return productID != null && productID.equals("com.seldalin.funbridge.product.android.tr1monthpremium");
    }

    public static boolean isThreeMonthsPromo(String productID) {
        return productID != null && productID.contains("3monthsoffer");
    }

    /**
     * Get the product price for given product ID
     * @param context Context for i18n
     * @param productID Product ID
     * @param displaySuffix True if we want the suffix (/ month for monthly subscription) to the price
     * @return Product price
     */
    public static String getStrProductPrice(Context context, String productID, boolean displaySuffix) {
        String stringProductPrice = getStrProductPriceBase(productID);

        if (displaySuffix) {
            stringProductPrice += getStrProductPriceSuffix(context, productID);
        }
        return stringProductPrice;
    }

    public static String getStrProductPriceSuffix(Context context, String productID) {
        // Monthly is tested before yearly, so an ID containing both markers gets the per-month
        // suffix.
        return isMonthlySub(productID) || isMonthlySubPromo(productID) ? context.getString(R.string.perMonth) : isYearlySub(productID) ? context.getString(R.string.perYear) : "";
    }

    private static String getStrProductPriceBase(String productID) {
        String stringProductPrice = "-";
        // Only the Google Play release reads the product cache; every other release returns "-".
        switch (Utils.getRelease()) {
            case GOOGLE_PLAY_STORE:
                // A product can either be a one shot product, either a subscription product
                // One shot Product  => ProductDetails != null && ProductDetails.getSubscriptionOfferDetails() == null
                // Subscription Product  => ProductDetails != null && ProductDetails.getSubscriptionOfferDetails() != null
                
                // Get the product using CacheProductListAndroid class (check product not null)
                ProductDetails product = CacheProductListAndroid.getAndroidProduct(productID);
                if (product != null) {
                    // Then check if it is a subscription or one shot product
                    
                    // Check if product is subscription product
                    boolean isSubProduct = product.getProductType().equals(BillingClient.ProductType.SUBS);
                    // For a subscription, only the first phase of the first offer is priced; an
                    // empty offer or phase list makes get(0) throw.
                    if (isSubProduct && product.getSubscriptionOfferDetails() != null) {
                        // Get the formatted price of the 1st pricing phase of the 1st offer
                        stringProductPrice = product.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                        break;
                    }
                    
                    // Check if product is one shot product
                    if(product.getOneTimePurchaseOfferDetails() != null) {
                        stringProductPrice = product.getOneTimePurchaseOfferDetails().getFormattedPrice();
                        break;
                    }
                }
        }
        return stringProductPrice;
    }

    /**
     * Get the product price for given product ID
     * @param store ProductStore
     * @param getStrikethroughPrice True if we want the price of the original product (strikethrough price) and not the real price
     * @return Product price
     */
    public static Float getFloatProductPriceBase(ProductStore store, boolean getStrikethroughPrice) {
        // The strikethrough price comes from originalProductID, the price actually paid from
        // productID.
        String idMatchingACompleteProductStore = getStrikethroughPrice ? store.originalProductID : store.productID;
        // A product can either be a one shot product, either a subscription product
        // One shot Product  => ProductDetails != null && ProductDetails.getSubscriptionOfferDetails() == null
        // Subscription Product  => ProductDetails != null && ProductDetails.getSubscriptionOfferDetails() != null

        // Get the product using CacheProductListAndroid class (check product not null)
        // Products of type 6 are always looked up by their store product ID
        ProductDetails product = (store.type == 6) ? CacheProductListAndroid.getAndroidProduct(store.productID) : CacheProductListAndroid.getAndroidProduct(idMatchingACompleteProductStore);
        if (product != null) {
            // Then check if it is a subscription or one shot product

            // Check if product is subscription product
            boolean isSubProduct = product.getProductType().equals(BillingClient.ProductType.SUBS);
            if (isSubProduct && product.getSubscriptionOfferDetails() != null) {
                // Get the price of the 1st pricing phase of the 1st offer
                return product.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000f;
            }

            // Check if product is one shot product
            if (product.getOneTimePurchaseOfferDetails() != null) {
                return product.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000000f;
            }
        }
        // Null means the product is not in the cache or has neither offer kind, so callers must
        // handle a missing price.
        return null;
    }

    public static Float getFloatProductPriceBase(ProductDetails skuDetails) {
        if (skuDetails != null) {
            // A product can either be a one shot product, either a subscription product
            // One shot Product  => ProductDetails != null && ProductDetails.getSubscriptionOfferDetails() == null
            // Subscription Product  => ProductDetails != null && ProductDetails.getSubscriptionOfferDetails() != null

            // Check if product is subscription product
            boolean isSubProduct = skuDetails.getProductType().equals(BillingClient.ProductType.SUBS);
            if (isSubProduct && skuDetails.getSubscriptionOfferDetails() != null) {
                // Get the price of the 1st pricing phase of the 1st offer
                return skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000f;
            }

            // Check if product is one shot product
            if (skuDetails.getOneTimePurchaseOfferDetails() != null) {
                return skuDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000000f;
            }
        }
        return null;
    }

    public static String getProductCurrency(ProductDetails productDetails) {
        // Unlike the price methods, this does not check the product type and takes the currency of
        // the first phase of the first offer; an empty string means neither offer kind is present.
        if(productDetails.getSubscriptionOfferDetails() != null)
            return productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
        else if (productDetails.getOneTimePurchaseOfferDetails() != null)
            return productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
        else return "";
    }


    /**
     * Get the product description for the given product ID
     * @param productID Product ID
     * @return Product description or '-' if no information is available
     */
    public static String getStrProductDescription(String productID) {
        String description = "-";
        
        switch (Utils.getRelease()) {
            case GOOGLE_PLAY_STORE:
                ProductDetails product = CacheProductListAndroid.getAndroidProduct(productID);
                if (product != null) {
                    // The description is read as the library returns it; "-" remains only when the
                    // product is not cached or the release is not Google Play.
                    description = product.getDescription();
                }
        }
        return description;
    }

    public static void log(String txt) {
        if (Utils.LOGD) {
            Log.d("StoreUtils",txt);
        }
    }
}
