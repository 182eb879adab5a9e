/*
 * Turns bid codes into bidding-box bitmaps read from the app's assets and caches the results in
 * one static LruCache that is sized in kilobytes. Most loaders first normalize the code and check
 * the cache. On a miss they ask one of the two getBidFromString variants for a base tile, crop it
 * to a square, and may paint an SA tile and a shrunken X or XX marker at the bottom-right before
 * storing it. The three-argument getBidFromString sets iGeneralScale, and the 142-based loaders
 * read it right afterwards, so that call must come before their size math. loadBids has its own
 * fixed 128-pixel path and "_NEW" keys, while getLargePassBidFromString never touches the cache.
 */
package com.seldalin.funbridge.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.Utils;

import java.io.IOException;
import java.io.InputStream;

public class CacheBids {

	/**
	 * Created lazily by getMMemoryCache and shared by every loader; the key suffixes "_CADRE" and
	 * "_NEW" keep frame tiles and loadBids' 128-pixel tiles apart from the plain tile of the same
	 * bid name.
	 */
	private static LruCache<String, Bitmap> _mMemoryCache;
	/**
	 * Set only by getBidFromString. HD assets set 1 and low assets set 2. The loaders divide 142
	 * by this value, which is set before the asset is opened.
	 */
	private static int iGeneralScale;

	/**
	 * Builds the cache on first use with a budget of one eighth of the VM heap limit in kilobytes;
	 * for a 256 MB limit that is 262144 / 8 = 32768 KB. sizeOf charges each entry its byte count
	 * divided by 1024, so eviction follows memory use rather than entry count.
	 */
	private static LruCache<String, Bitmap> getMMemoryCache() {
		if ( _mMemoryCache == null ) {
			// Get the memory class of this device, exceeding this amount will throw an
			// OutOfMemory exception.
			int memClass = (int)(Runtime.getRuntime().maxMemory() / 1024);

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

	/*
	* frame have an other cache
	* */
	private static void addBitmapToMemoryCache(Context context, String key, Bitmap bitmap, boolean isFrame) {
		// Only the first bitmap stored for a key is kept, and a later put for the same key and
		// frame flag is ignored; the context is only checked for null.
		if (context!=null && key != null && bitmap != null) {
			if (getBitmapFromMemCache(context, key, isFrame) == null) {
				// The "_CADRE" suffix gives the framed and unframed tile of one bid separate
				// entries.
				getMMemoryCache().put(key+ (isFrame ? "_CADRE" : ""), bitmap);
			}
		}
	}

	private static Bitmap getBitmapFromMemCache(Context context, String key, boolean isFrame) {
		return getMMemoryCache().get(key+ (isFrame ? "_CADRE" : ""));
	}

	/**
	 * loadBids entries get "_NEW", so its 128-pixel tiles never collide with loadBitmap's 142- or
	 * 71-pixel tiles of the same name.
	 */
	private static void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			if (getBitmapFromMemCache(key) == null) {
				getMMemoryCache().put(key + "_NEW", bitmap);
			}
		}
	}

	private static Bitmap getBitmapFromMemCache(String key) {
		return getMMemoryCache().get(key + "_NEW");
	}

	/*
	Get the large PASS / OPEN image from a string
	 */
	public static Bitmap getLargePassBidFromString(Context context, String bidString) {

		Bitmap bitmap = null;

		try {
			// Any code starting "PA" becomes the pass asset name for the device language, so
			// "PASS" in French opens gfx/bid/passe-large.png. A code starting "OP" opens
			// open-large.png, and any other code is used as it stands.
			if (bidString.startsWith("PA")) {
                switch (Utils.getLocalLanguage()) {
                    case FR:
                        bidString = "passe";
                        break;
                    case IT:
                    case PT:
                        bidString = "passo";
                        break;
                    case ES:
                        bidString = "paso";
                        break;
                    case JA:
                        bidString = "passja";
                        break;
                    case PL:
                    case DA:
                    case NL:
                        bidString= "pas";
                        break;
                    default:
                        bidString = "pass";
                        break;
                }
			} else if (bidString.startsWith("OP")) {
				bidString = "open";
			}
			InputStream is = context.getAssets().open("gfx/bid/" + bidString + "-large.png");
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			// Any failure, a missing asset included, is only logged, and null is returned.
			Log.e("getLargePassBidFromStri", e.getMessage());
		}
		return bitmap;
	}

    /*
    Get the bid from a string
     */
	private static Bitmap getBidFromString(Context context, String bidString, boolean isFrame) {

        String bidPath = "bids";
		// Starts as the sncb drawable, so a failed asset open still returns a bitmap rather than
		// null.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sncb);

		try {

			if (bidString.startsWith("PA")) {
                // This mapping has no Japanese case, so JA falls through to "pass" here, unlike
                // the other two pass mappings.
                switch (Utils.getLocalLanguage()) {
                    case FR:
                        bidString = "passe";
                        break;
                    case IT:
                    case PT:
                        bidString = "passo";
                        break;
                    case ES:
                        bidString = "paso";
                        break;
                    case PL:
                    case DA:
                    case NL:
                        bidString= "pas";
                        break;
                    default:
                        bidString = "pass";
                        break;
                }
			}

			// Gestion de la couleur blanche
			if (bidString.startsWith("NC")) {
				bidString = "SNC";      // TODO translate it to white image
			}
			// double case
			if (bidString.equalsIgnoreCase("X1")) {
				bidString = "X";
			}
			// double redouble
			if (bidString.equalsIgnoreCase("X2")) {
				bidString = "XX";
			}

            // "st" becomes fl_stop here, while the two-argument variant uses stop.
            if(bidString.equalsIgnoreCase("st")){
                bidString = "fl_stop";
            }

			if(bidString.equalsIgnoreCase("al")){
				bidString = "alert";
			}

            // Frame tiles come from the bidscadre folder instead of bids.
            if (isFrame){
                bidPath = "bidscadre";
            }

			//open image
			InputStream is;
			// For example, a framed "2C" on a non-HD device opens gfx/low/bidscadre/2C.png, and on
			// an HD device it opens gfx/bidscadre/2C.png.
			if (Utils.isHD(context)) {
                iGeneralScale = 1;
				is = context.getAssets().open("gfx/" + bidPath + "/" + bidString + ".png");
			} else {
                iGeneralScale = 2;
				is = context.getAssets().open("gfx/low/" + bidPath + "/" + bidString + ".png");
			}
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

    /*
Get the bid from a string
 */
    private static Bitmap getBidFromString(Context context, String bidString) {

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sncb);

        try {
            if (bidString.startsWith("PA")) {
                switch (Utils.getLocalLanguage()) {
                    case FR:
                        bidString = "passe";
                        break;
                    case IT:
                    case PT:
                        bidString = "passo";
                        break;
                    case ES:
                        bidString = "paso";
                        break;
                    case PL:
                    case DA:
                    case NL:
                        bidString= "pas";
                        break;
                    case JA:
                        bidString = "passja";
                        break;

                    default:
                        bidString = "pass";

                        break;
                }
            }
            // A second character 'N' marks a no-trump bid. replaceFirst swaps the first 'N' for
            // the language's abbreviation, so "3N" becomes "3SA" in French and "3NT" by default.
            if (bidString.length() > 1 && bidString.charAt(1) == 'N') {
                switch (Utils.getLocalLanguage()) {
                    case FR:
                        bidString = bidString.replaceFirst(String.valueOf(bidString.charAt(1)), "SA");
                        break;
                    case IT:
                        bidString = bidString.replaceFirst(String.valueOf(bidString.charAt(1)), "SA");
                        break;
                    case PT:
                        bidString = bidString.replaceFirst(String.valueOf(bidString.charAt(1)), "ST");
                        break;
                    case ES:
                        bidString = bidString.replaceFirst(String.valueOf(bidString.charAt(1)), "ST");
                        break;
                    case PL:
                        bidString = bidString.replaceFirst(String.valueOf(bidString.charAt(1)), "BA");
                        break;
                    case DA:
                        bidString = bidString.replaceFirst(String.valueOf(bidString.charAt(1)), "UT");
                        break;
                    case NL:
                        bidString = bidString.replaceFirst(String.valueOf(bidString.charAt(1)), "SA");
                        break;
                    default:
                        bidString = bidString.replaceFirst(String.valueOf(bidString.charAt(1)), "NT");
                        break;
                }
            }

            // Gestion de la couleur blanche
            if (bidString.startsWith("NC")) {
                bidString = "SNC";      // TODO translate it to white image
            }
            // double case
            if (bidString.equalsIgnoreCase("X1")) {
                bidString = "X";
            }
            // double redouble
            if (bidString.equalsIgnoreCase("X2")) {
                bidString = "XX";
            }

            if(bidString.equalsIgnoreCase("st")){
                bidString = "stop";
            }

            if(bidString.equalsIgnoreCase("al")){
                bidString = "alert";
            }

            if(bidString.equalsIgnoreCase("OP")){
                if(Utils.getLocalLanguage()== Utils.LANGAGE.FR)
                    bidString = "ouvre";
                else
                    bidString = "open";
            }

            //open image
            InputStream is;

            is = context.getAssets().open("gfx/bid/" + bidString + ".png");
            // This runs only after the open succeeds; the path here never depends on HD, unlike
            // the three-argument variant.
            iGeneralScale = 1;

            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

	/**
	 * Load a bittmap of a bid on an image view.
	 * If use the cache and is the bitmap is already loaded, just return it
	 * @param context
	 * @param cachename
	 * @param imageView
     */
	public static void loadBitmap(Context context, String cachename, ImageView imageView, boolean imageNC, boolean isFrame) {
		if ((context != null) && (cachename != null) && (imageView != null)) {

			// When imageNC is set, an "NC" code in any case shows the sncb drawable directly
			// without touching the cache; otherwise the four-argument loader does the work.
			if (cachename.equalsIgnoreCase("NC") && imageNC) {
				imageView.setImageResource(R.drawable.sncb);
			} else {
				loadBitmap(context, cachename, imageView, isFrame);
			}

		}
	}

	public static void loadBitmap(Context context, String cachename, ImageView imageView) {
		loadBitmap(context, cachename, imageView, false);
	}
	/**
	 * Load a bittmap of a bid on an image view.
	 * If use the cache and is the bitmap is already loaded, just return it
	 * @param context
	 * @param cachename
	 * @param imageView
     */
	public static void loadBitmap(Context context, String cachename, ImageView imageView, boolean isFrame) {
		if ((context != null) && (cachename != null) && (imageView != null)) {

			// "?" or an empty code shows the forfait drawable, and a one-character code returns
			// with the view's current image left in place.
			if (cachename.equalsIgnoreCase("?") || cachename.length() == 0) {
				imageView.setImageResource(R.drawable.forfait);
				return;
			} else {
				if (cachename.length() < 2) {
					return;
				}
			}

			// "fl_" is removed anywhere in the code before the cache lookup, so "fl_3N" and "3N"
			// share one entry.
			String bidname = cachename.replace("fl_", "");
			// Only an exact "X1" or "X2" becomes the double or redouble tile name; longer codes
			// holding X1 or X2 keep them for the marker overlay below.
			if (bidname.equalsIgnoreCase("X1")) {
				bidname = "X";
			}
			if (bidname.equalsIgnoreCase("X2")) {
				bidname = "XX";
			}

			Bitmap bitmap = getBitmapFromMemCache(context,bidname, isFrame);

			//Si le bitmap est en cache on le met directement dans la vue
			if ( bitmap != null ) {
				imageView.setImageBitmap(bitmap);
			}
			// Sinon on le charge
			else {
				Bitmap inputBitmap = null;
				// A four-character code such as "3NX1" uses its first two characters, "3N", as the
				// base tile; every other length passes the whole name.
				if (bidname.length() == 4) {
					inputBitmap = getBidFromString(context, bidname.substring(0, 2), isFrame);
				} else {
					inputBitmap = getBidFromString(context, bidname,  isFrame);
				}

				// The tile side comes from the scale just set by getBidFromString: 142 / 1 = 142
				// px on HD and 142 / 2 = 71 px otherwise. The marker is a third of that, 46.86 or
				// 23.43, which is truncated later to 46 or 23 px.
				float wGeneral = 142 / iGeneralScale;
				float hGeneral = 142 / iGeneralScale;
				float newWide = wGeneral * 0.33F;
				float newHigh = hGeneral * 0.33F;

				// getConfig can return null, in which case ARGB_8888 is used for the copy.
				Bitmap.Config conf = inputBitmap.getConfig();
				if (conf == null) {
					conf = Bitmap.Config.ARGB_8888;
				}

				// Crops the top-left square and copies it as a mutable bitmap, which the Canvas
				// below needs in order to draw on it; createBitmap throws if the asset is smaller
				// than the square.
				bitmap = Bitmap.createBitmap(inputBitmap, 0, 0, (int)wGeneral, (int)hGeneral).copy(conf, true);

				// Mise en place des "SANS ATOUT"
				if (bidname.length() > 1) {
					// Any name whose second character is 'N', apart from SNC and SNO, gets the SA_
					// tile drawn over the whole square at 0,0.
					if (bidname.charAt(1) == 'N') {
						if (bidname.compareTo("SNC") != 0 &&
								bidname.compareTo("SNO") != 0) {
							inputBitmap = getBidFromString(context, "SA_" + Utils.getStringTiledIndexSA(), isFrame);
							inputBitmap = Bitmap.createBitmap(inputBitmap, 0, 0, (int)wGeneral, (int)hGeneral);
							Canvas canva = new Canvas(bitmap);
							canva.drawBitmap(inputBitmap, 0, 0, null);
						}
					}
				}

				// Mise en place des "X"
				if (bidname.length() > 2) {
					// Only names longer than two characters can carry a marker. The X or XX tile
					// is cropped, shrunk to a third and drawn flush with the bottom-right corner,
					// at 142 - 46 = 96 on both axes for an HD tile.
					if (bidname.contains("X1")) {
						Canvas canva = new Canvas(bitmap);
						inputBitmap = Bitmap.createBitmap(getBidFromString(context, "X", isFrame), 0, 0, (int)wGeneral, (int)hGeneral);
						inputBitmap = Bitmap.createScaledBitmap(inputBitmap, Float.valueOf(newWide).intValue(), Float.valueOf(newHigh).intValue(),true);

						canva.drawBitmap(inputBitmap, (bitmap.getWidth() - inputBitmap.getWidth()), (bitmap.getHeight() - inputBitmap.getHeight()), null);
					} else if (bidname.contains("X2")) {
						Canvas canva = new Canvas(bitmap);
						inputBitmap = Bitmap.createBitmap(getBidFromString(context, "XX", isFrame), 0, 0, (int)wGeneral, (int)hGeneral);
						inputBitmap = Bitmap.createScaledBitmap(inputBitmap, Float.valueOf(newWide).intValue(), Float.valueOf(newHigh).intValue(), true);

						canva.drawBitmap(inputBitmap, (bitmap.getWidth() - inputBitmap.getWidth()), (bitmap.getHeight() - inputBitmap.getHeight()), null);
					}
				}

				// Stored under the normalized name plus the frame suffix, and only if nothing is
				// cached for it yet.
				addBitmapToMemoryCache(context, bidname, bitmap, isFrame);
				imageView.setImageBitmap(bitmap);
			}
		}
	}
	public static Bitmap loadBitmap(Context context, String cachename, boolean isFrame) {

		// Returns null for a null context or code and for one-character codes; "?" or an empty
		// code decodes a fresh forfait bitmap that is not cached.
		if ( (context == null) || (cachename == null) ) {
			return null;
		}

		if (cachename.equalsIgnoreCase("?") || cachename.length() == 0) {
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.forfait);
		} else if (cachename.length() < 2) {
			return null;
		}

		if (cachename.equalsIgnoreCase("X1")) {
			cachename = "X";
		}
		if (cachename.equalsIgnoreCase("X2")) {
			cachename = "XX";
		}

		cachename = cachename.replace("fl_", "");

		// Reads and writes the same keys as the ImageView loader, so each loader can reuse tiles
		// the other one built.
		Bitmap bitmap = getBitmapFromMemCache(context,cachename, isFrame);

		//Si le bitmap est en cache on le retourne directement
		if ( bitmap != null ) {
			return bitmap;
		}
		// Sinon on le charge
		else {
			Bitmap inputBitmap = null;
			if (cachename.length() == 4) {
				inputBitmap = getBidFromString(context, cachename.substring(0, 2),  isFrame);
			} else {
				inputBitmap = getBidFromString(context, cachename,  isFrame);
			}

			float wGeneral = 142 / iGeneralScale;
			float hGeneral = 142 / iGeneralScale;
			float newWide = wGeneral * 0.33F;
			float newHigh = hGeneral * 0.33F;

			bitmap = Bitmap.createBitmap(inputBitmap, 0, 0, (int)wGeneral, (int)hGeneral).copy(inputBitmap.getConfig(), true);

			// Mise en place des "SANS ATOUT"
			if (cachename.length() > 1) {
				// Every name with 'N' as its second character gets the SA overlay, except SNC
				// and SNO.
				if (cachename.charAt(1) == 'N' && cachename.compareTo("SNC") != 0 &&
						cachename.compareTo("SNO") != 0) {
					inputBitmap = getBidFromString(context, "SA_" + Utils.getStringTiledIndexSA(), isFrame);
					inputBitmap = Bitmap.createBitmap(inputBitmap, 0, 0, (int)wGeneral, (int)hGeneral);
					Canvas canva = new Canvas(bitmap);
					canva.drawBitmap(inputBitmap, 0, 0, null);
				}
			}

			// Mise en place des "X"
			if (cachename.length() > 2) {
				// Same bottom-right marker as in the ImageView loader: 46 px on HD and 23 px
				// otherwise.
				if (cachename.contains("X1")) {
					Canvas canva = new Canvas(bitmap);
					inputBitmap = Bitmap.createBitmap(getBidFromString(context, "X", isFrame), 0, 0, (int)wGeneral, (int)hGeneral);
					inputBitmap = Bitmap.createScaledBitmap(inputBitmap, Float.valueOf(newWide).intValue(), Float.valueOf(newHigh).intValue(),true);

					canva.drawBitmap(inputBitmap, (bitmap.getWidth() - inputBitmap.getWidth()), (bitmap.getHeight() - inputBitmap.getHeight()), null);
				} else if (cachename.contains("X2")) {
					Canvas canva = new Canvas(bitmap);
					inputBitmap = Bitmap.createBitmap(getBidFromString(context, "XX", isFrame), 0, 0, (int)wGeneral, (int)hGeneral);
					inputBitmap = Bitmap.createScaledBitmap(inputBitmap, Float.valueOf(newWide).intValue(), Float.valueOf(newHigh).intValue(), true);

					canva.drawBitmap(inputBitmap, (bitmap.getWidth() - inputBitmap.getWidth()), (bitmap.getHeight() - inputBitmap.getHeight()), null);
				}
			}

			addBitmapToMemoryCache(context, cachename, bitmap, isFrame);
			return bitmap;
		}
	}

	public static Bitmap loadBitmapWithDimensions(Context context, String cachename, boolean isFrame) {

		if ( (context == null) || (cachename == null) ) {
			return null;
		}

		if (cachename.equalsIgnoreCase("?") || cachename.length() == 0) {
			return BitmapFactory.decodeResource(context.getResources(), R.drawable.forfait);
		} else if (cachename.length() < 2) {
			return null;
		}

		if (cachename.equalsIgnoreCase("X1")) {
			cachename = "X";
		}
		if (cachename.equalsIgnoreCase("X2")) {
			cachename = "XX";
		}

		cachename = cachename.replace("fl_", "");

			Bitmap inputBitmap = null;
			// Unlike loadBitmap, any code longer than two characters is cut to its first two, so
			// "3NX1" and "3NX" both load "3N".
			if (cachename.length() > 2) {
				inputBitmap = getBidFromString(context, cachename.substring(0, 2),  isFrame);
			} else {
				inputBitmap = getBidFromString(context, cachename,  isFrame);
			}

			// 142 px from HD assets, 71 px from low ones, as in loadBitmap. It never reads the cache
			// first, but it still writes its result into the shared cache.
			int size = 142 / iGeneralScale;
			Bitmap bitmap = Bitmap.createBitmap(inputBitmap, 0, 0, size, size).copy(inputBitmap.getConfig(), true);

			// Mise en place des "SANS ATOUT"
			if (cachename.length() > 1) {
				// The SA tile is applied here to every name whose second character is 'N', SNC and
				// SNO included.
				if (cachename.charAt(1) == 'N') {
					inputBitmap = getBidFromString(context, "SA_" + Utils.getStringTiledIndexSA(), isFrame);
					inputBitmap = Bitmap.createBitmap(inputBitmap, 0, 0, size, size);
					Canvas canva = new Canvas(bitmap);
					canva.drawBitmap(inputBitmap, 0, 0, null);
				}
			}

			// Mise en place des "X"
			if (cachename.length() > 2) {
				if (cachename.contains("X1")) {
					Canvas canva = new Canvas(bitmap);
					inputBitmap = Bitmap.createBitmap(getBidFromString(context, "X", isFrame), 0, 0, size, size);
					// A third of the tile: 142 * 0.33 = 46.86, truncated to 46 px.
					inputBitmap = Bitmap.createScaledBitmap(inputBitmap, Float.valueOf(size * 0.33F).intValue(), Float.valueOf(size * 0.33F).intValue(),true);

					canva.drawBitmap(inputBitmap, (bitmap.getWidth() - inputBitmap.getWidth()), (bitmap.getHeight() - inputBitmap.getHeight()), null);
				} else if (cachename.contains("X2")) {
					Canvas canva = new Canvas(bitmap);
					inputBitmap = Bitmap.createBitmap(getBidFromString(context, "XX", isFrame), 0, 0, size, size);
					inputBitmap = Bitmap.createScaledBitmap(inputBitmap, Float.valueOf(size * 0.33F).intValue(), Float.valueOf(size * 0.33F).intValue(), true);

					canva.drawBitmap(inputBitmap, (bitmap.getWidth() - inputBitmap.getWidth()), (bitmap.getHeight() - inputBitmap.getHeight()), null);
				}
			}

			// The put keeps any existing entry, so if this name is already cached, the new bitmap
			// is returned but not stored.
			addBitmapToMemoryCache(context, cachename, bitmap, isFrame);
			return bitmap;
	}
    /**
     * Load bitmap for a bid, using the cache
     * @param context
     * @param cachename
     * @return
     */
	public static Bitmap loadBids(Context context, String cachename) {
		if ( (context != null) && (cachename != null) ) {

			if (cachename.equalsIgnoreCase("?") || cachename.length() == 0) {
				return BitmapFactory.decodeResource(context.getResources(), R.drawable.forfait);
			} else {
				// A bare "X" is let through so the double tile can load under its one-letter name;
				// other one-character codes return null.
				if (cachename.length() < 2 && !cachename.equals("X")) {
					return null;
				}
			}

			// These are prefix matches: any code starting "X1", "X2" or "OP" collapses to "X",
			// "XX" or "OP", so "OPEN" loads the open tile.
			if (cachename.startsWith("X1")) {
				cachename = "X";
			}
			if (cachename.startsWith("X2")) {
				cachename = "XX";
			}
			if(cachename.startsWith("OP"))
				cachename = "OP";

			cachename = cachename.replace("fl_", "");

			// Looks only at "_NEW" entries, never at tiles cached by loadBitmap.
			Bitmap bitmap = getBitmapFromMemCache(cachename);

			//Si le bitmap est en cache on le retourne directement
			if ( bitmap != null ) {
				return bitmap;
			}
			// Sinon on le charge
			else {
				Bitmap inputBitmap = null;
				if (cachename.length() > 2) {
					// Uses the two-argument getBidFromString, which localizes pass and no-trump
					// names, so "3NX1" in the default language loads gfx/bid/3NT.png.
					inputBitmap = getBidFromString(context, cachename.substring(0, 2));
				} else {
					inputBitmap = getBidFromString(context, cachename);
				}

				// A fixed 128-pixel tile, independent of iGeneralScale.
				float wGeneral = 128;
				float hGeneral = 128;

				// An asset smaller than 128 px on either side returns null without caching, which
				// also keeps createBitmap from cropping out of range.
				if( wGeneral > inputBitmap.getWidth() || hGeneral > inputBitmap.getHeight())
					return null;

				bitmap = Bitmap.createBitmap(inputBitmap, 0, 0, (int)wGeneral, (int)hGeneral).copy(Bitmap.Config.ARGB_8888, true);

				// Mise en place des "X"
				if (cachename.length() > 3) {
					if (cachename.contains("X1")) {
						Canvas canva = new Canvas(bitmap);
						inputBitmap = Bitmap.createBitmap(getBidFromString(context, "X"), 0, 0, (int)wGeneral, (int)hGeneral);
						inputBitmap = Bitmap.createScaledBitmap(inputBitmap, Float.valueOf(42.24F).intValue(), Float.valueOf(42.24F).intValue(),true);

						canva.drawBitmap(inputBitmap, (bitmap.getWidth() - inputBitmap.getWidth()), (bitmap.getHeight() - inputBitmap.getHeight()), null);
					} else if (cachename.contains("X2")) {
						Canvas canva = new Canvas(bitmap);
						inputBitmap = Bitmap.createBitmap(getBidFromString(context, "XX"), 0, 0, (int)wGeneral, (int)hGeneral);
						inputBitmap = Bitmap.createScaledBitmap(inputBitmap, Float.valueOf(42.24F).intValue(), Float.valueOf(42.24F).intValue(), true);

						canva.drawBitmap(inputBitmap, (bitmap.getWidth() - inputBitmap.getWidth()), (bitmap.getHeight() - inputBitmap.getHeight()), null);
					}
				}
                addBitmapToMemoryCache(cachename, bitmap);
				return bitmap;
			}
		}
		// A null context or code returns null.
		return null;
		}
}
