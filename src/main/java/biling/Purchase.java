/*
 * Copies the fields of a billing-library purchase, plus the gift recipient's id and pseudo, into a
 * Serializable holder. The constructor reads everything once, and the getters only return those
 * copies.
 */
package biling;

import java.io.Serializable;

/**
 * A store purchase as the app keeps it: the fields of the billing library's purchase (which is not
 * Serializable; this one travels in the receipt-check Bundle) plus the gift recipient, "-1" and ""
 * when the purchase is not a gift.
 */
public class Purchase implements Serializable {
    private static final long serialVersionUID = 1L;

    String mOrderId;
    String mSku;
    String mToken;
    String mOriginalJson;
    String mSignature;
    String mPlayerIdGift;
    String mPlayerPseudoGift;

    public Purchase(com.android.billingclient.api.Purchase purchase, String playerIdGift, String playerPseudoGift) {
        mOrderId = purchase.getOrderId();
        // Only the first product id is kept as the sku, so a purchase of several products keeps
        // just its first. A purchase with no products makes get(0) throw.
        mSku = purchase.getProducts().get(0);
        mToken = purchase.getPurchaseToken();
        mOriginalJson = purchase.getOriginalJson();
        mSignature = purchase.getSignature();
        mPlayerIdGift = playerIdGift;
        mPlayerPseudoGift = playerPseudoGift;
    }

    public String getOrderId() { return mOrderId; }
    public String getSku() { return mSku; }
    public String getToken() { return mToken; }
    public String getOriginalJson() { return mOriginalJson; }
    public String getSignature() { return mSignature; }
    public String getPlayerIdGift() { return mPlayerIdGift; }
    public String getPlayerPseudoGift() { return mPlayerPseudoGift; }

    @Override
    public String toString() {
        // Only the raw JSON is printed, never the signature or the gift fields.
        return "Purchase:" + mOriginalJson;
    }
}
