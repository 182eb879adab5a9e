/*
 * Opens the shop from home. It checks that the product categories show and that store/getProducts
 * was called. It also checks that the shared BillingManager's client is not ready under
 * Robolectric and that the shop's list adapter then holds no items.
 */
package com.seldalin.funbridge.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.seldalin.funbridge.AppDriver;
import com.seldalin.funbridge.screens.shop.ShopFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import biling.BillingManager;

/**
 * The shop opened from home: the server lists its products, but Google Play (Play Billing) finds no store
 * here, so no product is offered and nothing can be bought.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private final AppDriver app;

    public ShopTest() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void noProductCanBeBoughtWithoutAStore() throws Exception {
        HomeSteps.newUserAtHome(app);
        app.tap("dashboard_boutique");
        assertTrue(app.describe(), HomeSteps.on(app, ShopFragment.class));
        assertTrue(app.describe(), app.shows("Subscriptions") && app.shows("Deals") && app.shows("Diamonds"));
        assertTrue(app.server.calls().toString(), app.server.calls().contains("store/getProducts"));
        // BillingManager.INSTANCE is shared by the whole process, so its client's state is read
        // directly and not through the screen.
        assertFalse(BillingManager.INSTANCE.getBillingClient().isReady());
        // The recycler's adapter must already be set; a null adapter would end the test with a
        // NullPointerException rather than an assertion failure.
        assertEquals(0, ((RecyclerView) app.find("shop_recycler")).getAdapter().getItemCount());
    }
}
