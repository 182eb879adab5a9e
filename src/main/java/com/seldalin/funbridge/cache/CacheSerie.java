/*
 * Loads serie icon bitmaps and keeps them in memory. Each public loader first looks in one
 * process-wide LruCache, under a key built from the serie ID plus variant suffixes. Only on a miss
 * does it read the image from app resources or assets, copy it into a mutable bitmap and store it
 * under the same key. Three key families each pair a lookup with a matching store, and a loader
 * must use the lookup and store of the same family or its entries are never found again. Asset
 * loading also sets the shared iGeneralScale field, which loadBitmap reads right after to work out
 * the crop size.
 */
package com.seldalin.funbridge.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.Utils;

import java.io.IOException;
import java.io.InputStream;

public class CacheSerie {

    /**
     * Divisor for the pixel sizes in loadBitmap: 1 on HD screens and 2 otherwise. Only the
     * asset-based getSerieFromString writes it, which is why loadBitmap calls that method before
     * reading it.
     */
    private static int iGeneralScale;
    /**
     * Serie icons, keyed by serie ID plus suffixes for the icon variant
     */
    private static LruCache<String, Bitmap> _mMemoryCache = null;
    /**
     * Creates the shared cache on the first call; context is not used. Capacity is one eighth of
     * the heap limit in kilobytes: for example, a 256 MB heap gives 262144 KB and a 32768 KB
     * cache. Each entry is weighed by its byte count in KB, so eviction follows memory use rather
     * than entry count.
     */
    private static LruCache<String, Bitmap> getMMemoryCache(Context context) {
        if (_mMemoryCache == null) {
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = maxMemory / 8;
            _mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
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
     * Stores a bitmap under serieID plus "B" when bigSize is set and "S" when reduceSize is set,
     * giving for example "SNC", "SNCB", "SNCS" or "SNCBS". A null context, ID or bitmap is
     * ignored, and an existing entry for the key is kept rather than replaced.
     */
    private static void addBitmapToMemoryCache(Context context, String serieID, Bitmap bitmap, boolean bigSize, boolean reduceSize) {
        if ( (context != null) && (serieID != null) && (bitmap != null) ){
            if (getBitmapFromMemCache(context, serieID, bigSize, reduceSize) == null) {
                String cacheKey = serieID;
                if (bigSize) {
                    cacheKey += "B";
                }
                if (reduceSize) {
                    cacheKey += "S";
                }
                getMMemoryCache(context).put(cacheKey, bitmap);
            }
        }
    }

    /**
     * Same store rule for the plain new-icon family, keyed as serieID plus "N" when newIcons is
     * set.
     */
    private static void addBitmapToMemoryCache(Context context, String serieID, Bitmap bitmap, boolean newIcons) {
        if ( (context != null) && (serieID != null) && (bitmap != null) ){
            if (getBitmapFromMemCache(context, serieID, newIcons) == null) {
                String cacheKey = serieID;
                if (newIcons) {
                    cacheKey += "N";
                }
                getMMemoryCache(context).put(cacheKey, bitmap);
            }
        }
    }

    /**
     * Colour variant store: the key is serieID, then "N" when newIcons is set, then the colour
     * key, so GREEN with newIcons gives "SNCNG". The colour must not be null, since its key is
     * read unconditionally.
     */
    private static void addBitmapToMemoryCache(Context context, String serieID, Bitmap bitmap, boolean newIcons, SerieColorEnum serieColorEnum) {
        if ( (context != null) && (serieID != null) && (bitmap != null) ){
            if (getBitmapFromMemCache(context, serieID, newIcons, serieColorEnum) == null) {
                String cacheKey = serieID;
                if (newIcons) {
                    cacheKey += "N";
                }
                cacheKey += serieColorEnum.getKey();
                getMMemoryCache(context).put(cacheKey, bitmap);
            }
        }
    }

    /**
     * Each lookup rebuilds its key exactly as the matching store does, so any change to the
     * suffixes has to be made in both methods.
     */
    private static Bitmap getBitmapFromMemCache(Context context, String serieID, boolean bigSize, boolean reduceSize) {
        String cacheKey = serieID;
        if (bigSize) {
            cacheKey += "B";
        }
        if (reduceSize) {
            cacheKey += "S";
        }
        return getMMemoryCache(context).get(cacheKey);
    }

    private static Bitmap getBitmapFromMemCache(Context context, String serieID, boolean newIcons) {
        String cacheKey = serieID;
        if (newIcons) {
            cacheKey += "N";
        }
        return getMMemoryCache(context).get(cacheKey);
    }

    /**
     * Colour lookup, mirroring the colour store key, for example "SNCNR" for RED.
     */
    private static Bitmap getBitmapFromMemCache(Context context, String serieID, boolean newIcons, SerieColorEnum serieColorEnum) {
        String cacheKey = serieID;
        if (newIcons) {
            cacheKey += "N";
        }
        cacheKey += serieColorEnum.getKey();
        return getMMemoryCache(context).get(cacheKey);
    }


    /**
     * Resolves the drawable named "ic_" plus the lowercased serie name (for example, "SNC" gives
     * "ic_snc") and rasterizes it. The sncb drawable is decoded first as the fallback. That
     * fallback is returned when no such resource exists or rasterizing yields null.
     */
    private static Bitmap getSerieFromString(Context context, String serieName) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sncb);
        int resID = context.getResources().getIdentifier("ic_" + serieName.toLowerCase(), "drawable", context.getPackageName());
        if (resID != 0) {
            Bitmap bitmapResources = CacheSerie.getBitmapFromVectorDrawable(context, resID);
            if(bitmapResources!= null){
                bitmap = bitmapResources;
            }
        }

        return bitmap;

    }

    /**
     * Same lookup with an underscore and the lowercased colour key appended, so "SNC" with RED
     * gives "ic_snc_r".
     */
    private static Bitmap getSerieFromString(Context context, String serieName, SerieColorEnum serieColorEnum) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sncb);
        int resID = context.getResources().getIdentifier("ic_" + serieName.toLowerCase()+"_"+ serieColorEnum.getKey().toLowerCase(), "drawable", context.getPackageName());
        if (resID != 0) {
            Bitmap bitmapResources = CacheSerie.getBitmapFromVectorDrawable(context, resID);
            if(bitmapResources!= null){
                bitmap = bitmapResources;
            }
        }

        return bitmap;

    }

    private static Bitmap getSerieFromString(Context context, String serieName, boolean bigScale , boolean bFrenchSpecificAvatar) {

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sncb);

        try {
            // A French-specific avatar never takes the "B" suffix, so its file name is always the
            // serie name plus "S".
            if (bFrenchSpecificAvatar) {
                bigScale = false;
            }
            // Any name starting with "NC", for example "NC3", is mapped to the "SNC" asset.
            if (serieName.startsWith("NC")) {
                serieName = "SNC";
            }

            String suffixName = "" ;
            String sizeStr = "";
            if (Utils.isHD(context)) {
                sizeStr = "@2x";
                // HD screens load the @2x asset and keep a divisor of 1; other screens use a
                // divisor of 2, halving the sizes in loadBitmap.
                iGeneralScale = 1;
            } else {
                iGeneralScale = 2;
            }

            InputStream inputStream = context.getAssets().open("series/" + serieName + (bigScale ? "B" : "")+ (bFrenchSpecificAvatar ? "S" : suffixName) + sizeStr + ".png");
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            // Log exception
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Returns the coloured new-style icon without touching any view. A null context or name
     * returns null, as does a name shorter than two characters. On a miss it loads the drawable,
     * copies it at full size into a mutable bitmap (ARGB_8888 when the source reports no config)
     * and caches it under the "N" plus colour key.
     */
    public static Bitmap loadBitmapWithNewIconAndColor(final Context l_c, final String serieName, final SerieColorEnum serieColorEnum) {

        if ((l_c != null) && (serieName != null)) {
            Utils.log("loading:" + serieName);
            Bitmap bitmap;
            // check bad serie name
            if (serieName.length() < 2) {
                return null;
            }
            // Check if we have the image in cache
            bitmap = getBitmapFromMemCache(l_c, serieName, true, serieColorEnum);
            if (bitmap == null) {

                Bitmap serieImg = getSerieFromString(l_c, serieName, serieColorEnum);
                Bitmap.Config config = serieImg.getConfig();
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }
                // copy(config, true) returns a new mutable bitmap, so the cached entry is mutable
                // regardless of how the source was decoded.
                bitmap = Bitmap.createBitmap(serieImg, 0, 0, serieImg.getWidth(), serieImg.getHeight()).copy(config, true);
                addBitmapToMemoryCache(l_c, serieName, bitmap, true, serieColorEnum);
            }
            return bitmap;
        }
        return null;
    }
    /**
     * Load a new icon for a series with name
     */
    public static Bitmap loadBitmapWithNewIcon(final Context l_c, final String serieName, final ImageView imageView) {

        // Uses the plain "N" key family and, when an imageView is given, also shows the bitmap in
        // it. Null and too-short names behave as in the colour loader.
        if ((l_c != null) && (serieName != null)) {
            Utils.log("loading:" + serieName);
            Bitmap bitmap;
            // check bad serie name
            if (serieName.length() < 2) {
                return null;
            }
            // Check if we have the image in cache
            bitmap = getBitmapFromMemCache(l_c, serieName, true);
            if (bitmap == null) {

                Bitmap serieImg = getSerieFromString(l_c, serieName);
                Bitmap.Config config = serieImg.getConfig();
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }
                bitmap = Bitmap.createBitmap(serieImg, 0, 0, serieImg.getWidth(), serieImg.getHeight()).copy(config, true);
                addBitmapToMemoryCache(l_c, serieName, bitmap, true);
            }
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            return bitmap;
        }
        return null;
    }

    /**
     * Load a bitmap in imageView for a series with specific name and for size
     */
    public static Bitmap loadBitmap(final Context l_c, final String serieName, final ImageView imageView, final boolean bigScale, final boolean reduceSize) {

        // Checks the cache under the size-suffixed key. On a miss it loads the asset, then takes a
        // square region of it whose size comes from the flags and iGeneralScale.
        if ((l_c != null) && (serieName != null)) {
            Utils.log("loading:" + serieName);
            Bitmap bitmap;
            // check bad serie name
            if (serieName.length() < 2) {
                return null;
            }
            // Check if we have the image in cache
            bitmap = getBitmapFromMemCache(l_c, serieName, bigScale, reduceSize);
            if (bitmap == null) {

                Bitmap serieImg = getSerieFromString(l_c, serieName, bigScale, reduceSize);
                // The sizes are integer divisions: HD (divisor 1) gives 200 for big and 80
                // otherwise, and non-HD (divisor 2) gives 100 and 40. This must run after
                // getSerieFromString, which sets the divisor.
                float iNewSizeWidth = (bigScale ? (200 / iGeneralScale) : (80 / iGeneralScale));
                float iNewSizeHeight = (bigScale ? (200 / iGeneralScale) : (80 / iGeneralScale));
                // reduceSize overrides both flags' sizes, giving 96 on HD or 48 otherwise.
                if (reduceSize) {
                    iNewSizeWidth = (96 / iGeneralScale);
                    iNewSizeHeight = (96 / iGeneralScale);
                }
                Bitmap.Config config = serieImg.getConfig();
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }
                // createBitmap with an origin of 0,0 takes the top-left region of that size from
                // the source rather than scaling the whole image.
                bitmap = Bitmap.createBitmap(serieImg, 0, 0, (int) iNewSizeWidth, (int) iNewSizeHeight).copy(config, true);
                addBitmapToMemoryCache(l_c, serieName, bitmap, bigScale, reduceSize);
            }
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            return bitmap;
        }
        return null;
    }


    /**
     * Shortcut for the non-reduced variant; it shares cache entries with the five-argument form
     * when reduceSize is false.
     */
    public static Bitmap loadBitmap(final Context l_c, final String serieName, final ImageView imageView, final boolean bigScale) {

        return loadBitmap(l_c, serieName, imageView, bigScale, false);

    }

    /**
     * Draws a drawable, vector drawables included, onto a new ARGB_8888 bitmap at its intrinsic
     * size. Returns null when the drawable cannot be loaded.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Before Lollipop the drawable is wrapped with DrawableCompat and mutated, so setting its
        // bounds does not alter state shared with other users of the same resource.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && drawable != null) {
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }

        Bitmap bitmap=null;
        if(drawable!=null) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Colour variants. Each one-letter key is used as a cache key suffix and, lowercased, as a
     * drawable name suffix.
     */
    public enum SerieColorEnum {
        GREEN("G"), YELLOW("Y"), RED("R");

        private final String key;

        SerieColorEnum(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

}
