package com.seldalin.funbridge.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CacheAvatar;
import com.seldalin.funbridge.cache.CacheChatMessages;
import com.seldalin.funbridge.cache.CacheDuels;
import com.seldalin.funbridge.cache.CacheInfosTdj;
import com.seldalin.funbridge.cache.CacheMessage;
import com.seldalin.funbridge.cache.CachePlayer;
import com.seldalin.funbridge.cache.CachePrivateTournamentsList;
import com.seldalin.funbridge.cache.CachePrivateTournamentsSummary;
import com.seldalin.funbridge.cache.CacheProductListAndroid;
import com.seldalin.funbridge.cache.CacheSuggestions;
import com.seldalin.funbridge.cache.CacheTeamSummary;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.INTERNAL_MESSAGES;
import com.seldalin.funbridge.network.URL;
import com.seldalin.funbridge.screens.community.Communaute;
import com.seldalin.funbridge.webservices.Player;
import com.seldalin.funbridge.webservices.ProductGroup;
import com.seldalin.funbridge.webservices.ProductStore;
import com.seldalin.funbridge.webservices.Profile;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Any tab not listed falls back to opening the menu, the same as the MENU tab.
     */
    public static INTERNAL_MESSAGES communauteTabToInternalMessage(Communaute.COMMUNAUTE_TABS tab) {
        switch (tab) {
            case MENU:
                return INTERNAL_MESSAGES.OPEN_MENU;
            case TOUS:
                return  INTERNAL_MESSAGES.OPEN_COMMUNAUTE_TOUS;
            case MYCOUNTY:
                return INTERNAL_MESSAGES.OPEN_COMMUNAUTE_MONPAYS;
            case MYSERIE:
                return INTERNAL_MESSAGES.OPEN_COMMUNAUTE_MASERIE;
            case COUNTRIES:
                return INTERNAL_MESSAGES.OPEN_COMMUNAUTE_COUNTRIES;
        }
        return  INTERNAL_MESSAGES.OPEN_MENU;
    }

    /**
     * Only COUNTRIES maps to 1. Every other tab, including ones added later, maps to 0 through the
     * default branch.
     */
    public static int communauteTabToGroup(Communaute.COMMUNAUTE_TABS tab) {
        switch (tab) {
            case MENU:
            case TOUS:
            case MYCOUNTY:
            case MYSERIE:
            default:
                return 0;
            case COUNTRIES:
                return 1;
        }
    }

    /**
     * MYCOUNTY and MYSERIE map to 1. All other tabs, including COUNTRIES and unlisted ones, map to
     * 0.
     */
    public static int communauteTabToChild(Communaute.COMMUNAUTE_TABS tab) {
        switch (tab) {
            case MENU:
            case TOUS:
            default:
                return 0;
            case MYCOUNTY:
            case MYSERIE:
                return 1;
            case COUNTRIES:
                return 0;
        }
    }

    /**
     * This is the reverse of the tab-to-message mapping. Messages that do not open a community tab
     * map to MENU.
     */
    public static Communaute.COMMUNAUTE_TABS internalMessageToCommunauteTab(INTERNAL_MESSAGES msg) {
        switch ( msg ) {
            case OPEN_COMMUNAUTE_MONPAYS:
                return Communaute.COMMUNAUTE_TABS.MYCOUNTY;
            case OPEN_COMMUNAUTE_MASERIE:
                return Communaute.COMMUNAUTE_TABS.MYSERIE;
            case OPEN_COMMUNAUTE_TOUS:
                return Communaute.COMMUNAUTE_TABS.TOUS;
            case OPEN_COMMUNAUTE_COUNTRIES:
                return Communaute.COMMUNAUTE_TABS.COUNTRIES;
            default:
                return Communaute.COMMUNAUTE_TABS.MENU;

        }
    }

    public static String getStoreType() {
        String type = "";
        // Release values other than the two listed leave the type as an empty string.
        switch (Utils.getRelease()) {
            case GOOGLE_PLAY_STORE:
                type = "android";
                break;
            case AMAZON:
                type = "amazon";
                break;
        }
        return type;
    }

    /**
     * Returns a fixed product list built locally: an offer group, then a credits group, then a
     * subscription group. Only product IDs, plus colour and promo flags on the first entry, are
     * set. The first entry's original ID matches the one-year subscription below.
     */
    public static List<ProductGroup> getBouchonStore(Context c) {
        List<ProductGroup> store = new ArrayList<ProductGroup>();
        ProductGroup pg;

        pg = new ProductGroup();
        pg.title = "Special offer until october 10th";
        pg.products = new ArrayList<ProductStore>();
        ProductStore ps = new ProductStore();
        ps.color = "#5e8b99";
        ps.originalProductID = "com.seldalin.funbridge.product.android.1year";
        ps.productID = "com.seldalin.funbridge.product.android.1year.promo1";
        ps.promo = true;
        pg.products.add(ps);
        store.add(pg);

        pg = new ProductGroup();
        pg.title = c.getString( R.string.PacksDonnes );
        pg.products = new ArrayList<ProductStore>();
        ps = new ProductStore();
        ps.productID = "com.seldalin.funbridge.product.android.50credits";
        pg.products.add(ps);
        ps = new ProductStore();
        ps.productID = "com.seldalin.funbridge.product.android.100credits";
        pg.products.add(ps);
        ps = new ProductStore();
        ps.productID = "com.seldalin.funbridge.product.android.200credits";
        pg.products.add(ps);
        ps = new ProductStore();
        ps.productID = "com.seldalin.funbridge.product.android.500credits";
        pg.products.add(ps);
        ps = new ProductStore();
        ps.productID = "com.seldalin.funbridge.product.android.1000credits";
        pg.products.add(ps);
        store.add(pg);

        pg = new ProductGroup();
        pg.title = c.getString( R.string.PacksAbo );
        pg.products = new ArrayList<ProductStore>();
        ps = new ProductStore();
        ps.productID = "com.seldalin.funbridge.product.android.1month";
        pg.products.add(ps);
        ps = new ProductStore();
        ps.productID = "com.seldalin.funbridge.product.android.3months";
        pg.products.add(ps);
        ps = new ProductStore();
        ps.productID = "com.seldalin.funbridge.product.android.6months";
        pg.products.add(ps);
        ps = new ProductStore();
        ps.productID = "com.seldalin.funbridge.product.android.1year";
        pg.products.add(ps);
        store.add(pg);

        return store;
    }

    // retourne le texte associé à une enchère
    public static String getTextForBid(Context context, String bid, boolean seulGenre) {
        String text = "";
        String textGenre = "";
        String textDoubled = "";

        // verify bid
        if (bid==null || bid.length() < 2) {
            return text;
        }

        // get pass, double and redouble
        if (bid.startsWith("PA")) {
            return context.getString(R.string.passe);
        }
        else if (bid.startsWith("X1")) {
            // An "X1" or "X2" at the start is a bare double or redouble. Elsewhere in the string
            // it marks a doubled or redoubled contract, which is handled below.
            return context.getString(R.string.biddouble);
        }
        else if (bid.startsWith("X2")) {
            return context.getString(R.string.bidredouble);
        }

        // get GENRE
        switch ( bid.charAt(1) ) {
            case 'S' :
                textGenre = context.getString(R.string.pique);
                break;
            case 'D' :
                textGenre = context.getString(R.string.carreau);
                break;
            case 'H' :
                textGenre = context.getString(R.string.coeur);
                break;
            case 'N' :
                textGenre = context.getString(R.string.sansatout);
                break;
            case 'C' :
                textGenre = context.getString(R.string.trefle);
                break;
        }

        // get doubled/redoubled
        if (bid.contains("X1")) {
            textDoubled = " " + context.getString(R.string.biddoubled);
        }
        if (bid.contains("X2")) {
            textDoubled = " " + context.getString(R.string.bidredoubled);
        }

        // get number of tricks
        String textNbPlis = "";

        if (bid.length() >= 4) {
            char car = bid.charAt(3);
            int iCar = bid.charAt(3);
            int iA = "A".charAt(0);
            int iNbPlis = iCar - iA +1;
        }

        // get tricks
        textNbPlis = String.valueOf(bid.charAt(0));

        // compose final text
        if (seulGenre == true) {
            text = textGenre;
        }
        else {
            text = textNbPlis + " " + textGenre + textDoubled;
        }
        return text;
    }

    /**
     * Returns confirmation text for a bid and sets a suit icon on the given view. The view must
     * not be null, since it is touched before the bid is checked.
     */
    public static String getTextForPlayBid(Context context, String bid, TextView leftTextView) {
        String text = "";

        // reset
        leftTextView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

        // verify bid
        if (bid==null || bid.length() < 2) {
            return text;
        }

        // get pass, double and redouble
        if (bid.startsWith("PA")) {
            return context.getString(R.string.pass);
        }
        else if (bid.startsWith("X1")) {
            return context.getString(R.string.bidDouble);
        }
        else if (bid.startsWith("X2")) {
            return context.getString(R.string.redouble);
        }

        StringBuilder sb = new StringBuilder();
        sb.append( bid.charAt(0) );
        // get GENRE
        switch ( bid.charAt(1) ) {
            case 'H':
                leftTextView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_heart_white,0);
                break;
            case 'S':
                leftTextView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_spade_white,0);
                break;
            case 'D':
                leftTextView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_diamond_white,0);
                break;
            case 'C':
                leftTextView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_club_white,0);
                break;
            case 'N':
                sb.append( context.getString(R.string.SA) );
                break;
        }
        // The builder is passed as a format argument, so its text (level plus any no-trump label)
        // is what fills the placeholder.
        return context.getString( R.string.confirmBid, sb );
    }

    /**
     * Card strings are rank then suit, for example "QH" for the queen of hearts. Null or
     * one-character input returns an empty string.
     */
    public static String getTextForCard(Context context, String card) {
        String text = "";
        String textColor = "";
        String textValue = "";

        // verify card
        if (card==null || card.length() < 2) {
            return text;
        }

        // get GENRE
        switch ( card.charAt(1) ) {
            case 'S' :
                textColor = context.getString(R.string.pique);
                break;
            case 'D' :
                textColor = context.getString(R.string.carreau);
                break;
            case 'H' :
                textColor = context.getString(R.string.coeur);
                break;
            case 'N' :
                textColor = context.getString(R.string.sansatout);
                break;
            case 'C' :
                textColor = context.getString(R.string.trefle);
                break;
        }

        // get value
        switch ( card.charAt(0) ) {
            case 'T' :
                textValue = context.getString(R.string.dix);
                break;
            case 'J' :
                textValue = context.getString(R.string.valet);
                break;
            case 'Q' :
                textValue = context.getString(R.string.dame);
                break;
            case 'K' :
                textValue = context.getString(R.string.roi);
                break;
            case 'A' :
                textValue = context.getString(R.string.as);
                break;
            default :
                textValue = String.valueOf(card.charAt(0));
                break;
        }

        // The resource must contain the literal "{suit}" and "{number}" tokens. A missing token
        // simply leaves that part out of the text.
        return context.getString(R.string.cardVoice).replace("{suit}",textColor).replace("{number}",textValue);
    }

    /**
     * Picks the store link from the package's installer. Amazon installs get Amazon links, and
     * everything else gets Google Play links. The null check is needed because the installer name
     * is null for side-loaded installs.
     */
    public static String getStoreUrl(Activity activity, boolean forceWeb) {

        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getApplicationInfo().packageName;
        String installerPackageName = packageManager.getInstallerPackageName(packageName);
        if (installerPackageName != null && installerPackageName.equalsIgnoreCase("com.amazon.venezia") ) {
            Uri uri = Uri.parse("amzn://apps/android?p=" + packageName );
            Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(uri);
            // The web address is used when the caller forces it or when no installed activity
            // handles the store scheme. This avoids handing back a link that nothing can open.
            if (forceWeb == true || goToMarket.resolveActivity(packageManager) == null) {
                return "http://www.amazon.com/gp/mas/dl/android?p=" + packageName;
            }
            else {
                return "amzn://apps/android?p=" + packageName;
            }
        }
        else {
            Uri uri = Uri.parse("market://details?tableId=" + packageName );
            Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(uri);
            if (forceWeb == true || goToMarket.resolveActivity(packageManager) == null) {
                return "https://play.google.com/store/apps/details?tableId=" + packageName;
            }
            else {
                return "market://details?tableId=" + packageName;
            }
        }
    }

    /**
     * DA, SV and NB always give 4. Other languages give 1 or 0 depending on hasLin.
     */
    public static int getLinSBCounts() {
        switch (Utils.getLocalLanguage()) {
            case DA:
            case SV:
            case NB:
                return 4;
            default:
                return Utils.hasLin() ? 1 : 0;
        }
    }

    public static boolean isFunbridgeLiveEnable() {
        // Null privileges always give false, even when the URL root is LUC_VPN. Otherwise either
        // the fblive privilege or that root enables the feature.
        return (CurrentSession.privileges != null && (CurrentSession.privileges.fblive || URL.isUrlRootEquals(URL.URLroot.LUC_VPN)));
    }

    // get pseudo Argine
    public static Player getArginePlayer(Context context) {

        // get Argine profil
        Player player = new Player();
        player.playerID = -2L ;
        player.pseudo = "Argine";
        player.avatar = true;
        player.connected = true;
        player.profile = new Profile();
        player.profile.avatar = true;
        player.profile.birthdate = -1L;
        player.profile.countryCode = "01";
        player.profile.dateCreation = -1L;
        player.profile.description = context.getString(R.string.arginePresentation);

        // Argine convention
        player.cardsConventionProfil = 1;
        player.cardsConventionValue = "000000";
        player.conventionProfil = 5;
        player.conventionValue = "01000000001000001001011111101101110000102100101";

        return player;
    }

    // clear all caches
    public static void clearAllCaches( Context context ) {
        // The avatar cache needs a context, and the other caches are static. Add any new cache
        // here so that session data does not survive a clear.
        CacheAvatar.flush( context );
        CacheSuggestions.clear();
        // The flag is reset alongside the clear so that it does not report a check for suggestions
        // that were just dropped.
        CacheSuggestions.hasBeenChecked = false;
        CachePlayer.eraseAll();
        CacheMessage.eraseAll();
        // Duels are erased once for each flag value, so both sets are emptied.
        CacheDuels.eraseAll( true );
        CacheDuels.eraseAll( false);
        CacheInfosTdj.clear();
        CacheTeamSummary.clear();
        CacheChatMessages.clear();
        CachePrivateTournamentsSummary.clear();
        CachePrivateTournamentsList.clear();
        CacheProductListAndroid.clear();
    }

    // show a popup info with a 'OK' button
    public static void popupInfo(Activity activity, String text) {
        // Every popupInfo overload ends in nativePopupInfo. A missing title means no title bar, a
        // missing listener means OK only dismisses, and the default is cancelable.
        Utils.popupInfo( activity, text, true );
    }
    public static void popupInfo(Activity activity, String text, boolean cancelable ) {
        Utils.popupInfo(activity, null, text, null, cancelable);
    }
    public static void popupInfo( Activity activity, Spannable spanText, boolean cancelable ) {
        Utils.popupInfo(activity, null, spanText, null, cancelable);
    }
    public static void popupInfo(Activity activity, String title, String text) {
        Utils.popupInfo(activity, title, text, null, true);
    }
    public static void popupInfo(Activity activity, String title, String text, boolean cancelable) {
        Utils.popupInfo(activity, title, text, null, cancelable);
    }
    public static void popupInfo(Activity activity, String title, Spannable spanText) {
        Utils.popupInfo(activity, title, spanText, null, true);
    }
    public static void popupInfo(Activity activity, String title, Spannable spanText, boolean cancelable) {
        Utils.popupInfo(activity, title, spanText, null, cancelable);
    }
    public static void popupInfo(Activity activity, String text, OnClickListener btnOkListener) {
        Utils.popupInfo( activity, null, text, btnOkListener, true);
    }
    public static void popupInfo(Activity activity, String text, OnClickListener btnOkListener, boolean cancelable ) {
        Utils.popupInfo( activity, null, text, btnOkListener, cancelable);
    }
    public static void popupInfo(Activity activity, Spannable spanText, OnClickListener btnOkListener, boolean cancelable ) {
        Utils.popupInfo( activity, null, spanText, btnOkListener, cancelable);
    }
    public static void popupInfo(Activity activity, String title, String text, OnClickListener btnOkListener, boolean cancelable) {
        Utils.nativePopupInfo( activity, title, text, btnOkListener, cancelable );
    }
    public static void popupInfo(Activity activity, String title, Spannable spanText, OnClickListener btnOkListener, boolean cancelable) {
        Utils.nativePopupInfo( activity, title, spanText, btnOkListener, cancelable );
    }
    /**
     * This dialog is always cancelable, including by touching outside, whatever the caller wants.
     */
    public static void customPopupInfo(Activity activity, String title, String text, final OnClickListener btnOkListener) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View customView = inflater.inflate(R.layout.popup_info, null);

        alertDialog.setCustomTitle(null);
        alertDialog.setView(customView);

        final AlertDialog dialog = alertDialog.create();

        // title
        TextView tvTitle = (TextView) customView.findViewById(R.id.popup_info_title);
        if ( title == null ) {
            tvTitle.setVisibility(View.GONE);
        }
        else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        // text
        TextView tvText = (TextView) customView.findViewById(R.id.popup_info_text);
        tvText.setText(text);

        // button Ok
        View btnOk = customView.findViewById(R.id.popup_info_btn_ok);
        btnOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View paramView) {
                // The dialog is dismissed before the caller's listener runs, so the listener may
                // open another dialog.
                dialog.dismiss();
                if ( btnOkListener != null) {
                    btnOkListener.onClick(paramView);
                }
            }
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    public static void nativePopupInfo(Activity activity, String title, String text, final OnClickListener btnOkListener, boolean cancelable) {
        // A dialog is never shown for a null or finishing activity, since attaching a window to a
        // finishing activity can throw.
        if ( activity == null ) {
            return;
        }
        if ( activity.isFinishing() ) {
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        alertDialog.setTitle(title)
                .setMessage(text)
                .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (btnOkListener != null) {
                            // Callers receive a null view, because the native button is not a view
                            // they supplied.
                            btnOkListener.onClick(null);
                        }
                    }
                });
        AlertDialog dialog = alertDialog.create();
        // remove title
        if (title == null) {
            // The title feature has to be requested before the dialog is shown. A window feature
            // cannot be changed once content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCancelable(cancelable);
        // Cancelable also controls dismissal by touching outside, so back and outside touches
        // behave the same.
        dialog.setCanceledOnTouchOutside( cancelable );
        dialog.show();
    }
    public static void nativePopupInfo(Activity activity, String title, Spannable spanText, final OnClickListener btnOkListener, boolean cancelable) {
        if ( activity == null ) {
            return;
        }
        if ( activity.isFinishing() ) {
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        alertDialog.setTitle(title)
                .setMessage(spanText)
                .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (btnOkListener != null) {
                            btnOkListener.onClick(null);
                        }
                    }
                });
        AlertDialog dialog = alertDialog.create();
        // remove title
        if (title == null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside( cancelable );
        dialog.show();
    }

    // show a popup info with a 'OK' and 'cancel' button
    public static void popupDialog(Activity activity, String text, OnClickListener btnValiderListener) {
        Utils.popupDialog(activity, null, text, btnValiderListener, null);
    }
    public static void popupDialog(Activity activity, String text, OnClickListener btnValiderListener, OnClickListener btnAnnulerListener) {
        Utils.popupDialog(activity, null, text, btnValiderListener, btnAnnulerListener);
    }
    /**
     * This overload uses the Valider and Cancel labels and is never cancelable, so the user has to
     * pick a button.
     */
    public static void popupDialog(Activity activity, String title, String text, OnClickListener btnValiderListener, OnClickListener btnAnnulerListener) {
        Utils.nativePopupDialog( activity, title, text, activity.getString(R.string.Valider), btnValiderListener, activity.getString(R.string.Cancel), btnAnnulerListener, false);
    }
    public static void popupDialog(Activity activity, String title, String text, String textValider, OnClickListener btnValiderListener, String textAnnuler, OnClickListener btnAnnulerListener) {
        Utils.popupDialog(activity, title, text, textValider, btnValiderListener, textAnnuler, btnAnnulerListener, false);
    }
    public static void popupDialog(Activity activity, String title, String text, String textValider, OnClickListener btnValiderListener, String textAnnuler, OnClickListener btnAnnulerListener, boolean cancelable) {
            Utils.nativePopupDialog(activity, title, text, textValider, btnValiderListener, textAnnuler, btnAnnulerListener, cancelable);
    }
    /**
     * Each button calls its listener with a null view when the listener is not null. Either button
     * also closes the dialog.
     */
    public static void nativePopupDialog(Activity activity, String title, String text, String textValider, final OnClickListener btnValiderListener, String textAnnuler, final OnClickListener btnAnnulerListener, boolean cancelable) {
        if ( activity == null ) {
            return;
        }
        if ( activity.isFinishing() ) {
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        alertDialog.setTitle(title)
                .setMessage(text);

        // bouton valider
        alertDialog.setPositiveButton( textValider, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (btnValiderListener != null) {
                    btnValiderListener.onClick(null);
                }
            }
        });

        // bouton annuler
        alertDialog.setNegativeButton(textAnnuler, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (btnAnnulerListener != null) {
                    btnAnnulerListener.onClick(null);
                }
            }
        });

        // show the popup
        AlertDialog dialog = alertDialog.create();
        if (title == null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside( cancelable );
        dialog.show();

        // vertically oriented buttons in API 21 and 22
        if  ( Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            try {
                Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                LinearLayout parent = (LinearLayout) positiveButton.getParent();
                parent.setOrientation(LinearLayout.VERTICAL);
            }
            catch (Exception e) {
            }
        }
    }

    // show a popup for the player to select if wants to replay only the deal
    // or with the cards he already played
    public static void replayPopupDialog(Activity activity, final OnClickListener btnReplayDealListener, final OnClickListener btnReplayCardsListener) {
        if ( activity == null ) {
            return;
        }
        if ( activity.isFinishing() ) {
            return;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        String[] choices = new String[] {activity.getString(R.string.replayDeal),activity.getString(R.string.replayCards)};
        alertDialog.setTitle(activity.getString(R.string.Playagain))
                .setItems(choices, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 0: replay deal
                        if (which == 0 && btnReplayDealListener != null) {
                            btnReplayDealListener.onClick(null);
                        }
                        // 1: replay deal + cards
                        else if (which == 1 && btnReplayCardsListener != null) {
                            btnReplayCardsListener.onClick(null);
                        }
                    }
                }).setNegativeButton(activity.getString(R.string.cancel), null);

        AlertDialog dialog = alertDialog.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside( true );
        dialog.show();

    }

    // show a dialog for user to choose to replay the deal or read the comment
    public static void replayCommentedDealPopupDialog(
            Activity activity,
            final OnClickListener btnReplayDealListener,
            final OnClickListener btnSeeTheCommentListener
    ) {
        if ( activity == null ) {
            return;
        }
        if ( activity.isFinishing() ) {
            return;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder( activity ) ;
        String[] choices = new String[] {
                activity.getString( R.string.Playagain ),
                activity.getString( R.string.seeTheComment )
        } ;
        alertDialog.setTitle( activity.getString( R.string.dealAlreadyPlayed ) )
                .setItems( choices, (dialog, which) -> {
                    // 0: replay deal
                    if ( which == 0 && btnReplayDealListener != null ) {
                        btnReplayDealListener.onClick(null);
                    }
                    // 1: see the comment for the deal
                    else if ( which == 1 && btnSeeTheCommentListener != null ) {
                        btnSeeTheCommentListener.onClick(null);
                    }
                } )
                .setNegativeButton( activity.getString( R.string.cancel ), null ) ;

        AlertDialog dialog = alertDialog.create() ;
        dialog.setCancelable( true ) ;
        dialog.setCanceledOnTouchOutside( true ) ;
        dialog.show() ;

    }

}
