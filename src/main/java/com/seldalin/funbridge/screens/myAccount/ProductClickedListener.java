/*
 * Callback for a tap on a ProductStore item.
 */
package com.seldalin.funbridge.screens.myAccount;

import com.seldalin.funbridge.webservices.ProductStore;

public interface ProductClickedListener {

    void onProductStoreClicked(ProductStore product);

}
