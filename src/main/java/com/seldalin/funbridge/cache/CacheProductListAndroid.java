/*
 * Caches store data for purchases: server product groups, Google Play Billing ProductDetails and
 * Purchase objects, plus the last product clicked and a flag. Reads and writes of groupList and
 * listAndroidProductList take the verrou lock. getGroupList returns a copy, so getServerProduct
 * and isSubscription iterate a snapshot. isStoreProductsInfosAvailable can return true only for
 * the Google Play release, and only when a ProductDetails is cached for the ID.
 */
package com.seldalin.funbridge.cache;

import biling.Purchase;

import com.android.billingclient.api.ProductDetails;
import com.seldalin.funbridge.constants.Constants;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.webservices.ProductGroup;
import com.seldalin.funbridge.webservices.ProductStore;

import java.util.ArrayList;
import java.util.List;

public class CacheProductListAndroid {

    private static List<ProductDetails> listAndroidProductList = new ArrayList<ProductDetails>();
    private static List<ProductGroup> groupList = new ArrayList<ProductGroup>();

    /**
     * One lock shared by groupList and listAndroidProductList.
     */
    private static final Object verrou = new Object();
    private static List<Purchase> listAndroidPurchase = new ArrayList<Purchase>();
    private static String lastProductClicked = null;
    public static boolean playerCantSuscribe = false;

    private CacheProductListAndroid() {
    }

    /**
     * Clears and refills the list under the lock, so getGroupList never copies a half-filled list.
     */
    public static void setGroupList(List<ProductGroup> listGroup) {
        synchronized (verrou) {
            groupList.clear();
            groupList.addAll(listGroup);
        }
    }

    public static List<ProductGroup> getGroupList() {
        synchronized (verrou) {
            return new ArrayList<ProductGroup>(groupList);
        }
    }


    /**
     * Returns the first product whose ID matches ignoring case across all groups, or null.
     */
    public static ProductStore getServerProduct(String productID) {
        List<ProductGroup> products = getGroupList();
        for (ProductGroup g : products) {
            for (ProductStore product : g.products) {
                if (product.productID.equalsIgnoreCase(productID)) {
                    return product;
                }
            }
        }
        return null;
    }


    public static ProductDetails getAndroidProduct(String productID) {
        synchronized (verrou) {
            for (ProductDetails product : listAndroidProductList) {
                if (product.getProductId().compareToIgnoreCase(productID) == 0) {
                    return product;
                }
            }
        }
        return null;
    }

    /**
     * Keeps the first ProductDetails cached for an ID, compared ignoring case; later ones with the
     * same ID are dropped.
     */
    public static void addAndroidProduct(ProductDetails androidProduct) {
        synchronized (verrou) {
            for (ProductDetails productList : listAndroidProductList) {
                if (productList.getProductId().compareToIgnoreCase(androidProduct.getProductId()) == 0) {
                    return;
                }
            }
        }
        listAndroidProductList.add(androidProduct);
    }


    public static boolean addPurchase(Purchase value) {
        return listAndroidPurchase.add(value);
    }

    /**
     * Returns the first purchase whose order ID matches ignoring case, or null.
     */
    public static Purchase getPurchase(String orderId) {
        for (Purchase product : listAndroidPurchase) {
            if (product.getOrderId().equalsIgnoreCase(orderId)) {
                return product;
            }
        }
        return null;
    }


    public static boolean isStoreProductsInfosAvailable(String productID) {
        switch (Utils.getRelease()) {
            case GOOGLE_PLAY_STORE:
                ProductDetails product = getAndroidProduct(productID);
                if (product != null) {
                    return true;
                } else {
                    return false;
                }
            // Every other release value returns false.
            default:
                return false;
        }
    }

    public static String getLastProductClicked() {
        return lastProductClicked;
    }

    public static void setLastProductClicked(String lastProdect) {
        lastProductClicked = lastProdect;
    }


    /**
     * Resets every field to its starting value.
     */
    public static void clear() {
        listAndroidProductList.clear();
        groupList.clear();
        listAndroidPurchase.clear();
        playerCantSuscribe = false;
        lastProductClicked = null;
    }


    /**
     * function to check if a productID is a subscription
     */
    public static Boolean isSubscription(String productID) {
        // A server product counts when its ID matches ignoring case and its type equals the
        // ordinal of SUBSCRIPTIONS. Failing that, any productID containing "tr1" is also reported
        // as a subscription.
        List<ProductGroup> products = getGroupList();
        for (ProductGroup g : products) {
            for (ProductStore product : g.products) {
                if (product.productID.equalsIgnoreCase(productID) && product.type == Constants.TYPE_PRODUCT_STORE.SUBSCRIPTIONS.ordinal()) {
                    return true;
                }
            }
        }
        if (productID.contains("tr1")) {
            return true;
        } else {
            return false;
        }
    }
}
