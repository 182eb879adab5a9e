/*
 * Turns a lead card code such as "QH", a rank letter followed by a suit letter, into localized
 * text built from the leadFormat string or into a bitmap drawn from a per-language vector
 * drawable. The two text overloads parse the code the same way; one returns the string and the
 * other sets it on a TextView. The ImageView overload looks the two-letter code up in a static LRU
 * cache and, on a miss, renders and caches the image. Inputs that are "?", empty, or shorter than
 * two characters produce nothing.
 */
package com.seldalin.funbridge.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.utils.Utils;

import java.util.Locale;

public class CacheEntame {
    private static LruCache<String, Bitmap> _mMemoryCache;

    private static LruCache<String, Bitmap> getMMemoryCache(Context c) {
        if (_mMemoryCache == null) {
            // Sized like the flag cache: one eighth of the maximum heap, counted in kilobytes
            // through sizeOf.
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
     * Null arguments are ignored, and an existing entry is kept rather than replaced.
     */
    private static void addBitmapToMemoryCache(Context c, String key, Bitmap bitmap) {
        if(c!=null && key!=null && bitmap!=null) {
            if (getBitmapFromMemCache(c, key) == null) {
                getMMemoryCache(c).put(key, bitmap);
            }
        }
    }

    private static Bitmap getBitmapFromMemCache(Context c, String key) {
        return getMMemoryCache(c).get(key);
    }
    /**
     * Starts from the sncb drawable as the default and uses "ic_<code>_<lang>" instead when that
     * drawable exists. lang is "fr" for a French locale and "en" for any other, so "QH" in French
     * looks up "ic_qh_fr". getIdentifier returns 0 for an unknown name, which keeps the default.
     */
    private static Bitmap getEntameFromString(Context context, String entame) {
        Bitmap result = BitmapFactory.decodeResource(context.getResources(), R.drawable.sncb);
        String lang = "en";
        if(Utils.getLocalLanguage()== Utils.LANGAGE.FR)
            lang = "fr";
        int resId = context.getResources().getIdentifier("ic_"+entame.toLowerCase()+"_"+lang, "drawable", context.getPackageName());
        if(resId!=0) {
            Bitmap temp = getBitmapFromVectorDrawable(context, resId);
            if(temp!=null) {
                result = temp;
            }
        }
        return result;
    }

    /**
     * Does nothing on a null argument or when there is no lead card. Only the first two characters
     * count, uppercased, so "qh7" is read as "QH".
     */
    public static void loadEntame(Context context, String entame, TextView textView) {
        if(context == null || entame == null || textView==null) {
            return;
        }
        Utils.log("loading:" + entame);
        if(entame.equalsIgnoreCase("?") || entame.length()==0) {
            //no lead
            return;
        }

        if(entame.length()<2) {
            return;
        }
        entame = entame.substring(0,2).toUpperCase(Locale.getDefault());

        String suit = "";
        char colorLetter = entame.charAt(1);
        // A suit letter other than D, H, C, N or S leaves suit empty.
        switch (colorLetter) {
            case 'D':
                suit = context.getString(R.string.androidDiamond);
                break;
            case 'H':
                suit = context.getString(R.string.androidHeart);
                break;
            case 'C':
                suit = context.getString(R.string.androidClub);
                break;
            case 'N':
                suit = context.getString(R.string.sansatout);
                break;
            case 'S':
                suit = context.getString(R.string.androidSpade);
                break;
        }

        String num = "";
        char cardLetter = entame.charAt(0);
        // T becomes "10"; A, Q, J and K use their localized strings; any other letter or digit is
        // shown as it is, so "7S" gives "7".
        switch (cardLetter) {
            case 'A':
                num = context.getString(R.string.cardA);
                break;
            case 'Q':
                num = context.getString(R.string.cardQ);
                break;
            case 'T':
                num = "10";
                break;
            case 'J':
                num = context.getString(R.string.cardJ);
                break;
            case 'K':
                num = context.getString(R.string.cardK);
                break;
            default:
                num = String.valueOf(cardLetter);
                break;
        }
        // The {number} and {suit} placeholders in leadFormat are filled in; for "QH" they become
        // the cardQ and androidHeart strings.
        String formatTxt = context.getString(R.string.leadFormat).replace("{number}",num).replace("{suit}",suit);
        textView.setText(formatTxt);
    }

    /**
     * Parses the code like the TextView overload but returns the text, and returns "" wherever
     * that overload does nothing.
     */
    public static String loadEntame(Context context, String entame) {
        if(context == null || entame == null) {
            return "";
        }
        Utils.log("loading:" + entame);
        if(entame.equalsIgnoreCase("?") || entame.length()==0) {
            //no lead
            return "";
        }

        if(entame.length()<2) {
            return "";
        }
        entame = entame.substring(0,2).toUpperCase(Locale.getDefault());

        String suit = "";
        char colorLetter = entame.charAt(1);
        switch (colorLetter) {
            case 'D':
                suit = context.getString(R.string.androidDiamond);
                break;
            case 'H':
                suit = context.getString(R.string.androidHeart);
                break;
            case 'C':
                suit = context.getString(R.string.androidClub);
                break;
            case 'N':
                suit = context.getString(R.string.sansatout);
                break;
            case 'S':
                suit = context.getString(R.string.androidSpade);
                break;
        }

        String num = "";
        char cardLetter = entame.charAt(0);
        switch (cardLetter) {
            case 'A':
                num = context.getString(R.string.cardA);
                break;
            case 'Q':
                num = context.getString(R.string.cardQ);
                break;
            case 'T':
                num = "10";
                break;
            case 'J':
                num = context.getString(R.string.cardJ);
                break;
            case 'K':
                num = context.getString(R.string.cardK);
                break;
            default:
                num = String.valueOf(cardLetter);
                break;
        }
        return context.getString(R.string.leadFormat).replace("{number}",num).replace("{suit}",suit);
    }

    public static void loadEntame(Context context, String entame, ImageView imageView) {
        if(context == null || entame == null || imageView==null) {
            return;
        }
        Utils.log("loading:" + entame);
        if(entame.equalsIgnoreCase("?") || entame.length()==0) {
            //no lead, no image
            return;
        }

        if(entame.length()<2) {
            return;
        }
        entame = entame.substring(0,2).toUpperCase(Locale.getDefault());
        // The uppercased two-letter code is the cache key, so "qh" and "QH" share one entry.
        Bitmap finalBitmap = getBitmapFromMemCache(context, entame);
        if(finalBitmap==null) {
            Bitmap bitmapWithColor = getEntameFromString(context, entame);
            // A null config is replaced by ARGB_8888 before copying.
            Bitmap.Config conf = bitmapWithColor.getConfig(); // see other conf
            // types
            if (conf == null) {
                conf = Bitmap.Config.ARGB_8888; // see other conf types
            }

            // copy with true makes the bitmap mutable, and that copy is the one cached and
            // displayed.
            finalBitmap = Bitmap.createBitmap(bitmapWithColor, 0, 0,
                    bitmapWithColor.getWidth(),
                    bitmapWithColor.getHeight()).copy(conf, true);

            addBitmapToMemoryCache(context, entame, finalBitmap);
        }
        imageView.setImageBitmap(finalBitmap);
    }
    /**
     * Draws the drawable at its intrinsic size onto a new ARGB_8888 bitmap and returns null when
     * the resource cannot be loaded as a drawable. Below Lollipop the drawable is wrapped and
     * mutated, so drawing it does not alter state shared with other users of the same drawable.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && drawable != null) {
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }

        Bitmap bitmap = null;
        if (drawable != null) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
