/*
 * Loads playing-card bitmaps from assets for the deck style saved in the "cardGame" preference and
 * keeps them in a static LruCache sized at one eighth of the heap limit in kilobytes. loadBitmap
 * checks the cache under the full requested name. On a miss, getCardFromString opens and decodes
 * the asset for the first two characters of that name. Cache keys ignore the deck style, so tiles
 * loaded for one style stay until clearMemCache evicts them or the LRU drops them.
 */
package com.seldalin.funbridge.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.collection.LruCache;

import com.seldalin.funbridge.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Cache de cartes
 */
public class CacheCards {

	private static LruCache<String, Bitmap> _mMemoryCache;
	private static LruCache<String, Bitmap> getMMemoryCache() {
		if ( _mMemoryCache == null ) {
			// Get the memory class of this device, exceeding this amount will throw an
			// OutOfMemory exception.
			int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);

			// Use 1/8th of the available memory for this memory cache.
			final int cacheSize = memClass / 8;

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
	 * The first bitmap stored for a key is kept, and later puts for that key are ignored.
	 */
	private static void addBitmapToMemoryCache(Context context, String key, Bitmap bitmap) {
		if (context != null && key != null && bitmap != null) {
			if (getBitmapFromMemCache(key) == null) {
				getMMemoryCache().put(key, bitmap);
			}
		}
	}

	private static Bitmap getBitmapFromMemCache(String key) {
		return getMMemoryCache().get(key);
	}

	/**
	 * Does nothing if the cache has not been created yet, rather than creating it.
	 */
	public static void clearMemCache(){
		if (_mMemoryCache != null) {
			_mMemoryCache.evictAll();
		}
	}

	private static Bitmap getCardFromString(Context context, String cachename) {

		// The sncb drawable is returned when the asset cannot be opened.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sncb);

		try {
            String deckType = "us";

            try {
                deckType = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).getString("cardGame", "us");
            } catch (ClassCastException e) {
                e.printStackTrace();
                context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE).edit().putString("cardGame", deckType).apply();
            }

			//open image
			InputStream is;
			// For "-gs" decks only jacks, queens and kings get a language folder: "KH" with
			// "fr-gs" opens gfx/BS/fr/kh.png, while "2C" opens gfx/BS/2c.png.
			if(Objects.equals(deckType, "us-gs") || Objects.equals(deckType, "fr-gs")){
                StringBuilder cardPath = new StringBuilder("gfx/BS");

                if(Objects.equals(cachename.toLowerCase().charAt(0), 'j') || Objects.equals(cachename.toLowerCase().charAt(0), 'q') || Objects.equals(cachename.toLowerCase().charAt(0), 'k')){
                    if(Objects.equals(deckType, "us-gs"))
                        cardPath.append("/us");
                    else
                        cardPath.append("/fr");
                }
                cardPath.append("/").append(cachename.toLowerCase()).append(".png");
                is = context.getAssets().open(cardPath.toString());
            } else {
                String languageCode = "US";
                String folder = "2C";
                String suffix = "2c@2x.png";

                if(deckType.startsWith("fr")) languageCode = "FR";
                if(deckType.endsWith("4c")) {
                    folder = "4C";
                    suffix = "4c@2x.png";
                }

                is = context.getAssets().open(
                        "gfx/" + languageCode + "/" + folder + "/" +
                                cachename + "-" + languageCode.toLowerCase() + "-" + suffix);
            }

			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Load the bitmap of a card.
	 * If use cache and the bitmap is already loaded, just return it
	 * @param context
	 * @param cachename
     */
	public static Bitmap loadBitmap(Context context, String cachename) {
		if ( (context != null) && (cachename != null) ) {

			// "?" or an empty name gives a fresh, uncached forfait bitmap, and a one-character
			// name gives null.
			if (cachename.equalsIgnoreCase("?") || cachename.length() == 0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.forfait);
			}
			else if (cachename.length() < 2) {
				return null;
			}

			Bitmap bitmap = getBitmapFromMemCache(cachename);

			//Si le bitmap est en cache on le retourne directement
			if ( bitmap != null ) {
				return bitmap;
			}
			// Sinon on le charge
			else {
				// A longer name such as "ASx" loads "AS" but is cached under "ASx", so each
				// distinct name gets its own entry.
				if (cachename.length() > 2) {
					bitmap = getCardFromString(context, cachename.substring(0, 2));
				}
				else {
					bitmap = getCardFromString(context, cachename);
				}
                addBitmapToMemoryCache(context, cachename, bitmap);
				return bitmap;
			}
		}
		return null;
	}
}
