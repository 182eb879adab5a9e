package com.seldalin.funbridge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.seldalin.funbridge.server.FunBridgeServerStub;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Does the host's part for the launcher and the tests: starts the game-server stand-in on 127.0.0.1,
 * points the app's server setting at it, builds the launcher activity of the manifest, runs the main
 * looper while replies come in, follows the activities the app starts, and taps, types and goes back
 * as a user would.
 */
public class AppDriver {

    public final FunBridgeServerStub server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each activity started for a result: {the activity that started it, its intent}. */
    private final java.util.Map<Activity, Object[]> startedBy = new java.util.HashMap<>();

    public AppDriver() throws Exception {
        server = FunBridgeServerStub.start();
        System.setProperty("funbridge.server", server.baseUrl());
        // other players to meet (the launcher's -Dplayers=pseudo,...): accounts with password secret12
        for (String p : System.getProperty("players", "").split(",")) {
            if (!p.trim().isEmpty()) {
                server.createAccount(p.trim(), p.trim() + "@example.com", "secret12");
            }
        }
        keepNetworkLocal();
        startFacebookSdk();
        startFirebase();
        // Frames come at the pace of the main looper's clock, as on a device: an endless animation
        // (e.g. the game's pulsing avatar of the player to move) then no longer keeps idle() busy forever.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // a phone of today: its memory class (256 MB) makes the AndEngine tables load their HD graphics
        Shadows.shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ACTIVITY_SERVICE)).setMemoryClass(256);
    }

    /**
     * Also from the merged manifest (firebase-common's FirebaseInitProvider and the component registrars
     * the firebase libraries declare): the default FirebaseApp, here with placeholder options.
     */
    private static void startFirebase() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        if (!com.google.firebase.FirebaseApp.getApps(ctx).isEmpty()) {
            return;
        }
        android.content.pm.ServiceInfo si = new android.content.pm.ServiceInfo();
        si.packageName = ctx.getPackageName();
        si.name = com.google.firebase.components.ComponentDiscoveryService.class.getName();
        si.metaData = new android.os.Bundle();
        for (String r : new String[] {"com.google.firebase.messaging.FirebaseMessagingRegistrar",
                "com.google.firebase.installations.FirebaseInstallationsRegistrar", "com.google.firebase.datatransport.TransportRegistrar"}) {
            si.metaData.putString("com.google.firebase.components:" + r, "com.google.firebase.components.ComponentRegistrar");
        }
        Shadows.shadowOf(ctx.getPackageManager()).addOrUpdateService(si);
        com.google.firebase.FirebaseApp.initializeApp(ctx, new com.google.firebase.FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setProjectId("funbridge-local").setApiKey("local").build());
    }

    private static java.net.ProxySelector before;

    /**
     * Nothing leaves this machine: a connection to any host but the loopback is sent to a closed local
     * port and fails at once (the libraries' own calls home: Facebook, AppsFlyer, CleverTap, Branch...).
     */
    private static synchronized void keepNetworkLocal() {
        if (before == null) {
            before = java.net.ProxySelector.getDefault();
        }
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public List<java.net.Proxy> select(java.net.URI uri) {
                String h = uri.getHost();
                if (h == null || h.equals("127.0.0.1") || h.equals("localhost")) {
                    return java.util.Collections.singletonList(java.net.Proxy.NO_PROXY);
                }
                return java.util.Collections.singletonList(new java.net.Proxy(java.net.Proxy.Type.HTTP,
                        new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 9)));
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress sa, java.io.IOException e) {
            }
        });
    }

    /**
     * What the device does at app start from the merged manifest (facebook-core's FacebookInitProvider,
     * which Robolectric does not merge): the Facebook SDK is started, here with a placeholder app id, so
     * the app's FacebookSdk.getApplicationContext() calls (tracking/AppsFlyerManager) work.
     */
    private static void startFacebookSdk() {
        if (!com.facebook.FacebookSdk.isInitialized()) {
            com.facebook.FacebookSdk.setApplicationId("0");
            com.facebook.FacebookSdk.setClientToken("0");
            com.facebook.FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        }
    }

    /** Builds the launcher activity named in the manifest and waits for its first screen. */
    @SuppressWarnings("unchecked")
    public AppDriver launch() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        start((Class<? extends Activity>) Class.forName(name), main.setClassName(pkg, name));
        return waitFor(3000);
    }

    private void start(Class<? extends Activity> cls, Intent intent) {
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    public Activity activity() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * The main looper's clock minus real time. The clock keeps pace with the time the app's own timers see
     * (java.util.Timer, other threads), as on a device; see runPaced.
     */
    private long offset = Long.MIN_VALUE;
    /** The real time at which each plain message (a what, no callback) was first seen in the main queue. */
    private final java.util.Map<android.os.Message, Long> seenAt = new java.util.IdentityHashMap<>();
    private Thread watcher;
    private static final java.lang.reflect.Field MESSAGES, LAST, NEXT, CALLBACK, FLAGS;
    private static final java.lang.reflect.Method ENQUEUE;

    static {
        try {
            MESSAGES = android.os.MessageQueue.class.getDeclaredField("mMessages");
            LAST = android.os.MessageQueue.class.getDeclaredField("mLast");
            NEXT = android.os.Message.class.getDeclaredField("next");
            CALLBACK = android.os.Message.class.getDeclaredField("callback");
            FLAGS = android.os.Message.class.getDeclaredField("flags");
            ENQUEUE = android.os.MessageQueue.class.getDeclaredMethod("enqueueMessage", android.os.Message.class, long.class);
            for (java.lang.reflect.AccessibleObject o : new java.lang.reflect.AccessibleObject[] {MESSAGES, LAST, NEXT, CALLBACK, FLAGS, ENQUEUE}) {
                o.setAccessible(true);
            }
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** A message that a handler takes by its what (e.g. the table's tick), posted by any thread (not to the queue's front). */
    private static boolean plain(android.os.Message m) throws ReflectiveOperationException {
        return m.getTarget() != null && CALLBACK.get(m) == null && !m.isAsynchronous() && m.getWhen() != 0;
    }

    /** Notes, every few ms, when each plain message came into the main queue (a timer's thread posts them). */
    private void watch() {
        android.os.MessageQueue q = Looper.getMainLooper().getQueue();
        watcher = new Thread(() -> {
            try {
                while (true) {
                    long now = System.currentTimeMillis();
                    synchronized (q) {
                        synchronized (seenAt) {
                            for (android.os.Message m = (android.os.Message) MESSAGES.get(q); m != null; m = (android.os.Message) NEXT.get(m)) {
                                if (plain(m)) {
                                    seenAt.putIfAbsent(m, now);
                                }
                            }
                        }
                    }
                    Thread.sleep(2);
                }
            } catch (InterruptedException | ReflectiveOperationException e) {
                // closed
            }
        }, "AppDriver clock");
        watcher.setDaemon(true);
        watcher.start();
    }

    /**
     * A plain message posted while the main looper's clock stood behind real time (e.g. ticks that a timer
     * posted while the looper ran other tasks) is due when it came, as on a device: queued ticks then run
     * one after another with the clock moving between them, and what each one started runs in between.
     */
    private void restamp() throws ReflectiveOperationException {
        android.os.MessageQueue q = Looper.getMainLooper().getQueue();
        long now = System.currentTimeMillis();
        synchronized (q) {
            synchronized (seenAt) {
                java.util.Map<android.os.Message, Long> queued = new java.util.IdentityHashMap<>();
                List<android.os.Message> late = new ArrayList<>();
                for (android.os.Message m = (android.os.Message) MESSAGES.get(q); m != null; m = (android.os.Message) NEXT.get(m)) {
                    if (plain(m)) {
                        Long seen = seenAt.get(m);
                        queued.put(m, seen == null ? now : seen);
                        if (queued.get(m) + offset > m.getWhen()) {
                            late.add(m);
                        }
                    }
                }
                seenAt.keySet().retainAll(queued.keySet());
                seenAt.putAll(queued);
                for (android.os.Message m : late) {
                    android.os.Message prev = null;
                    for (android.os.Message c = (android.os.Message) MESSAGES.get(q); c != m; c = (android.os.Message) NEXT.get(c)) {
                        prev = c;
                    }
                    if (prev == null) {
                        MESSAGES.set(q, NEXT.get(m));
                    } else {
                        NEXT.set(prev, NEXT.get(m));
                    }
                    if (LAST.get(q) == m) {
                        LAST.set(q, prev);
                    }
                    NEXT.set(m, null);
                    FLAGS.setInt(m, FLAGS.getInt(m) & ~1); // FLAG_IN_USE: enqueued again below
                    ENQUEUE.invoke(q, m, queued.get(m) + offset);
                }
            }
        }
    }

    /** Runs the main looper's tasks, one at a time in time order, until its clock has caught up with real time. */
    private void runPaced() throws ReflectiveOperationException {
        ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
        offset = Math.max(offset, android.os.SystemClock.uptimeMillis() - System.currentTimeMillis());
        long target = System.currentTimeMillis() + offset;
        while (true) {
            restamp();
            if (!main.isIdle()) {
                main.runOneTask();
                continue;
            }
            long next = main.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > target || next <= android.os.SystemClock.uptimeMillis()) {
                break;
            }
            android.os.SystemClock.setCurrentTimeMillis(next);
        }
        android.os.SystemClock.setCurrentTimeMillis(target);
    }

    /** The permission request last answered. */
    private org.robolectric.shadows.ShadowActivity.PermissionsRequest answered;

    /** The last intent handed to another application (no component of this app). */
    public Intent sentOut;

    /** Runs the main looper for about ms milliseconds of real time (network replies come in meanwhile). */
    @SuppressWarnings("unchecked")
    public AppDriver waitFor(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        if (watcher == null) {
            watch();
        }
        do {
            runPaced();
            for (View root : roots()) {
                computeScroll(root);
            }
            // the user answers the system's permission dialog with "Allow"
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = launched() ? Shadows.shadowOf(activity()).getLastRequestedPermission() : null;
            if (asked != null && asked != answered) {
                answered = asked;
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]); // each PERMISSION_GRANTED (0)
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                org.robolectric.shadows.ShadowActivity.IntentForResult forResult = Shadows.shadowOf(stack.get(i).get()).getNextStartedActivityForResult();
                Intent next = Shadows.shadowOf(stack.get(i).get()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    Class<?> cls = Class.forName(next.getComponent().getClassName());
                    if (Activity.class.isAssignableFrom(cls)) {
                        Activity starter = activity();
                        ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                        start((Class<? extends Activity>) cls, next);
                        if (coverStarted) {
                            cover(below);
                        }
                        if (forResult != null && forResult.intent == next && forResult.requestCode >= 0) {
                            startedBy.put(activity(), new Object[] {starter, next});
                        }
                        end = Math.max(end, System.currentTimeMillis() + 1000);
                    }
                } else if (next != null) {
                    sentOut = next;
                }
            }
            for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
                if (stack.get(i).get().isFinishing()) {
                    ActivityController<? extends Activity> gone = stack.remove(i);
                    if (covered.remove(gone.get())) {
                        gone.destroy();
                        continue;
                    }
                    gone.pause();
                    ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                    boolean back = covered.remove(top.get());
                    if (back) {
                        top.restart();
                    }
                    deliverResult(gone.get());
                    if (back) {
                        top.resume();
                    }
                    gone.stop().destroy();
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        drawFrame();
        return this;
    }

    /**
     * What drawing a frame does on a device and Robolectric, drawing nothing, does not: each view's
     * computeScroll moves what slides (e.g. a pager going to its selected page) at the clock's pace.
     */
    private static void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                computeScroll(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Lets the next frame come (its layout and drawing) if a shown window waits for one, as a device soon does. */
    private void drawFrame() {
        for (View root : roots()) {
            if (root.isLayoutRequested()) {
                ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                return;
            }
        }
    }

    /** Hands a finished activity's result to the activity that started it for one, if that one is still open. */
    private void deliverResult(Activity done) {
        Object[] by = startedBy.remove(done);
        if (by != null && !((Activity) by[0]).isFinishing()) {
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get() == by[0]) {
                    org.robolectric.shadows.ShadowActivity d = Shadows.shadowOf(done);
                    Shadows.shadowOf((Activity) by[0]).receiveResult((Intent) by[1], d.getResultCode(), d.getResultIntent());
                }
            }
        }
    }

    /** True once launch() has built the first activity. */
    public boolean launched() {
        return !stack.isEmpty();
    }

    /** Closes every open activity (as when the app is closed) and launches the launcher activity anew. */
    public AppDriver relaunch() throws Exception {
        closeActivities();
        return launch();
    }

    /** Closes every open activity, newest first, as when the app is closed: their timers and event polls stop. */
    public void closeActivities() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.remove(i);
            startedBy.remove(c.get());
            if (covered.remove(c.get())) {
                c.destroy();
            } else if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    /** Activities paused and stopped while another one covers them (see coverActivities). */
    private final java.util.Set<Activity> covered = new java.util.HashSet<>();
    private boolean coverStarted;

    /**
     * From now on, as on a device, the activities under the one shown are paused and stopped (e.g. the
     * home screen's event poll stops while a game is shown), and started and resumed again once back on top.
     */
    public void coverActivities() {
        coverStarted = true;
        for (int i = 0; i < stack.size() - 1; i++) {
            cover(stack.get(i));
        }
    }

    private void cover(ActivityController<? extends Activity> c) {
        if (covered.add(c.get())) {
            c.pause().stop();
        }
    }

    /** Taps the shown view whose text (or id name) is the given one. */
    public AppDriver tap(String textOrId) throws Exception {
        return tap(textOrId, 1500);
    }

    /** A condition a test waits for. */
    public interface Condition {
        boolean met() throws Exception;
    }

    /** Runs the app until the condition is met or ms have passed; whether it was met. */
    public boolean until(Condition c, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (!c.met()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            waitFor(100);
        }
        return true;
    }

    /**
     * Taps as tap(textOrId), then runs the main looper for settleMs instead of 1500 ms. As a user does: the
     * view is first scrolled into sight if a scrolling container holds it, then a finger touches (down, up)
     * the screen through its window at the view's centre (or, where later views cover that, a part of it
     * they leave free); the view a user would hit there takes the touch. A view no user sees can't be tapped.
     */
    public AppDriver tap(String textOrId, long settleMs) throws Exception {
        return press(textOrId, 0, settleMs);
    }

    /** As tap, with the finger held down holdMs before it is lifted (a long press once past the long-press timeout). */
    public AppDriver press(String textOrId, long holdMs, long settleMs) throws Exception {
        drawFrame();
        View v = find(textOrId);
        if (v == null && touchEntity(textOrId)) {
            return waitFor(settleMs);
        }
        Rect r = v == null ? null : intoSight(v);
        // a user taps a view once it stands still: a touch on a sliding page (e.g. one the pager moves to
        // its selected tab) stops the page and taps nothing
        int[] at = new int[2], was = new int[2];
        for (long end = System.currentTimeMillis() + 2000; r != null && System.currentTimeMillis() < end; r = v == null ? null : intoSight(v)) {
            v.getLocationOnScreen(was);
            waitFor(50);
            v.getLocationOnScreen(at);
            if (java.util.Arrays.equals(at, was)) {
                break;
            }
            v = find(textOrId);
        }
        if (r == null) {
            throw new AssertionError("nothing a user sees to tap named \"" + textOrId + "\" on " + describe());
        }
        int[] p = touchPoint(v, r);
        View root = v.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent m = android.view.MotionEvent.obtain(t, t, action, p[0], p[1], 0);
            root.dispatchTouchEvent(m);
            m.recycle();
            if (action == android.view.MotionEvent.ACTION_DOWN && holdMs > 0) {
                waitFor(holdMs);
            }
        }
        return waitFor(settleMs);
    }

    /**
     * Where a user sees v in its window (window coordinates): it has a size, its parents show it and
     * part of it lies within them and the window; null if no part is seen.
     */
    private static Rect seen(View v) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
            return null;
        }
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getAlpha() == 0) {
                return null;
            }
        }
        Rect r = new Rect();
        return v.getGlobalVisibleRect(r) && !r.isEmpty() ? r : null;
    }

    /** Whether v lies in a scrolling container that can bring it into sight. */
    private static boolean scrollable(View v) {
        for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof android.widget.ScrollView || p instanceof android.widget.HorizontalScrollView
                    || p instanceof androidx.core.widget.NestedScrollView || p instanceof androidx.recyclerview.widget.RecyclerView
                    || p instanceof android.widget.AbsListView) {
                return true;
            }
        }
        return false;
    }

    /** Scrolls v into sight as a user would (if a scrolling container holds it); where it is then seen, or null. */
    private Rect intoSight(View v) throws Exception {
        Rect r = seen(v);
        if ((r == null || r.width() < v.getWidth() || r.height() < v.getHeight()) && v.isShown() && v.getWidth() > 0
                && v.getHeight() > 0 && scrollable(v)) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            r = seen(v);
        }
        return r;
    }

    /**
     * The point of r (v's seen part) a finger touches: its centre, or else a point of v (as drawn: moved,
     * turned or scaled) that no view drawn later covers.
     */
    private static int[] touchPoint(View v, Rect r) {
        float[] from = {0.5f, 0.4f, 0.6f, 0.3f, 0.7f, 0.2f, 0.8f, 0.1f, 0.9f, 0.03f, 0.97f};
        for (float fx : from) {
            for (float fy : from) {
                int x = r.left + (int) (r.width() * fx);
                int y = r.top + (int) (r.height() * fy);
                if (hits(v, x, y) && !covered(v, x, y)) {
                    return new int[] {x, y};
                }
            }
        }
        return new int[] {r.centerX(), r.centerY()};
    }

    /** Whether (x, y) of the window lies on v as drawn (its parents' scrolling and each one's move, turn, scale). */
    private static boolean hits(View v, float x, float y) {
        List<View> path = new ArrayList<>();
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            path.add(0, p);
        }
        float[] at = {x, y};
        for (View c : path) {
            View parent = (View) c.getParent();
            at[0] += parent.getScrollX() - c.getLeft();
            at[1] += parent.getScrollY() - c.getTop();
            if (!c.getMatrix().isIdentity()) {
                android.graphics.Matrix inverse = new android.graphics.Matrix();
                c.getMatrix().invert(inverse);
                inverse.mapPoints(at);
            }
        }
        return at[0] >= 0 && at[1] >= 0 && at[0] < v.getWidth() && at[1] < v.getHeight();
    }

    /** Whether a view drawn after v or after one of its parents is seen at (x, y) of the window. */
    private static boolean covered(View v, int x, int y) {
        return cover(v, x, y) != null;
    }

    /** The view drawn after v or after one of its parents that is seen at (x, y) of the window, or null. */
    private static View cover(View v, int x, int y) {
        for (View p = v; p.getParent() instanceof ViewGroup; p = (View) p.getParent()) {
            ViewGroup g = (ViewGroup) p.getParent();
            for (int i = g.getChildCount() - 1; i >= 0 && g.getChildAt(i) != p; i--) {
                View o = g.getChildAt(i);
                if (seen(o) != null && hits(o, x, y)) {
                    return o;
                }
            }
        }
        return null;
    }

    /** Whether a view over a control (not one of a bottom sheet) takes a touch at (x, y): it or a view in it that lies there is clickable. */
    private static boolean takesTouch(View o, int x, int y) {
        if (o == null || inSheet(o) || seen(o) == null || !hits(o, x, y)) {
            return false;
        }
        if (o.isClickable() || o.isLongClickable()) {
            return true;
        }
        for (int i = 0; o instanceof ViewGroup && i < ((ViewGroup) o).getChildCount(); i++) {
            if (takesTouch(((ViewGroup) o).getChildAt(i), x, y)) {
                return true;
            }
        }
        return false;
    }

    /** Whether v lies in a bottom sheet, which its behaviour slides out of the window or over the screen. */
    private static boolean inSheet(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getLayoutParams() instanceof androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
                    && ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) p.getLayoutParams()).getBehavior()
                    instanceof com.google.android.material.bottomsheet.BottomSheetBehavior) {
                return true;
            }
        }
        return false;
    }

    /**
     * The controls of the current screen a user can't use: a shown view that takes a tap, or a text, that is
     * 0 px (a button whose content is all hidden shows nothing: not counted), lies (in part) outside its window
     * where nothing scrolls it in (a bottom sheet or code slides it out), or that a touch at each of its points
     * gives to a view drawn over it that takes it. One line each: id or text, what is wrong, its place.
     */
    public List<String> faults() {
        drawFrame();
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            faults(root, root, out);
        }
        return out;
    }

    private static void faults(View v, View root, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (v.isClickable() || v instanceof EditText || (text != null && text.toString().trim().length() > 0)) {
            String name = (idName(v) != null ? idName(v) : text != null ? "\"" + text + "\"" : v.getClass().getSimpleName());
            Rect r = seen(v);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            String place = " at " + at[0] + "," + at[1] + " size " + v.getWidth() + "x" + v.getHeight();
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                if (!(v instanceof ViewGroup) || shownChild((ViewGroup) v)) {
                    out.add(name + ": 0 px" + place);
                }
            } else if (!scrollable(v) && !inSheet(v) && !moved(v) && (r == null || at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > root.getWidth()
                    || at[1] + v.getHeight() > root.getHeight())) {
                out.add(name + ": off the screen" + place);
            } else if (r != null && v.isClickable()) {
                int[] p = touchPoint(v, r);
                if (takesTouch(cover(v, p[0], p[1]), p[0], p[1])) {
                    out.add(name + ": covered, a touch does not reach it" + place);
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                faults(((ViewGroup) v).getChildAt(i), root, out);
            }
        }
    }

    /**
     * Whether code moves, turns, scales or fades v or a parent (a sliding panel, a turned name, a faded zoom),
     * or v lies on a pager's page that a swipe or its tab brings in.
     */
    private static boolean moved(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (!p.getMatrix().isIdentity() || p.getAlpha() == 0 || p instanceof androidx.viewpager.widget.ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static boolean shownChild(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** Types text into the field with the given id name (or hint) that a user sees (scrolled into sight first). */
    public AppDriver type(String idOrHint, String text) throws Exception {
        drawFrame();
        View v = find(idOrHint);
        if (v instanceof ViewGroup && !(v instanceof EditText)) {
            v = firstEditText(v);
        }
        if (!(v instanceof EditText) || intoSight(v) == null) {
            throw new AssertionError("no field a user sees named \"" + idOrHint + "\" on " + describe());
        }
        v.requestFocus();
        ((EditText) v).setText(text);
        return waitFor(200);
    }

    public AppDriver back() throws Exception {
        activity().onBackPressed();
        return waitFor(1500);
    }

    /**
     * The view with this text (or id name, hint, game key) that a user sees, else one a user can scroll into
     * sight; null if there is none.
     */
    public View find(String textOrId) {
        List<View> found = new ArrayList<>();
        for (View root : roots()) {
            find(root, textOrId, found);
        }
        for (View v : found) {
            if (seen(v) != null) {
                return v;
            }
        }
        for (View v : found) {
            if (v.getWidth() > 0 && v.getHeight() > 0 && scrollable(v)) {
                return v;
            }
        }
        return null;
    }

    /** The windows to search: the shown dialogs of the current activity (newest first), then the activity. */
    private List<View> roots() {
        List<View> out = new ArrayList<>();
        List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            android.app.Dialog d = dialogs.get(i);
            android.content.Context c = d.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && c == activity() && d.getWindow() != null) {
                out.add(d.getWindow().getDecorView());
            }
        }
        out.add(activity().getWindow().getDecorView());
        return out;
    }

    private static View firstEditText(View v) {
        if (v instanceof EditText) {
            return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 ? v : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = firstEditText(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static void find(View v, String key, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (key.equals(idName(v)) || key.equalsIgnoreCase(String.valueOf(gameKey(v)))) {
            out.add(v);
        } else if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (key.equalsIgnoreCase(String.valueOf(t.getText()).trim()) || (t.getText().length() == 0 && key.equalsIgnoreCase(String.valueOf(t.getHint())))) {
                out.add(v);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                find(g.getChildAt(i), key, out);
            }
        }
    }

    /**
     * The game table's cards and bidding box have no text: a face-up card of a hand not yet played is named
     * "card:" + its code (e.g. card:AS), a bid of the bidding box "bid:" + its code (bid:1N, bid:PA, bid:X1).
     */
    private static String gameKey(View v) {
        if (v instanceof com.seldalin.funbridge.game.gamekt.CardView) {
            com.seldalin.funbridge.models.Card c = ((com.seldalin.funbridge.game.gamekt.CardView) v).card;
            boolean faceUp = c != null && (c.isFront || ((com.seldalin.funbridge.game.gamekt.CardView) v).isFront());
            return !faceUp || c.isPlayed || c.rawValue == null ? null : "card:" + c.rawValue.substring(0, 2);
        }
        if (v instanceof com.seldalin.funbridge.game.gamekt.BidView) {
            com.seldalin.funbridge.models.Bid b = ((com.seldalin.funbridge.game.gamekt.BidView) v).bid;
            return b == null || b.key == null || b.key.length() != 2 || ((com.seldalin.funbridge.game.gamekt.BidView) v).isPlayed() ? null : "bid:" + b.key;
        }
        return null;
    }

    /**
     * The AndEngine tables (GameActivity, GameActivityLIN) draw their cards and bidding box in the engine's
     * scene, not in views: a face-up card of a hand is "card:" + its code, a bid of the box "bid:" + its code,
     * the arrows that step a lesson (GameActivityLIN) or a review (Visionneuse) "arrow:previous", "arrow:next",
     * the handle that slides the side panel open or shut "panel", on screen the panel "panel:sheet" and a bid of its
     * auction "panel:bid:" + its code, the button that closes a deal ended by a claim (GameActivity.endGame) "end".
     */
    private String entityKey(org.andengine.entity.IEntity e) {
        for (org.andengine.entity.IEntity p = e; p != null; p = p.getParent()) {
            if (!p.isVisible()) {
                return null;
            }
        }
        if (e instanceof com.seldalin.funbridge.game.andenginebased.cards.AndEngineCard) {
            com.seldalin.funbridge.game.andenginebased.cards.AndEngineCard c = (com.seldalin.funbridge.game.andenginebased.cards.AndEngineCard) e;
            // a card of a hand that plays it on a touch (a registered touch area: not the review's nor a hand let go)
            if (!(e.getParent() instanceof com.seldalin.funbridge.game.andenginebased.cards.AndEngineHand || e.getParent() instanceof com.seldalin.funbridge.game.andenginebased.HandLIN)
                    || !((org.andengine.ui.activity.BaseGameActivity) activity()).getEngine().getScene().getTouchAreas().contains(e.getParent())) {
                return null;
            }
            // not in the centre pile (a hand at position 4), nor sent by a lesson's hand to the centre (4) or aside (5)
            boolean centre = c.getPosition() >= 4;
            try {
                java.lang.reflect.Field f = e.getParent().getClass().getDeclaredField("position");
                f.setAccessible(true);
                centre |= f.getInt(e.getParent()) == 4;
            } catch (ReflectiveOperationException x) {
                throw new IllegalStateException(x);
            }
            return !c.isFront() || centre || c.getValue() == null ? null : "card:" + c.getValue().substring(0, 2);
        }
        if (e instanceof com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid) {
            com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid b = (com.seldalin.funbridge.game.andenginebased.bids.AndEngineBid) e;
            // the box of GameActivity (AndEngineBidsGroup) or of GameActivityLIN (Bids, whose bids are never set playable)
            String box = e.getParent() == null ? "" : e.getParent().getClass().getSimpleName();
            if (box.equals("EncheresDroite")) {
                return b.getEnchere() == null || !onScreen(e) ? null : "panel:bid:" + b.getEnchere().substring(0, 2);
            }
            return b.getEnchere() == null || !(box.equals("AndEngineBidsGroup") && b.isPlayable() || box.equals("Bids")) ? null : "bid:" + b.getEnchere();
        }
        if (e instanceof org.andengine.entity.sprite.Sprite || e instanceof org.andengine.entity.primitive.Rectangle) {
            if (e.getClass().getEnclosingMethod() != null && e.getClass().getEnclosingMethod().getName().equals("endGame")) {
                return "end";
            }
            for (String[] control : new String[][] {{"arrowLeft", "arrow:previous"}, {"arrowRight", "arrow:next"}, {"arrowEnd", "arrow:next"},
                    {"sPause", "panel"}, {"sPause.rectPause", "panel:sheet"}}) {
                Object o = activity();
                try {
                    for (String name : control[0].split("\\.")) {
                        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
                        f.setAccessible(true);
                        o = f.get(o);
                    }
                } catch (ReflectiveOperationException x) {
                    continue; // a table without this control
                }
                if (o == e) {
                    return control[1].equals("panel:sheet") && !onScreen(e) ? null : control[1];
                }
            }
        }
        return null;
    }

    /** Whether the entity's left edge lies left of the camera's right edge (the shut side panel lies beyond it). */
    private boolean onScreen(org.andengine.entity.IEntity e) {
        org.andengine.engine.camera.Camera camera = ((org.andengine.ui.activity.BaseGameActivity) activity()).getEngine().getCamera();
        return e.convertLocalToSceneCoordinates(0, 0)[0] < camera.getXMin() + camera.getWidth();
    }

    /** The named entities of the current activity's engine scene, in drawing order. */
    private List<org.andengine.entity.IEntity> entities() {
        List<org.andengine.entity.IEntity> out = new ArrayList<>();
        if (activity() instanceof org.andengine.ui.activity.BaseGameActivity) {
            org.andengine.entity.scene.Scene scene = ((org.andengine.ui.activity.BaseGameActivity) activity()).getEngine().getScene();
            if (scene != null) {
                entities(scene, out);
            }
        }
        return out;
    }

    private void entities(org.andengine.entity.IEntity e, List<org.andengine.entity.IEntity> out) {
        if (entityKey(e) != null) {
            out.add(e);
        }
        for (int i = 0; i < e.getChildCount(); i++) {
            entities(e.getChildByIndex(i), out);
        }
    }

    /**
     * A finger's touch (down, up) on the engine's surface over a part of the entity that takes it there, tried from
     * its middle outwards: the scene hands a touch to its last registered touch area containing the point (a hidden
     * one too, as AndEngine does), so that area must be the entity, its parent that picks among its children (the
     * bids group, a hand) or the area in its place (the lesson's hidden right arrow under its end arrow), and then
     * no later visible sibling of the entity's own kind (a card over a card) may contain the point.
     */
    private boolean touchEntity(String key) {
        for (org.andengine.entity.IEntity e : entities()) {
            if (!key.equalsIgnoreCase(entityKey(e)) || !(e instanceof org.andengine.entity.shape.RectangularShape)) {
                continue;
            }
            org.andengine.entity.shape.RectangularShape r = (org.andengine.entity.shape.RectangularShape) e;
            org.andengine.entity.scene.Scene scene = ((org.andengine.ui.activity.BaseGameActivity) activity()).getEngine().getScene();
            float[] middleOutwards = {0.45f, 0.55f, 0.35f, 0.65f, 0.25f, 0.75f, 0.15f, 0.85f, 0.05f, 0.95f};
            for (float fx : middleOutwards) {
                for (float fy : middleOutwards) {
                    float[] p = r.convertLocalToSceneCoordinates(r.getWidth() * fx, r.getHeight() * fy);
                    org.andengine.entity.scene.ITouchArea area = null;
                    for (int i = scene.getTouchAreas().size() - 1; i >= 0 && area == null; i--) {
                        org.andengine.entity.scene.ITouchArea a = scene.getTouchAreas().get(i);
                        area = a.contains(p[0], p[1]) ? a : null;
                    }
                    boolean covered = area != e && area != e.getParent() && !(area instanceof org.andengine.entity.IEntity
                            && ((org.andengine.entity.IEntity) area).getX() == e.getX() && ((org.andengine.entity.IEntity) area).getY() == e.getY());
                    org.andengine.entity.IEntity parent = e.getParent();
                    for (int i = parent.getChildCount() - 1; i >= 0 && area != e && parent.getChildByIndex(i) != e; i--) {
                        org.andengine.entity.IEntity o = parent.getChildByIndex(i);
                        covered |= o.isVisible() && o.getClass() == e.getClass() && ((org.andengine.entity.shape.Shape) o).contains(p[0], p[1]);
                    }
                    if (!covered) {
                        org.andengine.engine.Engine engine = ((org.andengine.ui.activity.BaseGameActivity) activity()).getEngine();
                        org.andengine.engine.camera.Camera camera = engine.getCamera();
                        float x = (p[0] - camera.getXMin()) / camera.getWidth() * camera.getSurfaceWidth();
                        float y = (p[1] - camera.getYMin()) / camera.getHeight() * camera.getSurfaceHeight();
                        long t = android.os.SystemClock.uptimeMillis();
                        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                            android.view.MotionEvent m = android.view.MotionEvent.obtain(t, t, action, x, y, 0);
                            engine.onTouch(m);
                            m.recycle();
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Every text a user sees (see seen()), with its view id. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            texts(root, out);
        }
        return out;
    }

    private void texts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && seen(v) != null) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) {
                out.add((idName(v) == null ? "" : idName(v) + ": ") + s);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }

    public boolean shows(String text) {
        for (String s : texts()) {
            if (s.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() < 0x7f000000) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String describe() {
        Activity a = activity();
        StringBuilder sb = new StringBuilder("activity: " + a.getClass().getName());
        if (a.isFinishing()) {
            sb.append(" (finished: no screen is open, the app is closed)");
        }
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    sb.append("\nfragment: ").append(f.getClass().getName());
                }
            }
        }
        for (String t : texts()) {
            sb.append("\n  ").append(t);
        }
        StringBuilder keys = new StringBuilder();
        gameKeys(a.getWindow().getDecorView(), keys);
        for (org.andengine.entity.IEntity e : entities()) {
            keys.append(' ').append(entityKey(e));
        }
        if (keys.length() > 0) {
            sb.append("\n  to tap:").append(keys);
        }
        return sb.toString();
    }

    private static void gameKeys(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        if (gameKey(v) != null && seen(v) != null) {
            out.append(' ').append(gameKey(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                gameKeys(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public File screenshot(String path) throws Exception {
        View root = activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        List<View> windows = roots();
        for (int i = windows.size() - 2; i >= 0; i--) {
            // the shown dialogs, oldest first, each in its window over the ones below
            View d = windows.get(i);
            if (d.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && (((android.view.WindowManager.LayoutParams) d.getLayoutParams()).flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor((int) (((android.view.WindowManager.LayoutParams) d.getLayoutParams()).dimAmount * 255) << 24);
            }
            int[] at = new int[2];
            d.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            d.draw(canvas);
            canvas.restore();
        }
        File file = new File(path).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return file;
    }

    /** Closes the open activities (their timers and event polls stop with them), then the stand-in server. */
    public void close() {
        if (watcher != null) {
            watcher.interrupt();
        }
        closeActivities();
        server.stop();
        synchronized (AppDriver.class) {
            if (before != null) {
                java.net.ProxySelector.setDefault(before);
                before = null;
            }
        }
    }
}
