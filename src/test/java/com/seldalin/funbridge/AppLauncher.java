/*
 * Drives the app from the command line under Robolectric. A driver launches the app, and each step
 * of the "steps" system property is parsed and passed to one driver call. The screen is printed
 * and captured after the start and after each step. One driver serves all the steps in order, and
 * the finally block always closes it, even when a step throws.
 */
package com.seldalin.funbridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program (not a test: its name is outside Surefire's default includes):
 *   mvn -q test -Dtest=AppLauncher -Dsteps="tap:Login;type:email=a@b.c;back;wait:2000"
 * Steps, separated by ';': tap:TEXT_OR_ID, tap?:TEXT_OR_ID (taps it only if a user sees it, e.g. a tip that shows
 * or not as the app's timing goes), type:ID_OR_HINT=TEXT, back, wait:MS, launch (the user starts the app
 * again: open activities are closed, the launcher activity is launched anew). After the start and after
 * each step it prints the current activity, its fragments and the texts shown (with view ids), and saves
 * a PNG screenshot in target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        AppDriver app = new AppDriver();
        try {
            app.launch();
            app.coverActivities();
            show(app, 0, "start");
            // An absent property gives an empty string, which splits into one empty step that is
            // skipped, so only the start is shown.
            String steps = System.getProperty("steps", "");
            int n = 0;
            for (String step : steps.split(";")) {
                step = step.trim();
                if (step.isEmpty()) {
                    continue;
                }
                String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
                if (step.startsWith("tap:")) {
                    app.tap(arg);
                } else if (step.startsWith("tap?:")) {
                    // The tap runs only when find returns a view, so a tip that has not appeared
                    // is passed over without failing the run.
                    if (app.find(arg) != null) {
                        app.tap(arg);
                    }
                } else if (step.startsWith("type:")) {
                    app.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                } else if (step.equals("back")) {
                    app.back();
                } else if (step.equals("launch")) {
                    app.relaunch();
                } else if (step.startsWith("wait:")) {
                    app.waitFor(Long.parseLong(arg));
                } else {
                    // Any other step ends the run, and the steps before it have already been
                    // reported.
                    throw new IllegalArgumentException("unknown step " + step);
                }
                // The counter moves only for steps that ran, so blank entries leave no gaps in the
                // screenshot file names.
                show(app, ++n, step);
            }
        } finally {
            app.close();
        }
    }

    private static void show(AppDriver app, int n, String step) throws Exception {
        System.out.println("== " + n + ": " + step + "\n" + app.describe());
        System.out.println("screenshot: " + app.screenshot("target/screenshots/step-" + n + ".png"));
    }
}
