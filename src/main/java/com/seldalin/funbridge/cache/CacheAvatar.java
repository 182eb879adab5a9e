/*
 * Caches player avatars and other named images in one process-wide LRU memory cache, backed by
 * files in the app cache directory, and loads them into image views. A load shows a bitmap at
 * once, either the cached one or a bundled default, and then an AsyncTask fills the view from the
 * cache file or the network. Tasks put what they fetch into memory and, when it did not come from
 * disk, write it to disk too. Shared static state is the lazily built memory cache and the
 * nbThread counter that caps how many tasks run at once. A player's memory key and file name are
 * the same "player_<id>.bmp" string.
 */
package com.seldalin.funbridge.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.seldalin.funbridge.R;
import com.seldalin.funbridge.network.CommunicatorJSON;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.utils.BitmapUtils;
import com.seldalin.funbridge.utils.Utils;
import com.seldalin.funbridge.viewutils.avatar.AvatarView;
import com.seldalin.funbridge.viewutils.avatar.FacebookAvatarView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class CacheAvatar {
    /**
     * Counts tasks started but not yet posted back. Each load increments it before starting a
     * task, and each task's onPostExecute decrements it.
     */
    private static volatile int nbThread = 0;

    /**
     * Built on first use by getMMemoryCache. Keys are either lPlayerID2String names or the
     * caller's nameID strings, and both kinds share one size budget.
     */
    private static LruCache<String, Bitmap> _mMemoryCache;
    /**
     * Gates disk writes only in addBitmapToMemoryCache. SaveBitmapRunnable writes its file without
     * checking it.
     */
    private static final boolean DISK_CACHE_ENABLED = true;

    /**
     * The context argument is not read, so a null context still returns the cache. Example:
     * maxMemory 268435456 bytes gives memClass 262144 KB and cacheSize 32768 KB, because sizeOf
     * reports each bitmap in the same KB unit.
     */
    private static LruCache<String, Bitmap> getMMemoryCache(Context context) {
        if (_mMemoryCache == null) {
            // Get memory class of this device, exceeding this amount will throw an
            // OutOfMemory exception.
            final int memClass = ((Long)(Runtime.getRuntime().maxMemory()/1024)).intValue();

            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = memClass / 8;
            // Example for sizeOf: a 200x200 ARGB_8888 bitmap has 160000 bytes and counts as 156
            // KB. The integer division means bitmaps under 1 KB count as zero.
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

    public CacheAvatar() {
    }

    /**
     * Removes the old memory entry and file before the thread runs. Until the thread stores the
     * new bitmap, lookups for this player miss instead of returning the old picture.
     */
    public static void saveBitmap(Context context, long playerID, Bitmap bitmap) {
        eraseAvatar(context, playerID);
        SaveBitmapRunnable s = new SaveBitmapRunnable(context,playerID,bitmap);
        s.start();
    }

    /**
     * A plain Thread, not a Runnable. It puts the bitmap under the player key, overwriting any
     * entry, then writes it as JPEG at quality 70 to the player's file.
     */
    private static class SaveBitmapRunnable extends Thread {
        private Context context;
        private long playerID;
        private Bitmap bitmap;
        public SaveBitmapRunnable(Context context, long playerID, Bitmap bitmap) {
            this.context=context;
            this.playerID=playerID;
            this.bitmap=bitmap;
        }
        @Override
        public void run() {
            // The memory put comes first, so the new bitmap is served even if the file cannot be
            // opened. FileNotFoundException is swallowed.
            getMMemoryCache(context).put(lPlayerID2String(playerID),bitmap);
            OutputStream out = null;
            try {
                if (context != null) {
                    String path = getPath(context, playerID);
                    if (path != null) {
                        out = new BufferedOutputStream(new FileOutputStream(path));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                    }
                }
            } catch (FileNotFoundException e) {
            } finally {
                try {
                    if (out != null) out.close();
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Does nothing for a null context, player ID 0 or a null bitmap. It stores only when no entry
     * exists, so an older cached bitmap wins until eraseAvatar removes it. The file is written as
     * JPEG only when saveBitmap is set.
     */
    private static void addBitmapToMemoryCache(Context context, long playerID, Bitmap bitmap, boolean saveBitmap) {
        if (context == null || playerID == 0 || bitmap == null) return;
        if (getBitmapFromMemCache(context, playerID) == null) {
            getMMemoryCache(context).put(lPlayerID2String(playerID),bitmap);
            if ((saveBitmap)&&(DISK_CACHE_ENABLED)) {
                OutputStream out = null;
                try {
                    String path = getPath(context, playerID);
                    if (path != null) {
                        out = new BufferedOutputStream(new FileOutputStream(path));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                    }
                } catch (FileNotFoundException e) {
                } finally {
                    try {
                        if (out != null) out.close();
                    } catch (Exception e) {}
                }
            }
        }
    }

    /**
     * Same rules as the player version, but the key and the file name are the caller's nameID. It
     * writes PNG, a lossless format for which the quality value 70 has no effect.
     */
    private static void addBitmapToMemoryCache(Context context, String nameID, Bitmap bitmap, boolean saveBitmap) {
        if (context == null || nameID == null || bitmap == null) return;
        if (getBitmapFromMemCache(context, nameID) == null) {
            getMMemoryCache(context).put(nameID,bitmap);
            if ((saveBitmap)&&(DISK_CACHE_ENABLED)) {
                OutputStream out = null;
                try {
                    String path = getPath(context, nameID);
                    if (path != null) {
                        out = new BufferedOutputStream(new FileOutputStream(path));
                        bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
                    }
                } catch (FileNotFoundException e) {
                } finally {
                    try {
                        if (out != null) out.close();
                    } catch (Exception e) {}
                }
            }
        }
    }

    /**
     * Example: 42 becomes "player_42.bmp". getPath, eraseAvatar, refreshAvatar and
     * BitmapWorkerTask build the same file name, so the memory entry and the file always match.
     * The content is JPEG despite the extension.
     */
    private static String lPlayerID2String(long playerID) {
        return "player_" + playerID + ".bmp";
    }

    private static Bitmap getBitmapFromMemCache(Context context, long playerID) {
        return getMMemoryCache(context).get(CacheAvatar.lPlayerID2String(playerID));
    }

    private static Bitmap getBitmapFromMemCache(Context context, String nameID) {
        return getMMemoryCache(context).get(nameID);
    }

    /**
     * Repeats the lPlayerID2String pattern inline, so a change to one must be made in both.
     * Returns null when there is no context or cache directory, and callers then skip the write.
     */
    private static String getPath(Context context, long playerID) {
        if (context == null || context.getCacheDir() == null) return null;
        return context.getCacheDir().getAbsolutePath() + File.separator + "player_" + playerID + ".bmp";
    }

    /**
     * nameID becomes the file name unchanged, so it must be a valid single file name.
     */
    private static String getPath(Context context, String nameID) {
        if (context == null || context.getCacheDir() == null) return null;
        return context.getCacheDir().getAbsolutePath() + File.separator + nameID;
    }

    /**
     * Blocks on the network, so it is only called from doInBackground. It returns null on any
     * caught exception. That includes FileNotFoundException, which HttpURLConnection throws from
     * getInputStream for a missing resource, and the case where BitmapFactory cannot decode the
     * stream.
     */
    private static Bitmap getBitmapFromURL(String strURL, Context context) {
        try {
            Utils.log("getBitmapFromURL -> " + strURL);
            HttpURLConnection connexion = CommunicatorJSON.getHttpConnexion(strURL, context);
            connexion.setDoInput(true);
            connexion.connect();
            InputStream is = connexion.getInputStream();
            return BitmapFactory.decodeStream(is);
        } catch(FileNotFoundException e) {
            Utils.log("avatar not found");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passing -1 for width and height skips scaling, and no rounding is applied.
     */
    public static void loadBitmap(Context context, long playerID, ImageView imageView, boolean canUseCacheAvatar) {
        loadBitmap(context, playerID, imageView, canUseCacheAvatar, -1, -1, false);
    }

    public static void loadRoundedBitmap(Context context, long playerID, ImageView imageView, boolean canUseCacheAvatar) {
        loadRoundedBitmap(context, playerID, imageView, canUseCacheAvatar, -1, -1);
    }

    public static void loadRoundedBitmap(Context context, long playerID, ImageView imageView, boolean canUseCacheAvatar, int width, int height) {
        loadBitmap(context, playerID, imageView, canUseCacheAvatar, width, height, true);
    }

    /**
     * Shows a result synchronously, then starts a fetch only when the memory lookup found nothing.
     */
    public static void loadBitmap(Context context, long playerID, ImageView imageView, boolean canUseCacheAvatar, int width, int height, boolean isRounded) {
        if (context == null || imageView == null) return;
        boolean bitmapWorkerTaskImageView = false;
        Bitmap bitmap = getBitmapInCache(context, playerID, canUseCacheAvatar);
        // A memory miss shows the bundled default avatar as a placeholder and marks the view for a
        // background fetch.
        if ( bitmap == null ) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar);
            bitmapWorkerTaskImageView = true;
        }
        // Scales only when both sizes are positive, so the -1 values from the shorter overloads
        // keep the source size. Example: 64 and 64 give a 64x64 bitmap without filtering.
        if(width > 0 && height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        }
        if(isRounded) {
            bitmap = BitmapUtils.roundBitmap(bitmap);
        }
        imageView.setImageBitmap(bitmap);
        // Increments before testing, so a request while 99 tasks run pushes the count to 100. The
        // test then fails, the increment is undone, and the view keeps its placeholder. At most 99
        // tasks run at once.
        if (bitmapWorkerTaskImageView) {
            nbThread++;
            if (nbThread < 100) {
                // The context travels as params[0] of doInBackground.
                new BitmapWorkerTask(imageView, playerID, width, height, isRounded).execute(context);
            } else {
                nbThread--;
            }
        }
    }
    /**
     * Same flow as the ImageView version. Passing the AvatarView lets the task compare player IDs
     * before drawing, so a view reassigned to another player is not overwritten.
     */
    public static void loadBitmap(Context context, long playerID, AvatarView avatarView, boolean canUseCacheAvatar, int width, int height, boolean isRounded) {
        if (context == null || avatarView == null) return;
        boolean bitmapWorkerTaskImageView = false;
        Bitmap bitmap = getBitmapInCache(context, playerID, canUseCacheAvatar);
        if ( bitmap == null ) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar);
            bitmapWorkerTaskImageView = true;
        }
        if(width > 0 && height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        }
        if(isRounded) {
            bitmap = BitmapUtils.roundBitmap(bitmap);
        }
        avatarView.getAvatarIv().setImageBitmap(bitmap);
        if (bitmapWorkerTaskImageView) {
            nbThread++;
            if (nbThread < 100) {
                new BitmapWorkerTask(avatarView, playerID, width, height, isRounded).execute(context);
            } else {
                nbThread--;
            }
        }
    }

    /**
     * Player ID -1 gives the logo_pf resource. ID -123, or canUseCacheAvatar false, gives the
     * default avatar. Those results are never null, so no fetch starts. Only the memory lookup can
     * return null, which is what triggers a fetch.
     */
    private static Bitmap getBitmapInCache(Context context, long playerID, boolean canUseCacheAvatar) {
        Bitmap bitmap = null;
        if (playerID == -1)
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_pf);
        else if ((playerID != -123) && (canUseCacheAvatar))
            bitmap = getBitmapFromMemCache(context, playerID);
        else
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar);
        return bitmap;
    }

    /**
     * A null URL shows the default avatar at once. Otherwise the view keeps its current image
     * while a download runs. This path never reads or writes the cache, so every call downloads
     * again.
     */
    public static void loadBitmap(Context context, String url, FacebookAvatarView facebookAvatarView) {
        if (context == null || facebookAvatarView == null || facebookAvatarView.getImgViewAvatar() == null) return;
        if(url == null) {
            facebookAvatarView.getImgViewAvatar().setImageResource(R.drawable.avatar);
            return;
        }
        nbThread++;
        if (nbThread < 100) {
            Utils.log("get Facebook avatar form url => " + url);
            new FacebookBitmapWorkerTask(context, facebookAvatarView, url).execute();
        }
        else {
            nbThread--;
        }
    }

    /**
     * A memory hit is shown directly. On a miss the view keeps its previous image, and the task
     * later shows the file or downloaded bitmap. If the cap is reached, nothing changes.
     */
    public static void loadBitmap(Context context, String nameID, String url, ImageView imageView) {
        if (context == null || imageView == null) return;
        Bitmap bitmap = getBitmapFromMemCache(context, nameID);
        if ( bitmap != null ) {
            Utils.log("memory");
            imageView.setImageBitmap(bitmap);
        } else {
            nbThread++;
            if (nbThread < 100) {
                new BitmapWorkerTaskURL(context, imageView).execute(url, nameID);
            } else {
                nbThread--;
            }
        }
    }

    /**
     * Removes both the memory entry and the file. Exceptions are only printed, so a failed delete
     * leaves the file for the next BitmapWorkerTask to read.
     */
    public static void eraseAvatar(Context context, long playerID) {
        Utils.log("erase avatar "+playerID);
        try {
            getMMemoryCache(context).remove(CacheAvatar.lPlayerID2String(playerID));
            File f;
            if (context != null) {
                f = new File(context.getCacheDir(), CacheAvatar.lPlayerID2String(playerID));
                if (f.exists()) f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 3600*1000 is one hour in milliseconds. Example: a file modified 90 minutes ago gives 5400000
     * - 3600000 = 1800000, which is positive, so the file and memory entry are dropped. A file
     * modified 30 minutes ago gives a negative value and is kept.
     */
    public static void refreshAvatar(Context context, long playerID) {
        try {
            long avatarLifeTime = 3600*1000;
            File f = new File(context.getCacheDir(), CacheAvatar.lPlayerID2String(playerID));
            long toDelete = System.currentTimeMillis() - avatarLifeTime - f.lastModified();
            // The exists check is needed because lastModified returns 0 for a missing file, which
            // would make toDelete positive.
            if (f.exists()&&toDelete>0) {
                Utils.log("refresh avatar "+playerID+" "+toDelete);
                f.delete();
                getMMemoryCache(context).remove(CacheAvatar.lPlayerID2String(playerID));
            } else {
                Utils.log("avatar pas vieux");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the memory cache and deletes every entry listed in the cache directory, including
     * files this class did not write. File.delete does not remove a non-empty subdirectory, and
     * any exception stops the loop.
     */
    public static void flush(Context context) {
        try {
            getMMemoryCache(context).evictAll();
            File f = context.getCacheDir();
            if (f.isDirectory())
            {
                String[] files = f.list();
                for (int i = 0; i < files.length; i++) {
                    new File(f, files[i]).delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the given URL on every run and keeps the bitmap out of both caches. Only a view
     * still showing this URL receives it, so a view reused for another account is left alone.
     */
    protected static class FacebookBitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {
        private WeakReference<FacebookAvatarView> facebookAvatarViewReference;
        private String url;
        private Context context;
        public FacebookBitmapWorkerTask(Context context, FacebookAvatarView facebookAvatarView, String url) {
            this.context = context;
            // Use a WeakReference to ensure the ImageView can be garbage collected
            facebookAvatarViewReference = new WeakReference<FacebookAvatarView>(facebookAvatarView);
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            try {
                // A failed or undecodable download falls back to the default avatar resource. Any
                // other exception leaves the result null, and nothing is drawn.
                bitmap = CacheAvatar.getBitmapFromURL(url, context);
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar);
                    Utils.log("avatar not available on facebook server : default avatar used");
                }
            } catch (Exception e) {
            }
            return bitmap;
        }

        /**
         * Decrements first, so the task's slot is released even when its result is discarded.
         */
        protected void onPostExecute(Bitmap bitmap) {
            nbThread--;
            if (isCancelled()) {
                bitmap = null;
            }

            if (facebookAvatarViewReference != null && bitmap != null) {
                FacebookAvatarView facebookAvatarView = facebookAvatarViewReference.get();
                if (facebookAvatarView != null && url.equals(facebookAvatarView.getFacebookAvatarUrl())) {
                    facebookAvatarView.getImgViewAvatar().setImageBitmap(bitmap);
                }

            }
        }
    }

    /**
     * Reads the player's cache file when it exists and downloads from the avatar URL otherwise. It
     * stores the result in memory, saving it to disk only when it was not read from disk. Scaling
     * and rounding happen per view on the UI thread.
     */
    protected static class BitmapWorkerTask extends AsyncTask<Context, Void, Bitmap> {
        private long playerID=-1;
        private int width;
        private int height;
        private boolean rounded;
        private WeakReference<ImageView> imageViewReference;
        private WeakReference<AvatarView> avatarViewReference;


        /**
         * avatarViewReference stays null here, so onPostExecute skips the player-ID check.
         */
        public BitmapWorkerTask(ImageView imageView, long playerID, int width, int height, boolean rounded) {
            // Use a WeakReference to ensure the ImageView can be garbage collected
            imageViewReference = new WeakReference<ImageView>(imageView);
            this.playerID=playerID;
            this.width = width;
            this.height = height;
            this.rounded = rounded;
        }
        public BitmapWorkerTask( AvatarView avatarView, long playerID, int width, int height, boolean rounded) {
            avatarViewReference = new WeakReference<>(avatarView);
            // Holds the inner ImageView returned when the task was built. The AvatarView reference
            // is kept only for its current player ID.
            imageViewReference = new WeakReference<>(avatarView.getAvatarIv());
            this.playerID=playerID;
            this.width = width;
            this.height = height;
            this.rounded = rounded;
        }


        // Decode image in background.
        @Override
        protected Bitmap doInBackground(Context... params) {
            Bitmap bitmap = null;
            boolean saveBitmap = false;
            Context context = params[0];

            File f = new File(context.getCacheDir(), CacheAvatar.lPlayerID2String(playerID));
            // Lit l'avatar en cache
            if (f.exists()) {
                FileInputStream fis = null;

                try {
                    fis = new FileInputStream(f);
                    // An unreadable file yields null. addBitmapToMemoryCache ignores null, so the
                    // view keeps its placeholder.
                    bitmap = BitmapFactory.decodeStream(fis);
                    Utils.log("sdCard "+playerID);
                }
                catch (Exception e) {
                }
                finally {
                    try {
                        if (fis!=null) fis.close();
                    }
                    catch (Exception e) {
                    }
                }


            } else {
                try {
                    // playerID is inserted into the GETPLAYERAVATAR template by String.format.
                    bitmap = CacheAvatar.getBitmapFromURL(String.format(URL.getUrl(URL.Url.GETPLAYERAVATAR), playerID), context);
                    if (bitmap == null) {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar);
                        Utils.log("avatar not on server");
                    } else
                        Utils.log("url "+playerID);
                }
                catch (Exception e) {
                }
                // Set even when the default resource replaced a failed download. The default is
                // then saved as this player's file and read from disk on later loads, until
                // refreshAvatar or eraseAvatar deletes it.
                saveBitmap = true;
            }
            // The cache keeps the unscaled, unrounded bitmap, so views of different sizes share
            // one entry.
            CacheAvatar.addBitmapToMemoryCache(context, playerID, bitmap, saveBitmap);
            return bitmap;
        }

        // Once complete, see if ImageView is still around and set bitmap.
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            nbThread--;
            if (isCancelled()) {
                bitmap = null;
            }

            if (imageViewReference != null && bitmap != null) {
                if (width > 0 && height > 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
                }
                if (rounded) {
                    bitmap = BitmapUtils.roundBitmap(bitmap);
                }
                ImageView imageView = imageViewReference.get();
                final AvatarView avatarView = avatarViewReference != null ? avatarViewReference.get() : null;
                if (imageView != null) {
                    // A view built from an AvatarView is updated only if it still shows the player
                    // this task fetched. Plain ImageViews are always updated.
                    if (avatarView == null || avatarView.getPlayerID() == playerID) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        }
    }

    /**
     * Takes the relative URL and nameID as params[0] and params[1]. It reads the nameID file or
     * downloads URL.getROOT() plus the URL, caches the result under nameID, and saves it as PNG.
     */
    protected static class BitmapWorkerTaskURL extends AsyncTask<String, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewReference;
        private String url;
        private Context context;
        private String authorID;

        public BitmapWorkerTaskURL(Context context, ImageView imageView) {
            // Use a WeakReference to ensure the ImageView can be garbage collected
            imageViewReference = new WeakReference<ImageView>(imageView);
            this.context = context;
        }

        // Decode image in background.
        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            url = params[0];
            authorID = params[1];
            // A null path skips reading, downloading and caching, and returns null, so the view is
            // left unchanged.
            String path = CacheAvatar.getPath(context, authorID);
            boolean saveBitmap = false;

            if (path != null) {
                File f = new File(path);
                // Lit le PNG
                if (f.exists()) {
                    FileInputStream fis = null;

                    try {
                        fis = new FileInputStream(f);
                        bitmap = BitmapFactory.decodeStream(fis);
                        Utils.log("sdCard ");
                    }
                    catch (Exception e) {
                    }
                    finally {
                        try {
                            if (fis!=null) fis.close();
                        }
                        catch (Exception e) {
                        }
                    }


                } else {
                    try {
                        bitmap = CacheAvatar.getBitmapFromURL(URL.getROOT() + url, context);
                        if (bitmap == null) {
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar);
                            Utils.log("avatar not on server");
                        } else {
                            Utils.log("url ");
                        }

                    }
                    catch (Exception e) {
                    }
                    saveBitmap = true;
                }
                // The nameID overload keeps any existing entry and writes the PNG only when the
                // bitmap did not come from disk.
                CacheAvatar.addBitmapToMemoryCache(context, authorID, bitmap, saveBitmap);
            }
            return bitmap;
        }

        // Once complete, see if ImageView is still around and set bitmap.
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Releases the slot taken in loadBitmap before any early exit.
            nbThread--;
            if (isCancelled()) {
                bitmap = null;
            }

            if (imageViewReference != null && bitmap != null) {
                ImageView imageView = imageViewReference.get();
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }
}
