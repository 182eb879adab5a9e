/*
 * Robolectric checks on resources and small views: every generated view binding class beside
 * ActivityCreateAccountSuccessBinding is inflated by reflection, the two square layouts are
 * measured, an HTML-reading button is built from an attribute set, and a bid bitmap is loaded. The
 * binding test gathers each failure before asserting, so one run reports every broken layout
 * together. Each test makes its own context, and nothing is shared between them.
 */
package com.seldalin.funbridge.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheBids;
import com.seldalin.funbridge.databinding.ActivityCreateAccountSuccessBinding;
import com.seldalin.funbridge.viewutils.LinearLayoutSquare;
import com.seldalin.funbridge.viewutils.RelativeLayoutSquare;
import com.seldalin.funbridge.viewutils.text.NexaRegularButton;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every committed view binding inflates its layout and finds each view it binds, of its type; and the app's own views and images, built directly. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingFindsItsViews() throws Exception {
        // The application is wrapped in the app's theme so attributes that layouts take from the
        // theme resolve as they do in the app.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // getResource("") on a binding class gives its package's location, and File(URI) accepts
        // only a file URI, so the classes must sit as files on disk.
        File dir = new File(ActivityCreateAccountSuccessBinding.class.getResource("").toURI());
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            // Other files in the package are skipped.
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            // The class name is rebuilt from the file name:
            // "ActivityCreateAccountSuccessBinding.class" gives
            // com.seldalin.funbridge.databinding.ActivityCreateAccountSuccessBinding.
            Class<?> cls = Class.forName("com.seldalin.funbridge.databinding." + name.replace(".class", ""));
            // Each binding gets a fresh parent, so the root's layout params are made for a
            // ViewGroup and no earlier inflation is left inside it.
            ViewGroup parent = new FrameLayout(context);
            try {
                try {
                    Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merge) {
                    cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                }
                count++;
            } catch (NoSuchMethodException onlyBind) {
                count++;
            } catch (InvocationTargetException e) {
                failures.add(cls.getSimpleName() + ": " + e.getCause()); if (System.getProperty("bindings.trace") != null) e.printStackTrace();
            }
        }
        // The lower bound fails the test when the directory yields few or no bindings, where an
        // empty loop would otherwise pass with zero failures.
        assertTrue(count > 600);
        // The message joins all failures one per line, so a failing run lists every broken binding
        // at once.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    /** A square layout takes its smaller side for both, also under a height that wraps or scrolls. */
    @Test
    public void squareLayoutsTakeTheirSmallerSide() {
        Context context = RuntimeEnvironment.getApplication();
        int width = MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY);
        // The width is exactly 300. The height is tried at most 500 and then unspecified, and both
        // cases must come out at 300x300.
        for (int height : new int[] {MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)}) {
            for (ViewGroup square : new ViewGroup[] {new LinearLayoutSquare(context), new RelativeLayoutSquare(context)}) {
                square.measure(width, height);
                assertEquals(square.getClass().getSimpleName(), "300x300", square.getMeasuredWidth() + "x" + square.getMeasuredHeight());
            }
        }
    }

    /** A button whose text is read as HTML reads it once: what the markup escapes stays. */
    @Test
    public void anHtmlButtonReadsItsTextOnce() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        NexaRegularButton button = new NexaRegularButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.interpretTags, "true")
                .addAttribute(android.R.attr.text, "Tap &lt;Play&gt;")
                .build());
        // The entities are decoded once into angle brackets, and the result is not read again as a
        // tag, which would drop "<Play>".
        assertEquals("Tap <Play>", button.getText().toString());
    }

    /** A bid's image is cut at the size of the assets loaded: the low ones (71 px) on this medium-density phone. */
    @Test
    public void aBidImageTakesTheSizeOfItsAssets() {
        Bitmap bid = CacheBids.loadBitmapWithDimensions(RuntimeEnvironment.getApplication(), "1NX1", false);
        // Comparing "WxH" strings shows both sides on a mismatch.
        assertEquals("71x71", bid.getWidth() + "x" + bid.getHeight());
    }
}
