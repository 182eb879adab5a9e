/*
 * Loads country flag bitmaps from the app assets, keeps them in an in-memory LRU cache, and can
 * scale them, round them and show them in an ImageView. loadBitmap normalizes the code and checks
 * the cache. On a miss it decodes "flags/<CODE>.png", with "@2x" on HD screens, and falls back to
 * the EH flag. It caches the unscaled bitmap and only then applies the size and rounding that this
 * call asked for. The cache is static and is created lazily on first use.
 */
package com.seldalin.funbridge.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.seldalin.funbridge.utils.BitmapUtils;
import com.seldalin.funbridge.utils.Utils;

import java.io.IOException;
import java.util.Locale;

public class CacheDrapeau {
    private static final boolean isRounded = false;
    private static LruCache<String, Bitmap> _mMemoryCache;

    private static LruCache<String, Bitmap> getMMemoryCache(Context c) {
        if (_mMemoryCache == null) {
            // The budget is one eighth of the maximum heap, in kilobytes: a 256 MB heap gives
            // 262144 / 8 = 32768 KB.
            int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
            _mMemoryCache = new LruCache<String, Bitmap>(memClass) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // The cache size will be measured in kilobytes rather than
                    // number of items.
                    return bitmap.getByteCount() / 1024;
                }
            };
        }
        return _mMemoryCache;
    }

    /**
     * A null context, key or bitmap is ignored, so a failed decode is never stored.
     */
    private static void addBitmapToMemoryCache(Context c, String key, Bitmap bitmap) {
        if(c!=null && key!=null && bitmap!=null) {
            if (getBitmapFromMemCache(c, formatKey(key)) == null) {
                getMMemoryCache(c).put(formatKey(key), bitmap);
            }
        }
    }

    private static String formatKey(String key) {
        return "flag_"+key;
    }

    private static Bitmap getBitmapFromMemCache(Context c, String key) {
        return getMMemoryCache(c).get(formatKey(key));
    }


    public static Bitmap loadBitmap(Context context, String countryCode, ImageView image) {
        return loadBitmap(context, countryCode, image, -1, -1, isRounded);
    }

    public static Bitmap loadRoundedBitmap(Context context, String countryCode, ImageView image, int w, int h) {
        return loadBitmap(context, countryCode, image, w, h, true);
    }

    /**
     * w and h are applied only when both are positive; the other overloads pass -1 to keep the
     * decoded size. Returns null when the context or the code is null.
     */
    public static Bitmap loadBitmap(Context context, String countryCode, ImageView image, int w, int h, boolean isRounded) {
        if(context==null || countryCode==null) {
            return null;
        }
        // Any code that is not two characters long, or is "00", becomes EH, which the comment
        // marks as unknown.
        if(countryCode.length()!=2 || countryCode.equalsIgnoreCase("00")) {
            countryCode = "EH"; //unknown
        }

        //equivalent for rule
        if(countryCode.equalsIgnoreCase("AC")) {
            countryCode = "SH";
        }
        if(countryCode.equalsIgnoreCase("IC")) {
            countryCode = "ES";
        }
        if(countryCode.equalsIgnoreCase("EA")) {
            countryCode = "ES";
        }
        if(countryCode.equalsIgnoreCase("CP")) {
            countryCode = "FR";
        }
        if(countryCode.equalsIgnoreCase("DG")) {
            countryCode = "IO";
        }
        if(countryCode.equalsIgnoreCase("FX")) {
            countryCode = "FR";
        }
        if(countryCode.equalsIgnoreCase("UK")) {
            countryCode = "GB";
        }
        if(countryCode.equalsIgnoreCase("TA")) {
            countryCode = "SH";
        }
        if(countryCode.equalsIgnoreCase("EU")) {
            countryCode = "FR";
        }
        if(countryCode.equalsIgnoreCase("SU")) { //Union of Soviet
            countryCode = "RU"; //Russian
        }
        if(countryCode.equalsIgnoreCase("CW")) { //Curacao
            countryCode = "AN";
        }

        // The cache key uses the code after mapping, so an alias such as "UK" shares one entry
        // with "GB".
        Bitmap icon = getBitmapFromMemCache(context, formatKey(countryCode));
        if(icon==null) {
            String hd = "";
            if (Utils.isHD(context)) {
                hd = "@2x";
            }
            try {
                icon = BitmapFactory.decodeStream(context.getAssets().open("flags/" + countryCode.toUpperCase(Locale.getDefault()) + hd + ".png"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A missing asset throws IOException and an unreadable one decodes to null; both cases
            // fall through to the EH flag. The fallback is cached under the requested code, so
            // later calls for that code skip the asset lookup.
            if (icon == null) {
                try {
                    icon = BitmapFactory.decodeStream(context.getAssets().open("flags/EH" + hd + ".png")); //return unknown flag
                } catch (IOException e2) {
                }
            }
            addBitmapToMemoryCache(context, formatKey(countryCode), icon);
        }

        // Scaling and rounding create new bitmaps on each call and are not cached, so the cached
        // original keeps its asset size.
        if(icon!=null && w>0 && h>0)  {
            icon = Bitmap.createScaledBitmap(icon, w, h, false);
        }
        if(icon!=null && isRounded) {
            icon = BitmapUtils.roundBitmap(icon);
        }
        // If every decode failed, the view is given null and null is returned.
        if(image!=null) {
            image.setImageBitmap(icon);
        }
        return icon;

    }
}
