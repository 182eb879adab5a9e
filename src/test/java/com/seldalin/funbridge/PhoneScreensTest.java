/*
 * Walks a new user from the first launch through login, the four registration steps, account
 * creation, home, the menu, the account screen and training. At each screen it requires an empty
 * list from faults(). Each tap relies on the screen the previous step left, so the order of the
 * steps matters. The test creates the driver, and tearDown closes it.
 */
package com.seldalin.funbridge;

import static org.junit.Assert.assertEquals;

import com.seldalin.funbridge.login.LoginSteps;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The screens a user reaches by touch from the start, on a phone of 360 by 740 dp. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreensTest {

    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void eachScreenFromTheStartShowsItsControlsWhereATouchReachesThem() throws Exception {
        app = new AppDriver().launch();
        usable("first launch");
        app.tap("launch_screen_login_btn");
        usable("login");
        // Going back from login returns to the launch screen, where the register button is found.
        app.back();
        app.tap("launch_screen_register_btn");
        usable("register");
        app.tap("launch_create_account_screen_register_with_mail_btn");
        // The wait lets the app run after typing before the screen is checked.
        app.type("launch_create_account_screen_step1_mail_tv", "walk@example.com").waitFor(2500);
        usable("register step 1");
        app.tap("launch_create_account_screen_step1_continue_btn");
        app.type("launch_create_account_screen_step2_password_tv", LoginSteps.PASSWORD).waitFor(1500);
        usable("register step 2");
        app.tap("launch_create_account_screen_step2_continue_btn");
        app.type("launch_create_account_screen_step3_pseudo_tv", "walker").waitFor(2500);
        usable("register step 3");
        app.tap("launch_create_account_screen_step3_validate_btn");
        usable("register step 4");
        app.tap("launch_create_account_screen_step4_submit_btn");
        // Account creation ends with a popup, and the test waits up to 10 s for its button before
        // checking the screen.
        app.until(() -> app.find("popup_create_account_success_lets_go_btn") != null, 10000);
        usable("account created");
        app.tap("popup_create_account_success_lets_go_btn");
        LoginSteps.reachHome(app);
        usable("home");
        app.tap("dashboard_btn_menu");
        usable("menu");
        app.tap("dashboard_sheet_close");
        app.tap("dashboard_avatar");
        usable("my account");
        app.back();
        app.tap("Training");
        usable("training");
    }

    private void usable(String screen) {
        // The failure message carries the screen name and the full description, so a failure shows
        // what was on screen.
        assertEquals(screen + ": " + app.describe(), Collections.emptyList(), app.faults());
    }
}
