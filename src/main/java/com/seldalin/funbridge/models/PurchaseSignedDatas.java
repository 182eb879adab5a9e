/*
 * Serializable pair of a developer payload string and a product id.
 */
package com.seldalin.funbridge.models;

import java.io.Serializable;

public class PurchaseSignedDatas implements Serializable {
    public String developerPayload;
    public String productId;
}
