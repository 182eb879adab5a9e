/*
 * Checks that a fresh launch lands on FunBridgeLoginActivity showing FirstLaunchScreenFragment and
 * its register button.
 */
package com.seldalin.funbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldalin.funbridge.screens.login.FirstLaunchScreenFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void newUserReachesTheFirstLaunchScreen() throws Exception {
        app = new AppDriver().launch();
        assertEquals(FunBridgeLoginActivity.class, app.activity().getClass());
        assertTrue(app.describe(), app.describe().contains(FirstLaunchScreenFragment.class.getName()));
        // If the button is missing, the message lists the calls the driver's server received.
        assertTrue(app.server.calls().toString(), app.find("launch_screen_register_btn") != null);
    }
}
