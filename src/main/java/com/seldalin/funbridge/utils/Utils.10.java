package com.seldalin.funbridge.utils;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.seldalin.funbridge.R;
import com.seldalin.funbridge.cache.CurrentSession;
import com.seldalin.funbridge.constants.FEDERATION;
import com.seldalin.funbridge.game.andenginebased.GameActivity;
import com.seldalin.funbridge.game.andenginebased.Visionneuse;
import com.seldalin.funbridge.game.gamekt.BidView;
import com.seldalin.funbridge.game.gamekt.CardView;
import com.seldalin.funbridge.game.gamekt.KTGameActivity;
import com.seldalin.funbridge.models.Bid;
import com.seldalin.funbridge.models.Card;
import com.seldalin.funbridge.screens.FunBridgeActivity;
import com.safedk.android.utils.Logger;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    // Constants & enum
    // ---------------------------------
    public enum LANGAGE {

        /**
         * Each constant carries the language tag that toString() returns, not the constant name:
         * CN gives "zh-hans", TW gives "zh-hant" and PT gives "pt-PT".
         */
        FR("fr"), NL("nl"), EN("en"), IT("it"), JA("ja"), ES("es"), PL("pl"), SV("sv"), DA("da"), DE("de"), NB("nb"), CN("zh-hans"), TW("zh-hant"), PT("pt-PT");

        private final String lang;

        LANGAGE(String s) {
            lang = s;
        }

        /**
         * Returns the stored tag, so string concatenation and String.valueOf give the tag instead
         * of the enum name.
         */
        public String toString() {
            return this.lang;
        }
    }


    // Popup dialog
    // ---------------------------------
    public static void customPopupDialog(Activity activity, String title, String message, View.OnClickListener ok_listener, View.OnClickListener cancel_listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customDialogView = View.inflate(activity, R.layout.popup_dialog_simple, null);
        builder.setCustomTitle(null);
        builder.setView(customDialogView);
        final AlertDialog dialog = builder.create();

        TextView titleTxt = customDialogView.findViewById(R.id.popup_info_title);
        if (title == null) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }
        TextView texte = customDialogView.findViewById(R.id.popup_info_text);
        texte.setText(message);
        View btn_ok = customDialogView.findViewById(R.id.popup_info_btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the listener can safely
                // open another dialog. A null listener only closes this one.
                dialog.dismiss();
                if (ok_listener != null) {
                    ok_listener.onClick(view);
                }
            }
        });
        View btn_annuler = customDialogView.findViewById(R.id.popup_info_btn_annuler);
        btn_annuler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (cancel_listener != null) {
                    cancel_listener.onClick(view);
                }
            }
        });

        // Must run before show(), because window features cannot be requested once the window is
        // shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // used for game to display bid popup
    public static void customPopupDialogBid(Activity activity, String title, String message, String code,
                                            String okBtnTitle, View.OnClickListener listener_ok_btn,
                                            String cancelBtnTitle, View.OnClickListener listener_cancel_btn, boolean cancelable) {


        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customDialogView = View.inflate(activity, R.layout.popup_dialog_bid, null);
        builder.setCustomTitle(null);
        builder.setView(customDialogView);
        final AlertDialog dialog = builder.create();

        TextView titleTxt = customDialogView.findViewById(R.id.popup_info_title);
        if (title == null) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }
        TextView texte = customDialogView.findViewById(R.id.popup_info_text);
        texte.setText(message);
        BidView bidView = customDialogView.findViewById(R.id.bid_view);
        // The bid code goes to Bid unchanged. Its validity is not checked here.
        bidView.setBid(new Bid(code, 0));
        // The image height is the dp60 dimension already converted to pixels, truncated to an int.
        int height = (int) (activity.getResources().getDimension(R.dimen.dp60));
        bidView.updateImage(height, false, false, false);


        final TextView btn_ok = customDialogView.findViewById(R.id.popup_info_btn_ok);
        // A null button title keeps the text from the layout.
        if (okBtnTitle != null) {
            btn_ok.setText(okBtnTitle);
        }
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener_ok_btn != null) {
                    listener_ok_btn.onClick(view);
                }
            }
        });
        btn_ok.setClickable(true);

        final TextView btn_annuler = customDialogView.findViewById(R.id.popup_info_btn_annuler);
        if (cancelBtnTitle != null) {
            btn_annuler.setText(cancelBtnTitle);
        }
        btn_annuler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener_cancel_btn != null) {
                    listener_cancel_btn.onClick(view);
                }
            }
        });
        btn_annuler.setClickable(true);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    // used for game to display card popup
    public static void customPopupDialogCard(Activity activity, String title, String message,
                                             String code, String okBtnTitle, View.OnClickListener listener_ok_btn,
                                             String cancelBtnTitle, View.OnClickListener listener_cancel_btn, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View customDialogView = View.inflate(activity, R.layout.popup_dialog_card, null);
        builder.setCustomTitle(null);
        builder.setView(customDialogView);
        final AlertDialog dialog = builder.create();

        TextView titleTxt = customDialogView.findViewById(R.id.popup_info_title);
        if (title == null) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
            titleTxt.setVisibility(View.VISIBLE);
        }
        TextView texte = customDialogView.findViewById(R.id.popup_info_text);
        texte.setText(message);

        Card card = new Card(true);
        card.initWithServerString(code);

        CardView cardView = customDialogView.findViewById(R.id.card_view);
        cardView.setCard(card);
        cardView.setFront(true, false);
        cardView.updateImage(true, false, true);

        final TextView btn_ok = customDialogView.findViewById(R.id.popup_info_btn_ok);
        if (okBtnTitle != null) {
            btn_ok.setText(okBtnTitle);
        }
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener_ok_btn != null) {
                    listener_ok_btn.onClick(view);
                }
            }
        });
        btn_ok.setClickable(true);

        final TextView btn_annuler = customDialogView.findViewById(R.id.popup_info_btn_annuler);
        if (cancelBtnTitle != null) {
            btn_annuler.setText(cancelBtnTitle);
        }
        btn_annuler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener_cancel_btn != null) {
                    listener_cancel_btn.onClick(view);
                }
            }
        });
        btn_annuler.setClickable(true);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    // Division
    // ---------------------------------
    public static int getTeamDivisionResID(String division) {
        if (division != null) {
            if (division.equals("1") || division.equals("D01")) {
                return R.drawable.division1;
            } else if (division.equals("2") || division.equals("D02")) {
                return R.drawable.division2;
            } else if (division.equals("3") || division.equals("D03")) {
                return R.drawable.division3;
            } else if (division.equals("4") || division.equals("D04")) {
                return R.drawable.division4;
            }
            if (division.equals("5") || division.equals("D05")) {
                return R.drawable.division5;
            }
            if (division.equals("6") || division.equals("D06")) {
                return R.drawable.division6;
            }
        }
        return R.drawable.division0;
    }

    /**
     * White variant of getTeamDivisionResID, with the same accepted forms and the same division0w
     * fallback.
     */
    public static int getTeamDivisionWhiteResID(String division) {
        if (division != null) {
            if (division.equals("1") || division.equals("D01")) {
                return R.drawable.division1w;
            } else if (division.equals("2") || division.equals("D02")) {
                return R.drawable.division2w;
            } else if (division.equals("3") || division.equals("D03")) {
                return R.drawable.division3w;
            } else if (division.equals("4") || division.equals("D04")) {
                return R.drawable.division4w;
            } else if (division.equals("5") || division.equals("D05")) {
                return R.drawable.division5w;
            } else if (division.equals("6") || division.equals("D06")) {
                return R.drawable.division6w;
            }
        }
        return R.drawable.division0w;
    }

    /**
     * Turns "3" or "D03" into 3, and "D12" into 12. Null, empty and "DNO" give -1. Text that is
     * not numeric after the first character throws NumberFormatException.
     */
    public static int getDivisionIntFromString(String div) {
        if (div == null || div.length() < 1 || div.equals("DNO"))
            return -1;
        else if (div.length() < 2)
            return Integer.parseInt(div);
        else
            return Integer.parseInt(div.substring(1));
    }

    /**
     * Inverse of getDivisionIntFromString for the prefixed form: 3 gives "D03", 12 gives "D12",
     * and zero or negative values give null.
     */
    public static String getDivisionStringFromInt(int div) {
        if (div <= 0) {
            return null;
        } else if (div < 10) {
            return "D0" + div;
        } else {
            return "D" + div;
        }
    }

    // Color
    // ---------------------------------
    public static Drawable getDrawable(Context context, int drawableResId) {
        return ResourcesCompat.getDrawable(context.getResources(), drawableResId, context.getTheme());
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * Returns a color resource ID, not a resolved color. Pass it through getColor before use. The
     * green check comes first, so a category in both groups is shown green.
     */
    public static int getBackgroundColorForUnfinishedTournament(long categoryId) {
        if (isGreenTournamentCategory(categoryId)) {
            return R.color.FunBridgeVertSousbrillanceAlpha04; // green background
        } else if (isYellowTournamentCategory(categoryId)) {
            return R.color.FunBridgeJauneUltraTransparent; // yellow background
        } else {
            return R.color.FunBridgeGris; // grey background
        }
    }

    // Ranking
    // ---------------------------------
    public static boolean isValidDivision(String division) {
        // Null and "DNO" are the only rejected values. Any other string, even an empty one, counts
        // as valid.
        return division != null && !division.equals("DNO");
    }

    /**
     * Returns the help anchor for a category, or "" when none is known. The federation test runs
     * before the checks for 12, 15 and 5, so a federation category with one of those IDs gets the
     * federation anchor.
     */
    public static String getAncreHelpForCategoryID(long categoryId) {
        if (categoryId == 8) {
            return "series";
        } else if (categoryId == 6) {
            return "tournament_day";
        } else if (categoryId == 1) {
            return "training_tournament";
        } else if (categoryId == 9) {
            return "commented_tournaments";
        } else if (categoryId == 10) {
            return "tournament_elite";
        } else if (FEDERATION.isFederationTournamentCategory(categoryId)) {
            FEDERATION fed = FEDERATION.parseFederationFromCategoryID(categoryId);
            return (fed != null) ? fed.getHelpAncre() : "";
        } else if (categoryId == 12) {
            return "team_tournament";
        } else if (categoryId == 15) {
            return "tournament_privates";
        } else if (categoryId == 5) {
            return "challenge";
        } else {
            return "";
        }
    }

    // Drawing
    // ---------------------------------
    public static float pxFromDp(final Context context, final float dp) {
        // For example, with a display density of 2.0, 16 dp gives 32 px. The result is not
        // rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    // restricts value to the range [min, max]
    public static int clamp(int value, int min, int max) {
        // If min is greater than max, the result is always min.
        return Math.max(min, Math.min(max, value));
    }

    // Jackson Conversion
    // ---------------------------------
    public static String toJsonStr(Serializable object) {
        try {
            // A new mapper is built on every call, so configuration never leaks between calls.
            ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Getter and creator auto-detection are turned off, so properties are not taken from
            // get/is methods.
            mapper.disable(MapperFeature.AUTO_DETECT_CREATORS, MapperFeature.AUTO_DETECT_GETTERS, MapperFeature.AUTO_DETECT_IS_GETTERS);
            mapper.enable(SerializationFeature.INDENT_OUTPUT);

            return mapper.writeValueAsString(object);
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    // Locale
    // ---------------------------------
    public static Locale getLocaleForLangCode(String code) {
        String[] split = code.split(Pattern.quote("_"));
        // String.split drops trailing empty strings, so an input such as "_" yields a zero-length
        // array and reaches this branch.
        if (split.length < 1) {
            return new Locale(code);
        } else if (split.length == 1) {
            return new Locale(split[0]);
        } else {
            return new Locale(split[0], split[1]);
        }
    }

    // two-letter upper-case country code of the default locale, or empty
    public static String getPlayerCountryCode() {
        // The default locale's country may be empty, for example for a language-only locale. In
        // that case "" is returned.
        String country = Locale.getDefault().getCountry().toUpperCase();
        return country.length() >= 2 ? country.substring(0, 2) : "";
    }

    // Images
    // ---------------------------------
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        if (bmp1 == null) {
            return bmp2;
        }
        if (bmp2 == null) {
            return bmp1;
        }
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(bmp1, matrix, null);// draw first bitmap
        // bmp2 is drawn from the top-left corner. Any part beyond bmp1's size is clipped.
        canvas.drawBitmap(bmp2, 0, 0, null);// draw second bitmap
        return bmOverlay;
    }

    /**
     * Pads the bitmap by the dp4 margin on every side and draws the drawable stretched over the
     * whole padded area. For a 100x100 bitmap with an 8 px margin, the result is 116x116. A null
     * bitmap gives null.
     */
    public static Bitmap overlay(Context context, Bitmap bitmap, int drawableResId) {
        int margin = (int) context.getResources().getDimension(R.dimen.dp4);
        Bitmap newBitmap = null;

        if (bitmap != null) {
            newBitmap = Bitmap.createBitmap(bitmap.getWidth() + 2 * margin, bitmap.getHeight() + 2 * margin, bitmap.getConfig());

            Drawable p = Utils.getDrawable(context, drawableResId);
            Canvas canvas = new Canvas(newBitmap);
            // The image is drawn first, so the drawable painted afterwards covers it.
            canvas.drawBitmap(bitmap, margin, margin, null);// draw image
            p.setBounds(0, 0, bitmap.getWidth() + 2 * margin, bitmap.getHeight() + 2 * margin);
            p.draw(canvas);
        }

        return newBitmap;
    }

    // Categories
    // ---------------------------------
    public static boolean isGreenTournamentCategory(long categoryId) {
        if (FEDERATION.isFederationTournamentCategory(categoryId)) {
            return true;
        } else {
            // The long is narrowed to int before comparing. The same applies in
            // isYellowTournamentCategory and getMessageCategoryFromCategoryId.
            int cat = (int) categoryId;
            return cat == 6 ||
                    cat == 8 || cat == 12;
        }
    }

    public static boolean isYellowTournamentCategory(long categoryId) {
        int cat = (int) categoryId;
        return cat == 1 || cat == 15 ||
                cat == 29 || cat == 9 || cat == 10;
    }

    public static boolean isBlueTournamentCategory(long categoryId) {
        return (categoryId == 32L);
    }

    // return true if category is argine
    public static boolean isArgine(long categoryId) {
        return (-2L == categoryId);
    }

    // return true if category is Color Interclub
    public static boolean isColorInterclubTournamentCategory(long categoryId) {
        return (categoryId == 38L);
    }

    // check if message category is green category
    public static boolean isGreenMessageCategory(int messageCategory) {
        if (FEDERATION.isFederationTournamentMessage(messageCategory)) {
            return true;
        } else {
            return messageCategory == 3 ||
                    messageCategory == 4 || messageCategory == 11;
        }
    }

    public static boolean isYellowMessageCategory(int messageCategory) {
        return messageCategory == 5 || messageCategory == 12
                || messageCategory == 36 || messageCategory == 15
                || messageCategory == 16;
    }

    /**
     * Maps a tournament category to a message category. Unlisted categories give 1.
     */
    public static int getMessageCategoryFromCategoryId(long categoryId) {
        switch ((int) categoryId) {
            case 1:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            case 6:
                return 4;
            case 8:
                return 3;
            case 10:
                return 16;
            case 11:
                return 10;
            case 12:
                return 11;
            case 13:
                return 13;
            case 14:
                return 14;
            case 15:
                return 15;
            case 17:
                return 18;
            case 18:
                return 19;
            case 19:
                return 20;
            case 20:
                return 22;
            case 21:
                return 27;
            case 22:
                return 23;
            case 23:
                return 28;
            case 24:
                return 29;
            case 25:
                return 32;
            case 26:
                return 33;
            case 27:
                return 34;
            case 28:
                return 35;
            case 29:
                return 36;
            case 30:
                return 37;
            case 31:
                return 38;
            case 32:
                return 39;
            case 33:
                return 40;
            case 34:
                return 41;
            case 35:
                return 42;
            case 36:
                return 43;
            case 37:
                return 48;
            case 38:
                return 49;
            case 39:
                return 50;
            case 40:
                return 51;
            case 41:
                return 53;
            default:
                return 1;
        }
    }

    public static boolean isRankingsScreenAvailable() {
        return true;
    }

    public static boolean canDisplayAds() {
        return false;
    }

    public static boolean canShowTrickList() {
        return true;
    }

    public static boolean hasFederationsTournaments() {
        return true;
    }

    public static boolean hasTeamTournament() {
        return true;
    }

    public static boolean hasPrivateTournaments() {
        return true;
    }

    public static boolean hasLin() {
        return true;
    }

    public static boolean canReplayOnlyCards() {
        return true;
    }

    public static boolean isConvArgineHidden(int alonePlayerId, int partnerId) {
        return false;
    }

    // Parsing
    // ---------------------------------
    public static int getIntFromHauteur(char hauteur) {
        int card_hauteur;

        switch (hauteur) {
            case 'T':
                card_hauteur = 10;
                break;
            case 'J':
                card_hauteur = 11;
                break;
            case 'Q':
                card_hauteur = 12;
                break;
            case 'K':
                card_hauteur = 13;
                break;
            case 'A':
                card_hauteur = 14;
                break;
            case '2':
                card_hauteur = 2;
                break;
            case '3':
                card_hauteur = 3;
                break;
            case '4':
                card_hauteur = 4;
                break;
            case '5':
                card_hauteur = 5;
                break;
            case '6':
                card_hauteur = 6;
                break;
            case '7':
                card_hauteur = 7;
                break;
            case '8':
                card_hauteur = 8;
                break;
            case '9':
                card_hauteur = 9;
                break;
            default:
                card_hauteur = 0;
                break;
        }

        return card_hauteur;
    }

    /**
     * Suit index S=0, H=1, C=2, D=3. An unknown character also gives 1, so it cannot be told apart
     * from hearts.
     */
    public static int getIntFromColor(char color) {
        int card_color;

        switch (color) {
            case 'S':// Spade
                card_color = 0;
                break;
            case 'H':// Heart
                card_color = 1;
                break;
            case 'C': // Club
                card_color = 2;
                break;
            case 'D':
                card_color = 3; // Diamonds
                break;
            default:
                card_color = 1;
                break;
        }
        return card_color;
    }

    /**
     * returns the amount formatted with thousands grouping and no decimals
     *
     * @param amount {@link Double}
     * @return string representing the amount, formatted
     */
    public static String getDoubleFormat(Double amount) {
        return (new DecimalFormat("###,###")).format(amount);
    }

    /**
     * The newer table is used only when "newTable" is set (default false) and "enableOptNewTable"
     * is not cleared (default true). Otherwise KTGameActivity is used.
     */
    public static Intent getIntentForGameActivity(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);

        if (prefs.getBoolean("newTable", false)
                && prefs.getBoolean("enableOptNewTable", true)) {
            return new Intent(context, GameActivity.class);
        } else {
            return new Intent(context, KTGameActivity.class);
        }
    }

    /**
     * Unlike getIntentForGameActivity, this checks only "newTable".
     */
    public static Intent getIntentForReview(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        if (prefs.getBoolean("newTable", false)) {
            return new Intent(context, Visionneuse.class);
        } else {
            return new Intent(context, KTGameActivity.class);
        }
    }

    /**
     * Converts "#RRGGBBAA" strings to ARGB ints. For example, "#11223344" is parsed as
     * "#44112233". Shorter strings are passed to Color.parseColor unchanged, except that the last
     * entry is given alpha 40 (hex).
     */
    public static int[] colorRGBAToARGB(String[] colors) {
        int[] result = new int[colors.length];

        for (int i = 0; i < colors.length; i++) {
            // if we have got an ARGB
            if (colors[i].length() > 7 && colors[i].length() <= 9) {
                String first = colors[i].substring(0, 1);
                String second = colors[i].substring(7, 9);
                String third = colors[i].substring(1, 7);

                result[i] = Color.parseColor(first + second + third);
            }
            else if (i == colors.length - 1) { // last color
                // This branch assumes a "#RRGGBB" string. The last entry has its own alpha forced
                // to 40 only when it had none.
                String first = colors[i].substring(0, 1);
                String second = "40";
                String third = colors[i].substring(1, 7);
                result[i] = Color.parseColor(first + second + third);
            }
            else {
                result[i] = Color.parseColor(colors[i]);
            }
        }

        return result;
    }

    /**
     * Strips the trailing alpha pair, so "#11223344" becomes "#112233". Other lengths are parsed
     * unchanged.
     */
    public static int colorRGBAToRGB(String color) {

        // if we have got an alpha value, we get rid of it
        if (color.length() > 7 && color.length() <= 9) {
            String first = color.substring(0, 1);
            String second = color.substring(1, 7);

            return Color.parseColor(first + second);
        } else {
            return Color.parseColor(color);
        }
    }

    /**
     * Like colorRGBAToARGB, but a color without alpha gets BF (191 of 255, about 75% opaque). For
     * example, "#112233" becomes "#BF112233".
     */
    public static int colorRGBAToARGBWithDefaultTransparency75(String color) {
        String first;
        String second;
        String third;

        if (color.length() > 7 && color.length() <= 9) {
            first = color.substring(0, 1);
            third = color.substring(1, 7);
            second = color.substring(7, 9);
        } else {
            first = color.substring(0, 1);
            third = color.substring(1, 7);
            second = "BF";
        }

        return Color.parseColor(first + second + third);
    }

    /**
     * Single-color version of the array conversion, without the special case for the last entry.
     */
    public static int colorRGBAToARGB(String color) {
        // if we have got an ARGB
        if (color.length() > 7 && color.length() <= 9) {
            String first = color.substring(0, 1);
            String second = color.substring(7, 9);
            String third = color.substring(1, 7);

            return Color.parseColor(first + second + third);
        } else {
            return Color.parseColor(color);
        }
    }

    /**
     * Animates the view's layout height over 500 ms. Each frame writes the height and requests a
     * new layout, so the view must already have layout params.
     */
    public static void slideView(final View view, int currentHeight, int newHeight) {
        ValueAnimator slideAnimator = ValueAnimator.ofInt(currentHeight, newHeight).setDuration(500);

        slideAnimator.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            view.getLayoutParams().height = value.intValue();
            view.requestLayout();
        });

        AnimatorSet animationSet = new AnimatorSet();
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.play(slideAnimator);
        animationSet.start();
    }

    public static void hideKeyboard(Context context, View view) {

        // Null inputs are ignored. The view also loses focus, so a later focus change does not
        // bring the keyboard back.
        if (context == null || view == null)
            return;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();

    }

    /**
     * Clears the session's commented deal only when it matches dealId. Any other ID leaves it as
     * it is.
     */
    public static void handleCommentedDealId(String dealId) {
        if (CurrentSession.commentedDealId != null && CurrentSession.commentedDealId.equals(dealId))
            CurrentSession.commentedDealId = null;
    }

    /**
     * Stores the map as one JSON string. apply() writes asynchronously, and remove and put go into
     * the same edit.
     */
    public static void saveConversionMap(Context context, Map<String, Object> map) {
        SharedPreferences prefs = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        if (prefs != null) {
            JSONObject jsonObject = new JSONObject(map);
            String jsonString = jsonObject.toString();
            prefs.edit().remove("prefsConversionDataMap").putString("prefsConversionDataMap", jsonString).apply();
        }
    }

    /**
     * Every value is read back with getString, so numbers and booleans come back as strings. An
     * empty or missing map returns null rather than an empty map.
     */
    public static Map<String, Object> loadConversionMap(Context context) {

        Map<String, Object> outputMap = new HashMap<>();
        SharedPreferences pref = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);

        if (pref != null) {
            try {
                // A missing key defaults to "{}", which parses to no entries and so leads to the
                // null return.
                String jsonString = pref.getString(("prefsConversionDataMap"), (new JSONObject()).toString());
                if (jsonString != null) {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    Iterator<String> keysItr = jsonObject.keys();
                    while (keysItr.hasNext()) {
                        String key = keysItr.next();
                        String value = jsonObject.getString(key);
                        outputMap.put(key, value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (outputMap.isEmpty()) return null;
        return outputMap;
    }

    /**
     * Returns the raw stored JSON, or "{}" when nothing is saved.
     */
    public static String loadConversionJSON(Context context) {
        SharedPreferences pref = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        if (pref != null) {
            return pref.getString(("prefsConversionDataMap"), (new JSONObject()).toString());
        }
        return null;
    }

    public static void removeConversionJSON(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("FunBridgePreferences", Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.edit().remove("prefsConversionDataMap").apply();
        }
    }

    /**
     * Passes the intent through to startActivityForResult after logging. A null intent is dropped
     * without starting anything.
     */
    public static void safedk_FunBridgeActivity_startActivityForResult_38534277f9ed0335a2c2c67315175669(FunBridgeActivity funBridgeActivity, Intent mIntent, int mode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/seldalin/funbridge/screens/FunBridgeActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (mIntent == null) return;
        funBridgeActivity.startActivityForResult(mIntent, mode);
    }
}
