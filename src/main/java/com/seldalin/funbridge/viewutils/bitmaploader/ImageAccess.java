/*
 * Keeps one process-wide cache of card-face bitmaps and a card-back bitmap, read from app assets.
 * Loads run as AsyncTasks. Each task fills its field in the background, then on the main thread
 * calls refreshImages on every registered ImageUser. Until data is present, the getters return a
 * blank placeholder. The card style set through setStyleCartes picks both the asset subfolder and
 * the file-name suffix, and it is read when a face load runs. clear recycles the bitmaps and drops
 * the singleton, so the next call builds a fresh instance with no registered users.
 */
package com.seldalin.funbridge.viewutils.bitmaploader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.seldalin.funbridge.models.Card;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ImageAccess {

    /**
     * Created lazily by getInstance and set back to null by clearInst.
     */
    private static ImageAccess theInstance=null;
    private static final int HEIGHT_CARD=165;
    private static final int WIDTH_CARD=106;

    public enum StyleCarteEnum {FR, FR_4C, US, US_4C};

    // Private members
    private Map<String,Bitmap> imagesCartes=null;
    /**
     * The card back, null until a back load or setImageDosCartes fills it.
     */
    private Bitmap imageDosCartes=null;

    /**
     * Returned by both getters while their bitmap is still null.
     */
    private Bitmap waitingBitmap;
    /**
     * Suffix used in each card-face file name. setStyleCartesInst keeps it in step with
     * styleCarteEnum for every known style.
     */
    private String styleCartesString="fr-2c";
    private StyleCarteEnum styleCarteEnum= StyleCarteEnum.FR;

    /**
     * Being a HashSet, the same user object is notified once per load however often it registers.
     * Users stay registered until clear.
     */
    private Set<ImageUser> users=new HashSet<ImageUser>();
    /**
     * Non-null while a face load is running. Requests made during that time are dropped.
     */
    private AsyncCardImageLoader asyncCardImageLoader=null;
    private AsyncBackCardImageLoader asyncBackCardImageLoader = null;

    class AsyncBackCardImageLoader extends AsyncTask<Void, Void, Void> {
        private Context ctx;
        private boolean is2x;
        private String directory;
        private String nomFichier;
        public AsyncBackCardImageLoader (Context ctx, String imageDosFichier, String imageFolder, boolean x2) {
            this.ctx = ctx;
            this.is2x = x2;
            this.directory = imageFolder;
            this.nomFichier = imageDosFichier;
        }
        @Override
        protected Void doInBackground(Void... p) {
            // The field is written on the worker thread, and the bitmap becomes visible to getters
            // as soon as this assignment runs.
            imageDosCartes = chargerImageDosCarte (ctx, directory, nomFichier, is2x);
            return null;
        }

        @Override
        protected void onPostExecute(Void p) {
            for(ImageUser user: users) {
                if (user != null) user.refreshImages ();
            }
            // Reset on the main thread once users are notified, so the next request can start a
            // new load.
            asyncBackCardImageLoader =null;
        }
    }

    class AsyncCardImageLoader extends AsyncTask<Void,Void,Void> {
        private Context ctx;
        private boolean is2x;
        private String directory;
        private Map<String,Bitmap> asyncMapImages;

        public AsyncCardImageLoader(Context ctx, String imageFolder, boolean x2) {
            this.ctx = ctx;
            this.directory = imageFolder;
            this.is2x = x2;
        }

        @Override
        protected Void doInBackground(Void... p) {
            asyncMapImages = chargerImagesCartes(ctx, directory, is2x);
            // The map is fully built before being assigned, so getImageCarteInst sees either the
            // old value or the complete new map.
            imagesCartes = asyncMapImages;
            return null;
        }

        @Override
        protected void onPostExecute(Void p) {
            for(ImageUser user: users) {
                if (user != null) user.refreshImages ();
            }
            asyncCardImageLoader=null;
        }
    }


    private ImageAccess(Context context) {
        // The placeholder is decoded synchronously here, on the thread of the first getInstance
        // call.
        waitingBitmap=chargerAssetsImage(context, "gfx/blank-64-64.png");
    }


    /**
     * The context of the first call is the one used to load the placeholder. Later calls reuse
     * that instance and ignore their context for this.
     */
    public static ImageAccess getInstance(Context context) {
        if (theInstance == null) {
            theInstance = new ImageAccess(context);
        }
        return theInstance;
    }

    private static ImageAccess getInstanceIfNotNull() {
        return theInstance;
    }


    public static void addImageUser(Context ctx, ImageUser user) {
        ImageAccess ia=ImageAccess.getInstance(ctx);
        ia.users.add(user);

    }
    /*
     * Static functions interface
     */
    public static Bitmap getImageCarte(Context context, String nomCarte) {
        return getInstance(context).getImageCarteInst(context, nomCarte);
    }
    public static void rechargerImagesCartes(Context context, String imageFolder, boolean x2) {
        getInstance(context).lancerChargementImagesCartes(context, imageFolder, x2);
    }

    public static Bitmap getImageDosCartes(Context context) {
        return getInstance(context).getImageDosCartesInst();
    }
    public static void rechargerImageDosCartes(Context context, String imageFolder, String imageDosFichier, boolean x2) {
        getInstance(context).lancerChargementImagesDosCartes(context, imageFolder, imageDosFichier, x2);
    }

     public static void setStyleCartes(Context context, String styleCartes) { getInstance(context).setStyleCartesInst( styleCartes); }

    /*
     * Instance functions implementation
     */
    private Bitmap getImageCarteInst(Context context, String nomCarte) {
        if ( imagesCartes == null) {
            return waitingBitmap;
        }

        // Names missing from the map return null. Keys are a value character followed by a color
        // character, as built by chargerImagesCartes.
        return imagesCartes.get(nomCarte);
    }


    private Bitmap getImageDosCartesInst() {
        if ( imageDosCartes == null )
            return waitingBitmap;


        return imageDosCartes;
    }

    public void setImageDosCartes(Context context, String imageFolder, String imageDosFichier) {
        // Loads synchronously on the caller's thread, always asks for the @2x file, and notifies
        // no users.
        imageDosCartes=getInstance(context).chargerImageDosCarte (context, imageFolder, imageDosFichier, true);

    }

     private void setStyleCartesInst(String newStyleString) {
        // A null style string makes this switch throw NullPointerException. "us" and "us-2c" map
        // to the same style, and likewise "fr" and "fr-2c".
        switch (newStyleString) {
            case "us":
            case "us-2c":
                this.styleCartesString = "us-2c";
                this.styleCarteEnum = ImageAccess.StyleCarteEnum.US;
                break;
            case "us-4c":
                this.styleCartesString = "us-4c";
                this.styleCarteEnum = ImageAccess.StyleCarteEnum.US_4C;
                break;
            case "fr":
            case "fr-2c":
                this.styleCartesString = "fr-2c";
                this.styleCarteEnum = ImageAccess.StyleCarteEnum.FR;
                break;
            case "fr-4c":
                this.styleCartesString = "fr-4c";
                this.styleCarteEnum = ImageAccess.StyleCarteEnum.FR_4C;
                break;
            default:
                // unknown style: keep the current enum but store the given name
                this.styleCartesString = newStyleString;
                break;
        }
    }

    private void lancerChargementImagesDosCartes(Context context, String imageFolder, String imageDosFichier, boolean x2) {
        // A second request while one is running is dropped, even if it names another folder or
        // file.
        if (asyncBackCardImageLoader == null) {
            asyncBackCardImageLoader = new AsyncBackCardImageLoader (context, imageDosFichier, imageFolder, x2);
            asyncBackCardImageLoader.execute ();
        }
    }

    private void lancerChargementImagesCartes(Context context, String imageFolder, boolean x2) {
        if (asyncCardImageLoader == null) {
            asyncCardImageLoader = new AsyncCardImageLoader(context, imageFolder, x2);
            asyncCardImageLoader.execute();
        }
    }

    private Map<String,Bitmap> chargerImagesCartes(Context context, String folderInAssets, boolean is2x){
        String folderStyleCarte = folderInAssets;
        // The style is read at load time, so setStyleCartes must run before the reload request for
        // it to take effect.
        switch (styleCarteEnum) {
            case US:
                folderStyleCarte +=  "/US/2C";
                break;
            case US_4C:
                folderStyleCarte +=  "/US/4C";
                break;
            case FR:
                folderStyleCarte +=  "/FR/2C";
                break;
            case FR_4C:
                folderStyleCarte += "/FR/4C";
                break;
        }

        Map<String,Bitmap> map=new HashMap<String,Bitmap>();
        // The two loops cover 4 colors and 13 values each, giving 52 map entries.
        for(int c=0;c<4;c++){//color
            for(int v=1; v<14; v++){//value
                StringBuilder nomCarte=new StringBuilder();
                nomCarte.append(Card.intToCharValue(v)).append(Card.intToCarteColor(c));
                Bitmap bitmap=chargerImagePourCarte(context, folderStyleCarte, nomCarte.toString(), is2x);
                // A face whose asset fails to load is still stored, with a null bitmap.
                map.put(nomCarte.toString(), bitmap);
            }
        }
        return map;
    }

    private Bitmap chargerImagePourCarte(Context context, String folderStyleCarte, String nomCarte, boolean is2x) {
        return chargerAssetsImage(context, folderStyleCarte + "/"+nomCarte+"-"+styleCartesString+(is2x?"@2x":"")+".png");
    }

    private Bitmap chargerImageDosCarte(Context context, String folderInAssets, String imageDosFichier, boolean is2x) {
        // ".png" is appended only when missing, and "@2x" goes right before the ".png" extension.
        String nomSansExtension = imageDosFichier.endsWith(".png") ? imageDosFichier.substring(0, imageDosFichier.length() - 4) : imageDosFichier;
        return chargerAssetsImage(context, folderInAssets + "/" + nomSansExtension + (is2x ? "@2x" : "") + ".png");
    }

    /**
     * Returns null if the asset cannot be opened or decoded. The error is only printed.
     */
    private Bitmap chargerAssetsImage(Context context, String imagePath) {
        InputStream istr=null;
        Bitmap bitmap=null;
        try{
            istr=context.getAssets().open(imagePath);
            bitmap=BitmapFactory.decodeStream(istr);
        }catch(IOException ioe) {
            ioe.printStackTrace();
        }finally{
            if(istr!=null){
                try{
                    istr.close();

                }catch(IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    private Bitmap chargerAssetsImageWithOptions(Context context, String imagePath, int requiredWidth, int requiredHeight) {
        InputStream istr=null;
        Bitmap bitmap=null;
        try{
            istr=context.getAssets().open(imagePath);
            bitmap=BitmapFactory.decodeStream(istr);
        }catch(IOException ioe) {
            ioe.printStackTrace();
        }finally{
            if(istr!=null){
                try{
                    istr.close();
                }catch(IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Does nothing when no instance exists.
     */
    public static void clear() {
        if (theInstance != null) {
            getInstanceIfNotNull().clearInst();
        }
    }

    /*
     * Recycle and destroy the instance
     */
    private void clearInst() {
        // Users are dropped first, so nothing gets notified about the destroyed instance.
        users.clear();
        if(imagesCartes!=null){
            for(String nomCarte : imagesCartes.keySet()){
                Bitmap bitmap=imagesCartes.get(nomCarte);
                // Recycling frees pixel memory, so bitmaps handed out earlier must not be drawn
                // after clear.
                if(bitmap!=null) bitmap.recycle();
            }
            imagesCartes.clear();
            imagesCartes=null;
        }
        if (imageDosCartes!=null) {
            imageDosCartes.recycle();
            imageDosCartes=null;
        }

        // The next getInstance creates a new instance and loads the placeholder again.
        theInstance = null;
    }


}
