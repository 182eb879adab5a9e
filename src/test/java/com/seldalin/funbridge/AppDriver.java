package com.seldalin.funbridge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

    public AppDriver() throws Exception {
        server = FunBridgeServerStub.start();
        System.setProperty("funbridge.server", server.baseUrl());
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

    /** Runs the main looper for about ms milliseconds of real time (network replies come in meanwhile). */
    @SuppressWarnings("unchecked")
    public AppDriver waitFor(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            for (int i = stack.size() - 1; i >= 0; i--) {
                Intent next = Shadows.shadowOf(stack.get(i).get()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    Class<?> cls = Class.forName(next.getComponent().getClassName());
                    if (Activity.class.isAssignableFrom(cls)) {
                        start((Class<? extends Activity>) cls, next);
                        end = Math.max(end, System.currentTimeMillis() + 1000);
                    }
                }
            }
            for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
                if (stack.get(i).get().isFinishing()) {
                    stack.remove(i).pause().stop().destroy();
                }
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return this;
    }

    /** Taps the shown view whose text (or id name) is the given one. */
    public AppDriver tap(String textOrId) throws Exception {
        View v = find(textOrId);
        if (v == null) {
            throw new AssertionError("nothing to tap named \"" + textOrId + "\" on " + describe());
        }
        if (!v.performClick()) {
            for (View p = v; p != null && p.getParent() instanceof View; p = (View) p.getParent()) {
                if (p.hasOnClickListeners()) {
                    p.performClick();
                    break;
                }
            }
        }
        return waitFor(1500);
    }

    /** Types text into the field with the given id name (or hint). */
    public AppDriver type(String idOrHint, String text) throws Exception {
        View v = find(idOrHint);
        if (!(v instanceof EditText)) {
            throw new AssertionError("no field \"" + idOrHint + "\" on " + describe());
        }
        ((EditText) v).setText(text);
        return waitFor(200);
    }

    public AppDriver back() throws Exception {
        activity().onBackPressed();
        return waitFor(1500);
    }

    public View find(String textOrId) {
        return find(activity().getWindow().getDecorView(), textOrId);
    }

    private View find(View v, String key) {
        if (!v.isShown()) {
            return null;
        }
        if (key.equals(idName(v))) {
            return v;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (key.equalsIgnoreCase(String.valueOf(t.getText()).trim()) || (t.getText().length() == 0 && key.equalsIgnoreCase(String.valueOf(t.getHint())))) {
                return v;
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Every text shown, with its view id. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        texts(activity().getWindow().getDecorView(), out);
        return out;
    }

    private void texts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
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
        return sb.toString();
    }

    public File screenshot(String path) throws Exception {
        View root = activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return file;
    }

    public void close() {
        server.stop();
    }
}
